package com.ibm.util.getopt;

import java.awt.TextField;
import java.util.Vector;

/**
 * A text field holding the arguments of a part as a command line
 * fragment; commit parses it back.
 */
public class TextFieldData extends GetOptComponent {
	protected TextField field;
	protected String [] suffixList;

	public void sync() {
		Vector v = new Vector();
		argEater.addToArgv(v);
		field.setText(ArgEater.joinArgv(v));
	}

	public Object getState() { return field.getText(); }

	public void setState(Object state) { field.setText((String) state); }

	public boolean commit() {
		Vector v = ArgEater.splitIntoArgv(field.getText());
		try {
			argEater.reset();
			if (argEater.parse(v, 0) == v.size()) return true;
			setError(GetOpt.NLS.format("", field.getText()), null);
		} catch (GetOptException e) {
			setError(e.getMessage(), null);
		}
		return false;
	}

	/**
	 * @param columns width of the field
	 * @param editable whether the user can type in it
	 * @param suffixList the suffixes a number may have, or <code>null</code>
	 */
	public TextFieldData(ArgEater argEater, int columns, boolean editable, String [] suffixList) {
		super(argEater);
		this.suffixList = suffixList;
		field = new TextField(columns);
		field.setEditable(editable);
		add(field, 1, 0, true);
	}
};
