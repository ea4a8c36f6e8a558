/*
 * Runs key-database commands: change password, convert, create, delete and stash password. Each
 * public command first calls init() on the CLIDatabaseInfo it receives, so the name read
 * afterwards carries its extension and directory. It then builds a database object through
 * makeKeyDatabase, or CMSKeyDatabase directly when stashing, and works through its operator,
 * opening the database before the change and closing it afterwards. Type 1 is the only type whose
 * password can be stashed.
 */
package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.basic.CMSKeyDatabase;
import com.ibm.gsk.ikeyman.basic.KMException;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseException;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperator;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperatorNullException;
import com.ibm.gsk.ikeyman.basic.SSLightKeyDatabase;
import com.ibm.gsk.ikeyman.basic.WEBDBKeyDatabase;
import com.ibm.gsk.ikeyman.ikeycmd;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

public class CLIDatabaseManager implements CLIConstants {

    public static void keyDbChangePw(CLIDatabaseInfo dbInfo) throws KeyDatabaseException, KeyDatabaseOperatorNullException {
        dbInfo.init();
        String fileName = dbInfo.getName();
        String oldPW =  dbInfo.getPassword();
        String newPW =  dbInfo.getNewPassword();
        long expireTime = dbInfo.getExpire();
        int keyDbType = dbInfo.getDbType();
        boolean stash = dbInfo.getStash();


        ikeycmd.debugMsg("KeyDbFileName: " + fileName);
        ikeycmd.debugMsg("keyDbPassword: ********");
        ikeycmd.debugMsg("keyDbType:  " + keyDbType);
        ikeycmd.debugMsg("\n");

        // Stashing is accepted only for type 1; for any other type, the else branch throws before
        // any file is opened.
        if ((keyDbType == 1) && (stash == true)){

            // This path builds CMSKeyDatabase directly with the two-argument constructor, so the
            // JNI check in makeKeyDatabase is not made; the expiry still reaches changeKeyDbPwd.
            CMSKeyDatabase thisDb = new CMSKeyDatabase(fileName, oldPW);
            thisDb.getKeyDatabaseOperator().open();
            try {
                thisDb.getKeyDatabaseOperator().changeKeyDbPwd(newPW, expireTime);
                // The new password is stashed only after the change succeeds. If changeKeyDbPwd
                // throws, nothing is stashed, and the finally block still closes the database.
                CMSKeyDatabase.stashKeyDbPwd(fileName,newPW);
            } finally {
                thisDb.getKeyDatabaseOperator().close();
            }
        }
        else {
           if (stash)
                throw new KeyDatabaseException( KMSystem.getNLSErrString("GSKKM_CLI_ERR_STASH_DB_TYPE"));
           else {

                    KeyDatabase thisDb = makeKeyDatabase(keyDbType, fileName, oldPW, expireTime);
                    thisDb.getKeyDatabaseOperator().open();
                    try {
                        thisDb.getKeyDatabaseOperator().changeKeyDbPwd(newPW, expireTime);
                    } finally {
                        thisDb.getKeyDatabaseOperator().close();
                    }
            }
        }
    }

