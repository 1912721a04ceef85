/*
 * Holds one subject record as a mutable bean: id, email, name, a free-text type, assurance level,
 * managing role id, lifecycle code, linked service request id and content. It is built either
 * empty and then filled through setters, or all at once through the constructor. No value is
 * validated, and the TYPE_ strings list known values for the type field.
 */
package org.obleria.paas.pkidb.jdbi.beans;

public class Subject {
	private Long id;
	private String email;
	private String name;
	private String type;
	/**
	 * assuranceLevel and lifecycle are int, so a bean made with the no-arg constructor holds 0 for
	 * both, unlike the Long ids, which stay null.
	 */
	private int assuranceLevel;
	private Long managedByRoleId;
	private int lifecycle;
	private Long serviceRequestId;
	private String content;

	/**
	 * These are plain String values, so compare them with equals against getType() rather than ==,
	 * because a type set from elsewhere may be a different String object with the same text.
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
	 * Default no-arg public constructor required for Java Beans.
	 *
	 */
	public Subject() {
		super();
	}

	/**
	 * all-arg constructor
	 * @param id
	 * @param email
	 * @param name
	 * @param type
	 * @param assuranceLevel
	 * @param managedByRoleId
	 * @param lifecycle
	 * @param serviceRequestId
	 * @param content
	 */
	public Subject(Long id, String email, String name, String type, int assuranceLevel, Long managedByRoleId,
			int lifecycle, Long serviceRequestId, String content) {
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
		// Every field is printed, including email and content, so this string exposes them
		// wherever it is logged.
		return "Subject [id=" + id + ", email=" + email + ", name=" + name + ", type=" + type + ", assuranceLevel="
				+ assuranceLevel + ", managedByRoleId=" + managedByRoleId + ", lifecycle=" + lifecycle
				+ ", serviceRequestId=" + serviceRequestId + ", content=" + content + "]";
	}

}
