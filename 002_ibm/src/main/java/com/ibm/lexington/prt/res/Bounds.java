package com.ibm.lexington.prt.res;

import java.awt.Dimension;
import java.awt.Point;

/**
 * The position and size of a window or control, as the resource bundles hold them.
 */
public class Bounds {
	int x, y, width, height;

	public Bounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Point returnPoint() {
		return new Point(x, y);
	}

	public Dimension returnDimension() {
		return new Dimension(width, height);
	}
}
