/*
 * Notebook panel that chooses how a configuration item's lease interval (option "51") is set:
 * inherited default, a finite value typed into a LeaseEntryPanel, or infinite ("-1"), with an
 * optional comment area. The calls must come in order: layoutPanel builds the components,
 * initializePanel stores the item and parent frame and clears the fields, populatePanel fills them
 * from the item and its parents, and saveState writes the choice back. initializePanel and
 * populatePanel use leaseEntryPanel and leaseDefaultLabel, so they fail if layoutPanel has not
 * run. When noComment is set the text area is never built, and the methods that use it check the
 * flag first. Checkbox item events and the Enter key enable or disable the entry fields to match
 * the selection.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Lease;
import COM.ibm.raleigh.dhcpsgui.biz.Message;
import COM.ibm.raleigh.dhcpsgui.biz.TimeInterval;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
	Notebook panel for managing configuration lease interval and comment information.
*/
public class LeaseAndCommentPanel extends NotebookPanel implements ItemListener, KeyListener {

	public static final String s = "(C) Copyright Example Vendor 1997, 1998.  All rights reserved.\n";

	private static final String TEXT_COMMENT_LABEL = DHCPServerGUI.getResourceString("TEXT_COMMENT_LABEL");
	private static final String TEXT_FINITE_LABEL = DHCPServerGUI.getResourceString("TEXT_FINITE_LABEL");
	private static final String TEXT_DEFAULT_LABEL = DHCPServerGUI.getResourceString("TEXT_DEFAULT_LABEL");
	private static final String TEXT_INFINITE_LABEL = DHCPServerGUI.getResourceString("TEXT_INFINITE_LABEL");
	/**
	 * Location texts are attached to a rejected lease Message in saveState, so the error names the
	 * option that caused it.
	 */
	private static final String TEXT_LOCATION_FINITE_LABEL = DHCPServerGUI.getResourceString("TEXT_LOCATION_FINITE_LABEL");
	private static final String TEXT_LOCATION_DEFAULT_LABEL = DHCPServerGUI.getResourceString("TEXT_LOCATION_DEFAULT_LABEL");
	private static final String TEXT_LOCATION_INFINITE_LABEL = DHCPServerGUI.getResourceString("TEXT_LOCATION_INFINITE_LABEL");

	/**
	 * Shown beside the default checkbox when no inherited default exists, or when the inherited
	 * value is "-1".
	 */
	private static final String TEXT_NO_DEFAULT_LABEL = DHCPServerGUI.getResourceString("TEXT_NO_DEFAULT_LABEL");
	private static final String TEXT_INFINITE_DEFAULT_LABEL = DHCPServerGUI.getResourceString("TEXT_INFINITE_DEFAULT_LABEL");
	/**
	 * Plural unit names go with counts above 1 and singular names with counts of exactly 1;
	 * populateDefault pairs them by array index, years first through seconds last.
	 */
	private static final String TEXT_YEARS = DHCPServerGUI.getResourceString("TEXT_YEARS");
	private static final String TEXT_MONTHS = DHCPServerGUI.getResourceString("TEXT_MONTHS");
	private static final String TEXT_DAYS = DHCPServerGUI.getResourceString("TEXT_DAYS");
	private static final String TEXT_HOURS = DHCPServerGUI.getResourceString("TEXT_HOURS");
	private static final String TEXT_MINUTES = DHCPServerGUI.getResourceString("TEXT_MINUTES");
	private static final String TEXT_SECONDS = DHCPServerGUI.getResourceString("TEXT_SECONDS");
	private static final String TEXT_YEAR = DHCPServerGUI.getResourceString("TEXT_YEAR");
	private static final String TEXT_MONTH = DHCPServerGUI.getResourceString("TEXT_MONTH");
	private static final String TEXT_DAY = DHCPServerGUI.getResourceString("TEXT_DAY");
	private static final String TEXT_HOUR = DHCPServerGUI.getResourceString("TEXT_HOUR");
	private static final String TEXT_MINUTE = DHCPServerGUI.getResourceString("TEXT_MINUTE");
	private static final String TEXT_SECOND = DHCPServerGUI.getResourceString("TEXT_SECOND");

	/**
	 * Built in layoutPanel; holds the typed finite lease and is enabled only while the finite box
	 * is selected.
	 */
	private LeaseEntryPanel leaseEntryPanel;
	private TextArea comment;

