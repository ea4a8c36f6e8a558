/*
 * Wraps a native CMS key database library. Each public operation passes this object's file name
 * and password to a native c_ method. A nonzero return code or a null result is treated as failure
 * and thrown as CMSKeyDatabaseException, mostly with a localized message. On success the cached
 * label lists are updated: keyLabelList, myCertLabelList, caCertLabelList and reqKeyLabelList, the
 * last kept apart from the others. create and open fill the lists through buildKeyLabelList,
 * import and receive rebuild them with refreshKeyLabelList, and single-key operations edit them in
 * place; getFirstKeyItem and getNextKeyItem share a cursor that reCreate uses to walk another
 * database's items.
 */
package com.ibm.gsk.ikeyman.basic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * <p>Title: CMS key database class </p>
 *
 * <p>Description: The interface to access CMS key database and cached information </p>
 *
 */

public class CMSKeyDatabase extends KeyDatabase implements KeyDatabaseOperator {
  //Provides function of creating key database
  native public int c_CreateNewKeyDb(String keyDbFileName,
                              String keyDbPwd,
                              long keyDbPwdExpireTime);

  //Provides function of opening the existing key database
  native public int c_OpenKeyDb(String keyDbFileName,
                         String keyDbPwd);

  /**
   * Called by buildKeyLabelList and refreshKeyLabelList; both treat any nonzero return as failure.
   */
  native public int c_BuildKeyLabelList(String keyDbFileName,
                                 String keyDbPwd);
  /**
   * isRequest is chosen by getKeyItemByLabel from membership in reqKeyLabelList; a null result is
   * treated as failure by that caller.
   */
  native public KeyItem c_GetKeyItemByLabel(String keyDbFileName,
                                     String keyDbPwd,
                                     String keyLabel,
                                     boolean isRequest);
  /**
   * A null result is turned into an exception by getDefaultKeyItem.
   */
  native public KeyItem c_GetDefaultKeyItem(String keyDbFileName,
                                     String keyDbPwd);

  /**
   * Returns the whole Vector of matches; getKeyItemsByPublicKey treats null as failure.
   */
  native public Vector  c_GetKeyItemsByPublicKey(String keyDbFileName,
                                               String keyDbPwd,
                                               BERObject publicKey);

  //Provides function of changing the password of key database

  native public boolean c_ChangeKeyDbPwd(String keyDbFileName,
                                 String oldKeyDbPwd,
                                 String newKeyDbPwd,
                                 long newKeyDbPwdExpireTime);

  //Provides function of stashing the password of key database

  native public static boolean c_StashKeyDbPwd(String keyDbFileName,
                                 String keyDbPwd);

  //Provides function of creating a new self-signed certificate item
  native public int c_CreateNewSelfSigedCertificate(String keyDbFileName,
                                  String keyDbPwd,
                                  int keyType,
                                  String keyLabel,
                                  boolean isDefault,
                                  int validity,
                                  DNItem subject,
                                  int keySize,
                                  String signatureAlgorithm,
                                  boolean isCA);

  // Provides function of creating a new certificate request
  native public int c_CreateNewCertRequest(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  int keySize,
                                  DNItem subject,
                                  String signatureAlgorithm,
                                  boolean isRequestKeyStored);

  // Provides function of issuing a certificate
  native public int c_IssueCertificate(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  int keyType,
                                  String keyFileName,
                                  int validity,
                                  String signatureAlgorithm,
                                  String outFileName,
                                  boolean isBase64Format);

  // Provides function of checking the private key
  native public boolean c_IsPrivateKeyPresent(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel);

  // Provides function of inserting key or certificate item
  native public int c_InsertKey(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  int certificateLength,
                                  byte[] certificate,
                                  int privateKeyLength,
                                  byte[] privateKey,
                                  boolean isTrust,
                                  boolean isDefault);

  // Provides function of inserting a certificate reuqest
  native public int c_InsertReqKey(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  int certReqLength,
                                  byte[] certReq,
                                  int privKeyLength,
                                  byte[] privKey
                                  );

  // Provides function of deleting a key item
  native public int c_DeleteKeyByLabel(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  boolean isRequest
                                  );

  // Provides function of setting default key item
  native public int  c_SetDefaultKey(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel
                                  );

  // Provides function of setting key trusted
  native public int  c_SetKeyTrust(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  boolean isTrust
                                  );

  // Provides function of export a key item to a PFX file
  native public int c_ExportToPFXFile(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  String pfxFileName,
                                  String[] pfxOptions);

  // Provides function of import a key item from PFX file
  native public int c_ImportFromPFXFile(String keyDbFileName,
                                  String keyDbPwd,
                                  String pfxFileName,
                                  String pfxFilePwd);

