/*
 * Command-line front end for a key database tool. main reads the first argument as a mode (-keydb,
 * -cert, -certreq, -version or -help) and the second as an action, and turns each into an integer
 * code. A per-action parse method walks the remaining arguments into a CLIDatabaseInfo,
 * CLICertificateInfo or CLIRequestInfo. On success it sets rc to 0; otherwise it sets rc to an
 * error or action code and puts the offending text in message. Most parse methods also prompt on
 * standard input for a password that was not given. The matching handle method then either
 * forwards the info to the database, certificate or request manager through a switch on the same
 * action code, or hands message and rc to displayHelp. displayHelp prints localized text, closes
 * the debug dump file and ends the process with status 1, so no caller continues past it. The
 * static DEBUG flag and the dump-file streams are set once by init and are shared with debugMsg
 * and closeDumpFiles.
 */
package com.ibm.gsk.ikeyman;

import com.ibm.gsk.ikeyman.basic.KMException;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseException;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperatorNullException;
import com.ibm.gsk.ikeyman.cli.CLICertificateInfo;
import com.ibm.gsk.ikeyman.cli.CLICertificateManager;
import com.ibm.gsk.ikeyman.cli.CLIConstants;
import com.ibm.gsk.ikeyman.cli.CLIDatabaseInfo;
import com.ibm.gsk.ikeyman.cli.CLIDatabaseManager;
import com.ibm.gsk.ikeyman.cli.CLIRequestInfo;
import com.ibm.gsk.ikeyman.cli.CLIRequestManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class invokes the methods that handle the command-line task, which is
 * passed to it when the iKeyman utility is invoked on the command line.
 * 
 */
public class ikeycmd implements CLIConstants {

    /**
     * True if in Debug Mode, else false.
     */
    public static boolean DEBUG = false;
    /**
     * OutputStream used for writing the debug dump file.
     */
    public static FileOutputStream debugDumpOutputStream = null;
    /**
     * PrintWriter to write text to the debug dump file.
     */
    public static PrintWriter debugPrintWriter = null;
    /**
     * Reader on standard input shared by the password prompts.
     */
    private static final BufferedReader stdinReader = new BufferedReader(new InputStreamReader(System.in));

    /**
     * This method takes the utility-specific information that is parsed from
     * the command line and passes it to the certificate manager. It handles
     * tasks that are related to certificate management.
     * 
     * @param cCertInfo
     *            The info representing the command line parsing
     * @param action
     *            The reference number for the appropriate certificate action to
     *            take
     * @throws KeyDatabaseException
     * @throws KeyDatabaseOperatorNullException
     * @throws Exception
     */
    public static void callCertificateAPI(CLICertificateInfo cCertInfo,
            int action) throws KeyDatabaseException,
            KeyDatabaseOperatorNullException, Exception {

        // Dispatches on the code that getCertificateAction produced and main passed through, so
        // these case labels must stay in step with that method and with the usage cases in
        // displayHelp. For example, "-cert -sign" yields 16, which reaches
        // CLICertificateManager.sign here. Exceptions from a manager call are not caught here;
        // they propagate to handleCertificateTask, which reports them and exits.
        switch (action) {
        case 17:
            CLICertificateManager.add(cCertInfo);
            break;
        case 23:
            CLICertificateManager.create(cCertInfo);
            break;
        case 25:
            CLICertificateManager.delete(cCertInfo);
            break;
        case 11:
            CLICertificateManager.details(cCertInfo);
            break;
        case 12:
            CLICertificateManager.export(cCertInfo);
            break;
        case 14:
            CLICertificateManager.extract(cCertInfo);
            break;
        case 20:
            CLICertificateManager.getDefault(cCertInfo);
            break;
        case 13:
            CLICertificateManager.importCert(cCertInfo);
            break;
        case 10:
            CLICertificateManager.list(cCertInfo);
            break;
        case 18:
            CLICertificateManager.modify(cCertInfo);
            break;
        case 15:
            CLICertificateManager.receive(cCertInfo);
            break;
        case 19:
            CLICertificateManager.setDefault(cCertInfo);
            break;
        case 16:
            CLICertificateManager.sign(cCertInfo);
            break;
        // An unmatched code prints the generic bad-option message with an empty option and exits
        // with status 1 from inside displayHelp.
        default:
            displayHelp(null, action);
        }

    }

    /**
     * This method takes the utility-specific information that is parsed from
     * the command line and passes it to the database manager. It handles
     * tasks that are related to keystore management.
     * 
     * @param cDbInfo
     *            The info representing the command line parsing
     * @param action
     *            The reference number for the appropriate keystore action to
     *            take
     * @throws KeyDatabaseException
     * @throws KeyDatabaseOperatorNullException
     * @throws IOException
     * @throws KMException
     */
    public static void callDatabaseAPI(CLIDatabaseInfo cDbInfo, int action)
            throws KeyDatabaseException, KeyDatabaseOperatorNullException,
            IOException, KMException {

        // Dispatches on the code from getDatabaseAction: 4 create, 5 changepw, 6 stashpw, 7
        // convert, 8 delete. Each case hands the parsed info to CLIDatabaseManager. Any
        // KeyDatabaseException, KeyDatabaseOperatorNullException, IOException or KMException
        // thrown by the manager is left for handleDatabaseTask to report.
        switch (action) {
        case 5:
            CLIDatabaseManager.keyDbChangePw(cDbInfo);
            break;
        case 7:
            CLIDatabaseManager.keyDbConvert(cDbInfo);
            break;
        case 4:
            CLIDatabaseManager.keyDbCreate(cDbInfo);
            break;
        case 8:
            CLIDatabaseManager.keyDbDelete(cDbInfo);
            break;
        case 6:
            CLIDatabaseManager.keyDbStashPw(cDbInfo);
            break;
        // Any other code ends the process through displayHelp with status 1, after the generic
        // option message.
        default:
            displayHelp(null, action);
        }

    }

    /**
     * This method takes the utility-specific information that is parsed from
     * the command line and passes it to the request manager. It handles
     * tasks that are related to certificate-request management.
     * 
     * @param cRqtInfo
     *            The info representing the command line parsing
     * @param action
     *            The reference number for the appropriate certificate action to
     *            take
     * @throws KeyDatabaseException
     * @throws KeyDatabaseOperatorNullException
     */
    public static void callRequestAPI(CLIRequestInfo cRqtInfo, int action)
            throws KeyDatabaseException, KeyDatabaseOperatorNullException {

        // Dispatches on the code from getRequestAction to the matching CLIRequestManager call.
        // "-recreate" maps to 9, while the other request actions use 24 through 29, so a new
        // request action needs a code that collides with none of the certificate or database codes
        // used by displayHelp.
        switch (action) {
        case 24:
            CLIRequestManager.create(cRqtInfo);
            break;
        case 26:
            CLIRequestManager.delete(cRqtInfo);
            break;
        case 28:
            CLIRequestManager.details(cRqtInfo);
            break;
        case 29:
            CLIRequestManager.extract(cRqtInfo);
            break;
        case 27:
            CLIRequestManager.list(cRqtInfo);
            break;
        case 9:
            CLIRequestManager.recreate(cRqtInfo);
            break;
        // An unknown code reaches displayHelp, which prints the generic message and exits with
        // status 1.
        default:
            displayHelp(null, action);
        }

    }

    /** Closes the debug dump file. */
    public static void closeDumpFiles() {
        // Both references must be set before anything is closed, which matches how init either
        // opens both or leaves both null. Closing the PrintWriter also closes the stream it wraps.
        // The explicit stream close that follows swallows any IOException, so shutdown always goes
        // on to the exit that follows in main or displayHelp.
        if (debugDumpOutputStream != null && debugPrintWriter != null) {
            debugPrintWriter.close();
            try {
                debugDumpOutputStream.close();
            } catch (IOException e) {
            }
        }

        // Clearing both fields turns a second call into a no-op and sends any later debugMsg
        // output to standard output rather than to a closed writer.
        debugDumpOutputStream = null;
        debugPrintWriter = null;
    }

    /**
     * Prints a String to the debug dump file, or to the command line if there
     * is none, when in Debug Mode.
     * 
     * @param s
     *            The String to print
     */
    public static void debugMsg(String s) {
        // Nothing is written unless DEBUG is true, even when init opened a dump file because
        // keyman.debug had some value other than "true". When the file is open, each line goes
        // through the auto-flushing writer, so it reaches the file at once. Otherwise the line
        // goes to standard output.
        if (DEBUG) {
            if (debugDumpOutputStream != null && debugPrintWriter != null) {
                debugPrintWriter.println(s);
            } else {
                System.out.println(s);
            }
        }
    }

    /**
     * Displays the appropriate message to use ikeycmd, then exits.
     * 
     * @param opt
     *            The option that was used incorrectly
     * @param action
     *            The reference number of the action or error to report
     */
    public static void displayHelp(String opt, int action) {
        // A null option becomes the empty string, so the concatenations below print a leading
        // space instead of the word "null". For example, displayHelp(null, -18) prints a space
        // followed by the localized missing-database text.
        if (opt == null) {
            opt = "";
        }

        // Positive codes that equal an action code print the generic bad-option message, prefixed
        // by the offending text, and then that action's usage line. Parse methods reach these
        // cases by putting an unrecognized argument in message and their own action code in rc.
        // Negative codes are parse or mode errors, each with its own localized key. Code 21 is the
        // plain listing for -help. Every case falls through to the close and exit after the
        // switch.
        switch (action) {

        // Worked case: "-cert -add -db k.kdb -foo" makes parseCertificateAdd return rc 17 with
        // message "-foo". This branch then prints "-foo" and the generic text, followed by the
        // -cert -add usage line.
        case 17:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION") + "\n");
            System
                    .out.println("-cert -add -db <name> -pw <passwd> -label <label> -file <name>"
                            + "[-format <ascii | binary>] [-trust <enable | disable>]");
            break;

        case 23:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out
                    .println("-cert -create -db <name> -pw <passwd> -label <label> -dn <dist name> "
                            + "[-size <1024 | 512>] [-x509version <1 | 2 | 3>]"
                            + "[-default_cert <yes | no>]");
            break;

        case 25:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-cert -delete -db <name> -pw <passwd> -label <label>");
            break;

        case 11:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-cert -details -db <name> -pw <passwd> -label <label>");
            break;

        case 12:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-cert -export -db <name> -pw <passwd> -label <label> [-type <cms | sslight>]"
                            + "-target <name> -target_pw <passwd> [-target_type <cms | sslight | pkcs12>]"
                            + "[-encryption <strong | weak>]");
            break;

        case 14:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-cert -extract -db <name> -pw <passwd> -label <label> "
                            + "-target <name> [-format <ascii | binary>]");
            break;

        case 20:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-cert -getdefault -db <name> -pw <passwd>");
            break;

