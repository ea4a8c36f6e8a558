/*
 * An AWT button whose place in keyboard focus traversal can be switched at runtime; it starts
 * traversable.
 */
package com.ibm.jos.lap;

import java.awt.Button;

public class TraversableButton extends Button {

	boolean traversable = true;

	public TraversableButton() {
		super();
	}

	public TraversableButton(String label) {
		super(label);
	}

	public boolean isFocusTraversable() {
		return traversable;
	}

	public void setFocusTraversable(boolean value) {
		traversable = value;
	}

}
