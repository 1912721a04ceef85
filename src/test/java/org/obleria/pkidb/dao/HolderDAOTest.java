/*
 * Tests HolderDAO on a small tree of holders: a root CA, a SubCA under it and two end entities
 * under that, all of one certificate type. Only the root gets a run-unique name, because child
 * names need only differ under their parent. Lookups are checked by subject, by type and parent
 * with a name or a subject, and by slash-separated path through determineId. That method must
 * return null when any part of the path is unknown and throw when the path lacks a leading slash.
 * Two holders with the same subject under one parent make getHolderId throw with a fixed message.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.HolderDTO;

class HolderDAOTest extends DbTest {

    /**
     * One certificate type is used both when creating holders and in every lookup, so all holders
     * of these tests fall under the same type.
     */
    private static final int TYPE = 3;

    private static HolderDTO holder(String type, Long parentId, String name, Long subjectId) {
        HolderDTO holder = new HolderDTO();
        holder.setType(type);
        holder.setCertificateType(TYPE);
        holder.setParentId(parentId);
        holder.setName(name);
        holder.setSubjectId(subjectId);
        // The tests read getId() from the returned bean, so create must return it with the
        // generated id filled in.
        return handle.attach(HolderDAO.class).create(holder);
    }

    @Test
    void holdersAreUpdatedAndFoundBySubjectAndAlongTheirPath() throws Exception {
        HolderDAO dao = handle.attach(HolderDAO.class);
        long subjectId = System.nanoTime();
        HolderDTO root = holder("CA", null, unique("root"), subjectId);
        HolderDTO sub = holder("SubCA", root.getId(), "sub", subjectId);
        HolderDTO leaf = holder("EE", sub.getId(), "leaf", null);
        holder("EE", sub.getId(), "other", null);
        dao.updateCurrentCertificate(5L, leaf.getId());
        dao.updateSignerNo(6L, leaf.getId());
        dao.updateContent("{}", leaf.getId());

        HolderDTO read = dao.getHolder(leaf.getId());
        assertEquals(List.of(5L, 6L, "{}", sub.getId(), "leaf"),
                List.of(read.getCertId(), read.getSignerNo(), read.getContent(), read.getParentId(), read.getName()));
        // Only root and sub carry the subject; leaf and other have none, so two ids come back in
        // creation order.
        assertEquals(List.of(root.getId(), sub.getId()), dao.getHolderListBySubject(subjectId).stream().map(HolderDTO::getId).toList());
        assertEquals(List.of(sub.getId()), dao.getHolderListBySubjectAndType(subjectId, "SubCA").stream().map(HolderDTO::getId).toList());
        assertEquals(root.getId(), dao.getRootHolderId(TYPE, root.getName()));
        assertEquals(sub.getId(), dao.getHolderId(TYPE, root.getId(), "sub"));
        assertEquals(sub.getId(), dao.getHolderId(TYPE, root.getId(), subjectId));
        // The path is the root name followed by child names, each after a slash; the sibling named
        // other must not be chosen, because the last part selects leaf by name.
        assertEquals(leaf.getId(), dao.determineId("/" + root.getName() + "/sub/leaf", TYPE));
        // Counts the direct children of sub: leaf and other.
        assertEquals(2L, dao.countSubHolder(sub.getId()));
    }

    @Test
    void pathLookupEndsInNullForUnknownNamesAndRefusesPathsWithoutSlash() throws Exception {
        HolderDAO dao = handle.attach(HolderDAO.class);
        HolderDTO root = holder("CA", null, unique("root"), null);
        assertNull(dao.determineId("/" + unique("unknown") + "/sub", TYPE));
        assertNull(dao.determineId("/" + root.getName() + "/missing/leaf", TYPE));
        assertEquals(root.getId(), dao.determineId("/" + root.getName(), TYPE));
        // A path without a leading slash must throw rather than return null.
        assertThrows(Exception.class, () -> dao.determineId(root.getName(), TYPE));
    }

    @Test
    void subjectLookupReturnsNullForNoneAndThrowsWhenNotUnique() throws Exception {
        HolderDAO dao = handle.attach(HolderDAO.class);
        HolderDTO root = holder("CA", null, unique("root"), null);
        long subjectId = System.nanoTime();
        assertNull(dao.getHolderId(TYPE, root.getId(), subjectId));
        holder("EE", root.getId(), "a", subjectId);
        holder("EE", root.getId(), "b", subjectId);
        Exception e = assertThrows(Exception.class, () -> dao.getHolderId(TYPE, root.getId(), subjectId));
        // The message names the three lookup columns and their values, in the order type, parent
        // id, subject id.
        assertEquals("The tuple (certificateType, parentId, subjectId) with values (" + TYPE + ", " + root.getId()
                + ", " + subjectId + ") is not unique", e.getMessage());
    }
}
