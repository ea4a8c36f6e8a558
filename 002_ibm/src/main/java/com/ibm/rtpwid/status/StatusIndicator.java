package com.ibm.rtpwid.status;

import com.ibm.rtpwid.util.JarResources;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.OSUtil;
import com.ibm.rtpwid.util.StringOperator;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A status indicator.
 */

public class StatusIndicator extends Window implements StatusListener, MouseListener, WindowListener {
    private String banner;
    private String[] displayList;
    private int currentNum;
    private int maxNumOfLines;
    private int maxCompletedToShow;
    private boolean scrollingMode = false;
    private Vector tasksCompleted = new Vector();
    private Vector tasksActive = new Vector();
    private Vector tasksWaiting = new Vector();

    // Generic color and font info
    private Font bannerFont;
    private Font headerFont;
    private Font bodyFont;
    private Font footFont;

    private Color textColor = Color.black;
    private Color hotColor = Color.blue;
    private Color failColor = Color.red;
    private Color shadowColor = SystemColor.control;

    private FontMetrics bannerFM;
    private FontMetrics bodyFM;
    private FontMetrics footFM;

    private JarResources m_resjar = new JarResources("resource.jar");
    private Image background;
    private Image clientArea;
    private Image check;
    private Image arrow;
    private Image cross;
    private Image uparrow;
    private Image dwnarrow;

    // Modifiable background display attributes
    private Image bareBoneImageBuffer;
    private Image imageBuffer;

    private int imageWidth;
    private int imageHeight;
    private int inTop, inLeft;
    private int inBottom, inRight;
    private int clientAreaWidth, clientAreaHeight;
    private int bannerStrBase;
    private int bannerStrIndent;
    private int bodyStrBases[];
    private int footStrBase;
    private int footStrIndent;

    private int[] alignAt = new int[3];

    private int uparrowLocationX;
    private int uparrowLocationY;
    private int dwnarrowLocationX;
    private int dwnarrowLocationY;
    private boolean uparrowOn = false;
    private boolean dwnarrowOn = false;

    private String nlsStrInProgress;
    private String nlsStrComplete;
    private String nlsStrFailed;
    private String nlsStrConfig;

    public CancelButton cancelButton = new CancelButton();
    private StatusAnimation statusAnimation = new StatusAnimation();

    private String fs = System.getProperty("file.separator");
    private String currentDir = System.getProperty("user.dir");

    /**
     * Resource file used for status indicator window.
     * Defines strings to be output in status indicator.
     */
    private static ResourceBundle resources = OSUtil.loadResourceBundle("StatusResources");

