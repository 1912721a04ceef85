/*
 * Mutable bean for one lifecycle history entry of a service request. It records which request the
 * entry belongs to, the lifecycle number and state text reached, who handled it as a subject id
 * and a role id, and free content. ServiceRequestDAO.addLifeCycleTransition writes these rows, and
 * listServiceRequestStates reads them back into this bean by matching column names.
 */
package org.obleria.pkidb.dto;

/**
 * Bean for one ServiceRequestState row, a step in a service request's lifecycle history.
 */
public class ServiceRequestStateDTO {

    private Long id;
    private Long serviceRequestId;
    /**
     * Boxed Integer rather than int, so an entry without a lifecycle value can be held as null.
     */
    private Integer lifecycle;
    private String state;
    private Long caseHandlerId;
    /**
     * Holds a role id, not a role name. The org.obleria.pkidb DAO copies the request's
     * assignedToRole into it; the paas DAO's insert does not set this column.
     */
    private Long caseHandlerRole;
    private String content;

    public ServiceRequestStateDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Long serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public Integer getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Integer lifecycle) {
        this.lifecycle = lifecycle;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getCaseHandlerId() {
        return caseHandlerId;
    }

    public void setCaseHandlerId(Long caseHandlerId) {
        this.caseHandlerId = caseHandlerId;
    }

    public Long getCaseHandlerRole() {
        return caseHandlerRole;
    }

    public void setCaseHandlerRole(Long caseHandlerRole) {
        this.caseHandlerRole = caseHandlerRole;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ServiceRequestState [id=" + id + ", serviceRequestId=" + serviceRequestId
               + ", lifecycle=" + lifecycle + ", state=" + state
               + ", caseHandlerId=" + caseHandlerId + ", caseHandlerRole=" + caseHandlerRole
               + ", content=" + content + "]";
    }
}
