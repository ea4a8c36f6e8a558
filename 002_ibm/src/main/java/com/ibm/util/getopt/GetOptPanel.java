/*
 * Implements GetOptDialog as a panel: initDialog builds the option tree from a GetOptSpec and adds
 * a comment label, a read-only info area and the OK, Reset, Save, Restore and Cancel buttons.
 * startDialog syncs the widgets and pushes the initial state onto savedStates. Save pushes and
 * Restore pops states, Reset resets and resyncs, while Cancel and a successful OK set exitStatus
 * and notify on endedLock. dialogEnded(true) blocks on that lock until exitStatus is non-null, and
 * continueDialog clears it again so the dialog can resume after a rejected result.
 */
package com.ibm.util.getopt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Vector;

public class GetOptPanel
    extends Panel
    implements GetOptDialog
{
    private Button
        ok = new Button(GetOpt.NLS.format("")),
        cancel = new Button(GetOpt.NLS.format("")),
        reset = new Button(GetOpt.NLS.format("")),
        save = new Button(GetOpt.NLS.format("")),
        restore = new Button(GetOpt.NLS.format(""));
    private Label
        comment = new Label();
    private TextArea
	info = new TextArea(4, 40);
    /**
     * Stack of states from getOptPanel.getState, the first being pushed by startDialog.
     */
    protected Vector savedStates = new Vector();
    /**
     * Monitor shared by the button handlers, dialogEnded and stopDialog.
     */
    protected Integer endedLock = new Integer(0);
    protected String exitStatus;
    protected GetOptContainer getOptPanel;
    protected GetOptSpec getOptSpec;
    /**
     * Leaving the option area restores the spec's general description in the info area.
     */
    public boolean mouseExit(Event e, int x, int y) {
	if( e.target == getOptPanel )
	{
	    String docu = getOptSpec.getDescription();
	    if( docu != null ) {
		info.setText(docu);
		info.setForeground(Color.black);
	    }
	}
	return super.mouseExit(e, x, y);
    }
    /**
     * This panel handles INFO_MSG from GetOptComponents.
     */
    public boolean handleEvent(Event e) {
	if (e.id == GetOptComponent.INFO_MSG)
	{
	    // The array from postInfo holds short info, long info and error at indices 0, 1 and 2.
	    String[] strs = (String[])e.arg;
	    GetOptComponent src = (GetOptComponent)e.target;
	    if( strs[0] != null )
	    {
		comment.setText(strs[0]);
	    }
	    // An error takes precedence over the long info and is shown in red.
	    if( strs[2] != null )
	    {
		info.setText(strs[2]);
		info.setForeground(Color.red);
	    }
	    else
	    {
		if( strs[1] != null )
		{
		    info.setText(strs[1]);
		    info.setForeground(Color.black);
		}
		else
		{
		    info.setText("");
		    info.setForeground(Color.black);
		}
	    }
	    return true;
	}
	else
	if (e.id == Event.ACTION_EVENT)
	{
	    if (e.target == restore)
	    {
		if( savedStates.size() > 0 )
		{
		    Object state = savedStates.elementAt(
			savedStates.size()-1);
		    savedStates.removeElementAt(
			savedStates.size()-1);
		    getOptPanel.setState(state);
		}
		// Restore stays enabled only while states remain, so it can also pop the initial state.
		restore.enable(savedStates.size() > 0);
		return true;
	    }
	    if (e.target == save)
	    {
		savedStates.addElement(getOptPanel.getState());
		restore.enable();
		return true;
	    }
	    if (e.target == reset)
	    {
		getOptPanel.reset();
		getOptPanel.sync();
		return true;
	    }
	    if (e.target == cancel)
	    {
		exitStatus = ABORTED;
		synchronized (endedLock) {
		    endedLock.notifyAll();
		}
		return true;
	    }
	    if (e.target == ok)
	    {
		// A failed commit leaves exitStatus null, so dialogEnded keeps waiting and a red message
		// is shown.
		if (getOptPanel.commit()) {
		    exitStatus = COMPLETED;
		    synchronized (endedLock) {
			endedLock.notifyAll();
		    }
		}
		else
		{
		    info.setText(GetOpt.NLS.format(""));
		    info.setForeground(Color.red);
		}
		return true;
	    }
	    return false;
	}
	return super.handleEvent(e);
    }
    /**
     * Synchronizes the displayed values, saves the initial state
     * and clears the exit status.
     */
    public void startDialog() {
	getOptPanel.sync();
	savedStates.addElement(getOptPanel.getState());
	continueDialog(null);
	exitStatus = null;
    }
    public void continueDialog(String msg) {
	exitStatus = null;
	if( msg != null )
	{
	    info.setForeground(Color.red);
	    info.setText(msg);
	}
    }
    public String dialogEnded(boolean wait) {
	synchronized (endedLock)
	{
	    // Non-blocking poll: returns the current status, which is null while the dialog is
	    // running.
	    if( !wait ) return exitStatus;
	    while( exitStatus == null )
	    {
		try { endedLock.wait(); }
		catch (InterruptedException ie) { continue; }
	    }
	    return exitStatus;
	}
    }
    /**
     * Ends a running dialog as aborted and wakes any thread blocked in dialogEnded.
     */
    public void stopDialog() {
	synchronized (endedLock)
	{
	    exitStatus = ABORTED;
	    endedLock.notifyAll();
	}
    }
    public void initDialog(GetOptSpec spec) {
	getOptSpec = spec;
	getOptPanel = spec.makeGetOptPanel();
	GridBagConstraints c = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);
	// The container's accumulated weights decide how much extra space the option area takes.
	c.weightx = getOptPanel.weightx; c.weighty = getOptPanel.weighty;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.BOTH; c.anchor = GridBagConstraints.NORTHWEST;
	add(getOptPanel); gbl.setConstraints(getOptPanel, c);
	c.weighty = 0.0; c.fill = GridBagConstraints.HORIZONTAL;
	Separator s = new Separator();
	add(s); gbl.setConstraints(s, c);
	s = new Separator();
	add(s); gbl.setConstraints(s, c);
	add(comment);
	gbl.setConstraints(comment, c);
	// info area can be made expandable here.
	c.weighty = 0.2; c.fill = GridBagConstraints.BOTH;
	info.setEditable(false);
	add(info);
	gbl.setConstraints(info, c);
	Panel buts = new Panel();
	        buts.setLayout(new FlowLayout());
	        buts.add(ok);
	        buts.add(reset);
	        buts.add(save);
	        buts.add(restore);
	        buts.add(cancel);
	c.weighty = 0.0; c.fill = GridBagConstraints.HORIZONTAL;
	add(buts); gbl.setConstraints(buts, c);
	resize(preferredSize());
    }
}
