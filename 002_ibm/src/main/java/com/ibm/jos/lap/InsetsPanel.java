/*
 * A panel that reports a settable margin through getInsets, so its layout manager keeps children
 * that far from each edge. It can also draw a white line just inside any chosen edge. Insets start
 * at zero. setBorderLine stores the four edge flags and whether any of them is on, and paint draws
 * nothing when none is.
 */
package com.ibm.jos.lap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

public class InsetsPanel extends TraversablePanel {

	private Insets insets;
	private boolean northLine;
	private boolean westLine;
	private boolean southLine;
	private boolean eastLine;
	private boolean borderLine;

	private static final String copyright_notice =
		"Licensed Materials - Property of Acme " +
		"(c) Copyright Acme Corp. YEAR     All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Acme Corp.";


	public InsetsPanel () {
    insets = new Insets(0, 0, 0, 0);
	}

  public InsetsPanel(int top, int left, int bottom, int right) {
    insets = new Insets(top, left, bottom, right);
  }

	public Insets getInsets() {
		return insets;
	}

	public void paint (Graphics aGraphic) {
		if (borderLine) {
			Color c = aGraphic.getColor();
			// Lines sit one pixel in from the edge: on a 100 by 50 panel the north line runs from
			// (1,1) to (98,1) and the east line from (98,1) to (98,48).
			Dimension d = getSize();
			aGraphic.setColor(Color.white);
			if (northLine) {
				aGraphic.drawLine(1, 1, d.width - 2, 1);
			}
			if (southLine) {
				aGraphic.drawLine(1, d.height - 2, d.width - 2, d.height - 2);
			}
			if (westLine) {
				aGraphic.drawLine(1, 1, 1, d.height - 2);
			}
			if (eastLine) {
				aGraphic.drawLine(d.width - 2, 1, d.width - 2, d.height - 2);
			}
			aGraphic.setColor(c);
		}
	}
	public void setBorderLine (boolean north, boolean west, boolean south, boolean east) {
		northLine = north;
		westLine = west;
		southLine = south;
		eastLine = east;
		borderLine = north || west || south || east;
	}
  public void setInsets(int top, int left, int bottom, int right) {
    insets = new Insets(top, left, bottom, right);
  }
	public void setInsets(Insets anInset) {
		// Keeps the given object itself, so later changes to it change this panel's margin.
		insets = anInset;
	}
}
