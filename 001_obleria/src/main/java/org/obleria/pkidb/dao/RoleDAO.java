/*
 * Maps the Role and AssignedRole tables to bean DTOs through Jdbi SQL objects, so each annotated
 * method runs one statement. A role can be looked up by id or by name, and a subject's grant of a
 * role by the subject and role pair. Both inserts return the id the database generates.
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
        @RegisterBeanMapper(AssignedRoleDTO.class)
})
public interface RoleDAO extends SqlObject {

    @SqlQuery("SELECT * FROM Role WHERE id = ?")
    RoleDTO getRole(long id);

    @SqlQuery("SELECT * FROM Role WHERE name = ?")
    RoleDTO getRole(String name);

    // The two insert overloads are told apart by argument type, and the returned id is not written
    // back into the DTO.
    @SqlUpdate("INSERT INTO Role (name, managingRoleId, requiresApproval)" +
            " VALUES(:name, :managingRoleId, :requiresApproval)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean RoleDTO role);

    @SqlQuery("SELECT * FROM AssignedRole WHERE subjectId = ? AND roleId = ?")
    AssignedRoleDTO getAssignedRole(long subjectId, long roleId);

    @SqlUpdate("INSERT INTO AssignedRole (subjectId, roleId, serviceRequestId)" +
            " VALUES(:subjectId, :roleId, :serviceRequestId)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean AssignedRoleDTO assignedRole);
}
