/*
 * Persists and looks up signer records through Jdbi SQL object methods, and rows are mapped onto
 * SignerDTO by matching column names to bean properties. A signer is saved with create, which
 * stores the generated id on the DTO. A later update matches rows by that id, so it can then
 * target the signer.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.SignerDTO;

@RegisterBeanMapper(SignerDTO.class)
public interface SignerDAO extends SqlObject {

    @SqlUpdate("INSERT INTO Signer (holderId, name, keyId, keyDomain, keyblob, content) "
            + "VALUES(:holderId, :name, :keyId, :keyDomain, :keyblob, :content)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean SignerDTO signer);

    default SignerDTO create(SignerDTO signer) {
        Long id = insert(signer);
        signer.setId(id);
        return signer;
    }

    /**
     * Rewrites every column except id from the bean's getters, so any property left null on the
     * DTO is written as NULL.
     */
    @SqlUpdate("UPDATE Signer SET holderId = :holderId, name = :name, keyId = :keyId, keyDomain = :keyDomain, "
            + "keyblob = :keyblob, content = :content WHERE id = :id")
    void update(@BindBean SignerDTO signer);

    @SqlQuery("SELECT * FROM Signer WHERE id = ?")
    SignerDTO getSigner(Long id);

    @SqlQuery("SELECT * FROM Signer WHERE holderId = ? AND name = ?")
    SignerDTO getSignerByHolderAndName(Long holderId, String name);

    @SqlQuery("SELECT * FROM Signer WHERE keyId = ?")
    SignerDTO getSignerByKeyId(byte[] keyId);

    @SqlQuery("SELECT * FROM Signer WHERE holderId = ? AND keyId = ?")
    SignerDTO getSignerByHolderAndKeyId(Long holderId, byte[] keyId);

    @SqlQuery("SELECT * FROM Signer WHERE holderId = ?")
    List<SignerDTO> getSignerByHolderId(Long holderId);

    /**
     * count(1) counts the holder's rows, and the result is zero rather than null when the holder
     * has none.
     */
    @SqlQuery("SELECT count(1) FROM Signer WHERE holderId = ?")
    Long countSigner(Long holderId);
}
