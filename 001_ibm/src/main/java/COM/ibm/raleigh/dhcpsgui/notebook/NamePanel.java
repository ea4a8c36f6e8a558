package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Comment;

import java.awt.Font;
import java.awt.GridBagLayout;

/**
 * The page of an item's name (which each item needs) and, where no other page holds it, its
 * comment. Notebooks whose items hold more add their fields after these.
 */
class NamePanel extends NotebookPanel {

	private String labelKey;
	private boolean withComment;
	private TextFieldWithTab name = new TextFieldWithTab(30);
	private TextFieldWithTab comment = new TextFieldWithTab(40);

	NamePanel(String labelKey, boolean withComment) {
		this.labelKey = labelKey;
		this.withComment = withComment;
	}

	public void layoutPanel(Font labelsFont, Font textFont) {
		setLayout(new GridBagLayout());
		addRow(labelKey, name);
		if (withComment) {
			addRow("TEXT_COMMENT_LABEL", comment);
		}
	}

	public void populatePanel() {
		name.setText(item.getName());
		comment.setText(item.getComment() == null ? "" : item.getComment());
	}

	public boolean saveState() {
		String text = required(name, labelKey);
		if (text == null) {
			return false;
		}
		// A comment line keeps its text as typed, its spaces too.
		item.setName(item instanceof Comment ? name.getText() : text);
		if (withComment) {
			item.setComment(comment.getText().trim());
		}
		return true;
	}
}
