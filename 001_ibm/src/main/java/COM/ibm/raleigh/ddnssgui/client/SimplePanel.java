package COM.ibm.raleigh.ddnssgui.client;

import COM.ibm.raleigh.ddnssgui.common.WrappedTextPanel;

/**
 * The plain text panel of the administration clients: a wrapped text on the panel's background.
 */
public class SimplePanel extends WrappedTextPanel {

	public SimplePanel(String label) {
		super(label);
	}
}
