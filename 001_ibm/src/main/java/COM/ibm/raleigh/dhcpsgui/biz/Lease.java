package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * The server's lease times, each a number and its units (one of the TimeInterval units; "-1"
 * alone for infinite). In the configuration file each set time is a line "<keyword> <time>
 * [<units>]" before the items.
 */
public class Lease implements Cloneable {

	static final String[] KEYWORDS = {"leaseTimeDefault", "leaseExpireInterval", "reservedTime",
		"usedIPAddressExpireInterval", "statisticSnapshot"};
	private static final int SNAPSHOT = 4;

	private String[] time = new String[KEYWORDS.length];
	private String[] units = new String[KEYWORDS.length];

	/**
	 * @return the default lease time, "-1" for infinite, or null when none is set.
	 */
	public String getLeaseTimeDefault() {
		return time[0];
	}

	public String getLeaseTimeDefaultUnits() {
		return units[0];
	}

	public String getLeaseExpireInterval() {
		return time[1];
	}

	public String getLeaseExpireIntervalUnits() {
		return units[1];
	}

	public String getReservedTime() {
		return time[2];
	}

	public String getReservedTimeUnits() {
		return units[2];
	}

	public String getUsedIpAddressExpireInterval() {
		return time[3];
	}

	public String getUsedIpAddressExpireIntervalUnits() {
		return units[3];
	}

	public String getStatisticSnapshotInterval() {
		return time[SNAPSHOT];
	}

	/**
	 * Each setter takes a whole number, "-1" for infinite, or null or "" to unset the time.
	 *
	 * @return null, or a message saying which value was refused.
	 */
	public Message setLeaseTimeDefault(String time, String units) {
		return set(0, time, units);
	}

	public Message setLeaseExpireInterval(String time, String units) {
		return set(1, time, units);
	}

	public Message setReservedTime(String time, String units) {
		return set(2, time, units);
	}

	public Message setUsedIpAddressExpireInterval(String time, String units) {
		return set(3, time, units);
	}

	public Message setStatisticSnapshotInterval(String time) {
		return set(SNAPSHOT, time, null);
	}

	private Message set(int which, String newTime, String newUnits) {
		if (newTime != null && newTime.trim().length() == 0) {
			newTime = null;
		}
		if (newTime != null && !isTime(newTime)) {
			return Message.fromResource("ERROR_MESSAGE_INVALID_TIME", newTime);
		}
		if (newUnits != null && !TimeInterval.isUnit(newUnits)) {
			return Message.fromResource("ERROR_MESSAGE_INVALID_UNITS", newUnits);
		}
		time[which] = newTime == null ? null : newTime.trim();
		units[which] = newTime == null || time[which].equals("-1") ? null : newUnits;
		return null;
	}

	/**
	 * @return true for a whole number of seconds or "-1".
	 */
	static boolean isTime(String time) {
		return time.trim().matches("-1|\\d{1,9}");
	}

	static boolean isKeyword(String word) {
		return keyword(word) >= 0;
	}

	private static int keyword(String word) {
		for (int i = 0; i < KEYWORDS.length; i++) {
			if (KEYWORDS[i].equals(word)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sets the time a line of the configuration file gives.
	 *
	 * @return false when the line is not a lease time.
	 */
	boolean read(String[] field) {
		int which = keyword(field[0]);
		if (field.length < 2 || field.length > (which == SNAPSHOT ? 2 : 3)) {
			return false;
		}
		return set(which, field[1], field.length == 3 ? field[2] : null) == null;
	}

	String[] getLines() {
		String[] lines = new String[KEYWORDS.length];
		for (int i = 0; i < KEYWORDS.length; i++) {
			if (time[i] != null) {
				lines[i] = KEYWORDS[i] + " " + time[i] + (units[i] != null ? " " + units[i] : "");
			}
		}
		return lines;
	}

	protected Object clone() {
		try {
			Lease copy = (Lease) super.clone();
			copy.time = time.clone();
			copy.units = units.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
