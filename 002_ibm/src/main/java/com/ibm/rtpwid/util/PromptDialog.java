package com.ibm.rtpwid.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

/**
 * Dialog built around PromptDialogGuts. ok, promptID and listener are static and therefore shared
 * by all PromptDialogs.
 */
public class PromptDialog extends Dialog implements WindowListener {
    
    static final String copyright = "\n\n(C) Copyright IBM Corp. 2000.\n\n";
    private PromptDialogGuts guts;
    private Toolkit toolKit = Toolkit.getDefaultToolkit();
    private Frame parent;
    public static String promptID;
    public static boolean ok;
    public static PromptDialogListener listener;

    public PromptDialog(Frame frame, String title, String prompt, String prompt2, Vector vector, boolean flag, Image icon) {
        super(frame, title, flag);
        
        parent = frame;
        // Cleared for each new dialog; being static, it reflects only the most recent one.
        ok = false;
        guts = new PromptDialogGuts(this, prompt, prompt2, vector, icon);
        
        setBackground(Color.lightGray);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setLayout(new BorderLayout(0, 3));
        
        add("Center", guts);
        setResizable(false);
        pack();
        
        addWindowListener(this);
        // When flag is true the dialog is modal, so this call and the constructor do not return
        // until the dialog is hidden.
        setVisible(true);
    }
    // Constructor
    
    /**
     * The class constructor is used to display a PromptDialog with the values
     * provided
     *
     * @param frame  The AWT frame used as the parent for this dialog.
     * @param title  A title for the prompt dialog
     * @param prompt  The text to be displayed in the dialog
     * @param vector  The AWT components to be placed on the dialog.
     * @param flag   If true the dialog is displayed modally, if false the dialog
     *               is displayed modelessly.
     * @param icon   An optional image to be displayed to the left of the prompt.
     */
    public PromptDialog(Frame frame, String title, String prompt, Vector vector, boolean flag, Image icon) {
        super(frame, title, flag);
        
        parent = frame;
        ok = false;
        guts = new PromptDialogGuts(this, prompt, vector, icon);
        
        setBackground(Color.lightGray);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setLayout(new BorderLayout(0, 3));
        
        add("Center", guts);
        setResizable(false);
        pack();
        
        addWindowListener(this);
        setVisible(true);
    }
    // Constructor
    
    public void setVisible(boolean flag) {
        if ( flag ) {
            // Packs again before centring so the bounds reflect the final size; frame must not be
            // null. A parent at x 100, width 600, and a dialog width of 200 give x 300.
            super.pack();
            
            Rectangle parentBounds = parent.getBounds();
            Rectangle dialogBounds = getBounds();
            
            super.setLocation(parentBounds.x + (parentBounds.width - dialogBounds.width) / 2, parentBounds.y + (parentBounds.height - dialogBounds.height) / 2);
            super.setVisible(true);
            super.requestFocus();
        } else {
            super.setVisible(false);
            
            // The listener is told only when the dialog hides, with the promptID registered last
            // rather than one tied to this dialog.
            if (listener != null) {
                listener.PromptDialogClosed(this, promptID);
            }
        }
        
    }
    // setVisible
    
    /**
     * Checks whether the user pressed the OK or Cancel button on the prompt.
     *
     * @return ok  true  if the user pressed OK, false if the user pressed Cancel
     */
    public static synchronized boolean ok() {
        return ok;
    }
    
    /**
     * Sets the listener notified when a prompt dialog is closed.
     *
     * @param l  The listener to be notified
     * @param  promptID  an ID to identify this call
     */
    public static synchronized void addPromptDialogListener( PromptDialogListener l, String promptID ) {
        // Only one listener is kept; a new call replaces the previous listener and ID for every
        // dialog.
        listener = l;
        PromptDialog.promptID = promptID;
    }
    // addPromptDialogListener
    
    
    /**
     * Removes the prompt dialog listener so that it is no longer notified.
     */
    public static synchronized void removePromptDialogListener() {
        listener = null;
    }
    // removePromptDialogListener
    
    public void windowClosing(WindowEvent windowevent) {
        // The window is only hidden here, which notifies the listener; it is not disposed.
        setVisible(false);
    }
    
    public void windowClosed(WindowEvent windowevent) {}
    
    public void windowDeiconified(WindowEvent windowevent) {}

    public void windowIconified(WindowEvent windowevent) {}

    public void windowActivated(WindowEvent windowevent) {}

    public void windowDeactivated(WindowEvent windowevent) {}

    public void windowOpened(WindowEvent windowevent) {}

    public Dimension getPreferredSize() {
        // The size comes from guts alone, not from the dialog's layout.
        return guts.getPreferredSize();
    }
    
}
