/*
 * A canvas that draws a logo image loaded through ViewIcons. The image field's initializer runs
 * before the constructor body, so the constructor can size the canvas to the image. The size
 * helpers turn unknown or failing sizes into 0.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.utilExt.ShouldNotOccurException;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

public class IBMlogoCanvas extends Canvas {
  
private static final String COPYRIGHT_NOTICE = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

  public IBMlogoCanvas()
  {
    setSize(getImageWidth(ibmlogo),getImageHeight(ibmlogo));
  }

  /**
   * Initialized before the constructor body runs, which the sizing in the constructor depends on.
   */
  private Image ibmlogo = ViewIcons.getViewIcons(this).getIcon("ibmlogo.gif");
  
  public void paint(Graphics g)
  {
    g.drawImage(ibmlogo,0,0,this);
  }
  
  /**
   * Calls paint directly, skipping the default background clear done by update.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  public int getImageWidth(java.awt.Image image)
  {
    try
    {
      int w = image.getWidth(this);
      // Image.getWidth returns -1 while the width is still unknown.
      if (w < 0) w = 0;
      return w;
      }
      catch (Exception e)
      {
        return 0;
      }
  }
  
  public int getImageHeight(java.awt.Image image)
  {
    try
    {
      int h = image.getHeight(this);
      if (h < 0) h = 0;
      return h;
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  /**
   * Draws immediately at offset 5,5 through getGraphics, while paint draws at 0,0.
   */
  public void drawImage()
  {  java.awt.Graphics g = getGraphics();
  try
    { 
    g.drawImage(ibmlogo,5,5,
      getImageWidth(ibmlogo),getImageHeight(ibmlogo), this);
    }
    catch(Exception exc)
    {
      throw new ShouldNotOccurException("IBMlogoCanvas drawImage exception: "+exc);
    }
    finally
    {
      // getGraphics can return null when the canvas is not displayable, so the null check comes
      // before dispose.
      if (g != null) g.dispose();
    }
  }
}
