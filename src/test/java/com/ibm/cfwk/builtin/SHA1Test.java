/*
 * Checks the built-in SHA-1 engine and the one the API finds by name against the JDK's SHA-1 over
 * several input sizes, the built-in engine fed in 13-byte pieces.
 */
package com.ibm.cfwk.builtin;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cfwk.API;
import com.ibm.cfwk.Digest;
import com.ibm.cfwk.DigestEngine;

import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class SHA1Test
{
    @Test
    void builtinAndApiSha1AgreeWithTheJdk() throws Exception
    {
        API api = new API() {}.open();
        Digest apiSha1 = (Digest) api.findAlgorithm("SHA1", "Digest");
        DigestEngine builtin = new SHA1(false).makeDigestEngine(), viaApi = apiSha1.makeDigestEngine();
        // The sizes cross the padding bounds of 64-byte blocks: 55 bytes plus the 0x80 byte and
        // 8-byte length fill one block exactly, 56 needs a second block, and 64 is one full block.
        for (int n : new int[] { 0, 55, 56, 64, 1000 })
        {
            byte[] data = new byte[n];
            for (int i = 0; i < n; i++) data[i] = (byte) (i * 7 + n);
            byte[] expected = MessageDigest.getInstance("SHA-1").digest(data);
            // fed in uneven pieces, so the engine's block buffering is exercised
            for (int i = 0; i < n; i += 13) builtin.update(data, i, Math.min(13, n - i));
            viaApi.update(data);
            // Both engines serve every size, so each digest() call must leave its engine ready for
            // the next input.
            assertArrayEquals(expected, builtin.digest(), "builtin, " + n + " bytes");
            assertArrayEquals(expected, viaApi.digest(), "API, " + n + " bytes");
        }
        // SHA-1 digests are 20 bytes.
        assertEquals(20, apiSha1.digestSize());
    }
}
