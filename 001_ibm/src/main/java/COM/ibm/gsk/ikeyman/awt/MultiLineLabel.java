package com.ibm.gsk.ikeyman.awt;

import java.awt.Component;
import java.awt.Font;

/**
 * A label of several lines, broken at each newline; its font is the font of every line.
 */
public class MultiLineLabel extends LightMultiLineLabel {

    public MultiLineLabel(String label) {
        super(label);
    }

    public void setFont(Font font) {
        super.setFont(font);
        Component[] lines = getComponents();
        for (int i = 0; i < lines.length; i++) {
            lines[i].setFont(font);
        }
    }
}