    /**
     * The constructor called to instantiate a status indicator.
     *
     * <pre>
     * banner       - this is the holds the banner title
     * disaplyList  - list of strings defining the task description
     * showCancel   - flags whther or not to display the cancel button
     * aFrame       - frame the status indicator listens for events on
     * </pre>
     */
    public StatusIndicator(String banner, String[] displayList, boolean showCancel, Frame aFrame) {
        // displayList is kept by reference and its entries are later rewritten with status
        // markers, so the caller's array changes.
        super(aFrame);
        this.banner = banner;

        String language = Locale.getDefault().getLanguage();

        // Chinese, Japanese and Korean locales use plain fonts and their own background pair. All
        // geometry below follows whichever background is chosen.
        if (language.equals("zh") || language.equals("ja") || language.equals("ko")) {
            if (System.getProperty("os.name").indexOf("Win") != -1) {
                bannerFont = new Font("Dialog", Font.PLAIN, 13);
                headerFont = new Font("SansSerif", Font.PLAIN, 12);
                bodyFont = new Font("SansSerif", Font.PLAIN, 12);
                footFont = new Font("SansSerif", Font.PLAIN, 12);
            } else {
                bannerFont = new Font("Dialog", Font.PLAIN, 13);
                headerFont = new Font("SansSerif", Font.PLAIN, 12);
                bodyFont = new Font("SansSerif", Font.PLAIN, 11);
                footFont = new Font("SansSerif", Font.PLAIN, 11);
            }
            background = m_resjar.getImage("status/lgbkgrnd.jpg");
            clientArea = m_resjar.getImage("status/lgtextarea.jpg");
        } else {
            bannerFont = new Font("Dialog", Font.BOLD, 13);
            headerFont = new Font("SansSerif", Font.BOLD, 12);
            bodyFont = new Font("SansSerif", Font.BOLD, 11);
            footFont = new Font("SansSerif", Font.BOLD, 11);
            background = m_resjar.getImage("status/bkgrnd.jpg");
            clientArea = m_resjar.getImage("status/textarea.jpg");
        }

        MediaTracker mt = new MediaTracker(this);
        check = m_resjar.getImage("status/check.gif");
        arrow = m_resjar.getImage("status/arrow.gif");
        cross = m_resjar.getImage("status/cross.gif");
        uparrow = m_resjar.getImage("status/uparrow.jpg");
        dwnarrow = m_resjar.getImage("status/dwnarrow.jpg");
        mt.addImage(background, 0);
        mt.addImage(clientArea, 1);
        mt.addImage(check, 2);
        mt.addImage(arrow, 3);
        mt.addImage(cross, 4);
        mt.addImage(uparrow, 4);
        mt.addImage(dwnarrow, 4);

        // Sizes are read right after this, and getWidth and getHeight return -1 until an image is
        // loaded, so every image is awaited first. An interrupted wait is only reported.
        try {
            mt.waitForAll();
        } catch (InterruptedException e) {
            System.err.println("Constructing progress indicator.. " + e);
        }

        // Set draw parameters
        imageWidth = background.getWidth(this);
        imageHeight = background.getHeight(this);
        clientAreaWidth = clientArea.getWidth(this);
        clientAreaHeight = clientArea.getHeight(this);
        // The client area is centered in the background, so inBottom and inRight equal inTop and
        // inLeft.
        inTop = (int) ((imageHeight - clientAreaHeight) / 2.0);
        inLeft = (int) ((imageWidth - clientAreaWidth) / 2.0);
        inBottom = inTop;
        inRight = inLeft;

        bannerFM = getFontMetrics(bannerFont);
        bodyFM = getFontMetrics(bodyFont);
        footFM = getFontMetrics(footFont);

        this.displayList = displayList;

        // This is the number of task rows that fit below the header. Example: clientAreaHeight
        // 200, ascent 11 and height 14 give (200 - 44) / 16 = 9 rows, so maxCompletedToShow is 4.
        maxNumOfLines = (clientAreaHeight - 4 * bodyFM.getAscent()) / (int) (1.2 * bodyFM.getHeight());
        maxCompletedToShow = maxNumOfLines / 2;

        // With more tasks than rows the list scrolls. It starts at the top, so only the down arrow
        // shows.
        if (displayList.length > maxNumOfLines) {
            scrollingMode = true;
            dwnarrowOn = true;
        }

        // Index 0 is the header baseline and indices 1 to maxNumOfLines are task rows, which is
        // why paint indexes rows with i + 1.
        bodyStrBases = new int[maxNumOfLines + 1];

        // Set text placement parameters
        bannerStrBase = (int) ((inTop - bannerFM.getHeight()) / 2.0) + bannerFM.getAscent();
        bannerStrIndent = (int) ((imageWidth - bannerFM.stringWidth(banner)) / 2.0);
        bodyStrBases[0] = inTop + 2 * bodyFM.getAscent();
        // The first row sits 2.8 ascents below the header, wider than normal spacing. This leaves
        // room for the heading rule and the up arrow drawn just under it.
        bodyStrBases[1] = bodyStrBases[0] + (int) (2.8 * bodyFM.getAscent());

        /* Line spacing is fixed based on the font size. */
        for (int i = 2; i <= maxNumOfLines; i++)
            bodyStrBases[i] = bodyStrBases[i - 1] + (int) (1.2 * bodyFM.getHeight());

        // Make sure footer text is right above the bottom of background image.
        footStrBase = imageHeight - (int) ((inBottom - footFM.getHeight()) * 7.0 / 10.0) - footFM.getDescent();

        footStrIndent = inLeft - 15;

        nlsStrInProgress = getResourceString("inProgress");
        nlsStrComplete = getResourceString("complete");
        nlsStrFailed = getResourceString("failed");
        nlsStrConfig = getResourceString("config");

        // The status column must fit the widest of the four localized status words. A missing
        // resource string has width 0.
        int maxWWidth = Math.max(bodyFM.stringWidth(nlsStrInProgress), bodyFM.stringWidth(nlsStrComplete));
        maxWWidth = Math.max(maxWWidth, bodyFM.stringWidth(nlsStrFailed));
        maxWWidth = Math.max(maxWWidth, bodyFM.stringWidth(nlsStrConfig));

        /* Tab stops */
        alignAt[0] = inLeft + (int) (clientAreaWidth / 30.0); // task
        // The task column starts at 1/30 of the client width. The icon sits 9 pixels left of 15/16
        // of that width, and the status column sits 7 pixels plus the widest status word left of
        // the icon. Example: inLeft 20, width 320, widest word 60 gives task 30, icon 311 and
        // status 244.
        alignAt[1] = inLeft + (int) (clientAreaWidth * 15.0 / 16.0) - 9 - 7 - maxWWidth; // status
        alignAt[2] = inLeft + (int) (clientAreaWidth * 15.0 / 16.0) - 9; // icon

        // Set arrow location
        uparrowLocationX = inLeft + (int) ((clientAreaWidth - uparrow.getWidth(this)) / 2.0);
        // The up arrow sits just below the heading rule. The down arrow sits 3 pixels above the
        // bottom edge of the client area.
        uparrowLocationY = bodyStrBases[0] + bodyFM.getDescent() + 2;
        dwnarrowLocationX = uparrowLocationX;
        dwnarrowLocationY = inTop + clientAreaHeight - dwnarrow.getHeight(this) - 3;

        // set the list of all tasks to units to be waiting to begin
        for (int i = 0; i < displayList.length; i++)
            tasksWaiting.addElement(displayList[i]);

        add(statusAnimation);

        if (showCancel) {
            cancelButton.addMouseListener(this);
            add(cancelButton);
            // The vertical gap equals the height above the bottom margin plus one. This pushes the
            // animation and the cancel button into the bottom margin.
            setLayout(new FlowLayout(FlowLayout.RIGHT, (int) (inRight / 2.0) + 6, imageHeight - inBottom + 1));
            setSize(imageWidth, imageHeight);
        } else {
            setLayout(new FlowLayout(FlowLayout.CENTER, (int) (inRight / 2.0) + 6, imageHeight - inBottom + 1));
            setSize(imageWidth, imageHeight);
        }

        // The window listener methods below hide and restore the indicator together with its owner
        // frame.
        if (aFrame != null) {
            aFrame.addWindowListener(this);
        }
    }

