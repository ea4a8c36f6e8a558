package com.ibm.rtpwid.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A window owned by the frame that shows an image with wrapped text on top. It hides and shows
 * itself when the owner frame is iconified and restored.
 */
public class Billboard extends Window implements WindowListener {

    //The width and height of the off-screen buffer
    private int bufferWidth, bufferHeight;

    //The actual Image on the billboard
    private Image image;
    private int imageWidth, imageHeight;

    //For off-screen painting
    private Image bufferedImage;

    //The text to be on the billboard
    private String message;

    private Color messageColor = Color.blue;

    private Font mFont;
    private FontMetrics fm;

    //Multi-line billboard
    private int numOfLines = 1;
    private int[] lineBases;
    private int lineLength;
    private int messageEnd;
    private int messageIndent = 36;
    private Vector messageVector = new Vector();

    //Constructor when there is no text
    public Billboard(Image image, Frame frame) {

        super(frame);

        // Set Font based on locale and os
        mFont = setMessageFont();

    // Must run after mFont is set, because updateImage() takes its font metrics from mFont.
    updateImage("", image);

    if (frame != null)
        frame.addWindowListener(this);
    }

    //Constructor when there is text
    public Billboard(String message, Image image, Frame frame) {

        super(frame);

        // Set Font based on locale and os
        mFont = setMessageFont();

    updateImage(message, image);

    if (frame != null)
        frame.addWindowListener(this);
    }


    // Set the Font
        public Font setMessageFont() {
           Font newFont;
           int fontSize = 14;

           String lang = Locale.getDefault().getLanguage();
           // Chinese, Japanese and Korean text on AIX uses 12 point; all other cases use 14-point
           // Dialog.
           if ( lang.equals("zh") || lang.equals("ja") || lang.equals("ko")) {

              // For AIX the default font size should be smaller than 14 point.
              if( System.getProperty("os.name").indexOf("AIX") != -1 ) {
                 fontSize = 12;
              }

             newFont = new Font("Dialog", Font.PLAIN, fontSize);
           }
           else {

              newFont = new Font("Dialog", Font.PLAIN, fontSize);

           }

           return(newFont);
        }


    public void updateImage(String message, Image image) {

        this.image = image;

    //Wait for the image to load
    MediaTracker mtrack = new MediaTracker(this);
    mtrack.addImage(this.image, 0);
    try {
        // Blocks until the image loads, so getWidth/getHeight return real sizes instead of -1. An
        // interrupt skips the wait.
        mtrack.waitForID(0);
    }
    catch (InterruptedException ie) {}

    //Get the width, height of the image
    this.imageWidth = this.image.getWidth(this);
    this.imageHeight = this.image.getHeight(this);

    // Cleared before rewrapping, so lines from the previous message do not carry over.
    this.messageVector.removeAllElements();
    this.message = message;
        fm = getFontMetrics(mFont);


        wrapMessage();

    // The window takes the image's size. Text that runs past it is clipped.
    setSize(imageWidth, imageHeight);

    }

    /**
     * Skips the default background clear and repaints straight from the off-screen buffer.
     */
    public void update(Graphics g) {
    paint(g);
    }

    public void paint(Graphics screenGc) {

       //Get the Insets for the background image
       Insets insets = getInsets();

        //Translate the Graphics context to the top left of the background image
        screenGc.translate(insets.left, insets.top);

    //Get the Dimension for the background image, find "insetted" width and height
    Dimension dimension = getSize();
    int width = dimension.width - insets.right - insets.left;
    int height = dimension.height - insets.bottom - insets.top;

    bufferWidth = width;
    bufferHeight = height;
    // A new buffer the size of the inset area is created on every paint.
    bufferedImage = createImage(bufferWidth, bufferHeight);

        // Get the Graphics context from the off-screen image
        Graphics bufferedGc = bufferedImage.getGraphics();

        //Put the desired image on the screen
        bufferedGc.drawImage(image,0,0,this);
        bufferedGc.setColor(messageColor);
        bufferedGc.setFont(mFont);

        //Write the message
    for (int k=0; k<numOfLines; k++) {
        // Uses numOfLines and lineBases from the last wrapMessage() call, which must match
        // messageVector.
        bufferedGc.drawString((String)messageVector.elementAt(k),
            messageIndent, lineBases[k]);
    }

        //Draw the image on the actual Graphics context
        screenGc.drawImage(bufferedImage, 0, 0, this);

        bufferedGc.dispose();
    }

