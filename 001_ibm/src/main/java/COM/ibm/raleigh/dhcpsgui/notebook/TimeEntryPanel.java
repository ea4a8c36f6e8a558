/*
 * Provides time entry for option values: a top row with either a heading label or choice
 * checkboxes (infinite, default, enter time), above a grid of labelled spin buttons. The grid has
 * hours, minutes and seconds, plus years, months and days when more than three fields are
 * requested. The constructor stores the field count, row count and which choices to offer, then
 * builds everything in layoutPanel, so the other methods expect the spin buttons to exist.
 * populate and getUserInput convert between a time string and the buttons through the shared
 * TimeInterval, which yields a total in seconds. The panel also listens for Enter on its
 * checkboxes.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.awtExt.SpinButton;
import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeleton;
import COM.ibm.raleigh.dhcpsgui.biz.TimeInterval;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * TimeEntryPanel
 *
 */

public class TimeEntryPanel extends Panel implements OptionInputPanel, KeyListener {

	public final static String s = "(C) Copyright IBM Corp. 1997, 1998.  All rights reserved.\n";

	final static String TEXT_LABEL_TIME_ENTRY = DHCPServerGUI.getResourceString( "TEXT_LABEL_TIME_ENTRY");
	final static String TEXT_CHECKBOX_LABEL_INFINITE = DHCPServerGUI.getResourceString( "TEXT_CHECKBOX_LABEL_INFINITE");
	final static String TEXT_CHECKBOX_LABEL_DEFAULT = DHCPServerGUI.getResourceString( "TEXT_CHECKBOX_LABEL_DEFAULT");
	final static String TEXT_CHECKBOX_LABEL_ENTER_TIME = DHCPServerGUI.getResourceString( "TEXT_CHECKBOX_LABEL_ENTER_TIME");

	final static String TEXT_YEARS = DHCPServerGUI.getResourceString( "TEXT_YEARS");
	final static String TEXT_MONTHS = DHCPServerGUI.getResourceString( "TEXT_MONTHS");
	final static String TEXT_DAYS = DHCPServerGUI.getResourceString( "TEXT_DAYS");
	final static String TEXT_HOURS = DHCPServerGUI.getResourceString( "TEXT_HOURS");
	final static String TEXT_MINUTES = DHCPServerGUI.getResourceString( "TEXT_MINUTES");
	final static String TEXT_SECONDS = DHCPServerGUI.getResourceString( "TEXT_SECONDS");

    Label timeEntryLabel;
    CheckboxGroup timeChoices;
    Checkbox infiniteTime;
    Checkbox defaultTime;
    Checkbox enterTime;

    SpinButton inputYears;
    SpinButton inputMonths;
    SpinButton inputDays;

    SpinButton inputHours;
    SpinButton inputMinutes;
    SpinButton inputSeconds;

	int numberOfRows;
	int numberOfFields;

	TimeInterval timeValue = new TimeInterval();
	private Panel parent;
                                                    
    boolean askInfinite;
    boolean askDefault;

/**
 * cols is the number of time fields (3 gives hours, minutes and seconds only; more adds years,
 * months and days), and rows is how many rows of fields they are split into.
 */
public TimeEntryPanel(int cols, int rows, boolean includeInfinite, boolean includeDefault) {
	super();
	numberOfRows = rows;
	numberOfFields = cols;
	askInfinite = includeInfinite;
	askDefault = includeDefault;
	layoutPanel();
	
}
public TimeEntryPanel(int cols, int rows) {

	this(cols,rows,false, false);	
}
public TimeEntryPanel() {

	this(6,1, false, false);	
}
    // Define the panel
    private void layoutPanel() {

	setLayout(new BorderLayout());

	// Layout Choice Panel
	Container choicePanel = new Panel();
	// The top row has one cell for the enter-time checkbox or the label, plus one for each
	// optional choice; with both choices it becomes a 1 x 3 grid.
	int rows = 1;
	int cols = 1;
	
	if (askDefault)
		cols += 1;
	if (askInfinite)
		cols += 1;

	choicePanel.setLayout(new GridLayout(rows, cols));

	// With any optional choice, all the checkboxes share one CheckboxGroup, so selecting one
	// clears the others; otherwise a label takes the single cell.
	if (cols > 1) {
		timeChoices = new CheckboxGroup();
		if (askInfinite) {
			infiniteTime = new Checkbox(TEXT_CHECKBOX_LABEL_INFINITE, timeChoices, false);
			infiniteTime.addKeyListener(this);
			choicePanel.add(infiniteTime);
		}

		if (askDefault) {
			defaultTime = new Checkbox(TEXT_CHECKBOX_LABEL_DEFAULT, timeChoices, false);
			defaultTime.addKeyListener(this);
			choicePanel.add(defaultTime);
		}
		enterTime = new Checkbox(TEXT_CHECKBOX_LABEL_ENTER_TIME, timeChoices, false);
		enterTime.addKeyListener(this);
		choicePanel.add(enterTime);
	}
	else {
		timeEntryLabel = new Label (TEXT_LABEL_TIME_ENTRY);
		choicePanel.add(timeEntryLabel);
	}
	add("North", choicePanel);

	Container timePanel = new Panel(); 

	// Each row of fields needs a label row and a spin-button row; 6 fields on 2 rows gives a 4 x 3
	// grid, and 6 fields on 1 row gives a 2 x 6 grid.
	int columns = numberOfFields/numberOfRows;
	rows = numberOfRows * 2;
	cols = 0;

	timePanel.setLayout(new GridLayout(rows, columns));

    Label hoursLabel = new Label (TEXT_HOURS);
    Label minutesLabel = new Label (TEXT_MINUTES);
    Label secondsLabel = new Label (TEXT_SECONDS);
    inputHours = new SpinButton(2, false);
    inputHours.setRange(0,23);
    inputMinutes = new SpinButton(2, false);
    inputMinutes.setRange(0,59);
    inputSeconds = new SpinButton(2, false);
    inputSeconds.setRange(0,59);

	// if only time (hours, minutes, and seconds) are being displayed,
	// then skip the displaying of year, month, day prompts and spinbuttons
    if( numberOfFields > 3 ) {
	  inputYears = new SpinButton(2, false);
	  inputYears.setRange(0,10);
	  inputMonths = new SpinButton(2, false);
	  inputMonths.setRange(0,11);
	  inputDays = new SpinButton(2, false);
	  inputDays.setRange(0,30);
    }

	// year, month and day labels come first
    if (numberOfFields > 3) {
	  Label yearsLabel = new Label (TEXT_YEARS);
	  Label monthsLabel = new Label (TEXT_MONTHS);
	  Label daysLabel = new Label (TEXT_DAYS);

      timePanel.add(yearsLabel);
      timePanel.add(monthsLabel);
      timePanel.add(daysLabel);
	  cols += 3;
	
	  // With two rows of fields, the year, month and day labels and their buttons fill grid rows 1
	  // and 2, and hours, minutes and seconds follow in rows 3 and 4.
	  if (numberOfRows == 2) {			// two rows of fields; year, month, day fields go under their labels
        timePanel.add(inputYears);
        timePanel.add(inputMonths);
        timePanel.add(inputDays);
	  	cols += 3;
	  }
	}

    timePanel.add(hoursLabel);
    timePanel.add(minutesLabel);
    timePanel.add(secondsLabel);
  	cols += 3;

 	// rows holds the grid height here, so 2 means a single row of fields: all six labels go in
 	// first, then the six buttons in the same order, putting each button under its label.
 	if ((numberOfFields > 3) && (rows == 2)) {			// if only one row of fields
		timePanel.add(inputYears);						// add fields below all labels
		timePanel.add(inputMonths);
		timePanel.add(inputDays);
		cols += 3;
	}

    timePanel.add(inputHours);
    timePanel.add(inputMinutes);
    timePanel.add(inputSeconds);
	cols += 3;
		 
	add("Center", timePanel);

	}

