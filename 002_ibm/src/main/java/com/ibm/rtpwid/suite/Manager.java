/*
 * Drives a sequence of product tasks with an on-screen status indicator, a rotating billboard, and
 * handling for failures and cancels. The constructor takes the properties, frame, install type and
 * silent flag from the parent suite. When not silent, it also places and shows the status
 * indicator. statusFailed and mouseReleased report outcomes only by setting shared fields
 * (m_bFinished, m_bCompleteSuccess, m_yProductResult, m_bUserCanceled). start() runs run() on its
 * own thread to cycle billboard messages until stop() hides the billboard and halts that thread.
 * checkVolume asks the suite which volume a product needs and prompts for it on a mismatch.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.MessageWindow;
import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.status.StatusIndicator;
import com.ibm.rtpwid.status.StatusListener;
import com.ibm.rtpwid.util.Billboard;
import com.ibm.rtpwid.util.JarResources;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.OSUtil;
import com.ibm.rtpwid.util.StringTools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;
import java.util.Stack;

import com.ibm.itj.InstallProperties;
import com.ibm.itj.MainFrame;
import com.ibm.itj.TEXT;
import com.ibm.itj.TwoButtonDialog;
import com.ibm.itj.YesNo;

/**
 * Serves as its own Runnable (billboard thread), status listener (task outcomes) and mouse
 * listener (the status indicator's cancel button), so all three paths share the fields below.
 */
public abstract class Manager implements Runnable,  StatusListener, MouseListener, ManagerInterface{

