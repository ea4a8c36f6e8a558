package com.ibm.jos.lap;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.Vector;

/**
 * The TextLabel Component.
 *
 */
/* NLSCONVERT */
public class TextLabel extends InsetsPanel {
    private String[] inputLines; /*  the lines of text to be displayed */
    private String[] textLines; /*  the lines of text to be displayed (formatted) */

    private int panelWidth = 100; /*  the width. Initial guess */
    private int panelHeight = 10; /*  the height. initial guess */

    private boolean formatted = false;

    private static final String copyright_notice = "Licensed Materials - Property of Acme (c) Copyright Acme Ltd. YEAR     All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /** 
     * Creates an empty TextLabel.
     */
    public TextLabel() {
    }

    /** 
     * @param s A string that will be in this TextLabel 
     */
    public TextLabel(String s) {
        inputLines = new String[1];
        inputLines[0] = s;
    }

    /** 
     * @param input A list of strings that will be in this TextLabel 
     */
    public TextLabel(String[] input) {
        inputLines = input;
    }

    /** 
     * @return the preferred size. 
     */
    public Dimension getMinimumSize() {
        // The minimum size equals the preferred size so a layout cannot shrink the label below its
        // wrapped text height.
        return getPreferredSize();
    }

    /** 
     * @return the preferred size. 
     */
    public Dimension getPreferredSize() {
        return new Dimension(panelWidth, panelHeight);
    }

    // Gets the text in a array of strings 
    private String[] getTextLines() {
                           
        if (inputLines == null)  {
            return null;
        }

        FontMetrics fontMetrics = getFontMetrics(getFont());
        Locale locale = getLocale();

        int effectiveWidth = panelWidth - getInsets().left - getInsets().right;

        Vector v = new Vector();

        // Each paragraph is broken at line boundaries into lines that
        // fit the effective width.

        int np = inputLines.length; // the number of paragraphs

        // Each input entry is one paragraph. Line-break segments are added greedily until the next
        // one would exceed the effective width. A segment wider than the whole width still goes on
        // one line and is never split. For example, with width 100 and segments 40, 40 and 30
        // wide, the lines are 40+40 and 30.
        for (int ip = 0; ip < np; ip++) {

            String paragraph = inputLines[ip];

            BreakIterator boundary = BreakIterator.getLineInstance(locale);
            boundary.setText(paragraph);

            // For an empty paragraph, next returns DONE at once, so one empty line is still added
            // and blank lines are kept.
            int start = boundary.first();
            int end = boundary.next();
            int i = start;
            int lineLength = 0;
            StringBuffer sb = new StringBuffer("");

            int subLength = 0;

            while (end != BreakIterator.DONE) {
                String ts = paragraph.substring(start, end);
                // Line-break segments include their trailing spaces, so those spaces count toward
                // the width.
                subLength = fontMetrics.stringWidth(ts);
                if (lineLength + subLength > effectiveWidth && sb.length() > 0) {
                    // there is overflow. Make the line.
                    v.addElement(sb.toString());
                    sb = new StringBuffer(ts);
                    lineLength = subLength;
                }
                else {
                    sb.append(ts);
                    lineLength = lineLength + subLength;
                }
                start = end;
                end = boundary.next();

            }
            // make last line of the paragraph
            v.addElement(sb.toString());
        }

        v.trimToSize();

        String[] textLines = new String[v.size()];
        v.copyInto(textLines);

        return textLines;

    }

    /**
     * Paints the component.
     *
     * @param g The graphics object.
     */
    public void paint(Graphics g) {
        if (textLines != null) {
            int lines = textLines.length;
            int x = getInsets().left;
            int y = getInsets().top;
            int lineAdvance = getFontMetrics(getFont()).getHeight();
            for (int i = 0; i < lines; i++) {
                // y advances before drawing because drawString places text at its baseline, so the
                // first line sits one line height below the top inset.
                y += lineAdvance;
                g.drawString(textLines[i], x, y);
            }
        }
    }

    // Recomputes the displayed lines when the size of the component changes.
    private void reformat() {
        // Lines are recomputed only after a size change or after setText cleared textLines.
        if (textLines == null || panelWidth != getSize().width || panelHeight != getSize().height) {

            FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());

            if (fm != null) {

                panelWidth = getSize().width;
                textLines = getTextLines();
                // The height comes from the wrapped text, not the bounds. For example, 3 lines of
                // height 16 with insets 5 and 5 give 58.
                panelHeight = (textLines == null ? 0 : textLines.length) * fm.getHeight() +
                              getInsets().top +
                              getInsets().bottom;

            }
            else {
                textLines = null;
            }
            // invalidate lets the layout pick up the new preferred height.
            invalidate();
        }
    }

    // Sets the bounding box of the component.
    /**
     * @param x The x position.
     * @param y The y position.
     * @param width The width.
     * @param height The height.
     */
    public void setBounds(int x, int y, 
                         int width, int height) {
        // super runs first so that getSize in reformat sees the new bounds.
        super.setBounds(x, y, width, height);
        reformat();
    }

    /**
     * Sets the text of the component.
     *
     * @param orig An array of text to be displayed.
     */
    public void setText(String[] orig) {
        inputLines = orig;
        // Clearing textLines forces reformat to rewrap even when the size is unchanged.
        textLines = null;
        reformat();
    }

    /**
     * Sets the text of the component.
     *
     * @param orig The text to be displayed.
     */
    public void setText(String orig) {
        String[] temp = new String[1];
        temp[0] = orig;
        setText(temp);
    }
}
