/*
 * Declares the JDBI SQL-object data access for the Subject table. It maps result columns onto
 * SubjectDTO by property name. create inserts a subject and fills in its generated id, and update
 * writes every column back by id. The lookups read by id, by type and name, or by type alone. The
 * two-argument listSubjects takes the role name first and the type second, and joins through
 * AssignedRole and Role.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.SubjectDTO;

@RegisterBeanMapper(SubjectDTO.class)
public interface SubjectDAO extends SqlObject {

	@SqlUpdate("INSERT INTO Subject (email, name, type, assuranceLevel, managedByRoleId, lifecycle, serviceRequestId, content) VALUES (:email, :name, :type, :assuranceLevel, :managedByRoleId, :lifecycle, :serviceRequestId, :content)")
	@GetGeneratedKeys("id") //column name of primary key
	Long insert(@BindBean SubjectDTO subject);

	/**
	 * Unlike TokenDAO.create, this returns the same subject object, now carrying the generated id,
	 * so callers can chain on the result.
	 */
	default SubjectDTO create(SubjectDTO subject) {
		Long id = insert(subject);
		subject.setId(id);
		return subject;
	}

	/**
	 * Overwrites every column with the bean's current values, so the bean must be fully loaded
	 * first or the unset fields are written as null or 0. A null id matches no row in SQL, and the
	 * call then changes nothing.
	 */
	@SqlUpdate("UPDATE Subject SET email = :email, name = :name, type = :type,"
			+ " assuranceLevel = :assuranceLevel, managedByRoleId = :managedByRoleId,"
			+ " lifecycle = :lifecycle, serviceRequestId = :serviceRequestId, content = :content"
			+ " WHERE id = :id")
	void update(@BindBean SubjectDTO subject);

	/**
	 * Takes a primitive long, so the caller cannot pass a null id.
	 */
	@SqlQuery("SELECT * FROM Subject WHERE id = ?")
	SubjectDTO getSubject(long id);
	
	/**
	 * The positional parameters follow the declared order, type first and then name.
	 */
	@SqlQuery("SELECT * FROM Subject WHERE type = ? AND name = ?")
	SubjectDTO getSubject(String type, String name);

	@SqlQuery("SELECT * FROM Subject WHERE type = ?")
	List<SubjectDTO> listSubjects(String type);

	// Subjects of the given type that have the named role assigned; subject columns are prefixed with "s_"
	@RegisterBeanMapper(value = SubjectDTO.class, prefix = "s")
	@SqlQuery("SELECT s.id s_id, s.email s_email, s.name s_name, s.type s_type, s.assuranceLevel s_assuranceLevel,"
			+ " s.managedByRoleId s_managedByRoleId, s.lifecycle s_lifecycle,"
			+ " s.serviceRequestId s_serviceRequestId, s.content s_content,"
			+ " ar.subjectId, ar.roleId,"
			+ " r.id, r.name"
			+ " FROM Subject s"
			+ " JOIN AssignedRole ar on s.id = ar.subjectId"
			+ " JOIN Role r on r.id = ar.roleId"
			+ " WHERE r.name = ? AND s.type = ?")
	List<SubjectDTO> listSubjects(String roleName, String type);
}
