package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The More Info button of a message box: opens the help page htmlFile, then hands the focus back
 * to the box's OK button.
 */
public class HelpListener implements ActionListener {
    private String htmlFile;
    private MsgDialog dialog;
    private KMButton okButton;

    public HelpListener(String htmlFile, MsgDialog dialog, KMButton okButton, KMHorizontalButtonPanel buttonPanel) {
        this.htmlFile = htmlFile;
        this.dialog = dialog;
        this.okButton = okButton;
    }

    public void actionPerformed(ActionEvent e) {
        Ikeyman.showHelpWindow(dialog, htmlFile);
        okButton.requestFocus();
    }
}
