/*
 * Builds an encoding in one growing byte buffer. Primitive values are written whole, tag, length
 * and contents at once. A constructed element is opened by writing its tag and recording where its
 * contents start. endOf later measures those contents, shifts them right and inserts the length in
 * front, so elements must be closed innermost first. A pending implicit tag replaces the universal
 * tag of the next tag written.
 */
package com.ibm.asn1;

import com.ibm.util.BitString;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Writes tag-length-value encodings with definite lengths. encodeSequence and encodeExplicit
 * open a constructed element and return a mark; endOf(mark) closes it and writes its length.
 */
public abstract class ASN1Encoder
{
    /**
     * count is the number of bytes of buf in use.
     */
    private byte[] buf = new byte[256];
    private int count;
    /**
     * Start offsets of the contents of the open elements, indexed by the mark that open returns;
     * depth counts the open ones.
     */
    private int[] open = new int[8];
    private int depth;
    /**
     * -1 means no pending tag; the next writeTag or encodeAny clears it.
     */
    private int implicitTag = -1;

    private void ensure(int n)
    {
        if (count + n > buf.length)
        {
            // Doubles, or grows to exactly what is needed if that is more: 256 bytes with count
            // 250 and 10 more to write becomes 512.
            byte[] b = new byte[Math.max(buf.length * 2, count + n)];
            System.arraycopy(buf, 0, b, 0, count);
            buf = b;
        }
    }

    private void write(int b)
    {
        ensure(1);
        buf[count++] = (byte) b;
    }

    private void write(byte[] b, int off, int len)
    {
        ensure(len);
        System.arraycopy(b, off, buf, count, len);
        count += len;
    }

    private void writeTag(int universal, boolean constructed)
    {
        int tag = implicitTag < 0 ? universal : implicitTag;
        implicitTag = -1;
        // The low 16 bits hold the number; the class moves into bits 7 and 6 of the first octet,
        // with 0x20 for constructed. Context tag [3] gives 0x83 primitive or 0xA3 constructed.
        int n = tag & ((1 << ASN1Tag.CLASS_SHIFT) - 1);
        int first = (tag >>> ASN1Tag.CLASS_SHIFT) << 6 | (constructed ? 0x20 : 0);
        if (n < 31) { write(first | n); return; }
        write(first | 0x1f);
        // Numbers of 31 and up follow 0x1F as base-128 groups, most significant first, each with
        // 0x80 except the last; 200 gives 0x81 0x48.
        for (int s = 28; s > 0; s -= 7)
            if (n >>> s != 0) write(0x80 | n >>> s & 0x7f);
        write(n & 0x7f);
    }

    private static byte[] length(int len)
    {
        // Below 128 the short form is used; otherwise 0x80 plus the byte count, then the length
        // big-endian: 300 gives 82 01 2C.
        if (len < 0x80) return new byte[] { (byte) len };
        int k = len < 0x100 ? 1 : len < 0x10000 ? 2 : len < 0x1000000 ? 3 : 4;
        byte[] l = new byte[k + 1];
        l[0] = (byte) (0x80 | k);
        for (int i = k; i > 0; i--, len >>>= 8) l[i] = (byte) len;
        return l;
    }

    private void primitive(int universal, byte[] v)
    {
        writeTag(universal, false);
        byte[] l = length(v.length);
        write(l, 0, l.length);
        write(v, 0, v.length);
    }

    private int open(int universal)
    {
        writeTag(universal, true);
        if (depth == open.length)
        {
            int[] o = new int[depth * 2];
            System.arraycopy(open, 0, o, 0, depth);
            open = o;
        }
        // The position after the tag, where endOf will insert the length.
        open[depth++] = count;
        return depth - 1;
    }

    // ---------------------------------------------------------------- structure

    public int encodeSequence() { return open(16); }

    public int encodeSequenceOf() { return open(16); }

    public int encodeSetOf() { return open(17); }

    /** Opens an explicit wrapper with the given tag. */
    public int encodeExplicit(int tag)
    {
        // Routes the given tag through implicitTag so that open writes it, constructed, in place
        // of the 0 passed.
        implicitTag = tag;
        return open(0);
    }

    /** Closes the element that returned mark and writes its length. */
    public void endOf(int mark)
    {
        if (mark != depth - 1) throw new IllegalStateException("endOf for an element that is not the current one");
        // For 200 bytes of contents the length is 81 C8, so the contents move right by two bytes
        // and the length fills the gap; arraycopy copes with the overlap.
        int start = open[--depth];
        byte[] l = length(count - start);
        ensure(l.length);
        System.arraycopy(buf, start, buf, start + l.length, count - start);
        System.arraycopy(l, 0, buf, start, l.length);
        count += l.length;
    }

    /** The next encode writes its value tagged with tag in place of its universal tag. */
    public void nextIsImplicit(int tag) { implicitTag = tag; }

    /** The encoding written so far; every element must be closed. */
    public byte[] toByteArray()
    {
        if (depth != 0) throw new IllegalStateException(depth + " elements not closed");
        byte[] b = new byte[count];
        System.arraycopy(buf, 0, b, 0, count);
        return b;
    }

    // ---------------------------------------------------------------- values

    /** Writes the element as it is; an implicit tag does not apply. */
    public void encodeAny(ASN1Any any)
    {
        // Clearing here keeps a pending tag from falling on the element after this one.
        implicitTag = -1;
        write(any.data, any.begin, any.length);
    }

    public void encodeBoolean(boolean v) { primitive(1, new byte[] { (byte) (v ? 0xff : 0) }); }

    public void encodeInteger(int v) { encodeInteger(BigInteger.valueOf(v)); }

    /**
     * toByteArray gives minimal two's complement, so 128 becomes 00 80.
     */
    public void encodeInteger(BigInteger v) { primitive(2, v.toByteArray()); }

    public void encodeNull() { primitive(5, new byte[0]); }

    public void encodeOctetString(byte[] v) { primitive(4, v); }

    public void encodeBitString(BitString v)
    {
        byte[] bits = v.toByteArray();
        byte[] c = new byte[bits.length + 1];
        // The first content octet holds the number of unused bits in the last byte.
        c[0] = (byte) v.unusedBits();
        System.arraycopy(bits, 0, c, 1, bits.length);
        primitive(3, c);
    }

    public void encodeBMPString(String s) { primitive(30, s.getBytes(java.nio.charset.StandardCharsets.UTF_16BE)); }

    public void encodeObjectIdentifier(ASN1OID oid)
    {
        String[] arcs = oid.value().split("\\.");
        java.io.ByteArrayOutputStream v = new java.io.ByteArrayOutputStream();
        for (int i = 1; i < arcs.length; i++)
        {
            // The first two arcs join as 40 times the first plus the second, so 1.2.840 gives 42,
            // then 840 as 0x86 0x48; a value of one arc writes no contents.
            long a = Long.parseLong(arcs[i]) + (i == 1 ? 40 * Long.parseLong(arcs[0]) : 0);
            for (int s = 63; s > 0; s -= 7)
                if (a >>> s != 0) v.write((int) (0x80 | a >>> s & 0x7f));
            v.write((int) (a & 0x7f));
        }
        primitive(6, v.toByteArray());
    }

    public void encodeUTCTime(Calendar c) { primitive(23, time(c, "yyMMddHHmmss'Z'")); }

    public void encodeGeneralizedTime(Calendar c) { primitive(24, time(c, "yyyyMMddHHmmss'Z'")); }

    private static byte[] time(Calendar c, String pattern)
    {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(c.getTime()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
