/*
 * Mutable bean for one holder. It carries the holder's own id, a parent holder id, a subject id, a
 * signer number, a certificate id, a type string, a name, a certificate type number and free
 * content. It holds data only, with getters, setters and toString.
 */
package org.obleria.pkidb.dto;

/**
 * Bean for one Holder row, filled and bound by HolderDAO; a holder without parentId is a root.
 */
public class HolderDTO {

    private Long id;
    private String type;
    /**
     * This is a primitive int, unlike the boxed ids, so it can never be null. A freshly
     * constructed bean reports 0 here.
     */
    private int certificateType;
    private Long parentId;
    private String name;
    /**
     * subjectId, signerNo and certId are boxed Long values, so each one stays null until it is
     * set.
     */
    private Long subjectId;
    private Long signerNo;
    private Long certId;
    /**
     * Free text kept as given; the bean applies no format or length rule to it.
     */
    private String content;

    public HolderDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public Long getSignerNo() {
        return signerNo;
    }

    public void setSignerNo(Long signerNo) {
        this.signerNo = signerNo;
    }

    public Long getCertId() {
        return certId;
    }

    public void setCertId(Long certId) {
        this.certId = certId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints every field, so content appears in full; the label is Holder, without the DTO
        // suffix.
        return "Holder [id=" + id + ", type=" + type + ", certificateType=" + certificateType
               + ", parentId=" + parentId + ", name=" + name + ", subjectId=" + subjectId
               + ", signerNo=" + signerNo + ", certId=" + certId + ", content=" + content + "]";
    }
}
