/*
 * Declares what a key database type must do to its file. A caller gets an operator from
 * KeyDatabase.getKeyDatabaseOperator, calls open() (or create() for a new file), works on entries
 * by label, and calls close() at the end, as each CLICertificateManager action does.
 */
package com.ibm.gsk.ikeyman.basic;

import java.util.Vector;

/**
 * The operations every key database type carries out on its file. Each KeyDatabase hands out its
 * own through getKeyDatabaseOperator().
 */
public interface KeyDatabaseOperator {
    void create() throws KeyDatabaseException;

    void open() throws KeyDatabaseException;

    void close();

    void save();

    /** Writes the keys of keyDatabase into this database's file. */
    void reCreate(KeyDatabase keyDatabase) throws KeyDatabaseException;

    void changeKeyDbPwd(String newPassword, long newPasswordExpireTime) throws KeyDatabaseException;

    /**
     * The command line passes a null signatureAlgorithm so that the database's own algorithm is
     * used, and passes isCA as false.
     */
    void createNewSelfSignedCertificate(int keyType, String label, boolean isDefault, int validDays,
            DNItem subject, int keySize, String signatureAlgorithm, boolean isCA) throws KeyDatabaseException;

    void createNewCertRequest(String label, int keySize, DNItem subject, String signatureAlgorithm,
            boolean isRequestKeyStored) throws KeyDatabaseException;

    void issueCertificate(String label, int keyType, String caLabel, int validDays, String signatureAlgorithm,
            String outFileName, boolean isBase64) throws KeyDatabaseException;

    boolean isPrivateKeyPresent(String label);

    /**
     * These three fill the label lists of KeyDatabase that getKeyLabelList and the other getters
     * return.
     */
    void buildKeyLabelList() throws KeyDatabaseException;

    void classifyKeyLabels();

    void refreshKeyLabelList() throws KeyDatabaseException;

    KeyItem getKeyItemByLabel(String label) throws KeyDatabaseException;

    Vector getKeyItemsByPublicKey(BERObject publicKey) throws KeyDatabaseException;

    KeyItem getDefaultKeyItem() throws KeyDatabaseException;

    /**
     * getNextKeyItem continues from the place set by getFirstKeyItem, through the currentKeyIndex
     * cursor, so getFirstKeyItem is called first.
     */
    KeyItem getFirstKeyItem() throws KeyDatabaseException;

    KeyItem getNextKeyItem() throws KeyDatabaseException;

    void deleteKeyByLabel(String label) throws KeyDatabaseException;

    void insertKey(KeyItem item) throws KeyDatabaseException;

    void setDefaultKey(String label) throws KeyDatabaseException;

    void setKeyTrust(String label, boolean isTrusted) throws KeyDatabaseException;

    /**
     * The command line passes options as the target password followed by "strong" or "weak".
     */
    void exportToPFXFile(String label, String pfxFileName, String[] options) throws KeyDatabaseException;

    void importFromPFXFile(String pfxFileName, String pfxPassword) throws KeyDatabaseException;

    void receiveCertificate(String certFileName, boolean isBase64, boolean isDefault) throws KeyDatabaseException;

    void addCACertificate(String label, String certFileName, boolean isBase64) throws KeyDatabaseException;

    void extractCertificate(String label, String outFileName, boolean isBase64) throws KeyDatabaseException;

    void extractCertificateRequest(String label, String outFileName) throws KeyDatabaseException;
}
