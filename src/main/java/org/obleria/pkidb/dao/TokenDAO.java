/*
 * Stores tokens and keeps their status current through Jdbi SQL object methods, and rows are
 * mapped onto TokenDTO by property name. After create inserts a token and stores its id, later
 * writes match either by id (updateAfterUpdate) or by path (updateMetaData, updateOnlineStatus).
 * Path is therefore what ties status reports to a row.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.Bind;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.customizer.Timestamped;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.TokenDTO;

@RegisterBeanMapper(TokenDTO.class)
public interface TokenDAO extends SqlObject {

    @SqlUpdate("INSERT INTO Token (path, subjectId, lastSeenAt, serviceRequestId, type, managedByRoleId, "
            + "hardware, certId) "
            + "VALUES(:path, :subjectId, :lastSeenAt, :serviceRequestId, :type, :managedByRoleId, :hardware, :certId)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean TokenDTO token);

    /**
     * Returns the generated id rather than the DTO, although the DTO is also updated with it.
     */
    default Long create(TokenDTO token) {
        Long id = insert(token);
        token.setId(id);
        return id;
    }

    @SqlQuery("SELECT * FROM Token WHERE id = ?")
    TokenDTO getToken(Long id);

    @SqlQuery("SELECT * FROM Token WHERE path = ?")
    TokenDTO getToken(String path);

    @SqlQuery("SELECT * FROM Token WHERE subjectId = ?")
    List<TokenDTO> getTokenList(Long subjectId);

    @SqlUpdate("UPDATE Token SET path = :path, serviceRequestId = :serviceRequestId, type = :type WHERE id = :id")
    void updateAfterUpdate(@BindBean TokenDTO token);

    @SqlUpdate("UPDATE Token SET lastSeen = :now, lastSeenAt = :lastSeenAt, type = :type, certId = :certId WHERE path = :path")
    @Timestamped
    void updateMetaData(@BindBean TokenDTO token);

    @SqlUpdate("UPDATE Token SET lastSeen = :now, online = :online WHERE path = :path")
    @Timestamped
    void updateOnlineStatus(@Bind("path") String path, @Bind("online") int online);
}
