/*
 * Lets the user enter a duration on six spin buttons (years, months, days, hours, minutes,
 * seconds), each placed under its label, and converts between those buttons and a single string.
 * populate passes an incoming string through a TimeInterval and sets the buttons from the six
 * parts. getUserInput reads the buttons back into the same TimeInterval and returns its total
 * seconds as text. The constructor builds the buttons, and every other method relies on them
 * existing.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.awtExt.SpinButton;
import COM.ibm.raleigh.dhcpsgui.biz.TimeInterval;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Panel for entering a lease time as years, months, days, hours, minutes and seconds.
 */

public class LeaseEntryPanel extends Panel {

	public final static String s = "(C) Copyright IBM Corp. 1997, 1998.  All rights reserved.\n";


	private final static String TEXT_YEARS = DHCPServerGUI.getResourceString("TEXT_YEARS");
	private final static String TEXT_MONTHS = DHCPServerGUI.getResourceString("TEXT_MONTHS");
	private final static String TEXT_DAYS = DHCPServerGUI.getResourceString("TEXT_DAYS");
	private final static String TEXT_HOURS = DHCPServerGUI.getResourceString("TEXT_HOURS");
	private final static String TEXT_MINUTES = DHCPServerGUI.getResourceString("TEXT_MINUTES");
	private final static String TEXT_SECONDS = DHCPServerGUI.getResourceString("TEXT_SECONDS");


	private SpinButton inputYears;
	private SpinButton inputMonths;
	private SpinButton inputDays;
	private SpinButton inputHours;
	private SpinButton inputMinutes;
	private SpinButton inputSeconds;

	/**
	 * Shared state: populate replaces it, and getUserInput overwrites its six values before asking
	 * for the total.
	 */
	private TimeInterval timeValue = new TimeInterval();

	public LeaseEntryPanel() {
			super();
			layoutPanel();

	}
	public void populate(String time) {

		// Stays all zeros when time is empty, so an empty string clears every button.
		int[] parms = { 0, 0, 0, 0, 0, 0};

		if (time.length() > 0)
		{
			String str = "(Y, M, D, H, MI, S = )";
			timeValue = new TimeInterval();
			timeValue.setTimeInterval(time);
			// Index order used throughout is 0 years, 1 months, 2 days, 3 hours, 4 minutes, 5
			// seconds.
			parms = timeValue.getTimeInterval();
			// debug text, not used
			for (int i = 0; i < 6; i++)
			{
				str = str + parms[i] + " ";
			}

		}
		
		//parse and populate
		inputHours.setValue(parms[3]);
		inputMinutes.setValue(parms[4]);
		inputSeconds.setValue(parms[5]);

		inputYears.setValue(parms[0]);
		inputMonths.setValue(parms[1]);
		inputDays.setValue(parms[2]);
		validate();
	}
	public String getUserInput() {

		int[] parms = { 0, 0, 0, 0, 0, 0};

		parms[3] = inputHours.intValue();
		parms[4] = inputMinutes.intValue();
		parms[5] = inputSeconds.intValue();

		parms[0] = inputYears.intValue();
		parms[1] = inputMonths.intValue();
		parms[2] = inputDays.intValue();
	
		timeValue.setTimeInterval(parms);

		// Only the total is returned, so the split into units is not kept; any mix of units with
		// the same total gives the same string.
		return Integer.toString(timeValue.getTotalSeconds());
	}

	public void disableFields() {
		inputHours.setEnabled(false);
		inputMinutes.setEnabled(false);
		inputSeconds.setEnabled(false);
		inputDays.setEnabled(false);
		inputMonths.setEnabled(false);
		inputYears.setEnabled(false);
	}

	public void enableFields() {
		inputHours.setEnabled(true);
		inputMinutes.setEnabled(true);
		inputSeconds.setEnabled(true);
		inputDays.setEnabled(true);
		inputMonths.setEnabled(true);
		inputYears.setEnabled(true);
	}

	/**
	 * Reset all fields in this panel.
	 */
	public void resetFields()
	{
		inputHours.setValue(0);
		inputMinutes.setValue(0);
		inputSeconds.setValue(0);

		inputYears.setValue(0);
		inputMonths.setValue(0);
		inputDays.setValue(0);

	}

    // Define the panel

    private void layoutPanel() {

		// Components fill the 2 x 6 grid row by row in the order they are added, so each spin
		// button lands under the label added at the same position.
		setLayout(new GridLayout(2,6));

		// Row 1: Labels
		add(new Label(TEXT_YEARS));
		add(new Label(TEXT_MONTHS));
		add(new Label(TEXT_DAYS));
		add(new Label(TEXT_HOURS));
		add(new Label(TEXT_MINUTES));
		add(new Label(TEXT_SECONDS));

		// Row 2: SpinButtons
		inputYears = new SpinButton(2, false);
		// Each range stops below one unit of the next larger field (months 0-11, days 0-30, hours
		// 0-23, minutes and seconds 0-59); years stop at 10.
		inputYears.setRange(0,10);
		add(inputYears);
		inputMonths = new SpinButton(2, false);
		inputMonths.setRange(0,11);
		add(inputMonths);
		inputDays = new SpinButton(2, false);
		inputDays.setRange(0,30);
		add(inputDays);

		inputHours = new SpinButton(2, false);
		inputHours.setRange(0,23);
		add(inputHours);
		inputMinutes = new SpinButton(2, false);
		inputMinutes.setRange(0,59);
		add(inputMinutes);
		inputSeconds = new SpinButton(2, false);
		inputSeconds.setRange(0,59);
		add(inputSeconds);
	}
}
