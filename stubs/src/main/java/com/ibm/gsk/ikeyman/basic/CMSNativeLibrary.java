/*
 * Carries out in Java the key database work behind CMSKeyDatabase's natives. Each database
 * operation reads the file whole through Kdb.open (createNewKeyDb uses Kdb.create instead), works
 * on its KeyStore and side Properties, and, when it changes anything, calls save, which puts the
 * side record back as the SIDE secret entry and then rewrites the whole file. Apart from the
 * files, no database state lasts between calls, so the password is checked again on every open.
 * run turns a thrown Fail into its code, an IOException into IO and any other exception into
 * PARAMETER. answer turns any exception into null, and the boolean natives test run's code against
 * 0 or answer's result against Boolean.TRUE.
 */
package com.ibm.gsk.ikeyman.basic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v1CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

/**
 * Stand-in for the native key database (CMS) library "kmcms": stubs/native/kmcms.c hands each native
 * c_* method of CMSKeyDatabase to the static method here named without "c_".
 * <p>
 * A .kdb file is a JDK PKCS12 KeyStore under the database password: personal certificates as key
 * entries with their chains, CA certificates as trusted entries, and the secret entry SIDE holding a
 * side record (Properties) of what PKCS12 doesn't keep: the labels as they were given (PKCS12 aliases
 * are lower case), trust flags, the default label, the password's expiry, and the certificate
 * requests with their keys. Certificates and requests are made with Bouncy Castle, on RSA keys. An
 * int answer is 0 or an error code of CMSKeyDatabaseException.errKeyTable; a boolean or object answer
 * is false or null on failure. A private key handed out in a KeyItem is a PKCS #8
 * EncryptedPrivateKeyInfo under the database password.
 */
public class CMSNativeLibrary {
    static final int PARAMETER = 1, BAD_PATH = 2, EXISTS = 3, FILE_NOT_FOUND = 4, BAD_PASSWORD = 6,
            DUPLICATE_KEY = 7, KEY_NOT_FOUND = 8, DUPLICATE_LABEL = 9, BAD_BASE64 = 10, BAD_CERT = 11, IO = 12,
            KYR_NOT_SUPPORTED = 13, NO_KEY_FOR_CERT = 14;
    static final String SIDE = "kmcms side record";
    static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    private static final long DAY = 24L * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String PBE = "PBEWithHmacSHA256AndAES_256";

    static {
        // The files' password-based keys take 2048 iterations, as OpenSSL's, unless set otherwise.
        for (String count : new String[] { "mac", "certPbe", "keyPbe" }) {
            if (System.getProperty("keystore.pkcs12." + count + "IterationCount") == null) {
                System.setProperty("keystore.pkcs12." + count + "IterationCount", "2048");
            }
        }
    }

    /** A failure with its error code. */
    static class Fail extends Exception {
        final int code;

        Fail(int code) {
            this.code = code;
        }
    }

    interface Job {
        void run() throws Exception;
    }

    interface Answer<T> {
        T get() throws Exception;
    }

    static int run(Job job) {
        try {
            job.run();
            return 0;
        } catch (Fail f) {
            return f.code;
        } catch (Exception e) {
            KMUtil.debugMsg("kmcms: " + e);
            return e instanceof IOException ? IO : PARAMETER;
        }
    }

    static <T> T answer(Answer<T> answer) {
        try {
            return answer.get();
        } catch (Exception e) {
            KMUtil.debugMsg("kmcms: " + e);
            return null;
        }
    }

    /** One key database file, read whole and written whole. */
    static final class Kdb {
        final String file;
        char[] pw;
        final KeyStore ks = KeyStore.getInstance("PKCS12");
        final Properties side = new Properties();

        private Kdb(String file, String pw) throws Exception {
            if (file == null || pw == null) {
                throw new Fail(PARAMETER);
            }
            this.file = file;
            this.pw = pw.toCharArray();
        }

        static Kdb create(String file, String pw) throws Exception {
            Kdb kdb = new Kdb(file, pw);
            kdb.ks.load(null, null);
            return kdb;
        }

