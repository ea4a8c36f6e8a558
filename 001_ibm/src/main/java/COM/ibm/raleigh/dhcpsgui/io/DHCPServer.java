package COM.ibm.raleigh.dhcpsgui.io;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import javax.crypto.KeyGenerator;

/**
 * Server side of the administration requests: answers each request string sent by a
 * NetworkHandler with one reply string. A request is a keyword, then its arguments, each after
 * ARG. File requests work on one DHCPLocalFile, option-file reads on another; initSelf closes
 * both between sessions.
 */
public class DHCPServer {

	/** Separates a request's keyword and arguments. */
	public static final String ARG = "\n";

	/** Replies of the requests that succeed or fail. */
	public static final String TRUE = "TRUE";
	public static final String FALSE = "FALSE";
	/** A line read is replied as LINE followed by the line; the end of the file as NO_LINE. */
	public static final String LINE = "+";
	public static final String NO_LINE = "-";

	public static final String NO_ETC_VALUE = "NO_ETC_VALUE";

	/** Replied with the file separator and with the ETC directory (or NO_ETC_VALUE). */
	public static final String GET_FILE_SEPARATOR = "GET_FILE_SEPARATOR";
	public static final String GET_DEFAULT_DIRECTORY = "GET_DEFAULT_DIRECTORY";

	/** The DHCPFile operations: FILE_EXISTS name, FILE_CREATE directory name, FILE_DELETE name,
	 * FILE_OPEN name mode, FILE_WRITE_LINE data; FILE_READ_LINE replies a line or NO_LINE. */
	public static final String FILE_CONNECT = "FILE_CONNECT";
	public static final String FILE_EXISTS = "FILE_EXISTS";
	public static final String FILE_CREATE = "FILE_CREATE";
	public static final String FILE_DELETE = "FILE_DELETE";
	public static final String FILE_OPEN = "FILE_OPEN";
	public static final String FILE_READ_LINE = "FILE_READ_LINE";
	public static final String FILE_WRITE_LINE = "FILE_WRITE_LINE";
	public static final String FILE_CLOSE = "FILE_CLOSE";

	/** OPTION_FILE_OPEN name, then OPTION_FILE_READ_LINE until NO_LINE. */
	public static final String OPTION_FILE_OPEN = "OPTION_FILE_OPEN";
	public static final String OPTION_FILE_READ_LINE = "OPTION_FILE_READ_LINE";

	/** GENERATE_KEY name: the DDNS key of that name is made in KEY_FILE unless it is there. */
	public static final String GENERATE_KEY = "GENERATE_KEY";
	public static final String KEY_FILE = "dhcpsd.key";

	/** Where option-definition files not found in the ETC directory are read from. */
	private static final String SHIPPED_DEFINITIONS = "/COM/ibm/raleigh/dhcpsgui/resource/";

	private String etcDirectory;
	private DHCPLocalFile file = new DHCPLocalFile();
	private DHCPLocalFile optionFile = new DHCPLocalFile();

	/**
	 * @param serverInfo the server's ETC directory; empty when it has none.
	 */
	public DHCPServer(String serverInfo) {
		etcDirectory = (serverInfo == null || serverInfo.length() == 0) ? NO_ETC_VALUE : serverInfo;
	}

	/**
	 * Closes what the last session left open.
	 */
	public void initSelf() {
		file.close();
		optionFile.close();
	}

	public String recFromNetwork(String request) {
		String[] part = request.split(ARG, -1);
		String keyword = part[0];
		if (keyword.equals(GET_FILE_SEPARATOR)) {
			return File.separator;
		} else if (keyword.equals(GET_DEFAULT_DIRECTORY)) {
			return etcDirectory;
		} else if (keyword.equals(FILE_CONNECT)) {
			return reply(file.connect());
		} else if (keyword.equals(FILE_EXISTS) && part.length == 2) {
			return reply(file.exists(part[1]));
		} else if (keyword.equals(FILE_CREATE) && part.length == 3) {
			return reply(file.create(part[1], part[2]));
		} else if (keyword.equals(FILE_DELETE) && part.length == 2) {
			return reply(file.delete(part[1]));
		} else if (keyword.equals(FILE_OPEN) && part.length == 3) {
			return reply(file.open(part[1], part[2]));
		} else if (keyword.equals(FILE_READ_LINE)) {
			return line((String) file.readLine());
		} else if (keyword.equals(FILE_WRITE_LINE) && part.length == 2) {
			return reply(file.writeLine(part[1]));
		} else if (keyword.equals(FILE_CLOSE)) {
			return reply(file.close());
		} else if (keyword.equals(OPTION_FILE_OPEN) && part.length == 2) {
			return reply(openOptionFile(part[1]));
		} else if (keyword.equals(OPTION_FILE_READ_LINE)) {
			return line((String) optionFile.readLine());
		} else if (keyword.equals(GENERATE_KEY) && part.length == 2) {
			return reply(generateKey(part[1]));
		}
		return FALSE;
	}

	private static String reply(boolean done) {
		return done ? TRUE : FALSE;
	}

	private static String line(String line) {
		return line == null ? NO_LINE : LINE + line;
	}

	private File inEtc(String name) {
		File f = new File(name);
		if (f.isAbsolute() || etcDirectory.equals(NO_ETC_VALUE)) {
			return f;
		}
		return new File(etcDirectory, name);
	}

	private boolean openOptionFile(String name) {
		File f = inEtc(name);
		if (f.isFile()) {
			return optionFile.open(f.getPath(), DHCPFile.READ);
		}
		return optionFile.open(DHCPServer.class.getResourceAsStream(SHIPPED_DEFINITIONS + f.getName()));
	}

	/**
	 * Keeps one line "name secret" a key in the key file of the ETC directory; the secret is a new
	 * random HMAC-SHA256 key in Base64.
	 */
	private boolean generateKey(String name) {
		if (etcDirectory.equals(NO_ETC_VALUE) || name.length() == 0) {
			return false;
		}
		File keyFile = new File(etcDirectory, KEY_FILE);
		try {
			if (keyFile.isFile()) {
				List<String> keys = Files.readAllLines(keyFile.toPath());
				for (String key : keys) {
					int end = key.lastIndexOf(' ');
					if (end > 0 && key.substring(0, end).equals(name)) {
						return true;
					}
				}
			}
			byte[] secret = KeyGenerator.getInstance("HmacSHA256").generateKey().getEncoded();
			try (FileWriter out = new FileWriter(keyFile, true)) {
				out.write(name + " " + Base64.getEncoder().encodeToString(secret) + System.lineSeparator());
			}
			return true;
		} catch (IOException | NoSuchAlgorithmException e) {
			return false;
		}
	}
}
