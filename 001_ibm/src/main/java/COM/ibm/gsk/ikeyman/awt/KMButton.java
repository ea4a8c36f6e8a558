package com.ibm.gsk.ikeyman.awt;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * A push button of the key manager's dialogs.
 */
public class KMButton extends JButton {

    public KMButton(JDialog dialog, String label) {
        super(label);
    }
}
