/*
 * A progress window that runs on its own thread. The constructor builds and shows a centered frame
 * with a label and a progress bar. Once the thread runs, it polls KMSystem for verbose messages,
 * shows each message and advances the bar one step. stopLoop disables the message queue and wakes
 * the polling sleep, and run then fills the bar and disposes of the frame. The flags isStopped,
 * isCompleted and isFrameShowing are shared between the creating thread and the monitor thread.
 * Closing the frame by hand exits the whole process.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LoadMonitor extends Thread {


    public static int INITIAL_WIDTH  = 400,
                      INITIAL_HEIGHT = 200;
    private JLabel progressLabel;           //progress text
    private JProgressBar progressBar;      //progress bar
    private int currentProgressValue;
    private boolean isStopped = false;
    private boolean isCompleted = false;
    private JFrame frame;
    private boolean isFrameShowing = false;


    public LoadMonitor(String title, String initLabel) {

        frame = new JFrame();
        frame.addWindowListener(new LoadMonitorWindowAdapter(this));

        if (title!=null)
            frame.setTitle(title);

        setIconImage(this.getClass(), "images/ikeyman.gif");

        JOptionPane.setRootFrame(frame);

        WideInsetsPanel mainPanel = new WideInsetsPanel(this);
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        frame.getContentPane().add(mainPanel,BorderLayout.CENTER);

        Dimension size = new Dimension(400,20);

        progressLabel  = new JLabel(initLabel);
        progressLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        progressLabel.setMaximumSize(size);
        progressLabel.setPreferredSize(size);
        mainPanel.add(progressLabel);

        mainPanel.add(Box.createRigidArea(new Dimension(1, 20)));

        progressBar = new JProgressBar();
        progressLabel.setLabelFor(progressBar);
        progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
        progressBar.setMinimum(0);
        // The bar has 30 steps, and each moveForward adds one. The bar's model holds any higher
        // value at the maximum, so after 30 steps the bar stays full.
        progressBar.setMaximum(30);
        progressBar.setValue(0);
        mainPanel.add(progressBar);

        // A non-null initial label counts as the first step, which moves the bar to 1 without
        // changing the label text.
        if (initLabel!=null)
            moveForward(null);

        frame.setSize(INITIAL_WIDTH, INITIAL_HEIGHT);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the frame: on a 1920 by 1080 screen it is placed at 760, 440.
        frame.setLocation(screenSize.width/2 - INITIAL_WIDTH/2, screenSize.height/2 - INITIAL_HEIGHT/2);
        frame.setVisible(true);
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // run waits on this flag, which is set only after the frame has been made visible.
        isFrameShowing = true;
    }


    public void setIconImage(Class c, String imageName) {
        try {
            Image im = KMAWTUtil.makeImage(c, imageName);

            MediaTracker mt = new MediaTracker(frame);
            mt.addImage(im, 0);

            try {
                // Blocks until the icon image has loaded, so the frame receives a complete image.
                // An interrupt only ends the wait early.
                mt.waitForID(0);
            } catch (InterruptedException ie) { /* do nothing */ }

            frame.setIconImage(im);
        } catch (AWTError x) {
            x.printStackTrace();
        }
    }


    public void run() {
        String msg = null;
        isStopped = false;

        long sleep = 0;

        //wait until the frame is showing
        while (isFrameShowing == false) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                // An interrupt ends the wait and restores the thread's interrupt status, so later
                // sleeps in this method still see it.
                isFrameShowing = true; //stop waiting when interrupted
                Thread.currentThread().interrupt();
            }
        }
        //pause briefly before polling for messages
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            isFrameShowing = true;
            Thread.currentThread().interrupt();
        }

        //poll for verbose messages, backing off while none arrive
        do {
            msg = KMSystem.getVerboseMsg();
            if (msg != null) {
                moveForward(msg);
                sleep = 1;
            } else {
                // Backoff: a message resets the delay to 10 ms. Each empty poll adds 10 ms, up to
                // 990 ms, and then the modulo wraps the step to 0, so the next poll comes at once
                // and the climb starts again.
                sleep = (sleep + 1) % 100;
            }

            try {
                Thread.sleep(sleep * 10);
            } catch (InterruptedException ex) {
                // An interrupt, such as the one sent by stopLoop, ends the loop after the current
                // poll.
                isStopped = true;
            }
        } while (!isStopped);

        //fill the bar and close the frame
        complete();
        // Set only after complete has run, so complete does nothing once run has finished.
        isCompleted = true;
    }


    public void stopLoop() {
        isStopped = true;
        //disable the message queue
        KMSystem.setMsgQueueEnabled(false);
        // Setting the flag alone could leave run asleep for up to 990 ms. The interrupt wakes it
        // so that it finishes promptly.
        this.interrupt();
    }

    public void complete() {
        if (!isCompleted) {
            progressBar.setValue(progressBar.getMaximum());
            frame.dispose();
        }
    }


    /**
     * Synchronized because it is called both from the constructor's thread and from run on the
     * monitor thread.
     */
    public synchronized void moveForward(String msg) {
        if (msg != null) {
            progressLabel.setText(msg);
        }
        progressBar.setValue(++currentProgressValue);
    }

    /* A panel with wide fixed insets. */
    static class WideInsetsPanel extends JPanel {
        private LoadMonitor monitor;

        public WideInsetsPanel(LoadMonitor monitor) {
            super(true); //double buffered
            this.monitor = monitor;
        }

        public Insets getInsets() {
            // Fixed insets of 40 on top, 30 at each side and 20 below give the content its margin.
            return new Insets(40, 30, 20, 30);
        }
    }

    /**
     * Closes the help frame and the debug dump file and exits when the frame is closed.
     */
    static class LoadMonitorWindowAdapter extends WindowAdapter {
        private LoadMonitor monitor;

        /**
         * Closing the progress window shuts down the application. The help frame and the debug
         * dump file are closed first, and then the JVM exits with status 0.
         */
        public void windowClosing(WindowEvent e) {
            Ikeyman.closeHelpFrame();
            Ikeyman.closeDebugDumpFile();
            System.exit(0);
        }

        LoadMonitorWindowAdapter(LoadMonitor monitor) {
            this.monitor = monitor;
        }
    }
}
