/*
 * Reads, rewrites and builds PKCS#12 PFX structures whose integrity rests on a password MAC. The
 * decoding constructor keeps the encoded AuthenticatedSafe in authSafe and the MAC fields, then
 * parses each ContentInfo into an element of bags. verifyMac checks that authSafe, so it must run
 * before encode replaces it. decryptBags turns encrypted containers into SafeContents and decrypts
 * shrouded keys in place; encode encrypts them again, re-encodes authSafe and recomputes the MAC.
 * makePrivateKeyAndCertificateChain chains the constructor, verifyMac and decryptBags, and
 * makePKCS12PDU fills a new object and encodes it.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1EncType;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.FailedException;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.NotFoundException;
import com.ibm.cfwk.RandomEngine;
import com.ibm.cfwk.RandomSource;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pki.AlgId;
import com.ibm.cfwk.pki.AssortedIDs;
import com.ibm.cfwk.pki.PBEAlgId;
import com.ibm.cfwk.pki.X509Cert;
import com.ibm.cfwk.pki.X509Chain;
import com.ibm.cfwk.tools.PrivateKeyAndCertificateChain;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A PKCS#12 PFX in password integrity mode. Each element of bags is a PKCS12SafeBag[] (plain
 * data), a PKCS7Encrypted (its content still encrypted, or decrypted by decryptContent), or
 * another PKCS7; bagContentTypes holds their content types.
 */
public class PKCS12
{
    /**
     * The decoding constructor rejects anything but 3 and makePKCS12PDU sets 3; encode writes
     * whatever is here.
     */
    public int version;
    /**
     * Index i here and index i of bags describe the same ContentInfo; encode does not read this
     * array, it writes each bag by its own class.
     */
    public ASN1OID[] bagContentTypes;
    public Object[] bags;
    /**
     * hmac() maps this to the Mac name, so it must be set before verifyMac or encode; null when
     * the PFX has no MacData.
     */
    public AlgId digestAlg;
    /**
     * Null when the PFX has no MacData, and then verifyMac returns false; encode overwrites it
     * with the new MAC.
     */
    public byte[] mac;
    public byte[] macSalt;
    /**
     * Starts at 1, the value the constructor keeps when the encoded MacData leaves the iterations
     * field out.
     */
    public int macIterationCount = 1;
    /** The result of the last verifyMac. */
    public boolean macOK;

    /** The encoded AuthenticatedSafe, which the MAC covers. */
    private byte[] authSafe;

    /**
     * Used to build a PFX field by field, as makePKCS12PDU does; authSafe stays null until encode
     * fills it.
     */
    public PKCS12() {}

    /** Reads a PFX. */
    public PKCS12(ASN1Decoder d) throws ASN1Exception, PKCSException
    {
        // m marks the end of the outer PFX SEQUENCE, and endOf(m) closes it after the optional
        // MacData.
        int m = d.decodeSequence();
        version = d.decodeIntegerAsInt();
        if (version != 3)
            throw new PKCSException(PKCSException.PKCS_NUMBER_12, PKCSException.UNSUPPORTED_VERSION, "" + version, "Unsupported version");
        // Only a data ContentInfo is accepted as the authSafe; any other content type throws.
        PKCS7 ci = PKCS7.make(d);
        if (!(ci instanceof PKCS7Data))
            throw new PKCSException(PKCSException.PKCS_NUMBER_12, PKCSException.UNSUPPORTED_CONTENT_TYPE,
                ci.contentType().toPrettyString(), "Only password integrity mode is supported");
        // The octets are kept as read because the MAC is computed over exactly these bytes.
        authSafe = ((PKCS7Data) ci).data;
        // MacData is optional; without it mac, macSalt and digestAlg stay null.
        if (!d.endOfContents())
        {
            // md wraps the whole MacData and di the DigestInfo inside it, which holds the
            // algorithm and the MAC value.
            int md = d.decodeSequence();
            int di = d.decodeSequence();
            digestAlg = AlgId.make(d);
            mac = d.decodeOctetString();
            d.endOf(di);
            macSalt = d.decodeOctetString();
            // The iteration count is decoded only when present; otherwise the default of 1 stays.
            if (!d.nextIsDefault(2)) macIterationCount = d.decodeIntegerAsInt();
            d.endOf(md);
        }
        d.endOf(m);

        // A second decoder walks the authSafe bytes themselves, a SEQUENCE OF ContentInfo.
        BERDecoder a = new BERDecoder(authSafe);
        Vector types = new Vector(), contents = new Vector();
        int s = a.decodeSequenceOf();
        while (!a.endOfContents())
        {
            PKCS7 c = PKCS7.make(a);
            types.addElement(c.contentType());
            // A data ContentInfo is parsed at once into a PKCS12SafeBag[] from its octets.
            if (c instanceof PKCS7Data)
                contents.addElement(PKCS12SafeBag.sequenceOfSafeBags(new BERDecoder(((PKCS7Data) c).data)));
            else if (c.contentType().equals(PKCS7.ENCRYPTED))
            {
                // An encrypted ContentInfo is read first as undecoded content, then re-decoded as
                // a PKCS7Encrypted whose content stays encrypted until decryptBags.
                ASN1Any any = ((PKCS7Unknown) c).content;
                PKCS7Encrypted e = new PKCS7Encrypted();
                e.decodeContent(new BERDecoder(any.data, any.begin, any.length));
                contents.addElement(e);
            }
            else contents.addElement(c);
        }
        a.endOf(s);
        // types and contents grow in step, one entry per ContentInfo, so the two arrays line up by
        // index.
        bagContentTypes = new ASN1OID[types.size()];
        types.copyInto(bagContentTypes);
        bags = contents.toArray();
    }