    /**
     * Update the screen. Called by Java to update the screen. Buffers the image before displaying it using
     * <code>paint</code> to minimize flashing of the image.
     */
    public void update(Graphics g) {
        // This calls paint directly; paintStatus always covers the whole window with its
        // off-screen image.
        paint(g);
    }

    /**
     * Paint the background, and information about tasks.
     */
    public void paint(Graphics g) {
        paintStatus(g);
    }

    /**
     * Main function to display the full image of the status indicator.
     *
     * <p>
     * Use bufferlized imaging mechanism to reduce image flashing. When a repaint is called, first make a complete
     * barebone image of background and header information. Then append at most maxNumOfLines latest status, which is
     * maintained on an internal queue, of program activies and display some statistical info at the bottom. Blit the
     * final image into screen buffer to make it visible.
     */
    public void paintStatus(Graphics g) {

        // The static part (background, client area, banner and column headings) is drawn once and
        // reused. createImage gives null while the window is not displayable.
        if (bareBoneImageBuffer == null) {
            /* Make a template bare-bone image buffer. */
            bareBoneImageBuffer = createImage(imageWidth, imageHeight);
            Graphics template = bareBoneImageBuffer.getGraphics();

            template.drawImage(background, 0, 0, this);
            template.drawImage(clientArea, inLeft, inTop, this);

            template.setFont(bannerFont);
            template.setColor(shadowColor);
            // Two passes offset one pixel right and down draw a shadow. Two passes one pixel apart
            // then draw the banner text itself heavier.
            template.drawString(banner, bannerStrIndent + 1, bannerStrBase + 1);
            template.drawString(banner, bannerStrIndent + 2, bannerStrBase + 1);
            template.setColor(textColor);
            template.drawString(banner, bannerStrIndent, bannerStrBase);
            template.drawString(banner, bannerStrIndent - 1, bannerStrBase);

            template.setFont(headerFont);
            template.drawString(getResourceString("Task"), alignAt[0], bodyStrBases[0]);
            template.drawString(getResourceString("Status"), alignAt[1], bodyStrBases[0]);
            template.drawLine(alignAt[0], bodyStrBases[0] + bodyFM.getDescent() + 1, imageWidth - alignAt[0],
                    bodyStrBases[0] + bodyFM.getDescent() + 1);

            template.dispose();
            // End of template made.
        }

        // Make the image buffer.
        imageBuffer = createImage(imageWidth, imageHeight);
        // A fresh frame is composed off screen on each paint and copied to the screen with one
        // drawImage, so a partly drawn state never shows.
        Graphics gc = imageBuffer.getGraphics();
        gc.drawImage(bareBoneImageBuffer, 0, 0, this);

        Vector completed = tasksCompletedToShow();
        Vector active = tasksActiveToShow();
        Vector waiting = tasksWaitingToShow();

        int numOfCompleted = completed.size();
        int numOfActive = active.size();
        int numOfWaiting = waiting.size();

        gc.setFont(bodyFont);

        gc.setColor(textColor);

        // Rows run completed first, then active, then waiting. Each group starts where the
        // previous one ended, after the header row.
        if (numOfCompleted > 0) {

            for (int i = 0; i < numOfCompleted; i++) {
                String aLine = (String) completed.elementAt(i);
                // A completed task that failed ends in "__failed". It is drawn with the failure
                // color and the cross, and the color is reset for the next row.
                if (aLine.endsWith("__failed")) {
                    // Both "__failed" and "__config" are eight characters long, so cutting eight
                    // characters removes the marker. The stored entry keeps its marker, so later
                    // list lookups still match it.
                    String trimedLine = trimLongName(aLine.substring(0, aLine.length() - 8));
                    gc.setColor(failColor);
                    gc.drawString(trimedLine, alignAt[0], bodyStrBases[i + 1]);
                    gc.drawString(nlsStrFailed, alignAt[1], bodyStrBases[i + 1]);
                    gc.drawImage(cross, alignAt[2], bodyStrBases[i + 1] - cross.getHeight(this), this);
                    gc.setColor(textColor);
                } else {
                    gc.drawString(trimLongName(aLine), alignAt[0], bodyStrBases[i + 1]);
                    gc.drawString(nlsStrComplete, alignAt[1], bodyStrBases[i + 1]);
                    gc.drawImage(check, alignAt[2], bodyStrBases[i + 1] - check.getHeight(this), this);
                }
            }
        }

        if (numOfActive > 0) {
            gc.setColor(hotColor);

            for (int i = 0; i < numOfActive; i++) {
                String aLine = (String) active.elementAt(i);

                if (aLine.indexOf("__failed") != -1) {
                    String trimedLine = trimLongName(aLine.substring(0, aLine.length() - 8));
                    gc.setColor(failColor);
                    gc.drawString(trimedLine, alignAt[0], bodyStrBases[i + 1 + numOfCompleted]);
                    gc.drawString(nlsStrFailed, alignAt[1], bodyStrBases[i + 1 + numOfCompleted]);
                    gc.drawImage(cross, alignAt[2], bodyStrBases[i + 1 + numOfCompleted] - cross.getHeight(this), this);
                    gc.setColor(hotColor);
                } else if (aLine.indexOf("__config") != -1) {
                    gc.drawString(trimLongName(aLine.substring(0, aLine.length() - 8)), alignAt[0],
                            bodyStrBases[i + 1 + numOfCompleted]);
                    gc.drawString(nlsStrConfig, alignAt[1], bodyStrBases[i + 1 + numOfCompleted]);
                    gc.drawImage(arrow, alignAt[2], bodyStrBases[i + 1 + numOfCompleted] - arrow.getHeight(this), this);
                } else {
                    gc.drawString(trimLongName(aLine), alignAt[0], bodyStrBases[i + 1 + numOfCompleted]);
                    gc.drawString(nlsStrInProgress, alignAt[1], bodyStrBases[i + 1 + numOfCompleted]);
                    gc.drawImage(arrow, alignAt[2], bodyStrBases[i + 1 + numOfCompleted] - arrow.getHeight(this), this);
                }
            }
        }

        if (numOfWaiting > 0) {
            gc.setColor(textColor);

            for (int i = 0; i < numOfWaiting; i++) {
                gc.drawString(trimLongName((String) waiting.elementAt(i)), alignAt[0], bodyStrBases[i + 1
                        + numOfCompleted + numOfActive]);
            }
        }

        // Set the footnote of status indicator with the count of started tasks out of all tasks.

        if (currentNum > 0) {
            // The footer appears once a task has started. "%s1" becomes the started count and
            // "%s2" the total number of tasks.
            String formatTemplate = getResourceString("ProductCount");
            String formatStr1 = Integer.toString(currentNum);
            String formatStr2 = Integer.toString(displayList.length);
            formatTemplate = (new StringOperator(formatTemplate)).replaceToken("%s1", formatStr1);
            formatTemplate = (new StringOperator(formatTemplate)).replaceToken("%s2", formatStr2);

            gc.setColor(shadowColor);
            gc.drawString(formatTemplate, footStrIndent + 1, footStrBase);
            gc.drawString(formatTemplate, footStrIndent + 1, footStrBase + 1);
            gc.setColor(textColor);
            gc.drawString(formatTemplate, footStrIndent, footStrBase);
        }

        /* Draw directional arrows based on scrolling mode. */
        if (scrollingMode) {
            if (uparrowOn)
                gc.drawImage(uparrow, uparrowLocationX, uparrowLocationY, this);

            if (dwnarrowOn)
                gc.drawImage(dwnarrow, dwnarrowLocationX, dwnarrowLocationY, this);

        }

        /* Lastly, get onto display window. */
        g.drawImage(imageBuffer, 0, 0, this);
        gc.dispose();

    }

