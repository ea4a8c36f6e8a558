package com.ibm.util.x500name;

import com.ibm.jos.lap.TextLabel;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Hashtable;

/**
 * This component is used to lay out an X.500 name in a completely
 * sane manner.  The x500name itself can be thought of as a list
 * of lists of key value pairs.  Each of the inner lists contains
 * attributes known as RDNs.  An RDN can have multiple key value
 * mappings.  A normal X500 name, however, only has one of these
 * RDN attributes per inner list. <br>
 *
 * In any case, we would like to have our X500 name, which in many 
 * cases contains multiple RDNs (RelativeDistinguishedName's), to 
 * move around together.  We also want to give the user control as
 * to which order these RDN's are displayed.  This allows us to 
 * display first the ones that are most important and also 
 * prioritize the non-RDN compliant name components.  A user can elect 
 * to view the remaining attributes by pressing the "More..." checkbox. 
 *
 * @see com.ibm.util.x500name.X500Name
 * @see com.ibm.util.x500name.RDNAttribute
 * @see com.ibm.util.x500name.RDNAttributeFactory
 */
public class X500NameLabel extends Panel {

    private boolean infoShown;
    private Checkbox moreOrLess;
    private boolean labels;
    private Hashtable labelMap;
    private Panel moreInfo;
    private RDNAttributeFactory[] displayOrder;
    private int additionals;
    private Component labelSample, valueSample;
    /**
     * These are shared by all instances and must not be mutated per call.
     */
    private static GridBagConstraints labelConstraints;
    private static GridBagConstraints valueConstraints;


    static {
	valueConstraints = new GridBagConstraints();
	valueConstraints.gridwidth=GridBagConstraints.REMAINDER;
	valueConstraints.weightx = 1.0f;
	valueConstraints.fill = GridBagConstraints.HORIZONTAL;
	valueConstraints.anchor = GridBagConstraints.WEST;
	valueConstraints.ipadx = 0;
	valueConstraints.insets = new Insets(0,2,0,0);
	labelConstraints = new GridBagConstraints();
	labelConstraints.anchor = GridBagConstraints.WEST;
	labelConstraints.ipadx = 0;
	labelConstraints.insets = new Insets(0,0,0,2);
    }

    /*
     * On occasion we want one component to look like another in terms
     * of font and color.  To that end, the setLabelSample and
     * setValueSample methods exist.
     */
    private void setFromSample(Component c, Component sample) {
	if (sample == null) return;
	c.setFont(sample.getFont());
	c.setForeground(sample.getForeground());
	c.setBackground(sample.getBackground());
    }
    
    /*
     * This function lays out a single Relative Distinguished Name.
     */
    private void addRDN(Panel p, RDNAttribute attribute) {
	// With labels, each row is a label cell followed by a value cell. The value's REMAINDER width
	// ends the row. Without labels, the value alone fills the row.
	if (labels) {
	    String label=null;
	    if (labelMap!=null)
		label=(String)labelMap.get(attribute.factory());
	    // If no mapped label exists, the key text followed by ":" is used.
	    if (label==null)
		label = new StringBuffer(String.valueOf(attribute.keyToString())).
		    append(":").toString();
	    Component label_comp = new TextLabel(label);
	    p.add(label_comp);
	    ((GridBagLayout)(p.getLayout())).setConstraints(label_comp, 
							    labelConstraints);
	    // The samples are read when rows are built, so they must be set before setX500Name to take
	    // effect.
	    if (labelSample!=null) {
		label_comp.setFont(labelSample.getFont());
		label_comp.setForeground(labelSample.getForeground());
		label_comp.setBackground(labelSample.getBackground());
	    }
	}
	Component value_comp = new TextLabel(attribute.valueToString());
	p.add(value_comp);
	((GridBagLayout)(p.getLayout())).setConstraints(value_comp, 
							valueConstraints);
	if (valueSample!=null) {
	    value_comp.setFont(valueSample.getFont());
	    value_comp.setForeground(valueSample.getForeground());
	    value_comp.setBackground(valueSample.getBackground());
	}
    }
    
    /**
     * Set the component whose look is to be used by the attribute name (or key)
     * labels.  If set after creation, it should be called before
     * any set() methods are called.
     *
     * @param sample The sample component whose look to copy.
     */
    public void setLabelSample(Component sample) {
	labelSample = sample;
    }

    /**
     * Set the component whose look is to be used by the attribute value
     * labels.  If set after creation, it should be called before
     * any set() methods are called.
     *
     * @param sample The sample component whose look to copy.
     */
    public void setValueSample(Component sample) {
	valueSample = sample;
    }

