/*
 * Checks the BER decoder and DER encoder. copy walks a decoder's current construct and re-encodes
 * every element with the matching typed call, recursing into constructed elements and closing each
 * with the markers returned on entry. The first test uses it to require a byte-exact round trip of
 * a keytool certificate, then reads the certificate's fields by hand against the JDK's parse. The
 * other tests feed hand-built BER with indefinite lengths and malformed encodings.
 */
package com.ibm.asn1;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cfwk.Keytool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ASN1Test
{
    @TempDir File dir;

    /** Decodes every element of the current construct through its typed decoder and writes it again. */
    private static void copy(byte[] data, ASN1Decoder d, ASN1Encoder e) throws ASN1Exception
    {
        while (!d.endOfContents())
        {
            int tag = d.peekNextTag();
            // Bit 0x20 of the identifier octet at the element's start marks it constructed,
            // whatever its tag number.
            boolean constructed = (data[d.getTLVOffset()] & 0x20) != 0;
            if (constructed)
            {
                int dm, em;
                // Each side's marker goes to its endOf once the contents are copied, so both close
                // the same construct; any other constructed tag is handled as an explicit tag.
                if (tag == 16) { dm = d.decodeSequence(); em = e.encodeSequence(); }
                else if (tag == 17) { dm = d.decodeSetOf(); em = e.encodeSetOf(); }
                else { dm = d.decodeExplicit(tag); em = e.encodeExplicit(tag); }
                copy(data, d, e);
                d.endOf(dm);
                e.endOf(em);
                continue;
            }
            switch (tag)
            {
            case 1: e.encodeBoolean(d.decodeBoolean()); break;
            case 2: e.encodeInteger(d.decodeInteger()); break;
            case 3: e.encodeBitString(d.decodeBitString()); break;
            case 4: e.encodeOctetString(d.decodeOctetString()); break;
            case 5: d.decodeNull(); e.encodeNull(); break;
            case 6: e.encodeObjectIdentifier(d.decodeObjectIdentifier()); break;
            case 23: e.encodeUTCTime(d.decodeUTCTime()); break;
            case 24: e.encodeGeneralizedTime(d.decodeGeneralizedTime()); break;
            case 30: e.encodeBMPString(d.decodeBMPString()); break;
            default:
                // A tag whose bits from 16 up equal 2 is copied as an implicitly tagged octet
                // string, both sides being told the tag first; every other tag goes through
                // decodeAny and encodeAny.
                if (tag >> 16 == 2)
                {
                    d.nextIsImplicit(tag);
                    e.nextIsImplicit(tag);
                    e.encodeOctetString(d.decodeOctetString());
                }
                else e.encodeAny(d.decodeAny());
            }
        }
    }

    @Test
    void derRoundTripOfAKeytoolCertificateKeepsEveryByteAndOffset() throws Exception
    {
        byte[] der = Keytool.certificate(dir);
        DEREncoder enc = new DEREncoder();
        copy(der, new BERDecoder(der), enc);
        // Equal bytes show that decoding and re-encoding through the typed calls alters nothing in
        // a DER certificate.
        assertArrayEquals(der, enc.toByteArray());

        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(der));
        BERDecoder d = new BERDecoder(new ByteArrayInputStream(der));
        int cert = d.decodeSequence();
        // After entering the outer sequence, the TLV offset and length describe the next element,
        // the TBS certificate, so they slice out its full encoding.
        byte[] tbs = Arrays.copyOfRange(der, d.getTLVOffset(), d.getTLVOffset() + d.getTLVLength());
        assertArrayEquals(jdk.getTBSCertificate(), tbs);
        // Skips the TBS certificate and the signature algorithm, leaving the signature BIT STRING,
        // tag 3.
        d.skipNext();
        d.skipNext();
        assertEquals(3, d.peekNextTag());
        // A BIT STRING's first value octet counts its unused bits, so the signature starts one
        // octet later and is one octet shorter.
        int off = d.getValueOffset() + 1, len = d.getValueLength() - 1;
        assertArrayEquals(jdk.getSignature(), Arrays.copyOfRange(der, off, off + len));
        d.skipNext();
        d.endOf(cert);

        BERDecoder t = new BERDecoder(tbs);
        t.decodeSequence();
        int v = t.decodeExplicit(ASN1Tag.makeContextTag(0));
        // The explicit [0] version holds 2, which X.509 uses for version 3.
        assertEquals(2, t.decodeIntegerAsInt());
        t.endOf(v);
        assertEquals(jdk.getSerialNumber(), t.decodeInteger());
        int alg = t.decodeSequence();
        assertEquals(new ASN1OID(null, jdk.getSigAlgOID()), t.decodeObjectIdentifier());
        // Skips the algorithm parameters, and after the sequence skips the issuer to reach the
        // validity.
        t.skipNext();
        t.endOf(alg);
        t.skipNext();
        t.decodeSequence();
        // The validity holds notBefore, then notAfter, both read as UTCTime.
        assertEquals(jdk.getNotBefore(), t.decodeUTCTime().getTime());
        assertEquals(jdk.getNotAfter(), t.decodeUTCTime().getTime());
    }

    @Test
    void indefiniteLengthsAndConstructedOctetStringsAreRead() throws Exception
    {
        // SEQUENCE (indefinite) { OCTET STRING (constructed, indefinite) { "ab", "c" }, INTEGER 5 }
        byte[] ber = { 0x30, (byte) 0x80, 0x24, (byte) 0x80, 4, 2, 'a', 'b', 4, 1, 'c', 0, 0, 2, 1, 5, 0, 0 };
        BERDecoder d = new BERDecoder(ber);
        // For an indefinite length the TLV length covers the whole encoding through its
        // end-of-contents octets, here all 18 bytes.
        assertEquals(ber.length, d.getTLVLength());
        int m = d.decodeSequence();
        // The constructed OCTET STRING is joined from its two parts, "ab" and "c".
        assertEquals("abc", new String(d.decodeOctetString()));
        assertEquals(5, d.decodeIntegerAsInt());
        d.endOf(m);
    }

    @Test
    void malformedEncodingsThrow() throws Exception
    {
        // An 8-byte sequence of the integers 5 and 6; cut to 7 bytes, its length 6 exceeds the 5
        // bytes left.
        byte[] seq = { 0x30, 6, 2, 1, 5, 2, 1, 6 };
        // length beyond the end
        assertThrows(ASN1Exception.class, () -> new BERDecoder(Arrays.copyOf(seq, 7)).decodeSequence());
        // an element left unread
        BERDecoder d = new BERDecoder(seq);
        int m = d.decodeSequence();
        d.decodeInteger();
        assertThrows(ASN1Exception.class, () -> d.endOf(m));
        // wrong tag
        assertThrows(ASN1Exception.class, () -> new BERDecoder(seq).decodeOctetString());
        // an inner length past its construct
        assertThrows(ASN1Exception.class, () -> {
            // The outer length 3 covers only the integer's header and one value octet, while the
            // integer claims two.
            BERDecoder x = new BERDecoder(new byte[] { 0x30, 3, 2, 2, 5, 2, 1, 6 });
            x.decodeSequence();
            x.decodeInteger();
        });
        // reading past the end of a construct
        BERDecoder y = new BERDecoder(seq, 2, 3);
        y.decodeInteger();
        assertThrows(ASN1Exception.class, y::decodeInteger);
        // an indefinite length whose end-of-contents lies past the given range
        assertThrows(ASN1Exception.class, () -> new BERDecoder(new byte[] { 0x30, (byte) 0x80, 2, 1, 5, 0, 0 }, 0, 5).skipNext());
        // A three-character UTCTime with a non-digit cannot be read as a time.
        assertThrows(ASN1Exception.class, () -> new BERDecoder(new byte[] { 0x17, 3, '9', '9', 'x' }).decodeUTCTime());
    }
}
