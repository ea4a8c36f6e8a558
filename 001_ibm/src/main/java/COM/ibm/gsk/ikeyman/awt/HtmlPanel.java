/*
 * Shows one HTML page in a read-only editor pane inside a scroll pane and reacts to clicked links.
 * Each load request sets a wait cursor and queues a PageLoader on the Swing event thread. The
 * request passes the owning HelpFrame, the editor, the target URL, the cursor shown before, and a
 * history flag.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

class HtmlPanel extends JPanel implements HyperlinkListener {
	private JEditorPane html;
	private HelpFrame parent;

	public HtmlPanel(HelpFrame frame, URL url) {
		parent = frame;
		SoftBevelBorder eb = new SoftBevelBorder(SoftBevelBorder.LOWERED);

		setBorder(new BevelBorder(BevelBorder.RAISED));
		setLayout(new BorderLayout());

		// The editor fetches the first page itself; if that fails, the error is printed to
		// standard output, the panel stays empty and html is left unset.
		try {
			html = new JEditorPane(url);
			html.setEditable(false);
			html.addHyperlinkListener(this);

			JScrollPane scroll = new JScrollPane();
			scroll.setBorder(eb);

			JViewport port = scroll.getViewport();
			port.add(html);
			port.setBackingStoreEnabled(true);
			add(scroll, BorderLayout.CENTER);
			if (Ikeyman.printDebugMsg) {
			   Ikeyman.debugMsg("DEBUG......htmlPanel hPolicy=" + scroll.getHorizontalScrollBarPolicy());
		        }
		} catch (MalformedURLException e) {
			System.out.println("Malformed URL: " + e);
		} catch (IOException e) {
			System.out.println("IOException: " + e);
		}
	} // end HtmlPanel()

	JEditorPane getEditorPane() {
		return html;
	} // end getEditorPane()

	public void linkActivated(URL url, boolean addToHistory) {
		// The cursor is saved before the wait cursor replaces it, so PageLoader receives the
		// cursor that was showing before.
		Cursor c = html.getCursor();
		Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		html.setCursor(waitCursor);

		// invokeLater returns at once and the page loads later on the event thread, so callers
		// still see the old page when this method returns.
		SwingUtilities.invokeLater(new PageLoader(parent, html, url, c, addToHistory));
	} // end linkActivated()

	public void hyperlinkUpdate(HyperlinkEvent linkEvent) {
		if (Ikeyman.printDebugMsg) {
			Ikeyman.debugMsg("DEBUG......HelpFrame: link e=" + linkEvent + ", type=" + linkEvent.getEventType() + ", url=" + linkEvent.getURL());
		}
		// Entered and exited events, which fire as the pointer crosses a link, are ignored; only a
		// click loads a page, with the history flag false.
		if (linkEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			if (Ikeyman.printDebugMsg) {			
				Ikeyman.debugMsg("DEBUG......HelpFrame: to activate url");
			}
			linkActivated(linkEvent.getURL(), false);
		} // end if
	} // end hyperlinkUpdate()

} // end HtmlPanel
