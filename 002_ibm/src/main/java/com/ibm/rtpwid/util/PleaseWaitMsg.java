package com.ibm.rtpwid.util;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Locale;
import java.util.Vector;

/**
*
* PleaseWaitMsg - A panel that shows a message centered over a frame.
*/
public class PleaseWaitMsg extends Panel
{
	private Font msgFont;
	private ImageCanvas msgArea;

	/**
	 * Size comes from the text: the widest line plus 20 wide, and line height times line count
	 * plus 10 high. With two lines, a widest line of 200 and a line height of 16, the panel is 220
	 * by 42 and the canvas 220 by 37.
	 */
	public PleaseWaitMsg(String jMsg, Frame jFrame)
	{

		Vector txtLines = splitString(jMsg);
		String strLang  = Locale.getDefault().getLanguage();

		//
		// The font for DBCS languages (Simplified + Traditional Chinese, Japanese, and Korean)
		// is Plain; all other languages use Bold.
		//
		if(strLang.equals("zh") || strLang.equals("ja") || strLang.equals("ko"))
			msgFont = new Font("SansSerif", Font.PLAIN, 13);
		else
			msgFont = new Font("SansSerif", Font.BOLD, 13);


		setLayout(new FlowLayout(FlowLayout.CENTER));
		setBackground(Color.lightGray);

		FontMetrics fm = this.getFontMetrics(msgFont);
		int maxWidth = 0;
		for (int i = 0; i < txtLines.size(); i++)
		{
			maxWidth = Math.max(maxWidth, fm.stringWidth((String)txtLines.elementAt(i)));
		}

		setSize(maxWidth+20, (fm.getHeight() * txtLines.size()) + 10);

		// Centered over the frame's size as it is now; later resizing of the frame does not move
		// the panel.
		setLocation(((jFrame.getSize().width - getSize().width)/2) + jFrame.getLocation().x,
			((jFrame.getSize().height - getSize().height)/2) + jFrame.getLocation().y);
	
		msgArea = new ImageCanvas(txtLines, msgFont);
		msgArea.setSize(maxWidth+20, (fm.getHeight() * txtLines.size()) + 5);
		jFrame.add(this);
		add(msgArea);
	}


	// Split the string into lines at each newline character.
	private Vector splitString(String s)
	{
		int pos;
		Vector v = new Vector();

		// Always yields at least one line: "a\nb" gives ["a", "b"], a trailing newline adds an
		// empty last line, and text with no newline comes back as one element.
		while (s.indexOf("\n") > -1)
		{
			pos = s.indexOf("\n");
			String s1 = s.substring(0, pos);

			if ((pos + 1) <= s.length())
				s = s.substring(pos + 1);
			else
				s = "";

			v.addElement(s1);
		}

		v.addElement(s);

		return v;
	}
}