    /**
     * For example, a digestAlg with the sha256 OID gives "HmacPBESHA256", and the oiw_sha1 one
     * that makePKCS12PDU sets gives "HmacPBESHA1".
     */
    private String hmac()
    {
        return digestAlg.asn1oid().equals(AssortedIDs.sha256) ? "HmacPBESHA256" : "HmacPBESHA1";
    }

    /** Checks the MAC under the password, sets macOK and returns it; false if there is no MAC. */
    public boolean verifyMac(byte[] password, API api)
    {
        // The && skips computing the MAC when there is none. MessageDigest.isEqual compares the
        // whole arrays, and a length difference yields false.
        macOK = mac != null && java.security.MessageDigest.isEqual(mac,
            PKCS12PBE.mac(hmac(), password, macSalt, macIterationCount, authSafe));
        return macOK;
    }

    /**
     * Decrypts the encrypted containers and the shrouded keys with the password, so that encode
     * can write them again under another one.
     */
    public void decryptBags(byte[] password, API api) throws ASN1Exception
    {
        // Plain bag arrays and encrypted containers are handled; other PKCS7 elements are left as
        // they are.
        for (int i = 0; i < bags.length; i++)
        {
            if (bags[i] instanceof PKCS7Encrypted)
            {
                PKCS7Encrypted e = (PKCS7Encrypted) bags[i];
                // content is null while the container is still encrypted; once it is set, a later
                // call does not decrypt again.
                if (e.content == null) e.decryptContent(password, api);
                if (e.content instanceof ASN1Any)
                {
                    ASN1Any any = (ASN1Any) e.content;
                    // Decrypted bytes arrive as an ASN1Any; parsing them into SafeContents lets
                    // decryptKeys reach the keys and lets encode write the bags back.
                    e.content = new SafeContents(PKCS12SafeBag.sequenceOfSafeBags(new BERDecoder(any.data, any.begin, any.length)));
                }
                decryptKeys(((SafeContents) e.content).bags, password, api);
            }
            else if (bags[i] instanceof PKCS12SafeBag[])
                decryptKeys((PKCS12SafeBag[]) bags[i], password, api);
        }
    }

    /**
     * Recurses into nested safe contents bags. A shrouded key whose privateKey is already set is
     * skipped, so a second pass does not decrypt it twice.
     */
    private static void decryptKeys(PKCS12SafeBag[] bags, byte[] password, API api) throws ASN1Exception
    {
        for (int i = 0; i < bags.length; i++)
            if (bags[i].type.equals(PKCS12SafeBag.SHROUDED_KEY_BAG) && ((PKCS8) bags[i].content).privateKey == null)
                ((PKCS8) bags[i].content).decryptPrivateKey(password, api);
            else if (bags[i].content instanceof PKCS12SafeBag[])
                decryptKeys((PKCS12SafeBag[]) bags[i].content, password, api);
    }

    /**
     * The mirror of decryptKeys: only shrouded keys whose privateKey is set are encrypted, each
     * with the encAlgId already on its PKCS8.
     */
    private static void encryptKeys(PKCS12SafeBag[] bags, byte[] password, API api) throws ASN1Exception
    {
        for (int i = 0; i < bags.length; i++)
            if (bags[i].type.equals(PKCS12SafeBag.SHROUDED_KEY_BAG) && ((PKCS8) bags[i].content).privateKey != null)
                ((PKCS8) bags[i].content).encryptPrivateKey(password, api);
            else if (bags[i].content instanceof PKCS12SafeBag[])
                encryptKeys((PKCS12SafeBag[]) bags[i].content, password, api);
    }

