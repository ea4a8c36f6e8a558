// Stand-in for the outside SSL library's com.ibm.sslight.SSLContext: only the key-ring calls the
// key database uses. The exported byte format is this stand-in's own: for each ring a 4-byte count,
// then each certificate as a 4-byte length and its DER encoding.
package com.ibm.sslight;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SSLContext {
    private final Vector[] rings = { new Vector(), new Vector() };

    public void setKeyRing(int index, Vector certs) {
        rings[index] = certs;
    }

    public Vector getKeyRing(int index) {
        return rings[index];
    }

    /** The rings are written unencrypted; password is not used. */
    public byte[] exportKeyRings(String password) throws SSLException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (Vector ring : rings) {
                out.writeInt(ring.size());
                for (Object cert : ring) {
                    byte[] der = ((SSLCert) cert).getEncoding();
                    out.writeInt(der.length);
                    out.write(der);
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new SSLException(e.toString());
        }
        return bytes.toByteArray();
    }

    /** Replaces both rings with the ones held in data[offset, offset + length). */
    public void importKeyRings(byte[] data, int offset, int length, String password) throws SSLException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, offset, length));
        Vector[] read = { new Vector(), new Vector() };
        try {
            for (Vector ring : read) {
                for (int count = in.readInt(); count > 0; count--) {
                    byte[] der = new byte[in.readInt()];
                    in.readFully(der);
                    ring.addElement(new SSLCert(der));
                }
            }
        } catch (IOException e) {
            throw new SSLException(e.toString());
        }
        System.arraycopy(read, 0, rings, 0, rings.length);
    }
}
