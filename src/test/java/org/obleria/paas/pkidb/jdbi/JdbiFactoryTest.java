/*
 * Checks that JdbiFactory connects to the pkidb database and returns the very same Jdbi object on
 * every call.
 */
package org.obleria.paas.pkidb.jdbi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.jdbi.v3.core.Jdbi;
import org.junit.jupiter.api.Test;

class JdbiFactoryTest {

    @Test
    void connectsWithTheSettingsFileAndKeepsOneInstance() throws Exception {
        Jdbi jdbi = JdbiFactory.getInstance();
        // Asks the server for the name of the database the connection uses.
        assertEquals("pkidb", jdbi.withHandle(h -> h.createQuery("SELECT DATABASE()").mapTo(String.class).one()));
        assertSame(jdbi, JdbiFactory.getInstance());
    }
}
