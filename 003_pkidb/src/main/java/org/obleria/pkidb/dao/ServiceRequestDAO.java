/*
 * Persists service requests and their history of state changes through Jdbi SQL Object statements,
 * mapping rows onto ServiceRequestDTO beans. create inserts a row and copies the generated key
 * back. update and the single-column setters change an existing row by id. addLifeCycleTransition
 * appends a ServiceRequestState row and updates the request in one transaction, and
 * listServiceRequestStates reads that history back.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.core.Handle;
import org.jdbi.v3.core.statement.Update;
import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.ServiceRequestDTO;
import org.obleria.pkidb.dto.ServiceRequestStateDTO;

@RegisterBeanMapper(ServiceRequestDTO.class)
public interface ServiceRequestDAO extends SqlObject {
	@SqlUpdate ("INSERT INTO ServiceRequest (parentServiceRequestId, process, title, details, state, "
			+ "originatorId, recipientId, messageId, assignedToRole, due, content) VALUES ("
			+ ":parentServiceRequestId, :process, :title, :details, :state, :originatorId, "
			+ ":recipientId, :messageId, :assignedToRole, :due, :content" + ")")
	@GetGeneratedKeys({ "id" })
	Long insert(@BindBean ServiceRequestDTO sr);

	default ServiceRequestDTO create(ServiceRequestDTO sr) {
		Long id = insert(sr);
		sr.setId(id);
		return sr;
	}

	/**
	 * Overwrites every listed column from the bean, so null properties clear their columns.
	 * created is not in the list and keeps its stored value.
	 */
	@SqlUpdate ("UPDATE ServiceRequest SET parentServiceRequestId = :parentServiceRequestId, process = :process, "
			+ "title = :title, details = :details, state = :state, lifecycle = :lifecycle, originatorId = :originatorId, "
			+ "recipientId = :recipientId, messageId = :messageId, assignedToRole = :assignedToRole, due = :due, "
			+ "content = :content WHERE id = :id")
	void update(@BindBean ServiceRequestDTO sr);

	@SqlUpdate("UPDATE ServiceRequest SET messageId = ? WHERE id = ?")
	void updateMessageId(String messageId, Long id);
	
	@SqlUpdate("UPDATE ServiceRequest SET details = ? WHERE id = ?")
	void updateDetails(String details, Long id) ;

	@SqlQuery("SELECT * FROM ServiceRequest WHERE id = ?")
	ServiceRequestDTO getServiceRequest(Long id);

	@SqlQuery("SELECT * FROM ServiceRequest WHERE originatorId = ? and recipientId = ? and process = ?")
	ServiceRequestDTO getServiceRequestLink(Long originatorId, Long recipientId, String process);

	/**
	 * Matches with LIKE, so a messageId containing % or _ acts as a pattern. The return type takes
	 * a single row.
	 */
	@SqlQuery("SELECT * FROM ServiceRequest WHERE messageId like ?")
	public ServiceRequestDTO getServiceRequestByMessageId(String messageId);
	
	// Records the state transition and updates the service request in one transaction
	default void addLifeCycleTransition(ServiceRequestDTO sr, Long caseHandlerSubjectId, String content) {
		// Takes the handle behind this DAO so that both statements below run inside the
		// transaction begun here.
		Handle h = getHandle() ;
		h.begin();
		try {
			// The history row copies the lifecycle, state and assigned role from sr, so it records
			// the values the request is moving to.
			Long id = h.createUpdate("INSERT INTO ServiceRequestState (serviceRequestId, lifecycle, state, caseHandlerId, caseHandlerRole, content) VALUES (?, ?, ?, ?, ?, ?)")
			.bind(0, sr.getId())
			.bind(1, sr.getLifecycle())
			.bind(2, sr.getState())
			.bind(3, caseHandlerSubjectId)
			.bind(4, sr.getAssignedToRole())
			.bind(5, content)
			.executeAndReturnGeneratedKeys("id")
			.mapTo(Long.class)
			.one();
			// Only state, lifecycle, assignedToRole and content change on the request; every other
			// column keeps its stored value.
			h.createUpdate("UPDATE ServiceRequest SET state = ?, lifecycle = ?, assignedToRole = ?, content = ? WHERE id = ?")
			.bind(0, sr.getState())
			.bind(1, sr.getLifecycle())
			.bind(2, sr.getAssignedToRole())
			.bind(3, sr.getContent())
			.bind(4, sr.getId())
			.execute();
			h.commit();
		} catch (RuntimeException e) {
			// A runtime failure in either statement undoes both, so the history and the request
			// stay consistent, and the exception still reaches the caller.
			h.rollback();
			throw e;
		}
	}
	
	@SqlQuery("SELECT * FROM ServiceRequestState WHERE serviceRequestId = ?")
	@RegisterBeanMapper(ServiceRequestStateDTO.class)
	List<ServiceRequestStateDTO> listServiceRequestStates(long serviceRequestId) ;
}