    /**
     * Writes the PFX under the password: decrypted keys and containers are encrypted again
     * with it, and the MAC is computed with it over macSalt and macIterationCount.
     */
    public void encode(ASN1Encoder enc, byte[] password, API api) throws ASN1Exception, PKCSException
    {
        // The AuthenticatedSafe goes into its own encoder first, because the MAC needs its bytes
        // before the outer PFX is written.
        BEREncoder a = new BEREncoder();
        int s = a.encodeSequenceOf();
        for (int i = 0; i < bags.length; i++)
        {
            // The keys in a plain bag array are shrouded first; the SafeContents is then wrapped
            // in a data ContentInfo.
            if (bags[i] instanceof PKCS12SafeBag[])
            {
                PKCS12SafeBag[] b = (PKCS12SafeBag[]) bags[i];
                encryptKeys(b, password, api);
                BEREncoder data = new BEREncoder();
                PKCS12SafeBag.encodeSequence(b, data);
                PKCS7Data d = new PKCS7Data();
                d.data = data.toByteArray();
                d.encode(a);
                continue;
            }
            if (bags[i] instanceof PKCS7Encrypted)
            {
                PKCS7Encrypted e = (PKCS7Encrypted) bags[i];
                // Keys are encrypted before the container so that the container's plaintext holds
                // the shrouded keys; a container that was never decrypted (content null) is not
                // encrypted again.
                if (e.content instanceof SafeContents) encryptKeys(((SafeContents) e.content).bags, password, api);
                if (e.content != null) e.encryptContent(password, api);
            }
            ((PKCS7) bags[i]).encode(a);
        }
        a.endOf(s);
        // authSafe is replaced, so a later verifyMac checks the new encoding.
        authSafe = a.toByteArray();
        // macSalt and macIterationCount are reused as they are, so both must be set before encode.
        mac = PKCS12PBE.mac(hmac(), password, macSalt, macIterationCount, authSafe);

        int m = enc.encodeSequence();
        enc.encodeInteger(version);
        PKCS7Data d = new PKCS7Data();
        d.data = authSafe;
        d.encode(enc);
        int md = enc.encodeSequence();
        int di = enc.encodeSequence();
        digestAlg.encode(enc);
        enc.encodeOctetString(mac);
        enc.endOf(di);
        enc.encodeOctetString(macSalt);
        // The iteration count is always written, even when it is 1.
        enc.encodeInteger(macIterationCount);
        enc.endOf(md);
        enc.endOf(m);
    }

    /** SafeContents to be encrypted as the content of a PKCS7Encrypted. */
    static final class SafeContents implements ASN1EncType
    {
        /**
         * The array is held by reference, so encryptKeys and collect work on the same bag objects
         * that decryptBags parsed.
         */
        final PKCS12SafeBag[] bags;

        SafeContents(PKCS12SafeBag[] bags)
        {
            this.bags = bags;
        }

        public void encode(ASN1Encoder enc) throws ASN1Exception
        {
            PKCS12SafeBag.encodeSequence(bags, enc);
        }
    }

    /**
     * Flattens one element of bags into out: it unwraps a PKCS7Encrypted to its content and a
     * SafeContents to its array, and recurses into nested safe contents bags, adding only their
     * leaf bags. A container still encrypted, or any other PKCS7, adds nothing.
     */
    private static void collect(Object o, Vector out)
    {
        if (o instanceof PKCS7Encrypted) o = ((PKCS7Encrypted) o).content;
        if (o instanceof SafeContents) o = ((SafeContents) o).bags;
        if (o instanceof PKCS12SafeBag[])
        {
            PKCS12SafeBag[] b = (PKCS12SafeBag[]) o;
            for (int i = 0; i < b.length; i++)
                if (b[i].content instanceof PKCS12SafeBag[]) collect(b[i].content, out);
                else out.addElement(b[i]);
        }
    }

    private static String text(ASN1Any bmp) throws ASN1Exception
    {
        // Decodes a BMPString attribute value, such as a friendlyName.
        return new BERDecoder(bmp.data, bmp.begin, bmp.length).decodeBMPString();
    }

