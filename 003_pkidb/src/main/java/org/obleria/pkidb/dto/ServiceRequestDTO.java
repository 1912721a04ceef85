/*
 * Carries one ServiceRequest row between the database and callers as a mutable bean. The no-arg
 * constructor and setters serve Jdbi's bean mapper, while the all-argument constructor builds a
 * complete instance in one call. Named constants give the numeric lifecycle codes, which sit next
 * to the free-text state. Equality and hashing cover every field, id included.
 */
package org.obleria.pkidb.dto;

import java.beans.ConstructorProperties;
import java.time.LocalDateTime;
import java.util.Objects;

public class ServiceRequestDTO {
	private Long id ;	
	private Long parentServiceRequestId ;
	private String process ;
	private String title ;
	private String details ;
	/**
	 * Free text kept alongside the numeric lifecycle; nothing in this class ties the two together.
	 */
	private String state ;
	/**
	 * Boxed, so an unset lifecycle stays null. ServiceRequestDAO.insert leaves this column out, so
	 * a new row gets a lifecycle only through update or addLifeCycleTransition.
	 */
	private Integer lifecycle;
	private Long originatorId ;
	private Long recipientId ;
	/**
	 * getServiceRequestByMessageId matches this field with LIKE, and updateMessageId can set it
	 * after creation.
	 */
	private String messageId ;
	private Long assignedToRole ;
	/**
	 * Neither insert nor update in ServiceRequestDAO writes this column, so it is filled only when
	 * a row is read back or through the setter.
	 */
	private LocalDateTime created ;
	private LocalDateTime due;
	private String content ;
	
	/**
	 * Codes 0 to 13 are consecutive. The numbering then jumps to 17 for rejected, error and
	 * complete, so 14 to 16 have no constant here.
	 */
	public static final int LIFECYCLE_CLOSED = 0;
	public static final int LIFECYCLE_NEW = 1;
	public static final int LIFECYCLE_EDIT = 2;
	public static final int LIFECYCLE_SUBMIT = 3;
	public static final int LIFECYCLE_VALIDATE = 4;
	public static final int LIFECYCLE_APPROVE = 5;	
	public static final int LIFECYCLE_PRODUCE = 6;
	public static final int LIFECYCLE_DELIVER = 7;
	public static final int LIFECYCLE_ACCEPT = 8;
	public static final int LIFECYCLE_RETURNED = 9;
	public static final int LIFECYCLE_ACTIVATE = 10;
	public static final int LIFECYCLE_INUSE = 11;
	public static final int LIFECYCLE_SUSPENDED = 12;
	public static final int LIFECYCLE_TERMINATED = 13;
	public static final int LIFECYCLE_REJECTED = 17;
	public static final int LIFECYCLE_ERROR = 18;
	public static final int LIFECYCLE_COMPLETE = 19;
	
	/**
	 * The bean mapper creates an empty instance through this constructor and then fills it through
	 * the setters.
	 */
	public ServiceRequestDTO() {

	}

	/**
	 * Names each argument's property in parameter order for tools that read ConstructorProperties.
	 * This list must stay in step with the parameter list.
	 */
	@ConstructorProperties({ "id", "parentServiceRequestId", "process", "title", "details", "state", "lifecycle", "originatorId", "recipientId", "messageId", "assignedToRole", "created", "due", "content" })
	public ServiceRequestDTO(Long id, Long parentservicerequestid, String process, String title, String details, String state, Integer lifecycle, Long originatorId, Long recipientId, String messageId, Long assignedToRole, LocalDateTime created, LocalDateTime due, String content) {
		this.id = id;
		this.parentServiceRequestId = parentservicerequestid;
		this.process = process;
		this.title = title ;
		this.details = details ;
		this.state = state ;
		this.lifecycle = lifecycle;
		this.originatorId = originatorId;
		this.recipientId = recipientId;
		this.messageId = messageId;
		this.assignedToRole = assignedToRole;
		this.created = created ;
		this.due = due;
		this.content = content;		
	}

	public Long getId() {
		return id;
	}

	/**
	 * ServiceRequestDAO.create calls this to store the generated key after the insert.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getParentServiceRequestId() {
		return parentServiceRequestId;
	}

	public void setParentServiceRequestId(Long parentservicerequestid) {
		this.parentServiceRequestId = parentservicerequestid;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getLifecycle() {
		return lifecycle;
	}

	public void setLifecycle(Integer lifecycle) {
		this.lifecycle = lifecycle;
	}

	public Long getOriginatorId() {
		return originatorId;
	}

	public void setOriginatorId(Long originatorId) {
		this.originatorId = originatorId;
	}

	public Long getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(Long recipientId) {
		this.recipientId = recipientId;
	}
	
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Long getAssignedToRole() {
		return assignedToRole;
	}

	public void setAssignedToRole(Long assignedToRole) {
		this.assignedToRole = assignedToRole;
	}

	public LocalDateTime getCreated() {
		return created;
	}

	public void setCreated(LocalDateTime created) {
		this.created = created ;
	}
	
	public LocalDateTime getDue() {
		return due;
	}

	public void setDue(LocalDateTime due) {
		this.due = due;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// Prints content and details in full, so the string grows with those fields.
		return "ServiceRequest [id=" + id + ", parentservicerequestid=" + parentServiceRequestId + ", process="
				+ process + ", title=" + title + ", details=" + details + ", state=" + state + ", lifecycle=" + lifecycle + ", originatorid="
				+ originatorId + ", recipientid=" + recipientId + ", messageid=" + messageId + ", assignedtorole=" + assignedToRole + ", created=" + created + ", due=" + due
				+ ", content=" + content + "]";
	}
	
	/**
	 * Hashes every field, including id, so setting the id after insert changes the hash. An
	 * instance placed in a hash-based collection before create can no longer be found there.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(assignedToRole, content, created, details, due, id, lifecycle, messageId, originatorId,
				parentServiceRequestId, process, recipientId, state, title);
	}

	/**
	 * Equal only when every field matches, including id and created. A freshly built DTO therefore
	 * does not equal the row read back until its id and created are set to the same values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes instead of using instanceof means that a subclass instance never
		// equals a plain ServiceRequestDTO.
		if (getClass() != obj.getClass())
			return false;
		ServiceRequestDTO other = (ServiceRequestDTO) obj;
		return Objects.equals(assignedToRole, other.assignedToRole) && Objects.equals(content, other.content)
				&& Objects.equals(created, other.created) && Objects.equals(details, other.details)
				&& Objects.equals(due, other.due) && Objects.equals(id, other.id)
				&& Objects.equals(lifecycle, other.lifecycle) && Objects.equals(messageId, other.messageId)
				&& Objects.equals(originatorId, other.originatorId)
				&& Objects.equals(parentServiceRequestId, other.parentServiceRequestId)
				&& Objects.equals(process, other.process) && Objects.equals(recipientId, other.recipientId)
				&& Objects.equals(state, other.state) && Objects.equals(title, other.title);
	}

}
