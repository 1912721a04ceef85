package org.obleria.pkidb.dao;

import org.jdbi.v3.core.Handle;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.obleria.paas.pkidb.jdbi.JdbiFactory;
import org.obleria.pkidb.dto.AssignedRoleDTO;
import org.obleria.pkidb.dto.RoleDTO;

/**
 * Opens one handle per test class from JdbiFactory, as the program does. The database is not
 * emptied between runs, so every test writes values unique to the run through unique().
 */
public abstract class DbTest {
    private static final String RUN = Long.toString(System.nanoTime(), 36);
    private static int counter;

    protected static Handle handle;

    @BeforeAll
    public static void open() throws Exception {
        handle = JdbiFactory.getInstance().open();
    }

    @AfterAll
    public static void close() {
        handle.close();
    }

    protected static String unique(String name) {
        return name + "-" + RUN + "-" + (++counter);
    }

    /**
     * Inserts a role of that name and, when subjectId is not null, assigns it to that subject.
     */
    protected static Long role(String name, Long subjectId) {
        RoleDAO roles = handle.attach(RoleDAO.class);
        RoleDTO role = new RoleDTO();
        role.setName(name);
        Long roleId = roles.insert(role);
        if (subjectId != null) {
            AssignedRoleDTO assigned = new AssignedRoleDTO();
            assigned.setSubjectId(subjectId);
            assigned.setRoleId(roleId);
            roles.insert(assigned);
        }
        return roleId;
    }
}
