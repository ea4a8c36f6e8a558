package COM.ibm.raleigh.awtExt;

import COM.ibm.raleigh.ddnssgui.common.TcpipLocale;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A Canvas that wraps its label to the component's current width and draws the lines left-aligned
 * at margin_width, centred vertically. Wrapping happens in measure(), so lines stays null until
 * the component has a font and a non-zero size.
 */
public class MultiLineLabel extends Canvas {
	public static final int LEFT = 0;
	// The lines of text
	protected String[] lines;
	protected String[] words;
	protected int num_lines;
	protected int num_words;
	protected int margin_width;
	protected int margin_height;
	// some cached measurement results
	protected int line_height;
	protected int line_ascent;
	protected int max_width;
	protected int comp_width;
	protected int comp_height;
	protected String theLabel;

	// A helper method
	protected void newLabel(String txt) {
		// Break the label up into an array of words, split on spaces only
		StringTokenizer tk = new StringTokenizer(txt, " ");
		// Tokens never contain spaces and are never empty, so runs of spaces collapse to one when
		// lines are rebuilt.
		this.num_words = tk.countTokens();
		this.words = new String[num_words];
		for (int i = 0; i < num_words; i++)
			this.words[i] = tk.nextToken();
		theLabel = txt;
	}

	// Another helper
	protected void measure() {
		Font font = getFont();
		if (font == null)
			return;
		FontMetrics fm = getFontMetrics(font);
		if (fm == null)
			return;
		Dimension d = getSize();
		// Earlier cached values stay in place until the component has been sized.
		if (d.height == 0 || d.width == 0)
			return;
		comp_width = d.width;
		comp_height = d.height;
		line_height = fm.getHeight();
		line_ascent = fm.getAscent();
		// One line more than fits. For example, height 50 with line height 15 gives 4 slots.
		// splitSingleByteString stops once every slot is used, so any further words are dropped.
		num_lines = (d.height / line_height) + 1;
		lines = new String[num_lines];
		// Usable text width. For example, width 200 with margins of 10 leaves 180.
		max_width = d.width - 2 * margin_width;
		// If our current locale is double byte, we use a different algorithm
		// for figuring out word wrapping and we break based on characters
		if (isDoubleByteLocale())
			splitDoubleByteString(theLabel);
		// When we are on single byte locales, we use this algorithm to figure
		// out word wrap and breaks based on words
		else
			splitSingleByteString();
	}

	/**
	 * Sub method used for finding word wrapping. A word starting or ending
	 * with "\n" forces a new line.
	 */
	private void splitSingleByteString() {
		int i, j, k;
		int lineWidth;
		boolean afterBreak, startsWithNewline, endsWithNewline;
		i = j = k = 0;
		afterBreak = false;
		String newLine = new String("");
		lineWidth = 0;
		FontMetrics fm = getFontMetrics(getFont());
		int spaceWidth = fm.stringWidth(" ");
		String[] words = this.words.clone();
		while (i < num_words && j < num_lines) {
			endsWithNewline = false;
			startsWithNewline = false;
			int endPosn = (words[i].length() - 1);
			// A leading newline closes the current line, even an empty one. The rest of the word
			// starts the next line without the width check below.
			if (words[i].charAt(0) == '\n') {
				lines[j] = newLine;
				j++;
				words[i] = words[i].substring(1);
				newLine = new String(words[i]);
				lineWidth = 0;
				startsWithNewline = true;
			} else if (words[i].charAt(endPosn) == '\n') {
				endsWithNewline = true;
				words[i] = words[i].substring(0, endPosn);
			}
			int wordWidth = fm.stringWidth(words[i]);
			// lineWidth counts a space after every word; the check below subtracts the last one.
			lineWidth += wordWidth + spaceWidth;
			if (!startsWithNewline) {
				// A word wider than max_width is never split; it still gets a line of its own.
				if (lineWidth - spaceWidth > max_width) {
					lines[j] = newLine;
					j++;
					if (endsWithNewline == true) {
						if (j < num_lines) {
							lines[j] = words[i];
							j++;
						}
						newLine = new String("");
						lineWidth = 0;
						afterBreak = true;
					} else {
						newLine = new String(words[i]);
						lineWidth = wordWidth + spaceWidth;
					}
				} else {
					// afterBreak suppresses the joining space on a line started after a trailing
					// newline.
					if (i > 0 && !afterBreak)
						newLine = newLine.concat(" ");
					afterBreak = false;
					newLine = newLine.concat(words[i]);
					if (endsWithNewline == true) {
						lines[j] = newLine;
						j++;
						newLine = new String("");
						lineWidth = 0;
						afterBreak = true;
					}
				} // end else
			}
			i++;
		}
		// The partial last line is kept, and num_lines shrinks to the lines actually filled. When
		// every slot was used, num_lines is unchanged and the pending line is not stored.
		if (j < num_lines) {
			lines[j++] = newLine;
			num_lines = j;
		}
	}

	// The public constructor and methods
	public MultiLineLabel(String label, int margin_width, int margin_height,
			int alignment) {
		// Call the helper method above
		newLabel(label);
		this.margin_width = margin_width;
		this.margin_height = margin_height;
	}

	// store the current locale
	protected Locale theCurrentLocale = TcpipLocale.getLocale();

	public MultiLineLabel(String label, int margin_width, int margin_height) {
		this(label, margin_width, margin_height, LEFT);
	}

	public MultiLineLabel(String label) {
		this(label, 10, 10, LEFT);
	}