	private CheckboxGroup leaseGroup;
	private Checkbox finitebox, defaultbox, infinitebox;
	/**
	 * Shows the inherited lease default next to the default checkbox.
	 */
	private Label leaseDefaultLabel;

	/**
	 * Both are null until initializePanel runs, and every populate and save method dereferences
	 * them.
	 */
	private ConfigItem item = null;
	private NotebookFrame parentFrame = null;

	/**
	 * Fixed at construction; when true, comment is never created and stays null.
	 */
	boolean noComment = false;
	



	public LeaseAndCommentPanel() {
		super();
	}

	public LeaseAndCommentPanel(boolean noComment) {
		this();
		this.noComment = noComment;
	}

	/**
	 * Clears the inherited-default text and the entry fields so no values from a previously shown
	 * item remain.
	 */
	public void initializePanel(ConfigItem item, NotebookFrame parentFrame) {
		this.item = item;
		this.parentFrame = parentFrame;
		leaseDefaultLabel.setText("");
		leaseEntryPanel.resetFields();
		if (noComment) {
			return;
		}
		else {
			this.comment.setText("");
		}
	}

	/**
	 * populateDefault always selects the default box first; populateLocal then overrides that only
	 * if the item has its own option "51", so the order matters.
	 */
	public void populatePanel() {
		populateDefault();
		populateLocal();
		if (noComment) {
			return;
		}
		else {
			String configComment = item.getComment();
			if (configComment != null) {
				this.comment.setText(configComment);
			}
		}
	}

	private void populateDefault() {
		/*
		if a lease time value has been set in the parent object
		then display the existing value instead of populated with the uninitalized value

		if the parent default value is not defined the display a string

		if a parent value is defined then display a String

		if a parent value is defined and it is -1 then display the INFINITE string
		if a parent value is defined and it is not -1 then display the calculated years months, etc.
		*/
	 	CommonOption thisOption = parentFrame.getItemParent().getOption("51");

		// If the parent item has option "51", its value in seconds is broken into units for
		// display; otherwise the server-wide lease default from the root is shown instead.
		if (thisOption != null) {

			// get decimal seconds
			String seconds = thisOption.getValue().trim();
   			// Check out the case where the value is -1 == network manager
	    	if (seconds.equals("-1")) {
				this.leaseDefaultLabel.setText(TEXT_INFINITE_DEFAULT_LABEL);
			} else {

				// TimeInterval turns the seconds string into six counts, read by index as years,
				// months, days, hours, minutes and seconds.
				TimeInterval pad = new TimeInterval();

				int i = 0;

				// Placeholder only; the array returned by getTimeInterval replaces it, and the
				// loop below reads six entries from it.
				int[] pads = {0, 0, 0, 0, 0, 0};

				String[] years = {
 	       			TEXT_YEARS,
					TEXT_MONTHS,
					TEXT_DAYS,
					TEXT_HOURS,
					TEXT_MINUTES,
					TEXT_SECONDS
				};

				String[] year = {
 	       			TEXT_YEAR,
					TEXT_MONTH,
					TEXT_DAY,
					TEXT_HOUR,
					TEXT_MINUTE,
					TEXT_SECOND
				};

				StringBuffer displayValue = new StringBuffer();

				pad.setTimeInterval(seconds);
				pads = pad.getTimeInterval();

				// Zero counts add nothing. If the counts were {0,0,1,2,0,0}, the text becomes " 1
				// <day> 2 <hours>", followed by the raw seconds in parentheses.
				for (i = 0; i < 6; i++) {
        				
   					if (pads[i] == 1) {
						displayValue.append(	new StringBuffer(" ").append( 
													pads[i]
												)
											.append(" ")
											.append(
												year[i]
											).toString());
					}


    				if (pads[i] > 1) {
						displayValue.append(	new StringBuffer(" ").append( 
													pads[i]
												)
											.append(" ")
											.append(
												years[i]
											).toString());

        			}
				}
				
				// update label with the resolved time of day
				// string
				StringBuffer labelString = new StringBuffer(displayValue.toString())
											.append(" ")
											.append("(")
											.append(seconds)
											.append(" ")
											.append(TEXT_SECONDS)
											.append(")");
			
				this.leaseDefaultLabel.setText(labelString.toString());

			}

		}
		else {
			// Fallback when the parent item has no option "51": the root's server parameters give
			// the inherited default, which is shown with its stored units and is not converted.
			Lease parentLease = (parentFrame.getRoot().getServerParameters()).getLease();
			String parentDefault = parentLease.getLeaseTimeDefault();
			if (parentDefault == null) {
				leaseDefaultLabel.setText(TEXT_NO_DEFAULT_LABEL);
			}
			else {
				if (parentDefault.equals("-1")) {
					leaseDefaultLabel.setText(TEXT_INFINITE_DEFAULT_LABEL);
				}
				else {
					String parentUnits = parentLease.getLeaseTimeDefaultUnits();
					leaseDefaultLabel.setText(new StringBuffer(parentDefault).append(" ").append(parentUnits).toString());
				}
			}
		}
		// The default choice is selected on every call, whatever branch ran above; populateLocal
		// may change it afterwards.
		leaseGroup.setSelectedCheckbox(defaultbox);
		leaseEntryPanel.disableFields();


	}

