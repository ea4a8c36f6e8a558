package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;
import COM.ibm.raleigh.dhcpsgui.view.NotebookUser;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The notebook of a configuration item in its plainest form: the item's name and comment. OK
 * puts them in the item (adding a new item to its parent) and tells the user the item changed;
 * Cancel leaves it as it was.
 */
public class NotebookFrame extends Frame implements ActionListener {

	private TextField name = new TextField(40);
	private TextField comment = new TextField(40);
	private Button ok;
	private ConfigItem parentItem;
	private ConfigItem item;
	private NotebookUser user;
	private boolean isNew;

	public NotebookFrame() {
		setBackground(Color.lightGray);
		Panel fields = new Panel(new GridLayout(0, 2));
		fields.add(new Label(DHCPServerGUI.getResourceString("TEXT_LABEL_NAME")));
		fields.add(name);
		fields.add(new Label(DHCPServerGUI.getResourceString("TEXT_COMMENT_LABEL")));
		fields.add(comment);
		ok = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_OK"));
		Button cancel = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_CANCEL"));
		ok.addActionListener(this);
		cancel.addActionListener(this);
		Panel buttons = new Panel();
		buttons.add(ok);
		buttons.add(cancel);
		add(fields, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				user.closeNotebook(NotebookFrame.this, false);
			}
		});
		pack();
	}

	/**
	 * @param parent the item the edited item is (or, when isNew, is to be) in.
	 */
	public void initializeNotebook(ConfigItem parent, ConfigItem item, Configuration root,
			Global global, NotebookUser user, boolean isNew) {
		this.parentItem = parent;
		this.item = item;
		this.user = user;
		this.isNew = isNew;
		setTitle(DHCPServerGUI.getResourceString("TEXT_DHCP_GUI_TITLE") + ": " + item.getName());
		name.setText(item.getName());
		comment.setText(item.getComment() == null ? "" : item.getComment());
	}

	public void open() {
		toFront();
		name.requestFocus();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() != ok) {
			user.closeNotebook(this, false);
			return;
		}
		item.setName(name.getText().trim());
		item.setComment(comment.getText().trim().length() > 0 ? comment.getText().trim() : null);
		if (isNew) {
			item.commit(parentItem);
		}
		user.closeNotebook(this, true);
	}
}
