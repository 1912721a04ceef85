#!/usr/bin/env bash
# Installs (if missing) and starts MariaDB, creates the pkidb database and its user, and loads the
# schema. Safe to run again: nothing that exists is dropped.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS pkidb;
CREATE USER IF NOT EXISTS 'foo'@'localhost' IDENTIFIED BY 'foo';
GRANT ALL PRIVILEGES ON pkidb.* TO 'foo'@'localhost';
SQL
mariadb pkidb < pkidb.sql
