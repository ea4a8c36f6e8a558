/*
 * Serves as the base AWT panel for option widgets, each bound to an ArgEater whose mnemonic and
 * description supply its info text. Children are placed with GridBag constraints through add,
 * which also accumulates their weights so an enclosing panel can size this one. Entering the mouse
 * posts an INFO_MSG carrying short info, long info and error to the outermost enclosing
 * GetOptComponent, which must be a GetOptContainer. A set error draws a red double border and a
 * hover draws a green one; a key or action event clears the error and reposts the info.
 */
package com.ibm.util.getopt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public abstract class GetOptComponent extends Panel
{
    /**
     * Sums of the weights passed to add, read when this panel is itself added to a parent.
     */
    public int weightx, weighty;
    public void reset() {
	argEater.reset();
    }
    public abstract void sync();
    protected ArgEater argEater;
    protected String error;
    // custom event id used to pass component info up to the enclosing panel
    public final static int INFO_MSG
	= -2147483548;
    public final void restoreSettings() { }
    public final void saveSettings() { }
    public Frame getFrame() {
	Component c = this;
	while( c.getParent() != null )
	    c = c.getParent();
	return (Frame)c;
    }
    /**
     * Climbs only while parents are GetOptComponents; the topmost one is cast to GetOptContainer,
     * so a different top type throws ClassCastException.
     */
    public GetOptContainer getRootGetOptContainer() {
	Component c = this;
	while( c.getParent() instanceof GetOptComponent )
	    c = c.getParent();
	return (GetOptContainer)c;
    }
    public abstract Object getState();
    public abstract void setState(Object state);
    public abstract boolean commit();
    public void add(GetOptComponent component, boolean lastWidget) {
	add(component, component.weightx, component.weighty, lastWidget);
    }
    public Insets insets() {
	return stdInsets;
    }
    private GridBagConstraints constr = new GridBagConstraints();
    /**
     * Fill follows the weights for plain components, e.g. sx 1, sy 0 gives HORIZONTAL, while
     * nested GetOptComponents always fill both ways.
     */
    public void add(Component component,
		    int sx, int sy, boolean lastWidget) {
	weightx += sx;
	weighty += sy;
	constr.weightx = sx;
	constr.weighty = sy;
	constr.anchor = GridBagConstraints.NORTHWEST;
	constr.gridwidth = lastWidget
	    ?GridBagConstraints.REMAINDER
	    :1;
	if( component instanceof GetOptComponent )
	    constr.fill = GridBagConstraints.BOTH;
	else
	    constr.fill = (sx == 0 && sy == 0)
		?GridBagConstraints.NONE
		:((sx > 0 && sy > 0)
		  ?GridBagConstraints.BOTH
		  :((sx > 0)
		    ?GridBagConstraints.HORIZONTAL
		    :GridBagConstraints.VERTICAL));
	add(component);
	((GridBagLayout)getLayout()).setConstraints(component, constr);
    }
    private static Insets stdInsets = new Insets(2, 2, 2, 2);
    public String getShortInfo() {
	return argEater.getMnemo();
    }
    public String getLongInfo() {
	return argEater.getDescription();
    }
    public String getError() {
	return error;
    }
    /**
     * With null argSpecs the error applies unconditionally; otherwise only when this component's
     * argEater is listed.
     */
    public void setError(String error, ArgEater[] argSpecs) {
	if( argSpecs == null )
	{
	    this.error = error;
	    repaint();
	    return;
	}
	for( int i = 0; i < argSpecs.length; i++ )
	    if( argSpecs[i] == argEater )
	    {
		this.error = error;
		repaint();
	    }
    }
    /**
     * Returns false when this component is the root, so mouseEnter leaves the event unconsumed.
     */
    private boolean postInfo() {
	if( getRootGetOptContainer() != this )
	{
	    String[] strs = {getShortInfo(), getLongInfo(), getError()};
	    Event e = new Event(this, INFO_MSG, strs);
	    getRootGetOptContainer().postEvent(e);
	    return true;
	}
	return false;
    }
    /**
     * Draws two nested one-pixel rectangles inside the two-pixel insets, so the border never
     * overlaps children.
     */
    public void paint(Graphics g, Color color) {
	super.paint(g);
	Dimension dim = size();
	int dimx = dim.width, dimy = dim.height;
	g.setColor(color);
	g.drawRect(0, 0, dimx-1, dimy-1);
	g.drawRect(1, 1, dimx-3, dimy-3);
    }
    public void paint(Graphics g) {
	paint(g, (error != null)
	      ?(Color.red)
	      :(inside?Color.green:getBackground()));
    }
    private boolean inside = false;
    /**
     * Repaints only on a state change to avoid redundant redraws.
     */
    public boolean mouseEnter(Event e, int x, int y) {
	if( !inside ) repaint();
	inside = true;
	return postInfo();
    }
    public boolean mouseExit(Event e, int x, int y) {
	if( inside ) repaint();
	inside = false;
	return super.mouseExit(e, x, y);
    }
    /**
     * Clears the error mark on key or action events and posts the
     * updated {@link #INFO_MSG} to the root container.
     */
    public boolean handleEvent(Event e) {
	if( error != null )
	{
	    if((e.id == Event.KEY_ACTION)
	       || (e.id == Event.ACTION_EVENT)
	       || (e.id == Event.KEY_PRESS) )
	    {
		error = null;
		repaint();
		postInfo();
	    }
	}
	return super.handleEvent(e);
    }

    GetOptComponent()
    {
	this(null);
    }

    public GetOptComponent(ArgEater argEater)
    {
	this.argEater = argEater;
	setLayout(new GridBagLayout());
    }
}
