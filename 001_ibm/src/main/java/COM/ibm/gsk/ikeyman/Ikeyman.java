/*
 * Starts the key-management GUI as either a standalone application or an applet, reading each
 * setting from system properties or applet parameters depending on whether an applet was supplied.
 * init loads the GUI message bundle, shows a load monitor, sets up debug logging and the doc path,
 * and runs KMSystem.init. It then checks the native layer, looks up the help class by name, and
 * builds, sizes, centres and shows the main KMFrame. All state is held in static fields, so the
 * static helpers for messages, debug output and the help window rely on init having run first. The
 * help window is created on first use, reused while it is showing, and dropped once hidden.
 */
package com.ibm.gsk.ikeyman;

import com.ibm.gsk.ikeyman.awt.HelpFrame;
import com.ibm.gsk.ikeyman.awt.KMFrame;
import com.ibm.gsk.ikeyman.awt.LoadMonitor;
import com.ibm.gsk.ikeyman.awt.MsgDialog;
import com.ibm.gsk.ikeyman.basic.CMSKeyDatabaseException;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

/*
     	main class to launch Ikeyman GUI
*/
public class Ikeyman implements IkeymanConstants {

    /**
     * Read once when the class loads; later used to centre dialogs and the main frame and to size
     * and place the help window.
     */
    public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Starting values only: init replaces defaultFont and defaultBoldFont with the shown frame's
     * font.
     */
    public static Font defaultFont = Font.decode("Serif"); //default font for different native language
    public static Font defaultMonospacedFont = Font.decode("Monospaced"); //default monospaced font
    /**
     * Derived from defaultFont at class load, so it must be rebuilt whenever defaultFont changes,
     * as init does.
     */
    public static Font defaultBoldFont = new Font(defaultFont.getName(), Font.BOLD, defaultFont.getSize());

    /**
     * Null until loadGUIMessageResource succeeds; getNLSResString checks for this and returns an
     * error text instead.
     */
    private static ResourceBundle guiRB;   //GUI message
    private static KMFrame frame;          //KMFrame used as mainframe
    /**
     * Holds at most one help window; it is set to null when disposed or when it is found no longer
     * showing, so the next request builds a new one.
     */
    private static Frame helpFrame=null;   //Help Frame used to show help info

    /**
     * Set only when Class.forName succeeds in init; showHelpWindow creates the help window from it
     * through its no-argument constructor.
     */
    private static Class helpClass    =null;    //Help class loaded by reflection
    /**
     * Replaced in init by the keyman.helpClassName system property when that is set; this value is
     * also the fallback when it is not.
     */
    private static String helpClassName="CSSgKey"; //Help class name
    private static boolean isHelpClassFound;     //is the help class found?
    /**
     * Becomes true only after a help instance is created, and back to false on any creation
     * failure.
     */
    private static boolean isHelpClassInstanceOk; //is the help class instance able to be created?
    /**
     * Set by initUserEnv from keyman.debug; every debug call checks it first, so debug output
     * stays silent until initUserEnv has run.
     */
    public  static boolean printDebugMsg; //should we print debug messae?
    /**
     * Relative file name, so it resolves against the process working directory when
     * keyman.debugDumpFileName is not given.
     */
    public static String defaultDebugDumpFileName="ikmgdbg.log";
    private static FileOutputStream debugDumpOutputStream = null;
    /**
     * Created with auto-flush, so each debug line reaches the file as soon as it is printed.
     */
    private static PrintWriter debugPrintWriter;

    public static String javaDocPath=null; //documentation path

    /**
     * Static, so every Ikeyman constructor overwrites it for the whole program; null means
     * application mode and selects System properties over applet parameters.
     */
    public static Applet appletInstance=null;

    /*
     * Constructor
     */
    public Ikeyman(){
        // Application form: a null applet makes every setting come from system properties.
        this(null);
    }

    /*
     * Constructor
     */
    public Ikeyman(Applet a){
        // Stored in a static field, so this instance decides where all later static lookups read
        // their parameters.
        appletInstance = a;
    }

