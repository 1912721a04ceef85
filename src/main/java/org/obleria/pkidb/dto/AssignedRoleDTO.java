/*
 * Mutable bean that links a subject to a role and also carries a service request id. It only
 * stores values and offers getters, setters and toString.
 */
package org.obleria.pkidb.dto;

/**
 * Bean for one AssignedRole row, the link of a subject to a role, filled and bound by RoleDAO.
 */
public class AssignedRoleDTO {

    private Long id;
    private Long subjectId;
    private Long roleId;
    /**
     * Like the other ids, this is a boxed Long, so it may be null.
     */
    private Long serviceRequestId;

    public AssignedRoleDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Long serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    @Override
    public String toString() {
        // The label reads AssignedRole, without the DTO suffix, and it prints all four ids.
        return "AssignedRole [id=" + id + ", subjectId=" + subjectId + ", roleId=" + roleId
               + ", serviceRequestId=" + serviceRequestId + "]";
    }
}
