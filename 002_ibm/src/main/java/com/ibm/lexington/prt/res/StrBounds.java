package com.ibm.lexington.prt.res;

/**
 * A control's text with its position and size, as the resource bundles hold them.
 */
public class StrBounds extends Bounds {
	String text;

	public StrBounds(String text, int x, int y, int width, int height) {
		super(x, y, width, height);
		this.text = text;
	}

	public String returnString() {
		return text;
	}
}
