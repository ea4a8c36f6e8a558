package com.ibm.util.getopt;

/**
 * Collects a usage text: type 0 is the one-line synopsis, type 1 the list of
 * mnemos with their descriptions, the descriptions starting at column <em>indent</em>.
 */
public class PrintContext {
	public StringBuffer buffer = new StringBuffer();
	public int type;
	public int indent;
	public boolean leftAligned;
	/** Nesting depth of the detailed list. */
	public int level;

	public PrintContext(int type, int indent, boolean leftAligned) {
		this.type = type;
		this.indent = indent;
		this.leftAligned = leftAligned;
	}

	/** Appends a blank unless the buffer is empty or ends with a blank, a line break or '['. */
	public void softBlank() {
		int len = buffer.length();
		if (len > 0 && " \n[".indexOf(buffer.charAt(len - 1)) < 0)
			buffer.append(' ');
	}

	/** Appends a line with the tag, indented by the level, and the text in the description column. */
	public void insertTagAndText(String tag, String text) {
		int len = buffer.length();
		if (len > 0 && buffer.charAt(len - 1) != '\n') buffer.append('\n');
		int start = buffer.length();
		for (int i = 0; i <= level; i++) buffer.append("  ");
		buffer.append(tag);
		if (text != null && text.length() > 0) {
			int col = buffer.length() - start;
			if (col >= indent) {
				buffer.append('\n');
				col = 0;
			}
			for (; col < indent; col++) buffer.append(' ');
			buffer.append(text);
		}
		buffer.append('\n');
	}
};
