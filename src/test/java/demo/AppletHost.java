/*
 * Runs an applet outside a browser, this one object serving as both its stub and its context. main
 * builds the applet, sets the stub before init so that init can read parameters, then lays out the
 * frame, shows it and starts the applet. The context knows only this applet, prints the documents
 * and status it is given, and keeps streams in a map.
 */
package demo;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The applet host's part: starts the applet class named first in a frame, with the parameters
 * given as name=value arguments after it or as -D settings (width and height size the applet);
 * code and document base are the folder it starts in. Closing the frame stops the applet.
 */
public class AppletHost implements AppletStub, AppletContext {
    final Applet applet;
    /**
     * Name=value arguments from the command line; getParameter falls back to system properties.
     */
    final Map<String, String> params = new HashMap<>();
    final Map<String, InputStream> streams = new HashMap<>();

    AppletHost(Applet applet) { this.applet = applet; }

    public static void main(String[] args) throws Exception {
        // The class needs an accessible no-argument constructor.
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        AppletHost host = new AppletHost(applet);
        for (int i = 1; i < args.length; i++) {
            // A limit of 2 keeps any further '=' in the value; an argument without '=' has no
            // nameValue[1] and throws.
            String[] nameValue = args[i].split("=", 2);
            host.params.put(nameValue[0], nameValue[1]);
        }
        applet.setStub(host);
        Frame frame = new Frame(args[0]);
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { applet.stop(); applet.destroy(); frame.dispose(); }
        });
        applet.init();
        // Both are needed; parseInt throws on a value that is not a number.
        String width = host.getParameter("width"), height = host.getParameter("height");
        if (width != null && height != null)     // the size an applet tag gives
            applet.setPreferredSize(new Dimension(Integer.parseInt(width), Integer.parseInt(height)));
        // pack sizes the frame to the applet's preferred size.
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return getCodeBase(); }
    public URL getCodeBase() {
        // The working folder as a file URL.
        try { return new File(".").getAbsoluteFile().toURI().toURL(); }
        catch (MalformedURLException e) { throw new IllegalStateException(e); }
    }
    /**
     * A command-line parameter wins over a system property of the same name; null if neither is
     * set.
     */
    public String getParameter(String name) { return params.getOrDefault(name, System.getProperty(name)); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { applet.setSize(width, height); }

    // AppletContext: the one applet of this host
    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * Gives null for every name; getApplets lists only this host's applet.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
    /**
     * Prints the URL instead of opening it.
     */
    public void showDocument(URL url) { System.out.println("showDocument " + url); }
    public void showDocument(URL url, String target) { showDocument(url); }
    public void showStatus(String status) { System.out.println(status); }
    public void setStream(String key, InputStream stream) { streams.put(key, stream); }
    public InputStream getStream(String key) { return streams.get(key); }
    public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }
}
