package com.ibm.lexington.prt;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal theme of the forms and dialogs: blue primary colours on the default greys.
 */
public class BlueMetalTheme extends DefaultMetalTheme {
	private final ColorUIResource primary1 = new ColorUIResource(32, 64, 128);
	private final ColorUIResource primary2 = new ColorUIResource(95, 127, 191);
	private final ColorUIResource primary3 = new ColorUIResource(160, 184, 224);

	public String getName() { return "Blue"; }
	protected ColorUIResource getPrimary1() { return primary1; }
	protected ColorUIResource getPrimary2() { return primary2; }
	protected ColorUIResource getPrimary3() { return primary3; }
}
