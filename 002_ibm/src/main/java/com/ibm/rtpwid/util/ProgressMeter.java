/*
 * An AWT canvas that draws a progress bar in one of three styles. SOLID fills a share of the width
 * or height equal to (value - min) / (max - min) and can print that share as a percentage. BLOCK
 * draws that share as whole cached tiles. STRIPED ignores the range and scrolls a cached
 * diagonal-stripe tile, driven by a thread that raises value by 2 every delay milliseconds.
 * Setters return this for chaining and repaint on change. Changes of color, orientation or
 * direction drop the cached images so that paint rebuilds them. The range math expects max to be
 * greater than min.
 */
package com.ibm.rtpwid.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class ProgressMeter extends Canvas implements Runnable {

    static final String copyright = "\n\n(C) Copyright IBM Corp. 2000.\n\n";
    public static final int HORIZONTAL = 0x0;
    public static final int VERTICAL   = 0x1;

    public static final int DEFAULT_ORIENTATION = HORIZONTAL;

    public static final int SOLID   = 0;
    public static final int BLOCK   = 1;
    public static final int STRIPED = 2;

    public static final int DEFAULT_STYLE = SOLID;

    public static final int RIGHT = 0x0;
    public static final int LEFT  = 0x1;
    /**
     * UP and DOWN share their values with RIGHT and LEFT; the orientation decides which pair a
     * direction means, as toString shows.
     */
    public static final int UP    = 0x0;
    public static final int DOWN  = 0x1;

    public static final int DEFAULT_DIRECTION = RIGHT;
    public static final Color DEFAULT_COLOR = Color.blue;
    public static final int DEFAULT_MIN = 0;
    public static final int DEFAULT_MAX = 100;

    private int orientation;
    private int style;
    private int direction;
    private boolean showpercent;

    private int min;
    private int max;
    /**
     * Position in the range, kept within [min, max] by setValue and add; in STRIPED style run
     * raises it without limit and paint wraps it into a pixel offset.
     */
    private int value;

    private Dimension solidsize;
    /**
     * Offscreen image for SOLID style, recreated on every paint at the current size and then
     * copied to the screen in one drawImage.
     */
    private Image solid;
    private Graphics solidg;

    /**
     * Cached BLOCK tile; blocksize records its size so that paint can tell when a change of height
     * or width needs a new tile.
     */
    private Dimension blocksize;
    private Image block;

    /**
     * Cached STRIPED tile, twice as long as the bar is thick, rebuilt when the bar's thickness
     * changes.
     */
    private Dimension stripesize;
    private Image stripe;

    /**
     * Animation thread for STRIPED style; null when no animation runs.
     */
    private Thread thread;
    private int delay = 250;

    public ProgressMeter() {
        orientation = DEFAULT_ORIENTATION;
        style = DEFAULT_STYLE;
        direction = DEFAULT_DIRECTION;
        setForeground(DEFAULT_COLOR);
        showpercent = false;

        min = DEFAULT_MIN;
        max = DEFAULT_MAX;
        value = min;
    }

    public ProgressMeter(int style) {
        this();
        setStyle(style);
    }

    public ProgressMeter(int min, int max) {
        this();
        this.min = min;
        this.max = max;
    }

    /**
     * Each pass repaints and moves the stripe offset 2 pixels, so with the default delay of 250 ms
     * the stripes move 8 pixels a second. An interrupt during sleep ends the loop, switches back
     * to SOLID at min and repaints.
     */
    public void run() {
        try {
            while ( true ) {
                repaint();
                value += 2;
                Thread.sleep(delay);
            }
        } catch (InterruptedException e) {
            thread = null;
            style = SOLID;
            value = min;
            repaint();
        }
    }

    public ProgressMeter setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * Changing a color drops every cached image, since each tile is drawn in the colors in effect
     * when it was built.
     */
    public void setBackground(Color color) {
        solid = null;
        block = null;
        stripe = null;
        super.setBackground(color);
    }

    public void setForeground(Color color) {
        solid = null;
        block = null;
        stripe = null;
        super.setForeground(color);
    }

    public ProgressMeter setOrientation(int orientation) {
        if (orientation != this.orientation) {
            this.orientation = orientation;
            solid = null;
            block = null;
            stripe = null;
            repaint();
        }
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Order matters: stop runs while style is still STRIPED, and start runs after style is set to
     * STRIPED, because both methods act only when style equals STRIPED.
     */
    public ProgressMeter setStyle(int style) {
        if (this.style != style) {
            if (this.style == STRIPED) stop();
            this.style = style;
            if (style == STRIPED) start();
            else repaint();
        }
        return this;
    }

    public int getStyle() {
        return style;
    }

    public ProgressMeter setDirection(int direction) {
        if (direction != this.direction) {
            this.direction = direction;
            solid = null;
            block = null;
            stripe = null;
            repaint();
        }
        return this;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * The percentage is drawn only in SOLID style, so other styles need no repaint.
     */
    public ProgressMeter showPercent() {
        if (!showpercent) {
            showpercent = true;
            if (style == SOLID) repaint();
        }
        return this;
    }

    public ProgressMeter hidePercent() {
        if (showpercent) {
            showpercent = false;
            if (style == SOLID) repaint();
        }
        return this;
    }

    /**
     * Adds i and clamps to [min, max], repainting only when value was below max. With max 100,
     * value 90 and i 15, the sum 105 gives 100; with min 0, value 5 and i -10, the result is 0.
     * Once value equals or exceeds max, calls do nothing, including calls with a negative i.
     */
    public synchronized ProgressMeter add(int i) {
        if (value < max) {
            if (value + i <= max) {
                if (value + i < min) value = min;
                else value += i;
            } else value = max;
            repaint();
        }
        return this;
    }

    public ProgressMeter setMin(int min) {
        if (this.min != min) {
            this.min = min;
            if (style != STRIPED) repaint();
        }
        return this;
    }

    public int getMin() {
        return min;
    }

    public ProgressMeter setMax(int max) {
        if (this.max != max) {
            this.max = max;
            if (style != STRIPED) repaint();
        }
        return this;
    }

    public int getMax() {
        return max;
    }

    /**
     * Clamps to [min, max] and always repaints, even when the value is unchanged; setValue(150)
     * with max 100 stores 100.
     */
    public ProgressMeter setValue(int value) {
        if (value < min) this.value = min;
        else if (value > max) this.value = max;
        else if (this.value != value) this.value = value;

        repaint();
        return this;
    }

    public int getValue() {
        return value;
    }

    public ProgressMeter reset() {
        if (value != min) {
            value = min;
            repaint();
        }
        return this;
    }

    /**
     * Starts or restarts the stripe animation, only in STRIPED style; any running animation thread
     * is stopped first so that just one thread moves value.
     */
    public ProgressMeter start() {
        if (style == STRIPED) {
            if (thread != null) thread.stop();
            thread = new Thread(this);
            thread.start();
        }
        return this;
    }

    /**
     * Resets value to min as well, so a later switch to another style starts from an empty bar.
     */
    public ProgressMeter stop() {
        if (style == STRIPED && thread != null) {
            thread.stop();
            thread = null;
            value = min;
        }
        return this;
    }

    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    /**
     * Horizontal bars are 100 wide and one pixel shorter than the font height. They are 14 tall if
     * no Graphics is available yet, since getGraphics returns null before the canvas is
     * displayable and the resulting exception is swallowed. Vertical bars are a fixed 20 by 100.
     */
    public Dimension getMinimumSize() {
        int w = 100;
        int h = 14;

        if (orientation == HORIZONTAL) {
            try {
                Graphics fg = getGraphics();
                try {
                    h = fg.getFontMetrics().getHeight() - 1;
                } finally {
                    fg.dispose();
                }
            } catch (Exception e) {}
        }
        else {
            w = 20;
            h = 100;
        }
        return new Dimension(w, h);
    }

    /**
     * Skips the default clearing of the background before paint, since every style covers the
     * whole area itself.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d  = getSize();
        int v        = 0;
        int m        = 0;

        // v is the filled length in pixels; for a 200-pixel-wide horizontal bar with min 0, max
        // 100 and value 25 it is 200 * 0.25 = 50. STRIPED needs no v.
        if (style != STRIPED) {
            if (orientation == HORIZONTAL) {
                v = (int) (d.width * ((float) (value - min) / (max - min)));
                m = d.width;
            } else {
                v = (int) (d.height * ((float) (value - min) / (max - min)));
                m = d.height;
            }
        }

        g.setColor(getForeground());

        switch (style) {

            // This branch draws SOLID and any style value not matched by the cases below.
            default:
                solidsize = new Dimension(d.width, d.height);
                solid = createImage(d.width, d.height);
                solidg = solid.getGraphics();
                solidg.setColor(getForeground());

                if (orientation == HORIZONTAL) {
                    if (direction == RIGHT) solidg.fillRect(0, 0, v, d.height);
                    else                    solidg.fillRect(d.width - v, 0, d.width, d.height);
                } else {
                    if (direction == UP) solidg.fillRect(0, d.height - v, d.width, d.height);
                    else                 solidg.fillRect(0, 0, d.width, v);
                }

                // Background fills the unfilled part, so the offscreen image needs no clearing
                // first.
                solidg.setColor(getBackground());

                if (orientation == HORIZONTAL) {
                    if (direction == RIGHT) solidg.fillRect(v, 0, d.width, d.height);
                    else                    solidg.fillRect(0, 0, d.width - v, d.height);
                } else {
                    if (direction == UP) solidg.fillRect(0, 0, d.width, d.height - v);
                    else solidg.fillRect(0, v, d.width, d.height);
                }

                // The text is drawn once in the foreground color, then again in the background
                // color clipped to the filled part, so characters over the bar show inverted;
                // value 25 in a range of 0 to 100 prints 25%.
                if (showpercent) {
                    String s = Integer.toString((value - min) * 100 / (max - min)) + "%";
                    FontMetrics fm = g.getFontMetrics();
                    int sw = fm.stringWidth(s);
                    int sh = fm.getHeight() + 1;
                    // Centers the text horizontally and its line box vertically; the baseline is
                    // then lifted by the descent.
                    int x = (d.width - sw) / 2;
                    int y = (d.height + sh) / 2;

                    solidg.setColor(getForeground());
                    solidg.drawString(s, x, y - fm.getDescent());

                    if (orientation == HORIZONTAL) {
                        if (direction == RIGHT) solidg.clipRect(0, 0, v, d.height);
                        else                    solidg.clipRect(d.width - v, 0, d.width, d.height);
                    } else {
                        if (direction == UP) solidg.clipRect(0, d.height - v, d.width, d.height);
                        else                 solidg.clipRect(0, 0, d.width, v);
                    }

                    solidg.setColor(getBackground());
                    solidg.drawString(s, x, y - fm.getDescent());
                }

                g.drawImage(solid, 0, 0, this);
                break;

            case BLOCK:
                // buf stays true while the cached tile still fits. A horizontal tile is 14 wide
                // and as tall as the bar; a vertical one is as wide as the bar and 14 tall.
                boolean buf = true;
                int w1 = d.width;
                int h1 = 14;

                if (orientation == HORIZONTAL) {
                    if (block == null || blocksize.height != d.height) {
                        buf = false;
                        w1 = 14;
                        h1 = d.height;
                    }
                } else {
                    if (block == null || blocksize.width != d.width) {
                        buf = false;
                    }
                }

                if (!buf) {
                    blocksize = new Dimension(w1, h1);
                    block = createImage(w1, h1);

                    Graphics bg = block.getGraphics();
                    bg.setColor(getBackground());
                    bg.fillRect(0, 0, w1, h1);
                    bg.setColor(getForeground());
                    // A 2-pixel background border around the foreground square separates
                    // neighbouring tiles.
                    bg.fillRect(2, 2, w1 - 4, h1 - 4);
                }

                g.setColor(getBackground());

                if (orientation == HORIZONTAL) {
                    // n whole tiles fit, r centers the leftover pixels as a margin, and c tiles
                    // are drawn. For width 200 and tile width 14, n is 14 and r is 2; at value 50
                    // of 100, v is 100, so c = 100 * 14 / 200 = 7 tiles, running from x 2 to x
                    // 100.
                    int n = d.width / blocksize.width;
                    int r = (d.width - n * blocksize.width) / 2;
                    int c = v * n / d.width;

                    if (direction == RIGHT) {
                        g.fillRect(0, 0, r, d.height);

                        for (int i = 0; i < c; i++) {
                            g.drawImage(block, r, 0, this);
                            r += blocksize.width;
                        }

                        // The area after the last drawn tile is filled with background, covering
                        // tiles left from a higher earlier value.
                        g.fillRect(r, 0, d.width - r, d.height);
                    } else {
                        // LEFT mirrors the RIGHT case, laying tiles from the right edge inward.
                        g.fillRect(d.width - r, 0, r, d.height);

                        for (int i = 0; i < c; i++) {
                            g.drawImage(block, d.width - r - blocksize.width, 0, this);
                            r += blocksize.width;
                        }

                        g.fillRect(0, 0, d.width - r, d.height);
                    }

                } else {
                    int n = d.height / blocksize.height;
                    int r = (d.height - n * blocksize.height) / 2;
                    int c = v * n / d.height;

                    // UP lays tiles from the bottom edge upward; DOWN lays them from the top
                    // downward.
                    if (direction == UP) {
                        g.fillRect(0, d.height - r, d.width, r);

                        for (int i = 0; i < c; i++) {
                            g.drawImage(block, 0, d.height - r - blocksize.height, this);
                            r += blocksize.height;
                        }

                        g.fillRect(0, 0, d.width, d.height - r);
                    } else {
                        g.fillRect(0, 0, d.width, r);

                        for (int i = 0; i < c; i++) {
                            g.drawImage(block, 0, r, this);
                            r += blocksize.height;
                        }

                        g.fillRect(0, r, d.width, d.height - r);
                    }
                }
                break;

            case STRIPED:
                if (orientation == HORIZONTAL) {
                    // The tile is 2h wide and h tall. Lines drawn from bottom-left to top-right,
                    // shifted one pixel for each row, build a diagonal band h pixels wide.
                    if (stripe == null || stripesize.height != d.height) {
                        int w2 = d.height * 2;
                        int h2 = d.height;
                        stripesize = new Dimension(w2, h2);
                        stripe = createImage(w2, h2);
                        Graphics sg = stripe.getGraphics();
                        sg.setColor(getBackground());
                        sg.fillRect(0, 0, w2, h2);
                        sg.setColor(getForeground());

                        for (int i = 0; i < h2; i++) {
                            sg.drawLine(i, d.height - 1, i + h2 - 1, 0);
                        }
                    }

                    // Wrapping value to one tile width keeps the offset bounded while run keeps
                    // adding 2. For a 14-pixel-tall bar the tile is 28 wide, so value 30 becomes 2
                    // and RIGHT shifts every tile 2 pixels to the right.
                    value %= stripesize.width;
                    int n = d.width / stripesize.height + 1;
                    int c = direction == RIGHT ? value : -value;

                    // Starting one tile before the left edge and ending past the right edge covers
                    // the strip left bare by the shift in either direction.
                    for (int i = -1; i < n + 1; i++) {
                        g.drawImage(stripe, i * stripesize.width + c, 0, this);
                    }

                } else {
                    // The vertical tile mirrors the horizontal one: as wide as the bar and twice
                    // as tall, shifted down for DOWN and up otherwise.
                    if (stripe == null || stripesize.width != d.width) {
                        int w3 = d.width;
                        int h3 = d.width * 2;
                        stripesize = new Dimension(w3, h3);
                        stripe = createImage(w3, h3);
                        Graphics sg = stripe.getGraphics();
                        sg.setColor(getBackground());
                        sg.fillRect(0, 0, w3, h3);
                        sg.setColor(getForeground());

                        for (int i = 0; i < w3; i++) {
                            sg.drawLine(0, i, w3 - 1, i + w3 - 1);
                        }
                    }

                    value %= stripesize.height;
                    int n = d.height / stripesize.width + 1;
                    int c = direction == DOWN ? value : -value;

                    for (int i = -1; i < n + 1; i++) {
                        g.drawImage(stripe, 0, i * stripesize.height + c, this);
                    }
                }
                break;
        }
    }

    /**
     * Direction is printed according to orientation, as RIGHT or UP for 0 and LEFT or DOWN for 1;
     * any other code prints as unknown.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getName() + "[");
        sb.append("orientation=");

        switch (orientation) {
            case HORIZONTAL:
                sb.append("HORIZONTAL");
                break;

            case VERTICAL:
                sb.append("VERTICAL");
                break;

            default:
                sb.append("unknown");
        }

        sb.append(",direction=");

        switch (direction) {
            case RIGHT:
                sb.append(orientation == HORIZONTAL ? "RIGHT" : "UP");
                break;

            case LEFT:
                sb.append(orientation == HORIZONTAL ? "LEFT" : "DOWN");
                break;

            default:
                sb.append("unknown");
        }

        sb.append(",style=");

        switch (style) {
            case SOLID:
                sb.append("SOLID");
                break;

            case BLOCK:
                sb.append("BLOCK");
                break;

            case STRIPED:
                sb.append("STRIPED");
                break;

            default:
                sb.append("unknown");
        }

        sb.append(",min=" + min);
        sb.append(",max=" + max);
        sb.append(",value=" + value);
        sb.append("]");
        return sb.toString();
    }
}