        static Kdb open(String file, String pw) throws Exception {
            Kdb kdb = new Kdb(file, pw);
            if (!new File(file).isFile()) {
                throw new Fail(FILE_NOT_FOUND);
            }
            try (InputStream in = new FileInputStream(file)) {
                kdb.ks.load(in, kdb.pw);
            } catch (IOException e) {
                throw new Fail(e.getCause() instanceof UnrecoverableKeyException ? BAD_PASSWORD : IO);
            }
            Key record = kdb.ks.getKey(SIDE, kdb.pw);
            if (record != null) {
                kdb.side.load(new ByteArrayInputStream(record.getEncoded()));
            }
            return kdb;
        }

        void save() throws Exception {
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            side.store(record, null);
            ks.setEntry(SIDE, new KeyStore.SecretKeyEntry(new SecretKeySpec(record.toByteArray(), "AES")),
                    new KeyStore.PasswordProtection(pw));
            try (OutputStream out = new FileOutputStream(file)) {
                ks.store(out, pw);
            } catch (FileNotFoundException e) {
                throw new Fail(BAD_PATH);
            }
        }

        static String id(String label) {
            return label.toLowerCase(Locale.ENGLISH);
        }

        /** The certificate labels as given, in the order of the file. */
        List<String> labels() throws KeyStoreException {
            List<String> labels = new ArrayList<>();
            for (String alias : Collections.list(ks.aliases())) {
                if (!alias.equals(SIDE)) {
                    labels.add(side.getProperty("label." + alias, alias));
                }
            }
            return labels;
        }

        List<String> requestLabels() {
            List<String> labels = new ArrayList<>();
            for (String name : side.stringPropertyNames()) {
                if (name.startsWith("request.")) {
                    labels.add(name.substring(8));
                }
            }
            Collections.sort(labels);
            return labels;
        }

        /** True when label names a certificate. */
        boolean has(String label) throws KeyStoreException {
            return label != null && !id(label).equals(SIDE) && ks.containsAlias(label);
        }

        boolean isKey(String label) throws KeyStoreException {
            return has(label) && ks.isKeyEntry(label);
        }

        void mustHave(String label) throws Exception {
            if (!has(label)) {
                throw new Fail(KEY_NOT_FOUND);
            }
        }

        void mustBeFree(String label) throws Exception {
            if (label == null || label.length() == 0) {
                throw new Fail(PARAMETER);
            }
            if (has(label) || request(label) != null || id(label).equals(SIDE)) {
                throw new Fail(DUPLICATE_LABEL);
            }
        }

        /** Stores a certificate under label: with its key and chain, or without a key as a CA certificate. */
        void put(String label, PrivateKey key, Certificate[] chain, boolean trusted) throws Exception {
            if (key == null) {
                ks.setCertificateEntry(label, chain[0]);
            } else {
                ks.setKeyEntry(label, key, pw, chain);
            }
            side.setProperty("label." + id(label), label);
            side.setProperty("trust." + id(label), String.valueOf(trusted));
        }

        void remove(String label) throws Exception {
            ks.deleteEntry(label);
            side.remove("label." + id(label));
            side.remove("trust." + id(label));
            if (id(label).equals(side.getProperty("default"))) {
                side.remove("default");
            }
        }

        boolean trusted(String label) {
            return !"false".equals(side.getProperty("trust." + id(label)));
        }

        /** The request of label as its PKCS #10 encoding and its key's PKCS #8 encoding, or null. */
        byte[][] request(String label) {
            String request = side.getProperty("request." + label);
            if (request == null) {
                return null;
            }
            String[] parts = request.split(" ");
            return new byte[][] { Base64.getDecoder().decode(parts[0]), Base64.getDecoder().decode(parts[1]) };
        }

        void putRequest(String label, byte[] request, byte[] key) {
            side.setProperty("request." + label,
                    Base64.getEncoder().encodeToString(request) + " " + Base64.getEncoder().encodeToString(key));
        }

        PrivateKey key(String label) throws Exception {
            return (PrivateKey) ks.getKey(label, pw);
        }

        X509Certificate certificate(String label) throws Exception {
            return (X509Certificate) ks.getCertificate(label);
        }

        /** certificate followed by its issuers among this database's certificates. */
        Certificate[] chain(X509Certificate certificate) throws Exception {
            List<Certificate> chain = new ArrayList<>(List.of(certificate));
            X509Certificate c = certificate;
            while (chain.size() < 10 && !c.getIssuerX500Principal().equals(c.getSubjectX500Principal())) {
                X509Certificate issuer = null;
                for (String label : labels()) {
                    X509Certificate candidate = certificate(label);
                    if (candidate.getSubjectX500Principal().equals(c.getIssuerX500Principal())) {
                        try {
                            c.verify(candidate.getPublicKey());
                            issuer = candidate;
                            break;
                        } catch (GeneralSecurityException e) {
                            // another key of the same name
                        }
                    }
                }
                if (issuer == null) {
                    break;
                }
                chain.add(c = issuer);
            }
            return chain.toArray(new Certificate[0]);
        }

