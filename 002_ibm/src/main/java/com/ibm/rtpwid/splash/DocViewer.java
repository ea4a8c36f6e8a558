package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.OSUtil;
import com.ibm.rtpwid.util.ProcessLauncher;

/**
 *
 * The DocViewer is used by DocMenu to manage the documentation browsing to
 * invoke the correct viewer application for the document types.
 */
public class DocViewer {

    /* Inner Classes *****************************************************/
    /**
     * This nested class handles the spawning of the viewer application.
     * By using this nested class, the main window is available for other
     * tasks.
     *
     */
    static class ViewThread extends Thread {

        private DocViewer owner;

        private String m_sCommand;
        private DocViewer m_callback;

        /**
         * This constructor simply sets the instance link.
         */
        public ViewThread(DocViewer owner) {
            super();
            this.owner = owner;
        }

        /**
         * This constructor sets the instance link, the command to run
         * and the object to notify when done.
         */
        public ViewThread(DocViewer thisone, String cmd,
          DocViewer caller) {
            this(thisone);

            m_sCommand = cmd;
            m_callback = caller;
        }

        public void setCommand(String cmd) {
            m_sCommand = cmd;
        }

        /**
         * This method spawns off the viewer and returns immediately
         * so that the Java using application does not block.
         */
        public void run() {

            // The launcher runs on this thread, so the caller's event thread is not blocked.
            ProcessLauncher oProcessLauncher = new ProcessLauncher();
            if (m_sCommand!=null) {
                oProcessLauncher.runCommand(m_sCommand, false);
            }

            // wait a moment before leaving the processing state
            try {
                // The processing state, with its disabled View button and wait cursor, lasts at
                // least three seconds after launch, which keeps repeated clicks from starting a
                // second viewer.
                Thread.sleep(3000);
            } catch (InterruptedException exp) {}

            if (m_callback!=null) {
                // This runs on the viewer thread, not the event thread.
                m_callback.setCurrentlyProcessing(false);
            }
        }
    }

    /* Variables *********************************************************/
    private String m_sHtmlViewer;
    private String m_sPdfViewer;
    private String m_sTextViewer;
    private String m_sInfViewer;

    private String m_sBookPath;

    private boolean m_bCurrentlyProcessing = false;
    private DocMenu m_dm;           // ptr to DocMenu instance

    private PlatformApi osTools;

    /**
     * This constructor assigns the instance variable to access
     * different methods in DocMenu instance.
     *
     * @param ptr The instance using the DocViewer class
     */
    public DocViewer(DocMenu ptr) {

        m_dm = ptr;

        String os = OSUtil.getOS3LetterName();

        // The class name is built from the three-letter OS name plus "Api". On any failure, all
        // four viewer commands stay null and DocMenu falls back to asking the user.
        try {
            Class cls =
              Class.forName("com.ibm.rtpwid.splash."+os+"Api");
            osTools = (PlatformApi)cls.newInstance();
        } catch (Exception e) {
            return;     // set undefined
        }
        m_sHtmlViewer = osTools.getBrowserCmd();
        m_sPdfViewer = osTools.getPdfCmd();
        m_sTextViewer = osTools.getShellCmdTextpad();
        m_sInfViewer = osTools.getInfViewer();
    }

    /**
     * This method takes the current path name and file name and it
     * invokes the appropriate viewer application.
     */
    public void viewBook(){

        if (m_sBookPath!=null) {

            // The command is the viewer, one space, and the full path exactly as stored. For
            // example, viewer "view" and path "/cd/a.pdf" give "view /cd/a.pdf".
            String xeq =
              new StringBuffer().
              append(getViewer(determineDocType(m_sBookPath))).
              append(" ").
              append(m_sBookPath).
              toString();

            // The same instance serves as both owner and callback, so the processing flag is
            // cleared here when the thread ends.
            new ViewThread(this, xeq, this).start();
        }
    }

    /**
     * The DocMenu instance uses this method to notify DocViewer where to
     * find the book.
     *
     * @param filepath Path for the document
     * @param filename File name for the document
     */
    public void selectBook(String filepath, String filename){
        // A null path becomes the text "null" through String.valueOf.
        m_sBookPath = new StringBuffer(String.valueOf(filepath)).append(filename).toString();
    }

    /**
     * The command line is provided to the caller to execute as a process so
     * that a browser can be invoked with a specific document.
     *
     * @param type The document type that has been generated
     * @return The command to invoke the viewer
     */
    public String getViewer(int type) {

        // Any type not matched here gets the text viewer.
        if (type==DocMenu.PDF_DOC)         return(m_sPdfViewer);
        else if (type==DocMenu.HTML_DOC)   return(m_sHtmlViewer);
        else if (type==DocMenu.IPF_DOC)    return(m_sInfViewer);
        else                                return(m_sTextViewer);
    }

    /**
     * A new viewer to use with the document type
     *
     * @param tpe The document type
     * @param viewer the command to invoke the viewer
     */
    public void setViewer(int tpe, String viewer) {

        if (tpe==DocMenu.PDF_DOC)          m_sPdfViewer = viewer;
        else if (tpe==DocMenu.HTML_DOC)    m_sHtmlViewer = viewer;
        else if (tpe==DocMenu.IPF_DOC)	   m_sInfViewer = viewer;
        else                               m_sTextViewer = viewer;
    }

    public boolean getCurrentlyProcessing() {return m_bCurrentlyProcessing;}
    public void setCurrentlyProcessing(boolean b) {
        // The flag and the button state always change together.
        m_bCurrentlyProcessing = b;
        m_dm.enableButtons(m_bCurrentlyProcessing);
    }

    /**
     * This method looks at the file name to determine its type.
     * This method could cause problems if the end user has his own
     * files with different formats that are not what we expect.
     * The suffix name is assumed to be pdf, html, htm or inf for those
     * file types.  All other files are assumed to be text.
     *
     * @param str The filename to test
     * @return The file type
     */
    public int determineDocType(String str) {

        // Only all-lower or all-upper suffixes are recognised; anything else is treated as text.
        if (str.endsWith("pdf")||str.endsWith("PDF")) return(DocMenu.PDF_DOC);
        else if (str.endsWith("html")||str.endsWith("HTML")||
          str.endsWith("htm")||str.endsWith("HTM")) return(DocMenu.HTML_DOC);
        else if (str.endsWith("inf")||str.endsWith("INF")) return(DocMenu.IPF_DOC);
        return(DocMenu.TEXT_DOC);
    }
}
