package COM.ibm.raleigh.dhcpsgui.notebook;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A checkbox that, while ticked, stands in for the value of its text field (and units choice):
 * they are disabled then.
 */
class CheckboxWithAssociatedTextField extends Checkbox implements ItemListener {

	private TextField field;
	private Choice units;

	/**
	 * @param units null when the value has no units.
	 */
	CheckboxWithAssociatedTextField(String label, TextField field, Choice units) {
		super(label);
		this.field = field;
		this.units = units;
		addItemListener(this);
	}

	/**
	 * Enables the field and units when the checkbox is clear, disables them when it is ticked.
	 */
	void checkboxAction() {
		field.setEnabled(!getState());
		if (units != null) {
			units.setEnabled(!getState());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		checkboxAction();
	}
}
