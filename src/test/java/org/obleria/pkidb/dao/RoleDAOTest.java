/*
 * Checks RoleDAO: a manager role and a second role needing approval are inserted, the second is
 * linked to the first through updateManagingRoleId, and the second is read back by id and name. A
 * fresh subject is then assigned the second role with a service request id. getAssignedRole must
 * find that assignment by subject and role, and return null for the manager role, which was never
 * assigned.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.AssignedRoleDTO;
import org.obleria.pkidb.dto.RoleDTO;
import org.obleria.pkidb.dto.SubjectDTO;

class RoleDAOTest extends DbTest {

    @Test
    void rolesAreFoundByIdAndNameAndAssignedToSubjects() {
        RoleDAO dao = handle.attach(RoleDAO.class);
        RoleDTO manager = new RoleDTO();
        manager.setName(unique("manager"));
        Long managerId = dao.insert(manager);
        RoleDTO role = new RoleDTO();
        role.setName(unique("role"));
        role.setRequiresApproval(true);
        Long roleId = dao.insert(role);
        // The managing role id comes first and the id of the role being updated second.
        dao.updateManagingRoleId(managerId, roleId);

        RoleDTO read = dao.getRole(roleId);
        assertEquals(role.getName(), read.getName());
        assertEquals(managerId, read.getManagingRoleId());
        assertTrue(read.isRequiresApproval());
        assertEquals(roleId, dao.getRole(role.getName()).getId());

        // A subject row is needed so the assignment points at a real subject id.
        Long subjectId = handle.attach(SubjectDAO.class).create(new SubjectDTO()).getId();
        AssignedRoleDTO assigned = new AssignedRoleDTO();
        assigned.setSubjectId(subjectId);
        assigned.setRoleId(roleId);
        assigned.setServiceRequestId(5L);
        Long assignedId = dao.insert(assigned);
        AssignedRoleDTO readAssigned = dao.getAssignedRole(subjectId, roleId);
        assertEquals(assignedId, readAssigned.getId());
        assertEquals(5L, readAssigned.getServiceRequestId());
        assertNull(dao.getAssignedRole(subjectId, managerId));
    }
}
