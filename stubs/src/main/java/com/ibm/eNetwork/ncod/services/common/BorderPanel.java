package com.ibm.eNetwork.ncod.services.common;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Stand-in for the network-station services' bordered panel: a Panel with a two-pixel 3D border,
 * raised for type 0 and sunken for any other type.
 */
public class BorderPanel extends Panel {

	private int type;

	public BorderPanel(int type) {
		this.type = type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Insets getInsets() {
		return new Insets(2, 2, 2, 2);
	}

	public void paint(Graphics g) {
		g.setColor(getBackground());
		for (int i = 0; i < 2; i++) {
			g.draw3DRect(i, i, getWidth() - 1 - 2 * i, getHeight() - 1 - 2 * i, type == 0);
		}
		super.paint(g);
	}
}
