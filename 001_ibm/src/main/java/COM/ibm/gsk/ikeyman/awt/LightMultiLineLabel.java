package com.ibm.gsk.ikeyman.awt;

import javax.swing.JLabel;
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

//A Light Multi Line Label with alignment options

public class LightMultiLineLabel
        extends JPanel {
    //Instance Variables

// The text lines of the label, without newlines
    protected String lines[];

    // The label breaks at newlines, and never wraps, so this is all we need
     protected int num_lines;

    //The number of pixels on the left and right margins
     protected int margin_width;

// The number of pixels above an below the text
    protected int margin_height;

    /* These are possible values for the alignment field */
    public static final int LEFT = 0, CENTER = 1, RIGHT = 2;

    /* How should lines be aligned? */
    protected int alignment = LEFT;

    /* Break the string label at newlines */
    private void newLabel(String label) {

        // Use StringTokenizer to break the label at newlines
        StringTokenizer tokenizer = new StringTokenizer(label, "\n");

        // StringTokenizer skips empty tokens, so blank lines are dropped: "a\n\nb" gives 2 lines.
        // An empty label gives 0 lines and no labels are added.
        this.num_lines = tokenizer.countTokens();
        this.lines = new String[this.num_lines];

        // Loop through the tokens (lines), and save each one in the lines[] array
        for (int i = 0; i < this.num_lines; i++)
            lines[i] = tokenizer.nextToken();
    }

    /* Use labels for each of the lines in the label. Use the specified alignment */
    private void layoutLabels() {
        JLabel label;
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();  //alignment

        this.setLayout(gridbag);

        //First constraint for the top label. Top and bottom margins for spacing
        c.insets = new Insets(this.margin_height, this.margin_width, 2, this.margin_width);

        //Align according to alignment param
        switch (this.alignment) {
        case LEFT  : {
                c.anchor = GridBagConstraints.WEST;
            }
            break;

        case CENTER:
            c.anchor = GridBagConstraints.CENTER;
            break;

        case RIGHT : {
                c.anchor = GridBagConstraints.EAST;
            }
            break;

        // Any alignment other than LEFT, CENTER or RIGHT falls back to left.
        default: c.anchor = GridBagConstraints.WEST;
            break;
        }

        c.fill         = GridBagConstraints.NONE;
        c.gridwidth    = GridBagConstraints.REMAINDER;
        //any horizontal blank space should go next to the text
        c.weightx      = 1.0;
        // Extra vertical space is not shared among the lines.
        c.weighty =0.0;

        //add each line using gridbag  &  set its constraints
        for (int i = 0; i < this.num_lines; i++) {

            // From the second line on, the top inset is 2; the value set here carries over to
            // later lines.
            if (i==1)
                c.insets = new Insets(2, this.margin_width, 2, this.margin_width);

            // With a single line, this overrides the first-line insets. The top inset becomes 2
            // instead of margin_height, e.g. Insets(2, mw, mh, mw).
            if (i == this.num_lines-1)
                c.insets = new Insets(2, this.margin_width, this.margin_height, this.margin_width);
            label = new JLabel(this.lines[i]);
            gridbag.setConstraints(label, c);
            this.add(label);

        }

    }

    /* Here are four versions of the constructor LightMultiLineLabel */
    public LightMultiLineLabel(String label,
                               int margin_width,
                               int margin_height,
                               int alignment,
                               Font font,
                               Color background) {
        //Call newLabel to save label and break it at newlines

        newLabel(label);

        //Initialize instance variables based on arguments
        this.margin_width  = margin_width;
        // Margins and alignment must be set before layoutLabels, which reads them.
        this.margin_height = margin_height;
        this.alignment     = alignment;

        //set the font and background color, if needed
        if (font != null) setFont(font);
        if (background != null) setBackground(background);

        //Now arrange the lines label into lines
        layoutLabels();
    } //EndConstructor

    public LightMultiLineLabel(String label,
                               int margin_width,
                               int margin_height) {
        this(label, margin_width, margin_height, LEFT, null, null);
    }

    public LightMultiLineLabel(String label, int alignment) {
        // Defaults to 10-pixel margins on each side.
        this(label, 10, 10, alignment, null, null);
    }

    public LightMultiLineLabel(String label) {
        this(label, LEFT);
    } //EndConstructor
}
