/*
 * Checks SignerDAO: two signers are created for one holder id, each with a unique key id from the
 * signer helper, and the first is updated with a key domain, a key blob and content. The
 * assertions read them back by id, by holder and name, by key id, by holder and key id, as the
 * holder's list in creation order, and as a count.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.SignerDTO;

class SignerDAOTest extends DbTest {

    private static SignerDTO signer(long holderId, String name) {
        SignerDTO signer = new SignerDTO();
        signer.setHolderId(holderId);
        signer.setName(name);
        signer.setKeyId(unique("key").getBytes());
        // create must return the bean with its generated id, which the tests compare against.
        return handle.attach(SignerDAO.class).create(signer);
    }

    @Test
    void signersAreUpdatedFoundAndCountedPerHolder() {
        SignerDAO dao = handle.attach(SignerDAO.class);
        long holderId = System.nanoTime();
        SignerDTO first = signer(holderId, "first");
        SignerDTO second = signer(holderId, "second");
        first.setKeyDomain("domain");
        first.setKeyblob(new byte[] { 9 });
        first.setContent("{}");
        dao.update(first);

        SignerDTO read = dao.getSigner(first.getId());
        assertEquals(List.of("first", "domain", "{}"), List.of(read.getName(), read.getKeyDomain(), read.getContent()));
        assertArrayEquals(new byte[] { 9 }, read.getKeyblob());
        assertEquals(second.getId(), dao.getSignerByHolderAndName(holderId, "second").getId());
        assertEquals(first.getId(), dao.getSignerByKeyId(first.getKeyId()).getId());
        assertEquals(second.getId(), dao.getSignerByHolderAndKeyId(holderId, second.getKeyId()).getId());
        assertEquals(List.of(first.getId(), second.getId()), dao.getSignerByHolderId(holderId).stream().map(SignerDTO::getId).toList());
        // The nanoTime holder id keeps rows from earlier runs out, so exactly the two signers made
        // here are counted.
        assertEquals(2L, dao.countSigner(holderId));
    }
}
