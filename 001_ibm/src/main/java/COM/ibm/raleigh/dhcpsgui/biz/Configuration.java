package COM.ibm.raleigh.dhcpsgui.biz;

import COM.ibm.raleigh.dhcpsgui.io.DHCPFile;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * The root of the configuration: the server parameters, then Global with all other items. Its
 * text is the configuration file.
 */
public class Configuration extends ConfigItem {

	/** The configuration most recently made. */
	public static Configuration currentConfiguration;

	private Vector unreadableLines = new Vector();

	public Configuration(String name) {
		this.name = name;
		currentConfiguration = this;
		initializeItem();
	}

	public Global getGlobal() {
		return (Global) child(Global.class);
	}

	public ServerParameters getServerParameters() {
		return (ServerParameters) child(ServerParameters.class);
	}

	private ConfigItem child(Class kind) {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (kind.isInstance(child)) {
				return (ConfigItem) child;
			}
		}
		return null;
	}

	/**
	 * Starts a new, empty configuration.
	 */
	public void initializeItem() {
		children.removeAllElements();
		unreadableLines = new Vector();
		new ServerParameters().commit(this);
		new Global().commit(this);
	}

	/**
	 * Replaces this configuration with the one read from file, open for reading, up to its end.
	 * Blank lines are skipped; a line that makes no item is left out and kept in
	 * getUnreadableLines.
	 */
	public void initializeItem(DHCPFile file) {
		initializeItem();
		Stack containers = new Stack();
		ConfigItem container = getGlobal();
		ConfigItem last = null;
		Object read;
		while ((read = file.readLine()) != null) {
			String line = ((String) read).trim();
			if (line.length() == 0) {
				continue;
			}
			String first = line.split("\\s+")[0];
			ConfigItem item = null;
			if (line.equals("{") && last != null) {
				containers.push(container);
				container = last;
			} else if (line.equals("}") && !containers.empty()) {
				container = (ConfigItem) containers.pop();
			} else if (container == getGlobal() && Lease.isKeyword(first)) {
				if (!getServerParameters().getLease().read(line.split("\\s+"))) {
					unreadableLines.addElement(read);
				}
			} else if ((item = read(line, container)) != null) {
				item.commit(container);
			} else {
				unreadableLines.addElement(read);
			}
			last = item;
		}
	}

	/**
	 * @return the lines the last read left out, as they stood in the file.
	 */
	public Vector getUnreadableLines() {
		return unreadableLines;
	}

	protected String getLine() {
		return null;
	}
}
