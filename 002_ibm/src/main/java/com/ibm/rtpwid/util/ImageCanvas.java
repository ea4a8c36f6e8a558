/*
 * Draws an optional regular image at the top-left corner, swapped for an optional hot image while
 * the mouse is over the canvas, and draws the strings of an optional Vector under the image or,
 * with no image, alone with a 2-pixel shadow. Constructors load images synchronously and
 * precompute vectorHeight from the font. getPreferredSize and paint both rely on that value and on
 * fm. Mouse handlers flip mouseover and the cursor and then repaint, and paint reads mouseover to
 * choose the image and the text color. Only the two constructors that take a hot image register
 * the mouse listener.
 */
package com.ibm.rtpwid.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Vector;

public class ImageCanvas extends Canvas implements ImageObserver, MouseListener
{
  static final String
    copyright = "\n\n" +
         "(C) Copyright Example Company 2000.\n\n";

  private Toolkit toolKit = Toolkit.getDefaultToolkit();
  private Image   imageReg;
  private Image   imageHot;
  private         Vector vector;
  private         Frame topFrame;
  private boolean mouseover      = false;
  private boolean centerText     = true;
  private         Font f;
  private         FontMetrics fm;
  /**
   * Total height of the text rows, computed once at construction, so later changes to the Vector's
   * size do not change the preferred size.
   */
  private int     vectorHeight;
  private Color   foregroundColor = Color.blue.darker().darker();
  private Color   backgroundColor = Color.lightGray;

  public ImageCanvas(Image ImageReg, Image ImageHot, Vector Vector)
  {
    imageReg = ImageReg;
    imageHot = ImageHot;
    vector   = Vector;

    loadImage(imageReg);
    loadImage(imageHot);

    f       = new Font("Dialog", Font.PLAIN, 12);
    fm      = getFontMetrics(f);

    // Each row counts as font height minus leading; for example, height 15 and leading 1 with 3
    // strings give 14 * 3 = 42.
    vectorHeight  =  fm.getHeight() - fm.getLeading(); 
    vectorHeight  *= vector.size() ;

    addMouseListener(this);
  }

  /**
   * With no Vector, f and fm stay null, which is allowed because every use of them in paint and
   * getPreferredSize sits behind a vector != null check.
   */
  public ImageCanvas(Image ImageReg, Image ImageHot)
  {
    imageReg = ImageReg;
    imageHot = ImageHot;

    loadImage(imageReg);
    loadImage(imageHot);

    addMouseListener(this);
  }

  /**
   * No mouse listener is added here, so the canvas never enters the hover state.
   */
  public ImageCanvas(Image ImageReg, Vector Vector)
  {
    imageReg = ImageReg;
    vector   = Vector;

    loadImage(imageReg);

    f       = new Font("Dialog", Font.PLAIN, 12);
    fm      = getFontMetrics(f);

    vectorHeight  =  fm.getHeight() - fm.getLeading(); 
    vectorHeight  *= vector.size() ;
  }

  public ImageCanvas(Image ImageReg)
  {
    imageReg = ImageReg;

    loadImage(imageReg);
  }

  /**
   * Text-only canvas: with imageReg null, paint draws each string twice, first in backgroundColor
   * offset 2 pixels right and down as a shadow, then in foregroundColor.
   */
  public ImageCanvas(Vector Vector, Font Font)
  {
    vector = Vector;
    f      = Font;
    fm     = getFontMetrics(f);

    vectorHeight  =  fm.getHeight() - fm.getLeading(); 
    vectorHeight  *= vector.size() ;
  }

  public ImageCanvas(Vector Vector, Font Font, Color ForegroundColor, Color BackgroundColor)
  {
    vector            = Vector;
    foregroundColor   = ForegroundColor;
    backgroundColor   = BackgroundColor;

    f                 = Font;
    fm                = getFontMetrics(f);

    vectorHeight      =  fm.getHeight() - fm.getLeading(); 
    vectorHeight      *= vector.size() ;
  }

  public ImageCanvas(Vector Vector,
                   Font Font,
                    Color ForegroundColor,
                     Color BackgroundColor,
                      boolean CenterText)
  {
    vector            = Vector;
    foregroundColor   = ForegroundColor;
    backgroundColor   = BackgroundColor;
    centerText        = CenterText;

    f                 = Font;
    fm                = getFontMetrics(f);

    vectorHeight      =  fm.getHeight() - fm.getLeading(); 
    vectorHeight      *= vector.size() ;
  }

  /**
   * Blocks the caller until the image finishes loading or fails, so width and height are known
   * when getPreferredSize runs; an interrupt just ends the wait early.
   */
  private synchronized void loadImage(Image Image)
  {
    MediaTracker mt = new MediaTracker(this);

    mt.addImage(Image, 0);

    try
    {
      mt.waitForID(0);
    }
    catch (InterruptedException ie) {}
  }

  /**
   * Calls paint directly instead of letting the default update clear the area to the background
   * first.
   */
  public void update(Graphics nice)
  {
    try
    {
      paint(nice);
    }
    catch(Exception e){}
  }