  // Provides function of receiving a certificate
  native public int  c_ReceiveCert(String keyDbFileName,
                                  String keyDbPwd,
                                  String certFileName,
                                  boolean isBase64,
                                  boolean isTrust
                                  );

  // Provides function of receiving a CA certificate
  native public int  c_AddCaCert(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  String certFileName,
                                  boolean isBase64
                                  );

  // Provides function of extracting a certificate from a key item
  native public int c_ExtractCert(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  String outFileName,
                                  boolean isBase64Format);

  // Provides function of extracting a certificate request from a key item
  native public int c_ExtractCertReq(String keyDbFileName,
                                  String keyDbPwd,
                                  String keyLabel,
                                  String outFileName);

  //Provides function of checking whether a certificate can be treated as a renewal
  //of existing key pair
  native public boolean c_CheckCertAsRenewal(String keyDbFileName,
                                         String keyDbPwd,
                                         int certLength,
                                         byte[] cert);

  //Provides function of renewal
  native public int c_RenewCert(String keyDbFileName,
                                 String keyDbPwd,
                                 int certLength,
                                 byte[] cert);

  //Provides function of converting KYR to KDB
  native public static int c_Kyr2Kdb(String srcFile, String srcPwd, String destFile, String destPwd);

  //Provides function of converting KDB to KYR
  native public static int c_Kdb2Kyr(String srcFile, String srcPwd, String destFile, String destPwd);

  // Provides function of decrypting and parse an encrypted private key information item
  native public PrivateKeyInfoItem c_DecryptPrivateKey(int length, byte []  encoded, String keyDbPwd);

  // Provides function of encrypt a private key info item
  native public EncryptedPrivateKeyInfoItem  c_EncryptPrivateKey(int length, byte []  encoded, String keyDbPwd);

  // Provides function of building up KeyItem array by label
  native public KeyItem[] c_GetKeyItemListByLabel(String keyDbFileName,String keyDbPwd, String keyLabel);

  /**
   * Sets type to 1, the same value the file-name constructors pass to super, and makes op refer to
   * this object itself.
   */
  public CMSKeyDatabase() {
    super();
    type = 1;
    op = this;
  }

  /**
   * type and op are assigned after super(other), so whatever values were copied from other for
   * these two fields are replaced.
   */
  public CMSKeyDatabase(KeyDatabase other) {
    super(other);
    type = 1;
    op = this;
  }

  /**
   * Type 1 is handed to the base constructor together with the file name and password; no native
   * call is made until create or open.
   */
  public CMSKeyDatabase(String kDbFileName, String kDbPwd){
    super(1, kDbFileName, kDbPwd);
    op = this;
  }

  /**
   * Same as the two-argument form but also records the password expiry time that create later
   * passes to the native library.
   */
  public CMSKeyDatabase(String kDbFileName,
                        String kDbPwd,
                        long kDbPwdExpireTime) {
    super(1, kDbFileName, kDbPwd, kDbPwdExpireTime);
    op = this;
  }

  /**
   * Makes the file through the native library with the held name, password and expiry; 0 means
   * success. buildKeyLabelList runs afterwards and does nothing if keyLabelList is already
   * non-null.
   */
  public void create() throws CMSKeyDatabaseException {
    int rc;

    rc = c_CreateNewKeyDb(keyDbFileName,
                          keyDbPwd,
                          keyDbPwdExpireTime);
    if (rc!=0) {
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_CREATE"));
    }
    //Build label list
    buildKeyLabelList();
  }

