/*
 * Shows a one-line message in a light-gray window owned by the given frame, with an optional
 * status animation below it. The window is sized from the message's font metrics plus 20 pixels of
 * padding, and the animation's height is added only when it is shown. The animation is built, and
 * so its thread started, even when it is not added.
 */
package com.ibm.rtpwid.status;

import com.ibm.rtpwid.util.ImageCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Window;
import java.util.Locale;
import java.util.Vector;

public class MessageWindow extends Window
{

  // fields
  private Font msgFont;
  private ImageCanvas msgArea;
  private StatusAnimation statusAnimation;

  // constructors
  public MessageWindow(String message, Frame f)
  {
	  // The animation is shown by default.
	  this(message, true, f);
  }

  public MessageWindow(String message, boolean showStatusAnimation, Frame f)
  {
    super(f);
    statusAnimation  = new StatusAnimation();

    String language = Locale.getDefault().getLanguage();
    if (language.equals("zh") || language.equals("ja") || language.equals("ko"))
	msgFont = new Font("SansSerif", Font.PLAIN, 13);
    else
	msgFont = new Font("SansSerif", Font.BOLD, 13);

    setLayout(new FlowLayout(FlowLayout.CENTER));

    setBackground(Color.lightGray);

    FontMetrics fontMetrics = getFontMetrics(msgFont);
    Dimension statusAnimPrefSize = statusAnimation.getPreferredSize();
    int viewerSpan = statusAnimPrefSize.height;

	// Only the text sets the width: a message 200 wide with font height 16 and animation height 32
	// gives 220 by 68, or 220 by 36 without the animation.
	if (showStatusAnimation)
		setSize(fontMetrics.stringWidth(message) + 20,
				fontMetrics.getHeight() + viewerSpan + 20);
	else
		setSize(fontMetrics.stringWidth(message) + 20,
				fontMetrics.getHeight() + 20);
    
    // create a text vector
    Vector txt = new Vector();
    // The canvas takes a vector of lines; here it holds the one message.
    txt.addElement(message);

    // create a message area
    msgArea = new ImageCanvas(txt, msgFont);
    
    // add the message component and, if requested, the animation to this window
    add(msgArea);
	// Adding only when requested keeps the layout matching the size chosen above.
	if (showStatusAnimation)
		add(statusAnimation);

  }
}
