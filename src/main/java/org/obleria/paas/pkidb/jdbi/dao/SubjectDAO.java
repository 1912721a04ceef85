/*
 * Reads and writes rows of the Subject table through Jdbi SQL-object methods, mapping result rows
 * to Subject beans by column name. Lookups by id, by type and name, by type alone, or by role name
 * and type each return a list, which is empty when no row matches. The role lookup joins Subject
 * through AssignedRole to Role and relies on column aliases to keep Subject fields apart from the
 * joined ones.
 */
package org.obleria.paas.pkidb.jdbi.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.paas.pkidb.jdbi.beans.Subject;

/**
 * Every query in this interface maps rows with this Subject bean mapper unless a method registers
 * its own.
 */
@RegisterBeanMapper(Subject.class)
public interface SubjectDAO extends SqlObject {
    
    /**
     * Binds each named parameter to the Subject bean property of the same name and returns the
     * generated id column; the id is not written back into the passed Subject.
     */
    @SqlUpdate("INSERT INTO Subject (email, name, type, assuranceLevel, "
            + "managedByRoleId, lifecycle, serviceRequestId, content) "
            + "VALUES (:email, :name, :type, :assuranceLevel, :managedByRoleId, "
            + ":lifecycle, :serviceRequestId, :content)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean Subject subject);
    
    /**
     * Returns a list, not a single Subject, so a missing id gives an empty list rather than null.
     */
    @SqlQuery("SELECT * FROM Subject WHERE id = ?")
    List<Subject> getSubject(long id);
    
    
    /**
     * Search a {@link Subject} identified by its type and its name
     */
    @SqlQuery("SELECT * FROM Subject WHERE type = ? AND name = ?")
    List<Subject> getSubject(String type, String name);
    
    
    /**
     * Returns every Subject row with no filter.
     */
    @SqlQuery("SELECT * FROM Subject")
    List<Subject> listSubjects();
    
    /**
     * Takes only the type, unlike the two-argument overload below, whose first argument is the
     * role name.
     */
    @SqlQuery("SELECT * FROM Subject WHERE type = ?")
    List<Subject> listSubjects(String type);
    
    
    /**
     * This query can be used to get Subjects for which the roleName and
     * the type are fixed.
     */
    @SqlQuery("SELECT s.id s_id, s.email s_email, s.name s_name, s.type s_type, "
            + "s.assuranceLevel s_assuranceLevel, s.managedByRoleId s_managedByRoleId, "
            + "s.lifecycle s_lifecycle, s.serviceRequestId s_serviceRequestId, s.content s_content, "
            + "ar.subjectId, ar.roleId, r.id, r.name "
            + "FROM Subject s JOIN AssignedRole ar on s.id = ar.subjectId JOIN Role "
            + "r on r.id = ar.roleId "
            + "WHERE r.name = ? AND s.type = ?")
    @RegisterBeanMapper(value = Subject.class, prefix = "s")
    List<Subject> listSubjects(String roleName, String type);
}
