/*
 * Stores and reads escrowed key records through Jdbi SQL object methods, and rows are mapped onto
 * KeyEscrowDTO by matching column names to bean properties. Callers normally go through create,
 * which runs insert and then writes the database-generated id back into the same DTO.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.KeyEscrowDTO;

@RegisterBeanMapper(KeyEscrowDTO.class)
public interface KeyEscrowDAO extends SqlObject {

    @SqlUpdate("INSERT INTO KeyEscrow (signerId, keyId, name, exportCertificateChain, keyblob) "
            + "VALUES(:signerId, :keyId, :name, :exportCertificateChain, :keyblob)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean KeyEscrowDTO key);

    /**
     * Returns the same instance it was given, now carrying its new id.
     */
    default KeyEscrowDTO create(KeyEscrowDTO key) {
        Long id = insert(key);
        key.setId(id);
        return key;
    }

    @SqlQuery("SELECT * FROM KeyEscrow WHERE id = ?")
    KeyEscrowDTO getKeyEscrow(Long id);

    /**
     * Parameters bind by position, so signerId must come before keyId.
     */
    @SqlQuery("SELECT * FROM KeyEscrow WHERE signerId = ? AND keyId = ?")
    KeyEscrowDTO getKeyEscrowBySignerAndKeyId(Long signerId, byte[] keyId);

    @SqlQuery("SELECT * FROM KeyEscrow WHERE signerId = ?")
    List<KeyEscrowDTO> getKeyEscrowBySigner(Long signerId);
}