	/**
	 * Reads only the item's own explicit option, and parses its value as an int. If the option is
	 * absent, the selection made by populateDefault stays.
	 */
	public void populateLocal() {
		CommonOption thisOption = item.getExplicitOption("51");
		if (thisOption != null) {
			int localDefault = Integer.parseInt(thisOption.getValue());
			if (localDefault == -1) {
				leaseGroup.setSelectedCheckbox(infinitebox);
				leaseEntryPanel.disableFields();
			}
			else {
				leaseEntryPanel.enableFields();
				leaseEntryPanel.populate(thisOption.getValue());
				leaseGroup.setSelectedCheckbox(finitebox);
			}
		}
	}

	/**
	 * Choosing default or infinite clears any typed value as well as disabling the fields, so a
	 * later switch back to finite starts empty.
	 */
	private void handleCheckbox(Checkbox source) {
		if (source == finitebox) {
			leaseEntryPanel.enableFields();
			return;
		}
		
		if ((source == defaultbox) || (source == infinitebox)) {
			leaseEntryPanel.resetFields();
			leaseEntryPanel.disableFields();
			return;
		}
	}

	/**
	    Captures user interaction that changes the state of the lease interval selection checkboxes.
		The lease entry fields are enabled or disabled to match the new selection.

		@param e ItemEvent describing the user interaction.
	*/
	public void itemStateChanged(ItemEvent e) {
		// Non-checkbox sources are ignored.
		Object source = e.getSource();
		if (source instanceof Checkbox) {
			handleCheckbox((Checkbox)source);
		}
		
	}

	/**
	    Saves the selected lease interval and the comment to the configuration item.
		@return true if the changes are saved, false if the attempt fails for some reason.
	*/
	public boolean saveState() {
		// Stays true. Every failure path returns false directly, after the parent frame has
		// displayed the error.
		boolean saved = true;
		Message error;
		// The selection is turned into the argument for setLeaseInterval: infinite passes "-1",
		// finite passes the typed text, and default passes null. A non-null Message means the item
		// rejected the value.
		if (leaseGroup.getSelectedCheckbox() == infinitebox) {
			if ((error = item.setLeaseInterval("-1")) != null) {
				error.setLocation(TEXT_LOCATION_INFINITE_LABEL);
				parentFrame.displayError(error);
				return false;
			}
		}
		else {
			if (leaseGroup.getSelectedCheckbox() == finitebox) {
				String lease = leaseEntryPanel.getUserInput();
				if ((error = item.setLeaseInterval(lease)) != null) {
					error.setLocation(TEXT_LOCATION_FINITE_LABEL);
					parentFrame.displayError(error);
					return false;
				}
			}
			else {
				if ((error = item.setLeaseInterval(null)) != null) {
					error.setLocation(TEXT_LOCATION_DEFAULT_LABEL);
					parentFrame.displayError(error);
					return false;
				}
			}
		}
		// The comment is stored only after the lease value has been accepted. A rejected lease
		// leaves the comment unsaved as well.
		if (noComment) {
			return saved;
		}
		else {
			item.setComment(comment.getText());
		}
		return saved;
	}

