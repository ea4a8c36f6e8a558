package com.ibm.util.getopt;

/**
 * A standard option that causes the program to start in GUI mode.
 * To trigger GUI mode of a <code>GetOptSpec</code> it is sufficient to
 * pass "<code>--gui</code>" command line option.
 */
public class GUITrigger extends Option {
    public GUITrigger(String mnemo, char shortcut, String doc) {
	super(mnemo, shortcut, doc, null);
    }
    public GetOptControl makeControlPanel(GetOptComponent p) { return null; }
    public GetOptComponent makeDataPanel() { return null; }
    public GUITrigger() {
	this("--gui", (char)0,
	     GetOpt.NLS.format(""));
    }
}
