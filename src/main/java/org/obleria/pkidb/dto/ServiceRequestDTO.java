/*
 * Mutable bean for one service request. It links a parent request, an originator and a recipient
 * subject, and an assigned role, and it carries a process name, a free-text state, a numeric
 * lifecycle and a content string. The LIFECYCLE_ constants name the values of the lifecycle field.
 * Objects can be built through the no-argument constructor and the setters, or through the
 * all-fields constructor, whose parameter names are declared with @ConstructorProperties. equals
 * and hashCode cover all fourteen fields.
 */
package org.obleria.pkidb.dto;

import java.beans.ConstructorProperties;
import java.time.LocalDateTime;
import java.util.Objects;

public class ServiceRequestDTO {

	private Long id;
	private Long parentServiceRequestId;
	private String process;
	private String title;
	private String details;
	private String state;
	/**
	 * This is a nullable Integer, unlike the int in SubjectDTO, so "not set" stays null instead of
	 * becoming 0. equals and hashCode treat null safely through Objects.
	 */
	private Integer lifecycle;
	private Long originatorId; // = originator subject's id
	private Long recipientId; // = recipient subject's id
	private String messageId;
	private Long assignedToRole; // = ID of the role assigned to the request
	private LocalDateTime created;
	private LocalDateTime due;
	private String content;

	// service request lifecycle/state model

	public final static int LIFECYCLE_CLOSED = 0;
	/**
	 * CLOSED is 0 and the active stages run from 1 to 13. The numbering then jumps to 17, 18 and
	 * 19 for REJECTED, ERROR and COMPLETE, so no request should carry 14, 15 or 16.
	 */
	public final static int LIFECYCLE_NEW = 1;
	public final static int LIFECYCLE_EDIT = 2;
	public final static int LIFECYCLE_SUBMIT = 3;
	public final static int LIFECYCLE_VALIDATE = 4;
	public final static int LIFECYCLE_APPROVE = 5;
	public final static int LIFECYCLE_PRODUCE = 6;
	public final static int LIFECYCLE_DELIVER = 7;
	public final static int LIFECYCLE_ACCEPT = 8;
	public final static int LIFECYCLE_RETURNED = 9;
	public final static int LIFECYCLE_ACTIVATE = 10;
	public final static int LIFECYCLE_INUSE = 11;
	public final static int LIFECYCLE_SUSPENDED = 12;
	public final static int LIFECYCLE_TERMINATED = 13;
	public final static int LIFECYCLE_REJECTED = 17;
	public final static int LIFECYCLE_ERROR = 18;
	public final static int LIFECYCLE_COMPLETE = 19;

	/**
	 * This no-argument constructor is what bean-style mapping uses. All fields start as null.
	 */
	public ServiceRequestDTO() {
		super();
	}

	/**
	 * The names must stay in the same order as the parameters. They also give the second parameter
	 * the property name parentServiceRequestId, because the parameter's own name is spelled in
	 * lower case.
	 */
	@ConstructorProperties({ "id", "parentServiceRequestId", "process", "title", "details", "state", "lifecycle",
			"originatorId", "recipientId", "messageId", "assignedToRole", "created", "due", "content" })
	public ServiceRequestDTO(Long id, Long parentservicerequestid, String process, String title, String details,
			String state, Integer lifecycle, Long originatorId, Long recipientId, String messageId,
			Long assignedToRole, LocalDateTime created, LocalDateTime due, String content) {
		super();
		this.id = id;
		this.parentServiceRequestId = parentservicerequestid;
		this.process = process;
		this.title = title;
		this.details = details;
		this.state = state;
		this.lifecycle = lifecycle;
		this.originatorId = originatorId;
		this.recipientId = recipientId;
		this.messageId = messageId;
		this.assignedToRole = assignedToRole;
		this.created = created;
		this.due = due;
		this.content = content;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentServiceRequestId() {
		return parentServiceRequestId;
	}

	/**
	 * The parameter name is lower case, but it sets the camel-case field. Mapping is keyed on the
	 * getter and setter name, not on this parameter.
	 */
	public void setParentServiceRequestId(Long parentservicerequestid) {
		this.parentServiceRequestId = parentservicerequestid;
	}

	public String getProcess() {
		return this.process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetails() {
		return this.details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getLifecycle() {
		return this.lifecycle;
	}

	public void setLifecycle(Integer lifecycle) {
		this.lifecycle = lifecycle;
	}

	public Long getOriginatorId() {
		return this.originatorId;
	}

	public void setOriginatorId(Long originatorId) {
		this.originatorId = originatorId;
	}

	public Long getRecipientId() {
		return this.recipientId;
	}

	public void setRecipientId(Long recipientId) {
		this.recipientId = recipientId;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Long getAssignedToRole() {
		return this.assignedToRole;
	}

	public void setAssignedToRole(Long assignedToRole) {
		this.assignedToRole = assignedToRole;
	}

	public LocalDateTime getCreated() {
		return this.created;
	}

	public void setCreated(LocalDateTime created) {
		this.created = created;
	}

	public LocalDateTime getDue() {
		return this.due;
	}

	public void setDue(LocalDateTime due) {
		this.due = due;
	}

	public String getContent() {
		// The getter substitutes "{}" while the field itself stays null. A request with null
		// content therefore reads as "{}", yet it is not equal to one whose content was set to
		// "{}", because equals and hashCode use the raw field.
		if (content == null) {
			return "{}";
		}
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// This prints the raw content field, so unset content appears as null, not as the "{}"
		// that getContent returns.
		return "ServiceRequest [id=" + id + ", parentservicerequestid=" + parentServiceRequestId + ", process=" + process
				+ ", title=" + title + ", details=" + details + ", state=" + state + ", lifecycle=" + lifecycle
				+ ", originatorid=" + originatorId + ", recipientid=" + recipientId + ", messageid=" + messageId
				+ ", assignedtorole=" + assignedToRole + ", created=" + created + ", due=" + due + ", content=" + content
				+ "]";
	}

	@Override
	public int hashCode() {
		// Covers the same fields that equals compares, so equal requests always hash alike.
		return Objects.hash(assignedToRole, content, created, details, due, id, lifecycle, messageId, originatorId,
				parentServiceRequestId, process, recipientId, state, title);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceRequestDTO other = (ServiceRequestDTO) obj;
		// Compares every field, including id and the raw content. Two unsaved requests, both with
		// a null id and otherwise the same data, are equal.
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
