/*
 * Asks the user for the path to a numbered installation volume in a modal dialog and hands back
 * the answer. The constructor loads localized texts, builds the components and sizes and centres
 * the window, and displayVolumeDialog then lays them out, wires the buttons and blocks in
 * setVisible until the window is disposed. The OK, Quit and window-close paths all end in
 * windowClosing, so m_sReturnValue must be set before it runs. Browse fills the text field from a
 * directory chooser whose drive list comes from buildDriveInfo.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.StringTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import com.ibm.itj.DirDialog;
import com.ibm.itj.DriveObject;
import com.ibm.itj.TEXT;

public class VolumeDialog extends    JDialog
                          implements ActionListener,
                                     WindowListener {
   static final String copyright;
   static
   {
      copyright =
         "\n" +
         "\n" +
         "(C) Copyright Acme Software 2000.\n" +
         "\n";
   }

   /**
    * Returned by displayVolumeDialog only after the user confirms Quit; callers compare against it
    * to tell quitting apart from a path.
    */
   static final public String USERQUIT = "userquit";


   /***************************************************************************
    VolumeDialog constructor.
    ************************************************************************* */
   public VolumeDialog (String  volumePath,
                        int     volumeNumber,
                        Frame   parent)
   {
      // The final true makes the dialog modal, which is why setVisible in displayVolumeDialog does
      // not return until the dialog is disposed.
      super(parent, TEXT.get("Newvolume.title"), true);

      UIManager.getLookAndFeel();

      // The look and feel is chosen before any component below is created, so the labels, field
      // and buttons pick it up; on other systems the current one stays, and a failure is only
      // printed.
      try {
         if ( System.getProperty("os.name").indexOf("Windows") != -1 ) {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         }
         else if ( System.getProperty("os.name").indexOf("Solaris") != -1 ) {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }

      String prompt1 = TEXT.get("Newvolume.message1");
      String volPrompt = TEXT.get("Volume" + volumeNumber + ".label");
      // The volume's own label is substituted into the first prompt; both messages are prefixed
      // with an html tag so the JLabels wrap long text.
      m_sMessage1 = "<html>" + StringTools.format(prompt1, volPrompt);
      m_sMessage2 = "<html>" + TEXT.get("Newvolume.message2");
      m_sBrowseLabel = TEXT.get("Browse");
      m_sOkLabel = TEXT.get("ok");
      m_sQuitLabel = TEXT.get("Quit");

      m_labMessage1  = new JLabel(m_sMessage1);
      m_labMessage2  = new JLabel(m_sMessage2);
      m_textPath     = new JTextField(50);
      m_butBrowse    = new JButton(m_sBrowseLabel);
      m_butOk        = new JButton(m_sOkLabel);
      m_butQuit      = new JButton(m_sQuitLabel);


      //** The dialog is taller for Japanese
      if ( Locale.getDefault().getLanguage().equals("ja") ) {
         setSize(350, 275);
      } else {
         setSize(350, 250);
      }

      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // Centres on the whole screen, not the parent: on a 1024x768 screen a 350x250 dialog lands
      // at (337, 259).
      setLocation((d.width - getSize().width) /2, (d.height - getSize().height) /2);


      m_textPath.setText(volumePath);

      m_parent = parent;

   }


   /***************************************************************************
    displayVolumeDialog

    Shows the modal dialog and returns the entered path, USERQUIT if the
    user chose to quit, or null if nothing was entered.
    ************************************************************************* */
   public String displayVolumeDialog() {

      // Needed so that closing the window from its title bar also runs windowClosing; in that case
      // m_sReturnValue stays null.
      this.addWindowListener(this);

      Container contentPane = getContentPane();

     contentPane.setLayout(new BorderLayout());

     //** The browse button
     m_butBrowse.addActionListener
       (new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          m_textPath.getText();
          // When no drive path exists, the home directory is added as the chooser's single root so
          // it always has somewhere to start.
          Vector drvs = buildDriveInfo();
          String selection = System.getProperty("user.home");
          setCursor(new Cursor ( Cursor.WAIT_CURSOR) );
          if ( drvs.size() == 0 ) {
            DriveObject root = new DriveObject();
               root.setName(System.getProperty("user.home"));
               drvs.addElement(root);
            }
            // The chooser is modal as well, so the result is read only after the user has closed
            // it.
            DirDialog diag = new DirDialog((Frame)getParent(), true);
            diag.setDriveList(drvs);
            diag.setDirectory(selection);
            diag.pack();                  // packs together as approp.

            // Center the selection dialog within the screen area
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            diag.setLocation((d.width - diag.getSize().width) /2, (d.height - diag.getSize().height) /2);


            diag.setVisible(true);
            // The text field is changed only when the chooser reports OK; cancelling leaves the
            // typed path as it was.
            if (diag.getResult().equals("OK")) {
               m_textPath.setText(diag.getDirectory()!=null ? diag.getDirectory():null);
            }
            setCursor(new Cursor ( Cursor.DEFAULT_CURSOR ));

            diag.dispose();
         }
      }
      );


      m_butOk.addActionListener(this);
      m_butQuit.addActionListener(this);

      JPanel northPanel = new JPanel();
      northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
      northPanel.add(Box.createVerticalStrut(5));
      northPanel.add(m_labMessage1);
      northPanel.add(Box.createVerticalStrut(10));
      northPanel.add(m_labMessage2);
      northPanel.add(Box.createVerticalStrut(5));
      northPanel.add(m_textPath);
      northPanel.add(Box.createVerticalStrut(5));

      Container eastPanel = Box.createVerticalBox();
      eastPanel.add(m_butBrowse);
      eastPanel.add(Box.createVerticalGlue());

      JPanel southPanel = new JPanel();
      southPanel.setLayout(new FlowLayout());
      southPanel.add(m_butOk);
      southPanel.add(m_butQuit);

      contentPane.setBackground(northPanel.getBackground());
      contentPane.add(northPanel, BorderLayout.NORTH);
      contentPane.add(eastPanel,  BorderLayout.EAST);
      contentPane.add(southPanel, BorderLayout.SOUTH);

      // Blocks here until actionPerformed or the window listener disposes the dialog, then returns
      // whatever they stored.
      setVisible(true);
      return m_sReturnValue;
   }


   /**
    * VolumeDialog method implementing ActionListener interface
    * Handles OK and Quit buttons
    */
   public void actionPerformed(ActionEvent event) {
      // OK stores the field text, turning an empty entry into null so callers see the same value
      // as for a closed window.
      if (event.getSource().equals(m_butOk)) {
         System.out.println("OK button pressed.");
         m_sReturnValue = m_textPath.getText();
         if (m_sReturnValue != null && m_sReturnValue.equals("")) {
           m_sReturnValue = null;
         }
         // Calls the listener directly with a synthetic event whose window is this dialog, reusing
         // its hide-and-dispose step.
         windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         return;
      }
      else if (event.getSource().equals(m_butQuit)) {
         System.out.println("Quit button pressed.");
         // A second modal confirmation with Yes at index 0 and No at index 1; its answer is mapped
         // back to an index by matching the returned label.
         Object[] options = { TEXT.get("Yes"), TEXT.get("No") };
            JOptionPane myOptionPane = new JOptionPane(TEXT.get("Quit.confirm"),
                                                       JOptionPane.QUESTION_MESSAGE,
                                                       JOptionPane.YES_NO_OPTION,
                                                       null,
                                                       options,
                                                       options[0]);
         JDialog dialog = myOptionPane.createDialog(m_parent, TEXT.get("Quit.title"));
         dialog.setLocationRelativeTo(m_parent);
         dialog.setVisible(true);
         Object returnValue = myOptionPane.getValue();

         int iReturnedStatus;

         // A null value means the confirmation was closed without a choice, which counts like No.
         if (returnValue != null) {
            iReturnedStatus = -1;  // default
            for (int i = 0; i < options.length; ++i) {
               if (options[i].equals(returnValue) == true) {
                  iReturnedStatus = i;
               }
            }
         }
         else {
            iReturnedStatus = -1;
         }

         if (iReturnedStatus == 0) {  // 0 = yes
            m_sReturnValue = USERQUIT;
         }
         else {
            // On No the main dialog stays open and nothing is stored, so the user can keep editing
            // the path.
            return;   // event.getSource() is m_butQuit
         }
      }
      else {
         System.out.println("Mysterious ghostly button pressed.");
         return;
      }

      // Reached only after Quit was confirmed, with m_sReturnValue already set to USERQUIT.
      windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));  // will set visibility false and dispose of window
   }


   /**
    * VolumeDialog method implementing WindowListener interface
    * Closing hides and disposes the window; the other events
    * are ignored.
    */
   public void windowActivated(WindowEvent event) {
   }
   public void windowClosed(WindowEvent event) {
   }
   /**
    * Hides and then disposes whichever window the event names; disposing lets the blocked
    * setVisible call in displayVolumeDialog return.
    */
   public void windowClosing(WindowEvent event) {
      Window window = event.getWindow();
      window.setVisible(false);
      window.dispose();
   }
   public void windowDeactivated(WindowEvent event) {
   }
   public void windowDeiconified(WindowEvent event) {
   }
   public void windowIconified(WindowEvent event) {
   }
   public void windowOpened(WindowEvent event) {
   }


   public static void main(String[] args) {
      Frame frame1 = new Frame();
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      frame1.setSize(dim.width, dim.height);
      frame1.setBackground(Color.blue);
      frame1.setVisible(true);


      TEXT.setProjectBundle("PcomBundle");   // for testing purposes
      // Expects the starting path as the first argument; volume number 2 selects which volume
      // label appears in the prompt.
      String toReturn = (new VolumeDialog(args[0], 2, frame1)).displayVolumeDialog();
      System.out.println("Chosen directory = " + toReturn);

      System.exit(0);
   }

   public Vector buildDriveInfo() {

    Vector drvs = new Vector();

    // The letter is kept in a one-element array so it can be incremented in place while the loop
    // builds names from it.
    char [] dText = new char[] {'A'};

    // Walks from A through Z; the increment after Z yields a non-letter character and ends the
    // loop, so at most 26 paths are probed.
    while ( Character.isLetter(dText[0])) {
      // Builds a root such as C: followed by the platform separator; only paths that exist are
      // added as drives.
      String drvName = dText[0] + ":" + System.getProperty("file.separator");
      File check = new File(drvName);
      if (check.exists()) {
        drvs.addElement(new DriveObject(new String(drvName )) );
      }
      dText[0]++;
    }

    return drvs;
  }

   /**
    * Stays null unless OK stores the field text or Quit is confirmed.
    */
   protected String   m_sReturnValue;
   protected String   m_sMessage1;
   protected String   m_sMessage2;
   protected JLabel   m_labMessage1;
   protected JLabel   m_labMessage2;
   /**
    * Final because the browse listener's anonymous class reads and writes it.
    */
   protected final JTextField m_textPath;
   protected JButton  m_butBrowse;
   protected JButton  m_butOk;
   protected JButton  m_butQuit;
   protected String   m_sBrowseLabel;
   protected String   m_sOkLabel;
   protected String   m_sQuitLabel;
   protected String   fs = System.getProperty("file.separator");
   protected final Frame    m_parent;
}