   static final String copyright =
                "Licensed Materials - Property of Example Vendor.  " +
                "(C) Copyright Example Vendor 2000.  " +
                "All rights reserved.  " +
                "US Government Users Restricted Rights - " +
                "Use, duplication, or disclosure restricted by GSA ADP " +
                "Schedule Contract with Example Vendor.";

/**
 * Base path of volume 1, taken from the Volume1Location property or, when that is null or empty,
 * the install root.
 */
public String m_sVolPath;
   String ls = System.getProperty("line.separator");
   String fs = System.getProperty("file.separator");
protected String m_sSuiteName;
protected String m_sPkgName;
JarResources m_resjar = new JarResources("resource.jar");
protected String m_sResPrefix;
protected InstallProperties m_installp;
protected IMSuite m_InstallSuite;// reference to parent - suite object
protected MainFrame m_backgroundFrame;
/**
 * Number of the volume assumed to be mounted; checkVolume sets it to -1 when the suite rejects the
 * path, which forces a volume lookup.
 */
protected int m_iCurrentVolume = 1;
protected Thread m_runner;
Billboard m_bb;
protected Stack m_stackTasks;
protected StatusIndicator m_statusIndicator;
/**
 * Volatile, so a value set by a listener callback on one thread is seen by code polling it on
 * another.
 */
protected volatile boolean m_bFinished = false;
protected boolean m_bCompleteSuccess = true;
/**
 * Per-product result set in statusFailed: -1 asks for a retry, 1 means move on past the failed
 * product.
 */
protected volatile byte m_yProductResult;
protected boolean m_bCallSilent = true;
protected boolean m_bRunSilent = false;
protected boolean m_bUserCanceled = false;
protected boolean m_bRetry = false;


protected MessageWindow m_windowPleaseWait;
String m_sOsName = OSUtil.getOS3LetterName();

/**
 * Install type from the suite; statusFailed treats 1 as install and every other value as
 * uninstall.
 */
int m_iInstall;

public boolean getUserCanceled()
{
return (m_bUserCanceled);
}

/** Initializes fields from the parent suite and, unless running
 * silently, shows the status indicator.
 */
public Manager(Stack tasks, String sTaskType, String[] sTasks, IMSuite parent)
{
MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "InstallManager", "",
			false);

m_InstallSuite = parent;
// Reads everything from the parent suite first, so parent must be non-null before any of the later
// setup runs.
m_bRunSilent = m_InstallSuite.getInstallSilent();
m_installp = m_InstallSuite.getInstallProperties();
m_backgroundFrame = (MainFrame) m_InstallSuite.getInstallFrame();
m_iInstall = m_InstallSuite.getInstallType();
m_stackTasks = tasks;

m_sSuiteName = m_installp.get("SuiteKey");
m_sPkgName = m_installp.get("PackageName");
String sAuto = m_installp.get("AutomateInstalls");
boolean bAutomateInstall = true;

// Any value other than "false" (case ignored) enables automation, which is what attaches the
// cancel listener further down.
bAutomateInstall = !sAuto.equalsIgnoreCase("false");

// Check to see if property for the volume base 1 exists ... if not init to
// the install root
m_sVolPath = m_installp.get("Volume1Location");
if ((m_sVolPath == null) || (m_sVolPath.equals("")))
  m_sVolPath = WIDtools.getInstallRoot();


int iStatusX;
int iStatusY;

// In silent mode no status indicator is created, so m_statusIndicator stays null.
if (!m_bRunSilent) {

    m_statusIndicator = new StatusIndicator(sTaskType, sTasks, m_bCallSilent, m_backgroundFrame);
    int iScreenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
    Locale defaultLocale = Locale.getDefault();
    String sLanguage = defaultLocale.getLanguage();

    // CJK locales on small Windows screens: place near the top of the frame
    if ((sLanguage.equals("zh") == true ||
        sLanguage.equals("ja") == true ||
        sLanguage.equals("ko") == true) && System.getProperty("os.name").indexOf("Win") != -1 &&
         iScreenHeight <= 600 )
    {
            // Centers horizontally on the frame; for example, a frame 800 wide at x=50 with a
            // 400-wide indicator gives (800-400)/2+50 = 250.
            iStatusX   = (((Component) m_backgroundFrame).getSize().width - m_statusIndicator.getSize().width) / 2 + ((Component) (m_backgroundFrame)).getLocation().x;
            // For CJK locales on Windows with a screen at most 600 high, the indicator sits 10
            // pixels below the frame's top inset instead.
            iStatusY   = ((Component) m_backgroundFrame).getLocation().y + ((Container) m_backgroundFrame).getInsets().top + 10;
    }
    else {
            iStatusX   = (((Component) m_backgroundFrame).getSize().width - m_statusIndicator.getSize().width) / 2 + ((Component) m_backgroundFrame).getLocation().x;
            // Otherwise it is placed a quarter of the free vertical space down; for example,
            // (600-200)/4 = 100 below the frame's top.
            iStatusY   = (((Component) m_backgroundFrame).getSize().height - m_statusIndicator.getSize().height) / 4 + ((Component) m_backgroundFrame).getLocation().y;
        }
    m_statusIndicator.setLocation(iStatusX, iStatusY);
    m_statusIndicator.setVisible(true);

    // Only with automation enabled does pressing the indicator's cancel button reach
    // mouseReleased.
    if (bAutomateInstall)
        m_statusIndicator.cancelButton.addMouseListener(this);

}

MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "Manager constructor",
	    "RunSilent=" + m_bRunSilent, false);

}

public void statusInProgress(StatusEvent se)
{
}

/**
 * Subclasses decide what a successful task does to the task sequence.
 */
public abstract void statusComplete(StatusEvent se);

/**
 * Decides how one failed product affects the run. A cancel (user or product abort) always ends the
 * run unsuccessfully. An uninstall failure only sets m_yProductResult to 1. An install failure
 * consults the suite's quit-on-failure setting and, when not silent, asks the user whether to
 * retry.
 */