    /**
     * Returns a Vector of task name strings that need to be displayed as completed.
     */
    private Vector tasksCompletedToShow() {

        // This method also sets uparrowOn and dwnarrowOn, and it runs three times per paint
        // through the other two methods. Nothing in this class clears uparrowOn or sets dwnarrowOn
        // again.
        Vector completedToShow = (Vector) tasksCompleted.clone();
        Vector toShow;
        int startingIndex;

        // check not in scrolling mode
        if (!scrollingMode)
            return completedToShow;
        else {
            // lesser num in completed than can be shown
            if (completedToShow.size() <= maxCompletedToShow)
                return completedToShow;
            else {
                // more items need to be scrolled up
                if ((displayList.length - completedToShow.size()) > maxCompletedToShow + 1) {
                    uparrowOn = true;
                    toShow = new Vector();
                    startingIndex = tasksCompleted.size();

                    for (int i = maxCompletedToShow; i > 0; i--)
                        toShow.addElement((String) tasksCompleted.elementAt(startingIndex - i));
                } else {
                    // Near the end all unfinished tasks fit, so completed rows fill what active
                    // and waiting leave free, and the down arrow is hidden. With 7 of 12
                    // completed, 9 - 5 = 4 completed rows show. The count relies on the three
                    // lists together holding every displayList entry.
                    dwnarrowOn = false;
                    toShow = new Vector();
                    startingIndex = tasksCompleted.size();
                    for (int i = maxNumOfLines - tasksActive.size() - tasksWaiting.size(); i > 0; i--)
                        toShow.addElement((String) tasksCompleted.elementAt(startingIndex - i));
                }

            }
        }

        return toShow;
    } // tasksCompletedToShow