    private static byte[] octets(ASN1Any any) throws ASN1Exception
    {
        // Null stays null, which lets callers pass the result of Attribute.find straight in.
        return any == null ? null : new BERDecoder(any.data, any.begin, any.length).decodeOctetString();
    }

    /**
     * Reads the RSA private key of a PFX and the chain of its certificate: the certificate with
     * the key's local key id (or its public key), then each issuer found among the bags.
     *
     * @exception PKCSException if the MAC does not check with the password, or there is no
     *            RSA key with its certificate.
     */
    public static PrivateKeyAndCertificateChain makePrivateKeyAndCertificateChain(byte[] pfx, String password, API api)
        throws ASN1Exception, PKCSException
    {
        // ISO-8859-1 gives one byte per char, matching PKCS12PBE.mac, which turns each byte back
        // into a char with & 0xff; chars above U+00FF become '?'.
        byte[] pw = password.getBytes(StandardCharsets.ISO_8859_1);
        PKCS12 p = new PKCS12(new BERDecoder(pfx));
        // The MAC is checked before anything is decrypted with the password.
        if (!p.verifyMac(pw, api))
            throw new PKCSException(PKCSException.PKCS_NUMBER_12, PKCSException.BAD_MAC, null, "MAC does not verify - wrong password?");
        p.decryptBags(pw, api);
        Vector all = new Vector(), certs = new Vector();
        for (int i = 0; i < p.bags.length; i++) collect(p.bags[i], all);
        PKCS12SafeBag key = null;
        // Every certificate bag is gathered, but only the first bag holding an RSA private key is
        // taken.
        for (int i = 0; i < all.size(); i++)
        {
            PKCS12SafeBag b = (PKCS12SafeBag) all.elementAt(i);
            if (b.content instanceof X509Cert) certs.addElement(b);
            else if (key == null && b.content instanceof PKCS8 && ((PKCS8) b.content).privateKey instanceof RSAKey) key = b;
        }
        if (key == null)
            throw new PKCSException(PKCSException.PKCS_NUMBER_12, PKCSException.UNSUPPORTED_CONTENT_TYPE, null, "No RSA private key");
        RSAKey rsa = (RSAKey) ((PKCS8) key.content).privateKey;
        // keyId is null when the key bag has no localKeyId attribute.
        byte[] keyId = octets(Attribute.find(key.attributes, PKCS9.LOCAL_KEY_ID));

        Vector chain = new Vector(), names = new Vector();
        PKCS12SafeBag site = null;
        for (int i = 0; site == null && i < certs.size(); i++)
        {
            PKCS12SafeBag c = (PKCS12SafeBag) certs.elementAt(i);
            byte[] id = octets(Attribute.find(c.attributes, PKCS9.LOCAL_KEY_ID));
            KeyMaterial pub = ((X509Cert) c.content).subjectKeyMaterial();
            // With keyId, the first certificate whose localKeyId equals it is taken, and a
            // certificate without one never matches. Without keyId, the first certificate with an
            // RSA public key of the same modulus is taken.
            if (keyId != null ? java.util.Arrays.equals(keyId, id) : pub instanceof RSAKey && ((RSAKey) pub).modulus.equals(rsa.modulus))
                site = c;
        }
        if (site == null)
            throw new PKCSException(PKCSException.PKCS_NUMBER_12, PKCSException.UNSUPPORTED_CONTENT_TYPE, null, "No certificate for the private key");
        // The walk stops when no issuer is found, at a self-issued certificate, or when it would
        // add a certificate already in the chain. For example, leaf issued by CA1, CA1 issued by
        // root, and root self-issued gives the chain leaf, CA1, root.
        for (PKCS12SafeBag c = site; c != null && !chain.contains(c.content); )
        {
            X509Cert cert = (X509Cert) c.content;
            chain.addElement(cert);
            ASN1Any name = Attribute.find(c.attributes, PKCS9.FRIENDLY_NAME);
            // names is kept parallel to chain: the friendlyName if present, else the subject as a
            // string.
            names.addElement(name != null ? text(name) : cert.subject().toString());
            PKCS12SafeBag next = null;
            // The loop is skipped for a self-issued certificate; otherwise the first certificate
            // whose subject equals the issuer is taken.
            for (int i = 0; next == null && !cert.issuer().equals(cert.subject()) && i < certs.size(); i++)
                if (((X509Cert) ((PKCS12SafeBag) certs.elementAt(i)).content).subject().equals(cert.issuer()))
                    next = (PKCS12SafeBag) certs.elementAt(i);
            c = next;
        }
        X509Cert[] cc = new X509Cert[chain.size()];
        chain.copyInto(cc);
        String[] nn = new String[names.size()];
        names.copyInto(nn);
        // A missing local key id is returned as an empty array, not null.
        return new PrivateKeyAndCertificateChain(rsa, new X509Chain(cc), nn, keyId == null ? new byte[0] : keyId);
    }

