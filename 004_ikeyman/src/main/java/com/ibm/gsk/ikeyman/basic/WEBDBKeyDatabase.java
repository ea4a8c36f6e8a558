/*
 * Makes the WEBDB database its own operator, so getKeyDatabaseOperator returns the object itself.
 * open only checks that the file exists and reads nothing. close, save and classifyKeyLabels do
 * nothing, isPrivateKeyPresent answers false, and every other operation throws the exception built
 * by refused().
 */
package com.ibm.gsk.ikeyman.basic;

import java.io.File;
import java.util.Vector;

/**
 * A WEBDB (.kyr) key database. It is only read, by CMSKeyDatabase.reCreate converting it with the
 * native c_Kyr2Kdb; open() checks that the file is there and every other operation is refused with
 * GSKKM_ERR_CMN_KEYDB_OP_NULL.
 */
public class WEBDBKeyDatabase extends KeyDatabase implements KeyDatabaseOperator {
    public WEBDBKeyDatabase(String fileName, String password, long expireTime) {
        // Type 2 is not checked for the native library by getKeyDatabaseOperator, so this database
        // can be opened without it.
        super(2, fileName, password, expireTime);
        // Without this, getKeyDatabaseOperator would throw GSKKM_ERR_CMN_KEYDB_OP_NULL.
        op = this;
    }

    /**
     * A new exception is built for each call, so each throw has its own stack trace; its error
     * code is 0, from the one-argument constructor.
     */
    private KeyDatabaseException refused() {
        return new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
    }

    public void open() throws KeyDatabaseException {
        // The null test comes first so that File is never built from a null name. Only existence
        // is checked: the contents are not read, and the label lists stay null.
        if (keyDbFileName == null || !new File(keyDbFileName).exists()) {
            throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_FILE_NOT_FOUND"));
        }
    }

    /**
     * Nothing is held open, so there is nothing to release.
     */
    public void close() {
    }

    /**
     * Nothing is changed in memory, so there is nothing to write.
     */
    public void save() {
    }

    public boolean isPrivateKeyPresent(String label) {
        // No keys are read from the file, so none is reported to have a private key.
        return false;
    }

    /**
     * The label lists are left as they are, which is null for this type.
     */
    public void classifyKeyLabels() {
    }

    public void create() throws KeyDatabaseException {
        throw refused();
    }

    public void reCreate(KeyDatabase keyDatabase) throws KeyDatabaseException {
        throw refused();
    }

    public void changeKeyDbPwd(String newPassword, long newPasswordExpireTime) throws KeyDatabaseException {
        throw refused();
    }

    public void createNewSelfSignedCertificate(int keyType, String label, boolean isDefault, int validDays,
            DNItem subject, int keySize, String signatureAlgorithm, boolean isCA) throws KeyDatabaseException {
        throw refused();
    }

    public void createNewCertRequest(String label, int keySize, DNItem subject, String signatureAlgorithm,
            boolean isRequestKeyStored) throws KeyDatabaseException {
        throw refused();
    }

    public void issueCertificate(String label, int keyType, String caLabel, int validDays,
            String signatureAlgorithm, String outFileName, boolean isBase64) throws KeyDatabaseException {
        throw refused();
    }

    public void buildKeyLabelList() throws KeyDatabaseException {
        // Because the label lists are never built, a listing on this database finds them null.
        throw refused();
    }

    public void refreshKeyLabelList() throws KeyDatabaseException {
        throw refused();
    }

    public KeyItem getKeyItemByLabel(String label) throws KeyDatabaseException {
        throw refused();
    }

    public Vector getKeyItemsByPublicKey(BERObject publicKey) throws KeyDatabaseException {
        throw refused();
    }

    public KeyItem getDefaultKeyItem() throws KeyDatabaseException {
        throw refused();
    }

    public KeyItem getFirstKeyItem() throws KeyDatabaseException {
        throw refused();
    }

    public KeyItem getNextKeyItem() throws KeyDatabaseException {
        throw refused();
    }

    public void deleteKeyByLabel(String label) throws KeyDatabaseException {
        throw refused();
    }

    public void insertKey(KeyItem item) throws KeyDatabaseException {
        throw refused();
    }

    public void setDefaultKey(String label) throws KeyDatabaseException {
        throw refused();
    }

    public void setKeyTrust(String label, boolean isTrusted) throws KeyDatabaseException {
        throw refused();
    }

    public void exportToPFXFile(String label, String pfxFileName, String[] options) throws KeyDatabaseException {
        throw refused();
    }

    public void importFromPFXFile(String pfxFileName, String pfxPassword) throws KeyDatabaseException {
        throw refused();
    }

    public void receiveCertificate(String certFileName, boolean isBase64, boolean isDefault)
            throws KeyDatabaseException {
        throw refused();
    }

    public void addCACertificate(String label, String certFileName, boolean isBase64) throws KeyDatabaseException {
        throw refused();
    }

    public void extractCertificate(String label, String outFileName, boolean isBase64) throws KeyDatabaseException {
        throw refused();
    }

    public void extractCertificateRequest(String label, String outFileName) throws KeyDatabaseException {
        throw refused();
    }
}
