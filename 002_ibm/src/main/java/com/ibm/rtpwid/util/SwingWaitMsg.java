package com.ibm.rtpwid.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * SwingWaitMsg
 * 
 * Displays a wait message on a lightweight window while the application is
 * doing a process.
 */


public class SwingWaitMsg {
    private Frame m_frame;
    private JWindow m_msgWindow;

    // Use a Vector to contain the wait message in case it does not fit
    // on one line.
    private Vector m_vLabels;

    //Make a JPanel to contain the message labels.
    private JPanel m_msgPanel;

    /**
     * Constructor
     * 
     * <p>
     * @param msg           the text of the wait message
     * @param imgNW         the NorthWest image (e.g. Fkey icon)
     * @param parent        the parent awt frame to center the wait message
     */
    public SwingWaitMsg(String msg, Image imgNW, Frame parent) {
        // Get the parent awt frame for locating message window.
        this.m_frame = parent;
        
        // Create the wait message window.
    	m_msgWindow = new JWindow(m_frame);
        
        // Use a Vector to split up message string into separate lines.
        m_vLabels = splitString(msg);

   /////////////////////////////////////////////////////////////////////
        // Make the wait message GUI components here.

        // Make a JPanel to contain the message labels.
        m_msgPanel = new JPanel(new GridLayout(0, 1));
        // All message lines share this bold 14-point font.
        Font f = new Font("SansSerif", Font.BOLD, 14);

        // Add the message to the JPanel.
        m_msgPanel.add(new JLabel(" "));
        // The panel is one column with any number of rows. Each line becomes one row between the
        // two blank spacer labels.
        for (int count = 0; count < m_vLabels.size(); count++) {
          // splitString adds only Strings, so this cast holds.
          JLabel label = new JLabel((String) m_vLabels.elementAt(count));
          label.setFont(f);
          label.setForeground(Color.blue.darker().darker());  // make the text darker
          m_msgPanel.add(label);
        }
        m_msgPanel.add(new JLabel(" "));

        // Make the image label.
        JLabel label = new JLabel(new ImageIcon(imgNW));

        // Make another JPanel to contain the image label and message labels JPanel.
        JPanel pnl = new JPanel();
        // The image sits left of the text panel in the panel's default flow layout.
        pnl.add(label);
        pnl.add(m_msgPanel);

   /////////////////////////////////////////////////////////////////////

        //The message panel has a raised bevelled border.
        pnl.setBorder(BorderFactory.createRaisedBevelBorder());

        //Add the message panel to the JWindow.
        m_msgWindow.getContentPane().add(pnl, BorderLayout.CENTER);

        //Center the JWindow within the parent awt frame.
        centerWindow();
    }

    /**
     * Center window within the parent awt frame.
     */
    private void centerWindow() {

      //Get the preferred size of the wait message window.
      Dimension windowSize = m_msgWindow.getPreferredSize();

      //Set the position of the window within the parent awt frame window.
      m_msgWindow.setLocation(  (m_frame.getLocation().x + (m_frame.getSize().width / 2)
                       - (windowSize.width / 2)),
                      (m_frame.getLocation().y + (m_frame.getSize().height / 2)
                       - (windowSize.height / 2)));

      //Size the window to its preferred size
      m_msgWindow.pack();
    }

    /**
     * Split the string into individual lines (delimited by \n) to display
     * in a grid layout.
     *
     * @param str   the string
     */
    private Vector splitString(String str) {
    // For example, "Please\nwait" gives "  Please  " and "  wait  ". A trailing newline gives a
    // last line of four spaces. str must be non-null.
    int index = 0;
    String line = "";
    Vector lines = new Vector();

      //Split up the message at each \n character.
      while (str.indexOf("\n") > -1) {
        index = str.indexOf("\n");
        line = str.substring(0,index);
        if ((index+1) <= str.length()) {
          str = str.substring(index+1);
        }
        else {
          str = "";
        }
        lines.addElement(new StringBuffer("  ").append(line).append("  ").toString());
      }
      // Text after the last newline is always added, so the result holds at least one line.
      lines.addElement(new StringBuffer("  ").append(str).append("  ").toString());

      return(lines);
    }

    /**
     * Show or hide the wait message window.
     */
    public void setVisible(boolean state) {
      // The constructor never shows the window; callers do that through this method.
      m_msgWindow.setVisible(state);
    }

    /**
     * Destroy the wait message window.
     */
    public void dispose() {
      m_msgWindow.dispose();
    }

    /**
     * Set the position of the wait message window.
     */
    public void setLocation(int x, int y) {
      m_msgWindow.setLocation(x,y);
    }

    /**
     * Return the size of the wait message window.
     */
    public Dimension getSize() {
      return(m_msgWindow.getSize());
    }
}
