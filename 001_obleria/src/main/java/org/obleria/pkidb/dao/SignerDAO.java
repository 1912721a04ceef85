/*
 * Stores signers that belong to a holder, each with a generated id, and finds them by holder
 * together with a name or a key identifier. New rows go through create, which writes the generated
 * key back into the DTO. A later update, whose WHERE clause uses that id, then hits the same row.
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

    @SqlUpdate("INSERT INTO Signer (holderId, name, keyId, keyDomain, keyblob, content)" +
            " VALUES(:holderId, :name, :keyId, :keyDomain, :keyblob, :content)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean SignerDTO signer);

    /**
     * Changes and returns the same instance that was passed in, not a copy.
     */
    default SignerDTO create(SignerDTO signer){
        Long id = this.insert(signer);
        signer.setId(id);
        return signer;
    }

    /**
     * Every listed column is overwritten from the bean, so fields left null in the DTO are stored
     * as NULL.
     */
    @SqlUpdate("UPDATE Signer SET holderId = :holderId, name = :name, keyId = :keyId, keyDomain = :keyDomain, keyblob = :keyblob, content = :content WHERE id = :id")
    void update(@BindBean SignerDTO signer);

    @SqlQuery("SELECT * FROM Signer WHERE id = ?")
    SignerDTO getSigner(Long id);

    @SqlQuery("SELECT * FROM Signer WHERE holderId = ? AND name = ?")
    SignerDTO getSignerByHolderAndName(Long holderId, String name);

    @SqlQuery("SELECT * FROM Signer WHERE holderId = ? AND keyId = ?")
    SignerDTO getSignerByHolderAndKeyId(Long holderId, byte[] keyId);

    @SqlQuery("SELECT * FROM Signer WHERE holderId = ?")
    List<SignerDTO> getSignerByHolderId(Long holderId);

    @SqlQuery("SELECT count(1) FROM Signer WHERE holderId = ?")
    Long countSigner(Long holderId);
}