    /**
     * Returns a Vector of task name strings that need to be shown beneath the completed tasks.
     */
    private Vector tasksActiveToShow() {

        // Active rows get whatever the completed rows leave free; when they overflow, the first
        // active tasks are kept.
        int maxActiveToShow = maxNumOfLines - tasksCompletedToShow().size();
        Vector activeToShow = (Vector) tasksActive.clone();
        Vector toShow;

        // check not in scrolling mode
        if (!scrollingMode)
            return activeToShow;
        else {
            // lesser num in active than can be shown
            if (tasksActive.size() <= maxActiveToShow)
                return activeToShow;
            else {
                toShow = new Vector();

                for (int i = 0; i < maxActiveToShow; i++)
                    toShow.addElement((String) tasksActive.elementAt(i));
            }
        }

        return toShow;
    } // tasksActiveToShow

    /**
     * Returns a Vector of task name strings that need to be displayed as waiting.
     */
    private Vector tasksWaitingToShow() {

        // Waiting rows fill what is left, earliest entries first, so the next tasks to start are
        // the ones shown.
        int maxWaitingToShow = maxNumOfLines - tasksCompletedToShow().size() - tasksActiveToShow().size();
        Vector waitingToShow = (Vector) tasksWaiting.clone();
        Vector toShow;

        // check not in scrolling mode
        if (!scrollingMode)
            return waitingToShow;
        else {
            // lesser num in waiting than can be shown
            if (tasksWaiting.size() <= maxWaitingToShow)
                return waitingToShow;
            else {
                toShow = new Vector();

                for (int i = 0; i < maxWaitingToShow; i++)
                    toShow.addElement((String) tasksWaiting.elementAt(i));
            }
        }

        return toShow;
    } // tasksWaitingToShow

