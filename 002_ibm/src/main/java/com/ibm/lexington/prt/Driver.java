/*
 * Gathers registration data on its own thread, percent-encodes it into one query URL, picks a
 * direct, HTTP proxy, SOCKS or auto-proxy route, fetches the URL and closes the dialog unless
 * cancelled. run fixes the order: setupConnectType fills the route fields, infoEncoder builds
 * URLRequest, connectAutoProxy may replace connType, and setProxyProp or setSocksProp set
 * process-wide system properties before the fetch. On OS/2 the route comes from the browser's
 * prefs.js, found through the PATH output, and that step also appends links to the browser's
 * bookmark file; on AIX it comes from CustInfo static fields. The volatile cancel flag, set by
 * stopThread, is checked between stages so that later stages are skipped.
 */
package com.ibm.lexington.prt;

import com.ibm.itj.RunExec;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.BitSet;
import java.util.ResourceBundle;

/**
 *	Thread that connects to the registration website and submits information from register
 */
public class Driver extends Thread
{

	/**
	 * Route codes kept in connType; run switches on them, and any other value, such as
	 * CONNTYPE_AUTO_PROXY left after a failed auto-proxy lookup, makes run close the dialog
	 * without fetching.
	 */
	static final int CONNTYPE_DIRECT = 0;
	static final int CONNTYPE_PROXY = 1;
	static final int CONNTYPE_SOCKS = 2;
	static final int CONNTYPE_AUTO_PROXY = 3;

	/**
	 * Characters encoder copies unchanged, filled once by the static block; every other character,
	 * space included, becomes %hh.
	 */
	static BitSet dontNeedEncoding;
	/**
	 * Equals 32; subtracting it from a lowercase hex digit from Character.forDigit gives the
	 * uppercase one, e.g. 'e' (101) becomes 'E' (69).
	 */
	static final int caseDiff = ('a' - 'A');

	private SubmitDialog ivjSubmitDialog = null;

	/**
	 * Full request URL (baseUrl plus encoded query) written by encoder and opened by run.
	 */
	private String URLRequest = new String();
	private String socksServer = new String();
	private String proxyServer = new String();
	private String autoProxyServer = new String();
	private String autoProxyFile = new String();
	/**
	 * One character from prefs.js network.proxy.type, or "2" from the AIX auto-proxy branch; run
	 * contacts the auto-proxy only when this is "2" and autoproxy is true.
	 */
	private String proxyType = new String();
	private String baseUrl = new String();
	private StringBuffer returnMsg = new StringBuffer();
	/**
	 * Collects the auto-proxy script's non-empty lines; it is never cleared, so a repeated
	 * connectAutoProxy call appends to the earlier text.
	 */
	private StringBuffer autoProxyMsg = new StringBuffer();
	/**
	 * Defaults kept when neither prefs.js nor the auto-proxy script supplies a port.
	 */
	private String proxyPort = new String("80");
	private String socksPort = new String("1080");
	private int autoPort = 80;
	private int connType = CONNTYPE_DIRECT;
	private boolean autoproxy = false;
	private CustInfo ivjCustInfo = null;
	private AddInfoView ivjAddInfoView = null;
	/**
	 * Volatile so that stopThread's write from another thread is seen by run's checks.
	 */
	private volatile boolean cancel = false;

	static
	{
		// Sized for codes 0-255; any character not set, including those above 255, reads false and
		// is encoded.
		dontNeedEncoding = new BitSet(256);
		int i;

		//letters
		for (i = 'a'; i <= 'z'; i++)
			dontNeedEncoding.set(i);

		for (i = 'A'; i <= 'Z'; i++)
			dontNeedEncoding.set(i);

		//numbers
		for (i = '0'; i <= '9'; i++)
			dontNeedEncoding.set(i);

		//other characters
		dontNeedEncoding.set('=');
		// Keeping '&', '=' and '%' raw preserves the separators infoEncoder writes and the escapes
		// esc produces, e.g. %26 passes through as is.
		dontNeedEncoding.set('&');
		dontNeedEncoding.set('%');

	}

	/**
	 *Constructor for driver class which submits the registration info and adds bookmarks
	 */
	public Driver( SubmitDialog parent)
	{
		// Takes the dialog's CustInfo and AddInfoView; getCustInfo creates a new CustInfo only if
		// the dialog supplied null.
		ivjSubmitDialog = parent;
		ivjCustInfo = parent.getCustInfo();
		ivjAddInfoView = parent.getAddInfoView();
	}

