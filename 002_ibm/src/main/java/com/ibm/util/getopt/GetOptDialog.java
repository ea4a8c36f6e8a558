package com.ibm.util.getopt;

/**
 * A dialog in which the user fills in the arguments of a GetOptSpec.
 */
public interface GetOptDialog {
	/** Status of a dialog the user cancelled. */
	String ABORTED = "aborted";
	/** Status of a dialog the user ended with OK. */
	String COMPLETED = "completed";

	/** Builds the dialog for the specification. */
	void initDialog(GetOptSpec spec);

	void startDialog();

	/** Goes on after an inconsistency, showing the message if it is not <code>null</code>. */
	void continueDialog(String msg);

	void stopDialog();

	/** The status the dialog ended with; with <em>wait</em>, waits for the end first. */
	String dialogEnded(boolean wait);
};
