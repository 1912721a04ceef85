/*
 * Checks SubjectDAO: two subjects of one run-unique type are created, and the first then gets a
 * new email through update. Lookups by id, by type and name, and by type alone are compared with
 * what was written. Giving only the second subject a role checks that listing by role and type
 * returns just that subject.
 */
package org.obleria.pkidb.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.obleria.pkidb.dto.SubjectDTO;

class SubjectDAOTest extends DbTest {

    @Test
    void subjectsAreCreatedUpdatedAndFoundByIdTypeNameAndRole() {
        SubjectDAO dao = handle.attach(SubjectDAO.class);
        String type = unique("type");
        SubjectDTO subject = new SubjectDTO(null, "a@example.org", unique("a"), type, 2, null,
                SubjectDTO.LIFECYCLE_PUBLIC, null, "{}");
        dao.create(subject);
        // The returned bean carries the generated id used in the list assertions.
        SubjectDTO other = dao.create(new SubjectDTO(null, null, unique("b"), type, 0, null, 0, null, null));
        subject.setEmail("b@example.org");
        dao.update(subject);

        SubjectDTO read = dao.getSubject(subject.getId());
        assertEquals(List.of("b@example.org", 2, SubjectDTO.LIFECYCLE_PUBLIC),
                List.of(read.getEmail(), read.getAssuranceLevel(), read.getLifecycle()));
        assertEquals(subject.getId(), dao.getSubject(type, subject.getName()).getId());
        // An unknown name within the type yields null, not an exception.
        assertNull(dao.getSubject(type, unique("none")));
        // The unique type limits the list to these two subjects, in creation order.
        assertEquals(List.of(subject.getId(), other.getId()), dao.listSubjects(type).stream().map(SubjectDTO::getId).toList());

        String roleName = unique("role");
        role(roleName, other.getId());
        List<SubjectDTO> byRole = dao.listSubjects(roleName, type);
        assertEquals(1, byRole.size());
        assertEquals(List.of(other.getId(), other.getName()), List.of(byRole.get(0).getId(), byRole.get(0).getName()));
    }
}
