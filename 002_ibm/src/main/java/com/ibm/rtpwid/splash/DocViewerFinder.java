/*
 * Asks the user, in a modal dialog, for the path of a viewer program for a document type, or
 * offers to run a configured Acrobat install command when the type is PDF. displayDialog decides
 * between the two: if the Docfiles bundle yields a non-empty install command for PDF, it shows the
 * install prompt. Otherwise it builds the browse dialog, which blocks in setVisible until OK,
 * Cancel or a window close disposes it. actionPerformed stores the text field value in
 * m_sReturnValue before disposal, and displayBrowseDialog returns that value once the modal call
 * ends. Every label comes through getString, which yields an empty string when a key or bundle is
 * missing.
 */
package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.JarResources;
import com.ibm.rtpwid.util.OSUtil;
import com.ibm.rtpwid.util.ProcessLauncher;
import com.ibm.rtpwid.util.RtpwidUtils;
import com.ibm.rtpwid.util.StringOperator;
import com.ibm.rtpwid.util.StringTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Find documentation viewer.
 * Pop up a dialog to ask the user where the PDF viewer or HTML browser is.
 * Basically, just pass in the type of viewer (PDF, HTML, INF or TXT) and you get a file.
 * For PDF, when an Acrobat install command is configured, offers to install it instead.
 */
public class DocViewerFinder extends JDialog implements ActionListener, WindowListener {
  static final String copyright = "\n\n(C) Copyright Example Software Co. 2000.\n\n";

  protected final JFrame m_frame;
  protected int m_iDocType;
  /**
   * Stays null unless OK is pressed with non-empty text; displayBrowseDialog reads it after the
   * modal setVisible call returns.
   */
  protected String m_sReturnValue;

  protected String m_sMessage1;
  protected String m_sMessage2;
  protected String m_sBrowseLabel;
  protected String m_sOkLabel;
  protected String m_sCancelLabel;

  protected JLabel m_labMessage1;
  protected JLabel m_labMessage2;
  protected final JTextField m_textPath;

  protected JButton m_butBrowse;
  protected JButton m_butOk;
  protected JButton m_butCancel;

  protected ResourceBundle textBundle;
  protected ResourceBundle settingsBundle;
  static private JarResources resjar = new JarResources("resource.jar");

  protected String fs  = System.getProperty("file.separator");

  public DocViewerFinder(int aiDocType, JFrame aFrame) {
    // Passing true makes the dialog modal, which is what lets displayBrowseDialog block until the
    // user answers.
    super(aFrame, true);

    m_frame = aFrame;
    m_iDocType = aiDocType;

    textBundle = OSUtil.loadResourceBundle("Documentation");
    settingsBundle = OSUtil.loadResourceBundle("Docfiles");
    // Set the Look & Feel stuff.
    UIManager.getLookAndFeel();
    // If setting the look and feel fails, the stack trace is printed and the current look and feel
    // is kept; other systems keep it unchanged.
    try {
      if (System.getProperty("os.name").indexOf("Windows") != -1)
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      else if (System.getProperty("os.name").indexOf("Solaris") != -1)
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
    } catch (Exception e) { e.printStackTrace(); }

    // Setup GUI.
    this.setTitle(getString("Finder.title", textBundle));

    m_sMessage1 = getString("Finder.message1", textBundle);
    m_sMessage2 = getString("Finder.message2", textBundle);
    String sFormat = "";
    // Type 0 gives PDF, 1 HTML, 3 INF, and any other value, including 2, gives TXT; the extension
    // is then inserted into the second message by StringTools.format.
    if(aiDocType == 0) sFormat = ".PDF";
    else if(aiDocType==1) sFormat = ".HTML";
    else if(aiDocType==3) sFormat = ".INF";
    else sFormat = ".TXT";
    m_sMessage2 = StringTools.format(m_sMessage2, sFormat);

    m_sBrowseLabel = getString("Browse", textBundle);
      m_sOkLabel = getString("AcceptButton", textBundle);
      m_sCancelLabel = getString("Button2", textBundle);

    m_labMessage1 = new JLabel(m_sMessage1);
    m_labMessage2 = new JLabel(m_sMessage2);
    m_textPath = new JTextField(25);

    m_butBrowse = new JButton(m_sBrowseLabel);
    m_butOk = new JButton(m_sOkLabel);
    m_butCancel = new JButton(m_sCancelLabel);
  }


