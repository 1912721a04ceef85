/*
 * Carries one service request as a mutable bean with a parent request id, textual process, title,
 * details, state and content, an Integer lifecycle code, originator, recipient and role ids, and
 * created and due timestamps. It can be built empty and filled by setters, or built in one call
 * through the constructor, whose ConstructorProperties annotation names each parameter's bean
 * property in order. The LIFECYCLE_ constants give integer codes for the lifecycle field, but
 * nothing in the class checks that a stored value is one of them.
 */
package org.obleria.paas.pkidb.jdbi.beans;

import java.beans.ConstructorProperties;
import java.time.LocalDateTime;

public class ServiceRequest {
	private Long id;
	private Long parentServiceRequestId;
	private String process;
	private String title;
	private String details;
	private String state;
	/**
	 * Integer rather than int, so an unset lifecycle stays null instead of reading as 0, which is
	 * the value of LIFECYCLE_CLOSED.
	 */
	private Integer lifecycle;
	private Long originatorId;
	private Long recipientId;
	private String messageId;
	private Long assignedToRole;
	private LocalDateTime created;
	private LocalDateTime due;
	private String content;
	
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
	/**
	 * Codes jump from 13 to 17, and 14, 15 and 16 have no constant here, so code that ranges or
	 * switches over these values should not assume they are contiguous.
	 */
	public static final int LIFECYCLE_REJECTED = 17;
	public static final int LIFECYCLE_ERROR = 18;
	public static final int LIFECYCLE_COMPLETE = 19;
	
	/**
	 * Default no-arg public constructor required for Java Beans.
	 *
	 */
	public ServiceRequest() {
		super();
	}
	
	/**
	 * all-arg constructor with ConstructorProperties annotation mapping the 
	 * constructor parameters to the bean's properties.
	 * @param id
	 * @param parentservicerequestid
	 * @param process
	 * @param title
	 * @param details
	 * @param state
	 * @param lifecycle
	 * @param originatorId
	 * @param recipientId
	 * @param messageId
	 * @param assignedToRole
	 * @param created
	 * @param due
	 * @param content
	 */
	@ConstructorProperties(
	{"id", "parentServiceRequestId", "process", "title", "details", "state", 
		"lifecycle","originatorId", "recipientId", "messageId", "assignedToRole", 
		"created", "due", "content"})
	public ServiceRequest(Long id, Long parentservicerequestid, String process, String title, String details,
			String state, Integer lifecycle, Long originatorId, Long recipientId, String messageId, Long assignedToRole,
			LocalDateTime created, LocalDateTime due, String content) {
		// The annotation lists names by position, so its order must match the order of the
		// constructor parameters. The lowercase parameter parentservicerequestid is exposed as the
		// property parentServiceRequestId only through that list, and reordering parameters
		// without updating the list would bind values to the wrong properties.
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
		return id;
	}



	public void setId(Long id) {
		this.id = id;
	}



	public Long getParentServiceRequestId() {
		return parentServiceRequestId;
	}



	/**
	 * Sets the same field as the constructor's parentservicerequestid argument. The lowercase
	 * parameter name has no effect on the property name, which comes from the getter and setter
	 * names.
	 */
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
		this.created = created;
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
		// Labels here use lowercase spellings such as parentservicerequestid, originatorid and
		// messageid rather than the property names, so log searches must match these spellings.
		// Content is printed in full.
		return "ServiceRequest [id=" + id + ", parentservicerequestid=" + parentServiceRequestId + ", process=" + process
				+ ", title=" + title
				+ ", details=" + details + ", state=" + state + ", lifecycle=" + lifecycle + ", originatorid="
				+ originatorId + ", recipientid=" + recipientId + ", messageid=" + messageId + ", assignedtorole="
				+ assignedToRole + ", created=" + created + ", due=" + due + ", content=" + content + "]";
	}

		
}