    /*
    * get called by applet version/main(), it sets up class variables and makes User Inteface
    */
    public void init() {
        //local variables declaration
        String tempStr; //This string is for any temporary data

        // Only "on" or "ON" turns the timer on; any other value, or none, leaves it at 0.
        int showTimer=0; //0 show no timer, !=0 show timer
        Date startTime, endTime; //start and end time of the program execution

        //Get start time
        startTime=new Date(); //get start time

        // Settings come from system properties for an application and from applet parameters for
        // an applet; this pattern repeats for each setting.
        if (appletInstance == null) {
            tempStr = System.getProperty("keyman.timer");
        }
        else {
            tempStr = appletInstance.getParameter("keyman.timer");
        }

        // Exact, case-sensitive match: "On" does not enable the timer.
        if ((tempStr != null) && (tempStr.equals("on") || tempStr.equals("ON"))) {
            showTimer=1;
        }

        // A temporary hidden frame serves as the owner of option panes and the native-check dialog
        // until the main frame exists; it is disposed right after the main frame replaces it as
        // root frame.
        Frame tempFrame= new JFrame();
        JOptionPane.setRootFrame(tempFrame);

        LoadMonitor loadMonitor=null;

        // When true, progress goes through KMSystem.verboseMsg and no LoadMonitor window is
        // created.
        boolean useDosPrompt=false; //should we use DOS prompt as verbose output

        //Application setup
        if (appletInstance == null) {
            tempStr = System.getProperty("keyman.useDosPrompt");
        }
        else {
            tempStr = appletInstance.getParameter("keyman.useDosPrompt");
        }

        // Must run before any getNLSResString call, including the LoadMonitor title below; a
        // missing bundle ends the process here.
        loadGUIMessageResource();
        if ((tempStr != null) && (tempStr.equals("true") || tempStr.equals("TRUE"))) {
            useDosPrompt=true;
        }
        // The monitor is started here and stopped just before the main frame becomes visible.
        if (useDosPrompt == false) {
            loadMonitor=new LoadMonitor(getNLSResString("GUI_TITLE"),getNLSResString("GUI_MSG_V_LOADED_GUI_RES"));
            loadMonitor.start();
        }

        /*Enviroment set up*/
        initUserEnv();
        // initUserEnv must come before any debugMsg call, because it sets printDebugMsg and opens
        // the dump file.
        try {
            KMSystem.init(appletInstance); //always to system init because it is crucial
            if (useDosPrompt == true) {
                KMSystem.verboseMsg(getNLSResString("GUI_MSG_V_LOADED_GUI_RES"));
            }
        }
        catch (MissingResourceException mre) {
            // A missing resource during system init is treated as fatal and ends the process with
            // status 1.
            mre.printStackTrace();
            System.exit(1); //This is a fatal
        }

        //init system environment for the frame to use
        if (appletInstance == null) {
            String msg;
            Icon icon;
            String title;

            /*For application, check whether the JNI native code is enabled.
              Older versions treat a missing native layer as fatal,
              newer ones only show a warning.
            */
            Component errDlg;

            // Only done in application mode; in the applet branch this whole native check and
            // error-code dump are skipped.
            if (!KMSystem.isJNIEnabled()) {
                // The version returned by KMSystem picks between an error dialog that ends the
                // process and a warning after which start-up continues.
                if (KMSystem.getVersion() < 17) {
                    msg=KMSystem.getNLSErrString("GSKKM_ERR_NATIVE_NOT_ENABLED");
                    title=getNLSResString("GUI_DIALOG_TITLE_ERROR");
                    icon=UIManager.getDefaults().getIcon("OptionPane.errorIcon");
                }
                else {
                    msg=getNLSResString("GUI_MSG_NATIVE_NOT_ENABLED");
                    title=getNLSResString("GUI_DIALOG_TITLE_WARNING");
                    icon=UIManager.getDefaults().getIcon("OptionPane.warningIcon");
                }
                // The dialog is owned by the temporary frame, because the main frame does not
                // exist yet.
                errDlg=new MsgDialog(tempFrame,title,icon,msg);

                // Centring: on a 1024x768 screen a 300x100 dialog is placed at ((1024-300)/2,
                // (768-100)/2) = (362, 334).
                Dimension size=errDlg.getSize();
                errDlg.setLocation((screenSize.width - size.width)/2,
                                   (screenSize.height - size.height)/2);
                errDlg.setVisible(true);
                // The same version test as above decides whether to exit after the dialog is
                // shown.
                if (KMSystem.getVersion() < 17) {
                    System.exit(1); //This is a fatal
                }
            }
            // Debug-only self-check that prints the localized text for each error code in the
            // table's declared range.
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("DEBUG......examine errCode ").append(CMSKeyDatabaseException.MIN_CMS_KEYDB_ERR_CODE).append(" to ").append(CMSKeyDatabaseException.MAX_CMS_KEYDB_ERR_CODE).toString());
                // The loop is inclusive of MAX_CMS_KEYDB_ERR_CODE and stops early at the first
                // code missing from errKeyTable.
                for (int errCode=CMSKeyDatabaseException.MIN_CMS_KEYDB_ERR_CODE; errCode <= CMSKeyDatabaseException.MAX_CMS_KEYDB_ERR_CODE; errCode++) {
                    // Codes that are in the table but have a null key name are logged as "NO NAME"
                    // and the loop goes on.
                    if (CMSKeyDatabaseException.errKeyTable.containsKey(new Integer(errCode))) {
                        tempStr=CMSKeyDatabaseException.getErrKey(errCode);
                        if (tempStr != null) {
                            tempStr = KMSystem.getNLSErrString(tempStr);
                            debugMsg(new StringBuffer("ERROR MESSAGE ").append(errCode).append(": ").append(tempStr).toString());
                        }
                        else {
                            debugMsg(new StringBuffer("NO NAME ERROR CODE: ").append(errCode).toString());
                            //For debug, sleep for a momen
                            try{
                                Thread.sleep(100);
                            }
                            catch (InterruptedException ie) {
                                //ignore this exception
                            }
                        }
                    }
                    else {
                        // A code missing from the table is logged, followed by a 100 ms pause, and
                        // the break below ends the whole scan.
                        debugMsg(new StringBuffer("INVALID ERROR CODE: ").append(errCode).toString());
                        //For debug, sleep for a momen
                        try{
                            Thread.sleep(100);
                        }
                        catch (InterruptedException ie) {
                            //ignore this exception
                        }
                        // Codes after the first gap are never examined, even if they lie within
                        // the declared range.
                        break;
                    }
                } //end for
            } //end if (printDebugMsg == true)
        } //end if (appletInstance == null)

        //Let's see whether the help class is available or not
        try {
            // Read from system properties even in applet mode, unlike the other settings.
            helpClassName = System.getProperty("keyman.helpClassName"); //name of help class

            // With no property set, the default name is used again, because the field was just
            // overwritten with null.
            if (helpClassName == null) { //No name is loaded
                helpClassName="CSSgKey";
            }
            else if (helpClassName.endsWith(".class")) { //strip the .class suffix
                // Removes the six characters of ".class", so "CSSgKey.class" becomes "CSSgKey"
                // before it is loaded.
                helpClassName=helpClassName.substring(0,helpClassName.length()-6);
            }

            // Any failure in loading, including linkage errors caught below as Error, leaves
            // isHelpClassFound false, so help requests later return without doing anything.
            helpClass=Class.forName(helpClassName); //loading help class

            isHelpClassFound = true;
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" is found").toString());
            }
        }
        //exception occurs if the help class is not found
        catch (ClassNotFoundException cnfe) {
            isHelpClassFound = false;
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" is not found").toString());
            }
        }
        catch (NoClassDefFoundError ncdfe) {
            isHelpClassFound = false;
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" is not found").toString());
            }
        }
        catch (Error e) {
            // Catching Error covers class-loading failures other than NoClassDefFoundError, such
            // as initializer errors, so start-up goes on without help.
            isHelpClassFound = false;
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" is not found").toString());
            }
        }
        catch (Exception ex) {
            /*
               exceptions other than ClassNotFoundException will be caught by
               this block
            */
            isHelpClassFound = false;
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" is not found").toString());
            }
        }

        //Handle the font if we are dealing with ja under win95
        if (Locale.getDefault().getLanguage().equals("ja") && (appletInstance == null)) {
            // Only for the Japanese default locale in application mode, and only when os.name is
            // exactly "Windows 95".
            String osname=System.getProperty("os.name");
            if ((osname != null) && osname.equals("Windows 95")) {
                // Every UI default whose key ends in ".font" is switched to the monospaced font; a
                // non-String key would make the cast fail with ClassCastException, which is not
                // caught here.
                Hashtable uiDefaults = UIManager.getDefaults();
                Enumeration e=uiDefaults.keys();
                try {
                    while (e.hasMoreElements()) {
                        tempStr=(String)e.nextElement();
                        if (tempStr.endsWith(".font")) {
                            UIManager.put(tempStr,defaultMonospacedFont);
                        }
                    }
                }
                catch (NoSuchElementException nsee) {
                    //ignore fatal error, let's continue
                }
            }
        }

        /*From here, load main frame looks and set up the main frame*/
        //Load main frame
        KMSystem.verboseMsg(getNLSResString("GUI_MSG_V_LOAD_MAIN_FRAME"));
        // From here on, code that reads the static frame, such as showHelpWindow(String), has a
        // main window to use.
        frame = new KMFrame(appletInstance);
        // The main frame replaces the temporary frame as owner of option panes before the
        // temporary frame is disposed.
        JOptionPane.setRootFrame(frame);
        tempFrame.dispose();

        //Show main frame
        KMSystem.verboseMsg(getNLSResString("GUI_MSG_V_SHOW_MAIN_FRAME"));

        //Initialize frame size to 3/4 of the screen, or the full screen if that is too small
        Dimension frameSize=frame.getSize();
        // The preferred size decides between three-quarter and full-screen size.
        Dimension preferSize=((Container)frame).getPreferredSize();
        Rectangle frameBound=frame.getBounds();
        if (printDebugMsg == true) {
            debugMsg(new StringBuffer("DEBUG......frameSize=").append(frameSize).append(", preferred=").append(preferSize).append(", bound=").append(frameBound).append(", screenSize=").append(screenSize).toString());
        }

        // Both preferred dimensions must fit within three quarters of the screen; for example, on
        // 1280x1024 a 900x700 preferred size fits, so the frame becomes 960x768.
        if ((preferSize.height <= (screenSize.height*3/4))
            &&
            (preferSize.width <= (screenSize.width*3/4))) {
            frame.setSize(screenSize.width*3/4,screenSize.height*3/4);
        }
        else {
            // If either preferred dimension exceeds three quarters, the frame takes the whole
            // screen size instead.
            frame.setSize(screenSize);
        }

        // Read again so the centring below uses the size just set, not the size from before.
        frameSize=frame.getSize();
        preferSize=((Container)frame).getPreferredSize();
        if (printDebugMsg == true) {
            debugMsg(new StringBuffer("DEBUG......frameSize=").append(frameSize).append(", preferred=").append(preferSize).append(", bound=").append(frameBound).append(", screenSize=").append(screenSize).toString());
        }

        // With 960x768 on a 1280x1024 screen, this places the frame at (160, 128).
        frame.setLocation((screenSize.width-frameSize.width)/2,
                          (screenSize.height-frameSize.height)/2);

        // Resets the cursor before the frame is shown, in case a wait cursor was left set.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // The load monitor is stopped before the main frame appears, so both are not on screen
        // together.
        if ((useDosPrompt == false) && (loadMonitor != null)) {
            loadMonitor.stopLoop();
        }

        // The frame font is read only after showing, as it may not be set before.
        frame.setVisible(true);

        //Get the default font from the shown frame
        defaultFont = frame.getFont();
        // Falls back to Serif when the frame reports no font, so later code never gets a null
        // defaultFont.
        if (defaultFont == null) {
            defaultFont = Font.decode("Serif");
        }
        // Rebuilt so the bold font matches the frame's actual font name and size.
        defaultBoldFont = new Font(defaultFont.getName(), Font.BOLD, defaultFont.getSize());
        if (printDebugMsg == true) {
            debugMsg(new StringBuffer("defaultFont=").append(defaultFont).append(", defaultBoldFont=").append(defaultBoldFont).append(", defaultMonospacedFont=").append(defaultMonospacedFont).toString());
        }
        //Calculating running time
        if (showTimer != 0) {
            // Elapsed time covers everything from the start of init up to the frame being visible
            // and fonts being set; it goes to the debug log if debug is on, otherwise to standard
            // output.
            endTime=new Date();
            if (printDebugMsg == true) {
                debugMsg(new StringBuffer("Running Time: ").append(endTime.getTime()-startTime.getTime()).append(" milliseconds").toString());
            } else {
                System.out.println(new StringBuffer("Running Time: ").append(endTime.getTime()-startTime.getTime()).append(" milliseconds").toString());
            }
        }

    }//init function ends

    /**
     * Writes the command-line help to standard output, one line per array element, in the order
     * given.
     */
    public static void printUsage() {
        String[] msgs={
            "Usage: ",
            "    ikmgui [-options] ",
            "or ",
            "    java [-java options] com.ibm.ikeyman.Ikeyman [-options] ",
            "",
            "where options include: ",
            "    -h[elp]              print out this message",
            "    -ver[sion]           print out build version ",
            "    -v[erbose]           generate verbose output ",
            "    -db <kdb|kyr> < file> indicate a database file of the specified type",
            "    -dn <dn-name>        a distinguished name input with format:",
            "                         dn-name ::= \"cn=<common name>, \\",
            "                                      o=<organization name>, \\",
            "                                      ou=<organization unit name>, \\",
            "                                      c=<country name>\"",
            "    -l[abel] <string>    a label input for a new entry in key database",
            "    -in < file>           input file",
            "    -out < file>          output file to save result",
            "    -p12pwd <password>   a password for a PKCS#12 key exchange file",
            "    -p <password>        password input for a key database",
            "                         Be careful to use this option because other",
            "                         users in your machine can detect your password",
            "                         input by simply looking at process list.",
            "                         All the following action options need a password",
            "                         input. You need to pass a password with option -p,",
            "                         or enter a password when you are prompted to do so.",
            "    -c[reate] [-cert|-certreq -l <string> -dn <dn-name>] -db <kdb|kyr> < file> [-out < file>]",
            "                         create the named new key database, a self-signed",
            "                         certificate, or a new certificate request",
            "    -exp[ort] [-a|-d|-f] -db <kdb|kyr> < file> -p12pwd <password> -out < file>",
            "                         export a private key entry",
            "    -a                   export all keys in the database",
            "    -d                   export the default key",
            "    -f                   export the first private key found in the database",
            "    -ext[ract] -l <label string> -db <kdb|kyr> < file> -out < file>",
            "                         extract a certificate or certificate request by label",
            "    -imp[ort] -p12pwd <password> -in <PKCS#12 file> -db <kdb|kyr> < file>",
            "                         import keys from the file into the named key database",
            "    -kyr2kdb <keyring file> <CMS key database file> ",
            "                         convert a keyring file to CMS key database",
            "    -kdb2kyr <CMS key database file> <keyring file>",
            "                         convert a CMS key database to keyring file",
            "    -r[eceive] -in <certificate file> -db <kdb|kyr> < file> ",
            "                         store the certificate for your request from CA",
            "    -s[tore]ca -l <label> -in <certificate file> -db <kdb|kyr> < file>",
            "                         store a CA certificate into the key database",
            "    -stash -db <kdb|kyr> < file> ",
            "                         stash the database password"
        };

        // Each element is printed with println, so empty strings give blank lines.
        for (int i=0; i< msgs.length; i++) {
            System.out.println(msgs[i]);
        }
    }

    /*
         Application entry point
     */
    public static void main(String args[]) {
        // A new instance with no applet, so init runs in application mode.
        new Ikeyman().init();
    }

    /**
     * Sets the debug switch, opens the optional debug dump file and reads the documentation path;
     * init calls it before any debug output is needed.
     */
    public static void initUserEnv() {
        String debugStr=null;
        String tmpStr=null;
        //Handle debug message print
        if (appletInstance == null) {
            debugStr=System.getProperty("keyman.debug");
            tmpStr=System.getProperty("keyman.debugDumpFileName");
        }
        else {
            debugStr=appletInstance.getParameter("keyman.debug");
            tmpStr=appletInstance.getParameter("keyman.debugDumpFileName");
        }
        // Exact match on "true" or "TRUE"; any other value turns debug output off.
        if ((debugStr != null) && (debugStr.equals("true") || debugStr.equals("TRUE"))) {
            printDebugMsg=true;
            File debugDumpFile=null;

            // With debug on and no file name given, output goes to defaultDebugDumpFileName in the
            // working directory.
            if (tmpStr == null) { //The debugDumpFileName is not set by property
                tmpStr=defaultDebugDumpFileName; //we use default file name
            }
            if (tmpStr != null) {
                debugDumpFile=new File(tmpStr);
                debugDumpFile.exists();
                try {
                    // FileOutputStream replaces any existing file of that name, so each run starts
                    // a fresh log.
                    debugDumpOutputStream=new FileOutputStream(debugDumpFile);
                    // Auto-flush is on, so lines are written out even if closeDebugDumpFile is
                    // never called.
                    debugPrintWriter=new PrintWriter(debugDumpOutputStream,true);
                }
                catch (IOException ioe) {
                    // On failure both fields end up null, and debugMsg then writes to standard
                    // output instead of a file.
                    if (debugDumpOutputStream != null) {
                        try {
                            debugDumpOutputStream.close();
                        }
                        catch (IOException ioe2) {
                            //ignore this fatal error
                        }
                    }
                    debugDumpOutputStream=null;
                    debugPrintWriter=null;
                }
            }
        }
        else {
            // With debug off no file is opened, and debugMsg prints nothing at all.
            printDebugMsg=false;
        }

        //Handle doc path
        if (appletInstance == null) {
            // Null when the property or parameter is absent; it is stored as is and logged without
            // checking.
            javaDocPath=System.getProperty("keyman.docpath");
        }
        else {
            javaDocPath=appletInstance.getParameter("keyman.docpath");
        }
        // Logged only after the dump file has been set up, so the line lands in the file when one
        // is open.
        if (printDebugMsg == true) {
            debugMsg(new StringBuffer("DEBUG......javaDocPath=").append(javaDocPath).toString());
        }
    }

    /**
     * Does nothing unless printDebugMsg is true.
     */
    public static void debugMsg(String debugStr) {
        if (printDebugMsg == true)  {
            // Writes to the dump file only while both the stream and the writer exist; otherwise
            // it falls back to standard output.
            if ((debugDumpOutputStream != null) && (debugPrintWriter != null)) {
                debugPrintWriter.println(debugStr);
            }
            else {
                System.out.println(debugStr);
            }
        }
    }

    /**
     * Closing the writer first flushes its buffered lines before the stream under it is closed.
     */
    public static void closeDebugDumpFile() {
        if ((debugDumpOutputStream!=null) && (debugPrintWriter!=null)) {
            debugPrintWriter.close();
            try {
                debugDumpOutputStream.close();
            }
            catch (IOException ioe) {
                //ignore this fatal error
            }
        }
        // Both fields are cleared even when nothing was open, so repeated calls are harmless and
        // later debugMsg calls go to standard output.
        debugDumpOutputStream=null;
        debugPrintWriter=null;
    }

    /**
     * Looks the key up in the GUI bundle and never throws for a missing key: it returns an error
     * sentence that names the key.
     */
    public static String getNLSResString(String key) {
        String nlsString;

        // Before loadGUIMessageResource has succeeded, every lookup returns this placeholder text.
        if (guiRB == null) { //null resource handle
            nlsString=new StringBuffer("Error occured while getting NLS message for ").append(key).append(" due to empty resource handle.").toString();
        }
        else {
            try {
                // The cast assumes every bundle value is a String; a value of another type would
                // throw ClassCastException, which is not caught here.
                nlsString=(String)guiRB.getObject(key);
            }
            catch (MissingResourceException mre) {
                if (printDebugMsg == true) {
                    debugMsg(new StringBuffer("DEBUG......can not find message for ").append(key).toString());
                }
                mre.printStackTrace();
                // The returned text includes the missing key, so the gap shows up in the UI
                // itself.
                nlsString=new StringBuffer("Error occured while getting NLS message for ").append(key).toString();
            }
        }
        // Always non-null: it is either the bundle value or one of the two error sentences.
        return nlsString;
    }

    /*
    Route the call to KMSystem to get error message
    */
    public static String getNLSErrString(String key) {
        // Lets GUI code get error texts through this class without calling KMSystem directly.
        return KMSystem.getNLSErrString(key);
    }

    /*
    get the resource based on the locale, which replies on system environment
    */
    public void loadGUIMessageResource () {
        // Cleared first, so a failed load cannot leave an older bundle in place.
        guiRB = null;
        Locale locale = Locale.getDefault();
        ResourceBundle rb=null;
        try {
            // Looks up the "ikmgui" bundle for the JVM default locale, following ResourceBundle's
            // usual fallback from the specific locale to the base bundle.
            rb = ResourceBundle.getBundle("ikmgui", locale);
            guiRB=rb;
        }
        catch (MissingResourceException mre) {
            mre.printStackTrace();
            // A missing bundle ends the process with status 1, because no GUI text could be shown
            // without it.
            System.exit(1); //This is a fatal error
        }
    }

    /**
     * Maps the integer type codes 1 to 6 to their GUI label keys; any other value, including 0 or
     * a negative one, gives the unknown-type label.
     */
    public static String getDatabaseNLSTypeName(int dbType) {
        if (dbType == 1) {
            return getNLSResString("GUI_LABEL_DBTYPE_CMS");
        }
        else if (dbType == 2) {
            return getNLSResString("GUI_LABEL_DBTYPE_WEBDB");
        }
        else if (dbType == 4) {
            return getNLSResString("GUI_LABEL_DBTYPE_SSLINK");
        }
        else if (dbType == 3) {
            return getNLSResString("GUI_LABEL_DBTYPE_SSLIGHT");
        }
        else if (dbType == 5) {
            return getNLSResString("GUI_LABEL_DBTYPE_CDSA");
        }
        else if (dbType == 6) {
            return getNLSResString("GUI_LABEL_DBTYPE_BERKELEY");
        }
        else {
            // Covers every value not handled above, so the method always returns a label string.
            return getNLSResString("GUI_LABEL_DBTYPE_UNKNOWN");
        }
    }

    /*
     * Close the help window we've shown.
     */
    public static void closeHelpFrame() {
        // Only a frame that is still showing is disposed and forgotten; a hidden one is kept until
        // showHelpWindow finds it not showing and drops it.
        if ((helpFrame != null)&&(helpFrame.isShowing())) {
            helpFrame.dispose();
            helpFrame=null;
        }
    }

    /*
     * Show a help window based on the class availability;
     * The Help window is used here. funclass gives us the context help id.
     */
    public static void showHelpWindow(String funclass) {
        // Uses the static main frame as owner, which is null until init has created the KMFrame.
        showHelpWindow(frame,funclass);
    }

    /*
     * Show a help window based on the class availability;
     * The Help window is used here. funclass gives us the context help id.
     */
    public static void showHelpWindow(Window owner, String funclass) {
        // The help window is reused while it is showing and built from helpClass otherwise; it is
        // then pointed at the page for funclass, sized, placed at the top right and brought to the
        // front.
        if (printDebugMsg == true)  {
            debugMsg("DEBUG......enter showHelpWindow()");
        }
        // Returns at once when the help class could not be loaded, without touching the cursor.
        if (isHelpClassFound == false) { //not found
            return;
        }

        // A help frame that was closed or hidden by the user is dropped here, so a fresh instance
        // is created below.
        if ((helpFrame != null) && (!helpFrame.isShowing())) {
            helpFrame=null;
        }

        if ((helpFrame != null)&&(printDebugMsg == true))  {
           debugMsg(new StringBuffer("DEBUG......helpFrame show ").append(helpFrame.isShowing()).append(", visible ").append(helpFrame.isVisible()).append(", valid ").append(helpFrame.isValid()).toString());
        }

        // The owner gets a wait cursor while help loads; every path below that returns puts it
        // back to the default cursor.
        if (owner != null) {
            owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        // Only when there is no usable frame does the code create a new instance of the loaded
        // help class.
        if (helpFrame == null) {
            if ((isHelpClassFound == true)&&(helpClass != null)) {
                try {
                   // Created through the no-argument constructor and cast to Frame; a class that
                   // is not a Frame ends up in the Exception handler below.
                   helpFrame=(Frame)helpClass.newInstance();
                   if (printDebugMsg == true)  {
                       debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" instance is made!").toString());
                   }
                   // Set only on success; the page link and sizing steps further down check this
                   // flag.
                   isHelpClassInstanceOk=true;
                }
                catch (InstantiationException ie) {
                    isHelpClassInstanceOk=false;
                    helpFrame=null;
                    if (printDebugMsg == true)  {
                        debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" instance is not made ").toString());
                    }
                }
                catch (IllegalAccessException iae) {
                    isHelpClassInstanceOk=false;
                    helpFrame=null;
                    if (printDebugMsg == true)  {
                        debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" instance is not made ").toString());
                    }
                }
                catch (Error e) {
                    isHelpClassInstanceOk=false;
                    helpFrame=null;
                    if (printDebugMsg == true)  {
                        debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" instance is not made ").toString());
                    }
                }
                catch (Exception ex) {
                    /*
                    exceptions other than InstantiationException, IllegalAccessException
                    will be caught by this block
                     */
                    isHelpClassInstanceOk=false;
                    helpFrame=null;
                    if (printDebugMsg == true)  {
                        debugMsg(new StringBuffer("DEBUG......class ").append(helpClassName).append(" instance is not made ").toString());
                    }
                }
            }
            // Creation failed, so the cursor is restored and nothing is shown.
            if ((helpFrame == null) && (isHelpClassInstanceOk == false)) {
                if (owner != null) {
                    owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                return;
            }
        }
        // The frame is cast to HelpFrame below, so the help class must extend HelpFrame for
        // linking to work.
        if (helpFrame != null) {
           if ((isHelpClassFound == true)&&(isHelpClassInstanceOk == true)) {
               if (funclass != null) {
                   // With a null funclass the frame keeps whatever page it last showed.
                   URL itemURL=HelpFrame.getURL(funclass);
                   if (itemURL == null) {
                       // When no page matches funclass, the help index "packages.html" is shown
                       // instead.
                       itemURL=HelpFrame.getURL("packages.html");
                   }
                   ((HelpFrame)helpFrame).linkActivated(itemURL,false);
               }
           }
        }

        // For a help window that is already open, sending activated and deiconified events brings
        // it back from a minimized or background state.
        if (helpFrame.isShowing() == true) {
           // The event is handed straight to the frame with dispatchEvent, so its window listeners
           // run before this method goes on.
           WindowEvent eventr=new WindowEvent(helpFrame,WindowEvent.WINDOW_ACTIVATED);
           if (printDebugMsg == true)  {
               debugMsg(new StringBuffer("DEBUG......WindowEvent ").append(eventr).toString());
           }
           helpFrame.dispatchEvent(eventr);

           // A second event, sent after activation, restores a minimized window.
           WindowEvent eventd=new WindowEvent(helpFrame,WindowEvent.WINDOW_DEICONIFIED);
           if (printDebugMsg == true)  {
               debugMsg(new StringBuffer("DEBUG......WindowEvent ").append(eventd).toString());
           }
           helpFrame.dispatchEvent(eventd);
        }

        //Initialize Help frame size to 3/5--4/5 of the screen
        int frameX=helpFrame.getSize().width;
        // Normally the frame keeps its current size; only the branch below overrides it from the
        // preferred size.
        int frameY=helpFrame.getSize().height;

        // Clamps the size based on the preferred size and the screen size.
        if ((isHelpClassFound == false) || (isHelpClassInstanceOk == false)) {
            Dimension prefSize=helpFrame.getPreferredSize();
            frameX=prefSize.width;
            frameY=prefSize.height;
            // Width is kept between three-fifths and four-fifths of the screen: on a 1280-wide
            // screen a preferred width of 600 becomes 768.
            if (frameX < (screenSize.width*3/5)) {
                frameX=(screenSize.width*3/5);
            }
            else if (frameX > (screenSize.width*4/5)) {
                frameX=(screenSize.width*4/5);
            }

            // Height is compared with three quarters at the low end and four-fifths at the high
            // end; on a 1024-high screen a preferred height of 500 becomes 768.
            if (prefSize.height < (screenSize.height*3/4)) {
                frameY=(screenSize.height*3/4);
            }
            else if (prefSize.height > (screenSize.height*4/5)) {
                frameY=(screenSize.height*4/5);
            }
            if (printDebugMsg == true)  {
                debugMsg(new StringBuffer("DEBUG......HelpFrame: prefSize=").append(prefSize).append(", x=").append(frameX).append(",y=").append(frameY).toString());
            }
            helpFrame.setSize(frameX,frameY);
        }
        // Places the frame 5 pixels from the top and 5 pixels left of the right screen edge: a
        // 768-wide frame on a 1280-wide screen goes to (507, 5).
        helpFrame.setLocation(screenSize.width-frameX-5,5);


        // The owner's wait cursor is reset only after the help frame is visible.
        helpFrame.setVisible(true);
        if (owner != null) {
            owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        helpFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Raises the help window above the owner, even when it was already showing.
        helpFrame.toFront();
    }

    /*
     * This function indicates whether help is available or not
     */
    public static boolean isHelpAvailable() {
        // Only reflects whether the class was found in init; creating an instance can still fail
        // later in showHelpWindow.
        return isHelpClassFound;
    }

    /**
     * Returns true only for an application whose os.name starts with "Windows"; applets, other
     * systems and a missing property all give false.
     */
    public static boolean isOverwriteConfirmedFileDialog() {
        if (appletInstance == null) {
            try {
                String osname=System.getProperty("os.name");
                // A prefix match, so any Windows name variant counts.
                if ((osname != null) && osname.startsWith("Windows")) {
                    return true;
                }
                else {
                    return false;
                }
            }
            catch (SecurityException se) {
                // If the system property cannot be read, the method gives false instead of
                // failing.
                return false;
            }
        }
        // Applet mode always ends here with false.
        return false;
    }

}
