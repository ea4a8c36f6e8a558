package com.ibm.rtpwid.util;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 *
 * Takes a series of images in a vector, which this routine scrolls through
 * to make slideshow or a crude "animation"
 */

public class SplashAnimator extends Canvas
	implements Runnable, ImageObserver {
    /**
     * Canvas that steps through the Image objects in the vector on its own thread, started by
     * every constructor. The vector must hold at least one Image.
     */
    private Toolkit toolKit = Toolkit.getDefaultToolkit();
	private Thread runner;
	private Vector vector;
	private int imageNumber;
	private int delayTime;
	private String soundClip;
	private ApplicationAudioPlayer aap;
    private MediaTracker tracker;

	public SplashAnimator (Vector vector) {
		this.vector = vector;
		this.imageNumber=0;  // start with the first image.
		// Default pause between frames is 40 ms.
		this.delayTime=40;
        tracker = new MediaTracker(this);
		// Blocks until the first image has loaded, so getPreferredSize has a real size; an empty
		// vector throws here.
		loadImage((Image)this.vector.elementAt(0));
		// initated auto-animation - the "run" method actually does the work
		start();
		}

	public SplashAnimator (Vector vector, String soundClip) {
		this.vector = vector;
		this.soundClip = soundClip;
		this.delayTime=40;
		this.imageNumber=0;  // start with the first image.
        tracker = new MediaTracker(this);
		loadImage((Image)this.vector.elementAt(0));
		this.aap = new ApplicationAudioPlayer();
		// initated auto-animation - the "run" method actually does the work
		start();
		}

	public SplashAnimator (Vector vector, int delayTime) {
		this.vector = vector;
		this.delayTime=delayTime;
		this.imageNumber=0;  // start with the first image.
        tracker = new MediaTracker(this);
		loadImage((Image)this.vector.elementAt(0));
		// initated auto-animation - the "run" method actually does the work
		start();
		}

	public SplashAnimator (Vector vector, String soundClip, int delayTime) {
		this.vector = vector;
		this.soundClip = soundClip;
		this.delayTime=delayTime;
		this.imageNumber=0;  // start with the first image.
        tracker = new MediaTracker(this);
		loadImage((Image)this.vector.elementAt(0));
		this.aap = new ApplicationAudioPlayer();
		// initated auto-animation - the "run" method actually does the work
		start();
		}

	private synchronized void loadImage(Image image) {
        // Every image uses ID 0, so waitForID waits for all images added so far.
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
        }
    }

	public void start() {
		if (runner == null) {
			runner = new Thread(this);
			runner.start();
			}
			}

	public void stop() {
		if (runner != null){
			runner.stop();
			runner = null;
			}
			}

	public void run() {
		// preload the images, from the last one down, pausing after each
		// one that is ready
		for (int i = vector.size()-1; i > 0; i--) {
			Image image;
			image = (Image)vector.elementAt(i);
			loadImage(image);
			if (!prepareImage(image, image.getWidth(this), image.getHeight(this), this)) {
				continue;
				}
           try {
              Thread.sleep(500);
              }
           catch (InterruptedException e) {
			  };
		}
		// after preloading the images - then we can
		// finally start the animation... and paint the first into there
		imageNumber = 0;
		// This loop runs on runner itself, so isAlive stays true and only stop() ends it.
		while (runner.isAlive()) {
			Thread.yield();
			try {
			    Thread.sleep(delayTime);
			    }
			catch (InterruptedException e) {
				};
			// The sound plays only while on the first frame, followed by a 2-second pause.
			// runAnimation sets imageNumber back to 0, which plays it again.
			if ((this.aap != null) && (this.imageNumber == 0)) {
				try {
					this.aap.audioPlay(soundClip);
					// if the sound clip takes longer than 2 seconds to finish playing, oh well..
					Thread.sleep(2000);
					}
				catch (InterruptedException e) {
				};
				}
			// Advances until the last frame, then stays there while the loop keeps sleeping.
			if (imageNumber < vector.size()-1) {
				imageNumber++;
				Graphics g = this.getGraphics();
				update(g);
				if (g != null) g.dispose();
				Thread.yield();
				}
			};
		}

	public void runAnimation() {
		imageNumber=0;
		Graphics g = this.getGraphics();
		paint(g);
		if (g != null) g.dispose();
	}

	public void update(Graphics g) {
		// Draws at 0,0 without clearing. Any exception, such as a null Graphics before the canvas
		// is shown, skips the frame.
		try {
			Image image;
			image = (Image)vector.elementAt(imageNumber);
			if (!prepareImage(image, image.getWidth(this), image.getHeight(this), this)) {
				return;
				}
			g.drawImage(image, 0, 0, this);
			}
		catch (Exception exc) {
		 }
		}

	public void paint(Graphics g) {
		try {
			Image image;
			image = (Image)vector.elementAt(imageNumber);
			if (!prepareImage(image, image.getWidth(this), image.getHeight(this), this)) {
				return;
				}
			g.drawImage(image, 0, 0, this);
			}
		catch (Exception exc) {
		 }
		}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		if (flags==(ERROR|ABORT)) {
			return true;
			}
		// Redraws the current frame once an image has fully arrived.
		if ((flags&ALLBITS) !=0 ) {
		Graphics g = this.getGraphics();
		paint(g);
		if (g != null) g.dispose();
			}
		return true;
		}

    public Dimension getPreferredSize() {
		// Uses the first image's size only; later frames are not considered.
		Dimension d = new Dimension();
		Image image = (Image)vector.elementAt(0);
		d.width = image.getWidth(this);
		d.height = image.getHeight(this);
		return d;
	}
}
