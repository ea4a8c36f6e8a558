/*
 * Shows the options the item sets itself in a list, with a parallel vector, shown, so a list index
 * picks the same option from shown. populatePanel rebuilds both from the item's children and
 * clears the entry. Each change of the tag text runs setFormat, which looks up the tag's
 * definition and puts either the text field or the time panel in valuePanel. setOption checks the
 * tag, finds or makes the option, sets its value through the option's own check, commits a new one
 * and repopulates; Remove deletes the picked option and repopulates. With leaseTab true, option 51
 * is neither listed nor set here.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.Message;
import COM.ibm.raleigh.dhcpsgui.biz.Option;
import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeleton;
import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeletonManager;
import COM.ibm.raleigh.dhcpsgui.biz.PXEOptionSkeletonManager;
import COM.ibm.raleigh.dhcpsgui.biz.Vendor;
import COM.ibm.raleigh.dhcpsgui.biz.VendorOption;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The options page: the options the item sets itself, and the entry of one option's number and
 * value, in the form the option's definition gives (a time in its fields, anything else as text).
 * Set adds or changes the option and refuses a value that is not of its form; Remove drops the
 * option picked in the list. OK sets an option still entered.
 */
class OptionsPanel extends NotebookPanel implements ActionListener, ItemListener, TextListener {

	private boolean leaseTab;
	/**
	 * Rows of list and elements of shown are added together in populatePanel, so row i of list is
	 * the option at index i of shown; anything that adds to or removes from one must do the same
	 * to the other.
	 */
	private List list = new List(8, false);
	private Vector shown = new Vector();
	private TextFieldWithTab tag = new TextFieldWithTab(5);
	private Label definitionName = new Label("", Label.LEFT);
	private Panel valuePanel = new Panel(new BorderLayout());
	private TextInput text = new TextInput();
	private TimeEntryPanel time = new TimeEntryPanel(6, 2);
	/**
	 * The entry now in valuePanel; it starts as the text field that layoutPanel places there, and
	 * setFormat swaps it for the time panel and back.
	 */
	private OptionInputPanel input = text;
	private Button set = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_SET"));
	private Button remove = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_REMOVE"));

	/**
	 * @param leaseTab true when option 51 is left to the notebook's lease page.
	 */
	OptionsPanel(boolean leaseTab) {
		this.leaseTab = leaseTab;
	}

	public void layoutPanel(Font labelsFont, Font textFont) {
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		// The list takes the whole first row; the tag row, the value row and the buttons follow it
		// in rows below.
		add(list, gbl, gbc, 0, 0, GridBagConstraints.REMAINDER, 1);
		// Picking a row shows that option for editing, and every change of the tag text re-picks
		// the value form through textValueChanged.
		list.addItemListener(this);
		tag.addTextListener(this);
		Panel tagPanel = new Panel(new BorderLayout());
		tagPanel.add(tag, BorderLayout.WEST);
		tagPanel.add(definitionName, BorderLayout.CENTER);
		addRow("TEXT_LABEL_OPTION_TAG", tagPanel);
		valuePanel.add(text, BorderLayout.CENTER);
		addRow("TEXT_LABEL_OPTION_VALUE", valuePanel);
		Panel buttons = new Panel();
		buttons.add(set);
		buttons.add(remove);
		set.addActionListener(this);
		remove.addActionListener(this);
		add(buttons, gbl, gbc, 0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1);
	}

	public void populatePanel() {
		list.removeAll();
		shown.removeAllElements();
		for (Enumeration e = item.getChildren(); e.hasMoreElements();) {
			Object child = e.nextElement();
			// Only CommonOption children are listed; with leaseTab, option 51 is skipped because
			// the lease page owns it, and setOption refuses it too.
			if (child instanceof CommonOption && !(leaseTab && ((Option) child).getTag().equals("51"))) {
				CommonOption option = (CommonOption) child;
				OptionSkeleton definition = definition(option.getTag());
				list.add(option.getTag() + "  " + (definition == null ? "" : definition.getName() + "  ")
						+ option.getValue());
				shown.addElement(option);
			}
		}
		// An empty tag makes saveState treat the page as having nothing pending.
		tag.setText("");
		input.resetFields();
	}

	/**
	 * Picks option in the list and shows it for editing. The list holds the options of the
	 * notebook's copy of the item, so the option is found there by its tag, as Set finds it.
	 */
	void select(Option option) {
		// An option the item does not set explicitly, or option 51 hidden under leaseTab, is not
		// in shown; indexOf then gives -1 and nothing is picked.
		int at = shown.indexOf(item.getExplicitOption(option.getTag()));
		if (at < 0) {
			return;
		}
		list.select(at);
		show((CommonOption) shown.elementAt(at));
	}

