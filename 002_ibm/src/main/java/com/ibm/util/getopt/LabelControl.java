package com.ibm.util.getopt;

import java.awt.Label;

/**
 * A control that only shows a label.
 */
public class LabelControl extends GetOptControl {
	public LabelControl(GetOptComponent data, ArgEater argEater, String label) {
		super(data, argEater);
		add(new Label(label), 0, 0, true);
	}
};
