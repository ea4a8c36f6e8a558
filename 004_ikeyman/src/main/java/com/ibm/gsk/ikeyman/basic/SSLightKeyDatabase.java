/*
 * Stores X.509 certificates in a single file, using an SSLContext whose key rings are exported to
 * and imported from that file. The file starts with the nine ClassHeader longs and a two-byte
 * length. A payload of the exported rings follows, repacked into 7-bit groups, and then fixed byte
 * runs around a class name taken from the file's base name. In memory, keyLabelList and certList
 * are parallel vectors: the label at an index names the certificate at that index, and each label
 * is built from the certificate's name components. Adding or deleting a certificate rewrites the
 * whole file at once. Private-key, request, password and PFX operations either throw
 * GSKKM_ERR_CMN_KEYDB_OP_NULL or return without changing anything.
 */
package com.ibm.gsk.ikeyman.basic;

import com.ibm.sslight.SSLCert;
import com.ibm.sslight.SSLContext;
import com.ibm.sslight.SSLException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

public class SSLightKeyDatabase extends KeyDatabase implements KeyDatabaseOperator {
    /**
     * Written unchanged as the first 72 bytes (nine big-endian longs) of every saved file. On open
     * they are compared long by long, and any mismatch makes the file unreadable.
     */
    static final long[] ClassHeader = { -3819410108756852691L, 7608620649218062L, 504428477099346432L,
            288238111387942920L, 864705422274854938L, 5630599384017228L, 7665538200540832110L, 7435253269412802151L,
            4251679536773158401L };
    /**
     * When non-null, this is prefixed with a '.' to the class name written into the file. Being
     * null here, the class name is just the base file name without its extension.
     */
    static final String ClassPackage = null;
    static final String BASE64BEGINCERT = "-----BEGIN CERTIFICATE-----";
    static final String BASE64ENDCERT = "-----END CERTIFICATE-----";
    /**
     * A character's position in this string is the 6-bit value it decodes to. '=' and line breaks
     * are absent, so the reader skips them.
     */
    static final String Armored64RdChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * Adds '=' at index 64 (Armored64PadIndx), which the encoder prints as padding.
     */
    static final String Armored64WrChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
    static final int Armored64PadIndx = 64;
    /**
     * The encoder ends a line after this many characters.
     */
    static final int Armored64MaxLine = 64;
    /**
     * Parallel to compLabs: the component number at each index is printed with the prefix at the
     * same index, so 3 goes with "CN=" and 6 with "C=".
     */
    static final int[] nameComps = { 3, 7, 11, 10, 6 };
    static final String[] compLabs = { "CN=", "L=", "OU=", "O=", "C=" };
    /**
     * Holds the key rings. ssltSaveKeyDb loads certList into ring 0 before exporting, and
     * ssltOpenKeyDb imports the file into it before the lists are rebuilt from it.
     */
    private SSLContext context;
    /**
     * Kept index-aligned with keyLabelList, so removals and additions must touch both vectors at
     * the same position.
     */
    private Vector certList;

    /**
     * Requires the extension, then scans the base name from its last character back to its first.
     * Letters and '_' are accepted anywhere, but digits and '.' only after the first character. So
     * "keys1" passes while "1keys" fails on its leading '1'. An empty base name passes, because
     * the first decrement already goes below zero.
     */
    private void ssltCheckName(String fileName) throws SSLightKeyDatabaseException {
        String name = new File(fileName).getName();
        if (!name.endsWith(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLIGHT)) {
            String message = MessageFormat.format(KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_EXT"),
                    KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLIGHT);
            throw new SSLightKeyDatabaseException(message);
        }

        // The base name must be usable as a Java class name
        int length = name.substring(0, name.lastIndexOf(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLIGHT)).length();
        char charAt;
        do {
            // Reached only once every character has passed the test.
            if (--length < 0) {
                return;
            }

            charAt = name.charAt(length);
        } while (charAt >= 'A' && charAt <= 'Z' || charAt >= 'a' && charAt <= 'z' || charAt == '_'
                || (charAt >= '0' && charAt <= '9' || charAt == '.') && length > 0);

        // Thrown on the first character, scanning backwards, that falls outside the allowed set.
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
    }

    /**
     * Password and options are ignored. The name is checked on fileName, but the bytes are written
     * to keyDbFileName by ssltSaveKeyDb.
     */
    private int ssltCreateNewKeyDb(String fileName, String password, long options) throws SSLightKeyDatabaseException {
        ssltCheckName(fileName);
        ssltSaveKeyDb();
        return 0;
    }

