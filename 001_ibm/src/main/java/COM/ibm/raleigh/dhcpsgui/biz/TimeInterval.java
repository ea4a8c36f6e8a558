package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A time in seconds split into years, months, days, hours, minutes and seconds (a month is 30 days,
 * a year 365 days), and the units the configuration file writes times in.
 */
public class TimeInterval {

	public static final String SECONDS = "seconds";
	public static final String MINUTES = "minutes";
	public static final String HOURS = "hours";
	public static final String DAYS = "days";
	public static final String MONTHS = "months";
	public static final String YEARS = "years";

	/** The units, largest first, and their length in seconds. */
	static final String[] UNITS = {YEARS, MONTHS, DAYS, HOURS, MINUTES, SECONDS};
	private static final int[] UNIT_SECONDS = {365 * 86400, 30 * 86400, 86400, 3600, 60, 1};

	private int[] parts = new int[6];

	/**
	 * @param seconds a whole number of seconds; anything else counts as 0.
	 */
	public void setTimeInterval(String seconds) {
		int rest;
		try {
			rest = Integer.parseInt(seconds.trim());
		} catch (NumberFormatException e) {
			rest = 0;
		}
		for (int i = 0; i < 6; i++) {
			parts[i] = rest / UNIT_SECONDS[i];
			rest %= UNIT_SECONDS[i];
		}
	}

	/**
	 * @param parts years, months, days, hours, minutes and seconds.
	 */
	public void setTimeInterval(int[] parts) {
		this.parts = parts.clone();
	}

	/**
	 * @return years, months, days, hours, minutes and seconds.
	 */
	public int[] getTimeInterval() {
		return parts.clone();
	}

	public int getTotalSeconds() {
		int total = 0;
		for (int i = 0; i < 6; i++) {
			total += parts[i] * UNIT_SECONDS[i];
		}
		return total;
	}

	static boolean isUnit(String units) {
		for (int i = 0; i < 6; i++) {
			if (UNITS[i].equals(units)) {
				return true;
			}
		}
		return false;
	}
}