    private void wrapMessage() {
    String newString = message;
    String newMessage = message;
    int messageWidth = fm.stringWidth(message);
    // Lines may use two thirds of the image width, e.g. a 600-pixel image gives 400.
    lineLength = (int)(2.0*imageWidth/3.0);
    int centerIndex = 0;

    // With zero image width, messageVector stays empty and no lines are drawn.
    if (lineLength <= 0) { numOfLines = 0; return; }

    //If the message has explicit line breaks, split on \n instead of wordwrap
    if (newMessage.indexOf("\n") > -1) {
        // Explicit breaks are used as-is with no width check. "a\nb\n" gives "a", "b" and a final
        // empty line.
        while (newMessage.indexOf("\n") > -1) {
        int index = newMessage.indexOf("\n");
        String shortLine = newMessage.substring(0, index);
        //Check for end of string side condition
        if ((index+1) <= newMessage.length())
            newMessage = newMessage.substring(index+1);
        else
            newMessage = "";

        messageVector.addElement(shortLine);
        }
        messageVector.addElement(newMessage);
    }
    else {
        for (;;) {
            if (messageWidth > lineLength) {
                // Remove one word at a time until string length is less
        //than lineLength width
                int blankIndex = newMessage.lastIndexOf(' ');
                // Index 0 is not a break point, so a leading blank never produces an empty line.
                if (blankIndex > 0) {
            newMessage = newMessage.substring(0, blankIndex);
        }
                else {
                    // No blank to break at, so cut the line one character
                    // before it gets wider than lineLength
                    centerIndex = 0;
        int stringWidth = 0;
        String string = "";
            // Grows the prefix until it reaches lineLength, then drops its last character. If 30
            // characters reach the width, 29 are kept.
            while ( stringWidth < lineLength ) {
               centerIndex++;
           string = newMessage.substring(0, centerIndex);
           stringWidth = fm.stringWidth(string);
            }
            newMessage = newMessage.substring(0, centerIndex-1);
        }
        messageWidth = fm.stringWidth(newMessage);
            }
            else {
        messageVector.addElement(newMessage);
                // Removes the emitted line and one separating blank from the remaining text. The
                // loop ends when nothing, or only a single blank, follows the line.
                if (newMessage.length()+1 < newString.length()
                        || (newMessage.length()+1 == newString.length()
                            && !Character.isWhitespace(newString.charAt(newMessage.length())))) {
                    if (Character.isWhitespace(newString.charAt(newMessage.length()))) {
                        newString = newString.substring(newMessage.length()+1);
                    }
                    else {
                        newString = newString.substring(newMessage.length());
                    }
                    newMessage = newString;
                    messageWidth = fm.stringWidth(newMessage);
                }
                else
                    {
                       //Get out of loop

            break;
                    }



            }
        }
    }

    numOfLines = messageVector.size();
    lineBases = new int[numOfLines];
    // The first baseline is 25 pixels plus the ascent. Each following line is 1.2 font heights
    // lower, truncated at each step: a height of 17 adds 20.
    lineBases[0] = 25 + fm.getAscent();
    for (int i=1; i<numOfLines; i++) {
        lineBases[i] = (int)(lineBases[i-1] + 1.2*fm.getHeight());
    }

    messageEnd = messageIndent + fm.stringWidth((String)messageVector.elementAt(numOfLines-1));
    }


    public void windowClosed(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {
    setVisible(true);
    toFront();
    }

    public void windowIconified(WindowEvent e) {
    setVisible(false);
    toBack();
    }

    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowClosing(WindowEvent e) {}

    public static void main(String args[]) {

    ResourceBundle messageBundle = null;
    Toolkit toolkit = Toolkit.getDefaultToolkit();

        // Full screen frame with a blue background
    Frame newFrame = new Frame("Acme Suite Install Manager");
        newFrame.setBackground(Color.blue);
    newFrame.setSize(toolkit.getScreenSize());
    newFrame.setVisible(true);

    try {
        messageBundle = ResourceBundle.getBundle("TextBundle");
    }
    catch (MissingResourceException mre) {
        System.out.println("Error: Can't get resource bundle: " + mre);
        // Exits with status 0 even when the bundle is missing.
        System.exit(0);
    }

    String message = messageBundle.getString("Billboard.message1");

    Image image = toolkit.getImage("odsbb1.jpg");

    //Instantiate a billboard
    Billboard bb = new Billboard(message, image, newFrame);
    bb.setLocation(100,200);
    bb.setVisible(true);

    //If a new image should be swapped in, update the image to be painted
    //and call an immediate repaint to put up the new image
    try {
        // Waits 5 seconds, then swaps in the second image and message and forces a repaint.
        Thread.sleep(5000);
    }
    catch (InterruptedException ie) {}

    //Update Image
        bb.updateImage(messageBundle.getString("Billboard.message2"), toolkit.getImage("odsbb2.jpg"));
    bb.repaint();
    }

}
