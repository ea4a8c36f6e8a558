/*
 * Shows one line of text across the width of the panel passed in. The area is filled with that
 * panel's background, and the text can be centered and optionally wrapped in a pale rounded
 * bubble. setText paints at once through getGraphics rather than queuing a repaint.
 */
package com.ibm.rtpwid.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

public class InformationBar extends Canvas
{
  static final String
    copyright = "\n\n" +
         "(C) Copyright Example Company 2000.\n\n";

  private Panel       panel;
  private String      infotext;
  private Font        f;
  private FontMetrics fm;
  private boolean     bubbleText;
  private boolean     centerText;

  public InformationBar(Panel parent, boolean dottedText, boolean centerText)
  {
    panel           = parent;
    bubbleText      = dottedText;
    this.centerText = centerText;

    f           = new Font("Dialog", Font.PLAIN, 12);
    fm          = getFontMetrics(f);
  }

  public void setText(String text)
  {
    infotext = text;
    // getGraphics returns null when the component is not displayable; paint then fails inside its
    // own try block and nothing is drawn.
    Graphics g = getGraphics();
    paint(g);
    if (g != null)
      g.dispose();
  }
 
   /**
    * No separate clear is needed because paint fills the whole area with the panel background.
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
       Dimension d = getSize(); 
       nice.setColor(panel.getBackground());
       nice.fillRect(0, 0, d.width, d.height);

       if ((infotext != null) && (infotext.length() > 0))
       {
         int pix_d =0;

         // The bubble starts at pix_d and the text at pix_d + 10; width 200 and text width 80 give
         // a bubble from 60 to 160 and text from 70 to 150.
         if (centerText == true)
           pix_d = d.width/2 - fm.stringWidth(infotext)/2;

         if (bubbleText == true) // add rounded rectangle around text
         {
           nice.setColor(new Color(255,255,220));
           nice.fillRoundRect(pix_d,
                               0, 
                                fm.stringWidth(infotext) + 20,
                                 d.height-1,
                                  20,
                                   20); // place bubble around infotext

            nice.setColor(panel.getBackground().darker());
            nice.drawRoundRect(pix_d,
                                0,
                                 fm.stringWidth(infotext) + 20,
                                  d.height-1,
                                   20,
                                    20);
          }

          nice.setFont(f);
          nice.setColor(Color.black);
          // The baseline sits at font height minus descent, plus 2 pixels from the top.
          nice.drawString(infotext, pix_d + 10, (fm.getHeight() - fm.getDescent() + 2)); 
       }
     }
     catch(Exception e){}
  }

  public Dimension getPreferredSize()
  {
    Dimension dim = new Dimension(0, 0);

    dim.width     = panel.getSize().width; // get parent width
    // Height is one font line plus 4 pixels of padding; the width tracks the panel's current
    // width.
    dim.height    = fm.getHeight() + 4;

    return dim;
  }
}
