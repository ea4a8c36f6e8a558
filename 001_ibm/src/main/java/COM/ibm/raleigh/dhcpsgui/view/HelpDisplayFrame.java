/*
 * A top-level window that shows help pages in a Browser document panel. The constructor builds and
 * shows the frame. showHelp loads each later page into the same browser. Closing the window is
 * passed back to the creating HelpFrame through hideHelp rather than handled here.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.netdiver.browser.Browser;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class HelpDisplayFrame extends Frame implements WindowListener
{
	private static final String COPYRIGHT_NOTICE = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

  private Browser browser;
  private HelpFrame caller;

  public HelpDisplayFrame(String page, HelpFrame creator)
  {
    super();

    caller = creator;
    
    System.out.println("displaying "+page);

    browser = new Browser(this);
    
    setLayout(new BorderLayout());
    add("Center",browser.getDocumentPanel());
    addWindowListener(this);
    setSize(600,450);
    setVisible(true);
  }

  public void showHelp(String page)
  {
    System.out.println("loading "+page);
    browser.load(page);
    // Makes the frame visible again if an earlier close hid it.
    setVisible(true);
  }

  /**
   * The empty handlers exist only because WindowListener requires all seven methods.
   */
  public void windowActivated(WindowEvent evt)
  {
    return;
  }

  public void windowDeactivated(WindowEvent evt)
  {
    return;
  }

  public void windowOpened(WindowEvent evt)
  {
    return;
  }

  /**
   * The frame does not hide or dispose itself; the creator decides what closing means.
   */
  public void windowClosing(WindowEvent evt)
  {
    caller.hideHelp();
  }

  public void windowClosed(WindowEvent evt)
  {
    return;
  }

  public void windowDeiconified(WindowEvent evt)
  {
    return;
  }

  public void windowIconified(WindowEvent evt)
  {
    return;
  }

}
