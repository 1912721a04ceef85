/*
 * Persists requests tied to a holder and a key identifier, and reads them back by id or by holder
 * plus key identifier.
 */
package org.obleria.pkidb.dao;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.RequestDTO;

@RegisterBeanMapper(RequestDTO.class)
public interface RequestDAO extends SqlObject {

    @SqlUpdate("INSERT INTO Request (holderId, keyId, bytes)" +
            " VALUES(:holderId, :keyId, :bytes)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean RequestDTO request);

    @SqlQuery("SELECT * FROM Request WHERE id = ?")
    RequestDTO getRequest(Long id);

    @SqlQuery("SELECT * FROM Request WHERE holderId = ? AND keyId = ?")
    RequestDTO getRequestByKeyId(Long holderId, byte[] keyId);

    /**
     * Replaces all three data columns of the row whose id is on the bean. The DTO must carry that
     * id, which insert returns but doesn't set.
     */
    @SqlUpdate("UPDATE Request SET holderId = :holderId, keyId = :keyId, bytes = :bytes WHERE id = :id")
    void update(@BindBean RequestDTO request);
}
