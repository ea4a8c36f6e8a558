package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * The definition of an option, from a line "<tag> <type> <name>" of an option-definition file;
 * the type is the form of its value (ip, iplist, string, number, time, flag or hex).
 */
public class OptionSkeleton {

	private String tag;
	private String type;
	private String name;

	OptionSkeleton(String tag, String type, String name) {
		this.tag = tag;
		this.type = type;
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
