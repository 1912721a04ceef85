/*
 * Runs the example program's main against the shared database and checks what it prints. It first
 * inserts a holder, a token and two trust-center subjects, giving only the first subject the
 * ESTServer role through role(). It then captures System.out while main runs and restores it
 * afterwards. The printed holder name and token path must appear, and the line reading exactly
 * null serves as an anchor: the next line must list the ESTServer subject but not the other one,
 * and the line after must list both.
 */
package org.obleria.paas.pkidb.jdbi.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.paas.pkidb.jdbi.beans.Subject;
import org.obleria.paas.pkidb.jdbi.dao.SubjectDAO;
import org.obleria.pkidb.dao.DbTest;
import org.obleria.pkidb.dao.HolderDAO;
import org.obleria.pkidb.dao.TokenDAO;
import org.obleria.pkidb.dto.HolderDTO;
import org.obleria.pkidb.dto.TokenDTO;

class JDBIExampleTest extends DbTest {

    @Test
    void printsTheRowsOfEveryPartAndTheEstServerTrustCenters() {
        HolderDTO holder = new HolderDTO();
        holder.setName(unique("holder"));
        handle.attach(HolderDAO.class).create(holder);
        TokenDTO token = new TokenDTO();
        token.setPath(unique("/token"));
        handle.attach(TokenDAO.class).create(token);

        Subject subject = new Subject();
        subject.setName(unique("est"));
        subject.setType(Subject.TYPE_TRUST_CENTER);
        Long subjectId = handle.attach(SubjectDAO.class).insert(subject);
        // Only this subject gets the role. The next insert reuses the same bean with a new name,
        // so it becomes a second row with its own id.
        role("ESTServer", subjectId);
        subject.setName(unique("other"));
        // The trailing comma keeps the id prefix from matching a longer id, e.g. id=12 would
        // otherwise match inside id=123.
        String otherRow = "Subject [id=" + handle.attach(SubjectDAO.class).insert(subject) + ",";

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so every println reaches the buffer before the output is split into
        // lines.
        System.setOut(new PrintStream(printed, true));
        try {
            JDBIExample.main(new String[0]);
        } finally {
            // Restoring in finally keeps output going to the console for later tests even when
            // main throws.
            System.setOut(out);
        }
        List<String> lines = Arrays.asList(printed.toString().split("\n"));
        assertTrue(printed.toString().contains("name=" + holder.getName() + ","));
        assertTrue(printed.toString().contains("path=" + token.getPath() + ","));
        // the lines after the lookup of the unsaved request: ESTServer TrustCenters, then all TrustCenters
        int lookup = lines.indexOf("null");
        String subjectRow = "Subject [id=" + subjectId + ", email=null, name=est-";
        assertTrue(lines.get(lookup + 1).contains(subjectRow));
        assertFalse(lines.get(lookup + 1).contains(otherRow));
        assertTrue(lines.get(lookup + 2).contains(subjectRow));
        assertTrue(lines.get(lookup + 2).contains(otherRow));
    }
}
