package com.ibm.util.getopt;

import java.util.Vector;

/**
 * A list of arguments that one argument specification parses in turn,
 * from <em>min</em> to <em>max</em> of them. With <em>optionEnds</em> set
 * an argument starting with a hyphen ends the list.
 */
public class ArgList extends Data {
	protected ArgEater argSpec;
	protected int min, max;
	protected boolean optionEnds;
	protected Vector values = new Vector();

	public int numberOfArgs() { return values.size(); }

	/**
	 * Gives the <em>i</em>th argument's value to <em>spec</em>, or to the
	 * list's own argument specification if that is <code>null</code>, and returns it.
	 */
	public ArgEater getNthArg(int i, ArgEater spec) {
		if (spec == null) spec = argSpec;
		spec.setValue(values.elementAt(i));
		return spec;
	}

	public void reset() { values = new Vector(); }

	public Object getValue() { return values.clone(); }

	public void setValue(Object o) { values = (Vector) ((Vector) o).clone(); }

	public void addToArgv(Vector argv) {
		for (int i = 0; i < values.size(); i++) getNthArg(i, null).addToArgv(argv);
	}

	public int parse(Vector args, int idx) throws GetOptException {
		values = new Vector();
		while (values.size() < max && idx < args.size() &&
			   !(optionEnds && ((String) args.elementAt(idx)).startsWith("-"))) {
			argSpec.reset();
			idx = argSpec.parse(args, idx);
			values.addElement(argSpec.getValue());
		}
		if (values.size() < min) available(args, args.size(), 1);
		return idx;
	}

	public void print(PrintContext ctx) {
		if (ctx.type == 0) {
			ctx.softBlank();
			ctx.buffer.append(getMnemo());
			ctx.buffer.append("...");
		} else {
			ctx.insertTagAndText(getMnemo() + "...", getDescription());
		}
	}

	public GetOptComponent makeDataPanel() {
		return new TextFieldData(this, 40, true, null);
	}

	public ArgList(String mnemo, String description, ArgEater argSpec, int min, int max, boolean optionEnds) {
		super(mnemo, description);
		this.argSpec = argSpec;
		this.min = min;
		this.max = max;
		this.optionEnds = optionEnds;
	}
};
