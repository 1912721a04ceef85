/*
 * Manages service requests through annotated single-row reads and updates, filtered and paged
 * listings built at run time with FilteredQuery, and a lifecycle log kept in ServiceRequestState.
 * Filter keys and order fields are checked against ServiceRequestDTO before any SQL is assembled;
 * a failed check throws FilteredQueryException. The "involved" queries limit the listing to
 * requests a subject originated, holds the assigned role for, or handled, either directly or
 * through one of the given roles. addLifeCycleTransition records a state change and updates the
 * request row in one transaction.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.core.Handle;
import org.jdbi.v3.core.statement.Query;
import org.jdbi.v3.core.statement.Update;
import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.Filter;
import org.obleria.pkidb.Order;
import org.obleria.pkidb.dto.ServiceRequestDTO;
import org.obleria.pkidb.dto.ServiceRequestStateDTO;

@RegisterBeanMapper(ServiceRequestDTO.class)
public interface ServiceRequestDAO extends SqlObject, FilteredQuery {

    @SqlUpdate("INSERT INTO ServiceRequest (parentServiceRequestId, process, title, details, state, originatorId, recipientId, messageId, assignedToRole, due, content) " +
            "VALUES (:parentServiceRequestId, :process, :title, :details, :state, :originatorId, :recipientId, :messageId, :assignedToRole, :due, :content)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean ServiceRequestDTO sr);

    /**
     * Writes the generated id back into the passed DTO and returns it, so the DTO can go straight
     * to update, whose WHERE clause needs that id.
     */
    default ServiceRequestDTO create(ServiceRequestDTO sr){
        Long id = this.insert(sr);
        sr.setId(id);
        return sr;
    }

    /**
     * Unlike insert, this also writes lifecycle. Every listed column is taken from the bean, so
     * null fields overwrite stored values with NULL.
     */
    @SqlUpdate("UPDATE ServiceRequest SET parentServiceRequestId = :parentServiceRequestId, process = :process, title = :title, details = :details, state = :state, lifecycle = :lifecycle, originatorId = :originatorId, recipientId = :recipientId, messageId = :messageId, assignedToRole = :assignedToRole, due = :due, content = :content WHERE id = :id")
    void update(@BindBean ServiceRequestDTO sr);

    @SqlUpdate("UPDATE ServiceRequest SET messageId = ? WHERE id = ?")
    void updateMessageId(String messageId, Long id);

    @SqlUpdate("UPDATE ServiceRequest SET details = ? WHERE id = ?")
    void updateDetails(String details, Long id);

    @SqlQuery("SELECT * FROM ServiceRequest WHERE id = ?")
    ServiceRequestDTO getServiceRequest(Long id);

    @SqlQuery("SELECT * FROM ServiceRequest WHERE originatorId = ? and recipientId = ? and process = ?")
    ServiceRequestDTO getServiceRequestLink(Long originatorId, Long recipientId, String process);

    /**
     * Because this uses LIKE, any % or _ in the argument acts as a wildcard.
     */
    @SqlQuery("SELECT * FROM ServiceRequest WHERE messageId like ?")
    ServiceRequestDTO getServiceRequestByMessageId(String messageId);

    /**
     * Filters and order are iterated here without a null check, so callers must pass lists, which
     * may be empty.
     */
    default List<ServiceRequestDTO> getServiceRequests(List<Filter> filters, List<Order> order, Long limit, Long offset) throws FilteredQueryException {

        for (Filter f: filters) {
            if(!f.validateKey(ServiceRequestDTO.class)){
                throw new FilteredQueryException("Validation of filter " + f + " with " + ServiceRequestDTO.class.getName() + " failed");
            }
        }

        for (Order o: order) {
            if(!o.validateOrderBy(ServiceRequestDTO.class)){
                throw new FilteredQueryException("Validation of Order " + o + " with " + ServiceRequestDTO.class.getName() + " failed");
            }
        }

        // The read runs inside an explicit transaction on the SQL object's handle and is committed
        // after list() has read every row.
        Handle handle = getHandle();
        handle.begin();

        String sql = "SELECT * FROM ServiceRequest";
        Query query = getQuery(handle, sql, filters, order, limit, offset);

        List<ServiceRequestDTO> res = query.mapTo(ServiceRequestDTO.class).list();

        handle.commit();

        return res;
    }

    /**
     * Runs the same filter validation as getServiceRequests but with no ordering or paging.
     * COUNT(id) maps to a single Long.
     */
    default Long getServiceRequestCount(List<Filter> filters) throws FilteredQueryException {
        for (Filter f: filters) {
            if(!f.validateKey(ServiceRequestDTO.class)){
                throw new FilteredQueryException("Validation of filter " + f + " with " + ServiceRequestDTO.class.getName() + " failed");
            }
        }

        Handle handle = getHandle();
        handle.begin();

        String sql = "SELECT COUNT(id) FROM ServiceRequest";
        Query query = getQuery(handle, sql, filters, null, null, null);
        Long count = query.mapTo(Long.class).one();
        handle.commit();

        return count;
    }

    /**
     * Builds the query before begin(), then reads and commits. The private overload does the
     * validation and SQL assembly.
     */
    default List<ServiceRequestDTO> getInvolvedServiceRequests(Long subjectId, List<Long> roles, List<Filter> filters, List<Order> order, Long limit, Long offset) throws FilteredQueryException {
        Handle handle = getHandle();

        String select = "SELECT * FROM ServiceRequest";
        Query query = getInvolvedServiceRequests(handle, select, subjectId, roles, filters, order, limit, offset);
        handle.begin();

        List<ServiceRequestDTO> res = query.mapTo(ServiceRequestDTO.class).list();

        handle.commit();
        return res;
    }

    /**
     * Count variant: it passes null order, limit and offset, so only the WHERE part is added.
     */
    default Long getInvolvedServiceRequestCount(Long subjectId, List<Long> roles, List<Filter> filters) throws FilteredQueryException {
        Handle handle = getHandle();

        String select = "SELECT COUNT(id) FROM ServiceRequest";
        Query query = getInvolvedServiceRequests(handle, select, subjectId, roles, filters, null, null, null);
        handle.begin();

        Long count = query.mapTo(Long.class).one();
        handle.commit();

        return count;
    }

    /**
     * Private builder shared by the two involved-request methods. It returns a Query that has not
     * yet run, whose positional parameters must follow the order in which they appear in the SQL.
     */
    private Query getInvolvedServiceRequests(Handle handle, String select, Long subjectId, List<Long> roles, List<Filter> filters, List<Order> order, Long limit, Long offset) throws FilteredQueryException {
        if(filters != null) {
            for (Filter f : filters) {
                if (!f.validateKey(ServiceRequestDTO.class)) {
                    throw new FilteredQueryException("Validation of filter " + f + " with " + ServiceRequestDTO.class.getName() + " failed");
                }
            }
        }

        if(order != null) {
            for (Order o : order) {
                if (!o.validateOrderBy(ServiceRequestDTO.class)) {
                    throw new FilteredQueryException("Validation of Order " + o + " with " + ServiceRequestDTO.class.getName() + " failed");
                }
            }
        }

        // A request is involved if the subject originated it, holds the assigned role or handled it
        String where = getWhereClauseFromFilter(filters);
        // With no filter clause, " WHERE " opens the group. Otherwise the filter conditions are
        // ANDed with the parenthesized involvement test, so filters can only narrow the result.
        if(where.length() == 0){
            where = " WHERE ";
        } else {
            where = where + " and";
        }
        where = where + " (originatorId = ?";
        where = where + " or assignedToRole in (select roleId from AssignedRole where subjectId = ?) ";
        where = where + " or id in (select distinct serviceRequestId from ServiceRequestState where caseHandlerId = ?)";
        // Example: roles [5, 7] appends "or id in (select ... where caseHandlerRole = ? OR
        // caseHandlerRole = ?)" before the final closing parenthesis.
        if(roles != null && roles.size() > 0) {
            where = where + "or id in (select distinct serviceRequestId from ServiceRequestState where";
            for (int i = 1; i <= roles.size(); i++) {
                where = where + " caseHandlerRole = ? OR";
            }
            // Drop the trailing " OR"
            where = where.substring(0, where.length() - 3);
            where = where + ")";
        }
        where += ")";

        String sql = select;
        sql += where;

        if(order != null) {
            sql += getOrderByClause(order);
        }

        if(limit != null) {
            sql += " LIMIT " + limit;
        }

        if(offset != null) {
            sql += " OFFSET " + offset;
        }

        Query query = handle.createQuery(sql);

        // Bind order mirrors the SQL. For example, two filters and roles [5, 7] put the filter
        // values at 0 and 1, subjectId at 2, 3 and 4 for the three subject checks, and 5 and 7 at
        // 5 and 6.
        int i = 0;
        if(filters != null) {
            for (Filter f : filters) {
                query = query.bind(i++, f.getValue());
            }
        }

        query = query.bind(i++, subjectId);
        query = query.bind(i++, subjectId);
        query = query.bind(i++, subjectId);

        if(roles != null && roles.size() > 0) {
            for (int j=0; j<roles.size(); j++) {
                query = query.bind(i++, roles.get(j));
            }
        }
        return query;
    }

    /**
     * Logs the transition as a new ServiceRequestState row built from the DTO's current state,
     * lifecycle and assigned role. It then copies state, lifecycle, assignedToRole and content
     * onto the ServiceRequest row, and both statements run in one transaction.
     */
    default void addLifeCycleTransition(ServiceRequestDTO sr, Long caseHandlerSubjectId, String content) {
        Handle handle = getHandle();
        handle.begin();

        // A RuntimeException from either statement rolls back both, so the log and the request row
        // don't diverge. The exception is then rethrown to the caller.
        try {
            handle.createUpdate("INSERT INTO ServiceRequestState (serviceRequestId, lifecycle, state, caseHandlerId, caseHandlerRole, content) VALUES (?, ?, ?, ?, ?, ?)")
                    .bind(0, sr.getId())
                    .bind(1, sr.getLifecycle())
                    .bind(2, sr.getState())
                    .bind(3, caseHandlerSubjectId)
                    .bind(4, sr.getAssignedToRole())
                    .bind(5, content)
                    .executeAndReturnGeneratedKeys("id").mapTo(Long.class).one();

            handle.createUpdate("UPDATE ServiceRequest SET state = ?, lifecycle = ?, assignedToRole = ?, content = ? WHERE id = ?")
                    .bind(0, sr.getState())
                    .bind(1, sr.getLifecycle())
                    .bind(2, sr.getAssignedToRole())
                    .bind(3, sr.getContent())
                    .bind(4, sr.getId())
                    .execute();

            handle.commit();
        } catch (RuntimeException e) {
            handle.rollback();
            throw e;
        }
    }

    /**
     * The mapper is registered on this method because the interface-level mapper covers only
     * ServiceRequestDTO.
     */
    @SqlQuery("SELECT * FROM ServiceRequestState WHERE serviceRequestId = ?")
    @RegisterBeanMapper(ServiceRequestStateDTO.class)
    List<ServiceRequestStateDTO> listServiceRequestStates(long serviceRequestId);
}
