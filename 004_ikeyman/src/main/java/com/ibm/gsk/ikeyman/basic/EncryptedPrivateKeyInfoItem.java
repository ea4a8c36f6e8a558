package com.ibm.gsk.ikeyman.basic;

/**
 * A PKCS #8 EncryptedPrivateKeyInfo, as the key database stores a private key.
 */
public class EncryptedPrivateKeyInfoItem extends BERObject {
    public EncryptedPrivateKeyInfoItem(byte[] encoded) {
        super(encoded);
    }
}
