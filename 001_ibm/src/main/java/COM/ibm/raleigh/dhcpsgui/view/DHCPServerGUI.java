/*
 * An AWT panel drives a DHCP server configuration editor that runs either in a standalone frame or
 * inside an applet; subclasses supply only updateMenu. Startup runs in a fixed order: a
 * constructor builds the header label, init opens the server connection (a socket plus a password
 * prompt for the frame, a node handler for the applet), and passwordValidationSucceeded builds the
 * views, loads the option skeletons and reads the default configuration file. The left panel shows
 * one of several views of the shared Configuration tree, and the right panel shows the options of
 * the selected item, cross references or a blank placeholder, while nodeSelected and
 * rightViewNodeSelected record which item the menu actions work on. Edits go through notebook
 * frames guarded by the notebookOpen flag, and cut, copy and paste move ConfigItems through the
 * itemToBeMoved clipboard. File actions check the somethingChanged flag, may save first, and
 * resume the postponed action from updateIOStatus through ioActionChosen.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.ddnssgui.client.SimplePanel;
import COM.ibm.raleigh.ddnssgui.common.PasswordUser;
import COM.ibm.raleigh.ddnssgui.common.PromptForPassword;
import COM.ibm.raleigh.ddnssgui.common.TcpipLocale;
import COM.ibm.raleigh.dhcpsgui.biz.Client;
import COM.ibm.raleigh.dhcpsgui.biz.Comment;
import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.DHCPClass;
import COM.ibm.raleigh.dhcpsgui.biz.ExcludedClient;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.Option;
import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeletonManager;
import COM.ibm.raleigh.dhcpsgui.biz.PXEOptionSkeletonManager;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroup;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroupValidator;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetValidator;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;
import COM.ibm.raleigh.dhcpsgui.biz.Vendor;
import COM.ibm.raleigh.dhcpsgui.biz.VendorOption;
import COM.ibm.raleigh.dhcpsgui.io.DHCPAdministratorServer;
import COM.ibm.raleigh.dhcpsgui.io.DHCPConfigFileManager;
import COM.ibm.raleigh.dhcpsgui.io.DHCPFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPLocalFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPNcodNetworkHandler;
import COM.ibm.raleigh.dhcpsgui.io.DHCPParameterSet;
import COM.ibm.raleigh.dhcpsgui.io.DHCPRemoteFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPSocketNetworkHandler;
import COM.ibm.raleigh.dhcpsgui.io.IOUser;
import COM.ibm.raleigh.dhcpsgui.io.NetworkHandler;
import COM.ibm.raleigh.dhcpsgui.io.PromptForSave;
import COM.ibm.raleigh.dhcpsgui.notebook.BorderPanel;
import COM.ibm.raleigh.dhcpsgui.notebook.ClassNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.ClientNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.CommentNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.ExcludedClientNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.GlobalNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.NotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.NotebookFrameWithOptionsPanel;
import COM.ibm.raleigh.dhcpsgui.notebook.ServerParametersNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.SubnetGroupNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.SubnetNotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.VendorNotebookFrame;
import COM.ibm.raleigh.utilExt.ShouldNotOccurException;

import com.ibm.eNetwork.onDemand.config.agents.BaseDetails;
import com.ibm.eNetwork.onDemand.config.node.Node;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.MissingResourceException;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/* Main panel of the DHCP server configuration tool,
* used both inside a frame and inside an applet
*/

