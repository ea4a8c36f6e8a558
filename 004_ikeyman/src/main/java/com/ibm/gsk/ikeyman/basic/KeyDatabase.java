/*
 * Holds a key database's file name, password, password expiry and four label lists, and hands out
 * the operator that works on the file. The label lists start as null and are only created by the
 * add helpers, so every getter can return null until a subclass has added a label. The static
 * helpers turn a type number into an extension or a default file name through EXTENSIONS.
 * getKeyDatabaseOperator is the gate to op: for type 1 it checks the native library before it
 * looks at op.
 */
package com.ibm.gsk.ikeyman.basic;

import java.io.File;
import java.util.Vector;

/**
 * A key database file with its password and the label lists read from it. The work on the file is
 * done by the KeyDatabaseOperator of the type (1 CMS, 2 WEBDB, 3 SSLight), which each subclass sets
 * as op.
 */
public abstract class KeyDatabase {
    public static final String DEFAULT_KEYDB_NAME = "key";
    public static final String DEFAULT_KEYDB_NAME_EXT_CMS = ".kdb";
    public static final String DEFAULT_KEYDB_NAME_EXT_WEBDB = ".kyr";
    public static final String DEFAULT_KEYDB_NAME_EXT_SSLIGHT = ".class";
    public static final String DEFAULT_KEYDB_NAME_EXT_SSLINK = ".sslink";
    public static final String DEFAULT_KEYDB_NAME_EXT_CDSA = ".cdsa";
    public static final String DEFAULT_KEYDB_NAME_EXT_BERKELEY = ".db";
    public static final String DEFAULT_BASE64_FILE_NAME_EXT = ".arm";
    public static final String DEFAULT_PKCS12_FILE_NAME_EXT = ".p12";
    public static final String DEFAULT_CERTIFICATE_NAME_ARM = "cert" + DEFAULT_BASE64_FILE_NAME_EXT;
    public static final String DEFAULT_CERTIFICATE_NAME_DER = "cert.der";
    public static final String DEFAULT_CERTREQ_NAME = "certreq" + DEFAULT_BASE64_FILE_NAME_EXT;
    public static final String DEFAULT_SSLIGHT_EXTRACT_FILE_NAME = "keyring" + DEFAULT_KEYDB_NAME_EXT_SSLIGHT;
    public static final String DEFAULT_PKCS12_FILE_LOCATION = System.getProperty("user.dir");
    public static final String DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION = System.getProperty("user.dir");
    /**
     * Indexed by type number, and slot 0 is null so that type 0 has no extension; for example,
     * type 2 gives ".kyr". The array's length of 4 sets the upper bound used by
     * getKeyDbFileExtensionWithType.
     */
    private static final String[] EXTENSIONS = { null, DEFAULT_KEYDB_NAME_EXT_CMS, DEFAULT_KEYDB_NAME_EXT_WEBDB,
            DEFAULT_KEYDB_NAME_EXT_SSLIGHT };

    protected int type;
    protected String keyDbFileName;
    protected String keyDbPwd;
    /**
     * 0 when the database is built with the three-argument constructor.
     */
    protected long keyDbPwdExpireTime;
    protected KeyDatabaseOperator op;
    /**
     * The four lists are null until the first addAt on them, so callers must handle null as well
     * as an empty list.
     */
    protected Vector keyLabelList;
    protected Vector reqKeyLabelList;
    protected Vector myCertLabelList;
    protected Vector caCertLabelList;
    /** Cursor of getFirstKeyItem / getNextKeyItem. */
    protected int currentKeyIndex;

    /**
     * Leaves type at 0 and every name, password and op at null, so a subclass using this
     * constructor has to set them itself.
     */
    protected KeyDatabase() {
    }

    /** Takes the file, password and expiry of other. */
    protected KeyDatabase(KeyDatabase other) {
        // The label lists and op of other are not taken; copyKeyLabelLists copies the lists
        // separately.
        this(other.type, other.keyDbFileName, other.keyDbPwd, other.keyDbPwdExpireTime);
    }

    protected KeyDatabase(int type, String keyDbFileName, String keyDbPwd) {
        // Passes 0 as the password expiry.
        this(type, keyDbFileName, keyDbPwd, 0);
    }

    protected KeyDatabase(int type, String keyDbFileName, String keyDbPwd, long keyDbPwdExpireTime) {
        this.type = type;
        this.keyDbFileName = keyDbFileName;
        this.keyDbPwd = keyDbPwd;
        this.keyDbPwdExpireTime = keyDbPwdExpireTime;
    }

