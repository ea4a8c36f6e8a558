package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Message;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextComponent;

/**
 * A page of a notebook. The notebook lays it out once, then for each item it edits initializes
 * and populates it; OK has each page save its state into the item.
 */
public abstract class NotebookPanel extends Panel {

	/** The notebook the page is in, set by initializePanel. */
	protected NotebookFrame callingNotebook;
	protected ConfigItem item;

	public abstract void layoutPanel(Font labelsFont, Font textFont);

	/**
	 * Clears what the page shows of a previous item.
	 */
	public void initializePanel(ConfigItem item, NotebookFrame notebook) {
		this.item = item;
		this.callingNotebook = notebook;
	}

	public abstract void populatePanel();

	/**
	 * @return false when a value is refused; the notebook then shows its message.
	 */
	public abstract boolean saveState();

	/**
	 * Adds c to container at column x, row y, w columns wide and h rows high (RELATIVE and
	 * REMAINDER as GridBagConstraints takes them).
	 */
	static void add(Container container, Component c, GridBagLayout gbl, GridBagConstraints gbc,
			int x, int y, int w, int h) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbl.setConstraints(c, gbc);
		container.add(c);
	}

	void add(Component c, GridBagLayout gbl, GridBagConstraints gbc, int x, int y, int w, int h) {
		add(this, c, gbl, gbc, x, y, w, h);
	}

	/**
	 * Adds a row of the label named labelKey (none when null) and c, on a page laid out in a
	 * GridBagLayout.
	 */
	void addRow(String labelKey, Component c) {
		GridBagLayout gbl = (GridBagLayout) getLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 4, 2, 4);
		int next = GridBagConstraints.RELATIVE;
		add(new Label(labelKey == null ? "" : DHCPServerGUI.getResourceString(labelKey)), gbl, gbc, next, next, next, 1);
		add(c, gbl, gbc, next, next, GridBagConstraints.REMAINDER, 1);
	}

	/**
	 * @return the field's text, or null after showing that it needs one.
	 */
	String required(TextComponent field, String labelKey) {
		String text = field.getText().trim();
		if (text.length() == 0) {
			callingNotebook.displayError(new Message(DHCPServerGUI.getResourceString("ERROR_MESSAGE_VALUE_REQUIRED")
					+ " " + DHCPServerGUI.getResourceString(labelKey)));
			return null;
		}
		return text;
	}

	/**
	 * @return true when m is null; else shows it.
	 */
	boolean accepted(Message m) {
		if (m != null) {
			callingNotebook.displayError(m);
		}
		return m == null;
	}
}
