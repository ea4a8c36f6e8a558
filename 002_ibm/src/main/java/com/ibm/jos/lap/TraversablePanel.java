/*
 * An AWT panel that, unlike the button and text areas here, starts outside keyboard focus
 * traversal; setFocusTraversable(true) brings it in.
 */
package com.ibm.jos.lap;

import java.awt.LayoutManager;
import java.awt.Panel;

public class TraversablePanel extends Panel {

	boolean focusTraversable = false;

	public TraversablePanel() {
		super();
	}

	public TraversablePanel(LayoutManager layout) {
		super(layout);
	}

	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public void setFocusTraversable(boolean value) {
		focusTraversable = value;
	}

}
