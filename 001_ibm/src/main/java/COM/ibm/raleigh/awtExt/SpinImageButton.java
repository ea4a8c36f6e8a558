/*
 * Draws one image centred on a BorderPanel and switches between a raised and a pressed look.
 * Calling drawDown sets border type 1 and shifts the image one pixel right and down, while drawUp
 * restores type 0. Layout managers are forced to null and children are never added.
 */
package COM.ibm.raleigh.awtExt;

import com.ibm.eNetwork.ncod.services.common.BorderPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

class SpinImageButton
	extends BorderPanel
{
	private boolean down = false;
	private Image image;
	private int imageWidth;
	private int imageHeight;

	public SpinImageButton(Image i, int w, int h)
	{
		// border type 0 is the raised (up) look
		super(0);
		this.image = i;
		// Holds half the image size so that paint can centre the image. With w=9, imageWidth is 4
		// and the image starts at half the panel width minus 4.
		imageWidth = w / 2;
		imageHeight = h / 2;

		this.setLayout(null);
		// Sizes the panel to the image plus the border insets, with one spare pixel so the shifted
		// image still fits when pressed.
		this.resize(w + insets().right + insets().left + 1,
						h + insets().top + insets().bottom + 1);
		this.validate();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		int width = ((this.size().width / 2) - imageWidth);
		int height = ((this.size().height / 2) - imageHeight);
		if (down)
			g.drawImage(image, width + 1, height + 1, this);
		else
			g.drawImage(image, width, height, this);
	}

	public boolean drawDown()
	{
		down = true;
		setType(1);
		repaint();
		return true;
	}

	public boolean drawUp()
	{
		down = false;
		setType(0);
		repaint();
		return true;
	}

	/*
	 * Resizing also repaints the button; child components and
	 * layout managers are ignored.
	 */
	public void resize(int width, int height)
	{
		super.resize(width, height);
		repaint();
	}

	public void resize(Dimension d)
	{
		super.resize(d);
		repaint();
	}

	public void reshape(int x, int y, int width, int height)
	{
		super.reshape(x, y, width, height);
		repaint();
	}

	/**
	 * Returns comp without adding it, so the button never holds children.
	 */
	public Component add(String name, Component comp)
	{
		return comp;
	}

	public Component add(Component comp)
	{
		return comp;
	}

	public Component add(Component comp, int pos)
	{
		return comp;
	}

	public void setLayout(LayoutManager mgr)
	{
		super.setLayout(null);
	}
}