        // Two usage lines are printed because parseCertificateImport takes the source either as
        // -db with -pw or as a -file, and treats both options the same way.
        case 13:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out
                    .println("-cert -import -db <name> -pw <passwd> -label <label> [-type <cms | sslight>] "
                            + "-target <name> -target_pw <passwd> [-target_type <cms | sslight>]\n");
            System.out
                    .println("-cert -import -file <name> [-type <pkcs12>] -target <name> -target_pw <passwd> "
                            + "[-target_type <cms | sslight>]");
            break;

        // The bracketed word is the optional list type that parseCertificateList reads from the
        // third argument, before any option.
        case 10:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out
                    .println("-cert -list [<all | personal | CA | site>] -db <name> -pw <passwd> [-type <cms | sslight>]");
            break;

        case 18:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-cert -modify -db <name> -pw <passwd> -label <label> -trust <enable | disable>");
            break;

        case 15:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-cert -receive -file <name> -db <name> -pw <passwd> "
                            + "[-format <ascii | binary>] [-default_cert <yes | no>]");
            break;

        case 19:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-cert -setdefault -db <name> -pw <passwd> -label <label>");
            break;

        case 16:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-cert -sign -file <name> -db <name> -pw <passwd> -label <label) "
                            + "-target <name> [-format <ascii | binary>] [-expire <days>]");
            break;

        // The trailing -stash is a flag that takes no value; the change-password and create
        // parsers accept it without consuming the next argument.
        case 5:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-keydb -changepw -db <name> -pw <passwd> -new_pw <new passwd> "
                            + "[-expire <days>] [-stash]");
            break;

        // The convert parser accepts more spellings than this line shows: -old_format and
        // -new_format each accept cms, kdb, webdb, kyr, sslight or class.
        case 7:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-keydb -convert -db <name> -pw <passwd> -old_format "
                            + "<cms | webdb>-new_format <cms> ");
            break;

        case 4:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-keydb -create -db <name> -pw <passwd> "
                            + "[-type <cms | sslight>] [-expire <days>] [-stash]");
            break;

        case 8:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-keydb -delete -db <name> -pw <passwd>");
            break;

        case 6:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-keydb -stashpw -db <name> -pw <passwd>");
            break;

        case 24:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-certreq -create -db <name> -pw <passwd> -label <label> -dn <dist name> "
                            + "[-size <1024 | 512>] -file <name>");
            break;

        case 26:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-certreq -delete -dn <name> -pw <passwd> -label <label>");
            break;

        case 28:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-certreq -details -dn <name> -pw <passwd> -label <label>");
            break;

        case 29:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out
                    .println("-certreq -extract -dn <name> -pw <passwd> -label <label> -target <name>");
            break;

        case 27:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System.out.println("-certreq -list -dn <name> -pw <passwd>");
            break;

        case 9:
            System.out.println(opt + " "
                    + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION")
                    + "\n");
            System
                    .out.println("-certreq -recreate -dn <name> -pw <passwd> " + "-label <label> -target <name>");
            break;

        // Reached from main when the word after -cert is not a certificate action. opt holds that
        // word, and the certificate action table follows the error line.
        case -5:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_CERTACTION"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-cert    -add         " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_ADD"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DETAILS"));
            System.out.println("         -export      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXPORT"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXTRACT"));
            System.out.println("         -getdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_GETDEFAULT"));
            System.out.println("         -import      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_IMPORT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_LIST"));
            System.out.println("         -modify      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_MODIFY"));
            System.out.println("         -receive     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_RECEIVE"));
            System.out.println("         -setdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SETDEFAULT"));
            System.out.println("         -sign        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SIGN"));
            break;

        // Same layout as the certificate case, for an unknown word after -keydb. main passes
        // pArgs[1] as opt.
        case -3:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_DBACTION"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-keydb   -changepw    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CHANGEPW"));
            System.out.println("         -convert     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CONVERT"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_DELETE"));
            System.out.println("         -stashpw     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_STASHPW"));
            break;

        // Unknown word after -certreq. opt is pArgs[1], followed by the request action table.
        case -4:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_REQACTION"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-certreq -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DETAILS"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_EXTRACT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_LIST"));
            System.out.println("         -recreate    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_RECREATE"));
            break;

        // The first argument matched no mode. opt is that argument, and the complete table,
        // including -version and -help, follows.
        case -2:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_MODE"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-keydb   -changepw    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CHANGEPW"));
            System.out.println("         -convert     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CONVERT"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_DELETE"));
            System.out.println("         -stashpw     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_STASHPW"));
            System.out.println("-cert    -add         " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_ADD"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DETAILS"));
            System.out.println("         -export      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXPORT"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXTRACT"));
            System.out.println("         -getdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_GETDEFAULT"));
            System.out.println("         -import      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_IMPORT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_LIST"));
            System.out.println("         -modify      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_MODIFY"));
            System.out.println("         -receive     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_RECEIVE"));
            System.out.println("         -setdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SETDEFAULT"));
            System.out.println("         -sign        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SIGN"));
            System.out.println("-certreq -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DETAILS"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_EXTRACT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_LIST"));
            System.out.println("         -recreate    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_RECREATE"));
            System.out.println("-version              " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_VERSION"));
            System.out.println("-help                 " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_HELP"));
            break;

        // Output for -help: the complete table without an error line. It still reaches the status
        // 1 exit after the switch, like every other case.
        case 21:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-keydb   -changepw    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CHANGEPW"));
            System.out.println("         -convert     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CONVERT"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_DELETE"));
            System.out.println("         -stashpw     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_STASHPW"));
            System.out.println("-cert    -add         " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_ADD"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DETAILS"));
            System.out.println("         -export      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXPORT"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXTRACT"));
            System.out.println("         -getdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_GETDEFAULT"));
            System.out.println("         -import      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_IMPORT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_LIST"));
            System.out.println("         -modify      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_MODIFY"));
            System.out.println("         -receive     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_RECEIVE"));
            System.out.println("         -setdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SETDEFAULT"));
            System.out.println("         -sign        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SIGN"));
            System.out.println("-certreq -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DETAILS"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_EXTRACT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_LIST"));
            System.out.println("         -recreate    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_RECREATE"));
            System.out.println("-version              " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_VERSION"));
            System.out.println("-help                 " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_HELP"));
            break;

        // Raised by the export parser when -encryption is neither strong nor weak; opt holds the
        // word that was given.
        case -15:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_ENCRYPT"));
            break;

        // Raised when an -expire value does not parse as a long or falls outside the range a
        // parser accepts. opt is the raw text or the parsed number.
        case -9:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_EXPIRE"));
            break;

        // Used by several parsers for an unknown -format, -type, -target_type, -old_format or
        // -new_format value, with that value as opt.
        case -8:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_FORMAT"));
            break;

        // From the create parser when -x509version does not parse or is not 1, 2 or 3.
        case -17:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_INVALID_VERSION"));
            break;

        // From the certificate and request create parsers for a -size other than 512 or 1024. The
        // request parser's opt already carries an English suffix.
        case -10:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_KEY_SIZE"));
            break;

        // From parseCertificateList, either when no word follows -list or when the first word is
        // not a list type, -db or -pw.
        case -12:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_LIST"));
            break;

        // The option text gets a line of its own here. The create parsers pass the whole -dn value
        // when CN, O or C is missing, or exit through this case when -dn has no value.
        case -16:
            System.out.println(opt);
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_REQUIRED"));
            break;

        // Parsers return this code, without setting message, when the argument count passes their
        // cap, so no option text is printed.
        case -7:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_TOO_MANY_OPTIONS"));
            break;

        // From the add and modify parsers when -trust is neither enable nor disable.
        case -13:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_TRUST"));
            break;

        // From the import parser's -target_type and the list parser's -type for an unrecognized
        // database type word.
        case -11:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_TYPE"));
            break;

        // The parsers below call these missing-value cases with a null option, so most of them
        // print the localized text alone.
        case -38:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_ENCRYP_SPECIFIED"));
            break;

        case -22:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_NO_FILE_SPECIFIED"));
            break;

        case -21:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_NO_LABEL_SPECIFIED"));
            break;

        // Nearly every parser uses this case when -db is the last argument. The import parser also
        // uses it when -file is the last argument.
        case -18:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_NO_DB_NAME_SPECIFIED"));
            break;

        case -27:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_DB_TYPE_SPECIFIED"));
            break;

        case -34:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_DEFAULT_CERT_VALUE_SPECIFIED"));
            break;

        case -28:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_EXPIRE_DAYS_SPECIFIED"));
            break;

        case -32:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_KEY_SIZE_SPECIFIED"));
            break;

        // main sends this code when "-cert" is the only argument.
        case -26:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_NO_CERTACTION_SPECIFIED"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-cert    -add         " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_ADD"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DETAILS"));
            System.out.println("         -export      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXPORT"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXTRACT"));
            System.out.println("         -getdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_GETDEFAULT"));
            System.out.println("         -import      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_IMPORT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_LIST"));
            System.out.println("         -modify      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_MODIFY"));
            System.out.println("         -receive     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_RECEIVE"));
            System.out.println("         -setdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SETDEFAULT"));
            System.out.println("         -sign        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SIGN"));
            break;

        // main sends this code when "-keydb" is the only argument.
        case -24:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_NO_DBACTION_SPECIFIED"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-keydb   -changepw    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CHANGEPW"));
            System.out.println("         -convert     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CONVERT"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_DELETE"));
            System.out.println("         -stashpw     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_STASHPW"));
            break;

        // main sends this code when no arguments were given at all.
        case -14:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_NO_PARAMS"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-keydb   -changepw    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CHANGEPW"));
            System.out.println("         -convert     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CONVERT"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_DELETE"));
            System.out.println("         -stashpw     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_DB_STASHPW"));
            System.out.println("-cert    -add         " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_ADD"));
            System.out.println("         -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_DETAILS"));
            System.out.println("         -export      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXPORT"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_EXTRACT"));
            System.out.println("         -getdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_GETDEFAULT"));
            System.out.println("         -import      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_IMPORT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_LIST"));
            System.out.println("         -modify      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_MODIFY"));
            System.out.println("         -receive     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_RECEIVE"));
            System.out.println("         -setdefault  " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SETDEFAULT"));
            System.out.println("         -sign        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_CERT_SIGN"));
            System.out.println("-certreq -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DETAILS"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_EXTRACT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_LIST"));
            System.out.println("         -recreate    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_RECREATE"));
            System.out.println("-version              " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_VERSION"));
            System.out.println("-help                 " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_HELP"));
            break;

        // main sends this code when "-certreq" is the only argument.
        case -25:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_NO_REQACTION_SPECIFIED"));
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_HELP_TITLE"));
            System.out.println("----     ------       "
                    + "---------------------------------------------------------");
            System.out.println("-certreq -create      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_CREATE"));
            System.out.println("         -delete      " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DELETE"));
            System.out.println("         -details     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_DETAILS"));
            System.out.println("         -extract     " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_EXTRACT"));
            System.out.println("         -list        " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_LIST"));
            System.out.println("         -recreate    " + KMSystem.getNLSErrString("GSKKM_CLI_HELP_REQ_RECREATE"));
            break;

        case -31:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_NEW_DB_FORMAT_SPECIFIED"));
            break;

        case -29:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_NEW_PASSWORD_SPECIFIED"));
            break;

        case -30:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_OLD_DB_FORMAT_SPECIFIED"));
            break;

        case -35:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_CERT_FORMAT_SPECIFIED"));
            break;

        case -19:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_NO_PASSWORD_SPECIFIED"));
            break;

        case -20:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_NO_TARGET_SPECIFIED"));
            break;

        case -37:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_TARGET_PASSWORD_SPECIFIED"));
            break;

        case -36:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_TRUST_STATUS_SPECIFIED"));
            break;

        case -33:
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NO_X509_VER_SPECIFIED"));
            break;

        // Reached directly from a -type or -target_type check that names WEBDB or kyr, with the
        // word typed as opt. The convert parser alone accepts those names.
        case -23:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_WEBDB_NOT_SUPPORTED"));
            break;

        // Raised when -label is followed by an empty string. Every parser that reads -label checks
        // the length right after storing it.
        case -39:
            System.out.println(KMSystem.getNLSErrString("GSKKM_ERR_CMN_LABEL_NULL"));
            break;

        // From main's -version branch, when KMSystem.isJNIEnabled() returns false.
        case -40:
            System.out.println(KMSystem.getNLSErrString("GSKKM_ERR_NATIVE_NOT_ENABLED"));
            break;

        // From the certificate create parser when -default_cert is neither yes nor no. The receive
        // parser reports the same mistake with its own usage code instead.
        case -6:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_ERR_PARAMETER"));
            break;

        // Any other code, including an unknown action passed on by the call...API defaults, prints
        // only the option and the generic message.
        default:
            System.out.println(opt + " " + KMSystem.getNLSErrString("GSKKM_CLI_ERR_GENERIC_OPTION") + "\n");
        }
        // Every branch ends here. Closing the dump file matters because System.exit skips the
        // closeDumpFiles call at the end of main. Exiting with status 1 means no caller of
        // displayHelp ever continues past the call. The parsers rely on that: for instance,
        // parseCertificateAdd leaves format empty when -format is the last argument, and only this
        // exit keeps that empty string from being reported as an invalid format.
        closeDumpFiles();
        System.exit(1);
    }

    /**
     * Determines the appropriate action to take based on the command-line
     * option. Set for Certificate Management mode.
     * 
     * @param pArgs
     *            Expected to be the -cert command-line option from the user
     * @return int The action code, or the error code
     */
    public static int getCertificateAction(String[] pArgs) {
        // Only pArgs[1] is examined, ignoring letter case; all later arguments are left to the
        // parse method. With only "-cert" the result is -26, no action given. With an unknown
        // second word such as "-remove" the result is -5, and main then passes that word to
        // displayHelp.
        if (pArgs.length > 1) {
            if (pArgs[1].equalsIgnoreCase("-create")) {
                return 23;
            } else if (pArgs[1].equalsIgnoreCase("-receive")) {
                return 15;
            } else if (pArgs[1].equalsIgnoreCase("-sign")) {
                return 16;
            } else if (pArgs[1].equalsIgnoreCase("-list")) {
                return 10;
            } else if (pArgs[1].equalsIgnoreCase("-details")) {
                return 11;
            } else if (pArgs[1].equalsIgnoreCase("-add")) {
                return 17;
            } else if (pArgs[1].equalsIgnoreCase("-delete")) {
                return 25;
            } else if (pArgs[1].equalsIgnoreCase("-modify")) {
                return 18;
            } else if (pArgs[1].equalsIgnoreCase("-import")) {
                return 13;
            } else if (pArgs[1].equalsIgnoreCase("-export")) {
                return 12;
            } else if (pArgs[1].equalsIgnoreCase("-extract")) {
                return 14;
            } else if (pArgs[1].equalsIgnoreCase("-setdefault")) {
                return 19;
            } else if (pArgs[1].equalsIgnoreCase("-getdefault")) {
                return 20;
            }
            return -5;
        }
        return -26;
    }

    /**
     * Determines the appropriate action to take based on the command-line
     * option. Set for Keystore Management mode.
     * 
     * @param pArgs
     *            Expected to be the -keydb command-line option from the user
     * @return int The action code, or the error code
     */
    public static int getDatabaseAction(String[] pArgs) {
        // Same scheme as the certificate version: a known second word maps to a code from 4 to 8.
        // An unknown word gives -3, and no second word gives -24. main relies on -3 appearing only
        // when pArgs[1] exists.
        if (pArgs.length > 1) {
            if (pArgs[1].equalsIgnoreCase("-create")) {
                return 4;
            } else if (pArgs[1].equalsIgnoreCase("-changepw")) {
                return 5;
            } else if (pArgs[1].equalsIgnoreCase("-stashpw")) {
                return 6;
            } else if (pArgs[1].equalsIgnoreCase("-convert")) {
                return 7;
            } else if (pArgs[1].equalsIgnoreCase("-delete")) {
                return 8;
            }
            return -3;
        }
        return -24;
    }

    /**
     * Returns the mode that was selected by the user on the command line.
     * 
     * @param pArgs
     *            User input containing the mode type parameters.
     */
    public static int getMode(String[] pArgs) {
        // Reads pArgs[0] without a length check, so callers must pass at least one argument; main
        // tests for an empty array before calling. Codes 1, 2 and 3 select main's inner switches,
        // 22 and 21 are handled directly in main, and -2 means no mode matched.
        if (pArgs[0].equalsIgnoreCase("-keydb")) {
            return 1;
        } else if (pArgs[0].equalsIgnoreCase("-certreq")) {
            return 3;
        } else if (pArgs[0].equalsIgnoreCase("-cert")) {
            return 2;
        } else if (pArgs[0].equalsIgnoreCase("-version")) {
            return 22;
        } else if (pArgs[0].equalsIgnoreCase("-help")) {
            return 21;
        }
        return -2;
    }

    /**
     * Determines the appropriate action to take based on the command-line
     * option. Set for Certificate Request Management mode.
     * 
     * @param pArgs
     *            Expected to be the -certreq command-line option from the user
     * @return int The action code, or the error code
     */
    public static int getRequestAction(String[] pArgs) {
        // A known request action word maps to 9 or to 24 through 29. An unknown second word gives
        // -4, and "-certreq" alone gives -25. The checks match whole words ignoring case, so
        // prefixes such as "-cre" are not accepted.
        if (pArgs.length > 1) {
            if (pArgs[1].equalsIgnoreCase("-create")) {
                return 24;
            } else if (pArgs[1].equalsIgnoreCase("-recreate")) {
                return 9;
            } else if (pArgs[1].equalsIgnoreCase("-list")) {
                return 27;
            } else if (pArgs[1].equalsIgnoreCase("-details")) {
                return 28;
            } else if (pArgs[1].equalsIgnoreCase("-extract")) {
                return 29;
            } else if (pArgs[1].equalsIgnoreCase("-delete")) {
                return 26;
            }
            return -4;
        }
        return -25;
    }

    /**
     * Handles the API call for Certificate Management while catching any
     * exceptions that might be thrown.
     * 
     * @param cCertInfo
     *            The info representing the command line parsing
     * @param action
     *            The reference number for the certificate action to take
     */
    public static void handleCertificateTask(CLICertificateInfo cCertInfo, int action) {
        KeyDatabaseException cachedKDBException = null;
        // A nonzero rc means the parse method rejected the command. In that case the manager is
        // never called, and displayHelp reports message with rc and ends the process. For example,
        // an invalid -format value leaves rc -8 with that value in message.
        if (cCertInfo.rc == 0) {
            try {
                callCertificateAPI(cCertInfo, action);
            } catch (KeyDatabaseException kdbe) {
                // Both key-database exception types print their localized text when there is any.
                // The stack trace is added only when DEBUG is set. The status 1 exit skips the
                // closeDumpFiles call in main, but the auto-flushing writer has already written
                // each debug line.
                String key = kdbe.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kdbe.printStackTrace();
                }
                System.exit(1);
            } catch (KeyDatabaseOperatorNullException kdbe) {
                String key = kdbe.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kdbe.printStackTrace();
                }
                System.exit(1);
            } catch (Exception e) {
                e.printStackTrace();
                System.exit(1);
            }
        } else {
            displayHelp(cCertInfo.message, cCertInfo.rc);
        }
    }

    /**
     * Handles the API call for Keystore Management while catching any
     * exceptions that might be thrown.
     * 
     * @param cDbInfo
     *            The info representing the command line parsing
     * @param action
     *            The reference number for the keystore action to take
     */
    public static void handleDatabaseTask(CLIDatabaseInfo cDbInfo, int action) {
        KeyDatabaseException cachedKDBException = null;
        // Same flow as the certificate handler, with one more localized case for KMException,
        // which the database manager may also throw.
        if (cDbInfo.rc == 0) {
            try {
                callDatabaseAPI(cDbInfo, action);
            } catch (KeyDatabaseException kdbe) {
                String key = kdbe.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kdbe.printStackTrace();
                }
                System.exit(1);
            } catch (KeyDatabaseOperatorNullException kdbe) {
                String key = kdbe.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kdbe.printStackTrace();
                }
                System.exit(1);
            } catch (KMException kme) {
                String key = kme.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kme.printStackTrace();
                }
                System.exit(1);
            } catch (IOException e) {
                e.printStackTrace();
                System.exit(1);
            }
        } else {
            displayHelp(cDbInfo.message, cDbInfo.rc);
        }
    }

    /**
     * Handles the API call for Certificate Request Management while catching
     * any exceptions that might be thrown.
     * 
     * @param cRqtInfo
     *            The info representing the command line parsing
     * @param action
     *            The reference number for the request action to take
     */
    public static void handleRequestTask(CLIRequestInfo cRqtInfo, int action) {
        KeyDatabaseException cachedKDBException = null;
        // Only the two key-database exceptions are caught, because callRequestAPI declares no
        // other checked exceptions. An unchecked exception would propagate out of main.
        if (cRqtInfo.rc == 0) {
            try {
                callRequestAPI(cRqtInfo, action);
            } catch (KeyDatabaseException kdbe) {
                String key = kdbe.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kdbe.printStackTrace();
                }
                System.exit(1);
            } catch (KeyDatabaseOperatorNullException kdbe) {
                String key = kdbe.getNLSErrString();
                if (key != null) {
                    System.out.println(key);
                }
                if (DEBUG) {
                    System.out.println("\n");
                    kdbe.printStackTrace();
                }
                System.exit(1);
            }
        } else {
            displayHelp(cRqtInfo.message, cRqtInfo.rc);
        }
    }

    /**
     * Initializes the system, the debug dump file and any extra properties
     * file given on the command line.
     */
    public static void init() {
        // KMSystem.init runs before anything else here. The MissingResourceException catch below
        // is the only path in init that ends the process; the other failures print a trace and let
        // main go on.
        try {
            KMSystem.init();
            String debugProp = System.getProperty("keyman.debug");
            String dumpFileName = System.getProperty("keyman.debugDumpFileName");
            // Any value of keyman.debug opens the dump file, but DEBUG turns on only for "true" in
            // any letter case. So "keyman.debug=false" still creates or empties the dump file,
            // while debugMsg writes nothing.
            if (debugProp != null) {
                if (debugProp.equalsIgnoreCase("true")) {
                    DEBUG = true;
                }

                // Without keyman.debugDumpFileName, the default name is a relative path, so the
                // file lands in the process's working directory.
                if (dumpFileName == null) {
                    dumpFileName = "ikmgdbg.log";
                }

                File f = new File(dumpFileName);
                f.exists();

                try {
                    // FileOutputStream replaces any existing file of that name. The writer is
                    // created with auto-flush, so each println reaches the file without an
                    // explicit flush.
                    debugDumpOutputStream = new FileOutputStream(f);
                    debugPrintWriter = new PrintWriter(debugDumpOutputStream, true);
                } catch (IOException ex) {
                    // If opening fails, the stream is closed when it had been assigned, and both
                    // fields are reset to null. debugMsg and closeDumpFiles read null as "no dump
                    // file", so debug output falls back to standard output.
                    if (debugDumpOutputStream != null) {
                        try {
                            debugDumpOutputStream.close();
                        } catch (IOException ex2) {
                        }
                    }

                    debugDumpOutputStream = null;
                    debugPrintWriter = null;
                }

            }

            // A file named by the ikeycmd.properties property is merged over the current system
            // properties, which serve as defaults of the new set. This step runs after the debug
            // setup, so keyman.debug or keyman.debugDumpFileName placed in that file does not
            // change this run's debug settings.
            String propertiesFileName = System.getProperty("ikeycmd.properties");
            if (propertiesFileName != null) {
                Properties newprops = new Properties(System.getProperties());
                BufferedInputStream propsIn = new BufferedInputStream(new FileInputStream(propertiesFileName));
                // The finally block closes the input stream even when load throws. The IOException
                // itself is then caught by the outer handler, and the new properties are never
                // installed.
                try {
                    newprops.load(propsIn);
                } finally {
                    propsIn.close();
                }
                System.setProperties(newprops);
            }

        } catch (MissingResourceException e) {
            // The text here is fixed English because the localized resources are what failed to
            // load. The process stops with status 1 before any argument is read.
            e.printStackTrace();
            System.err.println("ERROR: error message resource file is not well loaded.");
            System.exit(1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the command line task that was received from the user.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static void main(String[] pArgs) {
        // init must run first so that the debug flag and any extra properties are in effect before
        // parsing starts, and before the prompts and help texts use KMSystem.
        init();

        int action = 0;
        // With no arguments the code becomes -14, which prints the complete table. Otherwise
        // getMode looks only at the first argument, and its result picks the branch below.
        if (pArgs.length == 0) {
            action = -14;
        } else {
            action = getMode(pArgs);
        }

        switch (action) {
        case 1:
            // The assignment keeps the action code in action so the default branch can report it.
            // Each parse result goes straight to handleDatabaseTask, which either runs the manager
            // and returns, or exits through displayHelp.
            switch (action = getDatabaseAction(pArgs)) {
            case 4:
                handleDatabaseTask(parseDatabaseCreate(pArgs), 4);
                break;
            case 5:
                handleDatabaseTask(parseDatabaseChangePw(pArgs), 5);
                break;
            case 6:
                handleDatabaseTask(parseDatabaseStashPw(pArgs), 6);
                break;
            case 7:
                handleDatabaseTask(parseDatabaseConvert(pArgs), 7);
                break;
            case 8:
                handleDatabaseTask(parseDatabaseDelete(pArgs), 8);
                break;
            case -24:
                displayHelp(null, -24);
                break;
            // pArgs[1] exists here, because getDatabaseAction returns -3 only when a second
            // argument was present.
            case -3:
                displayHelp(pArgs[1], -3);
                break;
            default:
                displayHelp(null, action);
            }
            break;

        case 2:
            // Same pattern for certificates. Each parse method returns its info with rc set, and
            // the action code passed to handleCertificateTask is the same literal the parser was
            // built with.
            switch (action = getCertificateAction(pArgs)) {
            case 17:
                handleCertificateTask(parseCertificateAdd(pArgs), 17);
                break;
            case 23:
                handleCertificateTask(parseCertificateCreate(pArgs), 23);
                break;
            case 25:
                handleCertificateTask(parseCertificateDelete(pArgs), 25);
                break;
            case 11:
                handleCertificateTask(parseCertificateDetails(pArgs), 11);
                break;
            case 12:
                handleCertificateTask(parseCertificateExport(pArgs), 12);
                break;
            case 14:
                handleCertificateTask(parseCertificateExtract(pArgs), 14);
                break;
            case 20:
                handleCertificateTask(parseCertificateGetDefault(pArgs), 20);
                break;
            case 13:
                handleCertificateTask(parseCertificateImport(pArgs), 13);
                break;
            case 10:
                handleCertificateTask(parseCertificateList(pArgs), 10);
                break;
            case 18:
                handleCertificateTask(parseCertificateModify(pArgs), 18);
                break;
            case 15:
                handleCertificateTask(parseCertificateReceive(pArgs), 15);
                break;
            case 19:
                handleCertificateTask(parseCertificateSetDefault(pArgs), 19);
                break;
            case 16:
                handleCertificateTask(parseCertificateSign(pArgs), 16);
                break;
            case -26:
                displayHelp(null, -26);
                break;
            // Safe to index, because getCertificateAction returns -5 only when a second argument
            // exists.
            case -5:
                displayHelp(pArgs[1], -5);
                break;
            default:
                displayHelp(null, action);
            }
            break;

        case 3:
            // Same pattern for certificate requests, through handleRequestTask.
            switch (action = getRequestAction(pArgs)) {
            case 9:
                handleRequestTask(parseRequestRecreate(pArgs), 9);
                break;
            case 24:
                handleRequestTask(parseRequestCreate(pArgs), 24);
                break;
            case 26:
                handleRequestTask(parseRequestDelete(pArgs), 26);
                break;
            case 28:
                handleRequestTask(parseRequestDetails(pArgs), 28);
                break;
            case 29:
                handleRequestTask(parseRequestExtract(pArgs), 29);
                break;
            case 27:
                handleRequestTask(parseRequestList(pArgs), 27);
                break;
            case -25:
                displayHelp(null, -25);
                break;
            // pArgs[1] exists, because getRequestAction returns -4 only when a second argument was
            // present.
            case -4:
                displayHelp(pArgs[1], -4);
                break;
            default:
                displayHelp(null, action);
            }
            break;

        case -14:
            displayHelp(null, -14);
            break;

        // The unmatched first word is shown as the option in front of the mode error and the full
        // table.
        case -2:
            displayHelp(pArgs[0], -2);
            break;

        // -version prints native library information only when the native layer is enabled;
        // otherwise it exits through displayHelp with code -40.
        case 22:
            if (KMSystem.isJNIEnabled()) {
                KMSystem.showLibInfo();
            } else {
                displayHelp(null, -40);
            }
            break;

        // -help goes through displayHelp as well, so it also ends with status 1.
        case 21:
            displayHelp(null, 21);
            break;

        default:
            displayHelp(null, -2);
            break;
        }

        // Reached only when the selected task returned normally, or after -version printed library
        // information; the error paths in this class have already exited with status 1. The dump
        // file is closed before the status 0 exit.
        closeDumpFiles();
        System.exit(0);
    }

    /**
     * Parses the command-line arguments. Set for -cert -add.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateAdd(String[] pArgs) {
        // Only this parser echoes its entry and its arguments in debug mode. It writes to standard
        // output directly rather than through debugMsg, so the lines never go to the dump file.
        if (DEBUG) {
            System.out.println("In parseCertificateAdd");
        }
        CLICertificateInfo cCertInfo = new CLICertificateInfo(17);
        boolean passwordSpecified = false;

        // The cap of 14 is the two mode and action words plus six option/value pairs, one each for
        // -db, -label, -pw, -format, -trust and -file. A repeated option still counts toward the
        // cap.
        if (pArgs.length > 14) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        if (DEBUG) {
            System.out.println("Command line for add:");
            for (int i = 0; i < pArgs.length; i++) {
                System.out.println(pArgs[i]);
            }
        }

        // Scanning starts at index 2, past the mode and action words. Each option that takes a
        // value consumes the next argument with ++i, so the loop's own i++ lands on the following
        // option. A missing value calls displayHelp, which never returns.
        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    // An empty label, such as -label "", is rejected at once with code -39 and
                    // ends the process.
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-format")) {
                String format = "";
                if (pArgs.length > (i + 1)) {
                    format = pArgs[++i];
                } else {
                    displayHelp(null, -35);
                }
                // "ascii" stores true and "binary" stores false. Any other word is returned as rc
                // -8 with the word in message, and no later arguments are examined.
                if (format.equalsIgnoreCase("ascii")) {
                    cCertInfo.setFormat(true);
                } else if (format.equalsIgnoreCase("binary")) {
                    cCertInfo.setFormat(false);
                } else {
                    cCertInfo.message = format;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-trust")) {
                String trust = "";
                if (pArgs.length > (i + 1)) {
                    trust = pArgs[++i];
                } else {
                    displayHelp(null, -36);
                }
                // "enable" stores true and "disable" stores false. Any other word becomes rc -13,
                // and displayHelp prints it in front of the trust error.
                if (trust.equalsIgnoreCase("enable")) {
                    cCertInfo.setTrust(true);
                } else if (trust.equalsIgnoreCase("disable")) {
                    cCertInfo.setTrust(false);
                } else {
                    cCertInfo.message = trust;
                    cCertInfo.rc = -13;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-file")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setFileName(pArgs[++i]);
                } else {
                    displayHelp(null, -22);
                }
            } else {
                // An unrecognized argument returns rc 17, the add action code, so displayHelp
                // shows that argument followed by the -cert -add usage line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 17;
                return cCertInfo;
            }
        }// end for

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            // Prompting happens only after the whole command line parsed cleanly, since every
            // failure above returns first. A later -pw replaces an earlier one. Without -pw, the
            // prompt is skipped if the info object already holds a password.
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        // The message is informational only: the handle methods test rc alone, so 0 is what lets
        // the manager call go ahead.
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -create.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateCreate(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(23);
        boolean passwordSpecified = false;

        // The cap of 18 is two words plus eight pairs: -db, -pw, -size, -dn, -label, -x509version,
        // -default_cert and -expire. Unlike the other parsers, this one prints both counts to
        // standard output before returning -7.
        if (pArgs.length > 18) {
            System.out.println("CERT_CREATE_MAX_ARGS=" + 18 + ", args.length=" + pArgs.length);
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-size")) {
                int size = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        // ++i is evaluated before parsing, so when NumberFormatException is
                        // thrown, pArgs[i] is already the bad value. For example, "-size big"
                        // returns message "big" with rc -10.
                        size = Integer.valueOf(pArgs[++i]).intValue();
                    } catch (NumberFormatException e) {
                        cCertInfo.message = pArgs[i];
                        cCertInfo.rc = -10;
                        return cCertInfo;
                    }
                } else {
                    displayHelp(null, -32);
                }

                // Only 512 and 1024 are accepted. "-size 2048" parses, then fails here with
                // message "2048" and rc -10.
                if (size == 1024 || size == 512) {
                    cCertInfo.setKeySize(size);
                } else {
                    cCertInfo.message = String.valueOf(size);
                    cCertInfo.rc = -10;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-dn")) {
                if (pArgs.length > (i + 1)) {
                    // parse for required fields
                    StringTokenizer strToken = new StringTokenizer(pArgs[++i], ",");
                    boolean cnFound = false;
                    boolean oFound = false;
                    boolean cFound = false;
                    // CN, O and C must be present with a value
                    while (strToken.hasMoreTokens()) {
                        // Only the text up to a second '=' is kept as the value, so "CN=a=b"
                        // stores "a". A key without a value, such as "CN=", is skipped without
                        // error but leaves its found flag false, which the required-field check
                        // then reports.
                        StringTokenizer temp = new StringTokenizer(strToken.nextToken(), "=");
                        String token = temp.nextToken();
                        if (token.equalsIgnoreCase("CN")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setCommonName(temp.nextToken());
                                cnFound = true;
                            }
                        } else if (token.equalsIgnoreCase("O")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setOrg(temp.nextToken());
                                oFound = true;
                            }
                        } else if (token.equalsIgnoreCase("OU")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setOrgUnit(temp.nextToken());
                            }
                        } else if (token.equalsIgnoreCase("L")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setLocality(temp.nextToken());
                            }
                        } else if (token.equalsIgnoreCase("ST")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setState(temp.nextToken());
                            }
                        } else if (token.equalsIgnoreCase("C")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setCountry(temp.nextToken());
                                cFound = true;
                            }
                        } else if (token.equalsIgnoreCase("ZIP")) {
                            if (temp.hasMoreTokens()) {
                                cCertInfo.dn.setZipCode(temp.nextToken());
                            }
                        } else {
                            // An unknown key such as "E" returns rc 23, the create action code, so
                            // displayHelp prints the key and then the -cert -create usage line.
                            cCertInfo.message = token;
                            cCertInfo.rc = 23;
                            return cCertInfo;
                        }
                    }
                    // The whole -dn string becomes the message, so displayHelp prints it on its
                    // own line before the required-field text.
                    if (!cnFound || !oFound || !cFound) {
                        cCertInfo.message = pArgs[i];
                        cCertInfo.rc = -16;
                        return cCertInfo;
                    }
                } else {
                    displayHelp(null, -16);
                }

            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-x509version")) {
                int version = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        version = Integer.valueOf(pArgs[++i]).intValue();
                    } catch (NumberFormatException e) {
                        cCertInfo.message = pArgs[i];
                        cCertInfo.rc = -17;
                        return cCertInfo;
                    }
                } else {
                    displayHelp(null, -33);
                }

                // Versions 1, 2 and 3 are stored unchanged. Anything else, including a value such
                // as 0 that parsed cleanly, returns rc -17 with the number as text.
                switch (version) {
                case 1:
                    cCertInfo.setVersion(version);
                    break;
                case 2:
                    cCertInfo.setVersion(version);
                    break;
                case 3:
                    cCertInfo.setVersion(version);
                    break;
                default:
                    cCertInfo.message = String.valueOf(version);
                    cCertInfo.rc = -17;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-default_cert")) {
                String newDefault = "";
                if (pArgs.length > (i + 1)) {
                    newDefault = pArgs[++i];
                } else {
                    displayHelp(null, -34);
                }
                // "yes" and "no", in any letter case, set the default flag. Other words return rc
                // -6 with the word in message.
                if (newDefault.equalsIgnoreCase("yes")) {
                    cCertInfo.setDefault(true);
                } else if (newDefault.equalsIgnoreCase("no")) {
                    cCertInfo.setDefault(false);
                } else {
                    cCertInfo.message = newDefault;
                    cCertInfo.rc = -6;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-expire")) {
                long expire = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        expire = Long.valueOf(pArgs[++i]).longValue();
                    } catch (NumberFormatException e) {
                        cCertInfo.message = pArgs[i];
                        cCertInfo.rc = -9;
                        return cCertInfo;
                    }
                } else {
                    displayHelp(null, -28);
                }
                // Any positive day count is accepted here with no upper bound, unlike the key
                // database parsers, and it is stored as given. "-expire 0" returns message "0"
                // with rc -9.
                if (expire > 0) {
                    cCertInfo.setExpire(expire);
                } else {
                    cCertInfo.message = String.valueOf(expire);
                    cCertInfo.rc = -9;
                    return cCertInfo;
                }
            } else {
                // An unrecognized option returns rc 23, so the help shows the option and the -cert
                // -create usage.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 23;
                return cCertInfo;
            }
        }// end for

        // Check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            // The password prompt comes only after every option was accepted, so an invalid option
            // never triggers a prompt.
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -delete.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateDelete(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(25);
        boolean passwordSpecified = false;

        // The cap of 8 is two words plus the -db, -label and -pw pairs. Any ninth argument gives
        // rc -7 before any option is read.
        if (pArgs.length > 8) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        // Same scanning rules as the other parsers: a missing value exits through displayHelp, and
        // an unknown option returns rc 25 for the delete usage line.
        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 25;
                return cCertInfo;
            }
        }// end for

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -details.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateDetails(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(11);
        boolean passwordSpecified = false;

        // The cap of 8 again allows exactly the -db, -label and -pw pairs after the two leading
        // words.
        if (pArgs.length > 8) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // An unknown option returns rc 11, so the details usage line follows the option
                // text.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 11;
                return cCertInfo;
            }
        }// end

        // Check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -export.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateExport(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(12);
        boolean passwordSpecified = false;
        boolean targetPasswordSpecified = false;

        // The cap of 18 is two words plus eight pairs: -db, -label, -pw, -target, -target_pw,
        // -target_type, -type and -encryption.
        if (pArgs.length > 18) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target")) {
                // -target names the destination key database through setTargetDb. The extract
                // parser sends its -target to setExtractTarget instead.
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setTargetDb(pArgs[++i]);
                } else {
                    displayHelp(null, -20);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target_pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setTargetPassword(pArgs[++i]);
                    targetPasswordSpecified = true;
                } else {
                    displayHelp(null, -37);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target_type")) {
                String targetType = "";
                if (pArgs.length > (i + 1)) {
                    targetType = pArgs[++i];
                } else {
                    displayHelp(null, -27);
                }
                // CMS or kdb maps to 1, SSLight or class to 3, and PKCS12 or p12 to 4. WEBDB or
                // kyr exits at once with code -23. Any other word returns rc -8.
                if (targetType.equalsIgnoreCase("CMS") || targetType.equalsIgnoreCase("kdb")) {
                    cCertInfo.setTargetDbType(1);
                } else if (targetType.equalsIgnoreCase("WEBDB") || targetType.equalsIgnoreCase("kyr")) {
                    displayHelp(targetType, -23);
                } else if (targetType.equalsIgnoreCase("SSLight") || targetType.equalsIgnoreCase("class")) {
                    cCertInfo.setTargetDbType(3);
                } else if (targetType.equalsIgnoreCase("PKCS12") || targetType.equalsIgnoreCase("p12")) {
                    cCertInfo.setTargetDbType(4);
                } else {
                    cCertInfo.message = targetType;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-type")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -27);
                }
                // The source -type accepts the same names except PKCS12, so "-type p12" is
                // reported as an unknown format with rc -8.
                if (type.equalsIgnoreCase("CMS") || type.equalsIgnoreCase("kdb")) {
                    cCertInfo.cliDb.setDbType(1);
                } else if (type.equalsIgnoreCase("WEBDB") || type.equalsIgnoreCase("kyr")) {
                    displayHelp(type, -23);
                } else if (type.equalsIgnoreCase("SSLight") || type.equalsIgnoreCase("class")) {
                    cCertInfo.cliDb.setDbType(3);
                } else {
                    cCertInfo.message = type;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-encryption")) {
                String encrypt = "";
                if (pArgs.length > (i + 1)) {
                    encrypt = pArgs[++i];
                } else {
                    displayHelp(null, -38);
                }
                // "strong" stores 0 and "weak" stores 1. Any other word returns rc -15 for the
                // encryption error.
                if (encrypt.equalsIgnoreCase("strong")) {
                    cCertInfo.setEncryption(0);
                } else if (encrypt.equalsIgnoreCase("weak")) {
                    cCertInfo.setEncryption(1);
                } else {
                    cCertInfo.message = encrypt;
                    cCertInfo.rc = -15;
                    return cCertInfo;
                }
            } else {
                // An unrecognized option returns rc 12, so displayHelp shows the export usage
                // line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 12;
                return cCertInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            // The source password is prompted first and the target password second, so the two
            // answers must be typed in that order.
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        if (!targetPasswordSpecified && cCertInfo.getTargetPassword() == null) {
            // A localized line is printed before the generic prompt, so the user can tell the
            // target password request apart from the source one.
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_PROMPT_NEWPW"));
            cCertInfo.setTargetPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -extract.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateExtract(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(14);
        boolean passwordSpecified = false;

        // The cap of 12 is two words plus the -db, -label, -pw, -target and -format pairs.
        if (pArgs.length > 12) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target")) {
                if (pArgs.length > (i + 1)) {
                    // -target here names the output for the extracted certificate and is stored
                    // through setExtractTarget, not as a target database.
                    cCertInfo.setExtractTarget(pArgs[++i]);
                } else {
                    displayHelp(null, -20);
                }
            } else if (pArgs[i].equalsIgnoreCase("-format")) {
                String format = "";
                if (pArgs.length > (i + 1)) {
                    format = pArgs[++i];
                } else {
                    displayHelp(null, -35);
                }
                if (format.equalsIgnoreCase("ascii")) {
                    cCertInfo.setFormat(true);
                } else if (format.equalsIgnoreCase("binary")) {
                    cCertInfo.setFormat(false);
                } else {
                    cCertInfo.message = format;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else {
                // An unknown option returns rc 14, which prints the extract usage line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 14;
                return cCertInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -getdefault.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateGetDefault(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(20);
        boolean passwordSpecified = false;

        // The cap of 6 allows only the -db and -pw pairs; this action takes no label.
        if (pArgs.length > 6) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // Any option other than -db or -pw returns rc 20 for the getdefault usage.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 20;
                return cCertInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -import.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateImport(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(13);
        boolean passwordSpecified = false;
        boolean targetPasswordSpecified = false;

        // The cap of 16 is two words plus seven pairs: -db or -file, -label, -pw, -target,
        // -target_pw, -type and -target_type.
        if (pArgs.length > 16) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            // -db and -file both store the source name in the same place, so whichever comes later
            // wins. A missing value reports the missing database name even when the option was
            // -file.
            if (pArgs[i].equalsIgnoreCase("-db") || pArgs[i].equalsIgnoreCase("-file")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setTargetDb(pArgs[++i]);
                } else {
                    displayHelp(null, -20);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target_pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setTargetPassword(pArgs[++i]);
                    targetPasswordSpecified = true;
                } else {
                    displayHelp(null, -37);
                }
            } else if (pArgs[i].equalsIgnoreCase("-type")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -27);
                }
                // The source type adds PKCS12 or p12 as 4, on top of CMS/kdb as 1 and
                // SSLight/class as 3. WEBDB and kyr exit with code -23.
                if (type.equalsIgnoreCase("CMS") || type.equalsIgnoreCase("kdb")) {
                    cCertInfo.cliDb.setDbType(1);
                } else if (type.equalsIgnoreCase("WEBDB") || type.equalsIgnoreCase("kyr")) {
                    displayHelp(type, -23);
                } else if (type.equalsIgnoreCase("SSLight") || type.equalsIgnoreCase("class")) {
                    cCertInfo.cliDb.setDbType(3);
                } else if (type.equalsIgnoreCase("PKCS12") || type.equalsIgnoreCase("p12")) {
                    cCertInfo.cliDb.setDbType(4);
                } else {
                    cCertInfo.message = type;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-target_type")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -27);
                }
                // The target type rejects PKCS12. An unknown target type returns rc -11 rather
                // than the -8 used by the export parser for the same mistake.
                if (type.equalsIgnoreCase("kdb") || type.equalsIgnoreCase("CMS")) {
                    cCertInfo.setTargetDbType(1);
                } else if (type.equalsIgnoreCase("kyr") || type.equalsIgnoreCase("WEBDB")) {
                    displayHelp(type, -23);
                } else if (type.equalsIgnoreCase("SSLight") || type.equalsIgnoreCase("class")) {
                    cCertInfo.setTargetDbType(3);
                } else {
                    cCertInfo.message = type;
                    cCertInfo.rc = -11;
                    return cCertInfo;
                }
            } else {
                // An unrecognized option returns rc 13, so the two import usage forms are printed.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 13;
                return cCertInfo;
            }
        }// end

        // Check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        // The target password is prompted after the source password, with the same localized
        // lead-in line as in export.
        if (!targetPasswordSpecified && cCertInfo.getTargetPassword() == null) {
            System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_ERR_PROMPT_NEWPW"));
            cCertInfo.setTargetPassword(promptForPassword());
        }
        cCertInfo.message = "OK";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -list.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateList(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(10);
        boolean passwordSpecified = false;
        String infoType = "";
        // index marks where option scanning starts. It moves past the optional list type, so the
        // loop sees only -db, -pw and -type.
        int index = 2;

        // The cap of 9 is two words, one list type and three pairs: -db, -pw and -type.
        if (pArgs.length > 9) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        // With nothing after -list, displayHelp(-12) exits, so infoType is never tested while
        // still empty.
        if (pArgs.length > index) {
            infoType = pArgs[index];
        } else {
            displayHelp(null, -12);
        }
        // A list type of all, personal, CA or site is stored and skipped. A leading -db or -pw
        // means no list type was given. Any other first word, including -type, is returned as rc
        // -12. Example: "-cert -list CA -db k.kdb -pw x" stores "CA" and scans from index 3.
        if (infoType.equalsIgnoreCase("all") || infoType.equalsIgnoreCase("personal") || infoType.equalsIgnoreCase("CA")
                || infoType.equalsIgnoreCase("site")) {
            cCertInfo.setList(infoType);
            index++;
        } else if (infoType.equalsIgnoreCase("-db") || infoType.equalsIgnoreCase("-pw")) {
            // no list type given; options start here
        } else {
            cCertInfo.message = infoType;
            cCertInfo.rc = -12;
            return cCertInfo;
        }

        for (int i = index; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-type")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -27);
                }
                // CMS or kdb maps to 1 and SSLight or class to 3. WEBDB or kyr exits with -23.
                // Other words return rc -11.
                if (type.equalsIgnoreCase("CMS") || type.equalsIgnoreCase("kdb")) {
                    cCertInfo.cliDb.setDbType(1);
                } else if (type.equalsIgnoreCase("WEBDB") || type.equalsIgnoreCase("kyr")) {
                    displayHelp(type, -23);
                } else if (type.equalsIgnoreCase("SSLight") || type.equalsIgnoreCase("class")) {
                    cCertInfo.cliDb.setDbType(3);
                } else {
                    cCertInfo.message = type;
                    cCertInfo.rc = -11;
                    return cCertInfo;
                }
            } else {
                // An unrecognized option returns rc 10, which prints the list usage line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 10;
                return cCertInfo;
            }
        }// end

        // Check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -modify.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateModify(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(18);
        boolean passwordSpecified = false;

        // The cap of 10 is two words plus the -db, -label, -pw and -trust pairs.
        if (pArgs.length > 10) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-trust")) {
                String trust = "";
                if (pArgs.length > (i + 1)) {
                    trust = pArgs[++i];
                } else {
                    displayHelp(null, -36);
                }
                // enable and disable set the trust flag; anything else returns rc -13.
                if (trust.equalsIgnoreCase("enable")) {
                    cCertInfo.setTrust(true);
                } else if (trust.equalsIgnoreCase("disable")) {
                    cCertInfo.setTrust(false);
                } else {
                    cCertInfo.message = trust;
                    cCertInfo.rc = -13;
                    return cCertInfo;
                }
            } else {
                // An unknown option returns rc 18, which prints the modify usage line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 18;
                return cCertInfo;
            }
        }// end
        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -receive.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateReceive(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(15);
        boolean passwordSpecified = false;

        // The cap of 12 is two words plus the -file, -db, -pw, -format and -default_cert pairs.
        if (pArgs.length > 12) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-file")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setFileName(pArgs[++i]);
                } else {
                    displayHelp(null, -22);
                }
            } else if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-format")) {
                String format = "";
                if (pArgs.length > (i + 1)) {
                    format = pArgs[++i];
                } else {
                    displayHelp(null, -35);
                }
                if (format.equalsIgnoreCase("ascii")) {
                    cCertInfo.setFormat(true);
                } else if (format.equalsIgnoreCase("binary")) {
                    cCertInfo.setFormat(false);
                } else {
                    cCertInfo.message = format;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-default_cert")) {
                String newDefault = "";
                if (pArgs.length > (i + 1)) {
                    newDefault = pArgs[++i];
                } else {
                    displayHelp(null, -34);
                }
                // Unlike the certificate create parser, a bad -default_cert value here returns rc
                // 15. displayHelp then prints the word and the receive usage line instead of the
                // parameter error.
                if (newDefault.equalsIgnoreCase("yes")) {
                    cCertInfo.setDefault(true);
                } else if (newDefault.equalsIgnoreCase("no")) {
                    cCertInfo.setDefault(false);
                } else {
                    cCertInfo.message = newDefault;
                    cCertInfo.rc = 15;
                    return cCertInfo;
                }
            } else {
                // An unknown option also returns rc 15, with the option as the message.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 15;
                return cCertInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -setdefault.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateSetDefault(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(19);
        boolean passwordSpecified = false;

        // The cap of 8 allows the -db, -label and -pw pairs after the two leading words.
        if (pArgs.length > 8) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // An unrecognized option returns rc 19, which prints the setdefault usage line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 19;
                return cCertInfo;
            }
        }// end for
        // Check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK ";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -cert -sign.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLICertificateInfo parseCertificateSign(String[] pArgs) {
        CLICertificateInfo cCertInfo = new CLICertificateInfo(16);
        boolean passwordSpecified = false;

        // The cap of 16 is two words plus seven pairs: -file, -db, -label, -pw, -format, -target
        // and -expire.
        if (pArgs.length > 16) {
            cCertInfo.rc = -7;
            return cCertInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-file")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setFileName(pArgs[++i]);
                } else {
                    displayHelp(null, -22);
                }
            } else if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cCertInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setLabel(pArgs[++i]);
                    if (cCertInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cCertInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-format")) {
                String format = "";
                if (pArgs.length > (i + 1)) {
                    format = pArgs[++i];
                } else {
                    displayHelp(null, -35);
                }
                if (format.equalsIgnoreCase("ascii")) {
                    cCertInfo.setFormat(true);
                } else if (format.equalsIgnoreCase("binary")) {
                    cCertInfo.setFormat(false);
                } else {
                    cCertInfo.message = format;
                    cCertInfo.rc = -8;
                    return cCertInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-target")) {
                // The signed output name is stored with setTargetDb, the same setter the export
                // parser uses for its destination database.
                if (pArgs.length > (i + 1)) {
                    cCertInfo.setTargetDb(pArgs[++i]);
                } else {
                    displayHelp(null, -20);
                }
            } else if (pArgs[i].equalsIgnoreCase("-expire")) {
                long expire = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        expire = Long.valueOf(pArgs[++i]).longValue();
                    } catch (NumberFormatException e) {
                        cCertInfo.message = pArgs[i];
                        cCertInfo.rc = -9;
                        return cCertInfo;
                    }
                } else {
                    displayHelp(null, -28);
                }
                // As in certificate create, any positive day count passes unchanged. Zero, a
                // negative number, or text that is not a number returns rc -9.
                if (expire > 0) {
                    cCertInfo.setExpire(expire);
                } else {
                    cCertInfo.message = String.valueOf(expire);
                    cCertInfo.rc = -9;
                    return cCertInfo;
                }
            } else {
                // An unknown option returns rc 16, which prints the sign usage line.
                cCertInfo.message = pArgs[i];
                cCertInfo.rc = 16;
                return cCertInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cCertInfo.cliDb.getPassword() == null) {
            cCertInfo.cliDb.setPassword(promptForPassword());
        }
        cCertInfo.message = "OK";
        cCertInfo.rc = 0;
        return cCertInfo;
    }

    /**
     * Parses the command-line arguments. Set for -keydb -changepw.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIDatabaseInfo parseDatabaseChangePw(String[] pArgs) {
        CLIDatabaseInfo cDbInfo = new CLIDatabaseInfo(5);
        boolean passwordSpecified = false;
        boolean newPasswordSpecified = false;

        // The cap of 11 is two words, four pairs (-db, -pw, -new_pw and -expire) and the
        // value-less -stash flag.
        if (pArgs.length > 11) {
            cDbInfo.rc = -7;
            return cDbInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cDbInfo.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cDbInfo.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-new_pw")) {
                if (pArgs.length > (i + 1)) {
                    newPasswordSpecified = true;
                    cDbInfo.setNewPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -29);
                }
            } else if (pArgs[i].equalsIgnoreCase("-expire")) {
                long expire = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        expire = Long.valueOf(pArgs[++i]).longValue();
                    } catch (NumberFormatException e) {
                        cDbInfo.message = pArgs[i];
                        cDbInfo.rc = -9;
                        return cDbInfo;
                    }
                } else {
                    displayHelp(null, -28);
                }
                // Only 1 to 7300 days are accepted. "-expire 0" and "-expire 7301" both return the
                // number as message with rc -9. The accepted count is stored as a day count,
                // unlike keydb create, which converts it to an absolute time.
                if (expire <= 0 || expire > 7300) {
                    cDbInfo.message = String.valueOf(expire);
                    cDbInfo.rc = -9;
                    return cDbInfo;
                }
                cDbInfo.setExpire(expire);
            } else if (pArgs[i].equalsIgnoreCase("-stash")) {
                // -stash consumes no value, so the loop's i++ moves directly to the next option.
                cDbInfo.setStash(true);
            } else {
                // An unrecognized option returns rc 5, which prints the changepw usage line.
                cDbInfo.message = pArgs[i];
                cDbInfo.rc = 5;
                return cDbInfo;
            }
        }// end
        // check for required fields
        if (!passwordSpecified && cDbInfo.getPassword() == null) {
            // The current password is prompted before the new one, and both reads come from the
            // same shared standard-input reader.
            cDbInfo.setPassword(promptForPassword());
        }
        if (!newPasswordSpecified) {
            // The new password is requested whenever -new_pw was absent. This check does not look
            // at a value already held, unlike the check for the current password.
            cDbInfo.setNewPassword(promptForNewPassword());
        }
        cDbInfo.message = "OK ";
        cDbInfo.rc = 0;
        return cDbInfo;
    }

    /**
     * Parses the command-line arguments. Set for -keydb -convert.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIDatabaseInfo parseDatabaseConvert(String[] pArgs) {
        CLIDatabaseInfo cDbInfo = new CLIDatabaseInfo(7);

        // The cap of 10 is two words plus the -db, -pw, -old_format and -new_format pairs.
        if (pArgs.length > 10) {
            cDbInfo.rc = -7;
            return cDbInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cDbInfo.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    // This parser keeps no password flag and never prompts, so without -pw the
                    // info keeps whatever password it was constructed with.
                    cDbInfo.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-old_format")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -30);
                }
                // Unlike the -type options elsewhere, WEBDB or kyr is accepted here as type 2,
                // along with CMS/kdb as 1 and SSLIGHT/class as 3. Other words return rc -8.
                if (type.equalsIgnoreCase("CMS") || type.equalsIgnoreCase("kdb")) {
                    cDbInfo.setDbType(1);
                } else if (type.equalsIgnoreCase("WEBDB") || type.equalsIgnoreCase("kyr")) {
                    cDbInfo.setDbType(2);
                } else if (type.equalsIgnoreCase("SSLIGHT") || type.equalsIgnoreCase("class")) {
                    cDbInfo.setDbType(3);
                } else {
                    cDbInfo.message = type;
                    cDbInfo.rc = -8;
                    return cDbInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-new_format")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -31);
                }
                // Each new format also fixes the file extension for the converted database: "kdb"
                // for 1, "kyr" for 2 and "class" for 3.
                if (type.equalsIgnoreCase("CMS") || type.equalsIgnoreCase("kdb")) {
                    cDbInfo.setNewDbType(1);
                    cDbInfo.setNewExtension("kdb");
                } else if (type.equalsIgnoreCase("WEBDB") || type.equalsIgnoreCase("kyr")) {
                    cDbInfo.setNewDbType(2);
                    cDbInfo.setNewExtension("kyr");
                } else if (type.equalsIgnoreCase("SSLIGHT") || type.equalsIgnoreCase("class")) {
                    cDbInfo.setNewDbType(3);
                    cDbInfo.setNewExtension("class");
                } else {
                    cDbInfo.message = type;
                    cDbInfo.rc = -8;
                    return cDbInfo;
                }
            } else {
                // An unrecognized option returns rc 7, which prints the convert usage line.
                cDbInfo.message = pArgs[i];
                cDbInfo.rc = 7;
                return cDbInfo;
            }
        }// end for
        cDbInfo.message = "OK ";
        cDbInfo.rc = 0;
        return cDbInfo;
    }

    /**
     * Parses the command-line arguments. Set for -keydb -create.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIDatabaseInfo parseDatabaseCreate(String[] pArgs) {
        CLIDatabaseInfo cDbInfo = new CLIDatabaseInfo(4);
        boolean typeSpecified = false;
        boolean passwordSpecified = false;

        // The cap of 11 is two words, the -db, -pw, -type and -expire pairs, and the -stash flag.
        if (pArgs.length > 11) {
            cDbInfo.rc = -7;
            return cDbInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cDbInfo.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cDbInfo.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-type")) {
                String type = "";
                if (pArgs.length > (i + 1)) {
                    type = pArgs[++i];
                } else {
                    displayHelp(null, -27);
                }
                typeSpecified = true;
                // CMS or kdb gives 1 and SSLight or class gives 3. WEBDB or kyr exits through
                // displayHelp with -23. Any other word returns rc 4, so the help prints the word
                // and then the keydb create usage rather than a type error.
                if (type.equalsIgnoreCase("CMS") || type.equalsIgnoreCase("kdb")) {
                    cDbInfo.setDbType(1);
                } else if (type.equalsIgnoreCase("WEBDB") || type.equalsIgnoreCase("kyr")) {
                    displayHelp(type, -23);
                } else if (type.equalsIgnoreCase("SSLight") || type.equalsIgnoreCase("class")) {
                    cDbInfo.setDbType(3);
                } else {
                    cDbInfo.message = type;
                    cDbInfo.rc = 4;
                    return cDbInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-expire")) {
                long expire = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        expire = Long.valueOf(pArgs[++i]).longValue();
                    } catch (NumberFormatException e) {
                        cDbInfo.message = pArgs[i];
                        cDbInfo.rc = -9;
                        return cDbInfo;
                    }
                } else {
                    displayHelp(null, -28);
                }
                // Days from 1 to 7300 are accepted. The conversion below uses long arithmetic
                // because expire is a long. For example, 365 days adds 365 × 86,400,000 =
                // 31,536,000,000 ms to the current time, and even 7300 days (630,720,000,000 ms)
                // stays well inside the long range.
                if (expire <= 0 || expire > 7300) {
                    cDbInfo.message = String.valueOf(expire);
                    cDbInfo.rc = -9;
                    return cDbInfo;
                }
                // convert days to an absolute time in milliseconds since
                // Jan 1, 1970 (UTC)
                cDbInfo.setExpire(new Date().getTime() + expire * 24 * 3600 * 1000);
            } else if (pArgs[i].equalsIgnoreCase("-stash")) {
                // The flag is recorded with no value consumed.
                cDbInfo.setStash(true);
            } else {
                // An unrecognized option returns rc 4, which prints the keydb create usage line.
                cDbInfo.message = pArgs[i];
                cDbInfo.rc = 4;
                return cDbInfo;
            }
        }// end for
        // check for required fields

        if (!passwordSpecified && cDbInfo.getPassword() == null) {
            cDbInfo.setPassword(promptForPassword());
        }
        // Every error path returned earlier, so the message at this point is whatever the info
        // object was constructed with, now with "OK " in front.
        cDbInfo.message = "OK " + cDbInfo.message;
        cDbInfo.rc = 0;
        return cDbInfo;
    }

    /**
     * Parses the command-line arguments. Set for -keydb -delete.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIDatabaseInfo parseDatabaseDelete(String[] pArgs) {
        CLIDatabaseInfo cDbInfo = new CLIDatabaseInfo(8);
        boolean passwordSpecified = false;

        // The cap of 6 allows only the -db and -pw pairs.
        if (pArgs.length > 6) {
            cDbInfo.rc = -7;
            return cDbInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cDbInfo.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cDbInfo.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // Any other option returns rc 8, which prints the keydb delete usage line.
                cDbInfo.message = pArgs[i];
                cDbInfo.rc = 8;
                return cDbInfo;
            }
        }// end
        // check for required fields
        if (!passwordSpecified && cDbInfo.getPassword() == null) {
            cDbInfo.setPassword(promptForPassword());
        }
        cDbInfo.message = "OK ";
        cDbInfo.rc = 0;
        return cDbInfo;
    }

    /**
     * Parses the command-line arguments. Set for -keydb -stashpw.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIDatabaseInfo parseDatabaseStashPw(String[] pArgs) {
        CLIDatabaseInfo cDbInfo = new CLIDatabaseInfo(6);
        boolean passwordSpecified = false;

        // The cap of 6 allows only the -db and -pw pairs.
        if (pArgs.length > 6) {
            cDbInfo.rc = -7;
            return cDbInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cDbInfo.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cDbInfo.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // Any other option returns rc 6, which prints the stashpw usage line.
                cDbInfo.message = pArgs[i];
                cDbInfo.rc = 6;
                return cDbInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cDbInfo.getPassword() == null) {
            cDbInfo.setPassword(promptForPassword());
        }
        cDbInfo.message = "OK ";
        cDbInfo.rc = 0;
        return cDbInfo;
    }

    /**
     * Parses the command-line arguments. Set for -certreq -create.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIRequestInfo parseRequestCreate(String[] pArgs) {
        CLIRequestInfo cRqtInfo = new CLIRequestInfo(24);
        boolean passwordSpecified = false;

        // The cap of 14 is two words plus the -db, -pw, -size, -dn, -file and -label pairs.
        if (pArgs.length > 14) {
            cRqtInfo.rc = -7;
            return cRqtInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-size")) {
                int size = 0;
                if (pArgs.length > (i + 1)) {
                    try {
                        size = Integer.valueOf(pArgs[++i]).intValue();
                    } catch (NumberFormatException e) {
                        // These messages carry an English suffix. displayHelp prints it in front
                        // of the localized key size error, so "-size 2048" shows "2048 Is not a
                        // valid key size" followed by that text.
                        cRqtInfo.message = pArgs[i] + " Is not a valid key size";
                        cRqtInfo.rc = -10;
                        return cRqtInfo;
                    }
                } else {
                    displayHelp(null, -32);
                }

                if (size == 1024 || size == 512) {
                    cRqtInfo.setKeySize(size);
                } else {
                    cRqtInfo.message = String.valueOf(size) + " Is not a valid key size";
                    cRqtInfo.rc = -10;
                    return cRqtInfo;
                }
            } else if (pArgs[i].equalsIgnoreCase("-dn")) {
                if (pArgs.length > (i + 1)) {
                    // tokenize
                    StringTokenizer strToken = new StringTokenizer(pArgs[++i], ",");
                    boolean cnFound = false;
                    boolean oFound = false;
                    boolean cFound = false;
                    // CN, O and C must be present with a value
                    while (strToken.hasMoreTokens()) {
                        StringTokenizer temp = new StringTokenizer(strToken.nextToken(), "=");
                        String token = temp.nextToken();
                        if (token.equalsIgnoreCase("CN")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setCommonName(temp.nextToken());
                                cnFound = true;
                            }
                        } else if (token.equalsIgnoreCase("O")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setOrg(temp.nextToken());
                                oFound = true;
                            }
                        } else if (token.equalsIgnoreCase("OU")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setOrgUnit(temp.nextToken());
                            }
                        } else if (token.equalsIgnoreCase("L")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setLocality(temp.nextToken());
                            }
                        } else if (token.equalsIgnoreCase("ST")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setState(temp.nextToken());
                            }
                        } else if (token.equalsIgnoreCase("C")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setCountry(temp.nextToken());
                                cFound = true;
                            }
                        } else if (token.equalsIgnoreCase("ZIP")) {
                            if (temp.hasMoreTokens()) {
                                cRqtInfo.dn.setZipCode(temp.nextToken());
                            }
                        } else {
                            // An unknown -dn key returns rc 24, which prints the key and then the
                            // certreq create usage line.
                            cRqtInfo.message = token;
                            cRqtInfo.rc = 24;
                            return cRqtInfo;
                        }
                    }// end while
                    // The whole -dn argument becomes the message for the required-field error.
                    if (!cnFound || !oFound || !cFound) {
                        cRqtInfo.message = pArgs[i];
                        cRqtInfo.rc = -16;
                        return cRqtInfo;
                    }
                } else {
                    displayHelp(null, -16);
                }
            } else if (pArgs[i].equalsIgnoreCase("-file")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.setFileName(pArgs[++i]);
                } else {
                    displayHelp(null, -22);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.setLabel(pArgs[++i]);
                    if (cRqtInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else {
                // An unrecognized option returns rc 24, which prints the certreq create usage
                // line.
                cRqtInfo.message = pArgs[i];
                cRqtInfo.rc = 24;
                return cRqtInfo;
            }
        }// end
        // check for required fields
        if (!passwordSpecified && cRqtInfo.cliDb.getPassword() == null) {
            cRqtInfo.cliDb.setPassword(promptForPassword());
        }
        cRqtInfo.message = "OK ";
        cRqtInfo.rc = 0;
        return cRqtInfo;
    }

    /**
     * This method parses the command-line arguments. It is set for -certreq
     * -delete.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIRequestInfo parseRequestDelete(String[] pArgs) {
        CLIRequestInfo cRqtInfo = new CLIRequestInfo(26);
        boolean passwordSpecified = false;

        // The cap of 8 allows the -db, -label and -pw pairs after the two leading words.
        if (pArgs.length > 8) {
            cRqtInfo.rc = -7;
            return cRqtInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.setLabel(pArgs[++i]);
                    if (cRqtInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cRqtInfo.cliDb.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // An unrecognized option returns rc 26, which prints the certreq delete usage
                // line.
                cRqtInfo.message = pArgs[i];
                cRqtInfo.rc = 26;
                return cRqtInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cRqtInfo.cliDb.getPassword() == null) {
            cRqtInfo.cliDb.setPassword(promptForPassword());
        }
        cRqtInfo.message = "OK ";
        cRqtInfo.rc = 0;
        return cRqtInfo;
    }

    /**
     * Parses the command-line arguments. Set for -certreq -details.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIRequestInfo parseRequestDetails(String[] pArgs) {
        CLIRequestInfo cRqtInfo = new CLIRequestInfo(28);
        boolean passwordSpecified = false;

        // The cap of 8 again covers exactly the -db, -label and -pw pairs.
        if (pArgs.length > 8) {
            cRqtInfo.rc = -7;
            return cRqtInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.setLabel(pArgs[++i]);
                    if (cRqtInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cRqtInfo.cliDb.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // Any other option returns rc 28, which prints the certreq details usage line.
                cRqtInfo.message = pArgs[i];
                cRqtInfo.rc = 28;
                return cRqtInfo;
            }
        }// end
        // check for required fields
        if (!passwordSpecified && cRqtInfo.cliDb.getPassword() == null) {
            cRqtInfo.cliDb.setPassword(promptForPassword());
        }
        cRqtInfo.message = "OK ";
        cRqtInfo.rc = 0;
        return cRqtInfo;
    }

    /**
     * Parses the command-line arguments. Set for -certreq -extract.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIRequestInfo parseRequestExtract(String[] pArgs) {
        CLIRequestInfo cRqtInfo = new CLIRequestInfo(29);
        boolean passwordSpecified = false;

        // The cap of 10 is two words plus the -db, -label, -target and -pw pairs.
        if (pArgs.length > 10) {
            cRqtInfo.rc = -7;
            return cRqtInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.setLabel(pArgs[++i]);
                    if (cRqtInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else if (pArgs[i].equalsIgnoreCase("-target")) {
                if (pArgs.length > (i + 1)) {
                    // The output name goes to setExtractTarget, while the recreate parser stores
                    // its -target with setFileName.
                    cRqtInfo.setExtractTarget(pArgs[++i]);
                } else {
                    displayHelp(null, -20);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cRqtInfo.cliDb.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // An unrecognized option returns rc 29, which prints the certreq extract usage
                // line.
                cRqtInfo.message = pArgs[i];
                cRqtInfo.rc = 29;
                return cRqtInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cRqtInfo.cliDb.getPassword() == null) {
            cRqtInfo.cliDb.setPassword(promptForPassword());
        }
        cRqtInfo.message = "OK ";
        cRqtInfo.rc = 0;
        return cRqtInfo;
    }

    /**
     * Parses the command-line arguments. Set for -certreq -list.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIRequestInfo parseRequestList(String[] pArgs) {
        CLIRequestInfo cRqtInfo = new CLIRequestInfo(27);
        boolean passwordSpecified = false;

        // The cap of 6 allows only the -db and -pw pairs.
        if (pArgs.length > 6) {
            cRqtInfo.rc = -7;
            return cRqtInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    passwordSpecified = true;
                    cRqtInfo.cliDb.setPassword(pArgs[++i]);
                } else {
                    displayHelp(null, -19);
                }
            } else {
                // Any other option returns rc 27, which prints the certreq list usage line.
                cRqtInfo.message = pArgs[i];
                cRqtInfo.rc = 27;
                return cRqtInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cRqtInfo.cliDb.getPassword() == null) {
            cRqtInfo.cliDb.setPassword(promptForPassword());
        }
        cRqtInfo.message = "OK ";
        cRqtInfo.rc = 0;
        return cRqtInfo;
    }

    /**
     * Parses the command-line arguments. Set for -certreq -recreate.
     * 
     * @param pArgs
     *            The complete list of command line options
     */
    public static CLIRequestInfo parseRequestRecreate(String[] pArgs) {
        CLIRequestInfo cRqtInfo = new CLIRequestInfo(9);
        boolean passwordSpecified = false;

        // The cap of 10 is two words plus the -target, -db, -pw and -label pairs.
        if (pArgs.length > 10) {
            cRqtInfo.rc = -7;
            return cRqtInfo;
        }

        for (int i = 2; i < pArgs.length; i++) {
            if (pArgs[i].equalsIgnoreCase("-target")) {
                if (pArgs.length > (i + 1)) {
                    // For recreate, -target is stored as the file name, not as an extract target.
                    cRqtInfo.setFileName(pArgs[++i]);
                } else {
                    displayHelp(null, -20);
                }
            } else if (pArgs[i].equalsIgnoreCase("-db")) {
                if (pArgs.length > i + 1) {
                    cRqtInfo.cliDb.setName(pArgs[++i]);
                } else {
                    displayHelp(null, -18);
                }
            } else if (pArgs[i].equalsIgnoreCase("-pw")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.cliDb.setPassword(pArgs[++i]);
                    passwordSpecified = true;
                } else {
                    displayHelp(null, -19);
                }
            } else if (pArgs[i].equalsIgnoreCase("-label")) {
                if (pArgs.length > (i + 1)) {
                    cRqtInfo.setLabel(pArgs[++i]);
                    if (cRqtInfo.getLabel().length() == 0) {
                        displayHelp(null, -39);
                    }
                } else {
                    displayHelp(null, -21);
                }
            } else {
                // An unrecognized option returns rc 9, which prints the certreq recreate usage
                // line.
                cRqtInfo.message = pArgs[i];
                cRqtInfo.rc = 9;
                return cRqtInfo;
            }
        }// end

        // check for required fields
        if (!passwordSpecified && cRqtInfo.cliDb.getPassword() == null) {
            cRqtInfo.cliDb.setPassword(promptForPassword());
        }
        cRqtInfo.message = "OK ";
        cRqtInfo.rc = 0;
        return cRqtInfo;
    }

    /**
     * Uses text to ask user to input a new password through the command line.
     */
    public static String promptForNewPassword() {

        // Returns one line typed on standard input, or null at end of input or after an
        // IOException whose trace is printed. The shared stdinReader matters because changepw can
        // prompt twice in one run. A separate reader per prompt could buffer ahead and swallow the
        // line meant for the second prompt.
        String pw = null;
        BufferedReader br = stdinReader;
        // The first line uses the new-password key. The second key is shared with
        // promptForPassword and is printed without a newline, so typing continues on the same
        // line.
        System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_NPW_PROMPT_1"));
        System.out.print(KMSystem.getNLSErrString("GSKKM_CLI_PW_PROMPT_2"));
        // The flush pushes the unterminated prompt out before readLine blocks for input.
        System.out.flush();

        try {
            pw = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pw;
    }

    /**
     * Uses text to ask user to input a password through the command line.
     */
    public static String promptForPassword() {

        // This reads one line from standard input. It returns null at end of input, or after an
        // IOException whose stack trace is printed. One shared reader wraps System.in for every call.
        String pw = null;
        BufferedReader br = stdinReader;
        // The first line uses the plain password key. Only this key differs from
        // promptForNewPassword; the second key and the read are the same.
        System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_PW_PROMPT_1"));
        System.out.print(KMSystem.getNLSErrString("GSKKM_CLI_PW_PROMPT_2"));
        // The flush makes the prompt appear before readLine waits.
        System.out.flush();

        try {
            pw = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pw;
    }
}
