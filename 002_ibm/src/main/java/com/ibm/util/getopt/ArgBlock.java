package com.ibm.util.getopt;

import java.util.Vector;

/**
 * A sequence of argument specifications parsed one after the other.
 * The first <em>min</em> of them are required; the others are parsed
 * while arguments are left.
 */
public class ArgBlock extends Data {
	protected ArgEater [] args;
	protected int min;
	protected int n;		// number of parts parsed

	/** The number of parts given on the command line. */
	public int nArgs() { return n; }

	public ArgEater [] getArgs() { return args; }

	public void reset() {
		n = 0;
		for (int i = 0; i < args.length; i++) args[i].reset();
	}

	public Object getValue() {
		Object [] v = new Object[args.length + 1];
		v[0] = new Integer(n);
		for (int i = 0; i < args.length; i++) v[i + 1] = args[i].getValue();
		return v;
	}

	public void setValue(Object o) {
		Object [] v = (Object []) o;
		n = ((Integer) v[0]).intValue();
		for (int i = 0; i < args.length; i++) args[i].setValue(v[i + 1]);
	}

	public void addToArgv(Vector argv) {
		for (int i = 0; i < n; i++) args[i].addToArgv(argv);
	}

	public int parse(Vector argv, int idx) throws GetOptException {
		for (n = 0; n < args.length; n++) {
			if (n >= min && idx >= argv.size()) break;
			idx = args[n].parse(argv, idx);
		}
		return idx;
	}

	public void print(PrintContext ctx) {
		for (int i = 0; i < args.length; i++) {
			boolean optional = i >= min && !(args[i] instanceof Option);
			if (optional && ctx.type == 0) {
				ctx.softBlank();
				ctx.buffer.append('[');
			}
			args[i].print(ctx);
			if (optional && ctx.type == 0) ctx.buffer.append(']');
		}
	}

	public GetOptComponent makeDataPanel() {
		GetOptContainer c = new GetOptContainer(this);
		for (int i = 0; i < args.length; i++) args[i].addPanels(c);
		return c;
	}

	public ArgBlock(String mnemo, String description, ArgEater [] args, int min) {
		super(mnemo, description);
		this.args = args;
		this.min = min;
	}
};
