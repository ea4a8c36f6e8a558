/*
 * Maps a name and a category to an Algorithm that runs on the JDK's providers, and returns null
 * when the JDK lacks it. find first asks the JDK for the algorithm with getInstance and discards
 * the result. Any GeneralSecurityException from that probe turns into null, so a missing name
 * never reaches the caller as an exception. Digests wrap a fresh MessageDigest per engine in
 * JdkDigestEngine. Signatures become a JdkSignature that builds a new java.security.Signature on
 * each call, with keys converted by jdkKey. PBE ciphers derive their secret from a password key,
 * and random sources share one SecureRandom among all their engines.
 */
package com.ibm.cfwk;

import com.ibm.cfwk.key.DSAKey;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.key.SimpleKey;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The algorithms that API.findAlgorithm hands out, on the JDK's providers: digests ("SHA1",
 * "SHA256", "MD5"), signatures ("SHA1/RSA" or the JDK's "SHA1withRSA"; DSA alike), the PBE
 * ciphers ("PBEWithSHA1AndDESede" and the other PBEWithSHA1And* names; the params are a
 * javax.crypto.spec.PBEParameterSpec and the key a Key.PASSWORD whose bytes are the characters)
 * and random sources ("SecureRandom" or a SecureRandom algorithm name).
 */
final class JdkAlgorithms
{
    private JdkAlgorithms() {}

    /** The algorithm, or null if the JDK has none of that name and category. */
    static Algorithm find(String name, String category)
    {
        try
        {
            if (category.equals("Digest"))
            {
                // Case and hyphens are dropped before matching, so "sha-256", "SHA-256" and
                // "Sha256" all become "SHA256".
                String n = name.toUpperCase(Locale.ROOT).replace("-", "");
                // "SHA" is the original SHA, which the JDK does not have under that name
                if (n.equals("SHA")) return null;
                // The JDK's SHA family names carry a hyphen: "SHA1" becomes "SHA-1" and "SHA256"
                // becomes "SHA-256", while "MD5" does not match and stays as it is.
                final String jdk = n.matches("SHA\\d+") ? "SHA-" + n.substring(3) : n;
                // An unknown name throws NoSuchAlgorithmException here, and the catch below turns
                // that into a null result. size is in bytes, for example 32 for SHA-256.
                final int size = MessageDigest.getInstance(jdk).getDigestLength();
                return new Digest(name)
                {
                    // Digests longer than 32 bytes get 128-byte blocks and the rest get 64.
                    // SHA-256 (32) gives 64, and SHA-512 (64) gives 128.
                    public int blockSize() { return size > 32 ? 128 : 64; }
                    public int digestSize() { return size; }
                    // Each engine opens its own MessageDigest, so engines of one Digest share no
                    // state.
                    public DigestEngine makeDigestEngine() { return new JdkDigestEngine(jdk, blockSize(), size); }
                };
            }
            if (category.equals("Signature"))
            {
                // Normalised the same way as digest names.
                String n = name.toUpperCase(Locale.ROOT).replace("-", "");
                int slash = n.indexOf('/');
                if (slash >= 0)
                {
                    String a = n.substring(0, slash), b = n.substring(slash + 1);
                    // With a slash, the part ending in "SA" is taken as the key algorithm and goes
                    // after "with". "SHA1/RSA" and "RSA/SHA1" both give "SHA1withRSA", and
                    // "SHA256/DSA" gives "SHA256withDSA".
                    n = b.endsWith("SA") ? a + "with" + b : b + "with" + a;
                }
                // Only a probe: it throws for an unknown name, and the instance is thrown away.
                java.security.Signature.getInstance(n);
                // The caller's spelling becomes name(), and the JDK form is what each sign or
                // verify looks up.
                return new JdkSignature(name, n);
            }
            // Only names starting with "PBE", in any case, are handled. Any other cipher name
            // falls through to null.
            if (category.equals("Cipher") && name.toUpperCase(Locale.ROOT).startsWith("PBE"))
            {
                javax.crypto.Cipher.getInstance(name);
                return new Cipher(name)
                {
                    public CipherEngine makeCipherEngine(Key key, Object params, boolean forEncryption)
                    {
                        // The key is asked for encryption or decryption use to match the engine's
                        // direction before its material is read.
                        key.useFor(forEncryption ? Key.ENCRYPTION : Key.DECRYPTION, 0);
                        // The cast requires the key material to be a SimpleKey, as a Key.PASSWORD
                        // is.
                        byte[] pw = ((SimpleKey) key.extractKeyMaterial()).data;
                        char[] chars = new char[pw.length];
                        for (int i = 0; i < pw.length; i++) chars[i] = (char) (pw[i] & 0xff);
                        try
                        {
                            // Each engine gets its own JDK cipher under the algorithm's name.
                            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(name());
                            // The secret comes from the SecretKeyFactory of the same name applied
                            // to the password. params must be an AlgorithmParameterSpec, such as a
                            // PBEParameterSpec with the salt and iteration count, or the cast
                            // throws.
                            c.init(forEncryption ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                                SecretKeyFactory.getInstance(name()).generateSecret(new PBEKeySpec(chars)),
                                (java.security.spec.AlgorithmParameterSpec) params);
                            return new CipherEngine(c);
                        }
                        catch (GeneralSecurityException e)
                        {
                            // Bad parameters or a bad key surface here as a FailedException that
                            // carries the JDK's exception as its cause.
                            throw new FailedException("Cannot set up " + name(), e);
                        }
                    }
                };
            }
            if (category.equals("RandomSource"))
            {
                // The name "SecureRandom" gives the JDK's default generator, and any other name is
                // looked up as a SecureRandom algorithm. That one instance is shared by every
                // engine this RandomSource makes.
                final SecureRandom sr = name.equals("SecureRandom") ? new SecureRandom() : SecureRandom.getInstance(name);
                return new RandomSource(name)
                {
                    public double bitRate() { return 8e6; }
                    public RandomEngine makeRandomEngine() { return new JdkRandomEngine(sr); }
                };
            }
        }
        catch (GeneralSecurityException e)
        {
            // not a name the JDK knows
        }
        // Reached for an unknown category, a cipher name not starting with "PBE", or any name the
        // JDK rejected.
        return null;
    }

    /** The JDK's form of the material of a private or public RSA or DSA key. */
    static java.security.Key jdkKey(KeyMaterial km, boolean forPrivate) throws GeneralSecurityException
    {
        KeySpec spec;
        String alg;
        if (km instanceof RSAKey)
        {
            RSAKey k = (RSAKey) km;
            alg = "RSA";
            // A public key needs only modulus and public exponent. A private key with prime1 set
            // gets the full CRT spec, and otherwise it gets modulus and private exponent.
            spec = !forPrivate ? new RSAPublicKeySpec(k.modulus, k.publicExponent)
                : k.prime1 != null ? new RSAPrivateCrtKeySpec(k.modulus, k.publicExponent, k.privateExponent,
                    k.prime1, k.prime2, k.exponent1, k.exponent2, k.coefficient)
                : new RSAPrivateKeySpec(k.modulus, k.privateExponent);
        }
        else if (km instanceof DSAKey)
        {
            DSAKey k = (DSAKey) km;
            alg = "DSA";
            // The private spec takes x and the public spec y, each followed by prime, subPrime and
            // base.
            spec = forPrivate ? new DSAPrivateKeySpec(k.x, k.prime, k.subPrime, k.base)
                : new DSAPublicKeySpec(k.y, k.prime, k.subPrime, k.base);
        }
        else throw new BadParameterException("Not an RSA or DSA key: " + km.keyType);
        KeyFactory f = KeyFactory.getInstance(alg);
        // The cast gives both branches of the conditional one type; the caller casts back to
        // PrivateKey or PublicKey.
        return forPrivate ? (java.security.Key) f.generatePrivate(spec) : f.generatePublic(spec);
    }

    private static final class JdkSignature extends Signature
    {
        private final String jdk;

        JdkSignature(String name, String jdk)
        {
            super(name);
            this.jdk = jdk;
        }

        public byte[] sign(Key key, Object params, byte[] data, int off, int len)
        {
            // The key is asked for signing use before its private material is converted.
            key.useFor(Key.SIGNING, 0);
            try
            {
                // A new JDK Signature per call keeps sign and verify free of state between calls.
                java.security.Signature s = java.security.Signature.getInstance(jdk);
                s.initSign((PrivateKey) jdkKey(key.extractKeyMaterial(), true));
                s.update(data, off, len);
                return s.sign();
            }
            catch (GeneralSecurityException e)
            {
                throw new CryptoException(e.toString());
            }
        }

        public boolean verify(Key key, Object params, byte[] data, int off, int len,
            byte[] sig, int sigOff, int sigLen)
        {
            // The key is asked for verifying use, and only its public values are converted.
            key.useFor(Key.VERIFYING, 0);
            try
            {
                java.security.Signature s = java.security.Signature.getInstance(jdk);
                s.initVerify((PublicKey) jdkKey(key.extractKeyMaterial(), false));
                s.update(data, off, len);
                return s.verify(sig, sigOff, sigLen);
            }
            catch (java.security.SignatureException e)
            {
                return false; // a signature that is not even well formed
            }
            catch (GeneralSecurityException e)
            {
                // Any other failure, for example a key the KeyFactory rejects, is an error rather
                // than a negative answer.
                throw new CryptoException(e.toString());
            }
        }
    }

    private static final class JdkDigestEngine extends DigestEngine
    {
        private final MessageDigest md;

        JdkDigestEngine(String jdk, int blockSize, int size)
        {
            // The extra buffer room is one whole block.
            super(blockSize, size, blockSize);
            try
            {
                md = MessageDigest.getInstance(jdk);
            }
            catch (GeneralSecurityException e)
            {
                throw new FailedException(jdk, e);
            }
        }

        protected void updateBlocks(byte[] in, int off, int len)
        {
            md.update(in, off, len);
        }

        protected int finalData(byte[] in, int off, int len, byte[] out, int outOff)
        {
            // Bytes still held in the engine's buffer are fed to the MessageDigest before it
            // finishes.
            md.update(in, off, len);
            try
            {
                // Writes digestSize() bytes at outOff and resets the MessageDigest. Too little
                // room in out raises DigestException.
                return md.digest(out, outOff, digestSize());
            }
            catch (GeneralSecurityException e)
            {
                throw new FailedException("Digest output too small", e);
            }
        }

        public void reset(Object param)
        {
            super.reset(param);
            // Clears both the inherited buffering and the MessageDigest, so neither keeps data of
            // the dropped message.
            md.reset();
        }
    }

    private static final class JdkRandomEngine extends RandomEngine
    {
        private SecureRandom sr;

        JdkRandomEngine(SecureRandom sr)
        {
            this.sr = sr;
        }

        public double bitRate() { return 8e6; }

        public void seed(byte[] seed, int offset, int len)
        {
            // Copies just the slice, since setSeed takes a whole array. For SecureRandom the new
            // seed adds to the existing one rather than replacing it.
            byte[] s = new byte[len];
            System.arraycopy(seed, offset, s, 0, len);
            sr.setSeed(s);
        }

        public int extractRandomBytes(byte[] buffer, int start, int nbytes, long seq)
        {
            byte[] r = new byte[nbytes];
            sr.nextBytes(r);
            System.arraycopy(r, 0, buffer, start, nbytes);
            // Always fills exactly nbytes.
            return nbytes;
        }

        public void destroyEngine()
        {
            sr = null;
        }
    }
}
