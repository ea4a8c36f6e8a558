package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.JarResources;
import com.ibm.rtpwid.util.OSUtil;
import com.ibm.rtpwid.util.RtpwidUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * DocMenu is the main dialog through which the user may view product
 * documentation.  The user may select an item from the menu and click
 * the View button.  He may also click the Cancel button to exit out
 * of the window.  Documentation files can reside in either the default
 * book directory that is install medium dependent, or in the user-specified
 * book directory.
 *
 */
public class DocMenu extends JPanel implements ActionListener {

    /* Constants *********************************************************/
    static final int PDF_DOC    = 0;    // document type for PDF files
    static final int HTML_DOC   = 1;    // document type for HTML files
    static final int TEXT_DOC   = 2;    // document type for text files
    static final int IPF_DOC	= 3;	// document type for INF files

    /* Variables *********************************************************/
    private DocViewer m_dv;
    /**
     * These three arrays run in parallel: entry i of each describes the same book, and because the
     * list is built from titles, a list index is also an index into docFiles and bookImage.
     */
    private String[] docFiles;
    private String[] titles;
    private ImageIcon[] bookImage;
    public JFrame frame;
    private JList booklist;

    private JButton button1;
    private JButton button2;

    String m_sBookDir;
    String m_sDefaultBookDir;

    protected ResourceBundle nlvText;           // National Language values
    protected ResourceBundle nlvBooks;          // National Language values

    /* Inner Classes ****************************************************/
    /**
     * This class is a subclass of JLabel, and is used to format the list items.
     */
    static class DocCellRenderer extends JLabel implements ListCellRenderer {

        private DocMenu owner;
        Color highlightColor;

        DocCellRenderer(DocMenu doc_menu) {
            owner = doc_menu;
            highlightColor = new Color(0,0,128);
            setOpaque(true);   // background renders even with no border panel

	    // must set the font for Solaris, as only Dialog is supported font
            if (System.getProperty("os.name").indexOf("Solaris") != -1) {
	        Font new_font = new Font("Dialog", Font.BOLD, 14);
		setFont(new_font);
	    }
        }

        /**
         * This is a callback method that renders the components for the
         * JList entries.
         *
         * @param jlist List that is calling this method
         * @param obj Item that is currently being calculated
         * @param ndx Index for current item
         * @param issel Flag for if item is selected
         * @param focus  Flag for if item has focus
         * @return Component with updated values and formatting
         */
        public Component getListCellRendererComponent(JList jlist,
                                   Object obj, int ndx,
                                   boolean issel, boolean focus){

            int idx = ndx;
            // With index -1 the current selection is rendered instead; with no selection the label
            // is returned unchanged.
            if (idx == -1) {
                idx = jlist.getSelectedIndex();
                if (idx == -1) {
                    return this;
                }
            }

            // The title is padded with one space on each side to keep it clear of the icon and the
            // row edge.
            this.setText( new StringBuffer(" ").append(owner.titles[idx]).
              append(" ").toString() );

            setIcon(owner.bookImage[idx]);

            // update the background for a JList selection
            if (issel) {
                setBackground(highlightColor);
                setForeground(Color.white);
            }
            else {
                setBackground(Color.white);
                setForeground(Color.black);
            }
            return this;
        }
    }

    /* Constructors *****************************************************/
    private static JarResources resjar = new JarResources("resource.jar");
    private String fs = System.getProperty("file.separator");