    public static void keyDbConvert(CLIDatabaseInfo dbInfo) throws KeyDatabaseException, KeyDatabaseOperatorNullException, IOException {
        dbInfo.init();
        String fileName = dbInfo.getName();
        String keyDbPassword = dbInfo.getPassword();
        int oldKeyDbType = dbInfo.getDbType();
        int newKeyDbType = dbInfo.getNewDbType();
        long expireTime = dbInfo.getExpire();
        String newName;
        String suffix = dbInfo.getNewExtension();

        ikeycmd.debugMsg("KeyDbFileName: " + fileName);
        ikeycmd.debugMsg("keyDbPassword: ********");
        ikeycmd.debugMsg("keyDbType:  " + oldKeyDbType);
        ikeycmd.debugMsg("\n");


        // Both database objects are built before any file is opened, so an unsupported old or new
        // type throws before either is opened. After init(), a non-null name always has a dot in
        // its file-name part, so lastIndexOf below finds it.
        KeyDatabase oldDb = makeKeyDatabase( oldKeyDbType, fileName, keyDbPassword, expireTime);
        // The base is everything before the last dot in the full path. For example,
        // "/keys/my.kdb" with new extension "kyr" gives "/keys/my.kyr".
        String fileNameBase = fileName.substring(0, fileName.lastIndexOf("."));

        newName =  fileNameBase + "." + suffix;

        ikeycmd.debugMsg("\nnewName: " +newName);
        ikeycmd.debugMsg( "newDbType: " +newKeyDbType);
        ikeycmd.debugMsg( "keyDbPassword: ********");
        ikeycmd.debugMsg( "\n");

        KeyDatabase newDb = makeKeyDatabase( newKeyDbType, newName, keyDbPassword, expireTime);

        // The old database is saved before it is copied, so the new file is built from its stored
        // state. The finally block closes the old database even when the copy or the check throws.
        oldDb.getKeyDatabaseOperator().open();
        try {
            oldDb.getKeyDatabaseOperator().save();

            ikeycmd.debugMsg("Recreating keyDb: " + fileName + "\n");
            ((KeyDatabaseOperator)newDb).reCreate(oldDb);
            ikeycmd.debugMsg("Verifying that " + newName + " is functioning properly\n");
            // Opening and closing the new database is how the copy is checked. A failure here throws
            // after the old database is closed.
            newDb.getKeyDatabaseOperator().open();
            newDb.getKeyDatabaseOperator().close();
        } finally {
            oldDb.getKeyDatabaseOperator().close();
        }
    }

    public static void keyDbCreate(CLIDatabaseInfo dbInfo) throws KeyDatabaseException, KeyDatabaseOperatorNullException, KMException{
        dbInfo.init();
        String fileName = dbInfo.getName();
        String keyDbPassword = dbInfo.getPassword();
        String suffix = dbInfo.getExtension();
        long expireTime = dbInfo.getExpire();
        int keyDbType = dbInfo.getDbType();

        ikeycmd.debugMsg("Entered CLIDatabaseManager.keyDbCreate");
        ikeycmd.debugMsg("KeyDbFileName: " + fileName);
        ikeycmd.debugMsg("keyDbPassword: ********");
        ikeycmd.debugMsg("keyDbType:  " + keyDbType);
        ikeycmd.debugMsg("\n");

        // After init() the name usually has a dot already. The test looks at the whole path, so a
        // dot in a directory name also stops the suffix from being added.
        if (( suffix !=null ) && (fileName.indexOf(".") == -1)){
            fileName = fileName +"." + suffix;
        }

        // The existence check comes before create(), so an existing file makes the command throw
        // without create() being called.
        KeyDatabase thisDb = makeKeyDatabase(keyDbType, fileName, keyDbPassword, expireTime);
        File tmpFile = new File(fileName);

        ikeycmd.debugMsg("Checking to see if database " + fileName + " already exists\n");
        if (tmpFile.exists() == true) {
            throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_ALREADY_EXISTS"));
        }

        thisDb.getKeyDatabaseOperator().create();
        ikeycmd.debugMsg("Checking to see if we should stash the password....");
        // Stashing runs only after create() returns. It goes through keyDbStashPw, which runs
        // init() on the same dbInfo again and throws for any type but 1.
        if (dbInfo.getStash()){
            ikeycmd.debugMsg("Stash = true\n");
            ikeycmd.debugMsg("Calling stash API: keyDbStashPw()");
            keyDbStashPw(dbInfo);

        }
      ikeycmd.debugMsg("Stash = false\n");

    }


