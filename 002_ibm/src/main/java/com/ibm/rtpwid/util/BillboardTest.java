package com.ibm.rtpwid.util;

import java.awt.Color;
import java.awt.Component;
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
 *	The class is used to display a graphics image with text in a billboard style.
 *	This is actually a simple subclass of a Window object.
 */
public class BillboardTest extends Window implements WindowListener {
   /* Buffer for flicker free repaints */
   private int          bufferWidth   ;
   private int          bufferHeight  ;
   private int          imageWidth    ;
   private int          imageHeight   ;
   private Image        image         ; // the graphic to display
   private Image        bufferedImage ; // In-memory buffer for paint operation
   private String       message       ; // The message to display
   private Color        messageColor = Color.blue;
   private Font         mFont         ; // for the message
   private FontMetrics  fm            ;
   private int          numOfLines    = 1;
   private int[]        lineBases     ; // Vertical line starts in pixels
   private int          lineLength    ; // Length of the line =2/3 of the logo width
   private int          messageEnd    ; // Horizontal end position
   private int          messageIndent = 36; // Indent value in pixel
   private Vector       messageVector = new Vector() ;

   /* Constructor
    * @param       image  Image    the image to display
    * @param       parent Frame    the parent frame to be associated with
   */
   public BillboardTest(Image image,Frame parent) {
      super(parent);
      // The font must be set before updateImage, because updateImage measures the message with
      // getFontMetrics(mFont).
      mFont = setMessageFont();
      updateImage("",image);
      // Registering on the parent lets the billboard hide when the parent frame is iconified and
      // reappear when it is restored.
      if ( parent != null) parent.addWindowListener(this);
   }

   /* Constructor
    * @param       message String   message to display
    * @param       image   Image    the image to display
    * @param       parent  Frame    the parent frame to be associated with
   */
   public BillboardTest(String message,Image image,Frame parent) {
      super(parent);
      mFont = setMessageFont();
      updateImage(message,image);
      if ( parent != null) parent.addWindowListener(this);
   }
   public Font setMessageFont() {

      String launguage = Locale.getDefault().getLanguage();
      Font cFont;
      // Chinese, Japanese and Korean use 12-point Dialog on AIX and 14-point elsewhere. All other
      // languages use 14 point.
      if(launguage.equals("zh") || launguage.equals("ja") || launguage.equals("ko")) {
         if(System.getProperty("os.name").indexOf("AIX") != -1)
            cFont = new Font("Dialog",Font.PLAIN, 12) ;
         else
            cFont = new Font("Dialog",Font.PLAIN, 14) ;
      } else {
         cFont = new Font("Dialog",Font.PLAIN, 14) ;
      }
      return cFont;
   }
   /**
    * Update image and message
   *  @param          s  String   message to display
   *  @param          i  Image    The image to display
   */
   public void updateImage(String s,Image i) {
      image = i ;
      // Waiting on the tracker lets getWidth and getHeight return the loaded size instead of -1
      // for a not-yet-known size.
      MediaTracker tm = new MediaTracker(this);
      tm.addImage(image,0);
      try {
         tm.waitForID(0);
      } catch (InterruptedException e) {
         ;
      }
      imageWidth  = image.getWidth(this)  ;
      imageHeight = image.getHeight(this) ;
      // Lines from an earlier message are cleared so they do not stay on screen after the new
      // lines are wrapped.
      messageVector.removeAllElements();
      message = s;
      fm      = getFontMetrics(mFont);
      wrapMessage();
      // The window is exactly the image size. The text is drawn on top of the image, not beside
      // it.
      setSize(imageWidth,imageHeight);
   }

   /**
    * update method overides the Component update.
    * Updates this window to draw the front buffer image.
    *
    * @param g  Graphics window to draw in.
    *
    */
   public void update(Graphics g) {
      // Calling paint directly skips the background clear done by the default update, so the
      // buffered frame is not preceded by a blank one.
      paint(g);
   }
   /**
    * paint method overides the Component paint()
    *
    * @param g  Graphics window to draw in.
    *
    */
   public void paint(Graphics g) {
      Insets   insets = getInsets();
      g.translate(insets.left,insets.top);
      Dimension size = getSize();
      int w = size.width - insets.right - insets.left;
      int h = size.height - insets.bottom - insets.top;
      bufferWidth   = w ;
      bufferHeight  = h ;
      // A new buffer is made on every paint, sized to the area inside the insets.
      bufferedImage = createImage(bufferWidth,bufferHeight);
      Graphics bufferedG = bufferedImage.getGraphics();
      bufferedG.drawImage(image,0,0,this);
      bufferedG.setColor(messageColor) ;
      bufferedG.setFont(mFont);
      for (int i=0; i<numOfLines;i++) {
         bufferedG.drawString((String)messageVector.elementAt(i)
                  ,messageIndent,lineBases[i]);
      }
      // The finished buffer is copied to the screen in one drawImage call.
      g.drawImage(bufferedImage,0,0,this);
      bufferedG.dispose();
   } /* end paint() */

