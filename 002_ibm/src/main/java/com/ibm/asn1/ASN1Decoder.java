package com.ibm.asn1;

import com.ibm.util.BitString;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Reads tag-length-value encodings from a byte array with a cursor. decodeSequence and
 * decodeExplicit enter a constructed element and return a mark, endOf(mark) leaves it and fails
 * unless all of its contents were read. The raw positions of the next element (getTLVOffset and
 * the others) let callers work on the exact encoded bytes. Indefinite lengths are read too.
 */
public abstract class ASN1Decoder
{
    private final byte[] data;
    private int pos;
    /** End of the element entered last, or -1 for an indefinite length. */
    private int end;
    private int[] outer = new int[8];
    private int depth;
    private int implicitTag = -1;

    // the header last parsed
    private int hTag, hHdr, hLen;
    private boolean hCons;

    protected ASN1Decoder(byte[] data, int offset, int length)
    {
        this.data = data;
        this.pos = offset;
        this.end = offset + length;
    }

    // ---------------------------------------------------------------- headers

    /** The nearest known end: that of the innermost definite-length element. */
    private int limit()
    {
        if (end >= 0) return end;
        for (int i = depth - 1; i >= 0; i--)
            if (outer[i] >= 0) return outer[i];
        return data.length;
    }

    private int octet(int p) throws ASN1Exception
    {
        if (p >= limit()) throw new ASN1Exception("Encoding ends inside an element at " + p);
        return data[p] & 0xff;
    }

    private void parseHeader(int p) throws ASN1Exception
    {
        int q = p;
        int b = octet(q++);
        hCons = (b & 0x20) != 0;
        int n = b & 0x1f;
        if (n == 0x1f)
        {
            n = 0;
            int c;
            do { c = octet(q++); n = n << 7 | c & 0x7f; } while ((c & 0x80) != 0);
        }
        hTag = (b >> 6) << ASN1Tag.CLASS_SHIFT | n;
        int l = octet(q++);
        if (l == 0x80)
        {
            if (!hCons) throw new ASN1Exception("Indefinite length of a primitive element at " + p);
            l = -1;
        }
        else if (l > 0x80)
        {
            int k = l & 0x7f;
            if (k > 3) throw new ASN1Exception("Length too long at " + p);
            for (l = 0; k > 0; k--) l = l << 8 | octet(q++);
        }
        hHdr = q - p;
        hLen = l;
        if (l >= 0 && q + l > limit())
            throw new ASN1Exception("Length " + l + " at " + p + " goes beyond the end");
    }

    /** Returns the position after the element at p. */
    private int skipTLV(int p) throws ASN1Exception
    {
        parseHeader(p);
        if (hLen >= 0) return p + hHdr + hLen;
        int q = p + hHdr;
        int save = end;
        end = limit();
        try
        {
            while (octet(q) != 0 || octet(q + 1) != 0)
                q = skipTLV(q);
        }
        finally { end = save; }
        return q + 2;
    }

    private boolean atEnd() throws ASN1Exception
    {
        if (end >= 0) return pos >= end;
        return octet(pos) == 0 && octet(pos + 1) == 0;
    }

    private int tagFor(int universal)
    {
        int t = implicitTag < 0 ? universal : implicitTag;
        implicitTag = -1;
        return t;
    }

    /** Reads the header of the next element, which must have the given tag. */
    private void open(int tag) throws ASN1Exception
    {
        if (atEnd()) throw new ASN1Exception("Missing element with tag " + tag + " at " + pos);
        parseHeader(pos);
        if (hTag != tag)
            throw new ASN1Exception("Expected tag " + tag + ", found " + hTag + " at " + pos);
        pos += hHdr;
    }

    private byte[] primitive(int tag) throws ASN1Exception
    {
        open(tag);
        if (hCons) throw new ASN1Exception("Constructed encoding of a primitive type at " + pos);
        byte[] v = new byte[hLen];
        System.arraycopy(data, pos, v, 0, hLen);
        pos += hLen;
        return v;
    }

    private int enter(int tag) throws ASN1Exception
    {
        open(tag);
        if (!hCons) throw new ASN1Exception("Primitive encoding of a constructed type at " + pos);
        if (depth == outer.length)
        {
            int[] o = new int[depth * 2];
            System.arraycopy(outer, 0, o, 0, depth);
            outer = o;
        }
        outer[depth++] = end;
        end = hLen < 0 ? -1 : pos + hLen;
        return depth - 1;
    }

