package COM.ibm.raleigh.dhcpsgui.io;

import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads and saves the configuration file through a DHCPFile, asking for file names where none is
 * given, and tells its IOUser how each read and save went.
 */
public class DHCPConfigFileManager {

	private static final String SAMPLE = "/COM/ibm/raleigh/dhcpsgui/resource/dhcpsd.sample";
	private static final String CONFIG_FILE = "dhcpsd.cfg";

	private Frame frame;
	private DHCPFile file;
	private IOUser user;
	private String directory;
	private String fileName;
	private boolean errorsInFile;

	/**
	 * @param directory the server's ETC directory, where the configuration file is looked for.
	 */
	public DHCPConfigFileManager(Frame frame, DHCPFile file, IOUser user, String directory) {
		this.frame = frame;
		this.file = file;
		this.user = user;
		this.directory = directory;
	}

	public void initialize() {
		file.connect();
	}

	/**
	 * Forgets the file last read or saved.
	 */
	public void cleanup() {
		file.close();
		fileName = null;
		errorsInFile = false;
	}

	/**
	 * @return the file last read or saved, or null.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @return true when the last read left out lines it could not read.
	 */
	public boolean thereWereErrorsInFile() {
		return errorsInFile;
	}

	public String getDefaultDirectory() {
		return directory;
	}

	/**
	 * Reads the configuration file name into config; with name null, asks for it in a dialog
	 * headed title. Each line left out is reported with READ_DELETE.
	 */
	public void readConfig(Configuration config, String title, String name) {
		fileName = null;
		errorsInFile = false;
		if (name == null && (name = askFileName(title)) == null) {
			user.updateIOStatus(null, IOUser.TEXT_MESSAGE_READ_CANCELLED, IOUser.READ_CANCELLED);
			return;
		}
		if (!file.exists(name)) {
			user.updateIOStatus(name, IOUser.TEXT_MESSAGE_FILE_NOT_THERE + " " + name, IOUser.FILE_NOT_FOUND);
			return;
		}
		if (!file.open(name, DHCPFile.READ)) {
			user.updateIOStatus(name, IOUser.TEXT_MESSAGE_READ_FILE_CANNOT_BE_OPENED + " " + name, IOUser.FILE_NOT_FOUND);
			return;
		}
		config.initializeItem(file);
		file.close();
		reportRead(name, config);
	}

	/**
	 * Reads the sample configuration shipped with the program into config.
	 */
	public void readSample(Configuration config) {
		DHCPLocalFile sample = new DHCPLocalFile();
		sample.open(getClass().getResourceAsStream(SAMPLE));
		config.initializeItem(sample);
		sample.close();
		reportRead(null, config);
	}

	private void reportRead(String name, Configuration config) {
		fileName = name;
		Vector dropped = config.getUnreadableLines();
		errorsInFile = !dropped.isEmpty();
		for (Enumeration e = dropped.elements(); e.hasMoreElements();) {
			user.updateIOStatus(name, IOUser.TEXT_MESSAGE_DELETE_LINE + " " + e.nextElement(), IOUser.READ_DELETE);
		}
		if (!errorsInFile) {
			user.updateIOStatus(name, IOUser.TEXT_MESSAGE_READY, IOUser.NONE);
		}
	}

	/**
	 * Saves config as the file name; with name null, asks for it in a dialog headed title. Ends
	 * with SAVE_COMPLETE, SAVE_CANCELLED, or RETURN_TO_CONFIG when the file can't be written.
	 */
	public void saveConfig(Configuration config, String name, String title) {
		if (name == null && (name = askFileName(title)) == null) {
			user.updateIOStatus(null, IOUser.TEXT_MESSAGE_SAVE_CANCELLED, IOUser.SAVE_CANCELLED);
			return;
		}
		user.updateIOStatus(name, IOUser.TEXT_MESSAGE_SAVE_REMOTELY, IOUser.SAVE_STARTED);
		String text = config.getText(true);
		String[] lines = text.length() == 0 ? new String[0] : text.split("\n");
		boolean saved = file.open(name, DHCPFile.WRITE);
		for (int i = 0; saved && i < lines.length; i++) {
			saved = file.writeLine(lines[i]);
		}
		saved = file.close() && saved;
		if (!saved) {
			user.updateIOStatus(name, IOUser.TEXT_MESSAGE_SAVE_FAILED + " " + name, IOUser.RETURN_TO_CONFIG);
			return;
		}
		fileName = name;
		errorsInFile = false;
		user.updateIOStatus(name, IOUser.TEXT_MESSAGE_SAVED_TO + " " + name, IOUser.SAVE_COMPLETE);
	}

	/**
	 * Has the admin server make the DDNS keys of the current configuration's subnets.
	 */
	public void doKeyGeneration(NetworkHandler server) {
		Configuration config = Configuration.currentConfiguration;
		config.getServerParameters().getDDNSKeySupport().generateKeys(config.getGlobal(), server);
	}

	/**
	 * @return the file name given, or null when the dialog is cancelled or left empty.
	 */
	private String askFileName(String title) {
		String start = fileName != null ? fileName : directory + DHCPServerGUI.theFileSeparator + CONFIG_FILE;
		PromptForSave dialog = new PromptForSave(frame, title,
			DHCPServerGUI.getResourceString("TEXT_LABEL_FILE_NAME"), start,
			DHCPServerGUI.getResourceString("TEXT_BUTTON_OK"), DHCPServerGUI.getResourceString("TEXT_BUTTON_CANCEL"));
		if (dialog.getUserResponse() != PromptForSave.YES || dialog.getText().length() == 0) {
			return null;
		}
		return dialog.getText();
	}
}
