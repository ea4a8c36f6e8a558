package com.ibm.jndi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;

/**
 * Base of LDAPCtx: turns the UTF-8 octets of LDAP names and values into Strings. A byte sequence
 * that is no valid UTF-8 is replaced by the context's substitute character, and the number of
 * substitutions made is counted.
 */
public abstract class LDAPOps {
	private char subChar = '?';
	private int subCount = 0;

/**
 * Decodes UTF-8 octets; a malformed sequence throws CharacterCodingException, an IOException.
 */
public static String UTFstring(byte[] b) throws IOException {
	return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
}

/**
 * Counts the malformed UTF-8 sequences in b.
 */
public static int countSubChar(byte[] b) {
	int[] count = new int[1];
	substitute(b, '?', count);
	return count[0];
}

/**
 * Returns b as valid UTF-8, each malformed sequence replaced by sub.
 */
public static byte[] replaceChars(byte[] b, char sub) {
	return substitute(b, sub, new int[1]);
}

private static byte[] substitute(byte[] b, char sub, int[] count) {
	CharsetDecoder d = StandardCharsets.UTF_8.newDecoder();
	ByteBuffer in = ByteBuffer.wrap(b);
	CharBuffer out = CharBuffer.allocate(b.length + 1);
	for (CoderResult r; (r = d.decode(in, out, true)).isError(); count[0]++) {
		in.position(in.position() + r.length());
		out.put(sub);
	}
	d.flush(out);
	return out.flip().toString().getBytes(StandardCharsets.UTF_8);
}

/**
 * Removes c from both ends of s.
 */
public static String trim(String s, char c) {
	int b = 0, e = s.length();
	while (b < e && s.charAt(b) == c) b++;
	while (e > b && s.charAt(e - 1) == c) e--;
	return s.substring(b, e);
}

public void putSubCount(int n) {
	subCount += n;
}

public char getSubChar() {
	return subChar;
}
}