		/**
		 * An empty string sets every button to zero; otherwise TimeInterval splits the string into
		 * years through seconds at indexes 0 to 5.
		 */
		public void populate(String time)
		{

			int[] parms = { 0, 0, 0, 0, 0, 0};

			if (time.length() > 0)
			{
				timeValue = new TimeInterval();
				timeValue.setTimeInterval(time);
				parms = timeValue.getTimeInterval();
			}
		
			//parse and populate
			inputHours.setValue(parms[3]);
			inputMinutes.setValue(parms[4]);
			inputSeconds.setValue(parms[5]);

			// if only time (hours, minutes, and seconds) are being displayed,
			// then skip the displaying of year, month, day prompts and spinbuttons
			if (numberOfFields == 6)
			{
				inputYears.setValue(parms[0]);
				inputMonths.setValue(parms[1]);
				inputDays.setValue(parms[2]);
			}
			validate();
		}
		/**
		 * Units that are not shown count as zero, so a three-field panel reports only hours,
		 * minutes and seconds, turned into a total-seconds string by TimeInterval.
		 */
		public String getUserInput()
		{

			int[] parms = { 0, 0, 0, 0, 0, 0};

			parms[3] = inputHours.intValue();
			parms[4] = inputMinutes.intValue();
			parms[5] = inputSeconds.intValue();
	
    		// if only time (hours, minutes, and seconds) are being displayed,
   			// then skip the displaying of year, month, day prompts and spinbuttons
			if (numberOfFields == 6)
			{
				parms[0] = inputYears.intValue();
				parms[1] = inputMonths.intValue();
				parms[2] = inputDays.intValue();
			}

			timeValue.setTimeInterval(parms);

			return Integer.toString(timeValue.getTotalSeconds()); // Total Seconds
		}

		public void resetFields()
		{
			inputHours.setValue(0);
			inputMinutes.setValue(0);
			inputSeconds.setValue(0);

			// if only time (hours, minutes, and seconds) are being displayed,
			// then skip the displaying of year, month, day prompts and spinbuttons
			if (numberOfFields == 6)
			{
				inputYears.setValue(0);
				inputMonths.setValue(0);
				inputDays.setValue(0);
			}

			// the label exists only when no choice checkboxes are shown
			if (timeEntryLabel != null) {
				timeEntryLabel.setText( TEXT_LABEL_TIME_ENTRY);
			}
		}

		public void setFormat(OptionSkeleton osDef, Font textFont) {

			// This only restores the heading text; the font is not applied, and the option
			// definition serves only as a null check.
			if (osDef != null && timeEntryLabel != null) {
				timeEntryLabel.setText( TEXT_LABEL_TIME_ENTRY);
			}
		}
		/**
			* Unused for this panel.
			*/
		public void setCaller(NotebookFrame caller)
		{
		}


	public void keyTyped(KeyEvent e) {

	}
	public void keyPressed(KeyEvent e) {

		Object source = e.getSource();

		// Enter flips the state of the focused choice checkbox, so a choice can be picked from the
		// keyboard without the mouse.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && source instanceof Checkbox ) {
			Checkbox  cb = (Checkbox)source;
			cb.setState(!cb.getState());
		}
	}
	public void keyReleased(KeyEvent e) {

	}
}
