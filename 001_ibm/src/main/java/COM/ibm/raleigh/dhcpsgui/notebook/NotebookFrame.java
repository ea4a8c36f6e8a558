package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.Message;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;
import COM.ibm.raleigh.dhcpsgui.view.NotebookUser;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * The notebook of a configuration item: a row of tabs over its pages, a line for messages, and OK
 * and Cancel. The pages edit a copy of the item (the new item itself when it is new), so nothing
 * changes until OK: it has every page save its state, and when each accepts, it adds a new item to
 * its parent or puts the edits in the item, and tells the user the notebook closed with a change.
 * Cancel closes it with none.
 */
public class NotebookFrame extends Frame implements ActionListener {

	static final Font PLAIN = new Font("Dialog", Font.PLAIN, 12);
	static final Font BOLD = new Font("Dialog", Font.BOLD, 12);

	private Panel tabs = new Panel(new FlowLayout(FlowLayout.LEFT));
	private CardLayout cards = new CardLayout();
	private Panel pages = new Panel(cards);
	private Vector panels = new Vector();
	private Label error = new Label();
	private Button ok;
	private ConfigItem parentItem;
	private ConfigItem item;
	private ConfigItem edited;
	private Configuration root;
	private NotebookUser user;
	private boolean isNew;

	public NotebookFrame() {
		setBackground(Color.lightGray);
		error.setForeground(Color.red);
		ok = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_OK"));
		Button cancel = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_CANCEL"));
		ok.addActionListener(this);
		cancel.addActionListener(this);
		Panel buttons = new Panel();
		buttons.add(ok);
		buttons.add(cancel);
		Panel south = new Panel(new BorderLayout());
		south.add(error, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);
		add(tabs, BorderLayout.NORTH);
		add(pages, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				user.closeNotebook(NotebookFrame.this, false);
			}
		});
	}

	/**
	 * Adds a page under a tab named by the resource tabKey.
	 */
	void addPage(String tabKey, NotebookPanel panel) {
		final int index = panels.size();
		Button tab = new Button(DHCPServerGUI.getResourceString(tabKey));
		tab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectTab(index);
			}
		});
		tabs.add(tab);
		panel.layoutPanel(PLAIN, BOLD);
		pages.add(panel, String.valueOf(index));
		panels.addElement(panel);
		pack();
	}

	int pageCount() {
		return panels.size();
	}

	/**
	 * @param parent the item the edited item is (or, when isNew, is to be) in.
	 */
	public void initializeNotebook(ConfigItem parent, ConfigItem item, Configuration root,
			Global global, NotebookUser user, boolean isNew) {
		this.parentItem = parent;
		this.item = item;
		this.root = root;
		this.user = user;
		this.isNew = isNew;
		edited = isNew ? item : (ConfigItem) item.itemClone();
		setTitle(DHCPServerGUI.getResourceString("TEXT_DHCP_GUI_TITLE") + ": " + item.getName());
		error.setText("");
		for (int i = 0; i < panels.size(); i++) {
			NotebookPanel panel = (NotebookPanel) panels.elementAt(i);
			panel.initializePanel(edited, this);
			panel.populatePanel();
		}
		selectTab(0);
		pack();
	}

	public void open() {
		toFront();
	}

	public void selectTab(int tab) {
		cards.show(pages, String.valueOf(tab));
		for (int i = 0; i < tabs.getComponentCount(); i++) {
			tabs.getComponent(i).setBackground(i == tab ? Color.white : Color.lightGray);
		}
		toFront();
	}

	public ConfigItem getItemParent() {
		return parentItem;
	}

	public Configuration getRoot() {
		return root;
	}

	/**
	 * Shows a refused value's message, with the field it concerns.
	 */
	public void displayError(Message m) {
		error.setText(m.toString());
		validate();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() != ok) {
			user.closeNotebook(this, false);
			return;
		}
		error.setText("");
		for (int i = 0; i < panels.size(); i++) {
			if (!((NotebookPanel) panels.elementAt(i)).saveState()) {
				selectTab(i);
				return;
			}
		}
		if (isNew) {
			item.commit(parentItem);
		} else {
			item.takeEdits(edited);
		}
		user.closeNotebook(this, true);
	}
}
