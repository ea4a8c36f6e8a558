package COM.ibm.raleigh.ddnssgui.common;

import COM.ibm.raleigh.awtExt.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;

/**
 * A panel showing a text wrapped over as many lines as its width needs.
 */
public class WrappedTextPanel extends Panel {

	private MultiLineLabel text;

	public WrappedTextPanel(String label) {
		super(new BorderLayout());
		text = new MultiLineLabel(label);
		add(text, BorderLayout.CENTER);
	}

	public void setText(String label) {
		text.setLabel(label);
	}

	/**
	 * @param size the point size of the plain dialog font the text is shown in.
	 */
	public void setFont(int size) {
		text.setFont(new Font("Dialog", Font.PLAIN, size));
	}
}
