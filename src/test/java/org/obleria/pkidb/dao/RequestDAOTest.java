/*
 * Checks RequestDAO: a request is inserted and read back by id, then its key id and bytes are
 * replaced through update. The lookup by holder and the new key id must return the same row with
 * the new bytes, and an unknown key id must yield null.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.RequestDTO;

class RequestDAOTest extends DbTest {

    @Test
    void requestIsStoredFoundByKeyIdAndUpdated() {
        RequestDAO dao = handle.attach(RequestDAO.class);
        long holderId = System.nanoTime();
        RequestDTO request = new RequestDTO();
        request.setHolderId(holderId);
        request.setKeyId(unique("key").getBytes());
        request.setBytes(new byte[] { 1 });
        // insert returns the generated id, and update needs that id in the bean to address the
        // row.
        request.setId(dao.insert(request));
        assertArrayEquals(new byte[] { 1 }, dao.getRequest(request.getId()).getBytes());

        request.setKeyId(unique("key").getBytes());
        request.setBytes(new byte[] { 2, 3 });
        dao.update(request);
        RequestDTO read = dao.getRequestByKeyId(holderId, request.getKeyId());
        assertEquals(request.getId(), read.getId());
        assertArrayEquals(new byte[] { 2, 3 }, read.getBytes());
        assertNull(dao.getRequestByKeyId(holderId, unique("unknown").getBytes()));
    }
}
