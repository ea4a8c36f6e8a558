package com.ibm.gsk.ikeyman.basic;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A BER/DER encoded object, kept as its bytes.
 */
public class BERObject {
    private byte[] encoded;

    public BERObject(byte[] encoded) {
        this.encoded = encoded;
    }

    public byte[] getEncoded() {
        return encoded;
    }

    public int getLength() {
        return encoded == null ? 0 : encoded.length;
    }

    /** SHA-1 digest of the encoding as colon-separated hex pairs, or null without an encoding. */
    public String getFingerPrint() {
        if (encoded == null) {
            return null;
        }
        try {
            StringBuffer buffer = new StringBuffer();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(encoded)) {
                buffer.append(buffer.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
