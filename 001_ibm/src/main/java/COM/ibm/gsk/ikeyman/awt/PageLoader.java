/*
 * Loads a URL into a help frame's JEditorPane and then restores the cursor, doing so in two passes
 * of run. The first pass sets the page, records it in the frame's history unless it came from
 * history navigation, and beeps on failure. That pass then clears url and schedules itself again
 * on the event thread, so the second pass takes the null branch, resets the cursor and repaints.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

class PageLoader implements Runnable
{
  private URL url;
  private Cursor cursor;
  /**
   * True when the page is reached through history, in which case it is not added to the history
   * again.
   */
  private boolean isHistoryPage = false;
  private HelpFrame parentFrame;
  private JEditorPane html;

  public PageLoader(HelpFrame parent, JEditorPane html, URL url, Cursor cursor, boolean isHistoryPage)
  {
    this.parentFrame = parent;
    this.html = html;
    this.url = url;
    this.cursor = cursor;
    this.isHistoryPage = isHistoryPage;
  }

  public void run()
  {
    // A null url marks the second pass, scheduled from the finally block.
    if(url == null)
    {          
      // restore the original cursor
      html.setCursor(cursor);
      Container parent = html.getParent(); 
      parent.repaint();
    }
    else
    {
      // The current document is saved so it can be put back if loading fails.
      Document doc = html.getDocument();
      try
      {
          if (Ikeyman.printDebugMsg) {
              Ikeyman.debugMsg("DEBUG......PageLoader: run to setPage with url="+url+", currentUrlIndex="+parentFrame.getCurrentUrlIndex());
          }
        html.setPage(url);
        // The history is updated only after setPage succeeds, because an IOException skips this
        // block.
        if (!isHistoryPage) {
            parentFrame.addNewLinkToHistory(url);
            parentFrame.setCurrentUrl(url);
            if (Ikeyman.printDebugMsg) {
                Ikeyman.debugMsg("DEBUG......PageLoader: setPage() is done, and added url to history, size="+parentFrame.getUrlHistory().size()+", curUrl="+parentFrame.getCurrentUrl());
            }
        }
      }
      catch(IOException ioe)
      {
        // keep the previous document and signal the failure
        html.setDocument(doc);
        Toolkit toolkit = parentFrame.getToolkit();
        toolkit.beep();
      }
      finally
      {
        // schedule the cursor to revert after
        // the paint has happened.
        url = null;
        // Because url is null by now, this rescheduled run only restores the cursor and does not
        // load again.
        SwingUtilities.invokeLater(this);
      }
    }
  }  
}
