package COM.ibm.raleigh.dhcpsgui.io;

import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

/**
	GUI Interface used by helper classes.
	They need to notify the GUI of IO related events.
	All IOUser types must implement this interface.
*/
public interface IOUser {

	/**
	 * Implementers inherit every field here, including s and the message texts.
	 */
	public static final String s = "(c) Copyright Example Vendor 1997. All rights reserved.\n";
	/**
	 * Event ids passed as eventId to updateIOStatus. They are compile-time constants and are
	 * inlined into callers, so changing a value means recompiling every user. 11 is not assigned.
	 */
	public static final int NONE = 0;
	public static final int SAVE_CANCELLED = 1;
	public static final int SAVE_COMPLETE = 2;
	public static final int SAVE_STARTED = 3;
	public static final int READ_CANCELLED = 4;
	public static final int READ_COMPLETE = 5;
	public static final int READ_DELETE = 6;
	public static final int READ_QUIT = 7;
	public static final int SAVE_FILE_NAME_DISCOVERED = 8;
	public static final int EXIT_APPLICATION = 9;
	public static final int FILE_NOT_FOUND = 10;
	public static final int RETURN_TO_CONFIG = 12;
	public static final int READ_FILE_NAME_DISCOVERED = 13;
	public static final int ABORT_CONFIGURATION = 14;

	/**
	 * These texts are looked up once, when the interface is first initialized, and keep whatever
	 * DHCPServerGUI returned at that moment; later resource changes do not reach them.
	 */
	public static final String TEXT_MESSAGE_SAVE_FAILED = DHCPServerGUI.getResourceString("TEXT_MESSAGE_SAVE_FAILED");
	public static final String TEXT_MESSAGE_FILE_NOT_THERE = DHCPServerGUI.getResourceString("TEXT_MESSAGE_FILE_NOT_THERE");
	public static final String TEXT_MESSAGE_READ_CANCELLED = DHCPServerGUI.getResourceString("TEXT_MESSAGE_READ_CANCELLED");
	public static final String TEXT_MESSAGE_SAVE_REMOTELY = DHCPServerGUI.getResourceString("TEXT_MESSAGE_SAVE_REMOTELY");
	public static final String TEXT_MESSAGE_READ_FILE_CANNOT_BE_OPENED = DHCPServerGUI.getResourceString("TEXT_MESSAGE_READ_FILE_CANNOT_BE_OPENED");
	public static final String TEXT_MESSAGE_SAVE_CANCELLED = DHCPServerGUI.getResourceString("TEXT_MESSAGE_SAVE_CANCELLED");
	public static final String TEXT_MESSAGE_FILE_CLOSED = DHCPServerGUI.getResourceString("TEXT_MESSAGE_FILE_CLOSED");
	public static final String TEXT_MESSAGE_SAVED_TO = DHCPServerGUI.getResourceString("TEXT_MESSAGE_SAVED_TO");
	public static final String TEXT_MESSAGE_SAVE_COMPLETE = DHCPServerGUI.getResourceString("TEXT_MESSAGE_SAVE_COMPLETE");
	public static final String TEXT_MESSAGE_LOADING_NEW = DHCPServerGUI.getResourceString("TEXT_MESSAGE_LOADING_NEW");
	public static final String TEXT_MESSAGE_QUIT = DHCPServerGUI.getResourceString("TEXT_MESSAGE_QUIT");
	public static final String TEXT_MESSAGE_READY = DHCPServerGUI.getResourceString("TEXT_MESSAGE_READY");
	public static final String TEXT_MESSAGE_DELETE_LINE = DHCPServerGUI.getResourceString("TEXT_MESSAGE_DELETE_LINE");
	public static final String TEXT_MESSAGE_CONFIGURATION_LOST = DHCPServerGUI.getResourceString("TEXT_MESSAGE_CONFIGURATION_LOST");
	public static final String TEXT_MESSAGE_FIX_PROBLEMS = DHCPServerGUI.getResourceString("TEXT_MESSAGE_FIX_PROBLEMS");
	public static final String TEXT_MESSAGE_NO_CONNECT_TO_SERVER = DHCPServerGUI.getResourceString("TEXT_MESSAGE_NO_CONNECT_TO_SERVER");
	

	/**
	this method is used to 
	update the listener the state of IO operations.
	
	@param fileName File name associated with this IO Event.
	@param message String desriptive message of IO event.
	@param eventId Integer containing an ID that represents the IO Event.
	*/
	void updateIOStatus(String fileName, String message, int eventId);
}