	public void setLabel(String label) {
		newLabel(label); // Call the helper method above
		measure(); // Measure the new label
		repaint(); // Ask for it to be redrawn.
	}

	public void setFont(Font f) {
		super.setFont(f);
		measure(); // The size of the font has changed
		repaint();
	}

	public void setForeground(Color c) {
		super.setForeground(c);
		repaint();
	} // Ask to be redrawn

	public void setMarginWidth(int mw) {
		margin_width = mw;
		repaint();
	}

	public void setMarginHeight(int mh) {
		margin_height = mh;
		repaint();
	}

	public int getMarginWidth() {
		return margin_width;
	}

	public int getMarginHeight() {
		return margin_height;
	}

	// Methods to tell the layout manager how much space we need
	public void addNotify() {
		super.addNotify();
		measure();
	}

	/**
	 * Rewraps when the preferred size differs from the size last measured. The superclass value is
	 * returned unchanged.
	 */
	public Dimension getPreferredSize() {
		// If the size differs from the last measured component size,
		// then lay it out again.
		Dimension d = super.getPreferredSize();
		if ((d.width != comp_width) || (d.height != comp_height))
			measure();
		return d;
	}

	public Dimension getMinimumSize() {
		return super.getMinimumSize();
	}

	// The method that actually draws the label
	public void paint(Graphics g) {
		Dimension d = getSize();
		int y;

		// Start at the first baseline, plus additional centering space.
		if ((line_ascent == 0) || (line_height == 0))
			measure();
		// Centres the block vertically. For example, height 100, 4 lines of 15 and ascent 12 put
		// the first baseline at 12 + 20 = 32. Text taller than the component makes the offset
		// negative.
		y = line_ascent + (d.height - num_lines * line_height) / 2;
		for (int i_lines = 0; i_lines < num_lines; ++i_lines) {
			int x = margin_width;
			g.drawString(lines[i_lines], x, y);
			y += line_height;
		}
	}

	/**
	 * Splits the label into lines at newlines and at line break positions
	 * of the current locale, for double byte locales.
	 */
	private void splitDoubleByteString(String s)
	{
		FontMetrics fm = getFontMetrics(getFont());
		BreakIterator theBreakIterator = null;
		Vector vecTemp = new Vector();

		// Parse to make sure all lines are no longer than max_width.
		int start = 0;
		int end = 0;
		while (true)
		{
			// Hard newlines are split first; each piece is then wrapped on its own.
			end = s.indexOf('\n', start);
			if (end < 0)
				break;

			// Add the substring that goes up to, but not including, \n
			vecTemp.addElement(s.substring(start, end));
			start = end + 1;
		}

		// add the rest of the string left off at the start point
		vecTemp.addElement(s.substring(start));

		// check if we are too wide
		int size = vecTemp.size();

		for (int i = 0; i < size; i++)
		{
			String str = (String) vecTemp.elementAt(i);
			char[] charArray = str.toCharArray();
			int width = fm.charsWidth(charArray, 0, charArray.length);
			// check for wrap
			if (width > max_width)
			{
				// make theBreakIterator if one does not exist already
				if (theBreakIterator == null)
				{
					theBreakIterator = BreakIterator.getLineInstance(this.theCurrentLocale);
				}
				theBreakIterator.setText(str);

				// start near the estimated break position
				int endOfWord = theBreakIterator.following(max_width * charArray.length / width);

				// no boundary found, use the end of the string
				if (endOfWord == -1)
					endOfWord = theBreakIterator.last();

				if (endOfWord != -1)
				{
					int currentEndOfWord = endOfWord;

					// set when the estimated break was too wide
					boolean charWidthIsZero = false;

					// step back while we span too long
					while (fm.charsWidth(charArray, 0, endOfWord) > max_width)
					{
						charWidthIsZero = true;
						endOfWord = theBreakIterator.previous();
						if (endOfWord == -1 || endOfWord == 0)
						{
							break;
						}
						currentEndOfWord = endOfWord;
					}

					// see if we can fit more in a line
					while (!charWidthIsZero)
					{
						int nextEnd = theBreakIterator.next();
						if (nextEnd == -1 || fm.charsWidth(charArray, 0, nextEnd) > max_width)
						{
							break;
						}
						currentEndOfWord = nextEnd;
					}

					// make two new strings out of the current string
					String temp = str.substring(0, currentEndOfWord);
					String temp2 = str.substring(currentEndOfWord);

					// take the two new strings and insert them where one used to be
					vecTemp.setElementAt(temp, i);
					vecTemp.insertElementAt(temp2, i + 1);

					// the remainder is checked as well
					size++;
				}
			}
		}

		if (!vecTemp.isEmpty())
		{
			// In this path the line count is not capped by the component height.
			lines = new String[vecTemp.size()];
			vecTemp.copyInto(lines);
			// update num_lines
			this.num_lines = vecTemp.size();
		}
	}

	/**
	 * Routine to look up what the current locale is and see if we are on a double byte locale
	 */
	private boolean isDoubleByteLocale()
	{
		// Only these four language_country pairs use the break-iterator path. For example, ja with
		// any other country uses word wrapping.
		String curLang = this.theCurrentLocale.getLanguage();
		String curCountry = this.theCurrentLocale.getCountry();
		String curLangCountry = new StringBuffer(curLang).append("_").append(curCountry).toString();
		if ( !(curLangCountry.equals("ja_JP") ||
			curLangCountry.equals("ko_KR") ||
			curLangCountry.equals("zh_TW") ||
			curLangCountry.equals("zh_CN")) )
		{
	return false;
		}
		return true;
	}
}
