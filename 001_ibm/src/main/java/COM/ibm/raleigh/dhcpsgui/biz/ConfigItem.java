package COM.ibm.raleigh.dhcpsgui.biz;

import COM.ibm.raleigh.utilExt.ShouldNotOccurException;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * An item of the configuration tree. Items are observable: when a child is committed, replaced or
 * deleted, the parent notifies its observers with the new item (null for a deletion), so an
 * observer can observe the new item in turn. Each item has a line in the configuration file
 * (keyword and fields, then " # " and its comment when it has one); its children follow in order
 * between "{" and "}" lines.
 */
public abstract class ConfigItem extends Observable implements Cloneable {

	/** The option whose value is the lease time in seconds, -1 for infinite. */
	static final String LEASE_TAG = "51";

	static final String INDENT = "  ";

	protected String name = "";
	protected String alias = "";
	protected String comment;
	ConfigItem parent;
	Vector children = new Vector();
	private boolean cutState;

	public ConfigItem getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the item's alias, "" when it has none.
	 */
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return the item's children in file order.
	 */
	public Enumeration getChildren() {
		return children.elements();
	}

	public void markCutState(boolean cut) {
		cutState = cut;
	}

	public boolean getCutState() {
		return cutState;
	}

	private void changed(ConfigItem item) {
		setChanged();
		notifyObservers(item);
	}

	/**
	 * Adds this item as the last child of parent.
	 */
	public void commit(ConfigItem parent) {
		commitAt(parent, null);
	}

	/**
	 * Adds this item to parent just after afterSibling, or last when afterSibling is not a child of
	 * parent.
	 */
	public void commitAt(ConfigItem parent, ConfigItem afterSibling) {
		int at = parent.children.indexOf(afterSibling);
		if (at < 0) {
			parent.children.addElement(this);
		} else {
			parent.children.insertElementAt(this, at + 1);
		}
		this.parent = parent;
		parent.changed(this);
	}

	/**
	 * Removes child; it keeps its parent reference, so it can still be pasted relative to it.
	 */
	public void deleteChild(ConfigItem child) {
		children.removeElement(child);
		changed(null);
	}

