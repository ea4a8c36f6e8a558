/*
 * An AWT text area with the same constructors as TextArea, whose isFocusTraversable answer comes
 * from a flag that starts true and can be changed at runtime.
 */
package com.ibm.jos.lap;

import java.awt.TextArea;

public class TraversableTextArea extends TextArea {

	boolean traversable = true;

	public TraversableTextArea() {
		super();
	}

	public TraversableTextArea(int rows, int columns) {
		super(rows, columns);
	}

	public TraversableTextArea(String text) {
		super(text);
	}

	public TraversableTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	public TraversableTextArea(String text, int rows, int columns, int scrollbars) {
		super(text, rows, columns, scrollbars);
	}

	public boolean isFocusTraversable() {
		return traversable;
	}

	public void setFocusTraversable(boolean value) {
		traversable = value;
	}

}
