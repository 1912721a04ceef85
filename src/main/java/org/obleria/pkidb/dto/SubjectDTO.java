/*
 * Bean for one subject record, whose fields are set either through the no-argument constructor and
 * setters or all at once through the full constructor. The class also holds the known string
 * values for type and the integer codes for lifecycle, which callers compare against the type and
 * lifecycle fields.
 */
package org.obleria.pkidb.dto;

public class SubjectDTO {

    private Long id;
    private String email;
    private String name;
    private String type;
    /**
     * Primitive int, so a subject built with the no-argument constructor starts at 0 rather than
     * null.
     */
    private int assuranceLevel;
    private Long managedByRoleId;
    /**
     * Also a primitive int, and its default of 0 equals LIFECYCLE_PRIVATE, so a new no-argument
     * instance reads as private until set.
     */
    private int lifecycle;
    private Long serviceRequestId;
    private String content;

    /**
     * Candidate values for the type field; nothing in this class checks that type holds one of
     * them.
     */
    public static String TYPE_PERSON = "Person";
    public static String TYPE_SYSTEM = "System";
    public static String TYPE_TRUST_CENTER = "TrustCenter";
    public static String TYPE_GROUP_MANAGER = "GroupManager";
    public static String TYPE_CA = "CA";
    public static String TYPE_ROOT_CA = "X509RootCA";
    public static String TYPE_SCHEME_ROOT_CA = "SchemeRootCA";
    public static String TYPE_DEVICE_ISSUER = "DeviceIssuer";

    /**
     * Integer codes for lifecycle, running from 0 through 3; setLifecycle does not check its
     * argument against them.
     */
    public static int LIFECYCLE_PRIVATE = 0;
    public static int LIFECYCLE_PUBLIC = 1;
    public static int LIFECYCLE_SUSPENDED = 2;
    public static int LIFECYCLE_TERMINATED = 3;

    public SubjectDTO() {
    }

    /**
     * Unlike the no-argument form, this sets id as well, so a stored subject can be rebuilt in one
     * call.
     */
    public SubjectDTO(Long id, String email, String name, String type, int assuranceLevel,
                      Long managedByRoleId, int lifecycle, Long serviceRequestId, String content) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.type = type;
        this.assuranceLevel = assuranceLevel;
        this.managedByRoleId = managedByRoleId;
        this.lifecycle = lifecycle;
        this.serviceRequestId = serviceRequestId;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAssuranceLevel() {
        return assuranceLevel;
    }

    public void setAssuranceLevel(int assuranceLevel) {
        this.assuranceLevel = assuranceLevel;
    }

    public Long getManagedByRoleId() {
        return managedByRoleId;
    }

    public void setManagedByRoleId(Long managedByRoleId) {
        this.managedByRoleId = managedByRoleId;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Long getServiceRequestId() {
        return serviceRequestId;
    }

    public void setServiceRequestId(Long serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints every field, content included in full, so a large content value makes the string
        // long.
        return "Subject [id=" + id + ", email=" + email + ", name=" + name + ", type=" + type
               + ", assuranceLevel=" + assuranceLevel + ", managedByRoleId=" + managedByRoleId
               + ", lifecycle=" + lifecycle + ", serviceRequestId=" + serviceRequestId
               + ", content=" + content + "]";
    }
}
