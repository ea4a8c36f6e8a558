/*
 * Exercises the crypto framework's API with an RSA key the JDK generates and the framework's
 * PKCS#8 parser imports. It covers signing and verifying with SHA1/RSA, refusals driven by key
 * usage, lookup failures and closing. Each test opens its own API instance.
 */
package com.ibm.cfwk;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.asn1.BERDecoder;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pkcs.PKCS8;

import java.security.KeyPairGenerator;

import org.junit.jupiter.api.Test;

class APITest
{
    private static RSAKey rsaKey() throws Exception
    {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        // The JDK encodes the private key as PKCS#8 DER, which PKCS8.make parses into the
        // framework's RSA key material.
        return (RSAKey) PKCS8.make(new BERDecoder(g.generateKeyPair().getPrivate().getEncoded())).privateKey;
    }

    @Test
    void rsaSignatureMadeAndVerifiedThroughTheApi() throws Exception
    {
        API api = new API() {}.open();
        RSAKey material = rsaKey();
        Key priv = api.importKeyMaterial(material, null);
        Key pub = priv.convertKey(Key.RSA_PUBLIC);
        Signature s = (Signature) api.findAlgorithm("SHA1/RSA", "Signature");
        byte[] data = "signed contents".getBytes();
        byte[] sig = s.sign(priv, null, data, 0, data.length);
        assertTrue(s.verify(pub, null, data, 0, data.length, sig, 0, sig.length));
        data[0] ^= 1;
        assertFalse(s.verify(pub, null, data, 0, data.length, sig, 0, sig.length));
        // A signature of the wrong size makes verify return false instead of throwing.
        assertFalse(s.verify(pub, null, data, 0, data.length, new byte[3], 0, 3));

        // a key whose usage no longer grants signing is refused
        priv.setUsage(Key.VERIFYING, api);
        assertThrows(FailedException.class, () -> s.sign(priv, null, data, 0, data.length));
        assertThrows(NotFoundException.class, () -> api.findAlgorithm("NoSuchDigest", "Digest"));
        api.close();
        // Once closed, the API finds no algorithm, not even one it found before.
        assertThrows(FailedException.class, () -> api.findAlgorithm("SHA1", "Digest"));
    }

    @Test
    void keyConvertedFromANonExportableKeyStaysNonExportable() throws Exception
    {
        API api = new API() {}.open();
        Key priv = api.importKeyMaterial(rsaKey(), null);
        priv.setUsage(Key.SIGNING, api);
        Key pub = priv.convertKey(Key.RSA_PUBLIC);
        // The private key's usage is set to signing before conversion, and the public key made
        // from it then refuses export yet still verifies.
        assertThrows(FailedException.class, () -> pub.exportKeyMaterial(api));
        Signature s = (Signature) api.findAlgorithm("SHA1/RSA", "Signature");
        byte[] data = "signed contents".getBytes();
        byte[] sig = s.sign(priv, null, data, 0, data.length);
        assertTrue(s.verify(pub, null, data, 0, data.length, sig, 0, sig.length));
    }
}
