/*
 * Mirrors a KeywordData's selected keyword in a drop-down choice: sync copies the data's index
 * into the choice, and commit copies the choice's index back.
 */
package com.ibm.util.getopt;

import java.awt.Choice;

/**
 * The data panel of a keyword argument: a choice of the keywords.
 */
public class KeywordComponent extends GetOptComponent {
	protected Choice choice = new Choice();

	public void sync() {
		int i = ((KeywordData) argEater).getKeywordIndex();
		// A negative index means no keyword is set, so the choice keeps whatever it shows.
		if (i >= 0) choice.select(i);
	}

	public Object getState() { return new Integer(choice.getSelectedIndex()); }

	public void setState(Object state) { choice.select(((Integer) state).intValue()); }

	public boolean commit() {
		((KeywordData) argEater).setKeywordIndex(choice.getSelectedIndex());
		return true;
	}

	public KeywordComponent(KeywordData data) {
		super(data);
		String [] keywords = data.getKeywords();
		// Keywords are added in their array order, so choice index i is keyword i, and sync and
		// commit can pass indexes unchanged.
		for (int i = 0; i < keywords.length; i++) choice.addItem(keywords[i]);
		add(choice, 1, 0, true);
	}
};
