/*
 * Mutable bean for one role: an id, a name, the id of a managing role and a flag for whether
 * approval is required.
 */
package org.obleria.pkidb.dto;

/**
 * Bean for one Role row, filled and bound by RoleDAO.
 */
public class RoleDTO {

    private Long id;
    private String name;
    private Long managingRoleId;
    /**
     * Primitive boolean, so it is false until it is set and it can never be null.
     */
    private boolean requiresApproval;

    public RoleDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getManagingRoleId() {
        return managingRoleId;
    }

    public void setManagingRoleId(Long managingRoleId) {
        this.managingRoleId = managingRoleId;
    }

    /**
     * The getter uses the is prefix for a boolean, so bean tooling sees the property as
     * requiresApproval.
     */
    public boolean isRequiresApproval() {
        return requiresApproval;
    }

    public void setRequiresApproval(boolean requiresApproval) {
        this.requiresApproval = requiresApproval;
    }

    @Override
    public String toString() {
        return "Role [id=" + id + ", name=" + name + ", managingRoleId=" + managingRoleId
               + ", requiresApproval=" + requiresApproval + "]";
    }
}