    /**
     * We must resolve the fully qualified name of the Books Directory.
     * It is necessary to look for a language specific book directory.  If
     * this is not found, then the default directory "en" is used.
     *
     * The install medium root is derived from the current working
     * directory.  If it cannot be determined, an error message is generated.
     */
    public DocMenu(){
        // true requests a double-buffered panel.
        super(true);

        nlvText  = OSUtil.loadResourceBundle("Documentation");
        nlvBooks = OSUtil.loadResourceBundle("Docfiles");

        String root = System.getProperty("user.dir");
        // When user.dir is unset, construction still continues, and String.valueOf below then
        // yields the text "null" as the root.
        if (root != null){
            // Add a file separator only if one isn't present already.
            if (!root.endsWith(fs))
                root = new StringBuffer(String.valueOf(root)).append(fs).toString();

            // Strip off 'NSTMGR' to get the install medium root.
            String test = new StringBuffer("NSTMGR").append(fs).toString();
            // root already ends with a separator here, so the test is NSTMGR plus a separator.
            if (root.toUpperCase().endsWith(test)) {
                // Eight characters are removed: the separator before NSTMGR, its six letters and
                // the trailing separator, so "D:\CD\NSTMGR\" becomes "D:\CD" with no trailing
                // separator. This count assumes a one-character separator.
                root = root.substring(0, root.length()-8);
            }
        }
        else {
            System.err.println("ERROR: Cannot locate install medium.");
        }

        // Book resources use forward slashes; they are converted to the platform separator here.
        String bookdir =
            replaceChar(new StringBuffer(String.valueOf(root)).append
              (getBookName("bookDir")).toString(), "/", fs);

        // obtain the locale name for 2 character and 4 character lengths
        m_sBookDir = replaceChar(bookdir,
          "%L2", RtpwidUtils.getCorrectLocaleDir(2));
        m_sBookDir = replaceChar(m_sBookDir,
          "%L4", RtpwidUtils.getCorrectLocaleDir(4));

        // check to see if the book directory exists
        File pPath = new File(m_sBookDir);
        // The English fallback directory is used without checking that it exists.
        if (!pPath.exists()) {
            m_sBookDir = replaceChar(bookdir, "%L2", "en");
            m_sBookDir = replaceChar(m_sBookDir, "%L4", "en_US");
        }
        // Unlike m_sBookDir, this path gets no placeholder substitution and no separator
        // conversion.
        m_sDefaultBookDir = new
          StringBuffer(String.valueOf(root)).append(getBookName("defaultBookDir")).toString();

        // This must run before the JList is created, because the list and the renderer read
        // titles, docFiles and bookImage.
        buildDocList();                  // Builds up the list of books

        setLayout(new BorderLayout(10,10));
        button1 = new JButton(getResourceString("Button1"));
        button1.addActionListener(this);
        button2 = new JButton(getResourceString("Button2"));
        button2.addActionListener(this);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
        panel.add(button1);
        panel.add(button2);

        JLabel message = new JLabel(getResourceString("DocMessage"));
        message.setForeground(Color.black);

        booklist = new JList(titles);
        DefaultListSelectionModel model = new DefaultListSelectionModel();
        // With single selection, the loop in actionPerformed handles at most one book per click.
        model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        booklist.setSelectionModel(model);

        // customize the look and feel of the list rows
        ListCellRenderer renderer = new DocCellRenderer(this);
        booklist.setCellRenderer(renderer);
        booklist.setVisibleRowCount(10);

        JScrollPane spane = new JScrollPane(booklist);

        if (System.getProperty("os.name").indexOf("Solaris") != -1) {
            // Solaris only supports font "dialog"
            Font new_font = new Font("Dialog", Font.BOLD, 14);
            message.setFont(new_font);       // Solaris font
            button1.setFont(new_font);
            button2.setFont(new_font);
        }

        JPanel mainpanel = new JPanel(new BorderLayout(10,10));
        mainpanel.add(message, BorderLayout.NORTH);
        mainpanel.add(spane, BorderLayout.CENTER);
        mainpanel.add(panel, BorderLayout.SOUTH);

        ImageIcon icon = new ImageIcon(resjar.getImage("help.gif"));
        JLabel help = new JLabel(icon);

        add(help, BorderLayout.WEST);
        add(mainpanel, BorderLayout.EAST);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Build the viewer after the buttons exist, because setCurrentlyProcessing calls
        // enableButtons.
        m_dv = new DocViewer(this);

        // The constructor returns with the frame already showing.
        createWindow();
    }

    /**
     * Retrieves the names of the book files and fills up the
     * docFiles and titles arrays.  Only book files listed in the
     * book resource bundle and present on disk are included.
     */
    private void buildDocList(){

        // Look for the last book entry.
        boolean foundlast;
        int maxBooks = 0;

        // discover a value of max books for lookups
        foundlast = false;
        // Count consecutive keys book0, book1, and so on. The first missing number ends the count,
        // so entries after a gap are ignored.
        while (!foundlast) {
            try {
                nlvBooks.getString("book"+Integer.toString(maxBooks));
                maxBooks++;
            }
            catch (MissingResourceException e) {
                foundlast = true;
            }
        }

        // cycle through the book resources, and extract contents for each
        // document that can be located in either the default directory
        // or a locale specific one
        Vector index = new Vector();
        for (int i=0; i<maxBooks; i++) {
            String strname = getBookName("book"+Integer.toString(i));
            String filename = replaceChar(strname, "/", fs);
            // Books found in neither directory are dropped. index keeps the original numbers so
            // the matching title key can be rebuilt: if only book0 and book2 exist, docFiles[1]
            // and titles[1] come from book2 and title2.
            if (isBookPresent(filename))
                index.addElement(Integer.toString(i));
        }

        // construct a String list based upon the discovered entries
        int realBooks = index.size();
        docFiles = new String[realBooks];
        for (int i=0; i<realBooks; i++) {
            String iStr = getBookName("book"+(String)index.elementAt(i));
            docFiles[i] = replaceChar(iStr, "/", fs);
        }
        titles = new String[docFiles.length];
        for (int i=0; i<docFiles.length; i++) {
            titles[i] = getResourceString("title"+(String)index.elementAt(i));
        }

        ImageIcon imageHtml;
        // One browser icon is chosen for all HTML entries.
        if (isIeDefault()) {
            imageHtml = new ImageIcon(resjar.getImage("msie.gif"));
        } else {
            imageHtml = new ImageIcon(resjar.getImage("netscape.gif"));
        }

        bookImage = new ImageIcon[docFiles.length];
        for (int i=0; i<docFiles.length; i++) {
            // These suffix tests mirror DocViewer.determineDocType and must stay in step with it.
            // Only all-lower or all-upper suffixes match, and there is no dot, so "x.xhtml" counts
            // as HTML while "x.Pdf" falls through to the text icon.
            if (docFiles[i].endsWith("pdf") || docFiles[i].endsWith("PDF"))
                bookImage[i] = new ImageIcon(resjar.getImage("acrobat.gif"));
            else if (docFiles[i].endsWith("html") ||
                     docFiles[i].endsWith("HTML") ||
                     docFiles[i].endsWith("htm") ||
                     docFiles[i].endsWith("HTM")) {
                bookImage[i] = imageHtml;
            }
            else if (docFiles[i].endsWith("inf") || docFiles[i].endsWith("INF"))
                bookImage[i] = new ImageIcon(resjar.getImage("bookm.gif"));
            else
                bookImage[i] = new ImageIcon(resjar.getImage("notepad.gif"));
        }
    }

