/*
 * Holds the settings for one key-database command and resolves them before use. The action
 * constructor seeds name, password, extension, expiry and the stash flag from CLIDefaults,
 * according to the default type. Setters then apply command-line values. init() must run last,
 * because it completes the file name with an extension and a directory and may change dbType from
 * the name's extension. The database manager methods read the getters after init(), which changes
 * name, extension and dbType in place.
 */
package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.ikeycmd;

import java.io.File;
import java.util.StringTokenizer;

public class CLIDatabaseInfo implements CLIConstants {

    /**
     * Set to -3 by the no-argument constructor; init() reads it only to compare it with 7, which
     * is what allows a type-2 database.
     */
    public int action;
    public int rc;
    public String message;
    private String name;
    private String password;
    private String newPassword;
    private String extension;
    private String newExtension;
    private String passwordFileLocation;
    /**
     * Defaults to 60 in both constructors. The action constructor replaces it with
     * defaults.defaultExpire, parsed by Long.valueOf, which throws NumberFormatException on
     * non-numeric text.
     */
    private long expire;
    /**
     * Set only by stashPw(); getStash() reports stashOnCreate, not this flag.
     */
    private boolean stashed;
    private String file;
    /**
     * Type code: in the constructor and in init(), 1, 2, 3 and 4 pair with the built-in extensions
     * kdb, kyr, class and p12.
     */
    private int  dbType;
    private int  newDbType;
    private boolean stashOnCreate   ;
    /**
     * True while the type is only the default. setDbType() and a recognised extension in init()
     * clear it. If it stays true, init() prints a type warning; if it is false, init() warns when
     * the name's extension points at a different type.
     */
    private boolean useDefaultDbType;

    private CLIDefaults defaults;

    /**
     * Uses fixed values only: the CLIDefaults object is created, but none of its fields are read
     * here, so name stays null until setName() is called.
     */
    public CLIDatabaseInfo() {
	this.action = -3;
	this.message = null;
	this.name = null;
	this.password = null;
	this.newPassword = null;
	this.extension = new String("kdb");
	this.newExtension = new String("kdb");
	this.passwordFileLocation = null;
	this.stashed = false;
	this.expire = 60;
	this.dbType = 1;
	this.newDbType  = 1;
	this.useDefaultDbType = true;
	this.stashOnCreate = false;
	this.defaults = new CLIDefaults();
    }

     /** This constructor sets up all the instance fields for this
        CLIDatabaseInfo object from the configured defaults.  */
    public CLIDatabaseInfo(int action) {
        // Both the current and the new type start from defaults.defaultDbType, parsed by
        // Integer.valueOf; non-numeric text throws NumberFormatException.
        defaults = new CLIDefaults();
        this.action = action;
        this.message = null;
        dbType  = 1;
        newDbType = 1;
        useDefaultDbType = true;

        if (defaults.defaultDbType != null) {
            dbType = Integer.valueOf(defaults.defaultDbType).intValue();
            newDbType = dbType;
        }

        // Each branch takes the type's configured name and password when they are present, and
        // prefers its configured extension over the built-in one. A type outside 1 to 4 leaves
        // name, password and extension null.
        if (dbType == 1) {
            if (defaults.CMSname != null)
                name = defaults.CMSname;

            if (defaults.defaultCMSPw != null)
                password = defaults.defaultCMSPw;

            extension = new String("kdb");

            if (defaults.CMSext != null)
                extension = defaults.CMSext;

        } else if (dbType == 2) {
            if (defaults.WEBDBname != null)
                name = defaults.WEBDBname;

            if (defaults.defaultWEBDBPw != null)
                password = defaults.defaultWEBDBPw;

            extension = new String("kyr");

            if (defaults.WEBDBext != null)
                extension = defaults.WEBDBext;

        } else if (dbType == 3) {
            if (defaults.SSLname != null)
                name = defaults.SSLname;

            if (defaults.defaultSSLPw != null)
                password = defaults.defaultSSLPw;

            extension = new String("class");

            if (defaults.SSLext != null)
                extension = defaults.SSLext;

        } else if (dbType == 4) {
            if (defaults.PKCS12FileName != null)
                name = defaults.PKCS12FileName;

            if (defaults.defaultPKCS12Pw != null)
                password = defaults.defaultPKCS12Pw;

            extension = new String("p12");

            if (defaults.PKCS12ext != null)
                extension = defaults.PKCS12ext;
        }

        // There is no branch for new type 4, so for it, as for any type outside 1 to 3,
        // newPassword and newExtension stay null.
        if (newDbType == 1) {
            if (defaults.defaultCMSPw != null) {
                newPassword = defaults.defaultCMSPw;
            }

            newExtension = new String("kdb");

            if (defaults.CMSext != null) {
                newExtension = defaults.CMSext;
            }

       } else if (newDbType == 2) {
            if (defaults.defaultWEBDBPw != null) {
                newPassword = defaults.defaultWEBDBPw;
            }

            newExtension = new String("kyr");

           if (defaults.WEBDBext != null) {
               newExtension = defaults.WEBDBext;
           }

       } else if (newDbType == 3) {
            if (defaults.defaultSSLPw != null) {
                newPassword = defaults.defaultSSLPw;
            }

            newExtension = new String("class");

            if (defaults.SSLext != null) {
                newExtension = defaults.SSLext;
            }
       }

       stashOnCreate =  false;

       // Only the text "true", in any letter case, turns stashing on; any other value, or null,
       // leaves it off.
       if (defaults.stashingState != null){
            if (defaults.stashingState.equalsIgnoreCase("true")) {
                stashOnCreate = true;
            }
       }

        stashed = false;
        expire = 60;

        if (defaults.defaultExpire != null) {
            expire = Long.valueOf(defaults.defaultExpire).longValue();
        }
    }