public void statusFailed(StatusEvent se)
{
	final String METHOD_NAME = "statusFailed";	

	MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, METHOD_NAME,
		true, "INS0001E","Install Failed: se.getTaskName=" + se.getTaskName(), false);
	String sMsg;
	Product product = (Product)se.getSource();
	// A product that aborted itself is treated like a user cancel and records AbortInstall=true in
	// the properties.
	if (product.isAborted()) {
		m_bUserCanceled = true;
		m_installp.put("AbortInstall", "true");
	}
	if (m_bUserCanceled) {

           // Abort the Installation process
           m_bCompleteSuccess = false;
           m_bFinished = true;
	}
        else if (m_iInstall == 1) {   // install

           boolean bQuitOnFailure = true;
	   // Without a suite, quit-on-failure keeps its default of true.
	   if (m_InstallSuite != null) {
	  	bQuitOnFailure = m_InstallSuite.isQuitOnFailure(product.getsKey());
	   } else {
           	MessageTrace.LogData(MessageTrace.TYPE_ERR, this, METHOD_NAME,
			true, "INS0001E","Could not determine suite data.", false);
	   }

           if (!m_bRunSilent) {
              try {
                 // Stops the billboard thread first so it does not keep repainting behind the
                 // dialog.
                 if (m_bb != null)
                    stop();   // stop the etching process ... no need to continue etching
                 // User has chosen to run in interactive mode
                 String sButton1;
                 String sButton2;
                 // The second button reads Quit or Continue depending on quit-on-failure, and the
                 // message key differs to match.
                 if (bQuitOnFailure==true) {
                   sMsg = TEXT.get(m_sResPrefix +".Silent.message2");
                   sButton1 = TEXT.get("Retry");
                   sButton2 = TEXT.get("Quit");
                 }
                 else {
                   sMsg = TEXT.get(m_sResPrefix+".Silent.message");
                   sButton1 = TEXT.get("Retry");
                   sButton2 = TEXT.get("Continue");
                 }
                 // Empty labels fall back to Yes and No, so the dialog always has button text.
                 if (sButton1.equals("")) sButton1 = TEXT.get("Yes");
                 if (sButton2.equals("")) sButton2 = TEXT.get("No");
                 // Create the retry dialog
                 TwoButtonDialog diaBatchFail = new TwoButtonDialog(
                                                m_backgroundFrame, sButton1, sButton2, true);

                 diaBatchFail.setTitle(
                             TEXT.get(m_sResPrefix +".Silent.windowTitle"));
                 diaBatchFail.setMessage(StringTools.format(
                             sMsg, se.getTaskName()));
                 diaBatchFail.toFront();
                 // The answer is read only after show returns; "OK" from the first button means
                 // retry.
                 show(diaBatchFail);

                 // If the user wants to retry then specify it here
                 // ... otherwise quit or continue with the next task
                 if (diaBatchFail.getResult().equals("OK"))
                    m_yProductResult = -1;  // retry
                 else if (bQuitOnFailure==true) {
                   // Quit was chosen: the run ends and is marked unsuccessful.
                   m_bCompleteSuccess = false;
                   m_bFinished = true;
                 }
                 else {
                   // Continue was chosen: the run stays active but is marked unsuccessful, and the
                   // indicator is told the task is complete so it moves on.
                   m_yProductResult = 1;
                   m_bCompleteSuccess = false;
                   m_bFinished = false;
		   m_statusIndicator.statusComplete(se);
                 }
              }
              catch (Exception ex5) {  // catch any exception and abort installation
                 // Any exception while asking the user ends the run as a failure.
                 m_bCompleteSuccess = false;
                 m_bFinished = true;
              }

           } else if (bQuitOnFailure==true) {
              // Abort the Installation process
              m_bCompleteSuccess = false;
              m_bFinished = true;
           } else {
              m_yProductResult = 1;
              m_bCompleteSuccess = false;
              m_bFinished = false;
           }

	}
	else {
		// Leaves m_bFinished and m_bCompleteSuccess untouched.
		m_yProductResult = 1;	// failures do not stop an uninstall
	}

      MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, METHOD_NAME,
         "m_bFinished=" + m_bFinished, false);

}


        /**
         * Only mouseReleased reacts to the cancel button; the other MouseListener methods do
         * nothing.
         */
        public void mousePressed(MouseEvent e)
	{
	}


        public void mouseEntered(MouseEvent e)
	{
	}

   ////////////////////////////////////////////////////////////////////
   //
   //    Name:           mouseReleased()
   //
   //    Abstract:       Executed when the user presses the Cancel
   //                    button of the status indicator
   //
   //    Pre-condition:  m_statusIndicator exists
   //
   //    Post-condition: m_bUserCanceled is set to true if the user
   //                    confirms the cancel
   //
   ////////////////////////////////////////////////////////////////////
        public void mouseReleased(MouseEvent e)
	{
	//Close the Status Indicator
	   MessageTrace.LogData(MessageTrace.TYPE_ENTRY,this,
	                  "mouseReleased","",false);

	   // Interactive mode asks for confirmation before cancelling; silent mode ends the run at
	   // once.
	   if(!m_bRunSilent) {
	       // User has chosen to run in interactive mode
            YesNo disYesNo = new YesNo(m_backgroundFrame, true);
            disYesNo.setTitle(
                TEXT.get(m_sResPrefix + ".Cancel.windowTitle"));
            disYesNo.setMessage(StringTools.format(
                TEXT.get(m_sResPrefix + ".Cancel.message"),
                TEXT.get("ProductName")));
            show(disYesNo);

	 	// After the user closes the window, and chose "Yes",
		// kill status indicator.
            if (disYesNo.getResult().equals("YES")) {

                // Sets the cancel flag without touching m_bFinished; the next statusFailed turns
                // it into a finished, unsuccessful run.
                m_bUserCanceled = true;
                if (m_bb != null)
                   stop();   // stop the etching process ... no need to continue etching

                m_statusIndicator.setVisible(false);
                m_statusIndicator.dispose();

                // Tell the user to wait
                String sMessage = TEXT.get(m_sResPrefix +".Wait");

                m_windowPleaseWait = new MessageWindow(sMessage, m_backgroundFrame);
                // The wait window is placed at a fixed screen position rather than relative to the
                // frame.
                m_windowPleaseWait.setLocation(300,300);
                m_windowPleaseWait.setVisible(true);
            }
        }
        else {
           // In silent mode therefore immediately abort the Installation
           m_bCompleteSuccess = false;
           m_bFinished = true;
        }

	MessageTrace.LogData(MessageTrace.TYPE_EXIT,this,
	                  "mouseReleased","",false);

	}


        public void mouseExited(MouseEvent e){}

        public void mouseClicked(MouseEvent e){}