    // ---------------------------------------------------------------- structure

    /** Enters a SEQUENCE; returns the mark that endOf takes. */
    public int decodeSequence() throws ASN1Exception { return enter(tagFor(16)); }

    /** Enters a SEQUENCE OF; returns the mark that endOf takes. */
    public int decodeSequenceOf() throws ASN1Exception { return enter(tagFor(16)); }

    /** Enters a SET OF; returns the mark that endOf takes. */
    public int decodeSetOf() throws ASN1Exception { return enter(tagFor(17)); }

    /** Enters the explicit wrapper with the given tag; returns the mark that endOf takes. */
    public int decodeExplicit(int tag) throws ASN1Exception { return enter(tag); }

    /** Leaves the element that returned mark; all its contents must have been read. */
    public void endOf(int mark) throws ASN1Exception
    {
        if (mark != depth - 1) throw new ASN1Exception("endOf for an element that is not the current one");
        if (end < 0)
        {
            if (!atEnd()) throw new ASN1Exception("Unread data before end-of-contents at " + pos);
            pos += 2;
        }
        else if (pos != end)
            throw new ASN1Exception("Unread data at " + pos + " before the end at " + end);
        end = outer[--depth];
    }

    /** Tells whether the element entered last has no more contents. */
    public boolean endOfContents() throws ASN1Exception { return atEnd(); }

    /** The next decode reads a value tagged with tag in place of its universal tag. */
    public void nextIsImplicit(int tag) { implicitTag = tag; }

    /** Tells whether the OPTIONAL element with the given tag is absent. */
    public boolean nextIsOptional(int tag) throws ASN1Exception
    {
        return atEnd() || peekNextTag() != tag;
    }

    /** Tells whether the element with the given tag is absent, so that it takes its DEFAULT. */
    public boolean nextIsDefault(int tag) throws ASN1Exception { return nextIsOptional(tag); }

    /** The tag of the next element, or -1 at the end of the current one. */
    public int peekNextTag() throws ASN1Exception
    {
        if (atEnd()) return -1;
        parseHeader(pos);
        return hTag;
    }

    public void skipNext() throws ASN1Exception
    {
        if (atEnd()) throw new ASN1Exception("No element to skip at " + pos);
        pos = skipTLV(pos);
    }

    /** Offset of the next element's first octet in the array. */
    public int getTLVOffset() throws ASN1Exception
    {
        if (atEnd()) throw new ASN1Exception("No next element at " + pos);
        return pos;
    }

    /** Length of the whole next element, header included. */
    public int getTLVLength() throws ASN1Exception { return skipTLV(getTLVOffset()) - pos; }

    /** Offset of the next element's contents. */
    public int getValueOffset() throws ASN1Exception
    {
        parseHeader(getTLVOffset());
        return pos + hHdr;
    }

    /** Length of the next element's contents (without end-of-contents octets). */
    public int getValueLength() throws ASN1Exception
    {
        int all = getTLVLength();
        parseHeader(pos);
        return hLen >= 0 ? hLen : all - hHdr - 2;
    }

    // ---------------------------------------------------------------- values

    public ASN1Any decodeAny() throws ASN1Exception
    {
        implicitTag = -1;
        int p = getTLVOffset();
        pos = skipTLV(p);
        return new BERAny(data, p, pos - p);
    }

    public boolean decodeBoolean() throws ASN1Exception
    {
        byte[] v = primitive(tagFor(1));
        if (v.length != 1) throw new ASN1Exception("BOOLEAN of length " + v.length);
        return v[0] != 0;
    }

    public BigInteger decodeInteger() throws ASN1Exception
    {
        byte[] v = primitive(tagFor(2));
        if (v.length == 0) throw new ASN1Exception("INTEGER without content octets");
        return new BigInteger(v);
    }

    public int decodeIntegerAsInt() throws ASN1Exception
    {
        BigInteger v = decodeInteger();
        if (v.bitLength() > 31) throw new ASN1Exception("INTEGER too large: " + v);
        return v.intValue();
    }

    public void decodeNull() throws ASN1Exception
    {
        if (primitive(tagFor(5)).length != 0) throw new ASN1Exception("NULL with contents");
    }

