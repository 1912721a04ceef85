/*
 * Stores holders, which form a tree through parentId and are also tied to a subject. A holder can
 * be found by id, by subject, or by walking a slash-separated path of names from a root down
 * through its children. Each step of that walk is a separate lookup limited to one
 * certificateType. After creation, the current certificate, signer number and content columns can
 * each be changed on their own.
 */
package org.obleria.pkidb.dao;

import java.util.List;

import org.jdbi.v3.sqlobject.SqlObject;
import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.obleria.pkidb.dto.HolderDTO;

@RegisterBeanMapper(HolderDTO.class)
public interface HolderDAO extends SqlObject {

    @SqlUpdate("INSERT INTO Holder (type, certificateType, parentId, name, subjectId, signerNo, certId, content)" +
            " VALUES(:type, :certificateType, :parentId, :name, :subjectId, :signerNo, :certId, :content)")
    @GetGeneratedKeys("id")
    Long insert(@BindBean HolderDTO holder);

    /**
     * Stores the generated id on the passed DTO and returns that same instance.
     */
    default HolderDTO create(HolderDTO holder){
        Long id = this.insert(holder);
        holder.setId(id);
        return holder;
    }

    @SqlUpdate("UPDATE Holder SET certId = ? WHERE id = ?")
    void updateCurrentCertificate(Long certId, Long id);

    @SqlUpdate("UPDATE Holder SET signerNo = ? WHERE id = ?")
    void updateSignerNo(Long signerNo, Long id);

    @SqlUpdate("UPDATE Holder SET content = ? WHERE id = ?")
    void updateContent(String content, Long id);

    @SqlQuery("SELECT * FROM Holder WHERE subjectId = ?")
    List<HolderDTO> getHolderListBySubject(Long subjectId);

    @SqlQuery("SELECT * FROM Holder WHERE id = ?")
    HolderDTO getHolder(Long id);

    @SqlQuery("SELECT id FROM Holder WHERE certificateType = ? AND parentId IS NULL AND name = ?")
    Long getRootHolderId(int certificateType, String name);

    @SqlQuery("SELECT id FROM Holder WHERE certificateType = ? AND parentId = ? AND name = ?")
    Long getHolderId(int certificateType, Long parentId, String name);

    @SqlQuery("SELECT * FROM Holder WHERE certificateType = ? AND parentId = ? AND subjectId = ?")
    List<Long> getHolderIds(int certificateType, Long parentId, Long subjectId);

    @SqlQuery("SELECT * FROM Holder WHERE subjectId = ? AND type = ?")
    List<HolderDTO> getHolderListBySubjectAndType(Long subjectId, String type);

    /**
     * This overload is chosen when the third argument is a Long subject id rather than a String
     * name. It returns null for no match and the single id for one match, and throws when several
     * holders share the tuple.
     */
    default Long getHolderId(int certificateType, Long parentId, Long subjectId) throws Exception{
        List<Long> ids = getHolderIds(certificateType, parentId, subjectId);
        if(ids.size() > 1){
            throw new Exception("The tuple (certificateType, parentId, subjectId) with values (" + certificateType + ", " + parentId + ", " + subjectId + ") is not unique");
        } else if (ids.size() == 0){
            return null;
        } else {
            return ids.get(0);
        }
    }

    /**
     * Example: "/root/child" loses its first character and splits into ["root", "child"]. The
     * method then finds the root holder named "root" with no parent, and after that the holder
     * named "child" under it. A missing root returns null at once. A missing later step leaves id
     * null, and the SQL comparison parentId = NULL matches no row, so the result stays null.
     */
    default Long determineId(String path, int certificateType) throws Exception {
        Long id;
        String[] elements = path.substring(1).split("/");

        if(path.indexOf("/") == -1){
            throw new Exception("Invalid path argument: " + path);
        } else {
            id = getRootHolderId(certificateType, elements[0]);
            if(id == null){
                return id;
            }
        }

        for (int i = 1; i < elements.length; i++) {
            id = getHolderId(certificateType, id, elements[i]);
        }
        return id;
    }

    @SqlQuery("SELECT count(1) FROM Holder WHERE parentId = ?")
    Long countSubHolder(Long parentId);
}
