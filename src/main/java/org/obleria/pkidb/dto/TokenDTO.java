/*
 * Bean for one token row, which Jdbi fills through the setters and reads through the getters when
 * TokenDAO binds its statements. In TokenDAO, lastSeen and online are set only by the timestamped
 * updates rather than by insert. The convenience constructor covers exactly the columns that the
 * insert writes.
 */
package org.obleria.pkidb.dto;

import java.time.LocalDateTime;

public class TokenDTO {

    private Long id;
    private String path;
    private Long subjectId;
    private LocalDateTime lastSeen;
    /**
     * A String kept separate from lastSeen. TokenDAO writes it from this bean property on insert
     * and in updateMetaData.
     */
    private String lastSeenAt;
    /**
     * Read back as a Long, although updateOnlineStatus binds this column from an int parameter
     * rather than from this bean.
     */
    private Long online;
    private Long serviceRequestId;
    /**
     * A Long code here, whereas SubjectDTO keeps its type as a String.
     */
    private Long type;
    private Long managedByRoleId;
    private String hardware;
    private Long certId;

    public TokenDTO() {
    }

    /**
     * Leaves id, lastSeen and online null; TokenDAO.create fills in id after the insert.
     */
    public TokenDTO(String path, Long subjectId, String lastSeenAt, Long serviceRequestId, Long type,
                    Long managedByRoleId, String hardware, Long certId) {
        this.path = path;
        this.subjectId = subjectId;
        this.lastSeenAt = lastSeenAt;
        this.serviceRequestId = serviceRequestId;
        this.type = type;
        this.managedByRoleId = managedByRoleId;
        this.hardware = hardware;
        this.certId = certId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public LocalDateTime getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(LocalDateTime lastSeen) {
        this.lastSeen = lastSeen;
    }

    public Long getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Long serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getManagedByRoleId() {
        return managedByRoleId;
    }

    public void setManagedByRoleId(Long managedByRoleId) {
        this.managedByRoleId = managedByRoleId;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getLastSeenAt() {
        return lastSeenAt;
    }

    public void setLastSeenAt(String lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public Long getOnline() {
        return online;
    }

    public void setOnline(Long online) {
        this.online = online;
    }

    public Long getCertId() {
        return certId;
    }

    public void setCertId(Long certId) {
        this.certId = certId;
    }

    @Override
    public String toString() {
        return "Token [id=" + id + ", path=" + path + ", subjectId=" + subjectId + ", lastSeen=" + lastSeen
               + ", lastSeenAt=" + lastSeenAt + ", online=" + online + ", serviceRequestId=" + serviceRequestId
               + ", type=" + type + ", managedByRoleId=" + managedByRoleId + ", hardware=" + hardware
               + ", certId=" + certId + "]";
    }
}