    /** Reads an OCTET STRING, primitive or constructed. */
    public byte[] decodeOctetString() throws ASN1Exception
    {
        int tag = tagFor(4);
        if (atEnd()) throw new ASN1Exception("Missing OCTET STRING at " + pos);
        parseHeader(pos);
        if (!hCons) return primitive(tag);
        int m = enter(tag);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        while (!atEnd())
        {
            byte[] part = decodeOctetString();
            all.write(part, 0, part.length);
        }
        endOf(m);
        return all.toByteArray();
    }

    public BitString decodeBitString() throws ASN1Exception
    {
        byte[] v = primitive(tagFor(3));
        if (v.length == 0 || v[0] < 0 || v[0] > 7 || v.length == 1 && v[0] != 0)
            throw new ASN1Exception("Bad BIT STRING");
        byte[] bits = new byte[v.length - 1];
        System.arraycopy(v, 1, bits, 0, bits.length);
        return new BitString(bits, v[0]);
    }

    public String decodeBMPString() throws ASN1Exception
    {
        byte[] v = primitive(tagFor(30));
        if ((v.length & 1) != 0) throw new ASN1Exception("BMPString of odd length");
        return new String(v, java.nio.charset.StandardCharsets.UTF_16BE);
    }

    public ASN1OID decodeObjectIdentifier() throws ASN1Exception
    {
        byte[] v = primitive(tagFor(6));
        if (v.length == 0 || (v[v.length - 1] & 0x80) != 0) throw new ASN1Exception("Bad OBJECT IDENTIFIER");
        StringBuffer sb = new StringBuffer();
        long arc = 0;
        for (int i = 0; i < v.length; i++)
        {
            arc = arc << 7 | v[i] & 0x7f;
            if ((v[i] & 0x80) != 0) continue;
            if (sb.length() == 0)
            {
                int first = arc < 40 ? 0 : arc < 80 ? 1 : 2;
                sb.append(first).append('.').append(arc - 40 * first);
            }
            else sb.append('.').append(arc);
            arc = 0;
        }
        return new ASN1OID(null, sb.toString());
    }

    public Calendar decodeUTCTime() throws ASN1Exception
    {
        String s = new String(primitive(tagFor(23)), java.nio.charset.StandardCharsets.ISO_8859_1);
        int yy = digits(s, 0, 2);
        return time(s, (yy < 50 ? 2000 : 1900) + yy, 2);
    }

    public Calendar decodeGeneralizedTime() throws ASN1Exception
    {
        String s = new String(primitive(tagFor(24)), java.nio.charset.StandardCharsets.ISO_8859_1);
        return time(s, digits(s, 0, 4), 4);
    }

    private static int digits(String s, int at, int n) throws ASN1Exception
    {
        try
        {
            if (at + n > s.length()) throw new NumberFormatException();
            int v = Integer.parseInt(s.substring(at, at + n));
            if (v < 0 || s.charAt(at) == '+') throw new NumberFormatException();
            return v;
        }
        catch (NumberFormatException e)
        {
            throw new ASN1Exception("Bad time: " + s);
        }
    }

    /** Reads month, day, hour, minute, optional seconds and fraction, then Z or an offset. */
    private static Calendar time(String s, int year, int p) throws ASN1Exception
    {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.clear();
        c.set(year, digits(s, p, 2) - 1, digits(s, p + 2, 2), digits(s, p + 4, 2), digits(s, p + 6, 2));
        p += 8;
        if (p + 2 <= s.length() && Character.isDigit(s.charAt(p)))
        {
            c.set(Calendar.SECOND, digits(s, p, 2));
            p += 2;
            if (p < s.length() && (s.charAt(p) == '.' || s.charAt(p) == ','))
            {
                int q = ++p;
                while (q < s.length() && Character.isDigit(s.charAt(q))) q++;
                if (q == p) throw new ASN1Exception("Bad time: " + s);
                c.set(Calendar.MILLISECOND, (int) (Double.parseDouble("0." + s.substring(p, q)) * 1000));
                p = q;
            }
        }
        if (p == s.length() - 1 && s.charAt(p) == 'Z') return c;
        if (p == s.length() - 5 && (s.charAt(p) == '+' || s.charAt(p) == '-'))
        {
            int off = digits(s, p + 1, 2) * 60 + digits(s, p + 3, 2);
            c.add(Calendar.MINUTE, s.charAt(p) == '+' ? -off : off);
            return c;
        }
        throw new ASN1Exception("Bad time: " + s);
    }
}
