package com.ibm.gsk.ikeyman.awt;

import javax.swing.JPanel;

import java.awt.GridLayout;

/**
 * A column of dialog buttons, one under the other.
 */
public class KMVerticalButtonPanel extends JPanel {
    private JPanel column = new JPanel(new GridLayout(0, 1, 0, 5));

    public KMVerticalButtonPanel() {
        // The column keeps its height at the top when the panel is stretched.
        add(column);
    }

    public void addButton(KMButton button) {
        column.add(button);
    }

    /**
     * Gives every button of the column the size of the largest one.
     */
    public void equalizeButtons() {
        KMHorizontalButtonPanel.equalize(column);
    }
}
