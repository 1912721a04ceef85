/*
 * Checks KeyEscrowDAO: two escrowed keys for one signer are created, the second without export
 * chain or key blob. They are then read back by id, by signer with key id, and as the signer's
 * list in creation order.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.KeyEscrowDTO;

class KeyEscrowDAOTest extends DbTest {

    @Test
    void escrowedKeysAreFoundByIdSignerAndKeyId() {
        KeyEscrowDAO dao = handle.attach(KeyEscrowDAO.class);
        long signerId = System.nanoTime();
        KeyEscrowDTO first = dao.create(new KeyEscrowDTO(null, signerId, unique("key").getBytes(), "first",
                new byte[] { 1 }, new byte[] { 2 }));
        // Each key id is unique to the run, so the lookup by signer and key id can only match this
        // row.
        KeyEscrowDTO second = dao.create(new KeyEscrowDTO(null, signerId, unique("key").getBytes(), "second", null, null));

        KeyEscrowDTO read = dao.getKeyEscrow(first.getId());
        assertEquals("first", read.getName());
        assertArrayEquals(new byte[] { 1 }, read.getExportCertificateChain());
        assertArrayEquals(new byte[] { 2 }, read.getKeyblob());
        assertEquals(second.getId(), dao.getKeyEscrowBySignerAndKeyId(signerId, second.getKeyId()).getId());
        // The nanoTime signer id keeps the list to the two rows made here.
        assertEquals(List.of(first.getId(), second.getId()), dao.getKeyEscrowBySigner(signerId).stream().map(KeyEscrowDTO::getId).toList());
    }
}
