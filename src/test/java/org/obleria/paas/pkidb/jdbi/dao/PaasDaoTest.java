/*
 * Integration tests for the paas ServiceRequestDAO and SubjectDAO, run against the database behind
 * the handle inherited from DbTest. The first test takes one request through create, update, a
 * lifecycle transition and a failing transition. The second inserts two subjects of one type,
 * links one of them to a role, and checks each lookup.
 */
package org.obleria.paas.pkidb.jdbi.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.paas.pkidb.jdbi.beans.ServiceRequest;
import org.obleria.paas.pkidb.jdbi.beans.Subject;
import org.obleria.pkidb.dao.DbTest;
import org.obleria.pkidb.dto.ServiceRequestStateDTO;

class PaasDaoTest extends DbTest {

    @Test
    void serviceRequestIsWrittenReadBackAndMovedThroughItsLifecycle() {
        ServiceRequestDAO dao = handle.attach(ServiceRequestDAO.class);
        ServiceRequest sr = new ServiceRequest();
        sr.setProcess(unique("process"));
        sr.setState("Created");
        sr.setLifecycle(ServiceRequest.LIFECYCLE_NEW);
        // create sets the generated id on sr itself, and the update and reads that follow rely on
        // that id.
        dao.create(sr);
        sr.setTitle("updated");
        dao.update(sr);
        assertEquals("updated", dao.getServiceRequest(sr.getId()).getTitle());

        sr.setState("Submitted");
        sr.setLifecycle(ServiceRequest.LIFECYCLE_SUBMIT);
        sr.setAssignedToRole(7L);
        sr.setContent("{\"a\":1}");
        // Passes 42 as the case handler and "history" as content. The checks below expect
        // "history" only in the state row and sr's JSON only in the request row.
        dao.addLifeCycleTransition(sr, 42L, "history");

        ServiceRequest read = dao.getServiceRequest(sr.getId());
        // Process is checked too, because the transition's UPDATE must leave the other columns
        // alone. The assertion of 3 holds only if LIFECYCLE_SUBMIT equals 3.
        assertEquals(List.of("Submitted", 3, 7L, "{\"a\":1}", sr.getProcess()),
                List.of(read.getState(), read.getLifecycle(), read.getAssignedToRole(), read.getContent(), read.getProcess()));
        List<ServiceRequestStateDTO> states = dao.listServiceRequestStates(sr.getId());
        // Exactly one state row is expected, because create and update write no history and only
        // the transition does.
        assertEquals(1, states.size());
        ServiceRequestStateDTO state = states.get(0);
        assertEquals(List.of("Submitted", 3, 42L, "history"),
                List.of(state.getState(), state.getLifecycle(), state.getCaseHandlerId(), state.getContent()));

        // The test expects a 256-character state to make the transition throw. The following check
        // confirms that the rollback path ended the transaction.
        sr.setState("x".repeat(256));
        assertThrows(RuntimeException.class, () -> dao.addLifeCycleTransition(sr, 42L, "too long"));
        assertFalse(handle.isInTransaction());
    }

    @Test
    void subjectsAreFoundByIdTypeNameAndRole() {
        SubjectDAO dao = handle.attach(SubjectDAO.class);
        String type = unique("type");
        Subject withRole = subject(type, unique("a"));
        Long withRoleId = dao.insert(withRole);
        Long otherId = dao.insert(subject(type, unique("b")));

        String roleName = unique("role");
        // Only the first subject gets the fresh role, so the role lookup must return that subject
        // alone.
        role(roleName, withRoleId);

        assertEquals(withRole.getName(), dao.getSubject(withRoleId).get(0).getName());
        assertEquals(List.of(withRoleId), ids(dao.getSubject(type, withRole.getName())));
        // The assertion compares ordered lists, so listSubjects(type) must return the two subjects
        // in insertion order.
        assertEquals(List.of(withRoleId, otherId), ids(dao.listSubjects(type)));
        // Only this test's type is counted, because the unfiltered list can hold other rows.
        assertEquals(2, dao.listSubjects().stream().filter(s -> type.equals(s.getType())).count());
        // The arguments are the role name first and the type second.
        List<Subject> byRole = dao.listSubjects(roleName, type);
        assertEquals(List.of(withRoleId), ids(byRole));
        assertEquals(withRole.getName(), byRole.get(0).getName());
    }

    private static Subject subject(String type, String name) {
        Subject subject = new Subject();
        subject.setType(type);
        subject.setName(name);
        return subject;
    }

    private static List<Long> ids(List<Subject> subjects) {
        return subjects.stream().map(Subject::getId).toList();
    }
}