  /**
   * Opens with the held name and password; the label lists are then built only if keyLabelList is
   * still null.
   */
  public void open() throws CMSKeyDatabaseException {
    int rc;

    rc = c_OpenKeyDb(keyDbFileName,
                     keyDbPwd);

    if (rc!=0) {
      throw new CMSKeyDatabaseException(rc,KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OPEN"));
    }
    //Build label list
    buildKeyLabelList();

  }

  /**
   * Nothing is held open between calls here: every native method is given the file name and
   * password, so close and save have no work to do in this class.
   */
  public void close() {
  }

   public void save() {
  }

  // Support saveAs
  public void reCreate(KeyDatabase theNewDb) throws CMSKeyDatabaseException {
    // Writes the contents of theNewDb into this object's file along one of three paths: same file
    // name but different type, different file name and type, or different file name and same type
    // (a byte copy). When both name and type match, nothing happens. A theNewDb of type 2 is
    // converted by the native c_Kyr2Kdb instead of being copied item by item.
    int rc;
    //check input parameter
    if(keyDbFileName==null){
       // A null target name is rejected before any file is touched.
       throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
    }

    // The cast requires theNewDb to also implement KeyDatabaseOperator; its first/next iterator
    // supplies the items copied below.
    KeyDatabaseOperator theDbOp = (KeyDatabaseOperator)theNewDb;
    try{

      // Same path, different type: the file is replaced where it stands, so its items must be read
      // out before it is deleted.
      if(keyDbFileName.equals(theNewDb.getKeyDbFileName()) &&
         type !=theNewDb.getType()) {
        if(theNewDb.getType()!=2)
           {
            // Every item is held in memory first because its file is about to be deleted; with
            // labels A, B and C the loop stores three items, then the file is recreated and the
            // three are inserted again.
            Vector tmpKeys = new Vector();
            KeyItem keyItem= theDbOp.getFirstKeyItem();
            while (keyItem != null) {
                 tmpKeys.addElement(keyItem);
                 keyItem= theDbOp.getNextKeyItem();
            }
            // Deleting and then calling create() yields a fresh database with the held password
            // and expiry, and create also triggers buildKeyLabelList.
            File tmpFile = new File(keyDbFileName);
            tmpFile.delete();
            create();
            int size = tmpKeys.size();
            for(int i=0; i < size; i++){
              keyItem = (KeyItem)tmpKeys.elementAt(i);
              insertKey(keyItem);
            }
        } else {
            // Conversion goes to a temporary file so the original stays untouched until the
            // conversion succeeds; on failure the temporary file is removed and the exception
            // carries the native code.
            String destTmp = KMUtil.getTmpFileName(keyDbFileName, "_tmp");
            // call kyr2kdb.
            rc = c_Kyr2Kdb(theNewDb.getKeyDbFileName(), theNewDb.getKeyDbPwd(),
                           destTmp, keyDbPwd);
            File fileOBJtmp = new File(destTmp);
            File fileOBJorg = new File(keyDbFileName);

            if(rc!=0){ //operation fails
              if (fileOBJtmp.exists())
                fileOBJtmp.delete();
              throw new CMSKeyDatabaseException( rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KYR2KDB"));
            }

            //operation succeeded, replace the original file with the temporary one
            fileOBJorg.delete();
            // Only after a successful conversion is the original deleted and the temporary file
            // renamed to the original name.
            fileOBJtmp.renameTo(fileOBJorg);
        }

        // Both in-place paths end with copyKeyLabelLists called on theNewDb, then the method
        // returns.
        copyKeyLabelLists(theNewDb);
        return;
      }else if(!keyDbFileName.equals(theNewDb.getKeyDbFileName())){
         if(type !=theNewDb.getType()) {
           // For a type-2 source the native conversion writes straight to the destination, and the
           // lists come from buildKeyLabelList rather than copyKeyLabelLists; that call only
           // builds them while keyLabelList is still null.
           if (theNewDb.getType() == 2) {
             // call kyr2kdb
             rc = c_Kyr2Kdb(theNewDb.getKeyDbFileName(), theNewDb.getKeyDbPwd(),
                            keyDbFileName, keyDbPwd);

             if (rc != 0) {
               throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_KYR2KDB"));
             }
             buildKeyLabelList();
             return;
           }
           // For other type changes a new database is created and items are streamed from
           // theNewDb's iterator into it, one insert per item, without buffering them all first.
           create();
           KeyItem keyItem= theDbOp.getFirstKeyItem();
           while (keyItem != null) {
                insertKey(keyItem);
                keyItem= theDbOp.getNextKeyItem();
           }
           this.copyKeyLabelLists(theNewDb);
           return;

         }

         //Do file copy
         File orignFile = new File(theNewDb.getKeyDbFileName());
         // Same type at a new path: the file bytes are copied unchanged, with no native call.
         File destFile = new File(keyDbFileName);
         // Records whether the destination existed beforehand, so a failed copy only deletes a
         // file this method created.
         boolean destFileExistb = destFile.exists();;
         FileInputStream origin =null;
         FileOutputStream dest = null;

         try {
            // Copies in 512-byte chunks until read returns -1 at end of file; a 1300-byte file
            // takes reads of 512, 512 and 276 bytes.
            byte[] bufFile = new byte[512];
            int rdLen =0;

            origin = new FileInputStream(orignFile);
            dest = new FileOutputStream(destFile);

             do {
                rdLen = origin.read(bufFile);
                if(rdLen<=0) break;
                dest.write(bufFile,0,rdLen);
            } while (rdLen > 0);

            origin.close();
            dest.close();

            this.copyKeyLabelLists(theNewDb);

         } catch (IOException e) { //copyfile fails, clean the stuff up
            // On an I/O failure both streams are closed; if closing fails, the save-as error is
            // thrown before the cleanup step below runs.
            try{
                if(origin !=null) origin.close();
                if(dest !=null) dest.close();

            } catch (IOException e1){
               e1.printStackTrace();
               throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
            }

            // Only a destination created by this call is removed; a file that existed and was
            // overwritten is left in place.
            if(!destFileExistb && destFile.exists()) destFile.delete();
            e.printStackTrace();
            throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
         }
      }
    } catch(CMSKeyDatabaseException e){
       // A CMSKeyDatabaseException is passed on with its own code and message; any other
       // KeyDatabaseException is reported as a generic save-as failure.
       throw e;
    } catch(KeyDatabaseException e) {
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SAVEAS"));
    }
  }
  /************************DB interface public method*************************/
  // Change key db password.
  public void changeKeyDbPwd(String newKeyDbPwd,
                             long newKeyDbPwdExpireTime)
                             throws CMSKeyDatabaseException {
    // The held password and expiry change only when the native call returns true, after which
    // every later native call uses the new password; on false the old values stay and an exception
    // is thrown.
    boolean rc = c_ChangeKeyDbPwd(keyDbFileName, keyDbPwd, newKeyDbPwd, newKeyDbPwdExpireTime);
    if (rc == true) {
      keyDbPwd = newKeyDbPwd;
      keyDbPwdExpireTime = newKeyDbPwdExpireTime;
    }
    else
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_PWDCHG"));
  }

  // Stash key db password.
  public static boolean stashKeyDbPwd(String keyDbFileName, String keyDbPwd) {
    // A null or empty name or password returns false without reaching the native library. Being
    // static, this works on a file that has no CMSKeyDatabase object.
    if (keyDbFileName == null || keyDbPwd == null
        || keyDbPwd.length() == 0 || keyDbFileName.length() == 0) {
      return false;
    }
    boolean rc = c_StashKeyDbPwd(keyDbFileName, keyDbPwd);
    return rc;
  }

  //create a self-signed certificate
  public void createNewSelfSignedCertificate(int type, String p_keyLabel,
      boolean isDefault, int validity, DNItem dnItem,
      int modulus, String signatureAlgorithm, boolean isCA)
      throws CMSKeyDatabaseException {
    int rc;

    // The native call receives type - 1, so type 1 is passed as 0. The parameter named type hides
    // the field of the same name inside this method.
    rc = c_CreateNewSelfSigedCertificate(keyDbFileName, keyDbPwd, type - 1, p_keyLabel,
          isDefault, validity, dnItem,modulus, signatureAlgorithm, isCA);
    if(rc!=0){
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_NEW_SSCERT"));
    }

    //Build label list
    addKeyLabelAt(p_keyLabel, 0);
    // The label goes to the front of keyLabelList and of myCertLabelList, the same lists insertKey
    // uses when a private key is supplied.
    addMyCertLabelAt(p_keyLabel,0);
    return;
  }

  // create new certificate request
  public void createNewCertRequest(String keyLabel,
                                  int modulus,
                                  DNItem dnItem,
                                  String signatureAlgorithm,
                                  boolean isRequestKeyStored) throws CMSKeyDatabaseException {
    int rc;
    // The request label is recorded in reqKeyLabelList only when isRequestKeyStored is true;
    // otherwise the request is made but no cached list changes.
    rc = c_CreateNewCertRequest(keyDbFileName,
                        keyDbPwd,
                        keyLabel,
                        modulus,
                        dnItem,
                        signatureAlgorithm,
                        isRequestKeyStored);
    if(rc!=0){
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_NEW_CERTREQ"));
    }

    //Build label list
     if(isRequestKeyStored)
      addReqKeyLabelAt(keyLabel, 0);

    return;
  }
  // issue a certificate
  public void issueCertificate(String keyCrtLabel,
            int type,
            String caKeyLabel,
            int validity,
            String signatureAlgorithm,
            String keyOutFileName,
            boolean isBase64Format) throws CMSKeyDatabaseException {
    int rc;
    // type is lowered by one, as in createNewSelfSignedCertificate. No label list changes here,
    // and a failure is thrown with the return code alone, without a localized message.
    rc = c_IssueCertificate(keyDbFileName,
        keyDbPwd,
        keyCrtLabel,
        type - 1,
        caKeyLabel,
        validity,
        signatureAlgorithm,
        keyOutFileName,
        isBase64Format);

    if(rc!=0){
      throw new CMSKeyDatabaseException(rc);
    }

    return;

  }

  // Check whether private key exists
  public boolean isPrivateKeyPresent(String keyCrtLabel) {
    // classifyKeyLabels calls this once per label, so classifying costs one native call per label.
    return c_IsPrivateKeyPresent(keyDbFileName, keyDbPwd, keyCrtLabel);
  }

  //Build up keyLabelList
  public void buildKeyLabelList() throws CMSKeyDatabaseException  {
    // Builds only on first use: if keyLabelList already exists the method returns without calling
    // native code, and refreshKeyLabelList is the way to rebuild. An empty Vector is set before
    // the native call, and classification then reads whatever keyLabelList holds.
    int rc;

    if(keyLabelList == null)
      keyLabelList = new Vector();
    else
      return;

    rc = c_BuildKeyLabelList(keyDbFileName, keyDbPwd);
    if (rc!=0) {
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_BUILD_KEYLIST"));
    }

    //Classify the labels
    classifyKeyLabels();
  }

  //Classify the labels
  public void classifyKeyLabels() {
    // Both derived lists are reset to null and refilled: a label with a private key goes to
    // myCertLabelList, any other to caCertLabelList. reqKeyLabelList is left as it is.
    int idx,size;
    String label;

    myCertLabelList     = null;
    caCertLabelList     = null;

    if(keyLabelList == null) return;
      size = keyLabelList.size();
      for(idx=0; idx<size; idx++){
        label = (String)keyLabelList.elementAt(idx);

        if(isPrivateKeyPresent(label))
          addMyCertLabel(label);
        else
          addCaCertLabel(label);
      }

    return;
  }

  //Rebuild the keyLabelList
  public void refreshKeyLabelList() throws CMSKeyDatabaseException  {
    // Unlike buildKeyLabelList, this always calls the native builder, after emptying keyLabelList
    // and reqKeyLabelList in place (or creating them when null), so existing Vector objects are
    // reused.
    int rc;

    //remove all the elements if keyLabelList exists
    if(keyLabelList == null)
      keyLabelList = new Vector();
    else
      keyLabelList.removeAllElements();

    if(reqKeyLabelList == null)
      reqKeyLabelList = new Vector();
    else
      reqKeyLabelList.removeAllElements();

    rc = c_BuildKeyLabelList(keyDbFileName, keyDbPwd);
    if (rc!=0) {
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_BUILD_KEYLIST"));
    }
    //Classify the labels
    classifyKeyLabels();
  }

  //Get a KeyItem by Label
  public KeyItem getKeyItemByLabel(String keyLabel) throws CMSKeyDatabaseException {
    //Check whether keyLabel is in the reqKeyLabelList
    boolean isRequest = false;
    // A label found in reqKeyLabelList is fetched as a request; any other label is fetched as a
    // key or certificate. A null native result becomes an exception instead of a null return.
    if(reqKeyLabelList !=null && reqKeyLabelList.contains(keyLabel))
        isRequest = true;
    KeyItem retKeyItem = c_GetKeyItemByLabel(keyDbFileName, keyDbPwd,
                                    keyLabel,isRequest); ;
    if (retKeyItem ==null){
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_GET_KEY_BY_LABEL"));
    }
    return retKeyItem;
  }

  //Get a KeyItem Vector by public key
  public Vector getKeyItemsByPublicKey(BERObject publicKey) throws CMSKeyDatabaseException {

    // A null Vector means failure, while an empty Vector is returned to the caller as it is.
    Vector retVector = c_GetKeyItemsByPublicKey(keyDbFileName, keyDbPwd,
                                    publicKey); ;
    if (retVector ==null){
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_GET_KEY_BY_PUBKEY"));
    }
    return retVector;
  }

  //Extract default CMSKeyItem
  public KeyItem getDefaultKeyItem() throws CMSKeyDatabaseException{
    // The native library picks the default item; null from it is reported as an exception.
    KeyItem retKeyItem = c_GetDefaultKeyItem(keyDbFileName, keyDbPwd); ;
    if (retKeyItem ==null){
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_GET_DEFAULT_KEY"));
    }
    return retKeyItem;
  }

  /******************************Utility Methods*****************************/
  //Get the first KeyItem
  public synchronized KeyItem getFirstKeyItem() throws CMSKeyDatabaseException{

    // currentKeyIndex is shared with getNextKeyItem, and both are synchronized on this object.
    // With labels A, B and C, the first call returns A at index 0, the next calls return B and C,
    // and the one after reaches index 3 and returns null.
    currentKeyIndex = 0;

    if (keyLabelList == null || keyLabelList.isEmpty()) {
      return null;
    }

    String crtKeyLabel =(String)keyLabelList.elementAt(currentKeyIndex);
    // A null label in the list ends the walk early, the same way the end of the list does.
    if (crtKeyLabel == null) {
      return null;
    }
    return getKeyItemByLabel(crtKeyLabel);
  }

  //Get the next KeyItem
  public synchronized KeyItem getNextKeyItem() throws CMSKeyDatabaseException{

    // Relies on getFirstKeyItem having set the cursor; each item is fetched again from the native
    // library by its label.
    currentKeyIndex++;
    if (currentKeyIndex < keyLabelList.size()){
      String crtKeyLabel =(String)keyLabelList.elementAt(currentKeyIndex);
      if (crtKeyLabel == null) {
        return null;
      }
      return getKeyItemByLabel(crtKeyLabel);
    }
    return null;
  }

 //delete a key/certificate by label
  public void deleteKeyByLabel(String keyLabel) throws CMSKeyDatabaseException {
    // A null label is ignored without error.
    if (keyLabel == null) {
      return;
    }

    boolean isRequest = false;
    // Whether the label is a request is decided from reqKeyLabelList before the native delete, and
    // the same flag picks which cached list is updated afterwards.
    if(reqKeyLabelList !=null &&
       reqKeyLabelList.contains(keyLabel)) isRequest = true;

    int rc = c_DeleteKeyByLabel(keyDbFileName, keyDbPwd,keyLabel, isRequest);
    if (rc != 0) {
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_KEY_DELETE"));
    }

    //update the keyLabelList
    if(isRequest)
      reqKeyLabelList.removeElement(keyLabel);
    else{
      // A key label leaves keyLabelList and whichever of caCertLabelList or myCertLabelList holds
      // it; if neither holds it, the label-list-corrupt exception is thrown after the native
      // delete has already been done.
      keyLabelList.removeElement(keyLabel);
      if (caCertLabelList != null && caCertLabelList.contains(keyLabel)) {
        caCertLabelList.removeElement(keyLabel);
      } else if ( myCertLabelList != null && myCertLabelList.contains(keyLabel)) {
        myCertLabelList.removeElement(keyLabel);
      } else {
        throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_LABEL_LIST_CORRUPT"));
      }
    }
    return;
  }

  // insert a key or a certificate
  public void insertKey(KeyItem theKeyItem) throws CMSKeyDatabaseException{
    int rc = 0;

    // A null item is ignored without error.
    if (theKeyItem==null) return;

    String keyLabel=theKeyItem.getKeyLabel();
    BERObject theBERObject=null;
    int privKeyLength = 0;
    byte[] privKeyBuf=null;

    // The private key is optional: without one, length 0 and a null buffer are passed, and the
    // label is then filed under caCertLabelList below.
    EncryptedPrivateKeyInfoItem thePrivKeyItem = theKeyItem.getEncryptedPrivateKeyInfoItem();
    if(thePrivKeyItem!=null){
      privKeyBuf = thePrivKeyItem.getEncoded();
      privKeyLength = thePrivKeyItem.getLength();
    }

    if(theKeyItem.hasCertificate()){
      // Only the certificate at index 0 of the chain is inserted; later chain entries are not
      // passed on.
      CertificateItem theCert = (CertificateItem)theKeyItem.getCertificateChain().elementAt(0);
      int certLength = theCert.getLength();
      byte[] certBuf=theCert.getEncoded();
      boolean isTrusted = theKeyItem.isTrusted();
      boolean isDefault = theKeyItem.isDefault();
      rc = c_InsertKey(keyDbFileName,
                keyDbPwd,
                keyLabel,
                certLength,
                certBuf,
                privKeyLength,
                privKeyBuf,
                isTrusted,
                isDefault);
      // On success the label goes to the front of keyLabelList, and also of myCertLabelList when a
      // private key was sent, otherwise of caCertLabelList; with privKeyLength 0 it lands in
      // caCertLabelList.
      if(rc==0){
        addKeyLabelAt(keyLabel,0);
        if(privKeyLength>0)
          addMyCertLabelAt(keyLabel,0);
        else
          addCaCertLabelAt(keyLabel,0);
      }
    }else if(theKeyItem.getCertificateRequestItem() !=null){

      // An item with no certificate but a request is stored as a request with its optional private
      // key, and its label goes only into reqKeyLabelList.
      theBERObject = theKeyItem.getCertificateRequestItem();
      int certReqLength = theBERObject.getLength();
      byte[] certReqBuf = theBERObject.getEncoded();

      rc = c_InsertReqKey(keyDbFileName,
        keyDbPwd,
        keyLabel,
        certReqLength,
        certReqBuf,
        privKeyLength,
        privKeyBuf );

      if(rc==0)
        addReqKeyLabelAt(keyLabel,0);
    }

    // An item with neither certificate nor request leaves rc at 0, so nothing is inserted and no
    // exception is thrown.
    if (rc != 0) {
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_KEY_INSERT"));
    }

    return;
  }

  // Set a default certificate
  public void setDefaultKey(String p_keyLabel) throws  CMSKeyDatabaseException{
    int rc;
    // Only the native record changes; none of the cached label lists track which key is the
    // default.
    rc = c_SetDefaultKey(keyDbFileName, keyDbPwd,p_keyLabel);

    //check error code
    if(rc!=0){
        throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SET_DEFAULT_KEY"));
    }
    return;
  }

  // Set a certificate trusted
  public void setKeyTrust(String p_keyLabel, boolean isTrust) throws  CMSKeyDatabaseException{
    int rc;
    // Trust is changed in the file only; a label stays in its cached list whatever its trust
    // setting.
    rc = c_SetKeyTrust(keyDbFileName, keyDbPwd,p_keyLabel, isTrust);

    //check error code
    if(rc!=0){
        throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_SET_TRUST_KEY"));
    }
    return;
  }

  // Export to PFXFile
  public void exportToPFXFile(String keyLabel,
                              String outP12FileName,
                              String[] options) throws CMSKeyDatabaseException {
    // options are handed to the native export unchanged, and the cached lists stay as they are.
    int rc = c_ExportToPFXFile(keyDbFileName, keyDbPwd, keyLabel, outP12FileName, options);

    //check error code
    if (rc !=  0) {
        throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_EXPORT_KEY_TO_PFX"));
    }
    return;
  }

  // Import from PFXFile
  public void importFromPFXFile(String p12FileName, String p12FilePwd) throws CMSKeyDatabaseException {
    // The import can add labels this object has not seen, so after success all lists are rebuilt
    // from the file.
    int rc = c_ImportFromPFXFile(keyDbFileName, keyDbPwd, p12FileName, p12FilePwd);
    //check error code
    if (rc !=  0) {
        throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_IMPORT_KEY_FROM_PFX"));
    }
    refreshKeyLabelList();
    return;
  }

  // get Keyitem list
  public KeyItem[] getKeyItemListByLabel(String keyLabel) throws CMSKeyDatabaseException {
    // null from the native call means failure; an empty array is returned as it is.
    KeyItem[] keys = c_GetKeyItemListByLabel(keyDbFileName, keyDbPwd, keyLabel);
    //check error code
    if(keys == null)
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_EXPORT_KEY_TO_PFX"));

    return keys;
  }

  // decrypt
  public PrivateKeyInfoItem decryptPrivateKey(EncryptedPrivateKeyInfoItem encryptedKeyItem) throws CMSKeyDatabaseException {

    // With a null encryptedKeyItem the native call is skipped, the result stays null and the
    // exception is thrown; decryption uses the held database password.
    PrivateKeyInfoItem plainKeyItem = null;
    byte[] encoded = null;
    int len = 0;

    if(encryptedKeyItem != null){
      encoded=encryptedKeyItem.getEncoded();
      len = encryptedKeyItem.getLength();
      plainKeyItem = c_DecryptPrivateKey(len, encoded, keyDbPwd);
    }

    if(plainKeyItem == null)
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_EXPORT_KEY_TO_PFX"));

    return plainKeyItem;
  }

  // encrypt
  public EncryptedPrivateKeyInfoItem encryptPrivateKey(PrivateKeyInfoItem plainKeyItem)throws CMSKeyDatabaseException {

    // Mirrors decryptPrivateKey: null input or a null native result ends in an exception, and the
    // held database password is used.
    EncryptedPrivateKeyInfoItem encryptedKeyItem = null;
    byte[] encoded = null;
    int len = 0;

    if(plainKeyItem != null){
      encoded=plainKeyItem.getEncoded();
      len = plainKeyItem.getLength();
      encryptedKeyItem=c_EncryptPrivateKey(len,encoded, keyDbPwd);
    }

    if(encryptedKeyItem == null)
      throw new CMSKeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_IMPORT_KEY_FROM_PFX"));

    return encryptedKeyItem;
  }

  /************************   Utility Method for Wallet  *************************/
  //Insert a key item list
   // throws CMSKeyDatabaseException on errors other than DuplicateKey,
   // or on a DuplicateKey of the first item
   public boolean[] insertKeyItemList(KeyItem[] keyList) throws CMSKeyDatabaseException {
    // Items are inserted from last to first, and bret[i] tells whether item i was inserted; null
    // or empty input returns null rather than an empty array.
    boolean[] bret = null;
    if(keyList == null || keyList.length <= 0)
      return bret;

    bret = new boolean[keyList.length];
    for(int i=keyList.length-1;i>=0;i--){
      bret[i] = false;

      // An item whose label is null is skipped and keeps false in bret.
      if(keyList[i].getKeyLabel() == null)continue;
      try{
        // Each item is marked trusted before insertion, which changes the caller's KeyItem objects
        // as well.
        keyList[i].setTrusted(true);
        this.insertKey(keyList[i]);
        bret[i] = true;
      }catch(CMSKeyDatabaseException e){
           // Any error other than a duplicate key undoes this call's inserts, then rethrows. With
           // three items: item 2 is inserted, item 1 fails, so j runs from 2 down to 1, item 2 is
           // deleted and set false, and item 1 is skipped as already false. A failed delete is
           // ignored and its flag stays true.
           if(!CMSKeyDatabaseException.
              getErrKey(e.getErrCode()).
              equals("GSKKM_ERR_DATABASE_DUPLICATE_KEY")){
                bret[i] = false;
                //clean up inserted ones
                for(int j=keyList.length-1;j>=i;j--){
                  if(!bret[j]) continue;
                  try{
                    this.deleteKeyByLabel(keyList[j].getKeyLabel());
                    bret[j] = false;
                  }catch(CMSKeyDatabaseException e1){
                    continue;
                  }
                }
                // throw the exception
                throw e;
          }
          // A duplicate is marked false and the loop moves on, except at index 0, the last item
          // tried, where the exception is thrown without undoing earlier inserts.
          bret[i] = false;
          //DuplicateKey, let's continue insert unless it is the first item
          if(i == 0) throw e;
      }
    }
    return bret;
  }

  /********************* AutoRenewal Method **************************/
  public void receiveCertificate(
              String certFile,
              boolean isBase64,
              boolean isTrusted) throws CMSKeyDatabaseException{
    int rc;

    // The native call can add or change labels, so after success the lists are rebuilt from the
    // file.
    rc = c_ReceiveCert( keyDbFileName,
                        keyDbPwd,
                        certFile,
                        isBase64,
                        isTrusted);

    if (rc !=  0) {
        throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_CERT_RECV"));
    }
    refreshKeyLabelList();
  }

  public void addCACertificate(
      String keyLabel,
      String certFile,
      boolean isBase64) throws CMSKeyDatabaseException{
    int rc;

    // On success the label is put at the front of caCertLabelList and of keyLabelList.
    rc = c_AddCaCert( keyDbFileName,
                      keyDbPwd,
                      keyLabel,
                      certFile,
                      isBase64);

    if (rc !=  0) {
        throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_CERT_STORE"));
    }
    //Build label list
    addCaCertLabelAt(keyLabel, 0);
    addKeyLabelAt(keyLabel,0);
  }

  //Extract Certificate
  public void extractCertificate(String keyLabel, String outFileName, boolean isBase64Format) throws CMSKeyDatabaseException{
    // Writes the certificate of keyLabel to outFileName, as base64 or binary; label lists are
    // unchanged.
    int rc = c_ExtractCert(keyDbFileName, keyDbPwd, keyLabel, outFileName,isBase64Format);

    if(rc!=0){
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYREC_EXTRACT_CERT"));
    }
    return;
  }

  //Extract Certificate Request
  public void extractCertificateRequest(String keyLabel, String outFileName) throws CMSKeyDatabaseException{
    // Writes the stored request of keyLabel to outFileName; label lists are unchanged.
    int rc = c_ExtractCertReq(keyDbFileName, keyDbPwd, keyLabel, outFileName);

    if(rc!=0){
      throw new CMSKeyDatabaseException(rc, KMSystem.getNLSErrString("GSKKM_ERR_CMN_RECREATE_CERTREQ"));
    }
    return;
  }

  // Check Certificate as renewal
  public boolean checkCertAsRenewal(String certFileName, boolean isB64) throws CMSKeyDatabaseException, SSLightKeyDatabaseException {
    // The file is read either as base64 text to decode or as raw bytes, through static helpers of
    // SSLightKeyDatabase that may throw SSLightKeyDatabaseException.
    byte[] certBuf = null;

    boolean rc;

    if(isB64){
       certBuf = SSLightKeyDatabase.base64DearmorFileToBuf(certFileName);
    }else{
       certBuf = SSLightKeyDatabase.fileToBuf(certFileName);
    }

    // A null or empty buffer is rejected with code 0 before any native call.
    if(certBuf == null || certBuf.length <=0)
      throw new CMSKeyDatabaseException(0, "GSKKM_ERR_CMN_INVALID_INPUT");

    // The native answer is returned as it stands, and no label list changes.
    rc = c_CheckCertAsRenewal(keyDbFileName,
                              keyDbPwd,
                              certBuf.length,
                              certBuf );

    return rc;
  }

  /**
   * Reads the certificate the same way as checkCertAsRenewal and passes its bytes to the native
   * renewal; a nonzero code is thrown with a fixed key string as the message, and the label lists
   * are not refreshed.
   */
  public void renewCert(String certFileName, boolean isB64) throws CMSKeyDatabaseException, SSLightKeyDatabaseException {
    int rc=0;
    byte[] certBuf = null;

    if(isB64){
       certBuf = SSLightKeyDatabase.base64DearmorFileToBuf(certFileName);
    }else{
       certBuf = SSLightKeyDatabase.fileToBuf(certFileName);
    }

    if(certBuf == null || certBuf.length <=0)
      throw new CMSKeyDatabaseException(rc, "GSKKM_ERR_CMN_INVALID_INPUT");
    rc = c_RenewCert(keyDbFileName,
                              keyDbPwd,
                              certBuf.length,
                              certBuf );

      if(rc!=0){
        throw new CMSKeyDatabaseException(rc, "GSKKM_ERR_CMN_RENEW_CERT");
      }

  }
}
