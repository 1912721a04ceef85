/*
 * Mutable bean for one signer: its id, the owning holder id, a name, a key id and a key blob as
 * byte arrays, a key domain string and free content. It only carries values.
 */
package org.obleria.pkidb.dto;

import java.util.Arrays;

/**
 * Bean for one Signer row, filled and bound by SignerDAO.
 */
public class SignerDTO {

    private Long id;
    private Long holderId;
    private String name;
    private byte[] keyId;
    private String keyDomain;
    /**
     * Both byte arrays are stored and returned by reference, with no copy, so callers share the
     * same array.
     */
    private byte[] keyblob;
    private String content;

    public SignerDTO() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public String getKeyDomain() {
        return keyDomain;
    }

    public void setKeyDomain(String keyDomain) {
        this.keyDomain = keyDomain;
    }

    public byte[] getKeyblob() {
        return keyblob;
    }

    public void setKeyblob(byte[] keyblob) {
        this.keyblob = keyblob;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints keyId and keyblob byte by byte, so the whole key blob ends up in the returned
        // string.
        return "Signer [id=" + id + ", holderId=" + holderId + ", name=" + name
               + ", keyId=" + Arrays.toString(keyId) + ", keyDomain=" + keyDomain
               + ", keyblob=" + Arrays.toString(keyblob) + ", content=" + content + "]";
    }
}
