package com.ibm.util.getopt;

/**
 * The control of one part of a specification in the dialog: a label,
 * check box or choice beside the part's data panel, to which it hands
 * on the dialog calls.
 */
public class GetOptControl extends GetOptComponent {
	protected GetOptComponent data;

	public void sync() {
		if (data != null) data.sync();
	}

	public Object getState() {
		return data != null ? data.getState() : null;
	}

	public void setState(Object state) {
		if (data != null) data.setState(state);
	}

	public boolean commit() {
		return data == null || data.commit();
	}

	public GetOptControl(GetOptComponent data, ArgEater argEater) {
		super(argEater);
		this.data = data;
	}
};