   /**
    *   Helper routine to wrap the text message.
    */
   private void wrapMessage() {
      // temps holds all text not yet placed. message is cut down to the next line that fits.
      String temps = message		;
      int    strlen = fm.stringWidth(message);
      int    i;
      // The usable line width is two thirds of the image width. For example, a 300-pixel image
      // gives a 200-pixel line.
      lineLength = (int)(imageWidth * 2.0/3.0) ;
      if (lineLength <= 0) { numOfLines = 0; return; }
      // When the text holds a newline, lines break only at newlines and are not wrapped to width.
      // "a\nb\n" gives "a", "b" and "".
      if (message.indexOf("\n")>-1) {
         while (message.indexOf("\n")>-1) {
            i = message.indexOf("\n");
            temps = message.substring(0,i);
            if (i+1<=message.length())
               message = message.substring(i+1);
            else
               message="";
            messageVector.addElement(temps);
         }
         messageVector.addElement(message);
      } else {
         /* wrap the text message to fit into the graphics area */
         while (true) {
            // The candidate is cut back at its last space until it fits. When it has no usable
            // space, it is cut by width.
            while (strlen > lineLength) {
               int    lastSpaceIndex = message.lastIndexOf(' ')	;
               String charTest       = ""		;
               int    upperBound     = 0		;
               // A space at index 0 counts as no space. The prefix grows one character at a time
               // until it reaches lineLength, and then the last character is dropped.
               if (lastSpaceIndex<=0) { /* Cant find spaces */
                  strlen = 0;
                  while (strlen < lineLength) {
                     upperBound+=1;
                     charTest    = message.substring(0,upperBound);
                     strlen      = fm.stringWidth(charTest);
                  }
                  message = message.substring(0,upperBound-1); /* Cut the extra one */
               }
               else {
                  charTest = message.substring(0,lastSpaceIndex);
                  message     = charTest ;
               }
               strlen      = fm.stringWidth(message);
            }
            messageVector.addElement(message);
            // At the break, one whitespace character is skipped so the next line does not start
            // with it.
            if (message.length() < temps.length()) {
               if (Character.isWhitespace(temps.charAt(message.length()))) {
                  temps = temps.substring(message.length()+1);
               } else {
                  temps = temps.substring(message.length());
               }
               message    = temps ; /* chunk the rest again */
               strlen     = fm.stringWidth(message);
            }
            else {
               break; /* Finished with last loop of chopping. */
            }
         }
      }
      numOfLines   = messageVector.size();
      lineBases    = new int[numOfLines];
      // The first baseline is 25 pixels plus the ascent. Each later baseline is 1.2 font heights
      // lower, so a 16-pixel height gives a 19-pixel step.
      lineBases[0] = 25+fm.getAscent();
      for (i=1; i<numOfLines; i++)
         lineBases[i] = (int) (lineBases[i-1] + 1.2*fm.getHeight());
      /* Now I know the last line that starts at lineBase[numOfline-1] */
      messageEnd = messageIndent + fm.stringWidth((String) messageVector.elementAt(numOfLines-1));
   }

   /* Follow the parent frame when it is iconified or restored; other events are ignored */
   public void windowClosed(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {
      setVisible(true); toFront(); };
   public void windowIconified(WindowEvent e) {
      setVisible(false); toBack(); };
   public void windowActivated(WindowEvent e) {} ;
   public void windowDeactivated(WindowEvent e) {}  ;
   public void windowOpened(WindowEvent e) {} ;
   public void windowClosing(WindowEvent e) {} ;

   /* The main for testing */
   public static void main(String[] arg) {
      Frame     parent ;
      String    key           ;
      ResourceBundle jplaf_rb = null        ;
      Image         bbImage = null   ;
     key = arg[0] ;
     // The key must be one of the numbers in this list, or the program exits with status 4.
     if (key.indexOf(' ') != -1 || " 1 2 3 4 5 6 7 8 9 10 ".indexOf(" " + key + " ") == -1) {
        System.out.println("Invalid argument.");
        System.exit(4);
     }
     Toolkit kit = Toolkit.getDefaultToolkit();
     parent = new Frame("IBM Suite Install Manager");
     parent.setBackground(Color.blue);
     parent.setSize(kit.getScreenSize());
     parent.setVisible(true);
     try {
       // Without TextBundle the program prints the error and exits with status 0.
       jplaf_rb = ResourceBundle.getBundle("TextBundle");
     } catch (MissingResourceException e) {
       System.out.println("Error: Can't get resource bundle: " + e) ;
       System.exit(0) ;
     }

     JarResources b = new JarResources("resource.jar");
      // The message key and the image name both end with the argument, e.g. "Billboard.message3"
      // and "odsbb3.jpg".
      String  bbMessage = jplaf_rb.getString("Billboard.message" + key);

      bbImage = b.getImage("odsbb" + key +".jpg");
      Component billboard = new BillboardTest(bbMessage,bbImage,parent);
      billboard.setLocation(100,200);
      billboard.setVisible(true);
   }
} /**** End of Billboard */
