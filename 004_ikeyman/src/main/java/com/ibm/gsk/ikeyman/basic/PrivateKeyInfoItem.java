package com.ibm.gsk.ikeyman.basic;

/**
 * A PKCS #8 PrivateKeyInfo: a private key in the clear.
 */
public class PrivateKeyInfoItem extends BERObject {
    public PrivateKeyInfoItem(byte[] encoded) {
        super(encoded);
    }
}