    /**
     * Set the X500Name to be displayed.  The way in which the attributes 
     * of the X500Name are displayed depends upon whether or not they
     * are RDN compliant.  The neat stuff goes first, and the non RDN
     * stuff goes underneath it. <br>
     * <b>Warning</b> This class is not intended to
     * modify X500Name's that are being displayed.  This is because some
     * attributes are not completely displayable, e.g.  you can't have
     * a multi-line String on one line of a text label.  The other added
     * information about the RDN's (such as seperate OID Strings of
     * strings) makes this product not a complete representation of the
     * X500Name itself.  Using it as such may have unintended results.
     */
    public void setX500Name(X500Name x500name) {
	// This clears this panel, including the checkbox and moreInfo, and then moreInfo's own rows,
	// so repeated calls start empty.
	removeAll();
	moreInfo.removeAll();
	RDNAttribute[][] attrs = x500name.attributes();
	// This array is parallel to displayOrder, with one slot per entry.
	RDNAttribute[] disp_attrs = new RDNAttribute[displayOrder.length];
	
	// Only single-valued RDNs can take a display-order slot. Each slot keeps the first match and
	// is never overwritten. A placed entry is nulled so the leftover pass below skips it.
	for (int i=0;i<attrs.length;i++)
	    if ((attrs[i]!=null) && (attrs[i].length == 1))
		for (int j=0;j<displayOrder.length;j++)
		    if ((displayOrder[j]!=null) &&
			(attrs[i][0].factory().equals(displayOrder[j])) && 
			(disp_attrs[j]==null)) {
			disp_attrs[j] = attrs[i][0];
			attrs[i] = null;
			break;
		    }
	// Slots 0 through additionals inclusive go in the top section and later slots go into
	// moreInfo. For example, additionals=2 keeps slots 0, 1 and 2 on top.
	for (int i=0;i<disp_attrs.length;i++)
	    if (disp_attrs[i]!=null) 
		addRDN((i>additionals) ? moreInfo : this, disp_attrs[i]);
	
	// Everything unmatched goes into moreInfo, with each key/value pair of a multi-valued RDN on
	// its own row. This covers ordered types beyond their first occurrence.
	for (int j=0;j<attrs.length;j++)
	    if (attrs[j]!=null)
		for (int k=0;k<attrs[j].length;k++)
		    addRDN(moreInfo, attrs[j][k]);
	
	// The checkbox appears only when there is something to reveal.
	if (moreInfo.countComponents() > 0) {
	    add(moreOrLess);
	    if ((labelSample != null) && (labelSample.getFont() != null)) {
		Font s_font = labelSample.getFont();
		moreOrLess.setForeground(labelSample.getForeground());
		moreOrLess.setBackground(labelSample.getBackground());
		// The checkbox gets the label look at 80% size, rounded, with bold cleared. For example, a
		// 12pt label gives (int)(9.6+.5) = 10pt.
		moreOrLess.setFont(new Font(s_font.getFamily(),
					    s_font.getStyle()&
					    ~Font.BOLD,
					    (int)((s_font.getSize()*.8)+.5)));
	    } else
		moreOrLess.setFont(new Font("Helvetica",Font.PLAIN,10));
	    // The constraints are cloned because labelConstraints is static and shared by every
	    // instance. REMAINDER puts the checkbox on its own row.
	    GridBagConstraints dummy = 
		(GridBagConstraints)labelConstraints.clone();
	    dummy.gridwidth=GridBagConstraints.REMAINDER;
	    ((GridBagLayout)getLayout()).setConstraints(moreOrLess,dummy);
	    // The removeAll above also detached moreInfo. Reapplying the current checkbox state
	    // re-adds it if it should be visible.
	    showAll(moreOrLess.getState());
	}
    }

    /**
     * This handles the click on the "more" or "less" "button" (actually 
     * checkbox) by expanding and contracting the amount of displayable
     * attributes.
     * 
     * @param evt The event to handle.
     * @param arg The argument passed by the event
     */
    public boolean action(Event evt, Object arg) {
        if (evt.target == moreOrLess) {
	    showAll(moreOrLess.getState());
            return true;
	}
        return super.action(evt, arg);
    }
    
    /**
     * Used to query if the RDN attributes are shown.
     *
     * @return If moreInfo is visible
     */
    public boolean allShown() {
	// This reports the checkbox state even when there are no extra attributes.
	return(moreOrLess.getState());
    }

    /**
     * Show or hide the additional attributes section.  Setting the argument to
     * true makes that portion visible.  Setting it to false makes that 
     * portion invisible.  This is true regardless of the current state.
     * If there are no additional attributes, only the checkbox state changes.
     * 
     * @param show Whether to show the info.
     */
    public void showAll(boolean show) {
        moreOrLess.setState(show);
	// This avoids adding an empty panel. The checkbox state still changes.
	if (moreInfo.countComponents() <= 0)
	    return;
	if (show) {
	    add(moreInfo);
	    ((GridBagLayout)getLayout()).setConstraints(moreInfo, valueConstraints);
	} else
	    remove(moreInfo);
	
	// Width is kept and only the height follows the new preferred size. The parent is laid out
	// again so siblings move.
	Dimension my_size = preferredSize();
	Dimension size = size();
	size.height = my_size.height;
	resize(size);
	if (getParent() != null)
	    getParent().layout();
	validate();
    }

    /**
     * The preferred size is the minimum size.
     */
    public Dimension preferredSize() {
	return(minimumSize());
    }
    
    /** 
     * This class attempts to align the various RDN attributes neatly so 
     * that they are easily viewable.
     *
     * @param x500name The x500name itself, or null to display nothing yet.
     * @param useLabels Whether or not to use labels.
     * @param label_names Optional map from attribute factories to label text.
     * @param additionals How far into the ordered array to go before all
     *        elements beyond that point go into the moreInfo section.
     * @param ordered The order in which matching attributes are displayed.
     *        Attributes not matched here go into the moreInfo section.
     * @param show_more Whether the moreInfo section is shown initially.
    */
    public X500NameLabel(X500Name x500name,
			 boolean useLabels, 
			 Hashtable label_names,
			 int additionals,
			 RDNAttributeFactory[] ordered,
			 boolean show_more
                         ) {
	labels = useLabels;
	labelMap = label_names;
	this.additionals = additionals;

	// A null order leaves no slots, so every attribute goes into moreInfo.
	displayOrder = (ordered==null) ? new RDNAttributeFactory[0] : ordered;
	moreInfo = new Panel();
	moreInfo.setLayout(new GridBagLayout());

	moreOrLess = new Checkbox("More...");
	moreOrLess.setState(show_more);
	setLayout(new GridBagLayout());
	// This must come last, because setX500Name needs moreInfo, the checkbox and the layout to
	// exist.
	if (x500name!=null)
	    setX500Name(x500name);
    }
 
}