    /**
     * This method checks for the presence of a book in one of the two
     * possible book directories.  If either directory contains a document,
     * then the value of true is returned.
     *
     * @param booklocation  The book name to check for.
     */
    private boolean isBookPresent(String booklocation) {

        boolean retval = false;
        // The locale-specific directory is checked first; the default directory is only a
        // fallback.
        File   prodpath = new File(m_sBookDir, booklocation);
        if (prodpath.exists()) {
            retval = true;

        } else {
            prodpath = new File(m_sDefaultBookDir, booklocation);
            if (prodpath.exists())
                retval = true;
        }

        return(retval);
    }

    /**
     * This is a callback method that handles the Cancel and View buttons.
     *
     * @param e The event that we want to handle
     */
    public void actionPerformed(ActionEvent e){
        int[] selected;
        // While a book is being launched, every click is ignored, including Cancel.
        if (m_dv.getCurrentlyProcessing())
            return;

        if (e.getSource().equals(button1)) {
            // The flag is set before the selection is checked, so the empty-selection path must
            // clear it again.
            m_dv.setCurrentlyProcessing(true);
            selected = booklist.getSelectedIndices();
            if (selected.length==0){
                m_dv.setCurrentlyProcessing(false);
                return;
            }

            for (int i=0;i<selected.length;i++){
                String selItem = (String)booklist.getModel().
                  getElementAt(selected[i]);
                String filename = docFiles[selected[i]];

                // is the book is in the locale-specific location?
                String nlspath = m_sBookDir;
                File pPath = new File(nlspath, filename);
                // This is the same lookup order as isBookPresent, so the directory is chosen per
                // file.
                if (!pPath.exists())
                    nlspath = m_sDefaultBookDir;

                // notify the DocViewer object of the selected book.
                // retrieve the book type.
                m_dv.selectBook(nlspath, filename);
                int doctype = m_dv.determineDocType(filename);
                // If no PDF viewer was found at start-up, the platform lookup is tried once more.
                // Any failure is swallowed and the user is asked instead.
                if (m_dv.getViewer(doctype)==null && doctype==PDF_DOC){
                    try{
                        String os = OSUtil.getOS3LetterName();
                        Class cls =
                          Class.forName("com.ibm.rtpwid.splash."+os+"Api");
                        PlatformApi osApi = (PlatformApi)cls.newInstance();
                        m_dv.setViewer(PDF_DOC, osApi.getPdfCmd());
                    } catch (Exception exp) {}
                }
                if (m_dv.getViewer(doctype)==null) {

                    // ask the user to locate a viewer application
                    DocViewerFinder dvf =
                      new DocViewerFinder(doctype, frame);
                    String location = dvf.displayDialog();
                    if (location!=null) {
                        m_dv.setViewer(doctype, location);
                    }
                    // The flag is cleared whether or not a viewer was chosen. If one was, viewBook
                    // below sets it again through ViewThread's delay.
                    m_dv.setCurrentlyProcessing(false);
                }
                if (m_dv.getViewer(doctype)!=null) {
                    m_dv.viewBook();
                }
            }
        } else {
            //cancel button was hit
            frame.setVisible(false);
            frame.dispose();
        }
    }

