package com.ibm.jos.lap;

import java.awt.Button;
import java.awt.event.KeyEvent;

/**
 * A button that ignores key events while its focus is pinned.
 */

public class FocusPinnedButton extends Button {
	boolean focusPinned = false;
	
	public FocusPinnedButton () {
		super();
	}

	public FocusPinnedButton (String label) {
		super(label);
	}
	
  /**
   * While pinned, key events are dropped before reaching KeyListeners or the button's own key
   * handling.
   */
  protected void processKeyEvent (KeyEvent e) {
  	if (!focusPinned)
  		super.processKeyEvent(e);
  }
  
  public void setFocusPinned (boolean value) {
  	focusPinned = value;	
  }
}
