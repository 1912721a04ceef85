/*
 * Reads and writes roles, and the rows that assign a role to a subject, using Jdbi SQL object
 * statements whose results are mapped onto RoleDTO or AssignedRoleDTO by property name. Both
 * inserts return the generated id. Unlike the create helpers in the other DAOs here, they leave it
 * to the caller to set that id on the DTO.
 */
package org.obleria.pkidb.dao;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.config.RegisterBeanMappers;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.AssignedRoleDTO;
import org.obleria.pkidb.dto.RoleDTO;

@RegisterBeanMappers({
    @RegisterBeanMapper(RoleDTO.class),
    @RegisterBeanMapper(AssignedRoleDTO.class),
})
public interface RoleDAO extends SqlObject {

    @SqlQuery("SELECT * FROM Role WHERE id = ?")
    RoleDTO getRole(long id);

    @SqlQuery("SELECT * FROM Role WHERE name = ?")
    RoleDTO getRole(String name);

    @SqlUpdate("INSERT INTO Role (name, managingRoleId, requiresApproval) "
            + "VALUES(:name, :managingRoleId, :requiresApproval)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean RoleDTO role);

    // Parameters bind by position, so the new managing role id comes first and the id of the role
    // being changed comes second.
    @SqlUpdate("UPDATE Role SET managingRoleId = ? WHERE id = ?")
    void updateManagingRoleId(Long managingRoleId, Long id);

    @SqlQuery("SELECT * FROM AssignedRole WHERE subjectId = ? AND roleId = ?")
    AssignedRoleDTO getAssignedRole(long subjectId, long roleId);

    @SqlUpdate("INSERT INTO AssignedRole (subjectId, roleId, serviceRequestId) "
            + "VALUES(:subjectId, :roleId, :serviceRequestId)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean AssignedRoleDTO assignedRole);
}
