/*
 * Bean that carries one escrowed key row between KeyEscrowDAO and its callers. Jdbi fills it
 * through the no-argument constructor and the setters, and reads it through the getters when
 * binding an insert.
 */
package org.obleria.pkidb.dto;

import java.util.Arrays;

public class KeyEscrowDTO {
    private Long id;
    private Long signerId;
    private byte[] keyId;
    private String name;
    private byte[] exportCertificateChain;
    private byte[] keyblob;

    /**
     * Needed by the bean mapper, which builds an instance before calling the setters.
     */
    public KeyEscrowDTO() {
    }

    public KeyEscrowDTO(Long id, Long signerId, byte[] keyId, String name,
                       byte[] exportCertificateChain, byte[] keyblob) {
        this.id = id;
        this.signerId = signerId;
        // Byte arrays are stored by reference, not copied, here and in the setters, so later
        // changes to a caller's array show up in this object.
        this.keyId = keyId;
        this.name = name;
        this.exportCertificateChain = exportCertificateChain;
        this.keyblob = keyblob;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSignerId() {
        return signerId;
    }

    public void setSignerId(Long signerId) {
        this.signerId = signerId;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getExportCertificateChain() {
        return exportCertificateChain;
    }

    public void setExportCertificateChain(byte[] exportCertificateChain) {
        this.exportCertificateChain = exportCertificateChain;
    }

    public byte[] getKeyblob() {
        return keyblob;
    }

    public void setKeyblob(byte[] keyblob) {
        this.keyblob = keyblob;
    }

    @Override
    public String toString() {
        // Leaves out exportCertificateChain and keyblob, and prints keyId as its element list, for
        // example [1, 2].
        return "KeyEscrowDTO [id=" + id + ", signerId=" + signerId + ", keyId=" + Arrays.toString(keyId)
               + ", name=" + name + "]";
    }
}
