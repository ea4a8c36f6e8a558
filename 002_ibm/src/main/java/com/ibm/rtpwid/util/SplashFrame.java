package com.ibm.rtpwid.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * Create a modeless window that consists of an image, a string array and an
 * optional second image.
 * 
 * The second image is shown on the right side of the window. The string
 * vector is shown as one string on each line.
 * 
 * Images are fetched with java.awt.MediaTracker.
 */

public class SplashFrame extends Window implements Runnable, ImageObserver,
		MouseListener {

	private Toolkit toolKit = Toolkit.getDefaultToolkit();

	private Thread runner;

	private Image image;

	private Image image2;

	private Frame frame;

	private boolean timed;

	private Vector vector;

	private Font f;

	private FontMetrics fm;

	private int vectorHeight;

	private int imageHeight;

	private boolean twoImages;

	/**
	 * Constructor for single image, vector string list frame
	 * 
	 * User disposes window by releasing the mouse on the window.
	 * 
	 * @param frame
	 *            a frame that is the owner of this window
	 * @param theImage
	 *            an image to be displayed
	 * @param theImageArray
	 *            a Vector string array with free form stings to be displayed
	 * @param Timed
	 *            if true, the window will also close itself after (approx.)
	 *            12 seconds
	 */
	public SplashFrame(Frame frame, Image theImage, Vector theImageArray,
			boolean Timed) {
		// frame must be non-null: run() reads its bounds and hands focus back to it.
		super(frame);
		image = theImage;
		this.frame = frame;
		timed = Timed;
		vector = theImageArray;

		// wait for the main image to be loaded
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			// Blocks until the image has loaded, so getHeight below gives a real size. If
			// interrupted, the constructor returns early and sets up no font, listener or display
			// thread.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			return;
		}

		// Set default font and calculate vector height
		f = new Font("Serif", Font.PLAIN, 12);
		fm = getFontMetrics(f);
		// Per-line height without leading, times the line count. For example, height 15 and
		// leading 1 give 14 per line, so three lines give 42. A null vector gives 0.
		vectorHeight = fm.getHeight() - fm.getLeading();
		vectorHeight = vector == null ? 0 : vectorHeight * vector.size();

		imageHeight = image.getHeight(this);
		twoImages = false;

		addMouseListener(this);

		this.start();
	} // end constructor

	/**
	 * Constructor for dual image, vector string list frame
	 * 
	 * User disposes window by releasing the mouse on the window.
	 * 
	 * @param frame
	 *            a frame that is the owner of this window
	 * @param theImage
	 *            an image to be displayed
	 * @param image2
	 *            another image to be displayed
	 * @param theImageArray
	 *            a Vector string array with free form stings to be displayed
	 * @param Timed
	 *            if true, the window will also close itself after (approx.)
	 *            12 seconds
	 */
	public SplashFrame(Frame frame, Image theImage, Image image2,
			Vector theImageArray, boolean Timed) {
		super(frame);
		image = theImage;
		this.image2 = image2;
		this.frame = frame;
		timed = Timed;
		vector = theImageArray;

		// wait for both images to be loaded
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		tracker.addImage(image2, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			return;
		}

		// Set default font and calculate vector height
		f = new Font("Serif", Font.PLAIN, 12);
		fm = getFontMetrics(f);
		vectorHeight = fm.getHeight() - fm.getLeading();
		vectorHeight = vector == null ? 0 : vectorHeight * vector.size();

		// Text starts below the taller of the two images.
		if (image.getHeight(this) > image2.getHeight(this))
			imageHeight = image.getHeight(this);
		else
			imageHeight = image2.getHeight(this);
		twoImages = true;
		addMouseListener(this);

		this.start();
	} // end constructor

	public void start() {
		if (runner == null) {
			// Only one display thread is created, so a second start() while one is running does
			// nothing.
			runner = new Thread(this);
			runner.start();
		}
	} // end start

	public void stop() {
		if (runner != null) {
			runner.stop();
			// Clearing runner lets a later start() create a new thread.
			runner = null;
		}
	} // end stop

	public void run() {
		try {
			// pack() sizes the window from getPreferredSize(), which needs fm, vector and
			// imageHeight. That is why the thread is started only after the constructor has set
			// them.
			super.pack();
			// Center splash frame over its parent
			Rectangle parent = frame.getBounds();
			Rectangle splash = this.getBounds();
			// Centers over the parent. For example, parent x=100 and width 800 with splash width
			// 300 give x=350. The splash goes left of or above the parent when it is larger than
			// the parent.
			super.setLocation(parent.x + (parent.width - splash.width) / 2,
					parent.y + (parent.height - splash.height) / 2);
			super.setVisible(true);

			// so parent not marked inactive after frame disposed
			frame.requestFocus();

			if (timed) {
				// 12000 ms is the 12 second timed close.
				Thread.sleep(12000);
				super.setVisible(false);
				frame.requestFocus();
				stop();
			} // end if timed
		} catch (InterruptedException e) {
			return;
		} // end try
	} // end run

	public void mousePressed(MouseEvent e) {
	} // end mousePressed

	public void mouseReleased(MouseEvent e) {
		// Hides the window without disposing it.
		super.setVisible(false);

		// so parent not marked inactive after frame disposed
		frame.requestFocus();
		stop();
	} // end mouseReleased

	public void mouseEntered(MouseEvent e) {
	} // end mouseEntered

	public void mouseExited(MouseEvent e) {
	} // end mouseExited

	public void mouseClicked(MouseEvent e) {
	} // end mouseClicked

	/**
	 * Window paint method
	 */
	public void paint(Graphics g) {
		// Get the current window size
		Dimension theSize = getSize();

		// draw first image
		prepareImage(image, image.getWidth(this), image.getHeight(this), this);

		g.setColor(Color.white);
		// The whole background is painted here because update() no longer clears it.
		g.fillRect(0, 0, theSize.width, theSize.height);
		// prepareImage returns true only once the image is fully loaded. Until then nothing is
		// drawn, and imageUpdate repaints when all bits arrive.
		if (prepareImage(image, image.getWidth(this), image.getHeight(this),
				this))
			g.drawImage(image, 10, 0, image.getWidth(this), image
					.getHeight(this), this);

		// The second image is drawn 75 pixels in from the right edge and 5 down.
		if (twoImages) {
			// draw second image
			if (prepareImage(image2, image2.getWidth(this), image2
					.getHeight(this), this))
				g.drawImage(image2, theSize.width - 75, 5, image2
						.getWidth(this), image2.getHeight(this), this);
		} // end twoImages

		g.setColor(Color.black);

		// draw vectored lines
		// if caller had called this constructor with a vector=null (here=null)
		// did not want to display any vector lines.
		if (vector != null) {
			g.setFont(f);

			for (int j = 0; j < vector.size(); j++) {
				// Baseline y is imageHeight + 20 + j*height - leading, floored at imageHeight + 20
				// for the first line. For example, imageHeight 100, height 15 and leading 1 give
				// 120, 134, 149.
				g
						.drawString(vector.elementAt(j).toString(), 10, Math
								.max(imageHeight + 20, imageHeight
										+ (j * fm.getHeight() - fm.getLeading())
										+ 20));
			} // end for
		} // endif

		// The border sits one pixel inside so its right and bottom edges stay within the window.
		g.drawRect(0, 0, theSize.width - 1, theSize.height - 1);
	} // end paint

	/**
	 * Suppress clear window of window object before doing screen paint method.
	 */
	public void update(Graphics g) {
		// Calling paint directly skips the default background clear.
		this.paint(g);
	}

	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
			int h) {
		// Only the exact ERROR|ABORT flag set takes this path. Every branch returns true, so
		// updates keep arriving.
		if (infoflags == (ERROR | ABORT))
			return true;

		// Repaint once the image is complete so paint's prepareImage check passes.
		if ((infoflags & (ALLBITS)) != 0)
			repaint();

		return true;
	} // end imageUpdate

	/**
	 * Width in pixels of the widest line in the default font, or 0 for an empty vector.
	 */
	private int getMyRowWidth() {
		int maxWidth = 0;
		int len = 0;
		int j = 0;

		len = vector == null ? 0 : vector.size();

		for (int i = 0; i < len; i++) {
			vector.elementAt(i).toString();

			// calculate row length
			j = fm.stringWidth(vector.elementAt(i).toString());
			if (j > maxWidth)
				maxWidth = j;
		} // end for

		return maxWidth;
	} // end getMyRowWidth

	/**
	 * Return the size to be used in the frame's pack method.
	 */

	public Dimension getPreferredSize() {
		Dimension prefSize = new Dimension();

		// allow some room for margins etc.

		prefSize.width = Math.max(getMyRowWidth() + 20, image.getWidth(this)
				+ (twoImages ? 85 : 20));
		// For example, imageHeight 100 and three 14-pixel lines give 100 + 30 + 42 = 172.
		prefSize.height = imageHeight + 30 + vectorHeight;

		return prefSize;
	} // end getPreferredSize

} // end SplashFrame