    /**
     * Makes a PFX of the key and its chain under the password: the certificates in a container
     * and the key in a shrouded key bag, both encrypted with encAlg, salts from the random source
     * named by random (SecureRandom if it has none of that name), the SHA-1 MAC, iterations for
     * all three.
     */
    public static byte[] makePKCS12PDU(RSAKey key, X509Chain chain, String password, ASN1OID encAlg,
        String random, byte[] localKeyId, String[] friendlyNames, API api, int iterations)
    {
        RandomEngine rnd;
        try
        {
            // A random source that cannot be found under the given name falls back to
            // "SecureRandom".
            rnd = RandomSource.find(random, api).makeRandomEngine();
        }
        catch (NotFoundException e)
        {
            rnd = RandomSource.find("SecureRandom", api).makeRandomEngine();
        }
        // The localKeyId attribute is made once and is shared by the first certificate bag and the
        // key bag, so that makePrivateKeyAndCertificateChain can pair them.
        BEREncoder v = new BEREncoder();
        v.encodeOctetString(localKeyId);
        Attribute id = Attribute.of(PKCS9.LOCAL_KEY_ID, v);

        // One bag per certificate; friendlyNames must have at least chain.length() entries, and
        // only bag 0, the chain's first certificate, carries the local key id.
        PKCS12SafeBag[] certBags = new PKCS12SafeBag[chain.length()];
        for (int i = 0; i < certBags.length; i++)
        {
            PKCS12SafeBag b = certBags[i] = new PKCS12SafeBag();
            b.type = PKCS12SafeBag.CERT_BAG;
            b.contentType = PKCS9.X509_CERT;
            b.content = chain.cert(i);
            v = new BEREncoder();
            v.encodeBMPString(friendlyNames[i]);
            b.attributes = i == 0 ? new Attribute[] { id, Attribute.of(PKCS9.FRIENDLY_NAME, v) }
                : new Attribute[] { Attribute.of(PKCS9.FRIENDLY_NAME, v) };
        }
        PKCS12SafeBag keyBag = new PKCS12SafeBag();
        keyBag.type = PKCS12SafeBag.SHROUDED_KEY_BAG;
        PKCS8 p8 = new PKCS8(key);
        // Each use gets its own salt: 8 random bytes for the key, 8 for the container at 346, and
        // 20 for the MAC at 354.
        p8.encAlgId = new PBEAlgId(encAlg, rnd.extractRandomBytes(8), iterations);
        keyBag.content = p8;
        // The key bag shares the same attribute array as the first certificate bag.
        keyBag.attributes = certBags[0].attributes;

        PKCS7Encrypted enc = new PKCS7Encrypted();
        enc.encContentType = PKCS7.DATA;
        enc.encAlgId = new PBEAlgId(encAlg, rnd.extractRandomBytes(8), iterations);
        // The certificates sit in SafeContents, so encode encrypts this container, while the key
        // bag is wrapped only in a data ContentInfo and relies on its own shrouding.
        enc.content = new SafeContents(certBags);

        PKCS12 p12 = new PKCS12();
        p12.version = 3;
        // The encrypted certificates come first and the key's data ContentInfo second, in the same
        // order as bags.
        p12.bagContentTypes = new ASN1OID[] { PKCS7.ENCRYPTED, PKCS7.DATA };
        p12.bags = new Object[] { enc, new PKCS12SafeBag[] { keyBag } };
        // The SHA-1 digest id makes hmac() choose HmacPBESHA1.
        p12.digestAlg = new AlgId().init(AssortedIDs.oiw_sha1, AlgId.NULL);
        p12.macSalt = rnd.extractRandomBytes(20);
        p12.macIterationCount = iterations;
        BEREncoder out = new BEREncoder();
        try
        {
            p12.encode(out, password.getBytes(StandardCharsets.ISO_8859_1), api);
        }
        catch (Exception e)
        {
            // Any failure during encoding is rethrown as a FailedException, and the finally block
            // destroys the random engine either way.
            throw new FailedException("PKCS#12 encoding failed", e);
        }
        finally
        {
            rnd.destroyEngine();
        }
        return out.toByteArray();
    }
}
