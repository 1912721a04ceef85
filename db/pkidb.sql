-- Schema of the pkidb database: the tables and columns that the DAOs' SQL and the beans name.

CREATE TABLE IF NOT EXISTS Subject (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    email VARCHAR(255),
    name VARCHAR(255),
    type VARCHAR(255),
    assuranceLevel INT,
    managedByRoleId BIGINT,
    lifecycle INT,
    serviceRequestId BIGINT,
    content TEXT
);

CREATE TABLE IF NOT EXISTS Role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    managingRoleId BIGINT,
    requiresApproval BOOLEAN
);

CREATE TABLE IF NOT EXISTS AssignedRole (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    subjectId BIGINT,
    roleId BIGINT,
    serviceRequestId BIGINT
);

CREATE TABLE IF NOT EXISTS ServiceRequest (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parentServiceRequestId BIGINT,
    process VARCHAR(255),
    title VARCHAR(255),
    details TEXT,
    state VARCHAR(255),
    lifecycle INT NULL,
    originatorId BIGINT,
    recipientId BIGINT,
    messageId VARCHAR(255),
    assignedToRole BIGINT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    due DATETIME,
    content TEXT
);

CREATE TABLE IF NOT EXISTS ServiceRequestState (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    serviceRequestId BIGINT,
    lifecycle INT,
    state VARCHAR(255),
    caseHandlerId BIGINT,
    caseHandlerRole BIGINT NULL,
    content TEXT
);

CREATE TABLE IF NOT EXISTS Holder (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(255),
    certificateType INT,
    parentId BIGINT,
    name VARCHAR(255),
    subjectId BIGINT,
    signerNo BIGINT,
    certId BIGINT,
    content TEXT
);

CREATE TABLE IF NOT EXISTS Certificate (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    holderId BIGINT,
    serviceRequestId BIGINT,
    expiry BIGINT,
    status INT,
    revocationDate DATETIME,
    invalidityDate DATETIME,
    serial VARCHAR(255),
    linkDir INT,
    keyId VARBINARY(255),
    bytes BLOB
);

CREATE TABLE IF NOT EXISTS Request (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    holderId BIGINT,
    keyId VARBINARY(255),
    bytes BLOB
);

CREATE TABLE IF NOT EXISTS Signer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    holderId BIGINT,
    name VARCHAR(255),
    keyId VARBINARY(255),
    keyDomain VARCHAR(255),
    keyblob BLOB,
    content TEXT
);

CREATE TABLE IF NOT EXISTS KeyEscrow (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    signerId BIGINT,
    keyId VARBINARY(255),
    name VARCHAR(255),
    exportCertificateChain BLOB,
    keyblob BLOB
);

CREATE TABLE IF NOT EXISTS Token (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    path VARCHAR(255),
    subjectId BIGINT,
    lastSeen DATETIME,
    lastSeenAt VARCHAR(255),
    online BIGINT,
    serviceRequestId BIGINT,
    type BIGINT,
    managedByRoleId BIGINT,
    hardware VARCHAR(255),
    certId BIGINT
);

CREATE TABLE IF NOT EXISTS TokenAction (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tokenId BIGINT,
    action VARCHAR(255),
    content TEXT
);

CREATE TABLE IF NOT EXISTS Configuration (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    content TEXT
);
