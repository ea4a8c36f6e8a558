package com.ibm.cfwk;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cfwk.key.RSAKey;

import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;

import org.junit.jupiter.api.Test;

class APITest
{
    private static RSAKey rsaKey() throws Exception
    {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        RSAPrivateCrtKey p = (RSAPrivateCrtKey) g.generateKeyPair().getPrivate();
        RSAKey k = new RSAKey(Key.RSA_CRT);
        k.modulus = p.getModulus();
        k.publicExponent = p.getPublicExponent();
        k.privateExponent = p.getPrivateExponent();
        k.prime1 = p.getPrimeP();
        k.prime2 = p.getPrimeQ();
        k.exponent1 = p.getPrimeExponentP();
        k.exponent2 = p.getPrimeExponentQ();
        k.coefficient = p.getCrtCoefficient();
        return k;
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
        assertFalse(s.verify(pub, null, data, 0, data.length, new byte[3], 0, 3));

        // a key whose usage no longer grants signing is refused
        priv.setUsage(Key.VERIFYING, api);
        assertThrows(FailedException.class, () -> s.sign(priv, null, data, 0, data.length));
        assertThrows(NotFoundException.class, () -> api.findAlgorithm("NoSuchDigest", "Digest"));
        api.close();
        assertThrows(FailedException.class, () -> api.findAlgorithm("SHA1", "Digest"));
    }
}
