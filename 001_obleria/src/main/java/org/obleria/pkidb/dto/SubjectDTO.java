/*
 * Mutable bean for one Subject row, filled by SubjectDAO's bean mapper through the no-argument
 * constructor and the setters, and read back through the getters when bound with @BindBean. Its
 * property names match the Subject column names and the named parameters in SubjectDAO's SQL. The
 * string constants are the type labels that SubjectDAO filters on.
 */
package org.obleria.pkidb.dto;

public class SubjectDTO {
    private Long id;
    private String email;
    private String name;
    /**
     * Holds one of the TYPE_ labels below. Lookups in SubjectDAO compare it as an exact string, so
     * "CA" and "ca" are different types.
     */
    private String type;
    /**
     * Primitive int, so a bean made with the no-argument constructor starts at 0, not null.
     */
    private int assuranceLevel;
    private Long managedByRoleId;
    /**
     * Primitive int, so it also defaults to 0 until set.
     */
    private int lifecycle;
    private Long serviceRequestId; // ID of the Service Request this was created from
    private String content;

    /**
     * These are public static but not final, so code anywhere can reassign them, and that would
     * change every later comparison that reads them.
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
     * JDBI's bean mapper needs this no-argument constructor. It builds the object here and then
     * sets each column through its setter.
     */
    public SubjectDTO() {
        super();
    }

    /**
     * The arguments run in the same order as the fields, with id first. Pass null for id when the
     * row has not been inserted yet.
     */
    public SubjectDTO(Long id, String email, String name, String type, int assuranceLevel, Long managedByRoleId,
            int lifecycle, Long serviceRequestId, String content) {
        super();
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
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAssuranceLevel() {
        return this.assuranceLevel;
    }

    public void setAssuranceLevel(int assuranceLevel) {
        this.assuranceLevel = assuranceLevel;
    }

    public Long getManagedByRoleId() {
        return this.managedByRoleId;
    }

    public void setManagedByRoleId(Long managedByRoleId) {
        this.managedByRoleId = managedByRoleId;
    }

    public int getLifecycle() {
        return this.lifecycle;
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
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints content in full, so a large content string makes the log line large too.
        return "Subject [id=" + id + ", email=" + email + ", name=" + name + ", type=" + type + ", assuranceLevel="
                + assuranceLevel + ", managedByRoleId=" + managedByRoleId + ", lifecycle=" + lifecycle + ", serviceRequestId=" + serviceRequestId + ", content=" + content + "]";
    }
}
