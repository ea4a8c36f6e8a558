package COM.ibm.raleigh.dhcpsgui.notebook;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with a border drawn inside its edges: a line of one colour, a raised (type 0) or sunken
 * 3D edge, or an etched line with a title in its top edge.
 */
public class BorderPanel extends Panel {

	private Color lineColor;
	private int type;
	private int thickness;
	private String title;
	private Font textFont;

	/**
	 * @param color the colour of the line.
	 * @param thickness its width in pixels.
	 */
	public BorderPanel(Color color, int thickness) {
		this.lineColor = color;
		this.thickness = thickness;
	}

	/**
	 * @param type 0 for a raised edge, any other value for a sunken one.
	 * @param thickness its width in pixels.
	 */
	public BorderPanel(int type, int thickness) {
		this.type = type;
		this.thickness = thickness;
	}

	/**
	 * @param title the text shown in the top edge of an etched border.
	 */
	public BorderPanel(String title) {
		this.title = title;
		this.thickness = 2;
	}

	/**
	 * @param font the font of the title.
	 */
	public void setTextFont(Font font) {
		textFont = font;
		repaint();
	}

	public Insets getInsets() {
		int top = thickness + 2;
		if (title != null) {
			top = getFontMetrics(titleFont()).getHeight() + 2;
		}
		return new Insets(top, thickness + 2, thickness + 2, thickness + 2);
	}

	private Font titleFont() {
		if (textFont != null) {
			return textFont;
		}
		return getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
	}

	public void paint(Graphics g) {
		int w = getWidth() - 1;
		int h = getHeight() - 1;
		if (title != null) {
			FontMetrics fm = getFontMetrics(titleFont());
			int y = fm.getAscent() / 2;
			g.setColor(Color.gray);
			g.drawRect(0, y, w - 1, h - y - 1);
			g.setColor(Color.white);
			g.drawRect(1, y + 1, w - 1, h - y - 1);
			g.setColor(getBackground());
			g.fillRect(6, 0, fm.stringWidth(title) + 4, fm.getHeight());
			g.setColor(getForeground());
			g.setFont(titleFont());
			g.drawString(title, 8, fm.getAscent());
		} else if (lineColor != null) {
			g.setColor(lineColor);
			for (int i = 0; i < thickness; i++) {
				g.drawRect(i, i, w - 2 * i, h - 2 * i);
			}
		} else {
			g.setColor(getBackground());
			for (int i = 0; i < thickness; i++) {
				g.draw3DRect(i, i, w - 2 * i, h - 2 * i, type == 0);
			}
		}
		super.paint(g);
	}
}
