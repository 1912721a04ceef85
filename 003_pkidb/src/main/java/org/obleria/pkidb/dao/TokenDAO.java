/*
 * Inserts and reads Token rows through Jdbi SQL Object statements, mapping results onto TokenDTO
 * beans.
 */
package org.obleria.pkidb.dao;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.TokenDTO;

@RegisterBeanMapper(TokenDTO.class)
public interface TokenDAO extends SqlObject {
	@SqlUpdate("INSERT INTO Token (path, subjectId, lastSeenAt, serviceRequestId, type, managedByRoleId, hardware, certId) VALUES("
			+ ":path, :subjectId, :lastSeenAt, :serviceRequestId, :type, :managedByRoleId, :hardware, :certId" + ")")
	@GetGeneratedKeys({ "id" })
	Long insert(@BindBean TokenDTO token);
	
	/**
	 * Returns the new key instead of the DTO, unlike the holder and service request create
	 * methods, though the DTO also receives the key.
	 */
	default Long create(TokenDTO token) {
		Long id = insert(token) ;
		token.setId(id) ;
		return id ;
	}
	
	@SqlQuery("SELECT * FROM Token WHERE id = ?")
	TokenDTO getToken(Long id);
}
