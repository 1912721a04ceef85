/*
 * Tests ServiceRequestDAO on requests that share a process name unique to each test, set before
 * every test, so filtering on process hides rows left by other tests and runs. The create helper
 * stores a request with a state, originator and assigned role. The tests then check storing and
 * lookup, filtered, ordered and paged listing with counts, and the refusal of filter and order
 * keys that are not fields of the DTO. They also check the text of the WHERE and ORDER BY clauses,
 * which requests count as involving a subject or its roles, and the history written by a lifecycle
 * transition.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.obleria.pkidb.Filter;
import org.obleria.pkidb.Order;
import org.obleria.pkidb.dto.ServiceRequestDTO;
import org.obleria.pkidb.dto.ServiceRequestStateDTO;
import org.obleria.pkidb.dto.SubjectDTO;

class ServiceRequestDAOTest extends DbTest {

    private ServiceRequestDAO dao;
    /**
     * Unique for each test because the database keeps rows between runs.
     */
    private String process;

    @BeforeEach
    void attach() {
        dao = handle.attach(ServiceRequestDAO.class);
        process = unique("process");
    }

    private ServiceRequestDTO create(String state, Long originatorId, Long assignedToRole) {
        ServiceRequestDTO sr = new ServiceRequestDTO();
        sr.setProcess(process);
        sr.setState(state);
        sr.setOriginatorId(originatorId);
        sr.setAssignedToRole(assignedToRole);
        // The returned bean carries the generated id used by the tests.
        return dao.create(sr);
    }

    private static List<Long> ids(List<ServiceRequestDTO> requests) {
        return requests.stream().map(ServiceRequestDTO::getId).toList();
    }

    @Test
    void requestIsStoredUpdatedAndFoundByIdLinkAndMessageId() {
        ServiceRequestDTO sr = create("Created", 11L, null);
        sr.setRecipientId(12L);
        sr.setTitle("title");
        dao.update(sr);
        String messageId = unique("message");
        dao.updateMessageId(messageId, sr.getId());
        dao.updateDetails("details", sr.getId());

        ServiceRequestDTO read = dao.getServiceRequest(sr.getId());
        // The test never sets content, yet expects {} back from the read.
        assertEquals(List.of("title", "details", messageId, "{}"),
                List.of(read.getTitle(), read.getDetails(), read.getMessageId(), read.getContent()));
        // The link is found by originator 11, recipient 12 and the test's process.
        assertEquals(sr.getId(), dao.getServiceRequestLink(11L, 12L, process).getId());
        assertEquals(sr.getId(), dao.getServiceRequestByMessageId(messageId).getId());
    }

    @Test
    void listingIsFilteredOrderedPagedAndCounted() throws Exception {
        List<Long> created = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            created.add(create("Created", null, null).getId());
        }
        // This Closed request shares the process but is dropped by the state filter.
        create("Closed", null, null);
        List<Filter> filters = List.of(new Filter("process", process), new Filter("state", "Created"));
        List<Order> newestFirst = List.of(new Order("id", false));

        // The third argument is the limit and the fourth the offset: newest first gives created 2,
        // 1, 0; limit 2 at offset 0 takes the last two, and offset 2 leaves only the first.
        assertEquals(List.of(created.get(2), created.get(1)), ids(dao.getServiceRequests(filters, newestFirst, 2L, 0L)));
        assertEquals(List.of(created.get(0)), ids(dao.getServiceRequests(filters, newestFirst, 2L, 2L)));
        // All three rows share the state, so the tie is broken by id ascending; null limit and
        // offset return every match.
        assertEquals(created, ids(dao.getServiceRequests(filters, List.of(new Order("state", true), new Order("id", true)), null, null)));
        assertEquals(3L, dao.getServiceRequestCount(filters));
    }

    @Test
    void keysThatAreNoFieldOfTheDtoAreRefused() {
        List<Filter> none = List.of();
        List<Order> noOrder = List.of();
        assertThrows(FilteredQueryException.class, () -> dao.getServiceRequests(List.of(new Filter("nosuch", 1)), noOrder, null, null));
        // The key is checked against the DTO's fields, so a string carrying SQL is refused before
        // it can reach the ORDER BY text.
        assertThrows(FilteredQueryException.class, () -> dao.getServiceRequests(none, List.of(new Order("id; DROP TABLE Role", true)), null, null));
        assertThrows(FilteredQueryException.class, () -> dao.getServiceRequestCount(List.of(new Filter("LIFECYCLE_NEW", 1))));
        // The involved-request queries apply the same check to their order and filter keys.
        assertThrows(FilteredQueryException.class, () -> dao.getInvolvedServiceRequests(1L, null, null, List.of(new Order("nosuch", true)), null, null));
        assertThrows(FilteredQueryException.class, () -> dao.getInvolvedServiceRequestCount(1L, null, List.of(new Filter("nosuch", 1))));
    }

    @Test
    void whereAndOrderByClausesJoinTheirEntries() {
        assertEquals("", dao.getWhereClauseFromFilter(null));
        assertEquals("", dao.getWhereClauseFromFilter(List.of()));
        // Each filter becomes column = ? with its value bound separately. Entries are joined with
        // AND, and the clause starts with a space so it can be appended to a query.
        assertEquals(" WHERE state = ?", dao.getWhereClauseFromFilter(List.of(new Filter("state", "x"))));
        assertEquals(" WHERE state = ? AND id = ?", dao.getWhereClauseFromFilter(List.of(new Filter("state", "x"), new Filter("id", 1))));
        assertEquals("", dao.getOrderByClause(null));
        assertEquals("", dao.getOrderByClause(List.of()));
        assertEquals(" ORDER BY id ASC", dao.getOrderByClause(List.of(new Order("id", true))));
        // true maps to ASC and false to DESC; entries keep list order and are joined by a comma.
        assertEquals(" ORDER BY state DESC, id ASC", dao.getOrderByClause(List.of(new Order("state", false), new Order("id", true))));
    }

    @Test
    void involvedRequestsAreThoseTheSubjectOrOneOfTheRolesTouched() throws Exception {
        Long subjectId = handle.attach(SubjectDAO.class).create(new SubjectDTO()).getId();
        // Only the first role is given to the subject through role(); the other two are held by no
        // one and count only when their ids are passed in.
        Long[] roleIds = { role(unique("held"), subjectId), role(unique("role"), null), role(unique("role"), null) };

        ServiceRequestDTO originated = create("Closed", subjectId, null);
        ServiceRequestDTO assignedToRole = create("Created", null, roleIds[0]);
        ServiceRequestDTO handled = create("Created", null, null);
        // Recording a transition with the subject as case handler is what makes this request
        // involve the subject.
        dao.addLifeCycleTransition(handled, subjectId, null);
        ServiceRequestDTO handledByRole1 = create("Created", null, roleIds[1]);
        // Case handler 1 is another subject, so these two requests involve the caller only through
        // their roles.
        dao.addLifeCycleTransition(handledByRole1, 1L, null);
        ServiceRequestDTO handledByRole2 = create("Created", null, roleIds[2]);
        dao.addLifeCycleTransition(handledByRole2, 1L, null);
        // Nobody here originated, holds the role of, or handled this request, so it is never
        // listed.
        create("Created", null, null);

        List<Filter> byProcess = List.of(new Filter("process", process));
        List<Order> byId = List.of(new Order("id", true));
        // Without role ids, only requests the subject originated, ones assigned to a role it
        // holds, and ones it handled are listed.
        assertEquals(ids(List.of(originated, assignedToRole, handled)),
                ids(dao.getInvolvedServiceRequests(subjectId, null, byProcess, byId, null, null)));
        assertEquals(ids(List.of(originated, assignedToRole, handled, handledByRole1, handledByRole2)),
                ids(dao.getInvolvedServiceRequests(subjectId, List.of(roleIds[1], roleIds[2]), byProcess, byId, null, null)));
        // The state filter drops the Closed request, leaving assignedToRole, handled and
        // handledByRole1; offset 1 skips the first and limit 2 takes the next two.
        assertEquals(ids(List.of(handled, handledByRole1)), ids(dao.getInvolvedServiceRequests(subjectId, List.of(roleIds[1]),
                List.of(new Filter("process", process), new Filter("state", "Created")), byId, 2L, 1L)));
        // Four is three from the subject plus handledByRole1; handledByRole2 drops out because its
        // role is not passed in.
        assertEquals(4L, dao.getInvolvedServiceRequestCount(subjectId, List.of(roleIds[1]), byProcess));
    }

    @Test
    void transitionWritesHistoryAndTheNewStateOfTheRequest() {
        ServiceRequestDTO sr = create("Created", null, null);
        sr.setState("Approved");
        sr.setLifecycle(ServiceRequestDTO.LIFECYCLE_APPROVE);
        sr.setAssignedToRole(8L);
        sr.setContent("{\"b\":2}");
        // Besides updating the request row, the transition must add one history row that carries
        // handler 21, the assigned role and the comment.
        dao.addLifeCycleTransition(sr, 21L, "approved");

        ServiceRequestDTO read = dao.getServiceRequest(sr.getId());
        // 5 is the lifecycle the test expects LIFECYCLE_APPROVE to be stored as.
        assertEquals(List.of("Approved", 5, 8L, "{\"b\":2}"),
                List.of(read.getState(), read.getLifecycle(), read.getAssignedToRole(), read.getContent()));
        List<ServiceRequestStateDTO> states = dao.listServiceRequestStates(sr.getId());
        assertEquals(1, states.size());
        ServiceRequestStateDTO state = states.get(0);
        // The history row keeps the comment as its content, while the request row keeps the JSON
        // content.
        assertEquals(List.of("Approved", 5, 21L, 8L, "approved"), List.of(state.getState(), state.getLifecycle(),
                state.getCaseHandlerId(), state.getCaseHandlerRole(), state.getContent()));
    }

    @Test
    void failedTransitionLeavesNoTransactionOpen() {
        ServiceRequestDTO sr = create("Created", null, null);
        // 256 characters must be too long for the state column, so the write fails.
        sr.setState("x".repeat(256));
        assertThrows(RuntimeException.class, () -> dao.addLifeCycleTransition(sr, 21L, "too long"));
        // The failed call must end its transaction, or the shared handle would stay inside it for
        // later tests in this class.
        assertFalse(handle.isInTransaction());
    }
}
