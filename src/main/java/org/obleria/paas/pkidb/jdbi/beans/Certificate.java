/*
 * Holds one certificate record as a mutable bean: boxed Long ids and expiry that may be null, int
 * status and link direction that default to 0, two optional timestamps, a serial string and two
 * raw byte arrays. Callers either fill every field through the all-arg constructor or start empty
 * and call setters. No field is checked or derived, and toString renders all of them for logging.
 */
package org.obleria.paas.pkidb.jdbi.beans;

import java.time.LocalDateTime;
import java.util.Arrays;

public class Certificate {
	private Long id;
	private Long holderId;
	private Long serviceRequestId;
	private Long expiry;
	/**
	 * status and linkDir are primitives, so a bean built with the no-arg constructor reports 0 for
	 * them rather than null.
	 */
	private int status;
	private LocalDateTime revocationDate;
	private LocalDateTime invalidityDate;
	private String serial;
	private int linkDir;
	private byte[] keyId;
	private byte[] bytes;
	
	/**
	 * Default no-arg public constructor required for Java Beans.
	 *
	 */
	public Certificate() {
		super();
	}
	
	/**
	 * all-arg constructor
	 * @param id
	 * @param holderId
	 * @param serviceRequestId
	 * @param expiry
	 * @param status
	 * @param revocationDate
	 * @param invalidityDate
	 * @param serial
	 * @param linkDir
	 * @param keyId
	 * @param bytes
	 */
	public Certificate(Long id, Long holderId, Long serviceRequestId, Long expiry, int status, 
			LocalDateTime revocationDate, LocalDateTime invalidityDate, String serial, int linkDir,
			byte[] keyId, byte[] bytes) {
		this.id = id;
		this.holderId = holderId;
		this.serviceRequestId = serviceRequestId;
		this.expiry = expiry;
		this.status = status;
		this.revocationDate = revocationDate;
		this.invalidityDate = invalidityDate;
		this.serial = serial;
		this.linkDir = linkDir;
		// Both byte arrays are kept by reference. The constructor, setters and getters all pass
		// the same array object, so changing that array after a call also changes this bean.
		this.keyId = keyId;
		this.bytes = bytes;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getHolderId() {
		return holderId;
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
		return expiry;
	}

	public void setExpiry(Long expiry) {
		this.expiry = expiry;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public LocalDateTime getRevocationDate() {
		return revocationDate;
	}

	public void setRevocationDate(LocalDateTime revocationDate) {
		this.revocationDate = revocationDate;
	}

	public LocalDateTime getInvalidityDate() {
		return invalidityDate;
	}

	public void setInvalidityDate(LocalDateTime invalidityDate) {
		this.invalidityDate = invalidityDate;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public int getLinkDir() {
		return linkDir;
	}

	public void setLinkDir(int linkDir) {
		this.linkDir = linkDir;
	}

	public byte[] getKeyId() {
		return keyId;
	}

	public void setKeyId(byte[] keyId) {
		this.keyId = keyId;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each byte as a signed decimal, so bytes {1, -1} become [1, -1].
		// The full certificate bytes therefore appear in the string, and its length grows with the
		// array.
		return "Certificate [id=" + id + ", holderId=" + holderId + ", serviceRequestId=" + serviceRequestId
				+ ", expiry=" + expiry + ", status=" + status + ", revocationDate=" + revocationDate
				+ ", invalidityDate=" + invalidityDate + ", serial=" + serial + ", linkDir=" + linkDir + ", keyId="
				+ Arrays.toString(keyId) + ", bytes=" + Arrays.toString(bytes) + "]";
	}
		
}
