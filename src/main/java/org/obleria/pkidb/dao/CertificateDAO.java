/*
 * Persists certificates per holder and finds them by id, key identifier, serial, linking service
 * request, or by stepping through a holder's rows in id order. The only update here changes the
 * status column.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.CertificateDTO;

@RegisterBeanMapper(CertificateDTO.class)
public interface CertificateDAO extends SqlObject {

    @SqlUpdate("INSERT INTO Certificate (holderId, serviceRequestId, expiry, status, revocationDate, invalidityDate, serial, linkDir, keyId, bytes)" +
            " VALUES(:holderId, :serviceRequestId, :expiry, :status, :revocationDate, :invalidityDate, :serial, :linkDir, :keyId, :bytes)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean CertificateDTO cert);

    /**
     * Unlike the create methods of the other DAOs, this one returns the generated id, while also
     * storing it on the passed DTO.
     */
    default Long create(CertificateDTO cert){
        Long id = this.insert(cert);
        cert.setId(id);
        return id;
    }

    @SqlQuery("SELECT * FROM Certificate WHERE id = ?")
    CertificateDTO getCertificate(Long id);

    @SqlQuery("SELECT * FROM Certificate WHERE keyId = ?")
    List<CertificateDTO> getCertificateByKeyId(byte[] keyId);

    @SqlQuery("SELECT * FROM Certificate WHERE holderId = ? and keyId = ?")
    List<CertificateDTO> getCertificateByHolderAndKeyId(Long holderId, byte[] keyId);

    @SqlQuery("SELECT * FROM Certificate WHERE keyId = ? AND serial = ?")
    CertificateDTO getCertificateByKeyIdAndSerial(byte[] keyId, String serial);

    @SqlQuery("SELECT * FROM Certificate WHERE holderId = ? and serial = ? and linkDir = ?")
    CertificateDTO getCertificateBySerial(Long holderId, String serial, int linkDir);

    @SqlQuery("SELECT * FROM Certificate WHERE serviceRequestId = ?")
    List<CertificateDTO> getCertificateByServiceRequestId(Long serviceRequestId);

    /**
     * Passing the id of the previous result returns the holder's row with the next higher id.
     * Repeated calls therefore walk the holder's certificates in ascending id order, one per call.
     */
    @SqlQuery("SELECT * FROM Certificate WHERE holderId = ? and id > ? order by id limit 1")
    CertificateDTO getNextCertificate(Long holderId, Long id);

    /**
     * The parameters are positional: the first fills the SET clause and the second the WHERE id.
     */
    @SqlUpdate("UPDATE Certificate SET status = ? WHERE id = ?")
    void updateStatus(int status, Long id);
}