  /**
   * Adds 10 pixels of padding on the left and right only, so a frame inset of 4 on the left
   * becomes 14.
   */
  public Insets getInsets() {
      Insets insets = super.getInsets();
      return new Insets(insets.top, insets.left+10,
                        insets.bottom, insets.right+10);
  }

  /**
   * Returns null whenever the install prompt is shown, because that path never sets path.
   */
  public String displayDialog() {
    String path = null;
    String cmd = getAcrobatInstallCommand();
    if (0 == m_iDocType && cmd.length()>0)
      displayInstallDialog();
    else
      path = displayBrowseDialog();

    return path;
  }

  private String displayBrowseDialog() {
    this.addWindowListener(this);
    Container cpane = this.getContentPane();
    cpane.setLayout(new BoxLayout(cpane, BoxLayout.Y_AXIS));

    m_butBrowse.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The old text is saved so that cancelling the chooser leaves the field as it was.
        String old = DocViewerFinder.this.m_textPath.getText();
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(chooser.FILES_ONLY);
        int returnVal = chooser.showOpenDialog(DocViewerFinder.this.m_frame);
        if(returnVal == chooser.APPROVE_OPTION) {
           DocViewerFinder.this.m_textPath.setText(chooser.getSelectedFile()==null?null: chooser.getSelectedFile().getPath());
        }
       else {
        DocViewerFinder.this.m_textPath.setText(old);
        }
      }
    });

    // Keeps OK enabled only while the field holds text: any insertion enables it, and a removal
    // that leaves the field empty disables it.
    m_textPath.getDocument().addDocumentListener(new DocumentListener() {
      public void changedUpdate(DocumentEvent e) { }
      public void insertUpdate(DocumentEvent e) { m_butOk.setEnabled(true); }
      public void removeUpdate(DocumentEvent e) {
        if (m_textPath.getText().length() == 0) m_butOk.setEnabled(false);
      }
    });
    m_butOk.addActionListener(this);
    m_butCancel.addActionListener(this);

    JPanel npanel = new JPanel();
    npanel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 5));
    ImageIcon im = new ImageIcon(resjar.getImage("info.gif"));
    npanel.add(new JLabel(im));
    npanel.add(m_labMessage1);

    JPanel cpanel = new JPanel();
    cpanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
    cpanel.add(m_labMessage2);

    JPanel spanel = new JPanel();
    spanel.setLayout(new BorderLayout(5, 5));
    spanel.add(m_textPath, BorderLayout.WEST);
    spanel.add(m_butBrowse, BorderLayout.EAST);

    JPanel wpanel = new JPanel();
    wpanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
    wpanel.add(m_butOk);
    wpanel.add(m_butCancel);

    // Starts disabled because the field starts empty and no document event has fired yet.
    m_butOk.setEnabled(false);

    cpane.add(Box.createVerticalStrut(5));
    cpane.add(npanel);
    cpane.add(Box.createVerticalStrut(10));
    cpane.add(cpanel);
    cpane.add(Box.createVerticalStrut(5));
    cpane.add(spanel);
    cpane.add(Box.createVerticalStrut(10));
    cpane.add(wpanel);
    cpane.add(Box.createVerticalStrut(5));

    cpane.setBackground(npanel.getBackground());

    this.pack();
    this.setLocationRelativeTo(m_frame);
    // Blocks here until windowClosing disposes the dialog, because the dialog is modal.
    this.setVisible(true);

    // This stays in limbo until pressing the cancel or OK button.
    return m_sReturnValue;
  }

  public void actionPerformed(ActionEvent e) {
    // This listener takes care of the cancel and OK buttons.
    if(e.getSource().equals(m_butOk)) {
      // An empty field is turned into null, so callers see null for both an empty answer and a
      // cancel.
      m_sReturnValue = m_textPath.getText();
      if(m_sReturnValue != null && m_sReturnValue.equals(""))
        m_sReturnValue = null;
      // windowClosing is called directly so that OK, Cancel and the title-bar close all hide and
      // dispose the dialog the same way.
      this.windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else if(e.getSource().equals(m_butCancel)) {
      m_sReturnValue = null;
      this.windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

      // The command is rebuilt here, and the install prompt is shown only after the browse dialog
      // has been closed, and only for PDF with a non-empty command.
      String cmd = getAcrobatInstallCommand();
      if (0 == m_iDocType && cmd.length()>0)
        displayInstallDialog();
    }
  }

  private void displayInstallDialog() {
    String cmd = getAcrobatInstallCommand();
    Object[] options = {getString("InstallButton", textBundle),
                        getString("Button2", textBundle)};
    JOptionPane tp =  new JOptionPane(getString("Install.message", textBundle),
                                      JOptionPane.QUESTION_MESSAGE,
				      JOptionPane.YES_NO_OPTION,
				      null,
				      options,
				      options[0]);

    JDialog dialog = tp.createDialog(m_frame,getString("Install.title", textBundle));
    dialog.setLocationRelativeTo(m_frame);
    dialog.setVisible(true);
    Object selectedValue = tp.getValue();

    // Maps the chosen button to its index in options; closing the prompt without choosing leaves
    // getValue null, so n stays -1 and nothing runs.
    int n = -1;
    if(selectedValue != null) {
      for (int i=0; i<options.length; i++)
        if (options[i].equals(selectedValue))
          n=i;
    }
    else n=-1;
    switch (n) {
      case 0:
        // Only the Install button, index 0, starts the command; the Cancel-labelled button and a
        // close both fall through to break.
        ProcessLauncher pl = new ProcessLauncher();
        pl.runCommand(cmd, false);
        break;
      case 1:
      default:
        break;
    }
  }

  /**
   * Hiding and disposing the window ends the blocking setVisible call; a title-bar close leaves
   * m_sReturnValue at its current value, null unless OK set it.
   */
  public void windowClosing(WindowEvent e) {
    // This listener's for closing the window, producing a cancel in essence.
    Window window = e.getWindow();
    window.setVisible(false);
    window.dispose();
  }

  public void windowActivated(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowOpened(WindowEvent e) { }

  /**
   * A missing key gives an empty string, and a null bundle raises NullPointerException, which is
   * caught, reported and also turned into an empty string.
   */
  protected String getString(String atKey, ResourceBundle aBundle) {
    String text;
    try { text = aBundle.getString(atKey); }
    catch(MissingResourceException mre) { text = ""; }
    catch(NullPointerException npe) {
      System.err.println("Resource bundle not loaded.");
      text = "";
    }
    return text;
  }

  private String getAcrobatInstallCommand() {
    // The settings key is the three-letter OS name followed by AcroInstall; an absent key gives an
    // empty command, which makes displayDialog skip the install prompt.
    String cmd = getString(OSUtil.getOS3LetterName()+"AcroInstall" ,settingsBundle);
    String mediumPath = System.getProperty("user.dir");
    if (mediumPath != null) {
      // Example: user.dir of /cd/INSTMGR becomes /cd/INSTMGR/, which ends with NSTMGR/ in upper
      // case, so the last 8 characters are cut, leaving /cd/.
      if (!mediumPath.endsWith(fs))
        mediumPath = mediumPath+fs ;
      // Step up out of an "...NSTMGR" directory to the medium root.
      if (mediumPath.toUpperCase().endsWith("NSTMGR"+fs))
        mediumPath = mediumPath.substring(0,mediumPath.length()-8) ;
    } else
      System.err.println("ERROR: Cannot locate install medium.");

    StringOperator op = new StringOperator();
    // %R becomes the medium root, and %L2 and %L4 become the locale directories returned for
    // arguments 2 and 4; when user.dir is null, mediumPath stays null for %R.
    cmd = op.replaceToken(cmd,"%R",mediumPath);
    cmd = op.replaceToken(cmd,"%L2",RtpwidUtils.getCorrectLocaleDir(2));
    cmd = op.replaceToken(cmd,"%L4",RtpwidUtils.getCorrectLocaleDir(4));
    return cmd;
  }

  // Testing stuff.

  public static void main(java.lang.String[] args) {
    // Manual test harness: opens a full-screen frame, asks for an HTML viewer (type 1), prints the
    // answer and exits the JVM.
    JFrame frame = new JFrame();
    Dimension fsize = Toolkit.getDefaultToolkit().getScreenSize();
    frame.setSize(fsize.width, fsize.height);
    frame.setBackground(Color.blue);
    frame.setVisible(true);
    String result = new DocViewerFinder(1, frame).displayDialog();
    System.out.println("Chosen file = " + result);
    System.exit(0);
  }
}