    /** The types that have a database class, numbered from 1 without gaps. */
    public static int[] getSupportedDatabaseTypes() {
        // Each of these numbers has a non-null slot in EXTENSIONS, so
        // getKeyDbFileExtensionWithType returns an extension for all three.
        return new int[] { 1, 2, 3 };
    }

    /** The extension with its dot, or null for a type without one. */
    public static String getKeyDbFileExtensionWithType(int type) {
        // A type of 0 or below, or of 4 or above, gives null instead of an
        // ArrayIndexOutOfBoundsException; for example, 4 gives null and 1 gives ".kdb".
        return type > 0 && type < EXTENSIONS.length ? EXTENSIONS[type] : null;
    }

    public static String getDefaultKeyDbFileName(int type) {
        String extension = getKeyDbFileExtensionWithType(type);
        // Type 1 gives "key.kdb", and a type without an extension, such as 4, gives the bare
        // "key".
        return extension == null ? DEFAULT_KEYDB_NAME : DEFAULT_KEYDB_NAME + extension;
    }

    /** The working directory, for every type. */
    public static String getDefaultKeyDbFileLocation(int type) {
        return System.getProperty("user.dir");
    }

    /** Throws when there is no operator, or for a CMS database when its native library is not loaded. */
    public KeyDatabaseOperator getKeyDatabaseOperator() throws KeyDatabaseOperatorNullException {
        // This check comes before the op check, so a CMS database without its native library
        // reports the native error even when op is set.
        if (type == 1 && !KMSystem.isJNIEnabled()) {
            throw new KeyDatabaseOperatorNullException(KMSystem.getNLSErrString("GSKKM_ERR_NATIVE_NOT_ENABLED"));
        }
        if (op == null) {
            throw new KeyDatabaseOperatorNullException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
        }
        return op;
    }

    /** Deletes the database file. */
    public void delete() throws KeyDatabaseException {
        File file = new File(keyDbFileName);
        if (!file.exists()) {
            throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_FILE_NOT_FOUND"));
        }
        // A failed delete, for example because of missing permission, is reported as an invalid
        // path name rather than with its cause.
        if (!file.delete()) {
            throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_INVALID_FILE_PATH_NAME"));
        }
    }

    public int getType() {
        return type;
    }

    public String getKeyDbFileName() {
        return keyDbFileName;
    }

    public String getKeyDbPwd() {
        return keyDbPwd;
    }

    public long getKeyDbPwdExpireTime() {
        return keyDbPwdExpireTime;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this database's
     * list.
     */
    public Vector getKeyLabelList() {
        return keyLabelList;
    }

    public Vector getReqKeyLabelList() {
        return reqKeyLabelList;
    }

    public Vector getMyCertLabelList() {
        return myCertLabelList;
    }

    public Vector getCaCertLabelList() {
        return caCertLabelList;
    }

    protected void addKeyLabelAt(String label, int index) {
        keyLabelList = addAt(keyLabelList, label, index);
    }

    protected void addReqKeyLabelAt(String label, int index) {
        reqKeyLabelList = addAt(reqKeyLabelList, label, index);
    }

    protected void addMyCertLabelAt(String label, int index) {
        myCertLabelList = addAt(myCertLabelList, label, index);
    }

    protected void addCaCertLabelAt(String label, int index) {
        caCertLabelList = addAt(caCertLabelList, label, index);
    }

    protected void addMyCertLabel(String label) {
        // Appends by using the current size as the index, or 0 when the list is still null.
        myCertLabelList = addAt(myCertLabelList, label, myCertLabelList == null ? 0 : myCertLabelList.size());
    }

    protected void addCaCertLabel(String label) {
        caCertLabelList = addAt(caCertLabelList, label, caCertLabelList == null ? 0 : caCertLabelList.size());
    }

    /** Copies the four label lists of other. */
    protected void copyKeyLabelLists(KeyDatabase other) {
        // Vector.clone copies only the references to the label strings, which are immutable, so
        // later inserts on either database do not touch the other; a null list stays null.
        keyLabelList = copy(other.keyLabelList);
        reqKeyLabelList = copy(other.reqKeyLabelList);
        myCertLabelList = copy(other.myCertLabelList);
        caCertLabelList = copy(other.caCertLabelList);
    }

    /**
     * insertElementAt throws ArrayIndexOutOfBoundsException for an index below 0 or above the
     * size. The list is returned so the caller can store a list that was created here.
     */
    private static Vector addAt(Vector list, String label, int index) {
        if (list == null) {
            list = new Vector();
        }
        list.insertElementAt(label, index);
        return list;
    }

    private static Vector copy(Vector list) {
        return list == null ? null : (Vector) list.clone();
    }
}
