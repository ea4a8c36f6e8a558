/*
 * Breaks text into display lines at the locale's line-break opportunities from BreakIterator, so
 * segments are never cut mid-word. The array and single-string forms fill lines greedily by pixel
 * width, measured with the stored FontMetrics against the constructor's width. The two-argument
 * form instead counts characters against its own width argument.
 */
package com.ibm.lexington.prt;

import java.awt.FontMetrics;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.Vector;

public class TextBreaker {
	private FontMetrics fontMetrics;
	private Locale      locale;
	private int         width;

	public TextBreaker (FontMetrics fontMetrics, Locale locale, int width){

		this.width       = width;
		this.locale      = locale;
		this.fontMetrics = fontMetrics;

    }

	/**
	 * Returns null for null input, otherwise at least one line per input string; an empty string
	 * yields one empty line.
	 */
	public String[] getTextLines(String[]in){
		if (in==null) {
      		return null;
      	}

		Vector tmpVector = new Vector();

		for (int i=0;i<in.length;i++) {
			BreakIterator wb = BreakIterator.getLineInstance(this.locale);
			String targetText=in[i];
			wb.setText(targetText);

			int start=wb.first();
			int end =wb.next();
			int mStart=start;
			int count=0;
			StringBuffer tmpLine = new StringBuffer("");
			while(end!=BreakIterator.DONE){

				String word=targetText.substring(start,end);
				int stringWidth = fontMetrics.stringWidth(word);

				// Greedy fill by pixel width; a segment is never split.
				if (count + stringWidth > width && tmpLine.length() > 0) {
					tmpVector.addElement(tmpLine.toString());
					tmpLine = new StringBuffer(word);
					count = stringWidth;
				}
				else {
					tmpLine.append(word);
					count += stringWidth;
				}

				start=end;
				end=wb.next();
			}

			// Flushes the last partial line of this input string.
			tmpVector.addElement(tmpLine.toString());
		}

		String [] outStrings = new String[tmpVector.size()];
		tmpVector.trimToSize();
		tmpVector.copyInto(outStrings);
		return outStrings;
	}

	public String[] getTextLines(String in){
		String[] inStrings = new String[1];
		inStrings[0] = in;
		return this.getTextLines(inStrings);
	}

	/**
	 * Width here counts characters, not pixels, and the field is ignored. A line is emitted once
	 * its length reaches width, so it may overrun: with width 3, "ab cd" gives "ab " then "cd".
	 */
	public String[] getTextLines(String targetText,int width){
		BreakIterator wb = BreakIterator.getLineInstance(this.locale);
		wb.setText(targetText);
		int start=wb.first();
		int end =wb.next();

		StringBuffer tmpLine = new StringBuffer();
		Vector outStrings = new Vector(1);

		while(end!=BreakIterator.DONE){

			String word=targetText.substring(start,end);
			tmpLine.append(word);
			if (tmpLine.length()>=width) {
				outStrings.addElement(tmpLine.toString());
				tmpLine = new StringBuffer();
			}
			start=end;
			end=wb.next();
		}//end of all words


		// When the final segment just closed a line, this adds an empty last line.
		outStrings.addElement(tmpLine.toString());
		//Converts to Real Array
		outStrings.trimToSize();

		String[] stringArray= new String[outStrings.size()];
		outStrings.copyInto(stringArray);
		return stringArray;
	}
}//end of class