/**
 * Default hooks return false or do nothing until a subclass overrides them.
 */
public boolean startTask()
{
return false;
}


public boolean installUnInstall()
{
return false;
}

protected void processNext()
{}

/**
 * Starts the billboard thread only if none is recorded, so repeated calls do not start a second
 * one.
 */
public void start()
{
if (m_runner == null) {
   m_runner = new Thread(this);
   m_runner.start();
   }
}

/**
 * Hides and disposes the billboard before halting the thread; m_runner is cleared in every case,
 * so a later start() creates a fresh thread.
 */
public void stop()
{
if ((m_runner != null) && (m_runner.isAlive()==true)) {
   m_bb.setVisible(false);
   m_bb.dispose();
   m_runner.stop();
   }
m_runner = null;
}

/**
 * Counts the numbered billboard messages, shows the billboard near the bottom of the frame, and
 * then loops forever. Every 30 seconds it advances to the next message and image.
 */
public void run() {
 MessageTrace.LogData(MessageTrace.TYPE_ENTRY,this,"run","",false);

 int i=1;
 int x=30000; //30 seconds
 String sMsg = TEXT.get("Billboard.message" + i);
 // Probes keys until one is empty; for example, if messages 1 to 3 exist, the loop ends at i=4 and
 // iMax becomes 3.
 while (!sMsg.equals("")) {
   i += 1;
   sMsg = TEXT.get("Billboard.message" + i);
 } // Use this to determine the max number of entries in the TEXT file
 int iMax=i-1;
 i=1;
 String sWaitMsg = TEXT.get("Billboard.message" + i);
 Image image = m_resjar.getImage("imbb1.jpg");
 // m_bb is assigned here, on the billboard thread, which is why other methods test it for null
 // before use.
 m_bb = new Billboard(sWaitMsg, image, m_backgroundFrame);
  int iScreenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
  Locale defaultLocale = Locale.getDefault();
  String sLanguage = defaultLocale.getLanguage();
  if ((sLanguage.equals("zh") == true ||
       sLanguage.equals("ja") == true ||
       sLanguage.equals("ko") == true) && System.getProperty("os.name").indexOf("Win") != -1 &&
        iScreenHeight <= 600 )
  {
	// For the CJK small-screen Windows case, the billboard's bottom edge sits 10 pixels above the
	// frame's bottom inset; otherwise it sits 30 pixels above the frame's bottom edge.
	m_bb.setLocation((((Component) m_backgroundFrame).getSize().width - m_bb.getSize().width) / 2 + ((Component) m_backgroundFrame).getLocation().x, ((Component) m_backgroundFrame).getSize().height - m_bb.getSize().height + ((Component) m_backgroundFrame).getLocation().y - ((Container)m_backgroundFrame).getInsets().bottom - 10);
  }
  else {
  	m_bb.setLocation((((Component) m_backgroundFrame).getSize().width - m_bb.getSize().width) / 2 + ((Component) m_backgroundFrame).getLocation().x, ((Component) m_backgroundFrame).getSize().height - m_bb.getSize().height - 30 + ((Component) m_backgroundFrame).getLocation().y);
  }
  m_bb.setVisible(true);

 m_statusIndicator.setVisible(true);

   // This runs forever - so to start we looking at the 1st entry again
   i=1;
   // The index wraps after iMax, so with three messages the sequence runs 1, 2, 3, 1, and so on;
   // an interrupt only cuts the current wait short.
   while(true) {
     try {
		Thread.sleep(x); }
     catch(InterruptedException e){}
     i += 1;
     if (i>iMax) i = 1;  // Reset back to first entry

     // Update the billboard and etch the message again
     sWaitMsg = TEXT.get("Billboard.message" + Integer.toString(i));
     // Image names follow the message number, so message i pairs with imbb<i>.jpg.
     image =  m_resjar.getImage("imbb" + Integer.toString(i) + ".jpg");
     m_bb.updateImage(sWaitMsg, image);
     m_bb.repaint();
   }
 }



