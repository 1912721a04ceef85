/*
 * Declares the JDBI SQL-object data access for the Token table. insert binds a TokenDTO's
 * properties to the named parameters and returns the generated id. create calls insert and writes
 * that id back onto the same bean. Rows are read back through the registered bean mapper, either
 * one token by id or all tokens of one subject.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.TokenDTO;

@RegisterBeanMapper(TokenDTO.class)
public interface TokenDAO extends SqlObject {

	@SqlUpdate("INSERT INTO Token (path, subjectId, lastSeenAt, serviceRequestId, type, managedByRoleId, hardware, certId) VALUES(:path, :subjectId, :lastSeenAt, :serviceRequestId, :type, :managedByRoleId, :hardware, :certId)")
	@GetGeneratedKeys("id")
	public Long insert(@BindBean TokenDTO tokenDTO);
	
	/**
	 * Returns the new id and also stores it in the passed token, so the caller's object matches
	 * the database row after the call.
	 */
	default Long create(TokenDTO token) {
		Long id = insert(token);
		token.setId(id);
		return id;
	}

	@SqlQuery("SELECT * FROM Token WHERE id = ?")
	TokenDTO getToken(Long id);


	@SqlQuery("SELECT * FROM Token WHERE subjectId = ?")
	List<TokenDTO> getTokenList(Long subjectId);
	
	/**
	 * Changes only path, serviceRequestId and type. Every other column, such as subjectId,
	 * hardware or certId, keeps its stored value whatever the bean holds.
	 */
	@SqlUpdate("UPDATE Token SET path = :path, serviceRequestId = :serviceRequestId, type = :type WHERE id = :id")
	void updateAfterUpdate(@BindBean TokenDTO tokenDTO);
	
}
