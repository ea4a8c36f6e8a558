package com.ibm.asn1;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoder for BER (and so DER) encodings.
 */
public class BERDecoder extends ASN1Decoder
{
    public BERDecoder(byte[] data)
    {
        super(data, 0, data.length);
    }

    /** Reads length bytes of data from offset. */
    public BERDecoder(byte[] data, int offset, int length)
    {
        super(data, offset, length);
    }

    /** Reads the stream to its end, then decodes its bytes. */
    public BERDecoder(InputStream in) throws IOException
    {
        this(in.readAllBytes());
    }
}
