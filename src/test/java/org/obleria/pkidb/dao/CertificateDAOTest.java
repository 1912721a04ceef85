/*
 * Checks CertificateDAO against the database. Two certificates sharing one holder id and key id
 * are created, the first with every optional column set and the second with several nulls, and the
 * first then has its status changed. The assertions read them back by id, key id, holder, serial
 * and service request. They also walk the holder's certificates with getNextCertificate, which
 * must return the next higher id after the one given and null after the last.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.CertificateDTO;

class CertificateDAOTest extends DbTest {

    @Test
    void certificatesAreFoundByEveryKeyAndWalkedInIdOrder() {
        CertificateDAO dao = handle.attach(CertificateDAO.class);
        // nanoTime gives a holder id unlikely to clash with rows kept from earlier runs; no holder
        // row is created for it, and the service request id is simply the next number.
        long holderId = System.nanoTime();
        long serviceRequestId = holderId + 1;
        byte[] keyId = unique("key").getBytes();
        LocalDateTime revoked = LocalDateTime.of(2026, 1, 2, 3, 4, 5);
        CertificateDTO first = new CertificateDTO(null, holderId, serviceRequestId, 1000L, CertificateDTO.GOOD, revoked,
                null, "01", CertificateDTO.UP, keyId, new byte[] { 1, 2 });
        Long firstId = dao.create(first);
        CertificateDTO second = new CertificateDTO(null, holderId, null, null, CertificateDTO.GOOD, null, null, "02",
                CertificateDTO.DOWN, keyId, null);
        dao.create(second);
        dao.updateStatus(CertificateDTO.KEYCOMPROMISE, firstId);

        CertificateDTO read = dao.getCertificate(firstId);
        // The expected bean takes the new status so that equals compares the whole row, including
        // the write made by updateStatus.
        first.setStatus(CertificateDTO.KEYCOMPROMISE);
        assertEquals(first, read);
        assertArrayEquals(new byte[] { 1, 2 }, read.getBytes());
        List<Long> both = List.of(firstId, second.getId());
        assertEquals(both, dao.getCertificateByKeyId(keyId).stream().map(CertificateDTO::getId).toList());
        assertEquals(both, dao.getCertificateByHolderAndKeyId(holderId, keyId).stream().map(CertificateDTO::getId).toList());
        assertEquals(firstId, dao.getCertificateByKeyIdAndSerial(keyId, "01").getId());
        // The holder and serial match the second certificate, but the third argument must match
        // too, so UP finds nothing for the DOWN certificate.
        assertNull(dao.getCertificateBySerial(holderId, "02", CertificateDTO.UP));
        assertEquals(second.getId(), dao.getCertificateBySerial(holderId, "02", CertificateDTO.DOWN).getId());
        assertEquals(List.of(firstId), dao.getCertificateByServiceRequestId(serviceRequestId).stream().map(CertificateDTO::getId).toList());

        // Starting after 0 returns the lowest id for the holder, which is the first certificate.
        assertEquals(firstId, dao.getNextCertificate(holderId, 0L).getId());
        assertEquals(second.getId(), dao.getNextCertificate(holderId, firstId).getId());
        assertNull(dao.getNextCertificate(holderId, second.getId()));
    }
}
