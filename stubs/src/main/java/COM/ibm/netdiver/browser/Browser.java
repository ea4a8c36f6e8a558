package COM.ibm.netdiver.browser;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Stand-in for the HTML browser component that shows the help pages: a JEditorPane in a scroll
 * pane. load takes a URL or a file name.
 */
public class Browser {

	private JEditorPane page = new JEditorPane();
	private JScrollPane documentPanel = new JScrollPane(page);

	public Browser(Frame frame) {
		page.setEditable(false);
	}

	public Component getDocumentPanel() {
		return documentPanel;
	}

	public void load(String location) {
		try {
			URL url;
			try {
				url = new URL(location);
			} catch (MalformedURLException e) {
				url = new File(location).toURI().toURL();
			}
			page.setPage(url);
		} catch (IOException e) {
			page.setContentType("text/plain");
			page.setText(location + ": " + e);
		}
	}
}
