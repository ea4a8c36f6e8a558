package COM.ibm.raleigh.dhcpsgui.io;

import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;

/**
 *	Displays a busy message while the server is executing some operation.
 *	When the server operations take a few seconds to perform, this class
 *	could be used to give the user some indication that the application
 *	is still busy in the background.
 */

public class BusyWaitFrame extends Frame {

	private static final String COPYRIGHT_NOTICE = "(c) Copyright Example Vendor 1997. All rights reserved.\n";

	//resources
	Label waitText;

	//state
	Frame theDisplay;

	//constructor
	public BusyWaitFrame( ) {

		// Title and message text are looked up by resource key through DHCPServerGUI rather than
		// written inline.
		super (DHCPServerGUI.getResourceString("TEXT_DHCP_GUI_TITLE") );

		// A left-aligned flow layout keeps the single label at the top left at its preferred size.
		setLayout( new FlowLayout( FlowLayout.LEFT ) );
		this.setBackground(Color.lightGray);

		waitText = new Label(DHCPServerGUI.getResourceString("BUSY_WAIT_PLEASE") );

		//do layout
		this.add (waitText);
	}
}
