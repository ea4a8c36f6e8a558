/*
 * Cycles through 32 frames from resource.jar, showing a new one every 200 ms on its own thread.
 * The constructor loads every frame, blocks until all are ready, and starts the thread straight
 * away. The run method swaps the current frame and requests a repaint, paint draws that frame, and
 * stop ends the thread.
 */
package com.ibm.rtpwid.status;

import com.ibm.rtpwid.util.JarResources;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;

public class StatusAnimation extends Panel implements Runnable
{
  private Image currentImage;
  private Image [] cdrun = new Image[32];
  private int      numOfImages;
  private Thread   animator;
  private String   fs, currentDir;
  private JarResources   resjar; 

  public StatusAnimation()
  {
	  fs = System.getProperty("file.separator");
	  currentDir = System.getProperty("user.dir");  
	  resjar = new JarResources("resource.jar");
	  numOfImages = cdrun.length;
	  MediaTracker mediaTracker = new MediaTracker(this);
  
	  // Load all images for the animation
	  for (int i = 0; i < numOfImages; i++) {
		  // The file names count from 1, so index 0 loads cdrun1.jpg and index 31 loads
		  // cdrun32.jpg.
		  cdrun[i] = resjar.getImage("status/cdrun/cdrun" + Integer.toString(i+1) + ".jpg");
	  }

	  // Wait until all images are loaded
	  for (int i = 0; i < numOfImages; i++) { 
		  // The IDs run from 5 to 36; waitForAll waits for every ID, so their values do not matter
		  // here.
		  mediaTracker.addImage(cdrun [i], 5+i);
	  }
	  try { 
		  mediaTracker.waitForAll(); 
	  }
	  catch (InterruptedException e) { 
		  System.err.println("Constructing progress indicator.. " + e); 
	  }
    
	  // start the animation thread
	  start();
  }


  public void update(Graphics g)
  {
    paint(g);
  }

  public void paint(Graphics g)
  {
    g.drawImage(currentImage, 0, 0, this);
  }

  public void start()
  {
    // Keeps repeated calls from starting a second thread while one is set.
    if (animator == null)
    {
      // create a new thread and start it
      animator = new Thread(this);
      animator.start();
    }
  }

  // stop the animator thread
  public void stop()
  {
    if (animator!=null && animator.isAlive())
      animator.stop();

    // Clearing the field lets a later start create a new thread.
    animator = null;
  }

  public void run() 
  {
    int i=0;

    while(true) {
      // After the last frame, i is 32 and wraps to 0, so the index stays within 0 to 31.
      i = (i%numOfImages); // wrap around to the first image
      currentImage = cdrun[i];
      repaint();

      try {
        // At 5 frames a second, a full cycle takes 6.4 seconds.
        Thread.sleep(200);
      } catch (InterruptedException e) { }

      i++;

    } // end of while loop..
  } 

  public Dimension getPreferredSize()
  {
    Dimension prefDim  = new Dimension();

    // The first frame stands for all of them, so every frame is assumed to share its size.
    prefDim.width  = cdrun[0].getWidth(this);
    prefDim.height = cdrun[0].getHeight(this);

    return prefDim;
  }

}