/**
 * Returns the path to use for the product's volume: m_sVolPath when the required volume is
 * current, otherwise whatever VolumeFinder returns.
 */
protected String checkVolume(Product thisProduct)
{
String sVolume2Check = "";
int iVolumeReqd;
MessageTrace.LogData(MessageTrace.TYPE_ENTRY,this,"checkVolume","",false);


sVolume2Check = m_sVolPath;	// set to default
// Check which volume is required
iVolumeReqd = m_InstallSuite.getVolume(thisProduct.getsKey());

// If the suite rejects the current path for the assumed volume, -1 can never equal a required
// volume, so the lookup below always runs.
if (!m_InstallSuite.isVolumeCorrect(m_sVolPath, m_iCurrentVolume)) {
	m_iCurrentVolume = -1; // trigger to get the current volume
}

if (iVolumeReqd != m_iCurrentVolume)
{
    VolumeFinder fndNewVolume = new VolumeFinder(m_InstallSuite, m_installp, m_backgroundFrame);
    // The billboard is hidden while VolumeFinder may prompt and is shown again afterwards.
    if (m_bb != null) m_bb.setVisible(false);	// hide the billboard
    sVolume2Check = fndNewVolume.findNewVolume(m_bRunSilent, iVolumeReqd, m_sVolPath);
    if (m_bb != null) m_bb.setVisible(true);	// show the billboard
    if (sVolume2Check != "volume_not_found") {
    	m_iCurrentVolume = iVolumeReqd;
        System.out.println("New volume is: " + sVolume2Check +'.');
    }
    else sVolume2Check = "volume_not_found";
}


MessageTrace.LogData(MessageTrace.TYPE_EXIT,this,"checkVolume",sVolume2Check,false);
return (sVolume2Check);

}


/**
 * Each window is skipped when it has not been created, as in silent mode or before start().
 */
public void showChildren(boolean bShow) {
	if (m_bb != null) m_bb.setVisible(bShow);	// show the billboard
	if (m_statusIndicator != null) m_statusIndicator.setVisible(bShow);
}

// used to show dialog boxes on top of the main window
Dialog dl;
/**
 * Packs and shows the dialog after a 10 ms pause, then hides the dialog recorded by the previous
 * call and records this one; a null dialog only hides the previous one.
 */
public void show(Dialog dialog) {
	if (dialog != null) {
		dialog.pack();
		try {
			Thread.sleep(10);
			dialog.setVisible(true);
		}catch (Exception e){}
	}	
	if(dl != null) dl.setVisible(false);
	dl = dialog;
}




}
