package COM.ibm.raleigh.dhcpsgui.biz;

import COM.ibm.raleigh.ddnssgui.common.TcpipLocale;

import java.util.ResourceBundle;

/**
 * A message about a value the model refused or a problem it found: its text and, once the caller
 * knows it, the location (the field or place it concerns).
 */
public class Message {

	private static ResourceBundle bundle;

	private String text;
	private String location;

	public Message(String text) {
		this.text = text;
	}

	/**
	 * A message whose text is the resource named key followed by the detail.
	 */
	static Message fromResource(String key, String detail) {
		return new Message(getResourceString(key) + " " + detail);
	}

	static String getResourceString(String key) {
		if (bundle == null) {
			bundle = ResourceBundle.getBundle("COM.ibm.raleigh.dhcpsgui.resource.DHCPResources", TcpipLocale.getLocale());
		}
		return bundle.getString(key);
	}

	public String getMessageString() {
		return text;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String toString() {
		return location == null ? text : location + ": " + text;
	}
}