	/**
	 * Method for OS/2 to add bookmarks to Netscape's bookmark file.
	 * Bookmarks are added for IDS_URL1,IDS_URL2 and IDS_URL3 bundles.
	 * @param	String path--Path for location of prefs.js
	 */
	public void addBookmarksOS2(String path)
	{
		// Each holds the position of an entry in the existing file; -1 means absent, and only
		// absent entries are appended.
		int indexCheck1,indexCheck2,indexCheck3; //Ensures that new links aren't added to bookmarks.
		byte buffer[] = new byte[100000]; //Byte Array to store bookmark file
		byte buffer0[] = new byte[200];
		int bytesread = 0;
		indexCheck1 = 0;
		indexCheck2 = 0;
		indexCheck3 = 0;
		String entry1,entry2,entry3; //Bookmarks
		// Danish and Spanish locales use the unencoded bookmark handling
		if (( !getCustInfo().getLocale().toString().equals("da_DK")) &&  ( !getCustInfo().getLocale().toString().equals("es_ES")))
		{
			// From here path names bookmark.htm; the other branch passes the bare directory to
			// addUnencodedBookmarks, which appends the file name itself.
			path = new String(path + "\\bookmark.htm");
			File bookmarkFile = new File(path);
			// URLs come from a bundle chosen by the lowercased brand name and the customer locale,
			// labels from rb_brand.
			ResourceBundle bundleb = ResourceBundle.getBundle("com.ibm.lexington.prt.res.common_"+getCustInfo().getBrandName().toLowerCase(),getCustInfo().getLocale());
			String websiteLabel1,websiteLabel2,websiteLabel3;
			websiteLabel1 = getCustInfo().rb_brand.getObject("IDS_URL1Label").toString();
			websiteLabel2 = getCustInfo().rb_brand.getObject("IDS_URL2Label").toString();
			websiteLabel3 = getCustInfo().rb_brand.getObject("IDS_URL3Label").toString();
			String websiteUrl1,websiteUrl2,websiteUrl3;
			websiteUrl1 = bundleb.getObject("IDS_URL1").toString();
			websiteUrl2 = bundleb.getObject("IDS_URL2").toString();
			websiteUrl3 = bundleb.getObject("IDS_URL3").toString();
			// The entry text must match what an earlier run wrote byte for byte, or the indexOf
			// test will not see it and it is appended again.
			entry1 = new String("<DT><A HREF=\"" + websiteUrl1 + "\" > " +websiteLabel1+ "</A>");
			entry2 = new String("<DT><A HREF=\"" + websiteUrl2 + "\" > " +websiteLabel2+ "</A>");
			entry3 = new String("<DT><A HREF=\"" + websiteUrl3 + "\" > " +websiteLabel3+ "</A>");
			try
			{
				// Any failure opening or reading the file returns before anything is written.
				FileInputStream fis = new FileInputStream(bookmarkFile);
				// Sized to the file length; bytesread bounds both the decoded text and the bytes
				// written back in case fewer are read.
				buffer = new byte[(int) bookmarkFile.length()];
				bytesread = fis.readNBytes(buffer, 0, buffer.length); //Reads in the bookmark file
				fis.close();
				// Decoded with the platform default charset, unlike the Latin-1 handling in
				// addUnencodedBookmarks.
				String str = new String(buffer, 0, bytesread);
				indexCheck1 = str.indexOf(entry1); //Ensures that bookmark is not already present
				indexCheck2 = str.indexOf(entry2); //Ensures that bookmark is not already present
				indexCheck3 = str.indexOf(entry3); //Ensures that bookmark is not already present
			}
			catch (Exception e)
			{
				return;
			}
			if (bookmarkFile.exists() && bookmarkFile.canRead())
			{
				try
				{
					// Opening the stream truncates the file, so the original bytes are written
					// back first and new entries follow them.
					FileOutputStream fos=new FileOutputStream(bookmarkFile);
					fos.write(buffer,0,bytesread);  // write back the original contents

					// Web flags are read from a fresh CustInfo here, whereas addUnencodedBookmarks
					// reads them from getCustInfo().
					CustInfo cust=new CustInfo();
					if (cust.getWeb1())
						if (indexCheck1 == -1)
						{
							try
							{
								// Each entry ends with a newline; a failure on one entry is
								// printed and the following entries are still tried.
								fos.write(entry1.getBytes()); //Writes bookmark to file
								fos.write('\n');
							}
							catch (Exception re)
							{
								System.out.println("Problem "+re);
							}
						}
					if (cust.getWeb2())
						if (indexCheck2 == -1)
						{
							try
							{
								fos.write(entry2.getBytes()); //Writes bookmark to file
								fos.write('\n');
							}
							catch (Exception fe)
							{
								System.out.println("Problem "+fe);
							}
						}

					if (cust.getWeb3())
						if (indexCheck3 == -1)
						{
							try
							{
								fos.write(entry3.getBytes()); //Writes bookmark to file
								fos.write('\n');
							}
							catch (Exception ge)
							{
								System.out.println("Problem "+ge);
							}
						}
					fos.close();


				}
				catch (Exception g)
				{
					System.out.println("problem2 "+g);
				}

			}
		}
		else
			addUnencodedBookmarks(path);

	}