    // Writes the key rings as a Java class file whose payload holds the exported rings packed into 7-bit bytes
    private void ssltSaveKeyDb() throws SSLightKeyDatabaseException {
        // Needed because the file name is used both to open the output stream and to derive the
        // class name.
        if (keyDbFileName == null) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_FILENAME_NULL"));
        } else {
            // Ring 0 receives certList in order and ring 1 stays empty. Replacing both rings makes
            // certificates already removed from certList disappear from the export.
            Vector[] vectors = new Vector[2];
            for (int index = 0; index < vectors.length; index++) {
                vectors[index] = new Vector();
            }

            if (certList != null) {
                for (int index = 0; index < certList.size(); index++) {
                    SSLCert cert = (SSLCert) certList.elementAt(index);
                    vectors[0].addElement(cert);
                }
            }

            // The rings must be set before exportKeyRings, or the export would reflect the
            // context's older contents.
            for (int index = 0; index < vectors.length; index++) {
                context.setKeyRing(index, vectors[index]);
            }

            // Base capacity for the header, class name and trailing constants; it is enlarged below
            // to also hold the payload.
            byte[] buf = new byte[40960];
            int pos = 0;
            // Nine longs leave pos at 72, which is where ssltOpenKeyDb expects the length field.
            for (int index = 0; index < ClassHeader.length; index++) {
                pos = putLong(buf, ClassHeader[index], pos);
            }

            byte[] keyRingBytes;
            try {
                // A failed export is tolerated only when no certificate is stored; the file is
                // then written with an empty payload.
                keyRingBytes = context.exportKeyRings(null);
            } catch (SSLException e) {
                if (certList != null && !certList.isEmpty()) {
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
                }
                keyRingBytes = null;
            }

            // Each packed group takes at most two bytes, so three bytes per exported byte always fit.
            if (keyRingBytes != null) {
                // Only the first pos bytes are copied, since nothing beyond them has been written
                // yet.
                byte[] larger = new byte[buf.length + keyRingBytes.length * 3];
                System.arraycopy(buf, 0, larger, 0, pos);
                buf = larger;
            }

            // If the export fails with no certificates stored or returns one byte or less, a zero
            // length is written and no payload bytes follow.
            if (keyRingBytes != null && keyRingBytes.length > 1) {
                int accumulator = 0;
                int bitCount = 0;
                // Two bytes are reserved here for the payload length. They are filled in after
                // packing, once the length is known.
                int payloadStart = pos;
                pos += 2;

                // Packs the exported bytes into 7-bit groups, most significant bits first. For
                // {0x00, 0x01} the bits 00000000 00000001 split into 0000000, 0000000 and 01 plus
                // padding. The first two groups are zero and are written as markers; the trailing
                // bits are handled after the loop.
                for (int index = 0; index < keyRingBytes.length || bitCount >= 7; index++) {
                    // Only the low bitCount bits of the accumulator matter. bitCount never exceeds
                    // 14, so bits shifted out of the int are never needed.
                    accumulator = accumulator << 8 | keyRingBytes[index] & 0xff;
                    bitCount += 8;

                    while (bitCount >= 7) {
                        bitCount -= 7;
                        byte value = (byte) (accumulator >>> bitCount & 0x7f);
                        // A zero group is written as the two bytes of 49280, whose high byte is
                        // (byte) 192 = -64, the value ssltOpenKeyDb tests for. Non-zero groups are
                        // 1 to 127, so a literal group byte can never be mistaken for the marker.
                        if (value == 0) {
                            pos = putShort(buf, 49280, pos);
                        } else {
                            buf[pos++] = value;
                        }
                    }
                }

                // Leftover bits are left-justified in one last group and padded with zero bits.
                // With 2 bits 01 left, the group is 0100000 = 0x20.
                if (bitCount > 0) {
                    byte value = (byte) (accumulator << 7 - bitCount & 0x7f);
                    if (value == 0) {
                        pos = putShort(buf, 49280, pos);
                    } else {
                        buf[pos++] = value;
                    }
                }

                // The length field holds 16 bits, and putShort would silently keep only the low 16
                // bits of a larger value.
                if (pos - payloadStart - 2 > 0xFFFF) {
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
                }

                // Fills in the reserved bytes. The returned position is dropped because pos
                // already points past the payload.
                putShort(buf, pos - payloadStart - 2, payloadStart);
            } else {
                // An empty payload is encoded as a zero length, which ssltOpenKeyDb reads as
                // "nothing to import".
                pos = putShort(buf, 0, pos);
            }

            // The nested calls run innermost first, so the three constants land in order from the
            // inner call outwards. classNameStart is where the class name's length goes.
            int classNameStart = putLong(buf, 474215628289L, 5,
                    putLong(buf, 7598766645297167465L, putLong(buf, 72066649497037166L, pos)));
            // The class name is the file's base name up to the last occurrence of the extension,
            // prefixed by ClassPackage when that is set.
            String fileName = new File(keyDbFileName).getName();
            String className;
            if (ClassPackage != null) {
                className = new StringBuffer(String.valueOf(ClassPackage)).append(".")
                        .append(fileName.substring(0, fileName.lastIndexOf(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLIGHT)))
                        .toString();
            } else {
                className = fileName.substring(0, fileName.lastIndexOf(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLIGHT));
            }

            // A 16-bit length comes first and the name follows, with '.' turned into '/'. The
            // length is the character count, which is unchanged by the replacement.
            int afterLength = putShort(buf, className.length(), classNameStart);
            int afterName = putString(buf, className.replace('.', '/'), afterLength);
            buf[afterName++] = 1;
            // Evaluated innermost first: the length (name plus five for ".java"), then the name,
            // then ".java", then the constants from the bottom of the chain to the top. Each call
            // returns the next free position.
            int afterFields = putLong(buf, 25857L, 2,
                    putLong(buf, 8031451281711589740L,
                    putLong(buf, 7092155057814112851L,
                    putLong(buf, 7161124000753674593L,
                    putLong(buf, 7955392142255213679L,
                    putLong(buf, 7020662322078446185L,
                    putLong(buf, 1318545757743165292L,
                    putLong(buf, 8238316693720727808L,
                    putLong(buf, 7597121009072562789L,
                    putLong(buf, 7597412536614391628L,
                    putLong(buf, 2891133133090932L,
                    putLong(buf, 7959081417901958401L,
                    putLong(buf, 3733320570729569L,
                    putLong(buf, 72062281716098305L,
                    putString(buf, ".java", putString(buf, className,
                    putShort(buf, className.length() + 5, afterName)))))))))))))))));
            // The nested chain below writes this name first and the listed constants after it,
            // bottom to top. Its final return value is the number of bytes to write.
            int afterSuperLength = putShort(buf, "com.ibm.sslight.SSLightKeyRing".length(), afterFields);
            int totalLength = putLong(buf, 131087L, 3,
                    putLong(buf, 72058693918654464L,
                    putLong(buf, 216174981170595072L,
                    putLong(buf, 15393213120512L,
                    putLong(buf, -5692549928979524864L,
                    putLong(buf, 6674407686150L,
                    putLong(buf, 41781458632704L,
                    putLong(buf, 864702123588194304L,
                    putLong(buf, 72057594054707200L,
                    putLong(buf, 72078484758857216L,
                    putLong(buf, 3077928894775427072L,
                    putLong(buf, 281479271677957L,
                    putLong(buf, 281543696187421L,
                    putLong(buf, 2251804109504522L,
                    putLong(buf, 25769869312L,
                    putLong(buf, 481885160128708627L,
                    putLong(buf, 281474977018368L,
                    putLong(buf, 4503599629205505L,
                    putLong(buf, 281578056515585L,
                    putLong(buf, 7318435293822979L,
                    putLong(buf, 281487861678089L,
                    putLong(buf, 8385984122874626052L,
                    putLong(buf, 7311966082790016097L,
                    putLong(buf, 7666643290552273771L,
                    putLong(buf, 3417213344072814434L,
                    putLong(buf, 6989868167159969377L,
                    putLong(buf, 8742165749579407732L,
                    putLong(buf, 72073431284468581L,
                    putString(buf, "com.ibm.sslight.SSLightKeyRing".replace('.', '/'),
                    afterSuperLength)))))))))))))))))))))))))))));
            File file = new File(keyDbFileName);
            // Checked before opening the stream, so a failed write removes only a file that this
            // call itself created. A file that existed before is kept.
            boolean exists = file.exists();
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                stream.write(buf, 0, totalLength);
                stream.close();
            } catch (IOException e) {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
                }

