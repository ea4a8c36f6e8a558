/*
 * Draws a cancel button as a background image from resource.jar with a localized "Cancel" label
 * centered over it. The constructor picks the image and font by the default locale's language,
 * blocks until the image has loaded, and then works out where the label goes. The paint method
 * draws the image and then the label at that spot, and update calls paint without clearing first.
 * The preferred size is the image's own size.
 */
package com.ibm.rtpwid.status;

import com.ibm.rtpwid.util.JarResources;
import com.ibm.rtpwid.util.OSUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CancelButton extends Panel 
{
	private Image      cancelButtonImage;
	private Image      imageBuffer;
	/**
	 * The label is drawn in white over the image.
	 */
	private Color      cancelStrColor = Color.white;
	private Font       cancelStrFont;
	private FontMetrics cancelStrFM;
	private String     cancelStr;
	private int        cancelStrWidth, cancelStrHeight, cancelStrBase, cancelStrIndent;
	private int        imageWidth, imageHeight;
	private JarResources m_resjar;
	private String fs = System.getProperty("file.separator");
	private String currentDir = System.getProperty("user.dir");  
	/**
	 * Loaded once per class and shared by all instances; getResourceString copes with it being
	 * null.
	 */
	private static ResourceBundle resources = OSUtil.loadResourceBundle("StatusResources");

	public CancelButton()
	{
		m_resjar = new JarResources("resource.jar");

		MediaTracker mediaTracker = new MediaTracker(this);

		String language = Locale.getDefault().getLanguage();

		// Chinese, Japanese and Korean get a separate image and, below, a plain 12-point font
		// instead of a bold 11-point one.
		if (language.equals("zh") || language.equals("ja") || language.equals("ko"))
			cancelButtonImage = m_resjar.getImage("status/lgcancel.jpg");
		else 
			cancelButtonImage = m_resjar.getImage("status/cancel.jpg");
		cancelStr = getResourceString("Cancel");
		mediaTracker.addImage(cancelButtonImage, 0);
		
		// The wait matters because getWidth and getHeight return -1 until the image has loaded,
		// which would throw off the centering below.
		try {
			mediaTracker.waitForID(0);
		} catch (InterruptedException e) {
			System.err.println("Constructing progress indicator.. " + e);
		}

		if (language.equals("zh") || language.equals("ja") || language.equals("ko"))
			cancelStrFont = new Font("SansSerif", Font.PLAIN, 12);
		else 	
			cancelStrFont = new Font("SansSerif", Font.BOLD, 11);
		imageWidth = cancelButtonImage.getWidth(this); 
		imageHeight = cancelButtonImage.getHeight(this); 


		cancelStrFM = getFontMetrics(cancelStrFont);
		cancelStrHeight = cancelStrFM.getHeight();
		cancelStrWidth = cancelStrFM.stringWidth(cancelStr);
		// Centers the text box vertically, then adds the ascent to get the baseline; an image 24
		// high with text 14 high and ascent 11 gives 5 + 11 = 16.
		cancelStrBase = (int)((imageHeight - cancelStrHeight)/2.0) + cancelStrFM.getAscent();
		// An image 80 wide and text 40 wide gives an indent of 20; text wider than the image gives
		// a negative indent and is clipped on both sides.
		cancelStrIndent = (int)((imageWidth - cancelStrWidth)/2.0);
  }
  
  /**
   * Skips the default background clear, since the image repaints the whole area.
   */
  public void update (Graphics g) 
		{
		  paint(g);
		}


  public void paint(Graphics g) 
		 {
			 g.drawImage (cancelButtonImage, 0, 0, this);

			 //    draw text over background picture
			 g.setFont ( cancelStrFont );
			 g.setColor (cancelStrColor);
			 g.drawString (cancelStr, cancelStrIndent, cancelStrBase);
		 }
  
  /**
   * Returns the empty string if the key is missing or the bundle failed to load, so the label is
   * then blank.
   */
  protected String getResourceString(String name)
	  {
		  String str;
		  try
		  { str = resources.getString(name); }
		  catch(MissingResourceException e) 
		  { str = ""; }
		  catch(NullPointerException e) 
		  { str = ""; System.err.println("Resource bundle not loaded."); }
		  return str;
		  }
  
  
  /**
   * Correct only because the constructor waited for the image to load.
   */
  public Dimension getPreferredSize()
		{
			Dimension prefDim = new Dimension();
			prefDim.width  = cancelButtonImage.getWidth(this);
			prefDim.height = cancelButtonImage.getHeight(this);
			return prefDim;
		}
}
