package com.ibm.jos.lap;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel whose preferred size can follow the width its parent gives it: with deep layout, its
 * components are laid out at that width first, so that wrapping labels report their real height.
 */
public class LayoutPanel extends Panel {

    private boolean deepLayout = false;

    public void setDeepLayout(boolean value) {
        deepLayout = value;
    }

    public Dimension getPreferredSize() {
        Container parent = getParent();
        if (deepLayout && parent != null) {
            Insets insets = parent.getInsets();
            int width = parent.getSize().width - insets.left - insets.right;
            if (width > 0 && width != getSize().width) {
                setSize(width, getSize().height);
                doLayout();
            }
        }
        return super.getPreferredSize();
    }
}
