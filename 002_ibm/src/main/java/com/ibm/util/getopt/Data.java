/*
 * Keeps an argument's mnemo and description and renders them for usage text: the bare mnemo in a
 * one-line synopsis, or a tagged line with the description in the detailed list.
 */
package com.ibm.util.getopt;

/**
 * An argument value with a mnemo and a description.
 */
public abstract class Data extends ArgEater {
	protected String mnemo;
	protected String description;

	public String getMnemo() { return mnemo; }

	public String getDescription() { return description; }

	public void print(PrintContext ctx) {
		// For the synopsis, softBlank adds a space only where needed, so after "[" the mnemo
		// follows directly, as in "[file".
		if (ctx.type == 0) {
			ctx.softBlank();
			ctx.buffer.append(getMnemo());
		} else {
			ctx.insertTagAndText(getMnemo(), getDescription());
		}
	}

	/**
	 * The default control is a plain label that hands sync, state and commit on to the given data
	 * panel.
	 */
	public GetOptControl makeControlPanel(GetOptComponent data) {
		return new LabelControl(data, this, getMnemo());
	}

	public Data(String mnemo, String description) {
		this.mnemo = mnemo;
		this.description = description;
	}
};
