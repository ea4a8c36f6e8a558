package com.ibm.util.getopt;

import java.awt.Checkbox;

/**
 * The control of an option: a check box that sets the option.
 */
public class CheckboxControl extends GetOptControl {
	protected Checkbox checkbox;

	public void sync() {
		checkbox.setState(((Option) argEater).isSet());
		super.sync();
	}

	public Object getState() {
		return new Object[] {new Boolean(checkbox.getState()), super.getState()};
	}

	public void setState(Object state) {
		Object [] a = (Object []) state;
		checkbox.setState(((Boolean) a[0]).booleanValue());
		super.setState(a[1]);
	}

	/** Sets the option as checked; the data of an unchecked one is not looked at. */
	public boolean commit() {
		((Option) argEater).state = checkbox.getState();
		return !checkbox.getState() || super.commit();
	}

	public CheckboxControl(GetOptComponent data, Option option) {
		super(data, option);
		checkbox = new Checkbox(option.getMnemo());
		add(checkbox, 0, 0, true);
	}
};