    /***
     * Used to disable all GUI components during book processing state.
     *
     * @param status If this is true the main window should be disabled
     */
    public void enableButtons(boolean status){
        // true means busy: only the View button is disabled, and the wait cursor is shown.
        if (status){
            button1.setEnabled(false);
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
        else {
            button1.setEnabled(true);
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * This method is called when there is some error starting the viewer
     * application.  It shows a dialog which describes the error.
     */
    public String showViewerError(int docType) {
        String msg;
        // Any other unrecognised type gets the text error.
        if (docType==PDF_DOC) {
            msg = getResourceString("AcrobatError");
        }
        else if (docType==HTML_DOC) {
            msg = getResourceString("BrowserError");
        }
        else if (docType==IPF_DOC) {
            msg = getResourceString("InfError");
	} else {
            msg = getResourceString("TextError");
        }
        JOptionPane.showMessageDialog(this, msg, getResourceString("ErrorTitle"),
                                      JOptionPane.ERROR_MESSAGE);
        // The dialog is modal, and the return value is always null.
        return null;
    }

    /**
     * Used to determine if Microsoft IE is the default shell browser.
     * Always false on platforms other than Windows.
     */
    private boolean isIeDefault() {

        if (System.getProperty("os.name").indexOf("Windows") != -1) {
            WINApi vapi = new WINApi();
            String browser_cmd = vapi.getBrowserCmd();
            // Only all-lower or all-upper spellings of the executable name are recognised.
            if (browser_cmd!=null && browser_cmd.indexOf("iexplore.exe")!=-1 ||
                browser_cmd!=null && browser_cmd.indexOf("IEXPLORE.EXE")!=-1) {
                return(true);
            }
            else {
                return(false);
            }
        }
        return(false);
    }

    /**
     * Creates a frame that contains this dialog.
     */
    private void createWindow() {

        // Create and set up the window.
        frame = new JFrame(getResourceString("DocMenuTitle"));
        // Closing the window hides and disposes it but does not call System.exit.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                Window w = e.getWindow();
                w.setVisible(false);
                w.dispose();
            }
        });

        frame.setIconImage( resjar.getImage("splash/instmgr.gif") );

        // add this dialog as the main content pane
        frame.setContentPane(this);

        // size the frame and center it on the screen
        frame.pack();
        // pack comes first so centring uses the laid-out size. For example, a 400x300 window on a
        // 1024x768 screen is placed at (312, 234).
        Dimension windowSize = frame.getSize();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        frame.setLocation(
          (screenSize.width  - windowSize.width)  / 2,
          (screenSize.height - windowSize.height) / 2 );

        frame.setVisible(true);
    }

    /*
    * This utility complements getString() without the
    * possibility of a MissingResourceException being thrown.
    *
    * @param key The name of the string we want to look up
    * @return The string corresponding to key, or the empty string
    */
    protected String getResourceString(String key) {

        String s;
        try {
            s = nlvText.getString(key);
        }
        catch (MissingResourceException msg) {
            // An empty string lets missing labels render blank instead of aborting the dialog.
            s = "";
        }
        catch (NullPointerException e) {
            System.err.println("Resource bundle not loaded.");
            s = "";
        }
        return(s);
    }

    /**
     * This behaves like getResourceString, but reads the book bundle.
     */
    protected String getBookName(String key) {

        String s;
        try {
            s = nlvBooks.getString(key);
        }
        catch (MissingResourceException msg) {
            s = "";
        }
        catch (NullPointerException e) {
            System.err.println("Resource bundle not loaded.");
            s = "";
        }
        return(s);
    }

    /*
    * This utility method replaces substring (oldc) within a string with
    * another string (newc).
    *
    * @param source The String that will potentially have substring
    * @param oldc The String that we want to remove
    * @param newc The String that replaces the instance of oldc
    * @return The updated string
    */
    protected String replaceChar(String source, String oldc, String newc) {

        int index;
        int tailIndex = 0;
        int slength = oldc.length();
        StringBuffer s = new StringBuffer();

        // Each pass either copies the text before the next match, or emits newc and skips past the
        // match. Searching resumes at tailIndex, so matches never overlap. For example, "doc/%L2/"
        // with "%L2" replaced by "en" gives "doc/en/".
        index = source.indexOf(oldc);
        while (index >= 0){
            if (index == tailIndex){
                s.append(newc);
                tailIndex = tailIndex + slength;
            }
            else if (index > tailIndex){
                s.append(source.substring(tailIndex, index));
                tailIndex = index;
            }
            if (tailIndex<source.length())
                index = source.indexOf(oldc, tailIndex);
            else
                index = -1;
        }
        // Copy whatever follows the last match; a source with no match is returned unchanged.
        if (tailIndex<source.length())
            s.append(source.substring(tailIndex,source.length()));
        return(s.toString());
    }

    /* Main ****************************************************************/
    public static void main(String[] args){

        new DocMenu();
    }
}
