package com.ibm.gsk.ikeyman.basic;

import java.util.Hashtable;

/**
 * A failed operation on a CMS key database. A nonzero error code comes from the native library;
 * errKeyTable names its message key, for codes MIN_CMS_KEYDB_ERR_CODE to MAX_CMS_KEYDB_ERR_CODE
 * without gaps.
 */
public class CMSKeyDatabaseException extends KeyDatabaseException {
    public static final int MIN_CMS_KEYDB_ERR_CODE = 1;
    public static final int MAX_CMS_KEYDB_ERR_CODE = 14;
    public static final Hashtable errKeyTable = new Hashtable();

    static {
        String[] keys = { "GSKKM_ERR_PARAMETER", "GSKKM_ERR_DATABASE_INVALID_FILE_PATH_NAME",
                "GSKKM_ERR_DATABASE_ALREADY_EXISTS", "GSKKM_ERR_CMN_FILE_NOT_FOUND",
                "GSKKM_ERR_DATABASE_NOT_OPENED", "GSKKM_ERR_DATABASE_INVALID_PASSWORD",
                "GSKKM_ERR_DATABASE_DUPLICATE_KEY", "GSKKM_ERR_DATABASE_KEY_NOT_FOUND",
                "GSKKM_ERR_DATABASE_DUPLICATE_LABEL", "GSKKM_ERR_BASE64_INVALID_DATA",
                "GSKKM_ERR_DATABASE_INVALID_CERT", "GSKKM_ERR_DATABASE_IO", "GSKKM_ERR_KYR_NOT_SUPPORTED",
                "GSKKM_ERR_DATABASE_NO_KEY_FOR_CERT" };
        for (int code = MIN_CMS_KEYDB_ERR_CODE; code <= MAX_CMS_KEYDB_ERR_CODE; code++) {
            errKeyTable.put(Integer.valueOf(code), keys[code - MIN_CMS_KEYDB_ERR_CODE]);
        }
    }

    public CMSKeyDatabaseException(String message) {
        super(message);
    }

    public CMSKeyDatabaseException(int errCode, String message) {
        super(errCode, message);
    }

    public CMSKeyDatabaseException(int errCode) {
        super(errCode);
    }

    /**
     * The message key of a native error code, or null for a code without one.
     */
    public static String getErrKey(int errCode) {
        return (String) errKeyTable.get(Integer.valueOf(errCode));
    }

    /**
     * The message, followed on its own line by the text of the native error code when it has one.
     */
    public String getNLSErrString() {
        String key = getErrKey(getErrCode());
        if (key == null) {
            return getMessage();
        }
        String reason = KMSystem.getNLSErrString(key);
        return getMessage() == null ? reason : getMessage() + "\n" + reason;
    }
}
