package com.ibm.util.getopt;

import java.awt.Component;
import java.util.Vector;

/**
 * A sub-command keyword followed by the arguments of that sub-command:
 * keyword <em>i</em> selects block <em>i</em>.
 */
public class SubCmds extends Data {
	KeywordData cmds;
	protected ArgEater [] blocks;

	public ArgEater getSelectedCmd() {
		int i = cmds.getKeywordIndex();
		return i < 0 ? null : blocks[i];
	}

	public int getSelectedCmdIndex() { return cmds.getKeywordIndex(); }

	public void setSelected(int i) { cmds.setKeywordIndex(i); }

	public void reset() {
		cmds.reset();
		for (int i = 0; i < blocks.length; i++) blocks[i].reset();
	}

	public Object getValue() {
		ArgEater b = getSelectedCmd();
		return new Object[] {cmds.getValue(), b == null ? null : b.getValue()};
	}

	public void setValue(Object o) {
		Object [] v = (Object []) o;
		cmds.setValue(v[0]);
		if (getSelectedCmd() != null) getSelectedCmd().setValue(v[1]);
	}

	public void addToArgv(Vector argv) {
		if (getSelectedCmd() == null) return;
		cmds.addToArgv(argv);
		getSelectedCmd().addToArgv(argv);
	}

	public int parse(Vector args, int idx) throws GetOptException {
		idx = cmds.parse(args, idx);
		return getSelectedCmd().parse(args, idx);
	}

	/** The keywords; in the detailed form each with its block's synopsis, description and parts. */
	public void print(PrintContext ctx) {
		if (ctx.type == 0) {
			ctx.softBlank();
			ctx.buffer.append(getMnemo());
			return;
		}
		String [] keywords = cmds.getKeywords();
		for (int i = 0; i < blocks.length; i++) {
			PrintContext synopsis = new PrintContext(0, ctx.indent, ctx.leftAligned);
			synopsis.buffer.append(keywords[i]);
			blocks[i].print(synopsis);
			ctx.insertTagAndText(synopsis.buffer.toString(), blocks[i].getDescription());
			ctx.level++;
			blocks[i].print(ctx);
			ctx.level--;
		}
	}

	public GetOptControl makeControlPanel(GetOptComponent data) {
		return new SubCmdsControl(this, blocks, (GetOptContainer) data);
	}

	/** The panels of the blocks, one shown at a time; sync and the states reach each block's panel. */
	public GetOptComponent makeDataPanel() {
		return new GetOptContainer() {
			public void sync() {
				Component [] c = getComponents();
				for (int i = 0; i < c.length; i++)
					if (c[i] instanceof GetOptComponent) ((GetOptComponent) c[i]).sync();
			}

			public Object getState() {
				Component [] c = getComponents();
				Object [] states = new Object[c.length];
				for (int i = 0; i < c.length; i++)
					if (c[i] instanceof GetOptComponent) states[i] = ((GetOptComponent) c[i]).getState();
				return states;
			}

			public void setState(Object state) {
				Component [] c = getComponents();
				for (int i = 0; i < c.length; i++)
					if (c[i] instanceof GetOptComponent) ((GetOptComponent) c[i]).setState(((Object []) state)[i]);
			}
		};
	}

	/**
	 * @param mnemo name of the keyword argument, or <code>null</code> for the keywords joined by "|"
	 * @param keywords the sub-command keywords; they can be abbreviated
	 * @param blocks the arguments of each sub-command
	 */
	public SubCmds(String mnemo, String description, String [] keywords, ArgEater [] blocks) {
		super(mnemo != null ? mnemo : KeywordData.joinKeywords(keywords, "|"), description);
		this.cmds = new KeywordData(this.mnemo, description, keywords, true, false);
		this.blocks = blocks;
	}
};
