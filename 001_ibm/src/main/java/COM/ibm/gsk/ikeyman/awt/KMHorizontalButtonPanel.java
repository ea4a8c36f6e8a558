package com.ibm.gsk.ikeyman.awt;

import javax.swing.JPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

/**
 * A centred row of dialog buttons.
 */
public class KMHorizontalButtonPanel extends JPanel {

    public KMHorizontalButtonPanel() {
        super(new FlowLayout(FlowLayout.CENTER, 10, 5));
    }

    /**
     * Gives every button of the row the width and height of the largest one.
     */
    public void equalizeButtons() {
        equalize(this);
    }

    static void equalize(Container panel) {
        Component[] buttons = panel.getComponents();
        Dimension size = new Dimension(0, 0);
        for (int i = 0; i < buttons.length; i++) {
            Dimension d = buttons[i].getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setPreferredSize(size);
            buttons[i].setMaximumSize(size);
        }
    }
}