  public void paint(Graphics nice)
  {
    try
    {
      if (imageReg != null)
      {
        if ((mouseover) && (imageHot != null))
        {
          // An image is drawn only when prepareImage reports it fully ready; otherwise imageUpdate
          // repaints once loading completes.
          if (prepareImage(imageHot,
                           imageHot.getWidth(this),
                            imageHot.getHeight(this),
                             this) == true)
            nice.drawImage(imageHot, 0, 0, this);
        }
        else if (prepareImage(imageReg,
                         imageReg.getWidth(this),
                          imageReg.getHeight(this),
                           this) == true)
          nice.drawImage(imageReg, 0, 0, this);
      }

      if (vector != null)
      {
        nice.setFont(f);

        Color drawColor = foregroundColor;

        // While hovering over a canvas that has a hot image, text uses plain blue instead of
        // foregroundColor.
        if ((mouseover) && (imageHot != null))
          drawColor = Color.blue;

        int    pix_d  = 0;
        Dimension parentSize  = getSize();

        for (int i = 0; i < vector.size(); i++)
        {
          // Centered x is half the canvas width minus half the string width: width 100 and string
          // width 40 give 30. With centering off, pix_d stays 0.
          if (centerText == true)
            pix_d = parentSize.width/2 - fm.stringWidth(vector.elementAt(i).toString())/2;

          if (imageReg != null)
          {
            nice.setColor(drawColor);
            // Baseline is the larger of the image height and image height + i * fontHeight -
            // leading; with image height 32, height 15 and leading 1, row 0 sits at 32 and row 1
            // at 46.
            nice.drawString(vector.elementAt(i).toString(),
                             pix_d,
                              Math.max(imageReg.getHeight(this),
                                        imageReg.getHeight(this) + (((i * fm.getHeight() - fm.getLeading()))))
                            );
          }
          else
          {
            nice.setColor(backgroundColor);
            nice.drawString(vector.elementAt(i).toString(),
                             pix_d + 2,
                              Math.max(fm.getHeight() - fm.getLeading(),
                                        fm.getHeight() - fm.getLeading() + (((i * fm.getHeight() - fm.getLeading())))) + 2
                            );

            nice.setColor(foregroundColor);
            nice.drawString(vector.elementAt(i).toString(),
                             pix_d,
                              Math.max(fm.getHeight() - fm.getLeading(),
                                        fm.getHeight() - fm.getLeading() + (((i * fm.getHeight() - fm.getLeading())))));
          }
        }
      }
    }
    catch(Exception e){}
  }

  public boolean imageUpdate(Image img,
                              int infoflags,
                               int x,
                                int y,
                                 int w,
                                  int h)
  {
    if (infoflags == 192)
      return true;

    // Repaints once all image bits have arrived. Returning true in every case keeps this observer
    // receiving updates.
    if ((infoflags & ALLBITS) != 0)
      repaint();

    return true;
  }

  /**
   * The wait cursor lasts until the timer started on release restores the hand cursor.
   */
  public void mousePressed(MouseEvent e)
  {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  public void mouseReleased(MouseEvent e)
  {
    // A one-shot timer restores the hand cursor after one second, so the wait cursor shows for
    // about that long without holding up the thread delivering the event.
    javax.swing.Timer cursorTimer = new javax.swing.Timer(1000, new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
    });
    cursorTimer.setRepeats(false);
    cursorTimer.start();
  }

  /**
   * Hover is tracked only when a hot image exists, so text-only canvases keep the default cursor
   * and colors.
   */
  public void mouseEntered(MouseEvent e)
  {
    if (imageHot != null)
    {
      setCursor(new Cursor(Cursor.HAND_CURSOR));
      mouseover = true;
      repaint();
    }
  }

  public void mouseExited(MouseEvent e)
  {
    if (imageHot != null)
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      mouseover = false;
      repaint();
    }
  }

  public void mouseClicked(MouseEvent e) {}

  /**
   * Returns the pixel width of the widest string, or 0 for an empty Vector; needs vector and fm to
   * be set.
   */
  private int getMyRowWidth()
  {
    int rowWidth = 0;

    for (int i = 0, vectorCount = vector.size(); i < vectorCount; i++)
    {
      vector.elementAt(i).toString();

      int s = fm.stringWidth(vector.elementAt(i).toString());

      if (s > rowWidth)
        rowWidth = s;
    }

    return rowWidth;
  }

  public Dimension getPreferredSize()
  {
    // When there is neither an image nor a Vector, the size stays 0 by 0.
    Dimension dim = new Dimension(0, 0);

    if ((imageReg != null) && (vector == null))
    {
      dim.width   = imageReg.getWidth(this);
      dim.height  = imageReg.getHeight(this);
    }
    else if ((imageReg != null) && (vector != null))
    {
      dim.width   = imageReg.getWidth(this);
      dim.height  = imageReg.getHeight(this) + vectorHeight ;

      // The width grows to fit the widest string when that is wider than the image.
      if (dim.width < getMyRowWidth())
        dim.width = getMyRowWidth();
    }
    else if ((imageReg == null) && (vector != null))
    {
      dim.width   =  getMyRowWidth();
      // Text-only height adds the font descent plus 5 pixels below the rows, leaving room for the
      // last row's descenders and the 2-pixel shadow.
      dim.height  =  vectorHeight + fm.getDescent() + 5;
    }

    return dim;
  }

  /**
   * Walks up the parent chain and caches the first Frame it finds, so later reparenting is not
   * seen; prints a message and returns null when no ancestor is a Frame.
   */
  private Frame parentFrame()
  {
    if (topFrame != null)
      return topFrame;

    Component parent = getParent();

    while (parent != null)
    {
      if (parent instanceof Frame)
      {
        topFrame = (Frame)parent;
        return topFrame;
      }

      parent = parent.getParent();
    }

    System.out.println("[parentFrame null] No parent Frame.");

    return null;
  }
}