    private String trimLongName(String aLine) {
        String trimedLine = new String(aLine);
        int lineLength = bodyFM.stringWidth(trimedLine);
        int tmpLength = aLine.length();
        // Names may use the space between the task and status columns, less the width of "...
        // ...". The appended "..." then still leaves a gap before the status text.
        int trimedLength = alignAt[1] - alignAt[0] - bodyFM.stringWidth("... ...");

        if (lineLength <= trimedLength)
            return trimedLine;

        // One character is dropped at a time until the text fits.
        while (lineLength > trimedLength) {
            trimedLine = trimedLine.substring(0, tmpLength - 1);
            lineLength = bodyFM.stringWidth(trimedLine);
            tmpLength = trimedLine.length();
        }

        return trimedLine + "...";
    }

    /**
     * Gets the named resource string.
     *
     * @param key The resource string key name.
     * @return The resource string.
     */
    protected String getResourceString(String key) {
        String str;
        try {
            // A missing key or a null bundle yields an empty string instead of an exception, so
            // layout code measuring these strings gets width 0.
            str = resources.getString(key);
        } catch (MissingResourceException mre) {
            // Do not raise exception, just return an empty string.
            str = "";
        } catch (NullPointerException npe) {
            System.err.println("Resource bundle not loaded.");
            str = "";
        }

        return str;
    }

    /**
     * <code>statusInProgress()</code> from interface
     * <code>com.ibm.rtpwid.status.StatusListener</code> When this event is trapped the current active number is
     * incremented and the string representing displayed from StatusInidicator is added to tasksActive
     */
    public void statusInProgress(StatusEvent evt) {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "statusInProgress", "", false);

