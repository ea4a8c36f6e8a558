package com.ibm.util.getopt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * This class implements the assignment dialog window that other classes 
 * can use to get program parameter input. It wraps a window around a
 * GetOptPanel and forwards the dialog calls to that panel.
 */
public class GetOptWindow implements GetOptDialog {
	private Window window;
	private GetOptPanel panel;
	
	public Window getWindow() {
		return window;
	}

	/**
	 * Shows the window and starts the panel's dialog.
	 */
	public void startDialog() {
		window.show();
		panel.startDialog();
	}

	/**
	 * Called by client or dialog to show messages.
	 */
	public void continueDialog(String text) {
		panel.continueDialog(text);
	}

	/**
	 * Stops the panel's dialog and hides the window.
	 */
	public void stopDialog() {
		panel.stopDialog();
		window.hide();
	}

	/**
	 * Called by GetOptSpec.runDialog(). Returns the result reported
	 * by the panel for the ended dialog.
	 */
	public String dialogEnded(boolean bstop) {
		return panel.dialogEnded(bstop);
	}

	/**
	 * This method is called by GetOptSpec.makeGetOptPanel(). It sets the
	 * window title to the specification's name, attaches the given
	 * GetOptSpec to the panel and packs the window.
	 */
	public void initDialog(GetOptSpec spec) {
		if (window instanceof Frame) 
			((Frame) window).setTitle(spec.getName());
		if (window instanceof Dialog) 
			((Dialog) window).setTitle(spec.getName());
		panel.initDialog(spec);
		window.pack();
	}

	/**
	 * Creates the dialog around a new Frame.
	 * Take this as a call to GetOptWindow(new Frame()).
	 */
	public GetOptWindow() {
		this(new Frame());
	}

	/**
	 * Constructor to encapsulate a given window into a GetOptDialog. The
	 * window gets a BorderLayout with the panel in its center.
	 */
	public GetOptWindow(Window win) {
		window = win;
		window.setLayout(new BorderLayout());
		window.add("Center", panel = new GetOptPanel());
	}
};
