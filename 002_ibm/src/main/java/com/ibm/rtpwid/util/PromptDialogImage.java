/*
 * Draws the dialog's icon at the left edge, centred vertically, with each vector element as one
 * line of black 12-point text to its right. The icon is fully loaded through a MediaTracker before
 * the constructor returns. Painting goes through an offscreen image filled with the owning panel's
 * background. The preferred size adds that panel's insets.
 */
package com.ibm.rtpwid.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.Vector;

public class PromptDialogImage extends Canvas implements ImageObserver {
	static final String copyright = "\n\n(C) Copyright Sample Corp. 2000.\n\n";
	private PromptDialogGuts parent;
    private Toolkit toolKit = Toolkit.getDefaultToolkit();
	private Image image;
	private Vector vector;
	private Font f;
    private FontMetrics fm;
	private int vectorHeight;

	public PromptDialogImage(PromptDialogGuts parent, Vector vector, Image image) {
		this.parent = parent;
		// The icon is optional: without one, a blank pixel stands in its place.
		this.image = image != null ? image : new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		loadImage(this.image);
		f = new Font("Dialog", Font.PLAIN, 12);
        fm = getFontMetrics(f);
		this.vector = vector;
		// Per-line height without leading, times the line count: with height 15, leading 1 and 3
		// lines this is 14 × 3 = 42.
		vectorHeight = fm.getHeight() - fm.getLeading();
	    vectorHeight = vector.size() * vectorHeight;
		}

	private synchronized void loadImage(Image image) {
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			// Blocks the constructing thread until the image has loaded or failed; an interrupt
			// just ends the wait.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
	}


	public void update(Graphics g) {
		// Skips the default clear because paint fills the whole area itself.
		paint(g);
	}

	public void paint(Graphics g) {
		// Nothing is drawn until the image is ready; imageUpdate repaints once all its bits
		// arrive.
		if (!prepareImage(image, image.getWidth(this), image.getHeight(this), this)) return;
		Dimension size = getSize();
		Image offImage = createImage(size.width, size.height);
		Graphics og = offImage.getGraphics();

		og.setColor(parent.getBackground());
		og.fillRect(0,0, size.width, size.height);
		int imageStartsAt = (size.height/2)-(image.getHeight(this)/2);
		og.drawImage(image, 0, imageStartsAt, this);
        og.setFont(f);
        og.setColor(Color.black);
		for(int i = 0; i < vector.size(); i++) {
			// Baseline for line i with height 15 and leading 1: i=0 gives max(14, 13) = 14 and i=1
			// gives 28, so lines step by the full font height.
			og.drawString(vector.elementAt(i).toString(), image.getWidth(this) + 10, Math.max(fm.getHeight() - fm.getLeading(), (i*fm.getHeight()) - fm.getLeading() + (fm.getHeight() - fm.getLeading())));
			}

		g.drawImage(offImage, 0, 0, this);
	}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		if (flags==(ERROR|ABORT))
			return true;
		if ((flags & ALLBITS) !=0 ) {
		repaint();
			}
		return true;
	}

	private int getMyRowWidth() {
		int largest = 0;
		int vecSize = vector.size();
		for (int i = 0; i < vecSize; i++) {
			vector.elementAt(i).toString();
			int rowWidth = fm.stringWidth(vector.elementAt(i).toString());
			if (rowWidth > largest)
				largest = rowWidth;
		}
		return largest;
	}

	public Dimension getPreferredSize() {
		Dimension d = new Dimension(0,0);
		d.width = image.getWidth(this) + getMyRowWidth()+
			parent.getInsets().left +
			parent.getInsets().right;
		// we're concerned about the height of the image vs. the height of the description
		if (image.getHeight(this) > vectorHeight) {
			d.height = image.getHeight(this) +
				20 +
				parent.getInsets().top +
				parent.getInsets().bottom;
			}
		else {
			d.height = vectorHeight +
				40 +
				parent.getInsets().top +
				parent.getInsets().bottom;
				}
	return d;
	}

}