        /** The label of the personal certificate whose key certificate is for, or null. */
        String renewable(X509Certificate certificate) throws Exception {
            for (String label : labels()) {
                if (isKey(label) && Arrays.equals(certificate(label).getPublicKey().getEncoded(),
                        certificate.getPublicKey().getEncoded())) {
                    return label;
                }
            }
            return null;
        }

        /** Replaces the certificate of the stored key that certificate is for. */
        String renew(X509Certificate certificate) throws Exception {
            String label = renewable(certificate);
            if (label == null) {
                throw new Fail(NO_KEY_FOR_CERT);
            }
            ks.setKeyEntry(label, key(label), pw, chain(certificate));
            return label;
        }

        KeyItem item(String label) throws Exception {
            if (!has(label)) {
                return null;
            }
            Certificate[] chain = isKey(label) ? ks.getCertificateChain(label)
                    : new Certificate[] { ks.getCertificate(label) };
            CertificateItem[] certificates = new CertificateItem[chain.length];
            for (int i = 0; i < chain.length; i++) {
                certificates[i] = certificateItem((X509Certificate) chain[i]);
            }
            EncryptedPrivateKeyInfoItem key = isKey(label)
                    ? new EncryptedPrivateKeyInfoItem(encrypt(key(label).getEncoded(), pw)) : null;
            return new KeyItem(side.getProperty("label." + id(label), label), (short) 0,
                    certificates[0].getKeySize(), key, certificates, null, trusted(label),
                    id(label).equals(side.getProperty("default")));
        }

        KeyItem requestItem(String label) throws Exception {
            byte[][] request = request(label);
            if (request == null) {
                return null;
            }
            PKCS10CertificationRequest p10 = new PKCS10CertificationRequest(request[0]);
            short keySize = keySize(new JcaPKCS10CertificationRequest(p10).getPublicKey());
            CertificateRequestItem item = new CertificateRequestItem(keySize, dn(p10.getSubject()),
                    p10.getSignatureAlgorithm().getAlgorithm().getId(),
                    new DefaultAlgorithmNameFinder().getAlgorithmName(p10.getSignatureAlgorithm()), p10.getEncoded());
            return new KeyItem(label, (short) 0, keySize, new EncryptedPrivateKeyInfoItem(encrypt(request[1], pw)),
                    null, item, false, false);
        }
    }

    static short keySize(PublicKey key) {
        return (short) (key instanceof RSAPublicKey ? ((RSAPublicKey) key).getModulus().bitLength() : 0);
    }

    static DNItem dn(X500Name name) {
        return new DNItem(rdn(name, BCStyle.CN), rdn(name, BCStyle.OU), rdn(name, BCStyle.O), rdn(name, BCStyle.L),
                rdn(name, BCStyle.ST), rdn(name, BCStyle.POSTAL_CODE), rdn(name, BCStyle.C),
                rdn(name, BCStyle.EmailAddress), rdn(name, BCStyle.TELEPHONE_NUMBER));
    }

    private static String rdn(X500Name name, ASN1ObjectIdentifier type) {
        RDN[] rdns = name.getRDNs(type);
        if (rdns.length == 0) {
            return null;
        }
        ASN1Encodable value = rdns[0].getFirst().getValue();
        return value instanceof ASN1String ? ((ASN1String) value).getString() : value.toString();
    }

