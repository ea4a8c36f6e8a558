package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Lease;
import COM.ibm.raleigh.dhcpsgui.biz.Message;
import COM.ibm.raleigh.dhcpsgui.biz.TimeInterval;

import java.awt.Choice;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextField;

/**
 * A panel to contain:
 * <ul>
 * <li>literal
 * <li>text box
 * <li>units help
 * <li>optional infinite flag
 *</ul>
 */
class LeaseParm extends BorderPanel implements SubPanel
{
	// Components
	CheckboxWithAssociatedTextField cb;	// null if no checkbox
	TextField tf;
	Choice unitsChoice;			// null if units not needed
	
	// Parameters to layoutPanel
	String fieldName;
	String checkBoxLabel;		// null if no checkbox with infinity
	boolean unitsNeeded;
	
	/**
	 * This only stores the parameters. The components are built in layoutPanel, which must run
	 * before populate or updateField, since both use tf.
	 */
	protected LeaseParm(String fieldName, String checkBoxLabel,
		boolean unitsNeeded)
	{
		super(fieldName);
		this.fieldName = fieldName;
		this.checkBoxLabel = checkBoxLabel;
		this.unitsNeeded = unitsNeeded;
	}
	/**
		* A method to set the layout for the panel.
		*/
	public void layoutPanel(Font labelsFont, Font textFont)
	{
		setTextFont(textFont);
		setFont(labelsFont);

		// Set up and constrain for GridBagLayout
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 80, 0, 0);
		gbc.anchor = GridBagConstraints.WEST;
		
		tf = new TextField(9);
		
		// If there are no units, cover the extra column across.
		int colSpan;
		if (unitsNeeded)
		{
			colSpan = GridBagConstraints.RELATIVE;
		}
		else
		{
			// 0 is GridBagConstraints.REMAINDER, so the text field ends its row. RELATIVE leaves
			// the next cell free for the units choice.
			colSpan = 0;
		}
		NotebookPanel.add(this, tf, gbl, gbc, GridBagConstraints.RELATIVE,
			GridBagConstraints.RELATIVE, colSpan, 1);
		
		if (unitsNeeded)
		{
			gbc.insets = new Insets(0, 0, 0, 100);
			gbc.anchor = GridBagConstraints.WEST;
			// unitsChoice is assigned here, before the checkbox is built, because the checkbox is
			// handed unitsChoice. It stays null when there are no units.
			NotebookPanel.add(this, unitsChoice = getUnits(), gbl, gbc,
				GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
				0, 1);
		}

		if (checkBoxLabel != null)
		{
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.anchor = GridBagConstraints.NORTH;
			cb = new CheckboxWithAssociatedTextField(checkBoxLabel, tf,
				unitsChoice);

			NotebookPanel.add(this, cb, gbl, gbc, GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, 0, 1);
		}
	}
	/**
		* Populate the panel given a time and maybe units
	 */
	void populate(String timeValue, String units)
	{
		if (cb != null)
		{
			// "-1" is the stored value for an infinite time. It ticks the checkbox and is not
			// shown in the text field.
			if (timeValue != null && timeValue.equals("-1"))
			{
				cb.setState(true);

				// if checkbox state is set to true, then
				// set the text field to empty.
				tf.setText("");
			}
			else
			{
				cb.setState(false);
				fillTime(timeValue, units);
			}
			// This runs in both branches, so the checkbox's own handling sees the state just set.
			cb.checkboxAction();
		}
		else
		{
			fillTime(timeValue, units);
		}
	}
	private void fillTime(String timeValue, String units)
	{
		
		tf.setText(timeValue);
		
		// Units are ignored when the panel has no units choice.
		if (unitsChoice != null)
		{
			unitsChoice.select(units);
		}
	}
	public Message updateField(Lease l)
	{
		String time = null;
		String units = null;
		Message m = null;
		// A ticked checkbox stores "-1" with null units, whatever the text field holds.
		if (cb != null && cb.getState())
		{
			time = "-1";
		}
		else
		{
			time = tf.getText().trim();
			// An empty field is passed on as an empty string with null units.
			if (unitsChoice != null && !time.equals(""))
			{
				units = unitsChoice.getSelectedItem();			
			}
		}

		// Fill in the appropriate field in the lease configuration item
		if (fieldName.equals(LeasePanel.LEASE_TIME_DEFAULT))
		{
			m = l.setLeaseTimeDefault(time, units);
		}
		else if (fieldName.equals(LeasePanel.LEASE_EXPIRE_INTERVAL))
		{
			m = l.setLeaseExpireInterval(time, units);
		}
		else if (fieldName.equals(LeasePanel.STATISTIC_SNAPSHOT_INTERVAL))
		{
			// The snapshot interval takes no units.
			m = l.setStatisticSnapshotInterval(time);
		}
		else if (fieldName.equals(LeasePanel.LEASE_RESERVED_TIME))
		{
			m = l.setReservedTime(time, units);
		}
		else
		{
			// Any field name not matched above is treated as the used IP address expire interval.
			m = l.setUsedIpAddressExpireInterval(time, units);
		}
		// Add location for error message
		if (m != null)
		{
			// The message is tagged with the field name so the caller can point at the field in
			// error.
			m.setLocation(fieldName);
		}
		return m;
	}
	private Choice getUnits()
	{
		Choice c = new Choice();
		// Units are listed smallest first.
		c.addItem(TimeInterval.SECONDS);
		c.addItem(TimeInterval.MINUTES);
		c.addItem(TimeInterval.HOURS);

		// The expire interval offers only seconds, minutes and hours.
		if (fieldName != LeasePanel.LEASE_EXPIRE_INTERVAL)
		{
			c.addItem(TimeInterval.DAYS);
			c.addItem(TimeInterval.MONTHS);
			c.addItem(TimeInterval.YEARS);
		}

		return c;
	}
}