                if (!exists && file.exists()) {
                    file.delete();
                }

                e.printStackTrace();
                throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
            }
        }
    }

    /**
     * Reads the whole file, checks the header, undoes the 7-bit packing and imports the result
     * into context. The password is not used, and the label lists are left for open or
     * ssltAddCaCert to rebuild.
     */
    private int ssltOpenKeyDb(String fileName, String password) throws SSLightKeyDatabaseException {
        if (fileName == null) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_FILENAME_NULL"));
        } else {
            try {
                byte[] fileBytes = fileToBuf(fileName);
                int index;
                // Stops at the first long that differs; an index below nine therefore means a
                // mismatch.
                for (index = 0; index < ClassHeader.length
                        && msbf(fileBytes, index * 8, 8) == ClassHeader[index]; index++) {
                }

                if (index < ClassHeader.length) {
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
                }

                // Undo the 7-bit packing written by ssltSaveKeyDb
                int payloadLength = (int) msbf(fileBytes, ClassHeader.length * 8, 2);
                byte[] packed = new byte[payloadLength];
                int packedLength = 0;
                // 74 is the 72 header bytes plus the two length bytes.
                int readPos = 74;
                int end = 74 + payloadLength;
                while (readPos < end) {
                    // The -64 marker stands for a zero group and takes two bytes, hence the extra
                    // increment. The five payload bytes from the {0x00, 0x01} example become the
                    // groups 0, 0, 0x20.
                    if (fileBytes[readPos] == -64) {
                        packed[packedLength] = 0;
                        readPos++;
                    } else {
                        packed[packedLength] = fileBytes[readPos];
                    }

                    readPos++;
                    packedLength++;
                }

                // Groups times 7 divided by 8 drops the padding bits: three groups are 21 bits,
                // which gives 2 bytes. getBits then rebuilds {0x00, 0x01} from 0, 0, 0x20.
                byte[] keyRingData = new byte[packedLength * 7 / 8];
                // An empty payload leaves the context as it is.
                if (keyRingData.length == 0) {
                    return 0;
                }
                int dataIndex = 0;
                do {
                    keyRingData[dataIndex] = getBits(packed, dataIndex * 8, 8);
                    dataIndex++;
                } while (dataIndex < keyRingData.length);

                context.importKeyRings(keyRingData, 0, keyRingData.length, null);
            } catch (SSLightKeyDatabaseException e) {
                throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OPEN"));
            } catch (Exception e) {
                throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OPEN"));
            }

            return 0;
        }
    }

    /**
     * Appends the certificates of ring 0 and then ring 1 from the context, without clearing first.
     * The caller must supply empty or freshly cleared lists to avoid duplicates. It always returns
     * 0.
     */
    private int ssltBuildKeyLabelList() {
        Vector[] vectors = new Vector[2];
        for (int index = 0; index < vectors.length; index++) {
            vectors[index] = context.getKeyRing(index);
            if (vectors[index] != null) {
                for (int index1 = 0; index1 < vectors[index].size(); index1++) {
                    SSLCert cert = (SSLCert) vectors[index].elementAt(index1);
                    keyLabelList.addElement(getLabel(cert));
                    certList.addElement(cert);
                }
            }
        }

        return 0;
    }

    /**
     * Looks the label up in keyLabelList and builds a KeyItem from the certificate at the same
     * index. It reopens only when fileName differs from keyDbFileName. isRequest is not used. A
     * null file name, null label, missing list or unknown label all yield null.
     */
    private KeyItem ssltGetKeyItemByLabel(String fileName, String password, String label, boolean isRequest)
            throws SSLightKeyDatabaseException {
        if (fileName != null && label != null) {
            if (!fileName.equals(keyDbFileName)) {
                ssltOpenKeyDb(fileName, password);
            }

            if (keyLabelList == null) {
                return null;
            } else {
                int indexOf = keyLabelList.indexOf(label);
                if (indexOf != -1) {
                    SSLCert cert = (SSLCert) certList.elementAt(indexOf);
                    short keySize = (short) cert.getKeySize();
                    Date[] validity = cert.getValidity();
                    // The components passed are those paired with "CN=", "OU=", "O=" and "C=" in
                    // compLabs, taken from name set 0 here and from name set 1 for the second
                    // DNItem.
                    DNItem item = new DNItem(cert.getNameComponent(0, 3), cert.getNameComponent(0, 11),
                            cert.getNameComponent(0, 10), cert.getNameComponent(0, 6));
                    DNItem item1 = new DNItem(cert.getNameComponent(1, 3), cert.getNameComponent(1, 11),
                            cert.getNameComponent(1, 10), cert.getNameComponent(1, 6));
                    BERObject object = new BERObject(cert.getSubPubKeyInfoBER());
                    BERObject object1 = new BERObject(cert.getSigAlgIDBER());
                    CertificateItem[] items = new CertificateItem[1];
                    items[0] = new CertificateItem((short) cert.getVersion(), keySize, cert.getSerialNumber(), item,
                            item1, validity[0], validity[1], object, null, cert.getSignature(), object1,
                            cert.getSigAlgOID(), cert.getSigAlgName(), cert.getEncoding());
                    // The label's position, cast to short, becomes the item's index, and the chain
                    // holds just this one certificate.
                    return new KeyItem(label, (short) indexOf, keySize, null, items, null, true, false);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    private KeyItem ssltGetDefaultKeyItem(String fileName, String password) {
        return null;
    }

    private Vector ssltGetKeyItemsByPublicKey(String fileName, String password, BERObject publicKey) {
        return null;
    }

    /**
     * Password changes, stashing, key generation, requests, issuing and key insertion below all
     * throw GSKKM_ERR_CMN_KEYDB_OP_NULL rather than returning a code.
     */
    private boolean ssltChangeKeyDbPwd(String fileName, String password, String newPassword, long options)
            throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private static boolean ssltStashKeyDbPwd(String fileName, String password) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private int ssltCreateNewSelfSigedCertificate(String fileName, String password, int keyType, String keySize,
            boolean isCa, int validDays, DNItem subject, int keyUsage, String label, boolean isDefault)
            throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private int ssltCreateNewCertRequest(String fileName, String password, String label, int keyType, DNItem subject,
            String keySize, boolean isDefault) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private int ssltIssueCertificate(String fileName, String password, String label, int keyType, String caLabel,
            int validDays, String subject, String request, boolean isCa) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private boolean ssltIsPrivateKeyPresent(String fileName, String password, String label) {
        return false;
    }

    private int ssltInsertKey(String fileName, String password, String label, int keyType, byte[] key, int keyLength,
            byte[] certificate, boolean isDefault, boolean isTrusted) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private int ssltInsertReqKey(String fileName, String password, String label, int keyType, byte[] key, int keyLength,
            byte[] request) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    /**
     * Returns 0 without touching the lists or the file; deleteKeyByLabel does the actual removal.
     */
    private int ssltDeleteKeyByLabel(String fileName, String password, String label, boolean isRequest) {
        return 0;
    }

    private int ssltSetDefaultKey(String fileName, String password, String label) {
        return 0;
    }

    private int ssltSetKeyTrust(String fileName, String password, String label, boolean isTrusted) {
        return 0;
    }

    private int ssltExportToPFXFile(String fileName, String password, String pfxFileName, String pfxPassword,
            String[] labels) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    private int ssltImportFromPFXFile(String fileName, String password, String pfxFileName, String pfxPassword) {
        return 0;
    }

    private int ssltReceiveCert(String fileName, String password, String certFileName, boolean isBase64,
            boolean isDefault) {
        return 0;
    }

    /**
     * Loads the database on first use, reads a certificate in base64 or binary form and rejects
     * duplicates. It then appends the certificate and rewrites the file. The label argument is not
     * used; the stored label is derived from the certificate itself.
     */
    private int ssltAddCaCert(String fileName, String password, String label, String certFileName, boolean isBase64)
            throws SSLightKeyDatabaseException {
        if (fileName != null && certFileName != null) {
            // With no lists built yet, an existing file is loaded and classified. For a missing
            // file the lists start empty and the file is created by the save below.
            if (keyLabelList == null) {
                keyLabelList = new Vector();
                certList = new Vector();
                if (new File(fileName).exists()) {
                    ssltOpenKeyDb(fileName, password);
                    ssltBuildKeyLabelList();
                    classifyKeyLabels();
                }
            }

            byte[] bs;
            if (isBase64) {
                bs = base64DearmorFileToBuf(certFileName);
            } else {
                bs = fileToBuf(certFileName);
            }

            SSLCert cert;
            try {
                // A certificate that fails to parse leaves the database unchanged, and the method
                // still returns 0.
                cert = new SSLCert(bs);
            } catch (SSLException e) {
                cert = null;
            }

            if (cert != null) {
                int index;
                for (index = 0; index < certList.size(); index++) {
                    SSLCert sslCert = (SSLCert) certList.elementAt(index);
                    // Uses SSLCert.equals, so the same certificate is refused even if stored
                    // earlier under the same derived label.
                    if (cert.equals(sslCert)) {
                        break;
                    }
                }

                if (index < certList.size()) {
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_DUPLICATE_KEY"));
                } else if (keyLabelList.indexOf(getLabel(cert)) != -1) {
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_DUPLICATE_KEY"));
                } else {
                    // Both vectors grow together to keep their indexes aligned. The file is then
                    // rewritten from certList.
                    keyLabelList.addElement(getLabel(cert));
                    certList.addElement(cert);
                    classifyKeyLabels();
                    ssltSaveKeyDb();
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_FILENAME_NULL"));
        }
    }

    /**
     * Writes the stored encoding of the labelled certificate, armored when isBase64 is set. An
     * unknown label returns 0 without writing anything.
     */
    private int ssltExtractCert(String fileName, String password, String label, String outFileName, boolean isBase64)
            throws SSLightKeyDatabaseException {
        if (fileName != null && label != null && outFileName != null) {
            if (!fileName.equals(keyDbFileName)) {
                ssltOpenKeyDb(fileName, password);
            }

            if (keyLabelList == null) {
                throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_KEYDB_NULL"));
            } else {
                int indexOf = keyLabelList.indexOf(label);
                if (indexOf != -1) {
                    try {
                        byte[] encoding = ((SSLCert) certList.elementAt(indexOf)).getEncoding();
                        if (isBase64) {
                            encoding = BufToBase64ArmorBuf(encoding);
                        }

                        File file = new File(outFileName);
                        // Removes any old output before the stream is opened.
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(file);
                        try {
                            stream.write(encoding);
                        } finally {
                            stream.close();
                        }
                    } catch (Exception ex) {
                        throw new SSLightKeyDatabaseException(
                                KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYREC_EXTRACT_CERT"));
                    }
                }

                return 0;
            }
        } else {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_FILENAME_NULL"));
        }
    }

    private int ssltExtractCertReq(String fileName, String password, String label, String outFileName) {
        return 0;
    }

    private static int ssltKyr2Kdb(String fileName, String password, String kyrFileName, String kyrPassword) {
        return 0;
    }

    private static int ssltKdb2Kyr(String fileName, String password, String kyrFileName, String kyrPassword) {
        return 0;
    }

    /**
     * Each instance owns its own SSLContext, so its key rings are separate from every other
     * database object's.
     */
    public SSLightKeyDatabase() {
        type = 3;
        op = this;
        context = new SSLContext();
    }

    public SSLightKeyDatabase(KeyDatabase keyDatabase) {
        super(keyDatabase);
        type = 3;
        op = this;
        context = new SSLContext();
    }

    /**
     * The database type 3 is passed to the superclass here instead of being assigned afterwards.
     */
    public SSLightKeyDatabase(String fileName, String password) {
        super(3, fileName, password);
        op = this;
        context = new SSLContext();
    }

    public SSLightKeyDatabase(String fileName, String password, long options) {
        super(3, fileName, password, options);
        op = this;
        context = new SSLContext();
    }

    /**
     * Writes the file from the current certList, or empty rings when none exists, then builds the
     * lists from the context. result stays 0, so only exceptions from the helpers surface.
     */
    public void create() throws SSLightKeyDatabaseException {
        ssltCheckName(keyDbFileName);
        ssltSaveKeyDb();
        int result = 0;
        if (result != 0) {
            throw new SSLightKeyDatabaseException(result, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_CREATE"));
        } else {
            buildKeyLabelList();
        }
    }

    /**
     * ssltOpenKeyDb either returns 0 or throws, so on success the lists are then built from the
     * imported rings.
     */
    public void open() throws SSLightKeyDatabaseException {
        int ssltOpenKeyDb = ssltOpenKeyDb(keyDbFileName, keyDbPwd);
        if (ssltOpenKeyDb != 0) {
            throw new SSLightKeyDatabaseException(ssltOpenKeyDb, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OPEN"));
        } else {
            buildKeyLabelList();
        }
    }

    /**
     * Nothing to release; additions and deletions are written to disk as they happen.
     */
    public void close() {
    }

    public void save() {
    }

    /**
     * Copies the source database file byte for byte when the names differ and the types match. The
     * same name with a different type is rejected. Every other combination returns without doing
     * anything.
     */
    public void reCreate(KeyDatabase keyDatabase) throws SSLightKeyDatabaseException {
        if (keyDbFileName == null) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
        } else {
            try {
                if (keyDbFileName.equals(keyDatabase.getKeyDbFileName()) && type != keyDatabase.getType()) {
                    throw new SSLightKeyDatabaseException(
                            KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
                }

                if (!keyDbFileName.equals(keyDatabase.getKeyDbFileName())
                        && type == keyDatabase.getType()) {
                    File sourceFile = new File(keyDatabase.getKeyDbFileName());
                    File targetFile = new File(keyDbFileName);
                    boolean exists = targetFile.exists();
                    FileInputStream inStream = null;
                    FileOutputStream outStream = null;

                    try {
                        byte[] buffer = new byte[512];
                        inStream = new FileInputStream(sourceFile);
                        outStream = new FileOutputStream(targetFile);
                        int read;
                        // Copies in 512-byte chunks until read reports no more bytes.
                        do {
                            read = inStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }

                            outStream.write(buffer, 0, read);
                        } while (read > 0);

                        inStream.close();
                        outStream.close();
                        // Runs only after both streams close, so the label lists are copied only
                        // when the file copy succeeded.
                        copyKeyLabelLists(keyDatabase);
                        return;
                    } catch (IOException e) {
                        try {
                            if (inStream != null) {
                                inStream.close();
                            }

                            if (outStream != null) {
                                outStream.close();
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            throw new SSLightKeyDatabaseException(
                                    KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
                        }

                        if (!exists && targetFile.exists()) {
                            targetFile.delete();
                        }

                        e.printStackTrace();
                        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
                    }
                }
            } catch (SSLightKeyDatabaseException e) {
                throw e;
            } catch (KeyDatabaseException e) {
                throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
            }
        }
    }

    public void changeKeyDbPwd(String newPassword, long options) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    /**
     * Returns false on both branches, whatever the input.
     */
    public static boolean stashKeyDbPwd(String password, String stashFileName) {
        if (password != null && stashFileName != null && stashFileName.length() != 0 && password.length() != 0) {
            return false;
        } else {
            return false;
        }
    }

    public void createNewSelfSignedCertificate(int keyType, String keySize, boolean isCa, int validDays,
            DNItem subject, int keyUsage, String label, boolean isDefault) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    public void createNewCertRequest(String label, int keyType, DNItem subject, String keySize, boolean isDefault)
            throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    public void issueCertificate(String label, int keyType, String caLabel, int validDays, String subject,
            String request, boolean isCa) throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    public boolean isPrivateKeyPresent(String label) {
        return false;
    }

    /**
     * Creates the lists only when missing and otherwise appends to them; refreshKeyLabelList is
     * the variant that clears them first.
     */
    public void buildKeyLabelList() throws SSLightKeyDatabaseException {
        if (keyLabelList == null) {
            keyLabelList = new Vector();
            certList = new Vector();
        }

        int ssltBuildKeyLabelList = ssltBuildKeyLabelList();
        if (ssltBuildKeyLabelList != 0) {
            throw new SSLightKeyDatabaseException(ssltBuildKeyLabelList,
                    KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_BUILD_KEYLIST"));
        } else {
            classifyKeyLabels();
        }
    }

    /**
     * Resets both classified lists, then passes every label to addCaCertLabel, so every stored
     * certificate is classed as a CA certificate.
     */
    public void classifyKeyLabels() {
        myCertLabelList = null;
        caCertLabelList = null;
        if (keyLabelList == null) {
            return;
        }

        int size = keyLabelList.size();
        for (int index = 0; index < size; index++) {
            String label = (String) keyLabelList.elementAt(index);
            SSLCert cert = (SSLCert) certList.elementAt(index);
            addCaCertLabel(label);
        }
    }

    /**
     * Clears the label and request lists and replaces certList, then rebuilds from the context's
     * current rings without re-reading the file.
     */
    public void refreshKeyLabelList() throws SSLightKeyDatabaseException {
        if (keyLabelList == null) {
            keyLabelList = new Vector();
        } else {
            keyLabelList.removeAllElements();
        }
        certList = new Vector();

        if (reqKeyLabelList == null) {
            reqKeyLabelList = new Vector();
        } else {
            reqKeyLabelList.removeAllElements();
        }

        int ssltBuildKeyLabelList = ssltBuildKeyLabelList();
        if (ssltBuildKeyLabelList != 0) {
            throw new SSLightKeyDatabaseException(ssltBuildKeyLabelList,
                    KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_BUILD_KEYLIST"));
        } else {
            classifyKeyLabels();
        }
    }

    /**
     * Turns the helper's null result, for an unknown label or missing lists, into an exception.
     */
    public KeyItem getKeyItemByLabel(String label) throws SSLightKeyDatabaseException {
        boolean isRequest = false;
        if (reqKeyLabelList != null && reqKeyLabelList.contains(label)) {
            isRequest = true;
        }

        KeyItem item = ssltGetKeyItemByLabel(keyDbFileName, keyDbPwd, label, isRequest);
        if (item == null) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_GET_KEY_BY_LABEL"));
        } else {
            return item;
        }
    }

    /**
     * The condition is always true, so this always throws.
     */
    public Vector getKeyItemsByPublicKey(BERObject publicKey) throws SSLightKeyDatabaseException {
        if (null == null) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_GET_KEY_BY_PUBKEY"));
        } else {
            return null;
        }
    }

    /**
     * The condition is always true, so this always throws.
     */
    public KeyItem getDefaultKeyItem() throws SSLightKeyDatabaseException {
        if (null == null) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_GET_DEFAULT_KEY"));
        } else {
            return null;
        }
    }

    /**
     * Resets the shared cursor used by getNextKeyItem; both methods are synchronized because they
     * share currentKeyIndex.
     */
    public synchronized KeyItem getFirstKeyItem() throws SSLightKeyDatabaseException {
        currentKeyIndex = 0;
        if (keyLabelList == null || keyLabelList.isEmpty()) {
            return null;
        } else {
            String label = (String) keyLabelList.elementAt(0);
            if (label == null) {
                return null;
            } else {
                return getKeyItemByLabel(label);
            }
        }
    }

    /**
     * Expects keyLabelList to exist, so getFirstKeyItem should run first. Returns null once the
     * cursor passes the last label.
     */
    public synchronized KeyItem getNextKeyItem() throws SSLightKeyDatabaseException {
        currentKeyIndex++;
        if (currentKeyIndex < keyLabelList.size()) {
            String label = (String) keyLabelList.elementAt(currentKeyIndex);
            if (label == null) {
                return null;
            } else {
                return getKeyItemByLabel(label);
            }
        } else {
            return null;
        }
    }

    /**
     * Null or unknown labels return quietly. Otherwise the label and certificate at the same index
     * are removed, the label is dropped from whichever classified list holds it, and the file is
     * rewritten.
     */
    public void deleteKeyByLabel(String label) throws SSLightKeyDatabaseException {
        if (label == null) {
            return;
        }

        int indexOf = keyLabelList.indexOf(label);
        if (indexOf == -1) {
            return;
        }

        keyLabelList.removeElementAt(indexOf);
        certList.removeElementAt(indexOf);
        if (caCertLabelList != null && caCertLabelList.contains(label)) {
            caCertLabelList.removeElement(label);
        } else if (myCertLabelList != null && myCertLabelList.contains(label)) {
            myCertLabelList.removeElement(label);
        }

        ssltSaveKeyDb();
    }

    /**
     * An item carrying a certificate or a request throws GSKKM_ERR_CMN_KEYDB_OP_NULL. One with
     * neither returns without storing anything, since result never leaves 0.
     */
    public void insertKey(KeyItem item) throws SSLightKeyDatabaseException {
        int result = 0;
        if (item == null) {
            return;
        }

        String label = item.getKeyLabel();
        BERObject encryptedPrivateKeyInfoItem = item.getEncryptedPrivateKeyInfoItem();
        byte[] encoded;
        int length;
        if (encryptedPrivateKeyInfoItem != null) {
            encoded = encryptedPrivateKeyInfoItem.getEncoded();
            length = encryptedPrivateKeyInfoItem.getLength();
        }

        if (item.hasCertificate()) {
            CertificateItem certificateItem = (CertificateItem) item.getCertificateChain().elementAt(0);
            int certLength = certificateItem.getLength();
            byte[] certEncoded = certificateItem.getEncoded();
            item.isTrusted();
            item.isDefault();
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
        }

        if (item.getCertificateRequestItem() != null) {
            BERObject certificateRequestItem = item.getCertificateRequestItem();
            int encodedLength = certificateRequestItem.getLength();
            byte[] requestEncoded = certificateRequestItem.getEncoded();
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
        }

        if (result != 0) {
            throw new SSLightKeyDatabaseException(result, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_KEY_INSERT"));
        }
    }

    public void setDefaultKey(String label) throws SSLightKeyDatabaseException {
    }

    public void setKeyTrust(String label, boolean isTrusted) throws SSLightKeyDatabaseException {
    }

    public void exportToPFXFile(String pfxFileName, String pfxPassword, String[] labels)
            throws SSLightKeyDatabaseException {
        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    /**
     * Only rebuilds the lists from the context; nothing is read from the PFX file.
     */
    public void importFromPFXFile(String pfxFileName, String pfxPassword) throws SSLightKeyDatabaseException {
        refreshKeyLabelList();
    }

    public void receiveCertificate(String certFileName, boolean isBase64, boolean isDefault)
            throws SSLightKeyDatabaseException {
        refreshKeyLabelList();
    }

    public void addCACertificate(String label, String certFileName, boolean isBase64)
            throws SSLightKeyDatabaseException {
        // The helper returns 0 or throws, so the code check only guards against future return
        // values.
        int ssltAddCaCert = ssltAddCaCert(keyDbFileName, keyDbPwd, label, certFileName, isBase64);
        if (ssltAddCaCert != 0) {
            throw new SSLightKeyDatabaseException(ssltAddCaCert, KMSystem.getNLSErrString("GSKKM_ERR_CMN_CERT_STORE"));
        }
    }

    public void extractCertificate(String label, String outFileName, boolean isBase64)
            throws SSLightKeyDatabaseException {
        // The helper returns 0 or throws, so this check passes whenever no exception was raised.
        int ssltExtractCert = ssltExtractCert(keyDbFileName, keyDbPwd, label, outFileName, isBase64);
        if (ssltExtractCert != 0) {
            throw new SSLightKeyDatabaseException(ssltExtractCert,
                    KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYREC_EXTRACT_CERT"));
        }
    }

    public void extractCertificateRequest(String label, String outFileName) throws SSLightKeyDatabaseException {
    }

    public static boolean promptForPW() {
        return false;
    }

    public static boolean promptForLabel() {
        return false;
    }

    /**
     * Reads length bytes starting at offset as one big-endian unsigned number, e.g. {0x01, 0x02}
     * with length 2 gives 258. At least one byte is always read.
     */
    static long msbf(byte[] data, int offset, int length) {
        long value = 0L;
        do {
            long next = data[offset++] & 255;
            length--;
            value |= next << length * 8;
        } while (length > 0);

        return value;
    }

    /**
     * Reads bitCount bits, at most 8, starting at bitOffset in a stream where each byte
     * contributes only its low 7 bits. At bitOffset 8 of {0, 0, 0x20}, it takes the low 6 bits of
     * byte 1 (0) and 2 bits from byte 2 (0x20 >>> 5 = 1), giving 1.
     */
    static byte getBits(byte[] data, int bitOffset, int bitCount) {
        int byteIndex;
        int shift;
        byte value = (byte) (data[byteIndex = bitOffset / 7] & 127 >>> (shift = bitOffset % 7));
        int rest;
        if ((rest = bitCount - (7 - shift)) > 0) {
            return (byte) (value << rest | (byte) (data[byteIndex + 1] >>> 7 - rest));
        } else if (rest < 0) {
            return (byte) (value >>> -rest);
        } else {
            return value;
        }
    }

    private static int putByte(byte[] buf, int value, int pos) {
        buf[pos++] = (byte) value;
        return pos;
    }

    /**
     * Writes the low 16 bits big-endian and returns pos + 2. Higher bits are dropped, so 70000
     * (0x11170) is written as 0x11, 0x70.
     */
    private static int putShort(byte[] buf, int value, int pos) {
        for (int shift = 8; shift >= 0; shift -= 8) {
            buf[pos++] = (byte) (value >> shift);
        }

        return pos;
    }

    /**
     * Writes all eight bytes of value big-endian and returns pos + 8.
     */
    private static int putLong(byte[] buf, long value, int pos) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            buf[pos++] = (byte) (int) (value >> shift);
        }

        return pos;
    }

    /**
     * Writes only the low byteCount bytes, big-endian. For example, 0x0102 with byteCount 2
     * becomes 0x01, 0x02.
     */
    private static int putLong(byte[] buf, long value, int byteCount, int pos) {
        for (int shift = byteCount * 8 - 8; shift >= 0; shift -= 8) {
            buf[pos++] = (byte) (int) (value >> shift);
        }

        return pos;
    }

    /**
     * Uses the String.getBytes(int, int, byte[], int) form, which stores the low 8 bits of each
     * char. It returns the position after the last byte.
     */
    private static int putString(byte[] buf, String value, int pos) {
        int length = value.length();
        value.getBytes(0, length, buf, pos);
        return pos + length;
    }

    /**
     * A missing file throws. A read error, or fewer bytes read than the file's length, returns
     * null instead.
     */
    public static byte[] fileToBuf(String fileName) throws SSLightKeyDatabaseException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_FILE_NOT_FOUND"));
        }

        int size = (int) file.length();
        FileInputStream stream = null;
        byte[] buf = new byte[size];
        int total;
        try {
            stream = new FileInputStream(file);
            total = 0;
            int read;
            for (; total < buf.length
                    && (read = stream.read(buf, total, buf.length - total)) != -1; total += read) {
            }

            stream.close();
            stream = null;
        } catch (IOException e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                }
            }

            total = 0;
        }

        if (total != buf.length) {
            return null;
        } else {
            return buf;
        }
    }

    /**
     * Finds the BEGIN and END certificate markers, keeps only base64 alphabet characters between
     * them and decodes those to bytes. A null result from fileToBuf is passed back as null.
     */
    public static byte[] base64DearmorFileToBuf(String fileName) throws SSLightKeyDatabaseException {
        byte[] fileBytes = fileToBuf(fileName);
        if (fileBytes == null) {
            return null;
        } else {
            byte beginFirst = (byte) BASE64BEGINCERT.charAt(0);
            int beginPos = -1;
            int endPos = -1;
            // The first character must match exactly; the rest are compared after upper-casing, so
            // lower-case marker text is accepted too.
            for (int index = 0; index < fileBytes.length && beginPos == -1; index++) {
                if (fileBytes[index] == beginFirst) {
                    int matched;
                    for (matched = 0; matched + index < fileBytes.length
                            && matched < BASE64BEGINCERT.length()
                            && Character.toUpperCase((char) fileBytes[index + matched])
                                    == BASE64BEGINCERT.charAt(matched); matched++) {
                    }

                    if (matched == BASE64BEGINCERT.length()) {
                        // Decoding starts just after the BEGIN marker.
                        beginPos = index + BASE64BEGINCERT.length();
                    }
                }
            }

            if (beginPos == -1) {
                throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_BASE64_INVALID_DATA"));
            } else {
                byte endFirst = (byte) BASE64ENDCERT.charAt(0);

                for (int index = beginPos; index < fileBytes.length && endPos == -1; index++) {
                    if (fileBytes[index] == endFirst) {
                        int matched;
                        for (matched = 0; matched + index < fileBytes.length
                                && matched < BASE64ENDCERT.length()
                                && Character.toUpperCase((char) fileBytes[index + matched])
                                        == BASE64ENDCERT.charAt(matched); matched++) {
                        }

                        if (matched == BASE64ENDCERT.length()) {
                            endPos = index;
                        }
                    }
                }

                if (endPos == -1) {
                    throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_BASE64_INVALID_DATA"));
                } else {
                    int bodyLength = endPos - beginPos;
                    byte[] sextets = new byte[bodyLength];
                    int sextetCount = 0;

                    for (int index = beginPos; index < bodyLength + beginPos; index++) {
                        int indexOf;
                        // Bytes outside the alphabet, such as line breaks, spaces and '=' padding,
                        // are skipped. Negative bytes give -1 from indexOf and are skipped too.
                        if ((indexOf = Armored64RdChars.indexOf(fileBytes[index])) != -1) {
                            sextets[sextetCount] = (byte) indexOf;
                            sextetCount++;
                        }
                    }

                    int validCount = sextetCount;
                    // One leftover sextet holds only 6 bits, too few for a byte, so it is
                    // rejected. Two leftover sextets give one byte and three give two.
                    int remainder = validCount % 4;
                    int outLength = (validCount - remainder) * 3 / 4;
                    if (remainder == 1) {
                        throw new SSLightKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_BASE64_INVALID_DATA"));
                    } else {
                        byte[] result;
                        // With 6 valid sextets the full group gives 3 bytes and the remainder adds
                        // one, for 4. The last byte comes from sextets 4 and 5.
                        if (remainder == 2) {
                            outLength++;
                            result = new byte[outLength];
                            result[outLength - 1] = (byte) (sextets[sextetCount - 2] << 2
                                    | sextets[sextetCount - 1] >>> 4);
                        } else if (remainder == 3) {
                            outLength += 2;
                            result = new byte[outLength];
                            result[outLength - 2] = (byte) (sextets[sextetCount - 3] << 2
                                    | sextets[sextetCount - 2] >>> 4);
                            result[outLength - 1] = (byte) (sextets[sextetCount - 2] << 4
                                    | sextets[sextetCount - 1] >>> 2);
                        } else {
                            result = new byte[outLength];
                        }

                        int srcIndex = 0;
                        int dstIndex = 0;
                        // Full groups of four fill the front of the result, while the tail bytes
                        // were already placed at its end above.
                        while (srcIndex + 3 < validCount) {
                            result[dstIndex] = (byte) (sextets[srcIndex] << 2 | sextets[srcIndex + 1] >>> 4);
                            result[dstIndex + 1] = (byte) (sextets[srcIndex + 1] << 4 | sextets[srcIndex + 2] >>> 2);
                            result[dstIndex + 2] = (byte) (sextets[srcIndex + 2] << 6 | sextets[srcIndex + 3]);
                            srcIndex += 4;
                            dstIndex += 3;
                        }

                        return result;
                    }
                }
            }
        }
    }

    /**
     * Prints one alphabet character and starts a new line after the 64th; it returns the updated
     * column.
     */
    private static int PutSextWithNL(PrintWriter writer, int sextet, int column) {
        writer.print(Armored64WrChars.charAt(sextet));
        if (++column == Armored64MaxLine) {
            writer.println();
            column = 0;
        }

        return column;
    }

    /**
     * Writes the BEGIN marker, base64 text wrapped at 64 characters, '=' padding and the END
     * marker, through a PrintWriter using the platform line separator. For example, 4 input bytes
     * give one full group of 4 characters plus 2 characters and "==".
     */
    private static byte[] BufToBase64ArmorBuf(byte[] data) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(stream);
        writer.println(BASE64BEGINCERT);
        int column = 0;

        for (int index = 0; index + 2 < data.length; index += 3) {
            // The masks are needed because a byte is sign-extended when shifted as an int. Byte
            // 0xFF is -1, -1 >>> 2 is a large positive number, and & 63 keeps it at 63.
            int sextet1 = data[index] >>> 2 & 63;
            writer.print(Armored64WrChars.charAt(sextet1));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            int sextet2 = (data[index] << 4 & 48) | (data[index + 1] >>> 4 & 15);
            writer.print(Armored64WrChars.charAt(sextet2));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            int sextet3 = (data[index + 1] << 2 & 60) | (data[index + 2] >>> 6 & 3);
            writer.print(Armored64WrChars.charAt(sextet3));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            int sextet4 = data[index + 2] & 63;
            writer.print(Armored64WrChars.charAt(sextet4));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }
        }

        // One spare byte gives two characters and two padding signs; two spare bytes give three
        // characters and one pad.
        if (data.length % 3 == 1) {
            int sextet1 = data[data.length - 1] >>> 2 & 63;
            writer.print(Armored64WrChars.charAt(sextet1));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            int sextet2 = data[data.length - 1] << 4 & 48;
            writer.print(Armored64WrChars.charAt(sextet2));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            writer.print(Armored64WrChars.charAt(Armored64PadIndx));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            writer.print(Armored64WrChars.charAt(Armored64PadIndx));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }
        } else if (data.length % 3 == 2) {
            int sextet1 = data[data.length - 2] >>> 2 & 63;
            writer.print(Armored64WrChars.charAt(sextet1));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            int sextet2 = (data[data.length - 2] << 4 & 48) | (data[data.length - 1] >>> 4 & 15);
            writer.print(Armored64WrChars.charAt(sextet2));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            int sextet3 = data[data.length - 1] << 2 & 60;
            writer.print(Armored64WrChars.charAt(sextet3));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }

            writer.print(Armored64WrChars.charAt(Armored64PadIndx));
            if (++column == Armored64MaxLine) {
                writer.println();
                column = 0;
            }
        }

        // Ends a partial last line, but avoids an empty line before END when the text filled
        // exactly 64 columns.
        if (column != 0) {
            writer.println();
        }

        writer.println(BASE64ENDCERT);
        writer.flush();
        return stream.toByteArray();
    }

    /**
     * Joins the components of name set 1 in nameComps order with ", ", skipping absent ones. A
     * certificate with only components 3 and 6 gets "CN=x, C=y". Certificates with identical names
     * get identical labels, which ssltAddCaCert refuses.
     */
    private static String getLabel(SSLCert cert) {
        StringBuffer buffer = new StringBuffer(20);
        boolean first = true;

        for (int index = 0; index < nameComps.length; index++) {
            String nameComponent = cert.getNameComponent(1, nameComps[index]);
            if (nameComponent != null) {
                if (!first) {
                    buffer.append(", ");
                }

                first = false;
                buffer.append(compLabs[index]);
                buffer.append(nameComponent);
            }
        }

        return new String(buffer);
    }
}