public abstract class DHCPServerGUI extends Panel implements
ViewUser, NotebookUser, IOUser, Observer, PasswordUser {
    private static final String cStmt1 =
            "Licensed Materials - Property of Sample Vendor Inc. \n" +
                    " Sample TCP/IP Server \n" +
                    " (c) Copyright Sample Vendor Inc. 1997. All rights reserved.\n";
    private static final String cStmt2 =
            "US Government Users Restricted Rights - Use, Duplication or\n" +
                    " disclosure restricted by GSA ADP Schedule Contract" +
                    " with Sample Vendor Inc.";

    /**
     * Shared locale, replaced by each applet constructor with the value of the TCPJAVALOCALE
     * applet parameter and returned by getDHCPLocale.
     */
    public static TcpipLocale thisLocale = new TcpipLocale ("");

    /**
     * Cached on the first getResourceString call, which already happens while the class is
     * initialized through the message constants below, so a later change of thisLocale does not
     * reload it.
     */
    private static ResourceBundle thisBundle;
    private static final String bundleName =
            "COM.ibm.raleigh.dhcpsgui.resource.DHCPResources";

    /**
     * Looks a key up in the cached bundle, loading the bundle from TcpipLocale.getLocale() on
     * first use; every string shown by this panel is fetched through here.
     */
    public static String getResourceString(String ResourceName) {
        if (thisBundle == null) {
            thisBundle = ResourceBundle.getBundle(bundleName, TcpipLocale.
                                                  getLocale());
        }
        if (thisBundle == null) {
            throw new ShouldNotOccurException(
                    "The resource bundle for this locale cannot be found");
        }
        try {
            return thisBundle.getString(ResourceName);
        } catch (MissingResourceException mre) {
            System.err.println(
                    "getResourceString() for string " +
                    mre.getKey() + " -- exception is <" + mre + ">");
            throw new ShouldNotOccurException();
        }
    }

    /**
     * These constants are resolved once when the class is initialized, so any key missing from the
     * bundle makes class initialization itself fail.
     */
    private static final String TEXT_DHCP_GUI_TITLE
            = getResourceString("TEXT_DHCP_GUI_TITLE");
    private static final String TEXT_LABEL_ADDRESS_UNKNOWN
            = getResourceString("TEXT_LABEL_ADDRESS_UNKNOWN");
    private static final String TEXT_LABEL_LEFT_PANEL
            = getResourceString("TEXT_LABEL_LEFT_PANEL");
    private static final String TEXT_LABEL_SAMPLE
            = getResourceString("TEXT_LABEL_SAMPLE");
    private static final String TEXT_LABEL_NEW_CONFIGURATION
            = getResourceString("TEXT_LABEL_NEW_CONFIGURATION");
    private static final String TEXT_TITLE_OPEN_FILE
            = getResourceString("TEXT_TITLE_OPEN_FILE");
    private static final String TEXT_TITLE_SAVE_AS
            = getResourceString("TEXT_TITLE_SAVE_AS");
    private static final String TEXT_TITLE_SAVE_FOR_NEW
            = getResourceString("TEXT_TITLE_SAVE_FOR_NEW");
    private static final String TEXT_TITLE_SAVE
            = getResourceString("TEXT_TITLE_SAVE");
    private static final String TEXT_TITLE_SAVE_AT_CLOSE
            = getResourceString("TEXT_TITLE_SAVE_AT_CLOSE");
    private static final String TEXT_TITLE_CLIPBOARD
            = getResourceString("TEXT_TITLE_CLIPBOARD");
    private static final String ERROR_MESSAGE_NOTEBOOK_ALREADY_OPEN
            = getResourceString("ERROR_MESSAGE_NOTEBOOK_ALREADY_OPEN");
    private static final String ERROR_MESSAGE_NO_NOTEBOOK_FOR_OPTION
            = getResourceString("ERROR_MESSAGE_NO_NOTEBOOK_FOR_OPTION");
    private static final String ERROR_MESSAGE_VALIDATION_ERRORS
            = getResourceString("ERROR_MESSAGE_VALIDATION_ERRORS");
    private static final String TEXT_MESSAGE_LOADING_NOTEBOOK_
            = getResourceString("TEXT_MESSAGE_LOADING_NOTEBOOK");
    private static final String TEXT_MESSAGE_NOTHING_TO_SAVE
            = getResourceString("TEXT_MESSAGE_NOTHING_TO_SAVE");
    private static final String TEXT_MESSAGE_APPLET_STARTED
            = getResourceString("TEXT_MESSAGE_APPLET_STARTED");
    private static final String TEXT_MESSAGE_LOADING_SAMPLE
            = getResourceString("TEXT_MESSAGE_LOADING_SAMPLE");
    private static final String TEXT_MESSAGE_STARTING_NEW
            = getResourceString("TEXT_MESSAGE_STARTING_NEW");
    private static final String TEXT_MESSAGE_HAS_BEEN_DELETED
            = getResourceString("TEXT_MESSAGE_HAS_BEEN_DELETED");
    private static final String TEXT_MESSAGE_CLOSE_NOTEBOOK
            = getResourceString("TEXT_MESSAGE_CLOSE_NOTEBOOK");
    private static final String TEXT_DHCP_SERVER
            = getResourceString("TEXT_DHCP_SERVER");
    private static final String TEXT_INFO_TITLE
            = getResourceString("TEXT_INFO_TITLE");

    private static final String EMPTY_STRING = "";

    /**
     * Splits the "name/address" text of an InetAddress in deriveAppletData.
     */
    public static final String URL_DELIMITER = "/";

    /**
     * Frame that shows the current clipboard item when viewClipboard is called.
     */
    InfoFrame clipBoard;
    Configuration configuration;
    SubnetValidator subValidate;

    ViewSchemes vSchemes;
    ViewIcons vIcons;
    private SimplePanel MainTextPanel;
    private BorderPanel mainBorder;
    private BlankPanel rightBlankPanel;
    Banner latestBanner;
    HierarchicalView hView;
    ClassView cView;
    ClientView clView;
    OptionView oView;
    SubnetView sView;
    SubnetGroupView sgView;
    SearchView srchView;
    OptionsForItemView ofiView;
    VendorOptionView voView;
    CrossRefView xrefView;
    /**
     * The view installed in the left slot of the layout; changeLeftView and resetLeftView are the
     * only places that replace it.
     */
    View currentView;
    /**
     * The view in the right slot, or null while the blank placeholder panel is shown there.
     */
    View currentRightView;
    /**
     * True until initializeViews runs for the first time; that first run skips the System.gc
     * request.
     */
    boolean firstTime;
    /**
     * Becomes true only after the startup read of the default file, so a FILE_NOT_FOUND during
     * startup updates the banner without opening an extra message frame.
     */
    boolean thruInit;
    public boolean openDlgDone;
    FindSpecFrame findSpec;
    FileView fView;
    /**
     * The item that menu actions such as delete, cut, copy, paste and modify apply to; it is null
     * after copy or cut and may be null when no item is selected.
     */
    ConfigItem nodeSelected;
    /**
     * The item whose options or vendor options are listed in the right view; setNodeSelected
     * compares against it to tell a click on the right panel from a new left selection.
     */
    ConfigItem rightViewNodeSelected;
    DHCPConfigFileManager dFileMgr;
    DHCPFile dFile;
    /**
     * Action to resume once a save finishes or is cancelled; saveIfAsked sets it and
     * updateIOStatus resets it to NONECHOSEN before carrying the action out.
     */
    int ioActionChosen;
    static final int NONECHOSEN = 0;
    static final int EXITCHOSEN = 1;
    static final int CLOSECHOSEN = 2;
    static final int OPENCHOSEN = 3;
    static final int NEWCHOSEN = 4;
    static final int SAMPLECHOSEN = 5;
    /**
     * Host names of the server; it starts with one entry and deriveAppletData may replace it with
     * one entry per resolved address, parallel to serverIPaddress.
     */
    String[] serverHostName;
    String[] serverIPaddress;
    String currentFileName;
    /**
     * Clipboard item: for a cut it is the original item still in the tree, for a copy it is a
     * cloned item.
     */
    ConfigItem itemToBeMoved;
    /**
     * True when itemToBeMoved was cut, so pasting removes it from its old parent and then empties
     * the clipboard.
     */
    boolean cutCase;
    /**
     * Set by doDelete to the removed item and its former parent.
     */
    ConfigItem deletedItem;
    ConfigItem deletedItemParent;
    ConfigItem deletedItemSibling;
    /**
     * Dirty flag: set by deletes, pastes and notebook updates, cleared by new, open, sample and
     * successful saves; it decides whether file actions first offer to save.
     */
    boolean somethingChanged;
    /**
     * Acts as a lock so only one notebook is open at a time; informNotebookIsUp takes it and the
     * closeNotebook methods release it.
     */
    private boolean notebookOpen;
    /**
     * Notebook frames are created lazily on first use and then reused for every later edit of the
     * same kind.
     */
    ServerParametersNotebookFrame spNotebook;
    GlobalNotebookFrame gNotebook;
    SubnetNotebookFrame subNotebook;
    ClassNotebookFrame cNotebook;
    ClientNotebookFrame clNotebook;
    VendorNotebookFrame vNotebook;
    CommentNotebookFrame comNotebook;
    SubnetGroupNotebookFrame sgNotebook;
    ExcludedClientNotebookFrame exclNotebook;
    Applet myApplet;
    AppletContext myAppletContext;
    HelpFrame helpFrame;
    String helpInstructions;
    /**
     * Connection to the server shared through getConnectionToServer; it is a socket handler in the
     * frame version and a node handler in the applet version, and exitAction clears it only for
     * the socket case.
     */
    private static NetworkHandler dataOut;
    /**
     * Separator text reported by the server connection, used to build the path of the default
     * configuration file.
     */
    public static String theFileSeparator;
    /**
     * The option picked in the right panel while its parent's notebook is open; closeNotebook
     * reselects it.
     */
    Option currentOption;
    /**
     * True while a notebook was opened from the right panel, which makes the notebook start on its
     * options or lease tab instead of calling open.
     */
    boolean rightOptionNodeChosen;

    /**
     * Set to the most recently constructed instance at the end of every constructor.
     */
    public static DHCPServerGUI SERVERGUI;

    /**
     * Frame constructor: a null host name leads initFrame to show the unknown-address label and
     * later makes passwordValidationSucceeded use a local file.
     */
    DHCPServerGUI(String serverHostName) {

        clipBoard = new InfoFrame(TEXT_TITLE_CLIPBOARD);
        cutCase = false;
        somethingChanged = false;
        notebookOpen = false;
        firstTime = true;
        thruInit = false;
        openDlgDone = false;
        rightOptionNodeChosen = false;

        this.serverHostName = new String[1];
        this.serverHostName[0] = serverHostName;
        setBackground(Color.lightGray);

        initFrame(serverHostName);

        SERVERGUI = this;
    }

    /**
     * Applet constructor that takes the server host from the applet code base; initFrame(null)
     * then lets deriveAppletData resolve that host again and rebuild both host and address arrays.
     */
    public DHCPServerGUI(AppletContext appletContext, Applet applet) {

        clipBoard = new InfoFrame(TEXT_TITLE_CLIPBOARD);
        cutCase = false;
        somethingChanged = false;
        notebookOpen = false;
        firstTime = true;
        thruInit = false;
        openDlgDone = false;
        rightOptionNodeChosen = false;

        myApplet = applet;
        myAppletContext = appletContext;
        // Replaces the shared locale before any later lookups that go through getDHCPLocale.
        thisLocale = new TcpipLocale(
                myApplet.getParameter("TCPJAVALOCALE"));

        myApplet.showStatus(TEXT_MESSAGE_APPLET_STARTED);

        URL myCodeBase = applet.getCodeBase();
        serverHostName = new String[1];
        serverHostName[0] = myCodeBase.getHost();

        initFrame(null);

        SERVERGUI = this;
    }

    /**
     * Applet constructor with an explicit server name; because initFrame receives a non-null name,
     * deriveAppletData leaves serverIPaddress null and the header label stays blank.
     */
    public DHCPServerGUI(AppletContext appletContext, Applet applet,
            String serverName) {
        clipBoard = new InfoFrame(TEXT_TITLE_CLIPBOARD);
        cutCase = false;
        somethingChanged = false;
        notebookOpen = false;
        firstTime = true;
        thruInit = false;
        openDlgDone = false;
        rightOptionNodeChosen = false;

        myApplet = applet;
        myAppletContext = appletContext;
        thisLocale = new TcpipLocale(
                myApplet.getParameter("TCPJAVALOCALE"));

        myApplet.showStatus(TEXT_MESSAGE_APPLET_STARTED);

        applet.getCodeBase();
        serverHostName = new String[1];

        serverHostName[0] = serverName;
        initFrame(serverHostName[0]);

        SERVERGUI = this;
    }

    public static TcpipLocale getDHCPLocale() {
        return thisLocale;
    }

    /**
     * Opens the server connection; the frame version must pass the password prompt before
     * passwordValidationSucceeded builds the rest, the applet version continues directly.
     */
    public void init() {
        // in a frame the server is reached over a socket and asks for a password
        if (this instanceof DHCPServerGUIForFrame) {
            dataOut = new DHCPSocketNetworkHandler(
                    myApplet, DHCPAdministratorServer.PORT_NUMBER, serverHostName[0]);
            // If no socket could be created the user is told and the program stops through
            // handleExit before any view exists.
            if (dataOut == null ||
                    (((DHCPSocketNetworkHandler)
                      dataOut).
                     socketCreated() == false)) {
                new MsgFrame(getFrame(),
                        getResourceString("ERROR_CONTACTING_SERVER"),
                        true);
                handleExit();
                return;
            } else {
                ((DHCPSocketNetworkHandler)
                 dataOut).setSocketTimeout(30000);
                // The prompt reports its outcome through the PasswordUser callbacks
                // passwordValidationSucceeded, passwordValidationFailed or
                // passwordValidationCancelled.
                new PromptForPassword(this,
                        getResourceString("TEXT_PROMPT_FOR_PASSWORD"),
                        DHCPServerGUI.TEXT_DHCP_GUI_TITLE,
                        getResourceString("TEXT_BUTTON_OK"),
                        getResourceString("TEXT_BUTTON_CANCEL"),
                        ((DHCPSocketNetworkHandler)dataOut).getSocket());
            }
        } else {

            // The applet version has no password step, so the rest of the start-up follows
            // immediately.
            dataOut = new DHCPNcodNetworkHandler(serverHostName[0],
                    myApplet);
            passwordValidationSucceeded();
        }
    }

    /**
     * Second half of start-up: completeInitFrame must run first because it creates the
     * configuration and the views that later steps use.
     */
    public void passwordValidationSucceeded() {
        if (dataOut != null &&
            dataOut instanceof DHCPSocketNetworkHandler) {
        ((DHCPSocketNetworkHandler)
                 dataOut).setSocketTimeout(0);
        }
        theFileSeparator  = dataOut.getFileSeparator();

        completeInitFrame();

        // Three start-up cases: frame with a server reads remote files, applet with a server gets
        // its file object from the node, and no server at all works on local files.
        if (serverHostName[0] != null) {
            if (this instanceof DHCPServerGUIForFrame) {
                dFile = new DHCPRemoteFile(dataOut);
                OptionSkeletonManager.initialize(dataOut,
                        dataOut.getDefaultDirectory(),
                        true);

                PXEOptionSkeletonManager.initialize(dataOut,
                        dataOut.getDefaultDirectory(),
                        true,
                        DHCPServerGUI.TEXT_DHCP_SERVER);
            } else {
                // The node hands back the file object, which is also cast to DHCPParameterSet to
                // learn which option and PXE option files to load.
                dFile = (DHCPFile)
                        BaseDetails.getNode(myApplet).
                        performOperation(103, (Object)null);
                OptionSkeletonManager.initialize(dataOut,
                        dataOut.getDefaultDirectory(),
                        ((DHCPParameterSet)dFile).
                        getOptionFile());
                PXEOptionSkeletonManager.initialize(dataOut,
                        dataOut.getDefaultDirectory(),
                        ((DHCPParameterSet)dFile).
                        getPXEOptionFile());
            }
        } else {
            // Without a server host, configuration files are handled locally and the skeleton
            // managers are initialized with false instead of a file name.
            dFile = new DHCPLocalFile();
            OptionSkeletonManager.initialize(dataOut,
                    dataOut.getDefaultDirectory(), false);
            PXEOptionSkeletonManager.initialize(dataOut,
                    dataOut.getDefaultDirectory(),
                    false,
                    DHCPServerGUI.TEXT_DHCP_SERVER);
        }

        // The file manager gets this panel as its IOUser, so status is reported back through
        // updateIOStatus.
        dFileMgr =  new DHCPConfigFileManager(getFrame(),
                dFile,
                this,
                dataOut.getDefaultDirectory());
        dFileMgr.initialize();

        initializeViews();

        updateMenu();
        // Reads the default file, built as default directory + separator + "dhcpsd.cfg", before
        // thruInit is set, so a missing file only shows in the banner.
        openConfiguration(dFileMgr.getDefaultDirectory() +
                theFileSeparator +
                "dhcpsd.cfg");
        thruInit = true;
        setVisible(true);
        // The connection reports the literal "NO_ETC_VALUE" as its default directory when it has
        // none, which is shown to the user as an error.
        if (dataOut.getDefaultDirectory().equals("NO_ETC_VALUE")) {
            new MsgFrame(getFrame(),
                    getResourceString("ERROR_NO_ETC_VALUE"));
        }
    }

    /**
     * A wrong password restarts init, which builds a new connection and prompts again.
     */
    public void passwordValidationFailed() {
        new MsgFrame(getFrame(),
                getResourceString("TEXT_INVALID_PASSWORD"));
        init();
    }

    public void passwordValidationCancelled() {
        handleExit();
    }

    public static NetworkHandler getConnectionToServer() {
        return dataOut;
    }

    /**
     * Builds every view on the current configuration; only the hierarchical and subnet group views
     * are loaded here, the rest are filled by initializeViews.
     */
    private void createViews() {
        findSpec = new FindSpecFrame(this);

        hView = new HierarchicalView(configuration, this);
        hView.loadView(configuration);

        clView = new ClientView(configuration, this);

        cView = new ClassView(configuration, this);

        sView = new SubnetView(configuration, this);

        oView = new OptionView(configuration, this);

        sgView = new SubnetGroupView(configuration, this);
        sgView.loadView();

        srchView = new SearchView(configuration, this);

        xrefView = new CrossRefView(configuration, this);

        ofiView = new OptionsForItemView(configuration, this);

        voView = new VendorOptionView(configuration, this);

        rightViewNodeSelected = null;
    }

    /**
     * Puts the hierarchical view back on the left with the Global item selected and reinitializes
     * the other lists; it runs after every new, open, sample or read of a configuration.
     */
    public void initializeViews() {
        nodeSelected = configuration.getGlobal ();
        hView.initializeView();
        changeLeftView (hView);
        rightViewNodeSelected = null;
        setNodeSelected (configuration.getGlobal (), hView);
        latestBanner.refresh (nodeSelected);

        clView.initializeView();
        cView.initializeView();
        sView.initializeView();
        oView.initializeView();
        sgView.initializeView();

        // Every call after the first requests a garbage collection.
        if (firstTime) {
            firstTime = false;
        } else {
            System.gc ();
        }
    }

    /**
     * Shows the message in an information frame; callers return right after without doing the
     * requested action.
     */
    private void askToCloseNotebook (final String message) {
        InfoFrame msgFrame = new InfoFrame (true, TEXT_INFO_TITLE);
        msgFrame.setText(message);
        msgFrame.setVisible(true);
    }

    /**
     * Refused while a notebook is open; with unsaved changes the user is asked to save first,
     * otherwise the file manager is cleaned up and an empty configuration starts.
     */
    public void doFileNew () {
        if (notebookOpen == true) {
            askToCloseNotebook (TEXT_MESSAGE_CLOSE_NOTEBOOK);
            return;
        }
        if (somethingChanged == true) {
            saveBeforeContinuing (NEWCHOSEN,
                    TEXT_TITLE_SAVE_FOR_NEW);
        } else {
            dFileMgr.cleanup ();
            startNewConfiguration ();
        }
    }

    /**
     * Only called while somethingChanged is true; YES starts a save that later resumes whichAction
     * from updateIOStatus, NO does the action at once, and any other answer leaves everything as
     * it is.
     */
    private void saveBeforeContinuing (
            final int whichAction, final String saveTitle) {
        // somethingChanged is True
        int response = new PromptForSave (getFrame(), TEXT_DHCP_GUI_TITLE).getUserResponse();
        if (response == PromptForSave.YES) {
            if (currentFileName != null) {
                saveIfAsked (whichAction, saveTitle, currentFileName);
            } else {
                saveIfAsked (whichAction, saveTitle, null);
            }
        } else if (response == PromptForSave.NO) {
            if (whichAction == NEWCHOSEN) {
                dFileMgr.cleanup ();
                startNewConfiguration ();
            } else if (whichAction == OPENCHOSEN) {
                openConfiguration ();
            } else if (whichAction == SAMPLECHOSEN) {
                loadSample ();
            } else if (whichAction == EXITCHOSEN) {
                exitAction ();
            }
        }
    }

    /**
     * Same checks as doFileNew, but the banner is cleared first and the action is opening a file.
     */
    public void doFileOpen () {
        if (notebookOpen == true) {
            askToCloseNotebook (TEXT_MESSAGE_CLOSE_NOTEBOOK);
            return;
        }
        latestBanner.refresh ();
        if (somethingChanged == true) {
            saveBeforeContinuing (OPENCHOSEN, TEXT_TITLE_SAVE_FOR_NEW);
        } else {
            openConfiguration ();
        }
    }

    /**
     * Loads the built-in sample configuration, with the same notebook and unsaved-changes checks
     * as the other file actions.
     */
    public void doLoadSample () {
        if (notebookOpen == true) {
            askToCloseNotebook (TEXT_MESSAGE_CLOSE_NOTEBOOK);
        } else if (somethingChanged == true) {
            saveBeforeContinuing (SAMPLECHOSEN, TEXT_TITLE_SAVE_FOR_NEW);
        } else {
            loadSample ();
        }
    }

    /**
     * Always passes a null file name so the save asks for one; no action is queued afterwards.
     */
    public void doFileSaveAs () {
        if (notebookOpen == true) {
            askToCloseNotebook (TEXT_MESSAGE_CLOSE_NOTEBOOK);
        } else {
            saveIfAsked (NONECHOSEN, TEXT_TITLE_SAVE_AS, null);
        }
    }

    /**
     * Saves under the current name only if something changed; with no current name a null name is
     * passed to the file manager.
     */
    public void doFileSave () {
        if (notebookOpen == true) {
            askToCloseNotebook (TEXT_MESSAGE_CLOSE_NOTEBOOK);
        } else {
            if (somethingChanged == true) {
                saveIfAsked (NONECHOSEN, null, currentFileName);
            } else {
                latestBanner.refresh (TEXT_MESSAGE_NOTHING_TO_SAVE);
            }
        }
    }

    /**
     * Needs a selected item with a parent; the item is removed from its parent and both views are
     * redrawn.
     */
    public void doDelete () {
        deletedItem = nodeSelected;
        deletedItemParent = nodeSelected.getParent ();
        deletedItemParent.deleteChild (nodeSelected);
        somethingChanged = true;
        latestBanner.refresh (deletedItem.getName () +
                ": " + TEXT_MESSAGE_HAS_BEEN_DELETED);
        currentView.refresh (true, false);
        if (currentRightView != null) {
            currentRightView.refresh (true);
        }
    }

    /**
     * Clears any previous cut mark, puts an itemClone copy of the selection on the clipboard and
     * drops the selection so the menu reflects that nothing is selected.
     */
    public void doCopyItem () {
        boolean markCleared = false;
        cutCase = false;
        currentView.unselect ();
        if (itemToBeMoved != null) {
            markCleared = true;
            itemToBeMoved.markCutState (false);
        }
        itemToBeMoved = (ConfigItem) nodeSelected.itemClone ();
        if (markCleared == true) {
            currentView.refresh (true, false);
        }
        nodeSelected = null;
        updateMenu ();
    }

    /**
     * Same as doCopyItem but the clipboard gets clone() of the selection instead of itemClone().
     */
    public void doCopyTree () {
        boolean markCleared = false;
        cutCase = false;
        currentView.unselect ();
        if (itemToBeMoved != null) {
            markCleared = true;
            itemToBeMoved.markCutState (false);
        }
        itemToBeMoved = (ConfigItem) nodeSelected.clone ();
        if (markCleared == true) {
            currentView.refresh (true);
        }
        nodeSelected = null;
        updateMenu ();
    }

    /**
     * The selected item itself goes to the clipboard and is only marked as cut; it stays in the
     * tree until a paste removes it from its parent.
     */
    public void doCut () {
        cutCase = true;
        currentView.unselect ();
        if (itemToBeMoved != null) {
            itemToBeMoved.markCutState (false);
        }
        itemToBeMoved = nodeSelected;
        itemToBeMoved.markCutState (true);
        currentView.refresh (true, false);
        nodeSelected = null;
        updateMenu ();
    }

    /**
     * Inserts the clipboard item under the selected item's parent at the position given by the
     * selected item.
     */
    public void doPasteAfter () {
        // For a cut, the item leaves its old parent before it is committed, so it is never in the
        // tree twice.
        if (cutCase) {
            itemToBeMoved.getParent ().deleteChild(
                    itemToBeMoved);
        }
        ConfigItem theParent = nodeSelected.getParent ();
        itemToBeMoved.commitAt (theParent, nodeSelected);
        if (cutCase) {
            itemToBeMoved.markCutState (false);
            itemToBeMoved = null;
            cutCase = false;
        } else {
            // After a copy the clipboard receives a fresh clone, so each further paste inserts a
            // separate object rather than the one just committed.
            itemToBeMoved = (ConfigItem) itemToBeMoved.clone ();
        }
        somethingChanged = true;
        currentView.refresh (true, false);
    }

    /**
     * Pastes the clipboard item as a child of the selected item.
     */
    public void doPasteIn () {
        // Pasting a cut item into its own parent only removes the cut mark; the item stays where
        // it was and the clipboard is emptied.
        if (nodeSelected == itemToBeMoved.getParent ()) {
            if (cutCase) {
                itemToBeMoved.markCutState (false);
                itemToBeMoved = null;
                cutCase = false;
            }
        } else {
            if (cutCase) {
                itemToBeMoved.getParent ().deleteChild (
                        itemToBeMoved);
            }
            itemToBeMoved.commit (nodeSelected);
            if (cutCase) {
                itemToBeMoved.markCutState (false);
                itemToBeMoved = null;
                cutCase = false;
            } else {
                itemToBeMoved = (ConfigItem) itemToBeMoved.clone ();
            }
        }
        somethingChanged = true;
        currentView.refresh (true, false);
    }

    /**
     * The banner shows the help instructions around the help call and is cleared after it.
     */
    public void displayHelp(String helpString) {
        latestBanner.refresh(helpInstructions);
        helpFrame.showHelp(helpString);
        latestBanner.refresh (EMPTY_STRING);
    }

    /**
     * Only the hierarchical view supports expanding; in any other view the call does nothing.
     */
    public void expandAll() {
        if (currentView == hView) {
            hView.expandAll();
            hView.refresh();
        }
    }

    public void showAboutBox() {
        (new AboutDHCPFrame()).setVisible(true);
    }

    public void collapseAll() {
        if (currentView == hView) {
            hView.collapseAll();
            hView.refresh();
        }
    }

    /**
     * The clipboard frame shows whatever itemToBeMoved holds, which can be null after a cut item
     * was pasted.
     */
    public void viewClipboard() {
        clipBoard.setItem(itemToBeMoved);
        clipBoard.setVisible(true);
    }

    /**
     * The three file views show the whole configuration, the selected item with its scope, or the
     * selected item alone through a different FileView constructor.
     */
    public void viewEntireFile() {
        fView = new FileView(configuration);
        fView.setVisible(true);
    }

    public void viewScopedFile() {
        fView = new FileView(nodeSelected);
        fView.setVisible(true);
    }

    public void viewItemInFile() {
        fView = new FileView(nodeSelected, 1);
        fView.setVisible(true);
    }

    /**
     * Swaps the component in the left slot: the old view is removed from the panel and from the
     * layout manager, the new one added to both, and the panel is laid out again.
     */
    private void changeLeftView(View newView) {
        DHCPServerGUILayoutManager layout = (DHCPServerGUILayoutManager)
                this.getLayout();

        if (currentView != null)
            this.remove((Component)currentView);

        layout.removeMainTree ();
        this.add((Component)newView);
        layout.addMainTree ((Component)newView);
        currentView = newView;
        this.invalidate ();
        this.validate ();

    }

    /**
     * Like changeLeftView for the right slot, and it also takes the blank placeholder out and
     * marks it as not showing.
     */
    private void changeRightView(View newView) {
        DHCPServerGUILayoutManager layout = (DHCPServerGUILayoutManager)
                this.getLayout();

        if (currentRightView != null)
            this.remove((Component)currentRightView);

        if (rightBlankPanel.isShowing()) {
            this.remove(rightBlankPanel);
        }
        rightBlankPanel.setShowing(false);

        layout.removeOptionTree();
        this.add((Component)newView);
        layout.addOptionTree ((Component)newView);
        currentRightView = newView;
        this.invalidate ();
        this.validate ();
    }

    /**
     * Switches the left side to the option view; if an option was selected, the matching option
     * node becomes the selection and its cross references fill the right side.
     */
    public void viewOptions() {
        currentView.unselect();
        if (currentRightView != null)
            currentRightView.unselect();
        resetRightView();
        latestBanner.refresh();
        oView.refresh (true);
        changeLeftView (oView);
        if ((nodeSelected != null) && (nodeSelected instanceof Option)) {
            Option anOption = (Option)nodeSelected;
            ConfigItem optionNode = oView.selectOptionNumber(anOption);
            if (optionNode != null)
                nodeSelected = optionNode;
            xrefView.setCurrentItem (nodeSelected);
            xrefView.initializeView ();
            changeRightView (xrefView);
            latestBanner.refresh(nodeSelected);
        } else {
            oView.selectRoot();
            resetRightView();
            latestBanner.refresh();
        }
    }

    /**
     * Each view switch shows options on the right only when the selection fits that view;
     * viewSubnetGroups also checks for a Subnetwork.
     */
    public void viewSubnets() {
        switchView (sView, (nodeSelected instanceof Subnetwork));
    }

    public void viewClasses() {
        switchView (cView, (nodeSelected instanceof DHCPClass));
    }

    public void viewClients() {
        switchView (clView, (nodeSelected instanceof Client));
    }

    public void viewMain() {
        switchView (hView, (nodeSelected != null));
    }

    public void viewSubnetGroups() {
        switchView (sgView, (nodeSelected instanceof Subnetwork));
    }

    /**
     * When updateNeeded is false the right side is blanked and the new list selects its root,
     * which is done only after the list is installed on the left.
     */
    private void switchView (View theList, boolean updateNeeded) {
        theList.refresh();
        theList.requestFocus();
        if (updateNeeded) {
            changeRightView(ofiView);
        } else {
            resetRightView(EMPTY_STRING);
            latestBanner.refresh();
        }
        changeLeftView(theList);
        if (! updateNeeded) {
            theList.selectRoot();
        }
    }

    /**
     * Shuts down in order: file manager cleanup, both skeleton managers, socket streams for the
     * frame version, then handleExit.
     */
    private void exitAction() {
        dFileMgr.cleanup ();
        OptionSkeletonManager.terminate ();
        PXEOptionSkeletonManager.terminate();
        if (dataOut != null &&
            dataOut instanceof DHCPSocketNetworkHandler) {
            ((DHCPSocketNetworkHandler)
             dataOut).closeStreams();
            dataOut = null;
        }
        handleExit();
    }

    /**
     * Returns true, after telling the user, when a notebook is already open; otherwise takes the
     * lock and returns false, so every caller that gives up afterwards must set notebookOpen back
     * to false.
     */
    private boolean informNotebookIsUp () {
        if (notebookOpen) {
            // note: notebook should not be open at this point
            latestBanner.refresh (ERROR_MESSAGE_NOTEBOOK_ALREADY_OPEN);
            askToCloseNotebook (ERROR_MESSAGE_NOTEBOOK_ALREADY_OPEN);
            return true;
        }
        notebookOpen = true;
        return false;
    }

    /**
     * Opens the notebook for the selected item; an option or server parameters picked in the right
     * panel opens its parent's or its own notebook on the matching tab.
     */
    public void modifySelectedItem() {
        ConfigItem effectiveParent = null;
        ConfigItem effectiveNode = null;
        NotebookFrame nBook = null;

        if (informNotebookIsUp ()) {
            return;
        }
        // Items marked as cut cannot be edited; the lock taken just above is released before
        // returning.
        if (nodeSelected.getCutState ()) {
            // note -- item is marked cut
            // use paste command to un-mark it
            notebookOpen = false;
            return;
        }
        currentOption = null;
        rightOptionNodeChosen = false;
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        // Example: an option picked in the right list of a subnet sets currentOption to the
        // option, nodeSelected to the subnet, and later opens the subnet notebook on that option.
        if (nodeSelected instanceof Option) {
            if (currentRightView instanceof OptionsForItemView) {
                currentOption = (Option) nodeSelected;
                nodeSelected = nodeSelected.getParent ();
                rightOptionNodeChosen = true;
            } else {
                latestBanner.refresh (ERROR_MESSAGE_NO_NOTEBOOK_FOR_OPTION);
                notebookOpen = false;
                return;
            }
        } else if (nodeSelected instanceof ServerParameters) {
            // Server parameters can only be edited from the right panel; picked elsewhere, the
            // lock is released and nothing opens.
            if (currentRightView instanceof OptionsForItemView) {
                // note: no options panel in this notebook
                if (spNotebook == null) {
                    // The server parameters notebook is built with a different constructor
                    // argument depending on DDNSINSTALLED.
                    if (DHCPNcodServerGUIApplet.DDNSINSTALLED) {
                        spNotebook = new ServerParametersNotebookFrame (7);
                    } else {
                        spNotebook = new ServerParametersNotebookFrame (5);
                    }
                }
                nBook = spNotebook;
                rightOptionNodeChosen = true;
            } else {
                // note:  since there is no options panel in this notebook,
                // only allow lease tab to open in this case
                notebookOpen = false;
                latestBanner.refresh(EMPTY_STRING);
                return;
            }
        }

        // A left-panel edit uses the item's parent as the context, while a right-panel edit uses
        // the item itself, which here is already the option's parent.
        if (rightOptionNodeChosen == false) {
            effectiveParent = nodeSelected.getParent ();
        } else {
            effectiveParent = nodeSelected;
        }
        effectiveNode = nodeSelected;

        // Editing the configuration root opens the server parameters notebook on its
        // ServerParameters item.
        if (nodeSelected instanceof Configuration) {
            if (spNotebook == null) {
                if (DHCPNcodServerGUIApplet.DDNSINSTALLED) {
                    spNotebook = new ServerParametersNotebookFrame (7);
                } else {
                    spNotebook = new ServerParametersNotebookFrame (5);
                }
            }
            nBook = spNotebook;
            effectiveNode =
                    ((Configuration)nodeSelected).
                    getServerParameters ();
            // check if vendor PXEClient exists -- create if not
            Vendor PXEVendor = new Vendor ();
            // This first Vendor only serves as a probe for getADuplicateVendor; when Global has no
            // duplicate, a new encapsulated-format PXEClient vendor is committed under Global.
            PXEVendor.setName("PXEClient");
            Global global = Configuration.currentConfiguration.getGlobal ();
            if (PXEVendor.getADuplicateVendor (global) == null) {
                PXEVendor = new Vendor ();
                PXEVendor.setName("PXEClient");
                PXEVendor.setEncapsulatedFormat (true);
                PXEVendor.commit (global);
            }
        } else if (nodeSelected instanceof Global) {
            if (gNotebook == null) {
                gNotebook = new GlobalNotebookFrame ();
            }
            nBook = gNotebook;
        } else if (nodeSelected instanceof Subnetwork) {
            if (subNotebook == null) {
                subNotebook = new SubnetNotebookFrame ();
            }
            nBook = subNotebook;
        } else if (nodeSelected instanceof DHCPClass) {
            if (cNotebook == null) {
                cNotebook = new ClassNotebookFrame ();
            }
            nBook = cNotebook;
        } else if (nodeSelected instanceof Client) {
            if (clNotebook == null) {
                clNotebook = new ClientNotebookFrame ();
            }
            nBook = clNotebook;
        } else if (nodeSelected instanceof Vendor) {
            if (vNotebook == null) {
                vNotebook = new VendorNotebookFrame ();
            }
            nBook = vNotebook;
        } else if (nodeSelected instanceof VendorOption) {
            if (vNotebook == null) {
                vNotebook = new VendorNotebookFrame ();
            }
            nBook = vNotebook;
            effectiveNode = nodeSelected.getParent ();
            effectiveParent = effectiveNode.getParent ();
        } else if (nodeSelected instanceof Comment) {
            if (comNotebook == null) {
                comNotebook = new CommentNotebookFrame ();
            }
            nBook = comNotebook;
        } else if (nodeSelected instanceof ExcludedClient) {
            if (exclNotebook == null) {
                exclNotebook = new ExcludedClientNotebookFrame ();
            }
            nBook = exclNotebook;
        } else if (nodeSelected instanceof SubnetGroup) {
            if (sgNotebook == null) {
                sgNotebook = new SubnetGroupNotebookFrame ();
            }
            nBook = sgNotebook;
        }

        // rightOptionNodeChosen == true, indicates selection was in right-hand panel
        // therefore, the notebook is initialized with the option's parent
        // but the options tab is forced to be selected

        nBook.initializeNotebook (
                effectiveParent, effectiveNode, configuration,
                configuration.getGlobal (), this, false);
        // A notebook opened from the right panel skips open and instead has a tab selected below.
        nBook.setVisible(true);
        if (! rightOptionNodeChosen) {
            nBook.open ();
        }
        if (rightOptionNodeChosen) {
            // this is true if the notebook was selected from the right panel
            // make the options panel active
            if (nBook instanceof NotebookFrameWithOptionsPanel) {
                // An option with tag "51" in a client, class or subnet notebook selects tab 1;
                // other options select the options tab for currentOption, and the server
                // parameters notebook selects its lease tab.
                if ((( CommonOption)currentOption).getTag().compareTo("51") == 0 &&
                		(nBook instanceof ClientNotebookFrame ||
                        nBook instanceof ClassNotebookFrame ||
                        nBook instanceof SubnetNotebookFrame)) {
                    (( NotebookFrameWithOptionsPanel)nBook).selectTab(1);
                } else {
                    (( NotebookFrameWithOptionsPanel)nBook).
                        selectOptionsTab(currentOption);
                }
            } else if (nBook instanceof ServerParametersNotebookFrame) {
                (( ServerParametersNotebookFrame)nBook).selectLeaseTab();
            }
        }
    }

    /**
     * Every add method follows the same pattern: take the notebook lock, use the selection or
     * Global when nothing is selected as parent, and open the lazily built notebook on a fresh
     * item with the last argument true.
     */
    public void addSubnet () {
        ConfigItem effectiveParent = null;
        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal ();
        } else {
            effectiveParent = nodeSelected;
        }

        if (subNotebook == null) {
            subNotebook = new SubnetNotebookFrame ();
        }
        subNotebook.initializeNotebook (
                effectiveParent, new Subnetwork (),
                configuration, configuration.getGlobal (), this, true);
        subNotebook.setVisible(true);
        subNotebook.open ();
    }

    /**
     * Same pattern as addSubnet, for a new DHCPClass.
     */
    public void addClass () {
        ConfigItem effectiveParent = null;

        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal();
        } else {
            effectiveParent = nodeSelected;
        }

        if (cNotebook == null) {
            cNotebook = new ClassNotebookFrame ();
        }
        cNotebook.initializeNotebook (
                effectiveParent, new DHCPClass (),
                configuration, configuration.getGlobal(), this, true);
        cNotebook.setVisible(true);
        cNotebook.open ();

    }

    /**
     * Same pattern as addSubnet, for a new Client.
     */
    public void addClient () {
        ConfigItem effectiveParent = null;
        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal();
        } else {
            effectiveParent = nodeSelected;
        }

        if (clNotebook == null) {
            clNotebook = new ClientNotebookFrame ();
        }
        clNotebook.initializeNotebook (
                effectiveParent, new Client (),
                configuration, configuration.getGlobal(), this, true);
        clNotebook.setVisible(true);
        clNotebook.open ();

    }

    /**
     * Same pattern as addSubnet, for a new Vendor.
     */
    public void addVendor () {
        ConfigItem effectiveParent = null;
        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal();
        } else {
            effectiveParent = nodeSelected;
        }

        if (vNotebook == null) {
            vNotebook = new VendorNotebookFrame ();
        }
        vNotebook.initializeNotebook (
                effectiveParent, new Vendor (),
                configuration, configuration.getGlobal(), this, true);
        vNotebook.setVisible(true);
        vNotebook.open ();

    }

    /**
     * Same pattern as addSubnet, for a new Comment.
     */
    public void addComment () {
        ConfigItem effectiveParent = null;
        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal();
        } else {
            effectiveParent = nodeSelected;
        }

        if (comNotebook == null) {
            comNotebook = new CommentNotebookFrame ();
        }
        comNotebook.initializeNotebook (
                effectiveParent, new Comment (),
                configuration, configuration.getGlobal(), this, true);
        comNotebook.setVisible(true);
        comNotebook.open ();

    }

    /**
     * Same pattern as addSubnet, for a new SubnetGroup.
     */
    public void addSubnetGroup () {
        ConfigItem effectiveParent = null;
        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal();
        } else {
            effectiveParent = nodeSelected;
        }

        if (sgNotebook == null) {
            sgNotebook = new SubnetGroupNotebookFrame ();
        }
        sgNotebook.initializeNotebook (
                effectiveParent, new SubnetGroup (),
                configuration, configuration.getGlobal(), this, true);
        sgNotebook.setVisible(true);
        sgNotebook.open ();
    }

    /**
     * Same pattern as addSubnet, for a new ExcludedClient.
     */
    public void addExcludedClient () {
        ConfigItem effectiveParent = null;
        if (informNotebookIsUp ()) {
            return;
        }
        latestBanner.refresh (TEXT_MESSAGE_LOADING_NOTEBOOK_);

        if (nodeSelected == null) {
            effectiveParent = configuration.getGlobal();
        } else {
            effectiveParent = nodeSelected;
        }

        if (exclNotebook == null) {
            exclNotebook = new ExcludedClientNotebookFrame ();
        }
        exclNotebook.initializeNotebook (
                effectiveParent, new ExcludedClient (),
                configuration, configuration.getGlobal(), this, true);
        exclNotebook.setVisible(true);
        exclNotebook.open ();
    }

    /**
     * Called when a notebook finishes; with updateNeeded the data counts as changed, the selection
     * is refreshed and validators run, and in every case the notebook is hidden and the lock
     * released.
     */
    public void closeNotebook (Frame notebook, boolean updateNeeded) {
        // A right-panel edit gives the selection back to the option that was picked, not to its
        // parent.
        if (rightOptionNodeChosen) {
            if (currentOption != null) {
                nodeSelected = currentOption;
                rightViewNodeSelected = null;
            }
        }

        if (updateNeeded == true) {
            somethingChanged = true;
            setNodeSelected (nodeSelected, hView);
            currentView.refresh (true);
            // cautious about validation whenever data is entered
            if (notebook instanceof SubnetNotebookFrame) {
                // Subnet validation runs after every subnet notebook update; subnet group
                // validation runs after both subnet and subnet group notebooks.
                subValidate.validateSubnets (configuration.getGlobal (),
                    getFrame());
                subValidate.validateSubnetsNSList (configuration.getGlobal (),
                getFrame(), 2);
            }
            if (notebook instanceof SubnetNotebookFrame ||
                notebook instanceof SubnetGroupNotebookFrame) {
                SubnetGroupValidator subGValidate =
                        new SubnetGroupValidator ();
                subGValidate.validateSubnetGroups (configuration.getGlobal (),
                    getFrame());
            }
        }
        notebook.setVisible(false);
        notebookOpen = false;
        latestBanner.refresh (nodeSelected);
        if (rightOptionNodeChosen) {
            currentRightView.refresh (true);
        }
        rightOptionNodeChosen = false;
    }

    /**
     * Variant for notebooks that return a replacement item: it replaces the current selection in
     * the tree, selects the new item, then closes through the other overload.
     */
    public void closeNotebook (Frame notebook, ConfigItem modifiedItem) {
        if (rightOptionNodeChosen) {
            if (currentOption != null) {
                nodeSelected = currentOption;
                rightViewNodeSelected = null;
            }
        }
        // A null replacement is rejected with ShouldNotOccurException.
        if (modifiedItem == null) {
            throw new ShouldNotOccurException(
                    "DHCPTop closeNotebook() called with null ConfigItem");
        }
        nodeSelected.replaceItem (modifiedItem);
        currentView.refresh (true);
        setNodeSelected (modifiedItem, hView);
        closeNotebook (notebook, false);
        if (rightOptionNodeChosen) {
            currentRightView.refresh (true);
        }
        rightOptionNodeChosen = false;
    }

    /**
     * Loads a configuration by file name through the node, reloading option skeletons from that
     * file's option file before filling the configuration and views.
     */
    public void appletcationFileOpen(String fileName) {
        dFile = (DHCPFile)
                BaseDetails.getNode(myApplet).
                performOperation(
                        402,
                        fileName);
        OptionSkeletonManager.initialize(dataOut,
                dataOut.getDefaultDirectory(),
                ((DHCPParameterSet)dFile).
                getOptionFile());
        configuration.initializeItem(dFile);
        MainTextPanel.setText(fileName);
        initializeViews();
    }

    /**
     * Discards the current data in favor of an empty configuration and marks it unchanged.
     */
    private void startNewConfiguration () {  // new
        somethingChanged = false;
        latestBanner.refresh (TEXT_MESSAGE_STARTING_NEW);
        configuration.initializeItem ();
        MainTextPanel.setText(TEXT_LABEL_LEFT_PANEL +
                TEXT_LABEL_NEW_CONFIGURATION);
        initializeViews ();
    }

    /**
     * Empties the left slot and its header text; the next changeLeftView or initializeViews fills
     * them again.
     */
    private void resetLeftView() {
        DHCPServerGUILayoutManager layout = (DHCPServerGUILayoutManager)
                this.getLayout();

        if (currentView != null)
            this.remove((Component)currentView);

        layout.removeMainTree ();
        MainTextPanel.setText(EMPTY_STRING);
        currentView = null;
        this.invalidate ();
        this.validate ();
    }

    /**
     * Puts the blank placeholder into the right slot, removing whichever view or placeholder was
     * there, and sets currentRightView to null.
     */
    private void resetRightView() {
        DHCPServerGUILayoutManager layout = (DHCPServerGUILayoutManager)
                this.getLayout();

        if (currentRightView != null) {
            this.remove((Component)currentRightView);
        }
        if (rightBlankPanel.isShowing()) {
            this.remove(rightBlankPanel);
        }
        layout.removeOptionTree();
        this.add(rightBlankPanel);
        layout.addOptionTree (rightBlankPanel);
        rightBlankPanel.setShowing(true);
        currentRightView = null;
        this.invalidate ();
        this.validate ();
    }

    /**
     * The title argument is not used; this just blanks the right side.
     */
    private void resetRightView(String newTitle) {
        resetRightView();
    }

    /**
     * The sample has no file name, so a later save has no current name to reuse.
     */
    private void loadSample() {
        somethingChanged = false;
        resetLeftView();
        resetRightView();
        latestBanner.refresh (TEXT_MESSAGE_LOADING_SAMPLE);
        dFileMgr.readSample (configuration);
        currentFileName = null;
        MainTextPanel.setText(TEXT_LABEL_LEFT_PANEL + TEXT_LABEL_SAMPLE);
        initializeViews();
    }

    private void openConfiguration () {
        openConfiguration (null);
    }

    /**
     * Clears both panels, then lets the file manager show the open dialog and read into the shared
     * configuration; a null name afterwards means nothing was read and the hierarchical view
     * returns with Global selected.
     */
    private void openConfiguration (String startingDir) {
        somethingChanged = false;
        resetLeftView();
        resetRightView();
        currentFileName = null;
        openDlgDone = false;
        dFileMgr.readConfig (configuration, TEXT_TITLE_OPEN_FILE, startingDir);
        // this will bring up the open dialog and read the file from the file manager
        currentFileName = dFileMgr.getFileName ();
        if (currentFileName != null) {
            // The frame version prefixes the file name with the left panel label; the applet
            // version shows the name alone.
            if (this instanceof DHCPServerGUIForFrame) {
                MainTextPanel.setText(TEXT_LABEL_LEFT_PANEL +
                        currentFileName);
            } else {
                MainTextPanel.setText(currentFileName);
            }
            // Views are rebuilt before validation so the loaded items are shown while validation
            // messages appear.
            initializeViews();
            // cautious about validation whenever data read in
            subValidate.validateSubnets (configuration.getGlobal (),
                getFrame());
            subValidate.validateSubnetsNSList (configuration.getGlobal (),
            getFrame(), 1);
            // a file read with errors counts as changed, so it is offered for saving
            somethingChanged = dFileMgr.thereWereErrorsInFile ();
        } else {
            changeLeftView (hView);
            setNodeSelected (configuration.getGlobal (), hView);
        }
    }

    /**
     * Receives status from the file manager and updates the banner, file name and views to match;
     * save statuses also resume the action recorded in ioActionChosen.
     */
    public void updateIOStatus (String fileName, String message, int status) {
        // A completed read clears the selection and rebuilds every view on the newly read
        // configuration.
        if (status == READ_COMPLETE) {
            latestBanner.refresh (message);
            currentFileName = fileName;
            MainTextPanel.setText(TEXT_LABEL_LEFT_PANEL + fileName);
            nodeSelected = null;
            initializeViews ();
        } else if ((status == READ_DELETE) ||
            (status == SAVE_STARTED) ||
            (status == RETURN_TO_CONFIG) ||
            (status == NONE)) {
            latestBanner.refresh (message);
        } else if (status == READ_CANCELLED) {
            rightViewNodeSelected = null;
            changeLeftView (hView);
            latestBanner.refresh (message);
            setNodeSelected (configuration.getGlobal (), hView);
        } else if (status == READ_QUIT) {
            rightViewNodeSelected = null;
            changeLeftView (hView);
            latestBanner.refresh (message);
            dFileMgr.cleanup ();
            startNewConfiguration ();
            setNodeSelected (configuration.getGlobal (), hView);
        } else if (status == FILE_NOT_FOUND) {
            rightViewNodeSelected = null;
            changeLeftView (hView);
            latestBanner.refresh (message);
            // Before start-up completes a missing file only shows in the banner; afterwards it
            // also opens a message frame.
            if (thruInit == true) {
                InfoFrame msgFrame = new InfoFrame (true, TEXT_INFO_TITLE);
                msgFrame.setText(message);
                msgFrame.setVisible(true);
            }
            setNodeSelected (configuration.getGlobal (), hView);
        } else if (status == EXIT_APPLICATION) {
            exitAction ();
        } else if ((status == SAVE_COMPLETE) ||
            (status == SAVE_CANCELLED)) {
            if (ioActionChosen == NEWCHOSEN)  {
                ioActionChosen = NONECHOSEN;
                startNewConfiguration ();
            } else if (ioActionChosen == OPENCHOSEN) {
                ioActionChosen = NONECHOSEN;
                latestBanner.refresh (message);
                openConfiguration ();
            } else if (ioActionChosen == SAMPLECHOSEN) {
                ioActionChosen = NONECHOSEN;
                latestBanner.refresh (message);
                loadSample ();
            } else if (ioActionChosen == EXITCHOSEN) {
                ioActionChosen = NONECHOSEN;
                // Exit after a save forwards the saved file through continueSaving before shutting
                // down.
                continueSaving ();
                somethingChanged = false;
                exitAction ();
            } else if (ioActionChosen == NONECHOSEN) {
                latestBanner.refresh (message);
                currentFileName = fileName;
                // Without a queued action, only a completed save under a known name clears the
                // dirty flag and forwards the file.
                if ((currentFileName != null) &&
                    (status == SAVE_COMPLETE)) {
                    somethingChanged = false;
                    MainTextPanel.setText(TEXT_LABEL_LEFT_PANEL +
                            currentFileName);

                    continueSaving ();
                }
            }
        } else if (status == ABORT_CONFIGURATION) {
            latestBanner.refresh (message);
            startNewConfiguration ();
        }
    }

    /**
     * The find dialog is hidden in every case; a null search string leaves the views as they were.
     */
    public void displaySearchResults(String searchString, String searchTitle, boolean leaf) {
        findSpec.setVisible(false);
        if (searchString == null) {
            return;
        }
        srchView.initializeView(searchString, searchTitle, leaf);
        changeLeftView(srchView);
        resetRightView();
        latestBanner.refresh();
    }

    /**
     * Records a selection coming from any view and decides what the right panel shows; the menu
     * and banner are refreshed at the end except on the early return.
     */
    public void setNodeSelected (ConfigItem item, View owner) {
        // Re-selecting the item whose options are on the right only moves the pointer; a null item
        // also takes this path while no right-view item is recorded.
        if (rightViewNodeSelected == item) {
        // case where selection is made from right view
        // left view must not lose selection
        // nodeSelected is just a pointer and user should be working with
        // current selection
            nodeSelected = item;
            if (currentRightView != null) {
                currentRightView.refresh (true);
            } else {
                latestBanner.refresh (nodeSelected);
            }
            return;
        }

        // In the option view an option shows its cross references and leaves nodeSelected
        // unchanged, while any other item replaces the selection.
        if (currentView instanceof OptionView) {
            if (item instanceof Option) {
                // do not lose nodeSelected
                // user could want to see selected option again
                xrefView.setCurrentItem (item);
                xrefView.initializeView ();
                changeRightView (xrefView);
            } else {
                // need to lose nodeSelected
                nodeSelected = item;
            }
        } else if ((item instanceof Option) ||
                 (item instanceof VendorOption) ||
                 (item instanceof ServerParameters)) {
             // In the search list the left view is neither unselected nor refreshed; elsewhere it
             // is, and the right-view owner is kept only when the pick came from the
             // options-for-item view.
             if (currentView != srchView) {
                 // refresh current
                 currentView.unselect ();
                 nodeSelected = item;
                 currentView.refresh (true);
                 if (owner instanceof OptionsForItemView == false) {
                     rightViewNodeSelected = null;
                 }
            } else {
            // no node set to null, don't want to get confused in search list
                nodeSelected = item;
            }
        } else if (item instanceof Comment ||
                 item instanceof Configuration ||
                 item instanceof SubnetGroup ||
                 item instanceof ExcludedClient) {
             // case where items not on right menu
             rightViewNodeSelected = null;
             // These kinds have no options list; the root selected in the hierarchical view is the
             // one exception and gets its options on the right.
             nodeSelected = item;
             if (item != configuration) {
                 resetRightView(nodeSelected.getName());
             } else if (owner != hView) {
                 // need to refresh current when in left menu
                 currentView.unselect ();
             } else {
                 // this happens when root nodeSelected and
                 // change to ofiView
                 ofiView.setCurrentItem(item);
                 ofiView.initializeView();
                 changeRightView (ofiView);
             }
        } else if (! (item instanceof Vendor)) {
            // Any other item except a Vendor lists its options on the right and is remembered as
            // the right-view owner.
            ofiView.setCurrentItem(item);
            ofiView.initializeView();
            changeRightView(ofiView);
            if (currentRightView != null)
                currentRightView.unselect();
            nodeSelected = item;
            rightViewNodeSelected = item;  // rightClick selection
        } else {
            // A Vendor lists its vendor options on the right instead.
            voView.setCurrentItem(item);
            voView.initializeView();
            changeRightView(voView);
            if (currentRightView != null)
                currentRightView.unselect();
            nodeSelected = item;
            rightViewNodeSelected = item;  // rightClick selection
        }
        updateMenu();
        latestBanner.refresh (item);
    }

    // this method is abstract because there are apps and applets and therefore different menus
    // the updateMenu should take care of this distinction, when called
    public abstract void updateMenu();

    /**
     * Selects the item if needed and opens its notebook, unless it is marked as cut.
     */
    public void doubleClickOn(ConfigItem item, View owner) {
        if (nodeSelected != item)
            setNodeSelected(item, owner);
        if (item.getCutState () == true) {
            // note:  cut state
            return;
        }
        modifySelectedItem();
    }

    /**
     * The next action is stored before the save starts, because the save outcome comes back later
     * through updateIOStatus.
     */
    private void saveIfAsked (int nextAction, String titleForSave, String fileName) {
        ioActionChosen = nextAction;
        dFileMgr.saveConfig (configuration, fileName, titleForSave);
    }

    /**
     * Terminates both skeleton managers, generates keys through the connection, then passes either
     * the file name or the file object to the node depending on APPLETCATIONFLAG.
     */
    public void continueSaving () {
        // only the applet version hands the saved file to the node
        if (this instanceof DHCPServerGUIForFrame == false) {
            Node saveNode = BaseDetails.getNode(myApplet);
            OptionSkeletonManager.terminate ();
            PXEOptionSkeletonManager.terminate();
            dFileMgr.doKeyGeneration(dataOut);
            if (DHCPNcodServerGUIApplet.APPLETCATIONFLAG) {
                saveNode.
                        performOperation(
                                401,
                                currentFileName);
            } else {
                saveNode.
                        performOperation( 104, dFile);
            }
        }
    }

    public ConfigItem getNodeSelected() {
        return nodeSelected;
    }

    /**
     * Called with the new observable item in arg; a null arg is ignored, and every item gets this
     * panel as an observer plus the views that list its kind.
     */
    public void update(Observable o, Object arg) {
        if (arg == null)  {
            return;
        }
        Observable theItem = (Observable)arg;
        theItem.addObserver(this);
        // A plain option is also observed by the option view, or by the subnet group view when it
        // is a SubnetGroup; any other item, vendor options included, is observed by the
        // hierarchical, subnet, subnet group, class and client views.
        if (theItem instanceof Option &&
            (! (theItem instanceof VendorOption))) {
            if (theItem instanceof SubnetGroup) {
                theItem.addObserver(sgView);
                return;
            }
            if((theItem instanceof Option) ||
               (theItem instanceof VendorOption)) {
                theItem.addObserver(oView);
            }
            return;
        } else {
            theItem.addObserver(hView);
            theItem.addObserver(sView);
            theItem.addObserver(sgView);
            theItem.addObserver(cView);
            theItem.addObserver(clView);
        }
    }

    /**
     * With no server name, resolves the code base host to all its addresses and fills
     * serverHostName and serverIPaddress in parallel from each address; with a name, nothing
     * changes.
     */
    private void deriveAppletData (String serverName) {
        // we discover the name of the app server machine
        // from the code base URLs
        if (serverName == null) {
            URL myCodeBase = myApplet.getCodeBase();
            try {
                InetAddress[] addressList =
                        InetAddress.getAllByName(
                                myCodeBase.getHost());
                String hostAddress;
                StringTokenizer st;
                serverHostName = new String[addressList.length];
                serverIPaddress = new String[addressList.length];
                for (int i = 0; i < addressList.length; i++) {
                    serverHostName[i] = addressList[i].getHostName();
                    st =
                            new StringTokenizer(
                                    addressList[i].toString(),
                                    URL_DELIMITER);
                    // skip the host name part of "name/address"
                    st.nextToken();
                    // InetAddress text has the form "name/address", so the token after the first
                    // delimiter is the address.
                    hostAddress = st.nextToken();
                    serverIPaddress[i] = hostAddress;
                }
            }
            catch (UnknownHostException uhe) {
                // A code base host that cannot be resolved stops construction with
                // ShouldNotOccurException.
                throw new ShouldNotOccurException(
                        "DHCP TOP:  deriveAppletData()" +
                        " -- UnknownHostException");
            }
        }
        return;
    }

    /**
     * Refused while a notebook is open; with unsaved changes the exit is postponed until the save
     * prompt is answered.
     */
    public void exitApp() {
        if (notebookOpen == true) {
            askToCloseNotebook (TEXT_MESSAGE_CLOSE_NOTEBOOK);
            return;
        }

        if (somethingChanged == true) {
            saveBeforeContinuing (EXITCHOSEN, TEXT_TITLE_SAVE_AT_CLOSE);
            return;
        }
        exitAction();
    }

    /**
     * Builds the help frame, the header label and the blank right placeholder; the rest of the
     * layout waits for completeInitFrame.
     */
    private void initFrame(String hostNameString) {
        // create a help frame
        helpFrame = new HelpFrame(myApplet);
        helpInstructions = helpFrame.getInstructions();

        String idLabel;
        // Applet: the label becomes "host (address)" from the first resolved entry, or stays blank
        // when no address list was derived.
        if (myApplet != null) {
            String temp;
            idLabel = " ";

            deriveAppletData(hostNameString);
            if ((serverHostName == null) || (serverIPaddress == null)) {
                // no address known, keep the blank label
            } else {
                temp = serverHostName[0];
                temp += " (";
                temp += serverIPaddress[0];
                temp += ")";
                idLabel = temp;
            }
            MainTextPanel = new SimplePanel(TEXT_LABEL_LEFT_PANEL + idLabel);
            MainTextPanel.setFont(12);
            mainBorder = new BorderPanel(Color.black, 1);
            mainBorder.setBackground(Color.lightGray);
        } else {
            // Frame: the label shows the host name, or the unknown-address text when none was
            // given.
            if (serverHostName[0] == null) {
                MainTextPanel = new SimplePanel(TEXT_LABEL_LEFT_PANEL +
                        TEXT_LABEL_ADDRESS_UNKNOWN);
                mainBorder = new BorderPanel(Color.black, 1);
                mainBorder.setBackground(Color.lightGray);
            } else {
                MainTextPanel = new SimplePanel (
                        TEXT_LABEL_LEFT_PANEL + serverHostName[0]);
                mainBorder = new BorderPanel(Color.black, 1);
                mainBorder.setBackground(Color.lightGray);
            }
        }
        rightBlankPanel = new BlankPanel();
    }

    /**
     * Icons load before schemes because schemes are built from them, and the configuration exists
     * before createViews passes it to every view.
     */
    private void completeInitFrame() {
        vIcons = new ViewIcons(this, myApplet);
        vIcons.loadIcons();
        vSchemes = new ViewSchemes(vIcons);
        vSchemes.loadSchemes();
        configuration = new Configuration(TEXT_DHCP_SERVER);
        subValidate = new SubnetValidator ();
        latestBanner = new Banner();
        createViews();

        DHCPServerGUILayoutManager layout;

        // The applet version uses its own layout manager subclass, which also receives this panel.
        if (this instanceof DHCPServerGUIForFrame) {
            layout = new DHCPServerGUILayoutManager(latestBanner,
                    MainTextPanel, mainBorder);
        } else {
            layout = new NcodDHCPServerGUILayoutManager(this, latestBanner,
                    MainTextPanel, mainBorder);
        }
        setLayout(layout);
        add(latestBanner);
        add(MainTextPanel);
        add(mainBorder);

        // Registered before initializeItem so that any notification raised while the item is
        // initialized reaches update.
        configuration.addObserver (this);
        configuration.initializeItem ();

        this.invalidate();
        this.validate();
    }

    /**
     * The appletcation mode and the frame version end the JVM, while a plain applet is only
     * stopped.
     */
    private void handleExit() {
        if (DHCPNcodServerGUIApplet.APPLETCATIONFLAG) {
            System.exit(0);
        } else {
            if (myApplet != null) {
                myApplet.stop();
            } else {
                System.exit(0);
            }
        }
    }

    /**
     * Returns a new, never shown Frame on each call, used as the owner for dialogs and message
     * frames.
     */
    public Frame getFrame () {
        return new Frame();
    }
}