	/**
	 * Adds bookmarks to Netscape's bookmark file using latin-1 character mapping.
	 * Bookmarks are added for IDS_URL1,IDS_URL2 and IDS_URL3 bundles.
	 * @param	String path--Path for location of prefs.js
	 */
	public void addUnencodedBookmarks(String path)
	{
		// Set while scanning lines; a flag stays false if its entry is split across two lines.
		boolean present1, present2, present3;
		// Becomes true only when an entry is appended; the temporary copy replaces the bookmark
		// file only then.
		boolean writefile = false;
		present1 = false;
		present2 = false;
		present3 = false;
		String websiteUrl1 = null,websiteLabel1 = null,websiteUrl2 = null,websiteLabel2 = null;
		String entry1,entry2,entry3; //Bookmarks
		String websiteUrl3 = null,websiteLabel3 = null;
		//the temporary file to write
		String path2 = new String(System.getProperty("user.dir") + "\\bookmark.tmp");

		//open bundles and fetch URLs
		try
		{
			// On failure the URLs and labels stay null, and the entries built below then contain
			// the text "null".
			ResourceBundle bundleb = ResourceBundle.getBundle("com.ibm.lexington.prt.res.common_"+getCustInfo().getBrandName().toLowerCase(),getCustInfo().getLocale());

			websiteLabel1 = getCustInfo().rb_brand.getObject("IDS_URL1Label").toString();
			websiteLabel2 = getCustInfo().rb_brand.getObject("IDS_URL2Label").toString();
			websiteLabel3 = getCustInfo().rb_brand.getObject("IDS_URL3Label").toString();
			websiteUrl1 = bundleb.getObject("IDS_URL1").toString();
			websiteUrl2 = bundleb.getObject("IDS_URL2").toString();
			websiteUrl3 = bundleb.getObject("IDS_URL3").toString();
		}
		catch (Exception e)
		{
			System.out.println("Resource Bundle Exc: " + e);
		}

		entry1 = new String("<DT><A HREF=\"" + websiteUrl1 + "\" > " +websiteLabel1+ "</A>");
		entry2 = new String("<DT><A HREF=\"" + websiteUrl2 + "\" > " +websiteLabel2+ "</A>");
		entry3 = new String("<DT><A HREF=\"" + websiteUrl3 + "\" > " +websiteLabel3+ "</A>");

		// Temporary file in the working directory that receives the rewritten bookmarks.
		File test2 = new File(path2);
		File bookmarkFile = new File(path + "\\bookmark.htm");
		String cmd = null;
		BufferedReader in = null;
		PrintWriter out = null;

		System.out.println(entry1);
		System.out.println(entry2);
		System.out.println(entry3);
		try
		{
			//Read in using latin-1 character mapping
			in = new BufferedReader(new InputStreamReader(new FileInputStream(bookmarkFile), "ISO8859_1"));
			//Write out in latin-1 character mapping
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(test2), "ISO8859_1")));
			// Copies every non-blank line to the temporary file, dropping blank lines, while
			// testing each line for the three entries.
			String inst = in.readLine();

			while (inst != null)
			{
				if (!inst.trim().equals(""))
					out.println(inst);
				if (inst.indexOf(entry1) != -1)
					present1 = true;
				if (inst.indexOf(entry2) != -1)
					present2 = true;
				if (inst.indexOf(entry3) != -1)
					present3 = true;
				inst = in.readLine();
			}

			in.close();
			// Missing entries are appended after the original content, each only if its web flag
			// is set.
			if (getCustInfo().getWeb1())
			{
				if (present1 == false)
				{
					writefile = true;
					out.println(entry1);
				}
			}
			if (getCustInfo().getWeb2())
			{
				if (present2 == false)
				{
					writefile = true;
					out.println(entry2);
				}
			}
			if (getCustInfo().getWeb3())
			{
				if (present3 == false)
				{
					writefile = true;
					out.println(entry3);
				}
			}
			// The writer is flushed and closed before the copy so the temporary file is complete.
			out.flush();
			out.close();
			if (writefile)
			{
				RunExec rx = new RunExec();
				// The shell copy overwrites bookmark.htm with the temporary file.
				cmd = new String("cmd.exe /c copy " + test2.toString() + " " + bookmarkFile.toString());
				rx.execWait(cmd);
				System.out.println("Executed: " + cmd);
			}
			// The temporary file is removed whether or not it was copied.
			if (test2.exists())
				test2.delete();
		}
		catch (Exception g)
		{
			// On error both streams are closed and the temporary file removed; bookmark.htm
			// changes only if the copy had already run.
			System.out.println("problem "+g);
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException ce)
			{}
			if (out != null)
				out.close();
			if (test2.exists())
				test2.delete();
		}
	}

	/**
	 * Function that connects to an auto-proxy server,gets the proxy URL, port and proxy type
	 *
	 * @return		int the type of connection to make
	 */
	public int connectAutoProxy() throws UnknownHostException, IOException
	{
		Socket client = null;
		// A bare "GET path" line with no protocol version; println adds the line terminator.
		String request = "GET " + autoProxyFile + "\n";
		System.out.println(request);
		// Host and port come from extractAutoProxyInfoOS2 or the AIX branch; a connect failure is
		// thrown to run, which keeps the current connType.
		client = new Socket(autoProxyServer, autoPort);
		InputStream in;
		OutputStream out;
		PrintWriter pwrite;
		InputStreamReader inreader;
		BufferedReader br;

		try
		{
			in = client.getInputStream();
			out = client.getOutputStream();
			pwrite = new PrintWriter(out);
			inreader = new InputStreamReader(in);
			br = new BufferedReader(inreader);
			pwrite.println(request);
			pwrite.flush();
			String li;

			// Reads until the server closes the connection, joining non-empty lines with no
			// separator.
			li = br.readLine();
			while (li != null)
			{
				if (li.length() > 0)
					autoProxyMsg.append(li);
				li = br.readLine();
			}
		}
		catch (IOException ioe)
		{
			// On a read or write failure the socket is closed and the exception rethrown.
			client.close();
			throw ioe;
		}

		try
		{
			br.close();
			inreader.close();
			pwrite.close();
			out.close();
			in.close();
			client.close();
		}
		catch (IOException closee)
		{}

		// DIRECT, PROXY and SOCKS are tested in that order and each match overwrites connType, so
		// a script naming both PROXY and SOCKS yields SOCKS; with no match connType keeps its
		// earlier value.
		String match = new String("return \"DIRECT\"");
		int index;
		if (autoProxyMsg.toString().indexOf(match) != -1)
			connType = CONNTYPE_DIRECT;

		match = new String("return \"PROXY");
		// lastIndexOf takes the last PROXY return in the script.
		index = autoProxyMsg.toString().lastIndexOf(match);
		if (index != -1)
		{
			connType = CONNTYPE_PROXY;
			StringBuffer proxymsg = new StringBuffer();
			// The match text is 13 characters; adding 14 also skips the following space, e.g.
			// return "PROXY gw:8080" leaves index on the 'g'.
			index = index + 14;
			// Copies up to the closing quote; with no quote, charAt throws
			// StringIndexOutOfBoundsException, which run catches.
			while (autoProxyMsg.charAt(index) != '"')
			{
				proxymsg.append(autoProxyMsg.charAt(index));
				index++;
			}
			System.out.println("PROXY: " + proxymsg);
			// "gw:8080" gives server "gw" and port "8080"; with no colon the port keeps its
			// previous value, "80" by default.
			int pos = proxymsg.toString().indexOf(":");
			if (pos != -1)
			{
				proxyPort = proxymsg.toString().substring(pos + 1);
				proxyServer = proxymsg.toString().substring(0, pos);
			}
			else
				proxyServer = proxymsg.toString();
			System.out.println("Proxy_Server: " + proxyServer);
			System.out.println("Proxy_Port: " + proxyPort);
		}

		// Parsed the same way as PROXY, with socksPort defaulting to "1080".
		match = new String("return \"SOCKS");
		index = autoProxyMsg.toString().lastIndexOf(match);
		if (index != -1)
		{
			connType = CONNTYPE_SOCKS;
			StringBuffer socksmsg = new StringBuffer();
			index = index + 14;
			while (autoProxyMsg.charAt(index) != '"')
			{
				socksmsg.append(autoProxyMsg.charAt(index));
				index++;
			}

			System.out.println("SOCKS: " + socksmsg);
			int pos = socksmsg.toString().indexOf(":");
			if (pos != -1)
			{
				socksPort = socksmsg.toString().substring(pos + 1);
				socksServer = socksmsg.toString().substring(0, pos);
			}
			else
				socksServer = socksmsg.toString();
			System.out.println("Socks_Server: " + socksServer);
			System.out.println("Socks_Port: " + socksPort);
		}

		return connType;
	}

	/**
	 * Encodes the request content and prepends the base URL to build the request URL.
	 */
	public void encoder(String content)
	{

		// put chars that are considered OK into the output unchanged
		// all others will be re-coded as %hh where % is an escape
		// code and hh is the two hexidecimal numbers

		//use temporary bytearray to store the encoded bytes of one character

		int bufsize = 10;
		// os gathers the encoded output; bArray holds the bytes of one character at a time.
		ByteArrayOutputStream os = new ByteArrayOutputStream(content.length());
		ByteArrayOutputStream bArray = new ByteArrayOutputStream(bufsize);
		// No charset is given, so the platform default decides how many %hh groups a character
		// yields; a space always gives %20 in ASCII-compatible charsets.
		OutputStreamWriter writer = new OutputStreamWriter(bArray);
		char c;
		char c1;
		for (int i = 0, len = content.length(); i < len; i++)
		{
			c = content.charAt(i);
			if (dontNeedEncoding.get(c))
			{
				// Only ASCII characters reach here, so writing the low byte keeps them intact.
				os.write(c);
			}
			else
			{
				// convert to external encoding before hex conversion
				try
				{
					writer.write(c);
					writer.flush();
				}
				catch (IOException e)
				{
					// A character that cannot be written is dropped and the buffer cleared.
					bArray.reset();
					continue;
				}
				byte[] ba = bArray.toByteArray();
				for (int j = 0; j < ba.length; j++)
				{
					os.write('%');
					// & 0xf removes sign extension, e.g. byte 0xE9 (-23) >> 4 is -2, masked to 14,
					// giving 'e' and then 'E'.
					c1 = Character.forDigit((ba[j] >> 4) & 0xf, 16);
					// converts it to upper case
					if (Character.isLetter(c1))
						c1 -= caseDiff;
					os.write(c1);

					c1 = Character.forDigit(ba[j] & 0xf, 16);
					// converts it to upper case
					if (Character.isLetter(c1))
						c1 -= caseDiff;
					os.write(c1);
				}
				// Cleared so the next character's bytes do not include this one's.
				bArray.reset();
			}
		}
		URLRequest = os.toString();
		// Depends on baseUrl, which infoEncoder sets before calling this method.
		URLRequest = baseUrl + os.toString();
		System.out.println("Encoded Message: " + URLRequest);
	}

	/**
	 * Getter method for auto-proxy information for the OS2 system. This includes proxy type, auto-proxy server, file and port.
	 * @return	boolean		true = autoproxy extracted
	 */
	public boolean extractAutoProxyInfoOS2(String path)
	{
		// path is a directory; the file name is joined with a backslash.
		path = new String(path + "\\prefs.js");

		File prefF = new File(path);
		String pref_prop = new String();
		if (prefF.exists() && prefF.canRead())
		{
			try
			{
				FileInputStream file = new FileInputStream(prefF);

				// The whole file is read in one call and decoded with the default charset.
				byte buffer[]=new byte[(int) prefF.length()];

				System.out.println(file.readNBytes(buffer, 0, buffer.length));
				pref_prop =new String(buffer);
				// checks to find proxy type
				int proxy_type_id = pref_prop.indexOf("\"network.proxy.type\", ");
				if (proxy_type_id != -1)
				{
					proxy_type_id += 22;
					proxyType = pref_prop.substring(proxy_type_id, proxy_type_id + 1);
					System.out.println("Proxy_Type: " + proxyType);
				}

				// 33 covers the quoted key, ", " and the opening quote; the value runs to the next
				// double quote.
				int auto_proxy_server_id = pref_prop.indexOf("\"network.proxy.autoconfig_url\", \"");

				if (auto_proxy_server_id != -1)
				{
					auto_proxy_server_id += 33;
					int find_end = pref_prop.indexOf('\"', auto_proxy_server_id);
					String auto_server = new String(pref_prop.substring(auto_proxy_server_id, find_end));
					file.close();
					autoproxy = true;

					int pos = auto_server.toLowerCase().indexOf("http://");
					if (pos != -1)
					{
						pos += 7;
						auto_server = auto_server.substring(pos);
					}

					// Without a slash, autoProxyServer and autoProxyFile keep their earlier
					// values, empty at first.
					pos = auto_server.indexOf("/");
					if (pos != -1)
					{
						autoProxyServer = auto_server.substring(0, pos);
						autoProxyFile = auto_server.substring(pos);
					}
					pos = autoProxyServer.indexOf(":");
					if (pos != -1)
					{
						try
						{
							// A non-numeric port is printed and autoPort stays as it was, 80 by
							// default.
							autoPort = Integer.parseInt(autoProxyServer.substring(pos + 1));
						}
						catch (Exception pe)
						{
							System.out.println("Invalid Port: " + pe);
						}
						autoProxyServer = autoProxyServer.substring(0, pos);
					}

					System.out.println("Auto_Proxy_Server: " + autoProxyServer);
					System.out.println("AutoPort: " + Integer.toString(autoPort));
					return true;
				}

				else
				{
					file.close();
					return false;
				}
			}
			catch (IOException e)
			{
				System.out.println(e);
				return false;
			}
		}
		else
			return false;
	}

	/**
	 * Getter method for proxy information for the OS2 system. This includes proxy server and port.
	 * @return	boolean		true = proxy is used
	 */
	public boolean extractProxyInfoOS2(String path)
	{
		path = new String(path + "\\prefs.js");

		File prefF = new File(path);
		String pref_prop = new String();
		if (prefF.exists() && prefF.canRead())
		{
			try
			{
				FileInputStream file = new FileInputStream(prefF);

				byte buffer[]=new byte[(int) prefF.length()];

				System.out.println(file.readNBytes(buffer, 0, buffer.length));
				pref_prop =new String(buffer);
				// checks to find proxy port
				int proxy_port_id = pref_prop.indexOf("\"network.proxy.http_port\", ");

				if (proxy_port_id != -1)
				{
					proxy_port_id += 27;
					int find_end = pref_prop.indexOf(")", proxy_port_id);
					proxyPort = pref_prop.substring(proxy_port_id, find_end);
					System.out.println("proxyPort: " + proxyPort);
				}

				else
					System.out.println("proxyPort: " + proxyPort);
				// checks to find proxy server
				int proxy_server_id = pref_prop.indexOf("\"network.proxy.http\", \"");

				if (proxy_server_id != -1)
				{
					proxy_server_id += 23;
					int find_end = pref_prop.indexOf('\"', proxy_server_id);
					proxyServer = pref_prop.substring(proxy_server_id, find_end);
					file.close();
					// A found HTTP host sets the route to proxy and the method returns true; the
					// port may still be the default.
					connType = CONNTYPE_PROXY;

					int aa = proxyServer.toLowerCase().indexOf("http://");
					if (aa != -1)
						proxyServer = proxyServer.substring(aa + 7);

					System.out.println("proxyServer: " + proxyServer);
					return true;
				}

				else
				{
					file.close();
					return false;
				}
			}
			catch (IOException e)
			{
				System.out.println(e);
				return false;
			}
		}
		else
			return false;

	}

	/**
	 * Getter method for socks information for the OS2 system. This includes the socks server.
	 * @return	boolean		true = socks is used
	 */
	public boolean extractSockInfoOS2(String path)
	{
		File prefF = new File(path + "\\prefs.js");
		String pref_prop = new String();
		// Also appends bookmarks for this directory; setupConnectType has already done so, and the
		// duplicate check keeps the second pass from adding entries again.
		addBookmarksOS2(path);
		if (prefF.exists() && prefF.canRead())
		{
			try
			{
				FileInputStream file = new FileInputStream(prefF);

				byte buffer[]=new byte[(int) prefF.length()];

				System.out.println("prefs.js size: " + file.readNBytes(buffer, 0, buffer.length));
				pref_prop =new String(buffer);

				// checks to find socks server
				int sock_server_id = pref_prop.indexOf("\"network.hosts.socks_server\", \"");
				if (sock_server_id != -1)
				{
					// 31 covers the quoted key, ", " and the opening quote; only the host is read,
					// so socksPort stays "1080".
					sock_server_id += 31;
					int find_end = pref_prop.indexOf('\"', sock_server_id);
					socksServer = pref_prop.substring(sock_server_id, find_end);
					file.close();
					// setupConnectType calls this after extractProxyInfoOS2, so a SOCKS host here
					// replaces an HTTP proxy route found before.
					connType = CONNTYPE_SOCKS;
					System.out.println("Socks_Server: " + socksServer);
					return true;
				}

				else
				{
					file.close();
					return false;
				}
			}
			catch (IOException e)
			{
				System.out.println(e);
				return false;
			}
		}
		else
			return false;

	}

	/**
	 * Searches dir recursively and returns the directory containing prefs.js, or "" if none is found.
	 */
	public String findPrefsJs(String dir)
	{
		// Returns the containing directory, not the file path.
		String sTmp = new String();

		File f = new File(dir);

		// A non-directory, an empty path or an unlistable directory yields "".
		if (f.isDirectory() == false)
			return "";

		String tmps[]= new String[1000];
		String sTmps[] = f.list();
		if (sTmps == null)
			return "";

		int nSize = Array.getLength(sTmps);

		// The current directory is scanned case-insensitively before any recursion, so a shallower
		// prefs.js wins over a deeper one.
		for (int j = 0; j < nSize; j++)
		{
			if (sTmps[j].toLowerCase().equals("prefs.js"))
				sTmp = f.getAbsolutePath();
			if (sTmp.equals("") == false)
				return sTmp;
		}

		for (int i = 0; i < nSize; i++)
		{
			// Children are searched depth-first in list order, joined with a backslash; plain
			// files return "" at once.
			sTmp = findPrefsJs(dir + '\\' + sTmps[i]);

			if (sTmp.equals("") == false)
				return sTmp;

		}
		// "" when no prefs.js was found under dir.
		return sTmp;
	}












	/**
	 * Escapes the characters that separate or mark query values.
	 */
	private static String esc(String value)
	{
		// e.g. "a&b=50%" becomes "a%26b%3D50%25"; encoder leaves these sequences alone and encodes
		// the other characters.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char ch = value.charAt(i);
			if (ch == '%')
				sb.append("%25");
			else if (ch == '&')
				sb.append("%26");
			else if (ch == '=')
				sb.append("%3D");
			else
				sb.append(ch);
		}
		return sb.toString();
	}

	/**
	 * Creates a CustInfo on first use; if construction throws, the message is printed and null is
	 * returned.
	 */
	private CustInfo getCustInfo()
	{
		if (ivjCustInfo == null)
		{
			try
			{
				ivjCustInfo = new CustInfo();
			}
			catch (Throwable ivjExc)
			{
				System.out.println("Exception in Driver-CustInfo "+ivjExc);
			}
		}
		return ivjCustInfo;
	}

	/**
	 * Prepares all of the request strings for the server to read. All of the methods called here
	 * grab the information from the CustAddress, CustInfo, CustName, CustPhone and AddInfoView elements
	 * and combine them into one list of &-separated values to include in the request for the server specified.
	 */
	public void infoEncoder()
	{
		int count;
		int k;

		// connect equal to "yes" selects port 80 for the service, otherwise port 82.
		if (getCustInfo().connect.equals("yes"))
			baseUrl = new String("http://registration.example:80/software/prodreg/register/scripts/mwisapi.dll/Service.Gateway.DoGet?");
		else
			baseUrl = new String("http://registration.example:82/software/prodreg/register/scripts/mwisapi.dll/Service.Gateway.DoGet?");

		StringBuffer rawContent = new StringBuffer(baseUrl);

		StringBuffer retStr = new StringBuffer();
		//the main data
		retStr.append("prefix=" + esc("" + CustName.fieldPrefix) + "&");
		retStr.append("extension=" + esc("" + CustPhone.fieldExt) + "&");
		retStr.append("initial=" + esc("" + CustName.fieldInitial) + "&");
		retStr.append("country=" + esc("" + CustInfo.fieldSbCountry) + "&");
		retStr.append("firstName=" + esc("" + CustName.fieldFirstName) + "&");
		retStr.append("lastName=" + esc("" + CustName.fieldLastName) + "&");
		retStr.append("email=" + esc("" + CustInfo.fieldEmail) + "&");
		retStr.append("phone=" + esc("" + CustPhone.fieldPhone) + "&");
		retStr.append("stateProv=" + esc("" + CustInfo.fieldSbState) + "&");
		retStr.append("zip=" + esc("" + CustAddress.fieldZip) + "&");
		retStr.append("city=" + esc("" + CustAddress.fieldCity) + "&");
		retStr.append("jobTitle=" + esc("" + CustInfo.fieldJobTitle) + "&");
		retStr.append("company=" + esc("" + CustInfo.fieldCompany) + "&");
		retStr.append("addr1=" + esc("" + CustAddress.fieldPOBox) + "&");
		retStr.append("suffix=" + esc("" + CustName.fieldSuffix) + "&");
		retStr.append("addr2=" + esc("" + CustAddress.fieldStreet) + "&");
		// products[0] is sent as prodName; items from index 1 up to the first null are the
		// purchased products.
		retStr.append("prodName=" + esc("" + CustInfo.products[0]) + "&");
		retStr.append("method=InsertReg&");
		retStr.append("numOfQuestions=26&");
		retStr.append("campaign=056&");
		retStr.append("service=RegistrationServices.Register&");
		retStr.append("surveyId=1&");

		//data for the product purchase info

		for (count = 1; (CustInfo.products[count]) != null; count++)
			;

		retStr.append("numOfProds=" + Integer.toString(count - 1) + "&");

		for (k = 1; k < count; k++)
		{
			if (CustInfo.products[k] != null)
				retStr.append("prod" + k + "=" + esc("" + CustInfo.products[k]) + "&");
		}

		retStr.append("q1=" + esc("" + CustInfo.fieldLocale) + "&");
		// The single-space values are sent as %20 after encoder runs.
		retStr.append("q2= &");
		retStr.append("q3= &");
		retStr.append("q4=5&");
		retStr.append("q5= &");
		retStr.append("q6=" + esc("" + CustInfo.fieldCorrespond) + "&");
		retStr.append("q7=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q7")) + "&");
		retStr.append("q8=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q8")) + "&");
		retStr.append("q9=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q9")) + "&");
		retStr.append("q10=9&");
		retStr.append("q11=" + esc("" + CustInfo.fieldBenefits) + "&");
		//Business/Home user info
		retStr.append("q12=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q12")) + "&");
		//registration number

		retStr.append("q13=" + esc("" + CustInfo.registrationNumber) + "&");
		//q14 displays the version number
		retStr.append("q14= " + esc(CustInfo.rb_comall.getObject("IDS_SRTVersion").toString() + " " + ivjCustInfo.getBrandCode() + ivjCustInfo.getVersionNum()) + "&");
		retStr.append("q15=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q15")) + "&");
		retStr.append("q16=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q16")) + "&");
		retStr.append("q17=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q17")) + "&");
		retStr.append("q18=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q18")) + "&");
		retStr.append("q19=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q19")) + "&");
		retStr.append("q20=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q20")) + "&");
		retStr.append("q21=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q21")) + "&");
		retStr.append("q22=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q22")) + "&");
		retStr.append("q23=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q23")) + "&");
		retStr.append("q24=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q24")) + "&");
		retStr.append("q25=" + esc("" + ivjAddInfoView.getHomeBusiness().getCodedValue("q25")) + "&");
		retStr.append("q26=" + esc("" + CustInfo.fieldPrivacy) + "&");

		// The whole query, separators included, goes through encoder, which prefixes baseUrl and
		// stores URLRequest.
		encoder(retStr.toString());
	}

	/**
	 *Method that calls methods to setup the connection type to be used
	 * and then connects to the URL, receives a response and closes the submit dialog.
	 */
	public void run()
	{
		URL url2W = null;

		// On cancel, run returns without calling dispose on the dialog.
		if (cancel == false)
		{
			// Must run before infoEncoder and the route choice, since it fills CustInfo and the
			// route fields.
			setupConnectType();
			if (cancel == false)
			{
				infoEncoder();
				try
				{
					// A malformed URL leaves url2W null; the later toString throws inside the
					// receive try block, so the attempt ends reported as failure.
					url2W = new URL(URLRequest);
				}
				catch (Exception cEx)
				{
					System.out.println("Exception :" + cEx);
				}
				if (cancel == false)
				{
					// Auto-proxy lookup only when both are set; on failure connType keeps the
					// value from setup.
					if (proxyType.equals("2") && autoproxy)
					{
						System.out.println("Connecting via Autoproxy.");

						try
						{
							connType = connectAutoProxy();
						}
						catch (Exception e)
						{
							System.out.println("Exception: " + e);
						}
					}
					if (cancel == false)
					{
						// The chosen properties are set before the URL is opened; they are
						// JVM-wide.
						if (connType == CONNTYPE_DIRECT)
						{
							System.out.println("Connecting via direct.");
						}
						else if (connType == CONNTYPE_SOCKS)
						{
							System.out.println("Connecting via socks.");
							setSocksProp();
						}
						else if (connType == CONNTYPE_PROXY)
						{
							System.out.println("Connecting via proxy.");
							setProxyProp();
						}
						else
						{
							ivjSubmitDialog.dispose(); // Close the submit dialog
							return;
						}
					}
					if (cancel == false)
					{
						try
						{
							returnMsg = new StringBuffer();
							BufferedInputStream buf = null;
							url2W = new URL(url2W.toString());
							// getContent must return an InputStream; any other type throws
							// ClassCastException, caught below.
							buf = new BufferedInputStream((InputStream) url2W.getContent());
							int Char;
							// Stops at end of stream or at a zero byte; each byte becomes one
							// char.
							while ((Char = buf.read()) > 0)
								returnMsg.append((char) Char);
							buf.close();

							System.out.println(returnMsg);
						}
						catch (Exception sEx)
						{
							System.out.println("Receive URL: " + sEx);
						}
						if (cancel == false)
						{

							// Success only when the response contains "result1=Success"; otherwise
							// the static status is left as it was.
							if (returnMsg.toString().indexOf("result1=Success") != -1)
							{
								System.out.println("TRANSMISSION SUCCESS");
								AddInfoView.fieldURLReturnStatus = Boolean.TRUE;
							}
							else
								System.out.println("TRANSMISSION FAILURE");
							ivjSubmitDialog.dispose(); // Close the submit dialog
							return;
						}
					}
				}
			}
		}
	}









	/**
	 * Sets the proxy Server and Port for the system to use.
	 */
	public void setProxyProp()
	{
		try
		{
			// Process-wide properties read by the platform HTTP handler; they affect every later
			// connection in the JVM.
			System.getProperties().put("proxySet","true");
			System.getProperties().put("proxyHost",proxyServer);
			System.getProperties().put("proxyPort",proxyPort);

		}
		catch (Exception ee)
		{
			System.out.println("After set ProxyHost property :" + ee);
		}

	}

	/**
	 * Sets the Socks Server and Port for the system to use.
	 */

	public void setSocksProp()
	{
		try
		{
			// Process-wide SOCKS properties used by later java.net sockets.
			System.getProperties().put("socksProxySet","true");
			System.getProperties().put("socksProxyHost",socksServer);
			System.getProperties().put("socksProxyPort",socksPort);

		}
		catch (Exception ee)
		{
			System.out.println("After set sockProxyHost property :" + ee);
		}
	}

	/**
	 * Method used to determine the connection type needed for OS/2 and AIX.
	 * The properties are gotten for the proxy type, server, port and Socks Server.
	 */
	public void setupConnectType()
	{
		int bufsize = 0;

		Runtime rt = Runtime.getRuntime();
		InputStream inS = null;
		BufferedInputStream buffS = null;
		StringBuffer tmps = new StringBuffer();
		String path = new String();
		Process se;

		// fieldOSName is static; these getCustInfo calls only ensure an instance exists. The
		// Windows 95 branch changes nothing, so the route stays direct.
		getCustInfo();
		if (CustInfo.fieldOSName.equals("Windows 95"))
		{
		}
		getCustInfo();
		if (CustInfo.fieldOSName.equals("OS/2"))
		{
			try
			{
				System.out.println("Executing: cmd /c path");
				// The shell's PATH output is read to find the browser's install directory.
				se = rt.exec("cmd /c path");
				inS = se.getInputStream();
				buffS = new BufferedInputStream(inS);
				int Char;

				// Reads until end of stream or a zero byte.
				while ((Char = buffS.read()) > 0)
					tmps.append((char) Char);

				buffS.close();
				path = new String(tmps);
				path = path.toUpperCase();
				int INet = path.indexOf("NETSCAPE");

				if (INet != -1)
				{
					// find the last drive colon before the Netscape entry
					int start = path.indexOf(":");
					// e.g. C:\OS2;D:\NETSCAPE\PROGRAM;E:\X moves start from C's colon to D's colon
					// and stops at E's, which lies past NETSCAPE.
					int newindex = start;
					while (newindex < path.length())
					{
						int seek = path.indexOf(":", newindex + 1);
						if (seek == -1 || seek > INet)
							newindex = path.length();
						else
						{
							start = seek;
							newindex = start;
						}
					}
					int end = path.indexOf(";", start);
					// start - 1 keeps the drive letter; without a ';' after it the rest of the
					// text is taken, so the example gives D:\NETSCAPE\PROGRAM.
					if (end == -1)
						path = path.substring(start - 1);
					else
						path = path.substring(start - 1, end);
					int i = path.indexOf("NETSCAPE");
					int sepIdx = path.indexOf(File.separator, i);
					// Cut at the separator after NETSCAPE, so the example becomes D:\NETSCAPE.
					if (sepIdx != -1)
						path = path.substring(0, sepIdx);
					System.out.println("Netscape Path: " + path);
				}
				else
					System.out.println("Netscape NOT found");
			}
			catch (IOException sEx)
			{
				System.out.println("Problem " + sEx);
			}
			// If no browser entry was found, path stays empty and findPrefsJs returns "".
			String path1 = path.trim();
			path1 = findPrefsJs(path1);
			System.out.println("Path for Prefs.js= " + path1);

			// Run in this order, so a SOCKS host overrides an HTTP proxy, and the auto-proxy
			// fields are used only later by run.
			addBookmarksOS2(path1);
			extractProxyInfoOS2(path1);
			extractSockInfoOS2(path1);
			extractAutoProxyInfoOS2(path1);
		}

		getCustInfo();
		if (CustInfo.fieldOSName.equals("AIX"))
		{
			getCustInfo();
			// AIX takes the route from CustInfo static fields instead of prefs.js.
			connType = CustInfo.connType;
			if (connType == CONNTYPE_PROXY)
			{
				getCustInfo();
				proxyServer = CustInfo.serverName;
				getCustInfo();
				proxyPort = CustInfo.serverPort;
			}
			else if (connType == CONNTYPE_SOCKS)
			{
				getCustInfo();
				socksServer = CustInfo.serverName;
			}
			else if (connType == CONNTYPE_AUTO_PROXY)
			{
				// These two settings make run contact the auto-proxy server.
				proxyType = new String("2");
				autoproxy = true;
				getCustInfo();
				String autoAddr = new String(CustInfo.serverName);
				// serverName "host/path" is split at the first slash; without one, the server and
				// file keep their earlier values.
				int pos = autoAddr.indexOf("/");
				if (pos != -1)
				{
					autoProxyServer = autoAddr.substring(0, pos);
					autoProxyFile = autoAddr.substring(pos);
				}
				getCustInfo();
				// A non-numeric serverPort throws NumberFormatException out of this method.
				autoPort = Integer.parseInt(CustInfo.serverPort);
			}
		}
	}

	/**
	 * Public method that is called when thread is stopped. This method currently only stops connection.
	 */
	public void stopThread()
	{
		// Only sets the flag; I/O already in progress continues, and run stops at its next check.
		cancel = true;
		System.out.println("Connection canceled.");
	}




}
