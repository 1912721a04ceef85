/*
 * Mutable bean for one certificate row. It holds the holder and service request ids, the expiry, a
 * status code, the revocation and invalidity dates, the serial, the link direction, and the key
 * identifier and encoded certificate as byte arrays. The int constants give the named status
 * values and a separate set of direction values. equals and hashCode compare by value, and they
 * handle the two arrays by their contents rather than by reference.
 */
package org.obleria.pkidb.dto;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Objects;

public class CertificateDTO {
	/**
	 * Status codes: GOOD is 0 and UNKNOWN is 1. REVOKED is 100, and the named revocation reasons
	 * follow from 101 to 110, with 107 left undefined.
	 */
	public final static int GOOD = 0;
	public final static int UNKNOWN = 1;
	public final static int REVOKED = 100;
	public final static int KEYCOMPROMISE = 101;
	public final static int CACOMPROMISE = 102;
	public final static int AFFILIATIONCHANGED = 103;
	public final static int SUPERSEDED = 104;
	public final static int CESSATIONOFOPERATION = 105;
	public final static int CERTIFICATEHOLD = 106;
	public final static int REMOVEFROMCRL = 108;
	public final static int PRIVILEGEWITHDRAWN = 109;
	public final static int AACOMPROMISE = 110;
	/**
	 * UP, SHORT and DOWN reuse the values 0 to 2, which GOOD and UNKNOWN also use. Only the field
	 * a value is stored in tells which meaning applies.
	 */
	public final static int UP = 0;
	public final static int SHORT = 1;
	public final static int DOWN = 2;

	private Long id;

	private Long holderId;

	private Long serviceRequestId;

	private Long expiry;

	/**
	 * Primitive int, so a new bean has status 0, which equals GOOD.
	 */
	private int status;

	private LocalDateTime revocationDate;

	private LocalDateTime invalidityDate;

	private String serial;

	private int linkDir;

	/**
	 * The setter and getter pass the same array through without copying. A caller that changes the
	 * array afterwards also changes this DTO's equals and hashCode result.
	 */
	private byte[] keyId;

	private byte[] bytes;

	public CertificateDTO() {
		super();
	}

	/**
	 * The arguments follow the field order. The two arrays are stored as given, not copied.
	 */
	public CertificateDTO(Long id, Long holderId, Long serviceRequestId, Long expiry, int status, LocalDateTime revocationDate,
			LocalDateTime invalidityDate, String serial, int linkDir, byte[] keyId, byte[] bytes) {
		super();
		this.id = id;
		this.holderId = holderId;
		this.serviceRequestId = serviceRequestId;
		this.expiry = expiry;
		this.status = status;
		this.revocationDate = revocationDate;
		this.invalidityDate = invalidityDate;
		this.serial = serial;
		this.linkDir = linkDir;
		this.keyId = keyId;
		this.bytes = bytes;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getHolderId() {
		return this.holderId;
	}

	public void setHolderId(Long holderId) {
		this.holderId = holderId;
	}

	public Long getServiceRequestId() {
		return serviceRequestId;
	}

	public void setServiceRequestId(Long serviceRequestId) {
		this.serviceRequestId = serviceRequestId;
	}

	public Long getExpiry() {
		return this.expiry;
	}

	public void setExpiry(Long expiry) {
		this.expiry = expiry;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public LocalDateTime getRevocationDate() {
		return this.revocationDate;
	}

	public void setRevocationDate(LocalDateTime revocationDate) {
		this.revocationDate = revocationDate;
	}

	public LocalDateTime getInvalidityDate() {
		return this.invalidityDate;
	}

	public void setInvalidityDate(LocalDateTime invalidityDate) {
		this.invalidityDate = invalidityDate;
	}

	public String getSerial() {
		return this.serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public int getLinkDir() {
		return this.linkDir;
	}

	public void setLinkDir(int linkDir) {
		this.linkDir = linkDir;
	}

	public byte[] getKeyId() {
		return this.keyId;
	}

	public void setKeyId(byte[] keyId) {
		this.keyId = keyId;
	}

	public byte[] getBytes() {
		return this.bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public String toString() {
		// Prints both arrays element by element with Arrays.toString, so a full encoded
		// certificate yields a very long string.
		return "Certificate [id=" + id + ", holderId=" + holderId + ", serviceRequestId=" + serviceRequestId + ", expiry="
				+ expiry + ", status=" + status + ", revocationDate=" + revocationDate + ", invalidityDate=" + invalidityDate
				+ ", serial=" + serial + ", linkDir=" + linkDir + ", keyId=" + Arrays.toString(keyId) + ", bytes="
				+ Arrays.toString(bytes) + "]";
	}

	/**
	 * Hashes the arrays by content and then folds in every other field. This matches equals. For
	 * example, two DTOs whose bytes are separate arrays holding {1,2} get the same hash and
	 * compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(bytes);
		result = prime * result + Arrays.hashCode(keyId);
		result = prime * result + Objects.hash(expiry, holderId, id, invalidityDate, linkDir, revocationDate, serial,
				serviceRequestId, status);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match, so an instance of a subclass never equals a plain
		// CertificateDTO.
		if (getClass() != obj.getClass())
			return false;
		CertificateDTO other = (CertificateDTO) obj;
		// Compares every field, including id. A stored certificate and an unsaved copy with a null
		// id are therefore not equal, even when all other fields match.
		return Arrays.equals(bytes, other.bytes) && Objects.equals(expiry, other.expiry)
				&& Objects.equals(holderId, other.holderId) && Objects.equals(id, other.id)
				&& Objects.equals(invalidityDate, other.invalidityDate) && Arrays.equals(keyId, other.keyId)
				&& linkDir == other.linkDir && Objects.equals(revocationDate, other.revocationDate)
				&& Objects.equals(serial, other.serial) && Objects.equals(serviceRequestId, other.serviceRequestId)
				&& status == other.status;
	}

}