    public int getDbType() {
        return dbType;
    }

    public long getExpire() {
        return expire;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileName() {
        return file;
    }

    public String getName() {
        return name;
    }

    public int getNewDbType(){
        return newDbType;
    }

    public String getNewExtension() {
        return newExtension;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordFileLocation() {
        return passwordFileLocation;
    }

    public boolean getStash() {
        return stashOnCreate;
    }

    /** Completes the database name with its extension and default location,
        and derives the database type from the extension when one is given. */
    public void init(){
        ikeycmd.debugMsg( "init-dbType: " + dbType) ;
        ikeycmd.debugMsg("init-name: " + name);
        ikeycmd.debugMsg("init-extension: " + extension);
        // A file name with no dot gets an extension chosen by type: the configured extension if
        // set, else the built-in one, keeping the current value when it already matches ignoring
        // case. For example, dbType 1, extension "abc" and no CMSext turn name "keys" into
        // "keys.kdb"; with CMSext "db" it becomes "keys.db". A type outside 1 to 4 appends the
        // current extension unchanged.
        if (name != null){
            if (new File(name).getName().indexOf(".") == -1){
                if (dbType == 1){
                    if ((!extension.equalsIgnoreCase("kdb")) && (defaults.CMSext == null)){
                        extension = "kdb";
                    }
                    else {
                        if ((defaults.CMSext != null) && (!extension.equalsIgnoreCase(defaults.CMSext))){
                            extension = defaults.CMSext;
                        }
                    }
                }
                if (dbType == 3){
                    if ((!extension.equalsIgnoreCase("class")) && (defaults.SSLext == null)){
                        extension = "class";
                    }
                    else {
                        if ((defaults.SSLext != null) && (!extension.equalsIgnoreCase(defaults.SSLext))){
                            extension = defaults.SSLext;
                        }
                    }
                }

                if (dbType == 2){
                    if ((!extension.equalsIgnoreCase("kyr")) && (defaults.WEBDBext == null)){
                        extension = "kyr";
                    }
                    else {
                        if ((defaults.WEBDBext != null) && (!extension.equalsIgnoreCase(defaults.WEBDBext))){
                            extension = defaults.WEBDBext;
                        }
                    }
                }

                if (dbType == 4){
                    if ((!extension.equalsIgnoreCase("p12")) && ( defaults.PKCS12ext == null )){
                        extension = "p12";
                    }
                    else {
                        if ((defaults.PKCS12ext != null) && (!extension.equalsIgnoreCase(defaults.PKCS12ext))){
                            extension = defaults.PKCS12ext;
                        }

                    }
                }

                name = name + "." + extension;

            }
            else {
                // Only the token after the first dot of the file name is read. When it matches a
                // known extension, it overrides the type.
                StringTokenizer st = new StringTokenizer(new File(name).getName(), ".");
                // For example, "my.kdb" yields "kdb", while "my.v2.kdb" yields "v2", which matches
                // nothing and leaves the type as it was. A name such as ".kdb" has no second token
                // and gives the empty string.
                if (st.hasMoreTokens())
                    st.nextToken();
                String tmpToken = st.hasMoreTokens() ? st.nextToken() : "";
                // The conflict warning prints only when the type was set explicitly and differs;
                // the type is then overwritten anyway. Type 2 is never derived here, since neither
                // "kyr" nor WEBDBext is checked.
                if (tmpToken.equalsIgnoreCase("kdb")){
                    if ((dbType != 1) && (!useDefaultDbType))
                        System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE_CONFLICT"));
                    dbType = 1;
                    useDefaultDbType = false;
                }
                else
                    if ((defaults.CMSext != null) && (tmpToken.equalsIgnoreCase(defaults.CMSext))){
                            if ((dbType != 1) && (!useDefaultDbType))
                                System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE_CONFLICT"));
                            dbType = 1;
                            useDefaultDbType = false;
                    }
                    else if (tmpToken.equalsIgnoreCase("class")){
                        if ((dbType != 3) && (!useDefaultDbType))
                            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE_CONFLICT"));
                        dbType = 3;
                        useDefaultDbType = false;
                   }
                    else if ((defaults.SSLext != null) && (tmpToken.equalsIgnoreCase(defaults.SSLext))){
                            if ((dbType != 3) && (!useDefaultDbType))
                                System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE_CONFLICT"));
                            dbType = 3;
                            useDefaultDbType = false;
                    }
                    else if (tmpToken.equalsIgnoreCase("p12")){
                        if ((dbType != 4) && (!useDefaultDbType))
                            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE_CONFLICT"));
                        dbType = 4;
                        useDefaultDbType = false;
                    }
                    else if ((defaults.PKCS12ext != null) && (tmpToken.equalsIgnoreCase(defaults.PKCS12ext))){
                        if ((dbType != 4) && (!useDefaultDbType))
                            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE_CONFLICT"));
                        dbType = 4;
                        useDefaultDbType = false;
                    }

           }
        }
        else {
            ikeycmd.displayHelp(null, -18);
        }

        if (useDefaultDbType){
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_WARN_TYPE"));
        }

        // The directory prefix is joined with no separator, so it must end with one: location
        // "/keys/" and name "a.kdb" give "/keys/a.kdb". A type-specific location wins over
        // FileLocation, and a type outside 1 to 4 gets no prefix.
        if (dbType == 1){
                if (defaults.CMSFileLocation != null)
                    name = defaults.CMSFileLocation + name;
                else {
                    if (defaults.FileLocation != null)
                        name = defaults.FileLocation + name;
                }
        }
        else {
            if (dbType == 2){
                // For type 2 the prefix is applied only when action is 7; any other action calls
                // displayHelp with the type instead.
                if (action == 7){
                    if (defaults.WEBDBFileLocation != null)
                        name = defaults.WEBDBFileLocation + name;
                    else {
                        if (defaults.FileLocation != null)
                            name = defaults.FileLocation + name;
                    }
                }
                else
                    ikeycmd.displayHelp(String.valueOf(dbType), -23);
            }
            else {
                if (dbType == 3){
                    if (defaults.SSLFileLocation != null)
                        name = defaults.SSLFileLocation + name;
                    else {
                        if (defaults.FileLocation != null)
                            name = defaults.FileLocation + name;
                    }
                }
                else {
                    if (dbType == 4){
                        if (defaults.PKCS12FileLocation != null)
                            name = defaults.PKCS12FileLocation + name;
                        else {
                            if (defaults.FileLocation != null)
                                name = defaults.FileLocation + name;
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the type as explicit, so a later conflicting extension in init() produces a warning.
     */
    public void setDbType(int db) {
        useDefaultDbType = false;
        dbType = db;
    }

    public void setExpire(long n) {
        expire = n;
    }

    public void setExtension(String e) {
        extension = e;
    }

    public void setFileName(String f) {
        file = f;
    }

    public void setName(String n) {
        name = n;
    }

    /**
     * Unlike the constructor, this does not adjust newExtension or newPassword to the new type.
     */
    public void setNewDbType(int db){
        newDbType = db;
    }

    public void setNewExtension(String e) {
        newExtension = e;
    }

    public void setNewPassword(String p) {
        newPassword = p;
    }

    public void setPassword(String p) {
        password = p;
    }

    public void setPasswordFileLocation(String fName) {
        passwordFileLocation = fName;
    }

    public void setStash(boolean s) {
        stashOnCreate = s;
    }

    public void stashPw(){
        stashed = true;
    }
}
