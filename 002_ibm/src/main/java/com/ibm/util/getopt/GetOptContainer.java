package com.ibm.util.getopt;

import java.awt.Component;
import java.awt.Event;

/**
 * A {@link java.awt.Panel} providing methods for aggregation of
 * <code>GetOptComponent</code>s. This class can also be extended to provide
 * specialized widget for handling of multiaaguments of {@link com.ibm.util.getopt.GetOpt}.
 */
public class GetOptContainer extends GetOptComponent
{
    private boolean firstInRow = false;
    /**
     * This implementation is for leaf aggregation components, see {@link #getState()}
     */
    public void reset() {
	Component[] comps = getComponents();
	for( int i = 0; i < comps.length; i++ )
	    if( comps[i] instanceof GetOptControl )
		((GetOptControl)comps[i]).reset();
    }
    public void sync() {
	Component[] comps = getComponents();
	for( int i = 0; i < comps.length; i++ )
	    if( comps[i] instanceof GetOptControl )
		((GetOptControl)comps[i]).sync();
    }
    /**
     * This implementation is for leaf aggregation components.
     */
    public Object getState() {
	Component[] comps = getComponents();
	Object[] states = new Object[comps.length];
	for( int i = 0; i < comps.length; i++ )
	    if( comps[i] instanceof GetOptControl )
		states[i] = ((GetOptControl)comps[i]).getState();
	return states;
    }
    /**
     * This implementation is for leaf aggregation components, see {@link #getState()}
     */
    public void setState(Object state) {
	Object[] states = (Object[])state;
	Component[] comps = getComponents();
	for( int i = 0; i < comps.length; i++ )
	    if( comps[i] instanceof GetOptControl )
		((GetOptControl)comps[i]).setState(states[i]);
    }
    /**
     * This implementation is for leaf aggregation components, see {@link #getState()}
     */
    public boolean commit() {
	Component[] comps = getComponents();
	boolean well = true;
	for( int i = 0; i < comps.length; i++ )
	    if( comps[i] instanceof GetOptControl )
		well &= ((GetOptControl)comps[i]).commit();
	return well;
    }

    public void setError(String error, ArgEater[] argSpecs) {
	Component[] comps = getComponents();
	for( int i = 0; i < comps.length; i++ )
	    if( comps[i] instanceof GetOptComponent )
		((GetOptComponent)comps[i])
		    .setError(error, argSpecs);
    }

    /**
     * String describing this container in generic terms,
     * for example using documentation string
     * extracted from the <code>ArgEater</code> attached to
     * this panel.
     */
    public String getShortInfo() {
	return (argEater == null)
	    ?null
	    :super.getShortInfo();
    }
    /**
     * String describing this container in specific terms,
     * for example using usage information extracted from the
     * <code>ArgEater</code> attached to this panel.
     */
    public String getLongInfo() {
	return (argEater == null)
	    ?null
	    :super.getLongInfo();
    }
    /**
     * String describing an error in entered or selected value(s).
     * This method carries information provided buy the container itself,
     * e.g. arity mismatch rather than by the components it contains.
     */
    public String getError() {
	return (argEater == null)
	    ?null
	    :super.getError();
    }
    /**
     * Identical to the base-class method, but it returns false if no <code>ArgEater</code>
     * information has been provided in constructor.
     * This may prevent pointless information from being posted.
     */
    public boolean mouseEnter(Event e, int x, int y) {
	return (argEater == null)
	    ?false
	    :super.mouseEnter(e, x, y);
    }

    /**
     * A leading separator is added if the previously added widget ended its row.
     */
    public void add(Component component,
		    int sx, int sy, boolean lastWidget) {
	if( firstInRow )
	    super.add(new Separator(), 1, 0, true);
	super.add(component, sx, sy, lastWidget);
	firstInRow = lastWidget;
    }

    public GetOptContainer() {
	super();
    }

    public GetOptContainer(ArgEater argEater) {
	super(argEater);
    }
}
