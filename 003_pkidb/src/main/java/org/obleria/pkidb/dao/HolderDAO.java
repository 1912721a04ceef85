/*
 * Stores and looks up holder rows through Jdbi SQL Object statements, mapping results onto
 * HolderDTO beans by column name. Holders form a tree for each certificate type: a root has a NULL
 * parentId, and each child points at its parent's id. determineId walks a slash path by chaining
 * the root lookup with one child lookup per level.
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
	@SqlUpdate("INSERT INTO Holder (type, certificateType, parentId, name, subjectId, signerNo, certId, content) VALUES("
			+ ":type, :certificateType, :parentId, :name, :subjectId, :signerNo, :certId, :content"
			+ ")")
	@GetGeneratedKeys({"id"})
	Long insert(@BindBean HolderDTO holder);
	
	/**
	 * Writes the row, then stores the generated key on the same object and returns it, so the
	 * caller's DTO is changed in place.
	 */
	default HolderDTO create(HolderDTO holder) {
		Long id = insert(holder) ;
		holder.setId(id) ;
		return holder ;
	}
	
	@SqlUpdate("UPDATE Holder SET certId = ? WHERE id = ?")
	void updateCurrentCertificate(Long certId, Long id) ;
	
	@SqlUpdate("UPDATE Holder SET signerNo = ? WHERE id = ?")
	void updateSignerNo(Long signerNo, Long id) ;
	
	@SqlQuery("SELECT * FROM Holder WHERE subjectId = ?")
	List<HolderDTO> getHolderListBySubject(Long subjectId) ;
	
	@SqlQuery("SELECT * FROM Holder WHERE id = ?")	
	HolderDTO getHolder(Long id) ;
	
	/**
	 * Root holders are the rows with a NULL parentId. When no name matches, the plain Long return
	 * type yields null rather than an exception.
	 */
	@SqlQuery("SELECT id FROM Holder WHERE certificateType = ? AND parentId IS NULL AND name = ?")	
	Long getRootHolderId(int certificateType, String name) ;
	
	@SqlQuery("SELECT id FROM Holder WHERE certificateType = ? AND parentId = ? AND name = ?")	
	Long getHolderId(int certificateType, Long parentId, String name) ;
	
	@SqlQuery("SELECT * FROM Holder WHERE certificateType = ? AND parentId = ? AND subjectId = ?")
	List<Long> getHolderIds(int certificateType, Long parentId, Long subjectId) ;
	
	@SqlQuery("SELECT * FROM Holder WHERE subjectId = ? AND type = ?")
	List<HolderDTO> getHolderListBySubjectAndType(Long subjectId, String type) ;
	
	/**
	 * Returns null for no match and the id for exactly one match. Two or more matches throw, so
	 * callers get at most one holder per certificate type, parent and subject.
	 */
	default Long getHolderId(int certificateType, Long parentId, Long subjectId) throws Exception {
		List<Long> ids = getHolderIds(certificateType, parentId, subjectId) ;
		if(ids.size()>1) {
			throw new Exception("The tuple (certificateType, parentId, subjectId) with values (" + certificateType + ", " + parentId + ", " + subjectId + ") is not unique") ;
		}
		if(ids.size()==0) {
			return null ;
		} else {
			return ids.get(0) ;
		}
	}
	
	// Resolves a path like "/root/child/..." by walking the holder names from the root down
	default Long determineId(String path, int certificateType) throws Exception {
		// Drops the first character, the expected leading slash, so "/ca/sub" splits into ["ca",
		// "sub"].
		String[] elements = path.substring(1).split("/") ;
		if(path.indexOf("/")==-1) {
			throw new Exception("Invalid path argument: " + path) ;
		}
		Long id = getRootHolderId(certificateType, elements[0]) ;
		if(id==null) {
			return id ;
		} else {
			// Each level looks up a child of the previous id, so the root id of "ca" becomes the
			// parent for "sub". Once a level finds nothing, id is null, and "parentId = NULL"
			// matches no row in SQL, so the result stays null.
			for(int i=1;i<elements.length;i++) {
				id = getHolderId(certificateType, id, elements[i]) ;
			}
			return id ;
		}
	}
	
	@SqlQuery("SELECT count(1) FROM Holder WHERE parentId = ?")
	Long countSubHolder(Long parentId) ;
}
