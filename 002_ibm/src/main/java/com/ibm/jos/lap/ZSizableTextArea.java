/*
 * A text area that can pin its width, its height or both, so setBounds keeps the pinned size while
 * still moving it to the requested position. setFixedWidth and setFixedHeight store a size and
 * turn pinning on. setWidthFixed and setHeightFixed only toggle pinning and reuse the last stored
 * size. setBounds logs each call to standard output.
 */
package com.ibm.jos.lap;

import java.awt.TextArea;

/**
 * This class provides a text area whose width and height can be
 * fixed regardless of the values passed to the setBounds method.
 *
 */

public class ZSizableTextArea extends TextArea {

	private int fixedWidth;
	private int fixedHeight;
	private boolean widthFixed = false;
	private boolean heightFixed = false;
	boolean traversable = true;

	public ZSizableTextArea() {
		super();
	}

	public ZSizableTextArea(int rows, int columns) {
		super(rows, columns);
	}

	public ZSizableTextArea(String text) {
		super(text);
	}

	public ZSizableTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	public ZSizableTextArea(String text, int rows, int columns, int scrollbars) {
		super(text, rows, columns, scrollbars);
	}

	public boolean isFocusTraversable() {
		return traversable;
	}

	/**
	 * Each unpinned dimension is copied into its fixed field, so a later setWidthFixed(true) keeps
	 * the last width given; e.g. setBounds(0,0,200,100), then setWidthFixed(true), then
	 * setBounds(0,0,300,50) gives width 200, height 50.
	 */
	public void setBounds(int x, int y, int w, int h) {
		System.out.println("setBounds called.");
		if (widthFixed && heightFixed) {
			super.setBounds(x, y, fixedWidth, fixedHeight);
			System.out.println("fwidth & fheight= " + fixedWidth + "    " + fixedHeight);
		} else if (widthFixed) {
			fixedHeight = h;
			super.setBounds(x, y, fixedWidth, h);
			System.out.println("fwidth & height= " + fixedWidth + "    " + fixedHeight);
		} else if (heightFixed) {
			fixedWidth = w;
			super.setBounds(x, y, w, fixedHeight);
			System.out.println("width & fheight= " + fixedWidth + "    " + fixedHeight);
		} else {
			fixedWidth = w;
			fixedHeight = h;
			super.setBounds(x, y, w, h);
			System.out.println("width & height= " + fixedWidth + "    " + fixedHeight);
		}
	}

	public void setFixedHeight(int w) {
		fixedHeight = w;
		heightFixed = true;
	}

	public void setFixedWidth(int w) {
		fixedWidth = w;
		widthFixed = true;
	}

	public void setFocusTraversable(boolean value) {
		traversable = value;
	}

	public void setHeightFixed(boolean value) {
		heightFixed = value;
	}

	public void setWidthFixed(boolean value) {
		widthFixed = value;
	}

}