    /** The name of dn, its attributes from the country down to the common name. */
    static X500Name x500(DNItem dn) throws Fail {
        if (dn == null) {
            throw new Fail(PARAMETER);
        }
        X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);
        String[] values = { dn.getCountryName(), dn.getState(), dn.getLocality(), dn.getZipCode(),
                dn.getOrganization(), dn.getOrganizationUnit(), dn.getCommonName() };
        ASN1ObjectIdentifier[] types = { BCStyle.C, BCStyle.ST, BCStyle.L, BCStyle.POSTAL_CODE, BCStyle.O,
                BCStyle.OU, BCStyle.CN };
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                builder.addRDN(types[i], values[i]);
            }
        }
        return builder.build();
    }

    static X500Name x500(X509Certificate certificate) {
        return X500Name.getInstance(certificate.getSubjectX500Principal().getEncoded());
    }

    static CertificateItem certificateItem(X509Certificate c) throws Exception {
        X509CertificateHolder holder = new X509CertificateHolder(c.getEncoded());
        return new CertificateItem((short) c.getVersion(), keySize(c.getPublicKey()), c.getSerialNumber().toString(16),
                dn(holder.getIssuer()), dn(holder.getSubject()), c.getNotBefore(), c.getNotAfter(),
                new BERObject(c.getPublicKey().getEncoded()),
                holder.getExtensions() == null ? null : new BERObject(holder.getExtensions().getEncoded()),
                c.getSignature(), new BERObject(holder.getSignatureAlgorithm().getEncoded()), c.getSigAlgOID(),
                c.getSigAlgName(), c.getEncoded());
    }

    static KeyPair rsa(int keySize) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize > 0 ? keySize : 1024, RANDOM);
        return generator.generateKeyPair();
    }

    static ContentSigner signer(PrivateKey key, String algorithm) throws Exception {
        return new JcaContentSignerBuilder(algorithm == null ? SIGNATURE_ALGORITHM : algorithm).build(key);
    }

    /**
     * A certificate of subject and key, signed by issuer's key, valid days from now: X.509 version 1,
     * or version 3 whose basic constraints say whether it is a CA.
     */
    static X509Certificate certificate(X500Name issuer, PrivateKey issuerKey, X500Name subject, PublicKey key,
            int days, boolean v1, boolean isCA, String algorithm) throws Exception {
        Date from = new Date();
        Date to = new Date(from.getTime() + days * DAY);
        BigInteger serial = new BigInteger(63, RANDOM);
        ContentSigner signer = signer(issuerKey, algorithm);
        X509CertificateHolder holder = v1
                ? new JcaX509v1CertificateBuilder(issuer, serial, from, to, subject, key).build(signer)
                : new JcaX509v3CertificateBuilder(issuer, serial, from, to, subject, key)
                        .addExtension(Extension.basicConstraints, true, new BasicConstraints(isCA)).build(signer);
        return new JcaX509CertificateConverter().getCertificate(holder);
    }

    static X509Certificate parseCertificate(byte[] der) throws Fail {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException e) {
            throw new Fail(BAD_CERT);
        }
    }

    /** PKCS #8 PrivateKeyInfo to EncryptedPrivateKeyInfo under password (PBES2, AES-256). */
    static byte[] encrypt(byte[] plain, char[] password) throws Exception {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        Cipher cipher = Cipher.getInstance(PBE);
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(PBE).generateSecret(new PBEKeySpec(password)),
                new PBEParameterSpec(salt, 2048));
        byte[] data = cipher.doFinal(plain);
        return new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.id_PBES2,
                ASN1Primitive.fromByteArray(cipher.getParameters().getEncoded())), data).getEncoded();
    }

    static byte[] decrypt(byte[] encrypted, char[] password) throws Exception {
        EncryptedPrivateKeyInfo info = EncryptedPrivateKeyInfo.getInstance(encrypted);
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("PBES2");
        parameters.init(info.getEncryptionAlgorithm().getParameters().toASN1Primitive().getEncoded());
        // The JDK names a PBES2 scheme by its parameters, as "PBEWithHmacSHA256AndAES_256".
        String algorithm = parameters.toString();
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(password)),
                parameters);
        return cipher.doFinal(info.getEncryptedData());
    }

    static PrivateKey privateKey(byte[] plain) throws Exception {
        return new JcaPEMKeyConverter().getPrivateKey(PrivateKeyInfo.getInstance(plain));
    }

    /** Writes der to file, Base64 armored as type or as it is. */
    static void write(String file, String type, byte[] der, boolean base64) throws Exception {
        if (file == null) {
            throw new Fail(PARAMETER);
        }
        byte[] data = !base64 ? der : ("-----BEGIN " + type + "-----\n"
                + Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(der) + "\n-----END " + type + "-----\n")
                .getBytes(StandardCharsets.US_ASCII);
        try {
            Files.write(Paths.get(file), data);
        } catch (NoSuchFileException e) {
            throw new Fail(BAD_PATH);
        }
    }

    /** The DER content of file: Base64 between armor lines wherever they are, else as base64 says. */
    static byte[] read(String file, boolean base64) throws Exception {
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(file));
        } catch (NoSuchFileException e) {
            throw new Fail(FILE_NOT_FOUND);
        }
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int begin = text.indexOf("-----BEGIN ");
        if (begin < 0 && !base64) {
            return data;
        }
        if (begin >= 0) {
            int end = text.indexOf("-----END", begin);
            begin = text.indexOf('\n', begin);
            if (begin < 0 || end < begin) {
                throw new Fail(BAD_BASE64);
            }
            text = text.substring(begin, end);
        }
        try {
            return Base64.getMimeDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            throw new Fail(BAD_BASE64);
        }
    }

    /** An expiry given as days from now (up to 7300), as an absolute time in milliseconds, or 0 for none. */
    static long expiry(long value) {
        return value <= 0 ? 0 : value <= 7300 ? System.currentTimeMillis() + value * DAY : value;
    }

    /*************** the natives for databases, passwords, requests and certificates ***************/

    public static int createNewKeyDb(CMSKeyDatabase db, String file, String pw, long expire) {
        return run(() -> {
            if (file != null && new File(file).exists()) {
                throw new Fail(EXISTS);
            }
            Kdb kdb = Kdb.create(file, pw);
            kdb.side.setProperty("expire", String.valueOf(expiry(expire)));
            kdb.save();
        });
    }

    public static int openKeyDb(CMSKeyDatabase db, String file, String pw) {
        return run(() -> Kdb.open(file, pw));
    }

    /** Adds the certificate labels to the object's key label list and the request labels to its request list. */
    public static int buildKeyLabelList(CMSKeyDatabase db, String file, String pw) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            if (db.keyLabelList == null) {
                db.keyLabelList = new Vector();
            }
            if (db.reqKeyLabelList == null) {
                db.reqKeyLabelList = new Vector();
            }
            for (String label : kdb.labels()) {
                if (!db.keyLabelList.contains(label)) {
                    db.keyLabelList.addElement(label);
                }
            }
            for (String label : kdb.requestLabels()) {
                if (!db.reqKeyLabelList.contains(label)) {
                    db.reqKeyLabelList.addElement(label);
                }
            }
        });
    }

    public static boolean isPrivateKeyPresent(CMSKeyDatabase db, String file, String pw, String label) {
        return Boolean.TRUE.equals(answer(() -> Kdb.open(file, pw).isKey(label)));
    }

    public static KeyItem getKeyItemByLabel(CMSKeyDatabase db, String file, String pw, String label,
            boolean isRequest) {
        return answer(() -> isRequest ? Kdb.open(file, pw).requestItem(label) : Kdb.open(file, pw).item(label));
    }

    public static KeyItem getDefaultKeyItem(CMSKeyDatabase db, String file, String pw) {
        return answer(() -> {
            Kdb kdb = Kdb.open(file, pw);
            return kdb.item(kdb.side.getProperty("label." + kdb.side.getProperty("default")));
        });
    }

    /** Protects every key with the new password; the new expiry comes as days. */
    public static boolean changeKeyDbPwd(CMSKeyDatabase db, String file, String pw, String newPw, long expire) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            if (newPw == null) {
                throw new Fail(PARAMETER);
            }
            for (String label : kdb.labels()) {
                if (kdb.isKey(label)) {
                    kdb.ks.setKeyEntry(label, kdb.key(label), newPw.toCharArray(), kdb.ks.getCertificateChain(label));
                }
            }
            kdb.pw = newPw.toCharArray();
            kdb.side.setProperty("expire", String.valueOf(expiry(expire)));
            kdb.save();
        }) == 0;
    }

    /** Writes the password to the stash file beside the database: its name with .sth for its extension. */
    public static boolean stashKeyDbPwd(String file, String pw) {
        return run(() -> {
            int dot = file.lastIndexOf('.');
            String base = dot > file.lastIndexOf(File.separatorChar) ? file.substring(0, dot) : file;
            // This stub writes the password as plain UTF-8 bytes, unlike the native key database
            // library, whose stash files hold the password in a masked form rather than as plain
            // text.
            Files.write(Paths.get(base + ".sth"), pw.getBytes(StandardCharsets.UTF_8));
        }) == 0;
    }

    public static int deleteKeyByLabel(CMSKeyDatabase db, String file, String pw, String label, boolean isRequest) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            if (isRequest) {
                if (kdb.side.remove("request." + label) == null) {
                    throw new Fail(KEY_NOT_FOUND);
                }
            } else {
                kdb.mustHave(label);
                kdb.remove(label);
            }
            kdb.save();
        });
    }

    /**
     * Makes an RSA key and its PKCS #10 request, kept under label when isStored. The CLI hands the
     * file to write the Base64 request to in the place of the signature algorithm.
     */
    public static int createNewCertRequest(CMSKeyDatabase db, String file, String pw, String label, int keySize,
            DNItem subject, String requestFile, boolean isStored) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            if (isStored) {
                kdb.mustBeFree(label);
            }
            KeyPair pair = rsa(keySize);
            byte[] request = new JcaPKCS10CertificationRequestBuilder(x500(subject), pair.getPublic())
                    .build(signer(pair.getPrivate(), null)).getEncoded();
            if (requestFile != null) {
                write(requestFile, "CERTIFICATE REQUEST", request, true);
            }
            if (isStored) {
                kdb.putRequest(label, request, pair.getPrivate().getEncoded());
                kdb.save();
            }
        });
    }

    public static int extractCertReq(CMSKeyDatabase db, String file, String pw, String label, String outFile) {
        return run(() -> {
            byte[][] request = Kdb.open(file, pw).request(label);
            if (request == null) {
                throw new Fail(KEY_NOT_FOUND);
            }
            write(outFile, "CERTIFICATE REQUEST", request[0], true);
        });
    }

    /**
     * keyType 0 makes an X.509 version 1 certificate, any other a version 3 one. A self-signed
     * certificate is its own CA, so it says so whatever isCA is, and can sign requests.
     */
    public static int createNewSelfSigedCertificate(CMSKeyDatabase db, String file, String pw, int keyType,
            String label, boolean isDefault, int validity, DNItem subject, int keySize, String algorithm,
            boolean isCA) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            kdb.mustBeFree(label);
            KeyPair pair = rsa(keySize);
            X500Name name = x500(subject);
            kdb.put(label, pair.getPrivate(), new Certificate[] {
                    certificate(name, pair.getPrivate(), name, pair.getPublic(), validity, keyType == 0, true, algorithm) },
                    true);
            if (isDefault) {
                kdb.side.setProperty("default", Kdb.id(label));
            }
            kdb.save();
        });
    }

    /** The default must be a personal certificate. */
    public static int setDefaultKey(CMSKeyDatabase db, String file, String pw, String label) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            if (!kdb.isKey(label)) {
                throw new Fail(KEY_NOT_FOUND);
            }
            kdb.side.setProperty("default", Kdb.id(label));
            kdb.save();
        });
    }

    public static int setKeyTrust(CMSKeyDatabase db, String file, String pw, String label, boolean isTrust) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            kdb.mustHave(label);
            kdb.side.setProperty("trust." + Kdb.id(label), String.valueOf(isTrust));
            kdb.save();
        });
    }

    public static int addCaCert(CMSKeyDatabase db, String file, String pw, String label, String certFile,
            boolean isBase64) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            X509Certificate certificate = parseCertificate(read(certFile, isBase64));
            kdb.mustBeFree(label);
            if (kdb.ks.getCertificateAlias(certificate) != null) {
                throw new Fail(DUPLICATE_KEY);
            }
            kdb.put(label, null, new Certificate[] { certificate }, true);
            kdb.save();
        });
    }

    public static int extractCert(CMSKeyDatabase db, String file, String pw, String label, String outFile,
            boolean isBase64) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            kdb.mustHave(label);
            write(outFile, "CERTIFICATE", kdb.certificate(label).getEncoded(), isBase64);
        });
    }

    /*************** the natives for signing, receiving and renewing certificates, moving keys and PKCS #12 ***************/

    /** Signs the PKCS #10 request of requestFile with the key of caLabel and writes the certificate. */
    public static int issueCertificate(CMSKeyDatabase db, String file, String pw, String caLabel, int keyType,
            String requestFile, int validity, String algorithm, String outFile, boolean isBase64) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            if (!kdb.isKey(caLabel)) {
                throw new Fail(KEY_NOT_FOUND);
            }
            PKCS10CertificationRequest request = new PKCS10CertificationRequest(read(requestFile, false));
            PublicKey key = new JcaPKCS10CertificationRequest(request).getPublicKey();
            if (!request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(key))) {
                throw new Fail(BAD_CERT);
            }
            X509Certificate certificate = certificate(x500(kdb.certificate(caLabel)), kdb.key(caLabel),
                    request.getSubject(), key, validity, keyType == 0, false, algorithm);
            write(outFile, "CERTIFICATE", certificate.getEncoded(), isBase64);
        });
    }

    /**
     * Stores the certificate of certFile under the label of the request whose key it is for, and
     * drops the request; a certificate for a stored personal key renews that one. The CLI hands
     * -default_cert as the last flag: the certificate then becomes the default.
     */
    public static int receiveCert(CMSKeyDatabase db, String file, String pw, String certFile, boolean isBase64,
            boolean isDefault) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            X509Certificate certificate = parseCertificate(read(certFile, isBase64));
            String received = null;
            for (String label : kdb.requestLabels()) {
                byte[][] request = kdb.request(label);
                PublicKey key = new JcaPKCS10CertificationRequest(request[0]).getPublicKey();
                if (Arrays.equals(key.getEncoded(), certificate.getPublicKey().getEncoded())) {
                    kdb.side.remove("request." + label);
                    kdb.put(label, privateKey(request[1]), kdb.chain(certificate), true);
                    received = label;
                    break;
                }
            }
            if (received == null) {
                received = kdb.renew(certificate);
            }
            if (isDefault) {
                kdb.side.setProperty("default", Kdb.id(received));
            }
            kdb.save();
        });
    }

    public static boolean checkCertAsRenewal(CMSKeyDatabase db, String file, String pw, int certLength,
            byte[] cert) {
        return Boolean.TRUE.equals(answer(() -> Kdb.open(file, pw).renewable(parseCertificate(cert)) != null));
    }

    public static int renewCert(CMSKeyDatabase db, String file, String pw, int certLength, byte[] cert) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            kdb.renew(parseCertificate(cert));
            kdb.save();
        });
    }

    /**
     * Stores a certificate, with its private key (encrypted under this database's password) as a
     * personal certificate, without one as a CA certificate.
     */
    public static int insertKey(CMSKeyDatabase db, String file, String pw, String label, int certLength,
            byte[] cert, int keyLength, byte[] key, boolean isTrust, boolean isDefault) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            X509Certificate certificate = parseCertificate(cert);
            if (kdb.ks.getCertificateAlias(certificate) != null) {
                throw new Fail(DUPLICATE_KEY);
            }
            kdb.mustBeFree(label);
            PrivateKey privateKey = keyLength > 0 ? privateKey(decrypt(key, kdb.pw)) : null;
            kdb.put(label, privateKey, privateKey == null ? new Certificate[] { certificate } : kdb.chain(certificate),
                    isTrust);
            if (isDefault && privateKey != null) {
                kdb.side.setProperty("default", Kdb.id(label));
            }
            kdb.save();
        });
    }

    public static int insertReqKey(CMSKeyDatabase db, String file, String pw, String label, int requestLength,
            byte[] request, int keyLength, byte[] key) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            kdb.mustBeFree(label);
            if (keyLength <= 0) {
                throw new Fail(PARAMETER);
            }
            kdb.putRequest(label, new PKCS10CertificationRequest(request).getEncoded(), decrypt(key, kdb.pw));
            kdb.save();
        });
    }

    /** The entry of label followed by the CA certificates of its chain, or null. */
    public static KeyItem[] getKeyItemListByLabel(CMSKeyDatabase db, String file, String pw, String label) {
        return answer(() -> {
            Kdb kdb = Kdb.open(file, pw);
            KeyItem item = kdb.item(label);
            if (item == null) {
                return null;
            }
            List<KeyItem> items = new ArrayList<>(List.of(item));
            Vector chain = item.getCertificateChain();
            for (int i = 1; i < chain.size(); i++) {
                CertificateItem certificate = (CertificateItem) chain.elementAt(i);
                String caLabel = kdb.ks.getCertificateAlias(parseCertificate(certificate.getEncoded()));
                items.add(caLabel != null ? kdb.item(caLabel) : new KeyItem(certificate.getSubject().toStringWithoutTag(),
                        (short) 0, certificate.getKeySize(), null, new CertificateItem[] { certificate }, null, true, false));
            }
            return items.toArray(new KeyItem[0]);
        });
    }

    /** The certificates and requests of publicKey (a SubjectPublicKeyInfo). */
    public static Vector getKeyItemsByPublicKey(CMSKeyDatabase db, String file, String pw, BERObject publicKey) {
        return answer(() -> {
            Kdb kdb = Kdb.open(file, pw);
            Vector items = new Vector();
            for (String label : kdb.labels()) {
                if (Arrays.equals(kdb.certificate(label).getPublicKey().getEncoded(), publicKey.getEncoded())) {
                    items.addElement(kdb.item(label));
                }
            }
            for (String label : kdb.requestLabels()) {
                if (Arrays.equals(new PKCS10CertificationRequest(kdb.request(label)[0]).getSubjectPublicKeyInfo()
                        .getEncoded(), publicKey.getEncoded())) {
                    items.addElement(kdb.requestItem(label));
                }
            }
            return items;
        });
    }

    public static PrivateKeyInfoItem decryptPrivateKey(CMSKeyDatabase db, int length, byte[] encoded, String pw) {
        return answer(() -> new PrivateKeyInfoItem(decrypt(encoded, pw.toCharArray())));
    }

    public static EncryptedPrivateKeyInfoItem encryptPrivateKey(CMSKeyDatabase db, int length, byte[] encoded,
            String pw) {
        return answer(() -> new EncryptedPrivateKeyInfoItem(encrypt(encoded, pw.toCharArray())));
    }

    /**
     * Writes the entry of label, with its key and chain, to a PKCS #12 file. options: its password,
     * then "weak" for keys under the older PBEWithSHA1AndDESede, or "strong".
     */
    public static int exportToPFXFile(CMSKeyDatabase db, String file, String pw, String label, String pfxFile,
            String[] options) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            kdb.mustHave(label);
            if (options == null || options.length == 0 || options[0] == null || pfxFile == null) {
                throw new Fail(PARAMETER);
            }
            char[] pfxPw = options[0].toCharArray();
            KeyStore pfx = KeyStore.getInstance("PKCS12");
            pfx.load(null, null);
            String name = kdb.side.getProperty("label." + Kdb.id(label), label);
            if (kdb.isKey(label)) {
                boolean weak = options.length > 1 && "weak".equalsIgnoreCase(options[1]);
                pfx.setEntry(name, new KeyStore.PrivateKeyEntry(kdb.key(label), kdb.ks.getCertificateChain(label)),
                        new KeyStore.PasswordProtection(pfxPw, weak ? "PBEWithSHA1AndDESede" : PBE, null));
            } else {
                pfx.setCertificateEntry(name, kdb.certificate(label));
            }
            try (OutputStream out = new FileOutputStream(pfxFile)) {
                pfx.store(out, pfxPw);
            } catch (FileNotFoundException e) {
                throw new Fail(BAD_PATH);
            }
        });
    }

    /** Adds the keys and certificates of a PKCS #12 file, under their friendly names. */
    public static int importFromPFXFile(CMSKeyDatabase db, String file, String pw, String pfxFile, String pfxPw) {
        return run(() -> {
            Kdb kdb = Kdb.open(file, pw);
            Kdb pfx = Kdb.open(pfxFile, pfxPw);
            for (String alias : Collections.list(pfx.ks.aliases())) {
                KeyStore.Entry entry = pfx.ks.getEntry(alias,
                        pfx.ks.isKeyEntry(alias) ? new KeyStore.PasswordProtection(pfx.pw) : null);
                String label = alias;
                for (KeyStore.Entry.Attribute attribute : entry.getAttributes()) {
                    if (attribute.getName().equals("1.2.840.113549.1.9.20")) {
                        label = attribute.getValue();
                    }
                }
                if (entry instanceof KeyStore.PrivateKeyEntry) {
                    kdb.mustBeFree(label);
                    KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) entry;
                    kdb.put(label, keyEntry.getPrivateKey(), keyEntry.getCertificateChain(), true);
                } else if (entry instanceof KeyStore.TrustedCertificateEntry
                        && kdb.ks.getCertificateAlias(((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate()) == null) {
                    kdb.mustBeFree(label);
                    kdb.put(label, null, new Certificate[] { ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate() },
                            true);
                }
            }
            kdb.save();
        });
    }

    /** The .kyr format belongs to another product: not supported. */
    public static int kyr2Kdb(String srcFile, String srcPw, String destFile, String destPw) {
        return KYR_NOT_SUPPORTED;
    }

    public static int kdb2Kyr(String srcFile, String srcPw, String destFile, String destPw) {
        return KYR_NOT_SUPPORTED;
    }
}