	/**
	 * Must run before initializePanel. It creates the checkboxes, the entry panel and the labels
	 * that the other methods use.
	 */
	public void layoutPanel(Font plain, Font bold) {

		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();
		setLayout(gbLayout);

		//construct the following components
		//	1. comment text area, comment text area label
		//	2. Lease finite or infinite options
		//	3. Lease Entry Panel.
		Label sp = new Label();
		Label commentLabel = new Label(new StringBuffer(String.valueOf(TEXT_COMMENT_LABEL)).append(" ").toString());

		leaseDefaultLabel = new Label(TEXT_NO_DEFAULT_LABEL);

		leaseEntryPanel = new LeaseEntryPanel();

		leaseGroup = new CheckboxGroup();
		// The default box starts selected. Each box reports both item and key events to this panel
		// so handleCheckbox runs for mouse and for Enter.
		defaultbox = new Checkbox(new StringBuffer(String.valueOf(TEXT_DEFAULT_LABEL)).append(" ").toString(), leaseGroup, true);
		defaultbox.setBackground(Color.lightGray);
		defaultbox.addItemListener(this);
		defaultbox.addKeyListener(this);
		finitebox = new Checkbox(new StringBuffer(String.valueOf(TEXT_FINITE_LABEL)).append(" ").toString(), leaseGroup, false);
		finitebox.setBackground(Color.lightGray);
		finitebox.addItemListener(this);
		finitebox.addKeyListener(this);
		infinitebox = new Checkbox(new StringBuffer(String.valueOf(TEXT_INFINITE_LABEL)).append(" ").toString(), leaseGroup, false);
		infinitebox.setBackground(Color.lightGray);
		infinitebox.addItemListener(this);
		infinitebox.addKeyListener(this);

		// The inner grid has three rows: the default box and inherited label, the finite box and
		// entry panel, then the infinite box alone. A gridwidth of 0 equals REMAINDER and ends a
		// row.
		Panel leasePanel = new Panel();
		GridBagLayout leaseLayout = new GridBagLayout();
		leasePanel.setLayout(leaseLayout);
		gbConstraints.gridwidth = 1;
		gbConstraints.gridheight = 1;
		gbConstraints.anchor = GridBagConstraints.NORTHEAST;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.weightx = 0.0;
		gbConstraints.weighty = 0.0;
		gbConstraints.insets = new Insets(0, 0, 0, 0);
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		leaseLayout.setConstraints(defaultbox, gbConstraints);
		leasePanel.add(defaultbox);
 		// RELATIVE places the label right after the default box in the same row.
 		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridwidth = 0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		leaseLayout.setConstraints(leaseDefaultLabel, gbConstraints);
		leasePanel.add(leaseDefaultLabel);
		gbConstraints.gridy = 1;
		gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gbConstraints.anchor = GridBagConstraints.SOUTHWEST;
		leaseLayout.setConstraints(finitebox, gbConstraints);
		leasePanel.add(finitebox);
		gbConstraints.gridwidth = 0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		leaseLayout.setConstraints(leaseEntryPanel, gbConstraints);
		leasePanel.add(leaseEntryPanel);
		gbConstraints.gridy = 2;
		gbConstraints.gridwidth = 0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		leaseLayout.setConstraints(infinitebox, gbConstraints);
		leasePanel.add(infinitebox);


		//**** SECTION TO LAYOUT THE LEASE INTERVAL SECTION
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbLayout.setConstraints(leasePanel, gbConstraints);
		add(leasePanel);
		
		// With noComment the panel ends here, and the comment field is left null.
		if(noComment)
			return;

		//**** SECTION TO LAYOUT THE COMMENT LABEL AND COMMENT TEXT AREA SECTION
		comment = new TextArea("", 2, 65);
		comment.addKeyListener(this);
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 1;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.NORTHEAST;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbLayout.setConstraints(sp, gbConstraints);
		add(sp);

		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridy = 2;
		gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gbConstraints.anchor = GridBagConstraints.NORTHEAST;
		gbLayout.setConstraints(commentLabel, gbConstraints);
		add(commentLabel);
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbLayout.setConstraints(comment, gbConstraints);
		add(comment);
	}

	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {
		Object o = e.getSource();
		// Enter on a checkbox flips its state in code. AWT sends no ItemEvent for setState, so
		// handleCheckbox is called directly to update the entry fields.
		if (e.getKeyCode() ==  KeyEvent.VK_ENTER) {
			if (o instanceof Checkbox) {
				Checkbox cb = (Checkbox)o;
				cb.setState(!cb.getState());
				handleCheckbox(cb);
				return;
			}
		}
		else {
			// Tab in the comment area moves focus to the next component.
			if ((e.getKeyCode() == KeyEvent.VK_TAB) && (o instanceof TextArea)) {
				TextArea c = (TextArea)o;
				c.transferFocus();
				return;
			}
		}
    }
	public void keyReleased(KeyEvent e) {}

}
