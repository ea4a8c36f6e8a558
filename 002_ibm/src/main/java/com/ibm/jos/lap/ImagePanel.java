package com.ibm.jos.lap;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * A panel that shows one image at its own size.
 */
public class ImagePanel extends Panel {

    private Image image;

    public ImagePanel(Image image) {
        this.image = image;
    }

    public Dimension getPreferredSize() {
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, this);
    }
}