        String eventTask = evt.getTaskName();
        int counter = 0;
        int i;

        // iterate through and match the Task the event is from with
        // the start of the entry
        for (i = 0; i < displayList.length; i++) {
            // Matching is by prefix and stops at the first hit, so an event name that begins an
            // earlier entry selects that entry. The prefix test still matches after a "__failed"
            // or "__config" marker has been appended.
            if (displayList[i].startsWith(eventTask))
                break;

            counter++;
        }

        // if actual Task name is found, proceed.
        if (counter < displayList.length) {
            // update StatusIndicator if it was in waiting list
            if (tasksWaiting.contains(displayList[counter])) {
                // increment current
                if (currentNum < displayList.length)
                    currentNum++;

                // add to active list
                tasksActive.addElement(displayList[counter]);
                tasksWaiting.removeElement(displayList[counter]);
            } else {
                // An active task marked as failed goes back to in progress. The marker is stripped
                // in both displayList and tasksActive, only when the marked entry is in
                // tasksActive.
                if (displayList[counter].indexOf("__failed") != -1 && tasksActive.contains(displayList[counter])) {
                    int indexFound = tasksActive.indexOf(displayList[counter]);
                    String truncedName = displayList[counter];
                    truncedName = truncedName.substring(0, truncedName.length() - 8);
                    displayList[counter] = truncedName;
                    tasksActive.setElementAt(displayList[counter], indexFound);
                }
            }
        } else {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "statusInProgress", "StatusIndicator could not find "
                    + eventTask + " in list.", false);
        }
        // end if

        repaint();

        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "statusInProgress", "", false);

    } // end statusInProgress

    /**
     * <code>statusComplete()</code> from interface
     * <code>com.ibm.rtpwid.status.StatusListener</code> When this event is trapped the the string representing
     * task from StatusInidicator is added to tasksCompleted
     */
    public void statusComplete(StatusEvent evt) {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "statusComplete", "", false);

        String eventTask = evt.getTaskName();
        int counter = 0;
        int i;

        // iterate through and match the Task the event is from with the
        // start of the entry
        for (i = 0; i < displayList.length; i++) {
            if (displayList[i].startsWith(eventTask))
                break;

            counter++;
        }

        // if actual Task name is found, proceed.
        if (counter < displayList.length) {
            // if this unit completed in failure
            if (evt.getID() == StatusEvent.FAILED) {
                tasksActive.removeElement(displayList[counter]);

                if (displayList[counter].indexOf("__failed") == -1)
                    displayList[counter] += "__failed";

                tasksCompleted.addElement(displayList[counter]);
            } else // waiting for cinfiguration
            {
                // Otherwise only a task marked as waiting for configuration moves to
                // tasksCompleted, with its marker removed. A plain active task stays in
                // tasksActive on this event.
                if (displayList[counter].indexOf("__config") != -1) {
                    tasksActive.removeElement(displayList[counter]);
                    displayList[counter] = displayList[counter].substring(0, displayList[counter].length() - 8);
                    tasksCompleted.addElement(displayList[counter]);
                }
            }
        } else {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "statusComplete", "StatusIndicator could not find "
                    + eventTask + " in list.", false);
        }
        // end if

        repaint();

        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "statusComplete", "", false);

    } // end statusComplete

    /**
     * <code>statusFailed()</code> from interface
     * <code>com.ibm.rtpwid.status.StatusListener</code> When this event is trapped the the string representing
     * task in tasksActive is marked as failed
     */
    public void statusFailed(StatusEvent evt) {

        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "statusFailed", "", false);

        String eventTask = evt.getTaskName();
        int counter = 0;
        int i;

        // iterate through and match the Task the event is from with the
        // start of the entry
        for (i = 0; i < displayList.length; i++) {
            if (displayList[i].startsWith(eventTask))
                break;

            counter++;
        }

        // if actual Task name is found, proceed.
        if (counter < displayList.length) {

            if (displayList[counter].indexOf("__failed") == -1) // if unit not already marked as failed
            {
                int indexOfActive = tasksActive.indexOf(displayList[counter]);

                if (indexOfActive != -1) // if unit in active list
                {
                    // displayList is the caller's array and is changed in place. The marked string
                    // replaces the old one at the same index in tasksActive, because Vector
                    // lookups compare with equals and would no longer find the unmarked text.
                    displayList[counter] += "__failed";
                    tasksActive.setElementAt(displayList[counter], indexOfActive);
                } else {
                    MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "statusFailed", eventTask
                            + " not in StatusIndicator's active list.", false);
                }
                // end if
            }
            // end if
        } else {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "statusFailed", "StatusIndicator could not find " + eventTask
                    + " in list.", false);
        }
        // end if

        repaint();

        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "statusFailed", "", false);

    } // end statusFailed

    /**
     * Marks the active task as waiting for configuration.
     */
    public void statusConfig(StatusEvent evt) {
        // This handler is not declared in StatusListener, so callers reach it only through a
        // StatusIndicator reference. The task must already be active; it then gets the "__config"
        // marker and shows the configuration status.
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "statusConfig", "", false);

        String eventTask = evt.getTaskName();
        int counter = 0;
        int i;

        // iterate through and match the Task the event is from with the
        // start of the entry
        for (i = 0; i < displayList.length; i++) {
            if (displayList[i].startsWith(eventTask))
                break;

            counter++;
        }

        // if actual Task name is found, proceed.
        if (counter < displayList.length) {

            if (displayList[counter].indexOf("__config") == -1) // if unit not already marked for configuration
            {
                int indexOfActive = tasksActive.indexOf(displayList[counter]);

                if (indexOfActive != -1) // if unit in active list
                {
                    displayList[counter] += "__config";
                    tasksActive.setElementAt(displayList[counter], indexOfActive);
                } else {
                    MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "statusConfig", eventTask
                            + " not in StatusIndicator's active list.", false);
                }
                // end if
            }
            // end if
        } else {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "statusConfig", "StatusIndicator could not find " + eventTask
                    + " in list.", false);
        }
        // end if

        repaint();

        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "statusConfig", "", false);
    }

    public void mousePressed(MouseEvent evt) {
    }

    public void mouseReleased(MouseEvent evt) {
    }

    public void mouseEntered(MouseEvent evt) {
    }

    public void mouseExited(MouseEvent evt) {
    }

    public void mouseClicked(MouseEvent evt) {
    }

    public void windowClosed(WindowEvent evt) {
    }

    public void windowDeiconified(WindowEvent evt) {
        // The indicator follows its owner frame: it is shown again when the frame is restored and
        // hidden when the frame is minimized.
        setVisible(true);
        toFront();
    }

    public void windowIconified(WindowEvent evt) {
        setVisible(false);
        toBack();
    }

    public void windowActivated(WindowEvent evt) {
    }

    public void windowDeactivated(WindowEvent evt) {
    }

    public void windowOpened(WindowEvent evt) {
    }

    public void windowClosing(WindowEvent evt) {
    }

    /**
     * Main test function for testing Status indicator. Only for debug use.
     */
    public static void main(String args[]) {
        // This opens a screen-sized owner frame and shows ten sample tasks, one already marked
        // failed.
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Frame getDialog = new Frame("IBM Suite Install Manager");
        getDialog.setBackground(Color.blue);
        getDialog.setSize(toolkit.getScreenSize());
        getDialog.setVisible(true);

        String title = new String("IBM SecureWay Install Manager Installation");
        String[] nameList = { "Test String 0", "Test String 1", "Test String 2__failed", "Test String 3",
                "Test String 4", "Test String 5; I have a very very long name!", "Test String 6", "Test String 7",
                "Test String 8", "Test String 9", };

        StatusIndicator progress = new StatusIndicator(title, nameList, true, getDialog);

        progress.setLocation(100, 200);
        progress.setVisible(true);
    }
}
