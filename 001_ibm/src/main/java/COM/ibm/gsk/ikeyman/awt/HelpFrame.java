/*
 * Implements a small help browser: a row of Contents, Back, Forward, Search and Exit buttons sits
 * above an HtmlPanel that shows pages found under Ikeyman.javaDocPath. The frame keeps a list of
 * visited URLs and an index to the entry on screen. The button handler picks a target from that
 * list or the contents page, passes it to the panel to load, and then moves the index. Links
 * clicked inside a page go straight to the panel with a false history flag, and most history
 * accessors are synchronized on the frame.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import javax.swing.JButton;
import javax.swing.JFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class HelpFrame extends JFrame
	implements ActionListener {
	/**
	 * Page name under javaDocPath used as the home and contents page, and as the fallback when a
	 * requested start page cannot be resolved.
	 */
	public static final String CONTENT_HTML = "packages.html";

	private HtmlPanel htmlPanel;
	private JButton contentButton;
	private JButton backButton;
	private JButton forwardButton;
	private JButton searchButton;
	private JButton exitButton;

	// holds the current displayed page.
	private URL currentUrl;

	// current page index in the urlHistory
	private int currentUrlIndex;

	// history of the URLs the user has surfed through
	private Vector urlHistory;

	public HelpFrame() {
		this(HelpFrame.CONTENT_HTML);
	}

	public HelpFrame (URL url) {
		// Only the path part of the given URL is kept, and getURL re-roots it under javaDocPath; a
		// null URL opens the contents page.
		this((url == null) ? HelpFrame.CONTENT_HTML : url.getFile());
	}

	public HelpFrame (String startingHtml) {
		// If the requested page yields no URL, the contents page is used instead; currentUrl can
		// still be null if that also fails.
		if (startingHtml == null) {
			currentUrl = HelpFrame.getURL(HelpFrame.CONTENT_HTML);
		} else {
			currentUrl = HelpFrame.getURL(startingHtml);
			if (currentUrl == null) {
				currentUrl = HelpFrame.getURL(HelpFrame.CONTENT_HTML);
			}
		}

		urlHistory = new Vector();
		currentUrlIndex = 0;
		// The history starts with exactly one entry, the start page, at index 0.
		urlHistory.addElement(currentUrl);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBackground(Color.lightGray);
		setTitle(Ikeyman.getNLSResString("HELP_TITLE"));

		createMenuBar();

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		htmlPanel = new HtmlPanel(this, currentUrl);

		KMHorizontalButtonPanel navPanel = new KMHorizontalButtonPanel();
		navPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		// This must run before the buttons are added below, because it is what creates them; an
		// override has to assign all five button fields.
		populateButtons();

		navPanel.add(contentButton);
		navPanel.add(backButton);
		navPanel.add(forwardButton);
		navPanel.add(searchButton);
		navPanel.add(exitButton);
		navPanel.equalizeButtons();

		contentPane.add(navPanel, BorderLayout.NORTH);
		contentPane.add(htmlPanel, BorderLayout.CENTER);

		contentPane.validate();
		contentPane.repaint ();
		// For example, on a 1280x1024 screen the frame opens at 768x768.
		setSize(Ikeyman.screenSize.width * 3 / 5, Ikeyman.screenSize.height * 3 / 4);
	} // end HelpFrame constructor.

	/**
	 * Empty hook for subclasses; the constructor calls it before it lays out the content pane.
	 */
	protected void createMenuBar() {
	} // end createMenuBar()

	protected void populateButtons() {
		contentButton = new JButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CONTENTS"));
		backButton = new JButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BACK"));
		forwardButton = new JButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_FORWARD"));
		searchButton = new JButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_SEARCH"));
		exitButton = new JButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_EXIT"));

		contentButton.setActionCommand("Content");
		backButton.setActionCommand("Back");
		forwardButton.setActionCommand("Forward");
		searchButton.setActionCommand("Search");
		exitButton.setActionCommand("Exit");

		contentButton.addActionListener(this);
		backButton.addActionListener(this);
		forwardButton.addActionListener(this);
		searchButton.addActionListener(this);
		exitButton.addActionListener(this);
	} // end populateButtons()

	public static URL getHomeURL() {
		return HelpFrame.getURL(CONTENT_HTML);
	} // end getHomeURL()

	/**
	 * Builds the URL by joining javaDocPath and the file name with a slash. If the result is
	 * malformed, it logs only in debug mode and returns null, so callers must handle null.
	 */
	public static URL getURL(String htmlFileName) {
		URL url = null;
		try {
			url = new URL(Ikeyman.javaDocPath + "/" + htmlFileName);
			if (Ikeyman.printDebugMsg) {
				Ikeyman.debugMsg("DEBUG......HelpFrame: htmlFileName=" + htmlFileName + ", url=" + url);
			} // end if
		} catch (MalformedURLException e) {
			if (Ikeyman.printDebugMsg) {
				Ikeyman.debugMsg("DEBUG......Malformed URL: " + e);
			} // end if
		} catch (IOException e2) {
			if (Ikeyman.printDebugMsg) {
				Ikeyman.debugMsg("DEBUG......IOException: " + e2);
			} // end if
		}
		return url;
	} // end getURL()

	public synchronized URL getCurrentUrl() {
		return currentUrl;
	} // end getCurrentUrl()

	public synchronized int getCurrentUrlIndex() {
		return currentUrlIndex;
	} // end getCurrentUrlIndex()

	public synchronized void setCurrentUrl(URL url) {
		this.currentUrl = url;
		return;
	}

	public synchronized Vector getUrlHistory() {
		return urlHistory;
	} // end getUrlHistory()

	/**
	 * Returns the entry before the current one, or null at index 0; it only reads, and moveBack is
	 * what moves the index.
	 */
	protected synchronized URL getPrevUrl() {
		if (currentUrlIndex > 0) {
			return (URL) urlHistory.elementAt(currentUrlIndex - 1);
		} else {
			return null;
		} // end if-else
	} // end getPrevUrl()

	protected synchronized URL getCurrentUrlByIndex() {
		if (currentUrlIndex >= 0 && currentUrlIndex < urlHistory.size()) {
			return (URL) urlHistory.elementAt(currentUrlIndex);
		} else {
			return null;
		} // end if-else
	} // end getCurrentUrlByIndex()

	/**
	 * Returns null when the index is at the last entry, for example with size 3 and index 2.
	 */
	protected synchronized URL getNextUrl() {
		if (currentUrlIndex < urlHistory.size()-1) {
			return (URL) urlHistory.elementAt(currentUrlIndex + 1);
		} else {
			return null;
		} // end if-else
	} // end getNextUrl()

	protected URL getContentUrl() {
		return HelpFrame.getURL(HelpFrame.CONTENT_HTML);
	} // end getContentUrl()

	/**
	 * Both move methods clamp to the list bounds, so pressing Back again at the first entry leaves
	 * the index at 0.
	 */
	protected synchronized void moveBack() {
		if (currentUrlIndex > 0) {
			currentUrlIndex--;
		} // end if
	} // end moveBack()

	protected synchronized void moveForward() {
		if (currentUrlIndex < urlHistory.size()-1) {
			currentUrlIndex++;
		} // end if
	} // end moveForward()

	/**
	 * Drops every entry after the current index before it appends, like a browser: with [A, B, C]
	 * at index 0, adding D leaves [A, D] at index 1.
	 */
	protected synchronized void addNewLinkToHistory(URL newUrl) {
		int i = currentUrlIndex+1;
		while (i < urlHistory.size()) {
			urlHistory.removeElementAt(i);
			// removing an element shifts all subsequent elements left,
			// so don't need to repostion index.
		} // end while

		urlHistory.addElement(newUrl);
		currentUrlIndex++;
	} // end addNewLinkToHistory()

	public void actionPerformed(ActionEvent evt) {
		String arg = evt.getActionCommand();
		if (Ikeyman.printDebugMsg) {
			Ikeyman.debugMsg("DEBUG......HelpFrame evt=" + evt + ", arg=" + arg);
			Ikeyman.debugMsg("DEBUG......HelpFrame: history size=" + urlHistory.size() + ", currentUrlIndex=" + currentUrlIndex);
		}

		if (arg.equals("Exit")) {
			this.dispose();
			return;
		} // end if

		// Search and any other command leave url equal to currentUrl, so the check below skips
		// them and nothing loads.
		boolean addToHistory = true;
		URL url = currentUrl;

		if (arg.equals("Content")) {
			// Contents loads with the history flag false and leaves the index alone; if its URL
			// cannot be built, url is null and nothing happens.
			url = getContentUrl();
			if (url != null) {
				addToHistory = false;
			} // end if
		} else if (arg.equals("Back")) {
			// Back and Forward yield null at the ends of the history, and the check below ignores
			// that.
			url = getPrevUrl();
		} else if (arg.equals("Forward")) {
			url = getNextUrl();
		} // end if-else

		if (Ikeyman.printDebugMsg) {
			Ikeyman.debugMsg("DEBUG......HelpFrame: url=" + url + ", currentUrl="+ currentUrl
					+ ", currentUrlIndex=" + currentUrlIndex);
		}

		// This compares references, not URL equality, and getContentUrl builds a new URL on each
		// call, so Contents always reloads. currentUrl is updated right away, before the queued
		// load runs.
		if (url != null && url != currentUrl) {
			htmlPanel.linkActivated(url, addToHistory);
			currentUrl = url;
			// The index moves only after the load is queued, and only for Back or Forward.
			if (addToHistory) {
				if (arg.equals("Back")) {
					moveBack();
				} else if (arg.equals("Forward")) {
					moveForward();
				} // end else-if
			}
		} // end if
	} // end actionPerformed()

	/**
	 * Routes a URL to the panel without changing currentUrl or the history index.
	 */
	public void linkActivated(URL url, boolean addToHistory) {
		htmlPanel.linkActivated(url, addToHistory);
	} // end linkActivated()

} // end HelpFrame
