/*
 * Checks TokenDAO through one token's life: creation, then updateAfterUpdate changing path,
 * service request and type, then updateMetaData setting where the token was seen and its
 * certificate, and finally updateOnlineStatus by path. Each write that should stamp lastSeen is
 * checked for it.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.TokenDTO;

class TokenDAOTest extends DbTest {

    @Test
    void tokenIsFoundUpdatedAndStampedWhenSeen() {
        TokenDAO dao = handle.attach(TokenDAO.class);
        long subjectId = System.nanoTime();
        TokenDTO token = new TokenDTO(unique("/token"), subjectId, "reader", null, 1L, null, "card", null);
        Long id = dao.create(token);
        assertEquals("card", dao.getToken(id).getHardware());
        assertNull(dao.getToken(id).getLastSeen());

        token.setPath(unique("/token"));
        token.setServiceRequestId(4L);
        token.setType(2L);
        dao.updateAfterUpdate(token);
        // The lookup by the new path must find the same row.
        assertEquals(id, dao.getToken(token.getPath()).getId());

        token.setLastSeenAt("desk");
        token.setCertId(6L);
        dao.updateMetaData(token);
        TokenDTO read = dao.getToken(id);
        assertEquals(List.of("desk", 6L, 2L, 4L), List.of(read.getLastSeenAt(), read.getCertId(), read.getType(), read.getServiceRequestId()));
        // lastSeen was null after create, so updateMetaData must have stamped it.
        assertNotNull(read.getLastSeen());

        // lastSeen is cleared by hand so the next check shows that updateOnlineStatus sets it
        // itself, rather than seeing the value left by updateMetaData.
        handle.execute("UPDATE Token SET lastSeen = NULL WHERE id = ?", id);
        dao.updateOnlineStatus(token.getPath(), 1);
        read = dao.getToken(id);
        assertEquals(1L, read.getOnline());
        assertNotNull(read.getLastSeen());
        assertEquals(List.of(id), dao.getTokenList(subjectId).stream().map(TokenDTO::getId).toList());
    }
}
