package com.ibm.jos.lap;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

/**
 * The license acceptance program:
 * <pre>
 *   java com.ibm.jos.lap.LAP [-console] licenseFolder statusFolder [masterFolder]
 * </pre>
 * It exits 9 at once when the status already says accepted. Otherwise it shows the license of the
 * license folder in a window, or in the console with -console or without a display, and exits 9
 * when it is accepted, 3 when it is declined, and 11, 14 or 15 after an error. The status and the
 * exported license go to the folder <code>license</code> of the status folder.
 */
public class LAP implements LAPManager {

    public static void main(String[] args) {
        boolean console = args.length > 0 && args[0].equals("-console");
        int first = console ? 1 : 0;
        if (args.length - first < 2 || args.length - first > 3) {
            System.err.println("Usage: LAP [-console] licenseFolder statusFolder [masterFolder]");
            System.exit(2);
        }
        LAP lap = new LAP();
        LAPFacade facade = new LAPFacade(lap, args[first],
            args.length - first > 2 ? args[first + 2] : null, args[first + 1]);
        if (facade.getStatus() == 9)
            lap.statusChanged(9);
        if (!facade.licenseIsValid())
            lap.statusChanged(11);
        if (console || GraphicsEnvironment.isHeadless())
            new LAPCommandLineInterface(lap, facade).doLap();
        else
            lap.show(facade);
    }

    private void show(final LAPFacade facade) {
        Frame frame = new Frame(facade.getLAPTitle());
        frame.setFont(new Font(LAPConstants.FONT_NAME, LAPConstants.FONT_STYLE, 12));
        frame.setBackground(LAPConstants.LAP_COLOR);
        LAPPanel panel = facade.getLAPPanel();
        panel.setParentFrame(frame);
        frame.add(panel);
        frame.setSize(LAPConstants.LAP_WIDTH, LAPConstants.LAP_HEIGHT);
        // Closing the window decides nothing: the program ends with the status the files hold.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(facade.getStatus());
            }
        });
        frame.setVisible(true);
    }

    /**
     * The language the user picked becomes the program's default.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
    }

    public void statusChanged(int status) {
        switch (status) {
            case 91:
                return; // the language changed
            case 11:
                System.err.println("Error 11: the license agreement could not be read.");
                break;
            case 14:
                System.err.println("Error 14: the license URL is malformed.");
                break;
            case 15:
                System.err.println("Error 15: the license status could not be written.");
                break;
        }
        System.exit(status);
    }
}
