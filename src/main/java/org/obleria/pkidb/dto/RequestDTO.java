/*
 * Mutable bean holding one request: its id, the id of its holder, and two byte arrays, a key id
 * and the raw bytes.
 */
package org.obleria.pkidb.dto;

import java.util.Arrays;

/**
 * Bean for one certificate Request row, filled and bound by RequestDAO.
 */
public class RequestDTO {

    private Long id;
    private Long holderId;
    private byte[] keyId;
    private byte[] bytes;

    public RequestDTO() {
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

    public byte[] getKeyId() {
        return keyId;
    }

    public void setKeyId(byte[] keyId) {
        // The array is stored as given, with no copy, so later changes to the caller's array show
        // through this bean.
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
        // Arrays.toString prints every byte value, so a large bytes array yields a long string.
        return "Request [id=" + id + ", holderId=" + holderId + ", keyId=" + Arrays.toString(keyId)
               + ", bytes=" + Arrays.toString(bytes) + "]";
    }
}