	/**
	 * Puts newItem (an edited itemClone of this item) in this item's place. The options of newItem
	 * replace this item's options; its other children move to newItem.
	 */
	public void replaceItem(ConfigItem newItem) {
		if (newItem == this) {
			return;
		}
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			ConfigItem child = (ConfigItem) e.nextElement();
			if (!(child instanceof CommonOption)) {
				newItem.children.addElement(child);
				child.parent = newItem;
			}
		}
		children.removeAllElements();
		newItem.parent = parent;
		if (parent != null) {
			int at = parent.children.indexOf(this);
			if (at < 0) {
				parent.children.addElement(newItem);
			} else {
				parent.children.setElementAt(newItem, at);
			}
			parent.changed(newItem);
		}
	}

	/**
	 * Takes the fields and options of edited, an itemClone of this item that a notebook changed;
	 * the item keeps its other children where they stand. An option the notebook kept takes its
	 * edited value in place, one it removed is removed, and a new one goes after the item's last
	 * option.
	 */
	public void takeEdits(ConfigItem edited) {
		copyFrom(edited);
		Vector taken = new Vector();
		for (Enumeration e = edited.children.elements(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof CommonOption) {
				taken.addElement(child);
			}
		}
		int at = 0;
		for (Enumeration e = ((Vector) children.clone()).elements(); e.hasMoreElements();) {
			ConfigItem child = (ConfigItem) e.nextElement();
			if (!(child instanceof CommonOption)) {
				continue;
			}
			CommonOption kept = null;
			for (int i = 0; kept == null && i < taken.size(); i++) {
				if (((CommonOption) taken.elementAt(i)).getTag().equals(((CommonOption) child).getTag())) {
					kept = (CommonOption) taken.elementAt(i);
				}
			}
			if (kept == null) {
				deleteChild(child);
				continue;
			}
			taken.removeElement(kept);
			child.copyFrom(kept);
			child.parent = this;
			at = children.indexOf(child) + 1;
			changed(child);
		}
		for (Enumeration e = taken.elements(); e.hasMoreElements();) {
			ConfigItem child = (ConfigItem) e.nextElement();
			child.parent = this;
			children.insertElementAt(child, at++);
			changed(child);
		}
		if (parent != null) {
			parent.changed(this);
		}
	}

	/**
	 * @return a copy of the item alone, with its options but none of its other children. It keeps
	 *         the item's parent, but its parent does not hold it until it is committed.
	 */
	public Object itemClone() {
		return copy(false);
	}

	/**
	 * @return a copy of the item with its whole subtree, not yet held by any parent.
	 */
	public Object clone() {
		return copy(true);
	}

	private ConfigItem copy(boolean subtree) {
		ConfigItem copy;
		try {
			copy = (ConfigItem) getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ShouldNotOccurException("A " + getClass().getName() + " cannot be copied");
		}
		copy.copyFrom(this);
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			ConfigItem child = (ConfigItem) e.nextElement();
			if (subtree || child instanceof CommonOption) {
				ConfigItem childCopy = child.copy(true);
				childCopy.parent = copy;
				copy.children.addElement(childCopy);
			}
		}
		return copy;
	}

	/**
	 * Copies the item's own fields (not its children) from item; subclasses copy theirs too.
	 */
	void copyFrom(ConfigItem item) {
		name = item.name;
		alias = item.alias;
		comment = item.comment;
		parent = item.parent;
	}

	/**
	 * @return the option with this tag set on this item or else on the nearest parent that sets
	 *         it, or null.
	 */
	public CommonOption getOption(String tag) {
		CommonOption option = getExplicitOption(tag);
		if (option == null && parent != null) {
			return parent.getOption(tag);
		}
		return option;
	}

	/**
	 * @return the option with this tag set on this item itself, or null.
	 */
	public CommonOption getExplicitOption(String tag) {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof CommonOption && ((CommonOption) child).getTag().equals(tag)) {
				return (CommonOption) child;
			}
		}
		return null;
	}

	/**
	 * Sets this item's own lease time (option 51).
	 *
	 * @param seconds a whole number of seconds, "-1" for infinite, or null to inherit the lease
	 *        time again.
	 * @return null, or a message when seconds is not a lease time.
	 */
	public Message setLeaseInterval(String seconds) {
		CommonOption lease = getExplicitOption(LEASE_TAG);
		if (seconds == null) {
			if (lease != null) {
				deleteChild(lease);
			}
			return null;
		}
		if (!Lease.isTime(seconds)) {
			return Message.fromResource("ERROR_MESSAGE_INVALID_TIME", seconds);
		}
		if (lease == null) {
			lease = new CommonOption();
			lease.setName(LEASE_TAG);
			lease.commit(this);
		}
		lease.value = seconds.trim();
		return null;
	}

	/**
	 * @param className the full class name of the items wanted, such as
	 *        "COM.ibm.raleigh.dhcpsgui.biz.Subnetwork".
	 * @param recursive false for the children only, true for all descendants.
	 * @return the matching items in file order.
	 */
	public Enumeration getConfigItems(String className, boolean recursive) {
		Vector found = new Vector();
		collect(className, recursive, found);
		return found.elements();
	}

	private void collect(String className, boolean recursive, Vector found) {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			ConfigItem child = (ConfigItem) e.nextElement();
			if (child.getClass().getName().equals(className)) {
				found.addElement(child);
			}
			if (recursive) {
				child.collect(className, recursive, found);
			}
		}
	}

	/**
	 * @return the item's line in the configuration file without its comment, or null for an item
	 *         that has no line of its own and holds its children at its own level.
	 */
	protected abstract String getLine();

	/**
	 * Reads the fields of the item's line (field[0] is the keyword).
	 *
	 * @return false when they don't make an item of this kind.
	 */
	boolean readFields(String line, String[] field) {
		return false;
	}

	/**
	 * @param subtree true for the item with all its children, false for the item with its options.
	 * @return the item as it stands in the configuration file, one line for each "\n".
	 */
	public String getText(boolean subtree) {
		Vector lines = new Vector();
		addLines(lines, "", subtree);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			text.append(i > 0 ? "\n" : "").append(lines.elementAt(i));
		}
		return text.toString();
	}

	void addLines(Vector lines, String indent, boolean subtree) {
		String line = getLine();
		String childIndent = indent;
		if (line != null) {
			if (comment != null && comment.trim().length() > 0) {
				line += " # " + comment.replace('\n', ' ').trim();
			}
			lines.addElement(indent + line);
			childIndent = indent + INDENT;
		}
		Vector block = new Vector();
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			ConfigItem child = (ConfigItem) e.nextElement();
			if (subtree || child instanceof CommonOption) {
				child.addLines(block, childIndent, true);
			}
		}
		if (line != null && block.size() > 0) {
			lines.addElement(indent + "{");
			lines.addAll(block);
			lines.addElement(indent + "}");
		} else {
			lines.addAll(block);
		}
	}

	/**
	 * Makes the item a line of the configuration file stands for.
	 *
	 * @param line the line without its indent.
	 * @param container the item the line stands in; options in a vendor are vendor options.
	 * @return the item, not yet committed, or null when the line makes no item.
	 */
	static ConfigItem read(String line, ConfigItem container) {
		if (line.startsWith("#")) {
			Comment comment = new Comment();
			comment.name = line.substring(1);
			return comment;
		}
		String itemComment = null;
		int at = commentStart(line);
		if (at >= 0) {
			itemComment = line.substring(at + 2).trim();
			line = line.substring(0, at).trim();
		}
		String[] field = line.split("\\s+");
		ConfigItem item = null;
		if (field[0].equals("option")) {
			item = container instanceof Vendor ? new VendorOption() : new CommonOption();
		} else if (field[0].equals("subnet")) {
			item = new Subnetwork();
		} else if (field[0].equals("class")) {
			item = new DHCPClass();
		} else if (field[0].equals("client")) {
			item = new Client();
		} else if (field[0].equals("exclude")) {
			item = new ExcludedClient();
		} else if (field[0].equals("vendor")) {
			item = new Vendor();
		} else if (field[0].equals("subnetGroup")) {
			item = new SubnetGroup();
		}
		if (item == null || !item.readFields(line, field)) {
			return null;
		}
		item.comment = itemComment;
		return item;
	}

	/**
	 * @return where " #" starts the item's comment (outside double quotes), or -1.
	 */
	private static int commentStart(String line) {
		boolean quoted = false;
		for (int i = 1; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			} else if (c == '#' && !quoted && line.charAt(i - 1) == ' ') {
				return i - 1;
			}
		}
		return -1;
	}

	/**
	 * @return the rest of line after its first n fields.
	 */
	static String rest(String line, int n) {
		String rest = line.trim();
		for (int i = 0; i < n; i++) {
			String[] parts = rest.split("\\s+", 2);
			rest = parts.length > 1 ? parts[1] : "";
		}
		return rest;
	}
}
