package org.obleria.paas.pkidb.jdbi.dao;

import java.util.List;

import org.jdbi.v3.core.Handle;
import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.paas.pkidb.jdbi.beans.ServiceRequest;
import org.obleria.pkidb.dto.ServiceRequestStateDTO;

/**
 * Rows from SELECT * map to ServiceRequest by matching column names to bean properties, so a
 * renamed column leaves that property unset.
 */
@RegisterBeanMapper(ServiceRequest.class)
public interface ServiceRequestDAO extends SqlObject {
    
    
    /**
     * Create a ServiceRequest.
     * @param sr {@link ServiceRequest} to store in the pkidb.
     * @return ID of the created {@link ServiceRequest}.
     */
    @SqlUpdate("INSERT INTO ServiceRequest (parentServiceRequestId, process, "
            + "title, details, state, lifecycle, originatorId, recipientId, "
            + "messageId, assignedToRole, due, content) "
            + "VALUES (:parentServiceRequestId, :process, :title, :details, "
            + ":state, :lifecycle, :originatorId, :recipientId, :messageId, "
            + ":assignedToRole, :due, :content)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean ServiceRequest sr);
    
    /**
     * Returns the same instance it was given, now carrying the generated key; the caller's object
     * is changed in place.
     */
    default ServiceRequest create(ServiceRequest sr) {
        Long id = insert(sr);
        sr.setId(id);
        return sr;
    }
    
    
    /**
     * Update a {@link ServiceRequest}.
     * @param sr {@link ServiceRequest} to update.
     */
    @SqlUpdate("UPDATE ServiceRequest SET parentServiceRequestId = :parentServiceRequestId, "
            + "process = :process, "
            + "title = :title, details = :details, state = :state, "
            + "lifecycle = :lifecycle, originatorId = :originatorId, "
            + "recipientId = :recipientId, messageId = :messageId, "
            + "assignedToRole = :assignedToRole, due = :due, content = :content "
            + "WHERE id = :id")
    void update(@BindBean ServiceRequest sr);

    
    /**
     * Get the {@link ServiceRequest} by its ID.
     * @param id ID of the {@link ServiceRequest}.
     */
    @SqlQuery("SELECT * FROM ServiceRequest WHERE id = ?")
    ServiceRequest getServiceRequest(Long id);
    
    
    /**
     * Store the new lifecycle state of the {@link ServiceRequest} as a
     * {@link ServiceRequestStateDTO} and update state, lifecycle,
     * assignedToRole and content of the {@link ServiceRequest}.
     * @param sr new {@link ServiceRequest}
     */
    default void addLifeCycleTransition(
            ServiceRequest sr,
            Long caseHandlerSubjectId,
            String content) {
        // Both writes run in one transaction on the handle this DAO is attached to, so the state
        // history row and the ServiceRequest row are committed together.
        Handle handle = getHandle();
        handle.begin();
        try {
            // The history row records the lifecycle and state already set on sr, so the caller must
            // apply the new values to sr before calling. The content argument goes only into this
            // history row.
            handle.createUpdate("INSERT INTO ServiceRequestState "
                    + "(serviceRequestId, lifecycle, state, caseHandlerId, content) "
                    + "VALUES (?, ?, ?, ?, ?)")
                    .bind(0, sr.getId())
                    .bind(1, sr.getLifecycle())
                    .bind(2, sr.getState())
                    .bind(3, caseHandlerSubjectId)
                    .bind(4, content)
                    .executeAndReturnGeneratedKeys("id")
                    .mapTo(Long.class)
                    .one();
            // Only state, lifecycle, assignedToRole and content are written back; other changed fields
            // on sr are not stored. Content here comes from sr, not from the content argument.
            handle.createUpdate("UPDATE ServiceRequest SET state = ?, lifecycle = ?, "
                    + "assignedToRole = ?, content = ? WHERE id = ?")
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
     * Get a list of all {@link ServiceRequestStateDTO}s of a
     * {@link ServiceRequest}.
     */
    @SqlQuery("SELECT * FROM ServiceRequestState WHERE serviceRequestId = ?")
    @RegisterBeanMapper(ServiceRequestStateDTO.class)
    List<ServiceRequestStateDTO> listServiceRequestStates(long serviceRequestId);
    
}