    public static void keyDbDelete(CLIDatabaseInfo dbInfo) throws KeyDatabaseException, IOException{
        dbInfo.init();
        String fileName = dbInfo.getName();
        String keyDbPassword = dbInfo.getPassword();
        int keyDbType = dbInfo.getDbType();
        long expireTime = dbInfo.getExpire();

        ikeycmd.debugMsg("KeyDbFileName: " + fileName);
        ikeycmd.debugMsg("keyDbPassword: ********");
        ikeycmd.debugMsg("keyDbType:  " + keyDbType);
        ikeycmd.debugMsg("\n");

        KeyDatabase thisDb = makeKeyDatabase(keyDbType, fileName, keyDbPassword, expireTime);
        ikeycmd.debugMsg("Deleteing " + fileName + "\n");
        thisDb.delete();
        String fileNameBase, suffix;
        // With no dot, the base is the whole name and the suffix is null, so no stash file is
        // looked for.
        int dot = fileName.lastIndexOf(".");
        fileNameBase = (dot == -1) ? fileName : fileName.substring(0, dot);
        suffix = (dot == -1) ? null : fileName.substring(dot + 1);
        // The stash file is removed only when the extension after the last dot is exactly "kdb"
        // (case-sensitive). For example, "my.kdb" removes "my.sth". A configured CMS extension
        // does not match.
        if ((suffix != null) && (suffix.compareTo("kdb") == 0)) {
            String stashFileName = fileNameBase + ".sth";
            File stashFile = new File (stashFileName);
            if (stashFile.exists()){
                ikeycmd.debugMsg("Deleting the stash file\n");
                stashFile.delete();
            }
        }

    }

    public static void keyDbStashPw(CLIDatabaseInfo dbInfo) throws KeyDatabaseOperatorNullException, KeyDatabaseException{
        dbInfo.init();
        String fileName = dbInfo.getName();
        String keyDbPassword = dbInfo.getPassword();
        int keyDbType = dbInfo.getDbType();
        long expireTime = dbInfo.getExpire();

        if (keyDbType == 1)  {
            String fileNameBase, suffix;
            // The base is the text before the first dot of the whole path; for example,
            // "keys/my.kdb" gives the stash file "keys/my.sth".
            StringTokenizer  st = new StringTokenizer(fileName, ".");
            fileNameBase = st.nextToken();
            suffix = st.nextToken();
            String fileNameStash =  fileNameBase + ".sth";
            ikeycmd.debugMsg("KeyDbFileName: " + fileName);
            ikeycmd.debugMsg("keyDbPassword: ********");
            ikeycmd.debugMsg("keyDbType:  " + keyDbType);
            ikeycmd.debugMsg("\n");

            KeyDatabase thisDb = new CMSKeyDatabase(fileName, keyDbPassword);
            // The database is opened with the password before stashing, so if open() throws, no
            // stash file is written.
            thisDb.getKeyDatabaseOperator().open();
            ikeycmd.debugMsg("Calling stashKeyDbPw(" + fileName + ", ********)\n");
            CMSKeyDatabase.stashKeyDbPwd(fileName, keyDbPassword);
            thisDb.getKeyDatabaseOperator().close();
        }
        else {
            throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_CLI_ERR_STASH_DB_TYPE"));
        }
    }

    public static KeyDatabase makeKeyDatabase(int type, String file, String pw, long expireTime) throws KeyDatabaseException {
        KeyDatabase database = null;
        ikeycmd.debugMsg("makeKeyDatabase: Making a new database of type: " + type + "\n");
       // Types 1, 2 and 3 map to CMSKeyDatabase, WEBDBKeyDatabase and SSLightKeyDatabase. Any
       // other value, 4 included, throws an invalid-type error. Only type 1 requires the native
       // layer to be enabled.
       switch (type) {
            case 1:
                if (!KMSystem.isJNIEnabled())
                    throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_NATIVE_NOT_ENABLED"));
                database = new CMSKeyDatabase(file,pw,expireTime);
                break;
            case 2:
                database = new WEBDBKeyDatabase(file,pw,expireTime);
                break;
            case 3:
                database = new SSLightKeyDatabase(file,pw,expireTime);
                break;
            default:
                throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_INVALID_TYPE"));
       }
       return database;
    }

}