	private void show(CommonOption option) {
		tag.setText(option.getTag());
		// The format is set before the value is shown, because setFormat may swap in the other
		// entry and reset it, which would wipe a value filled in first.
		setFormat(option.getTag());
		input.populate(option.getValue());
	}

	private OptionSkeleton definition(String optionTag) {
		// Options of any item but a vendor use the standard definitions; a vendor's options have
		// definitions only when the vendor is named "PXEClient", so any other vendor's values are
		// entered as text.
		if (!(item instanceof Vendor)) {
			return OptionSkeletonManager.getOptionSkeleton(optionTag);
		}
		return item.getName().equals("PXEClient") ? PXEOptionSkeletonManager.getOptionSkeleton(optionTag) : null;
	}

	private void setFormat(String optionTag) {
		OptionSkeleton definition = definition(optionTag);
		definitionName.setText(definition == null ? "" : definition.getName());
		callingNotebook.validate();
		// Only a definition of type "time" gets the time panel; no definition, or any other type,
		// uses the text field.
		OptionInputPanel wanted = definition != null && definition.getType().equals("time") ? (OptionInputPanel) time : text;
		wanted.setFormat(definition, NotebookFrame.PLAIN);
		// The entry is only swapped and reset when the form changes, so retyping a tag of the same
		// form keeps the value entered; after a swap the notebook is packed to fit the other
		// entry's size.
		if (wanted != input) {
			valuePanel.removeAll();
			valuePanel.add((Component) wanted, BorderLayout.CENTER);
			input = wanted;
			input.resetFields();
			callingNotebook.pack();
		}
	}

	/**
	 * Adds or changes the option entered.
	 */
	private boolean setOption() {
		String optionTag = tag.getText().trim();
		// The tag must be one to three digits and at most 255: "7" and "255" pass, "256", "-1",
		// "1a" and "" are refused with a message, and false is returned.
		if (!optionTag.matches("\\d{1,3}") || Integer.parseInt(optionTag) > 255) {
			return accepted(new Message(DHCPServerGUI.getResourceString("ERROR_MESSAGE_INVALID_TAG") + " " + optionTag));
		}
		if (leaseTab && optionTag.equals("51")) {
			return accepted(new Message(DHCPServerGUI.getResourceString("ERROR_MESSAGE_LEASE_ON_LEASE_PAGE")));
		}
		// An option the item already sets is changed in place; otherwise a new one is made, a
		// VendorOption for a vendor and a CommonOption for any other item, named by its tag.
		CommonOption option = item.getExplicitOption(optionTag);
		boolean fresh = option == null;
		if (fresh) {
			option = item instanceof Vendor ? new VendorOption() : new CommonOption();
			option.setName(optionTag);
		}
		// setValue returns a message when the value does not fit the definition, and null when it
		// is taken; on refusal a new option is never committed, so the item does not gain it.
		if (!accepted(option.setValue(input.getUserInput(), definition(optionTag)))) {
			return false;
		}
		if (fresh) {
			option.commit(item);
		}
		// Rebuilding puts the new or changed value in the list and clears the entry.
		populatePanel();
		return true;
	}

	public boolean saveState() {
		// With no tag entered OK goes ahead; with one, OK waits until that option is set without
		// refusal.
		return tag.getText().trim().length() == 0 || setOption();
	}

	/**
	 * Any source other than Set is the Remove button; with no row picked, Remove does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == set) {
			setOption();
		} else if (list.getSelectedIndex() >= 0) {
			// The row's index picks the option from shown; the page is then rebuilt so list and
			// shown agree again.
			item.deleteChild((CommonOption) shown.elementAt(list.getSelectedIndex()));
			populatePanel();
		}
	}

	public void itemStateChanged(ItemEvent e) {
		if (list.getSelectedIndex() >= 0) {
			show((CommonOption) shown.elementAt(list.getSelectedIndex()));
		}
	}

	public void textValueChanged(TextEvent e) {
		// A tag that is still incomplete or has no definition gets the text field.
		setFormat(tag.getText().trim());
	}

	/**
	 * A value entered as text.
	 */
	static class TextInput extends TextFieldWithTab implements OptionInputPanel {

		TextInput() {
			super(30);
		}

		public void populate(String value) {
			setText(value);
		}

		/**
		 * The value is trimmed, so leading and trailing spaces are never stored.
		 */
		public String getUserInput() {
			return getText().trim();
		}

		public void resetFields() {
			setText("");
		}

		/**
		 * A text value has no form to follow, so only the font is taken from the call.
		 */
		public void setFormat(OptionSkeleton definition, Font textFont) {
			setFont(textFont);
		}

		public void setCaller(NotebookFrame caller) {
		}
	}
}
