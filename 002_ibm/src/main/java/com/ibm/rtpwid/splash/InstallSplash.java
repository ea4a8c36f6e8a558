/*
 * Builds and runs a launcher window for an installation medium: a fixed-size panel of absolutely
 * placed labels over a background image. Its text labels start the install, open documentation,
 * open a web page, and either browse the medium or run a registration command. Text, hover hints
 * and access letters come from the SplashResources bundle, and behaviour comes from the
 * SplashSettings bundle, where per-OS keys are formed by appending the three-letter OS code. The
 * constructor loads a PlatformApi class for the OS, builds the labels, gives each clickable label
 * its own IMMouseAdapter and adds one IMKeyAdapter to the frame; these adapters call back into the
 * private action methods. The static strings are assigned by the constructor, so they hold values
 * only after an InstallSplash is built, and registration status returns through the
 * ProcessListener methods, which close the wait message opened by register.
 */
package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.CommandProcessor;
import com.ibm.rtpwid.util.JarResources;
import com.ibm.rtpwid.util.NativeWin32API;
import com.ibm.rtpwid.util.OSUtil;
import com.ibm.rtpwid.util.ProcessCommand;
import com.ibm.rtpwid.util.ProcessEvent;
import com.ibm.rtpwid.util.ProcessListener;
import com.ibm.rtpwid.util.RtpwidUtils;
import com.ibm.rtpwid.util.SwingWaitMsg;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class InstallSplash extends JPanel implements ProcessListener
{
    /**
     * Both bundles load once, when the class initializes. If a bundle comes back null,
     * getResourceString and getSetting catch the resulting NullPointerException and return an
     * empty string, so callers get "" instead of an exception.
     */
    public static ResourceBundle resources = OSUtil.loadResourceBundle("SplashResources");
    public static ResourceBundle settings = OSUtil.loadResourceBundle("SplashSettings");

    /**
     * Handles mouse events for one clickable label. Each instance knows the label it decorates,
     * the shared info line at the bottom, and a graphic label whose icon is swapped on hover. The
     * action to run is chosen from the event component's name, so the name set on each label must
     * match the names tested here.
     */
    static class IMMouseAdapter extends MouseAdapter 
    {
       private InstallSplash owner;
       JLabel thisLabel;
       JLabel infoLabel;
       JLabel graphicLabelToChange;
       ImageIcon iconGraphic;
       /**
        * Icon the graphic label held when this adapter was built; mouse-exit and the logo click
        * put it back.
        */
       Icon restoredGraphic;
       String tradem1; 
       String trademTitle;
       JFrame myframe;

       public IMMouseAdapter(InstallSplash im, JLabel myLabel, 
                             JLabel toInfoLabel, JFrame frame)
       {
          owner = im;
          thisLabel = myLabel;
          infoLabel = toInfoLabel;
          myframe = frame;
       }
       
       /**
        * Used for the action labels, whose graphic to change is the center label. Because the
        * center label's current icon is captured here, the center graphic must already be set
        * before these adapters are built, or hovering would restore the wrong image.
        */
       public IMMouseAdapter(InstallSplash im, JLabel myLabel,
	                 JLabel toInfoLabel, JLabel GraphicToChange,
                         ImageIcon ico, JFrame frame)
       {
          owner = im;
          thisLabel = myLabel;
          infoLabel = toInfoLabel;
          graphicLabelToChange = GraphicToChange;
          iconGraphic = ico;
          myframe = frame;
          restoredGraphic = graphicLabelToChange.getIcon();
       } 

       /**
        * Used for the top-right logo label, which is both the hovered component and the graphic
        * that changes. thisLabel stays null in this case, which is why each handler skips font and
        * colour changes for the logo name.
        */
       public IMMouseAdapter(InstallSplash im,  
                             JLabel toInfoLabel, 
                             JLabel GraphicToChange,
                             ImageIcon ico, 
                             String tr1, 
                             String trT, 
                             JFrame frame )
       {
          owner = im;
          infoLabel = toInfoLabel;
          tradem1 = tr1;
          trademTitle =  trT;
          graphicLabelToChange = GraphicToChange;
          iconGraphic = ico;
          myframe = frame;
          restoredGraphic = graphicLabelToChange.getIcon();
       }

       
       public IMMouseAdapter(InstallSplash im) 
       {
          owner = im;
       }

       public void mousePressed(MouseEvent ev) 
       {  
          // Pressing switches the label to bFont as a pressed look; mouseReleased switches it back
          // to aFont.
          if (ev.getComponent().getName() != "IBM_logo") {
             thisLabel.setFont(owner.bFont);
             owner.repaint();
          }
       }
        
       public void mouseReleased(MouseEvent ev) 
       {
          // The wait cursor covers the whole action, including the modal notice dialog, and is
          // reset at the end of this method.
          myframe.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          String name = ev.getComponent().getName();
          if (name != "IBM_logo") { 
             thisLabel.setFont(owner.aFont);
          }
          // Each action label first clears the info line and then calls the owner's action. Some
          // of these actions start processes and then end the program.
          if (name == "InstallLabel")
          {
             infoLabel.setText(" ");
             owner.startInstall(); 
          }
          else if (name == "DocLabel")
          {  
             infoLabel.setText(" ");
             owner.viewDocs();
          }
          else if (name == "WebLabel")
          {  
             infoLabel.setText(" ");
             owner.viewWebsite();
          }
          else if (name == "ExploreLabel")
          {  
             infoLabel.setText(" ");
             owner.exploreCD();
          }
          else if (name == "RegisterLabel")
          {  
             infoLabel.setText(" ");
             owner.register();
          }
	  else if (name == "IBM_logo")
	  {
             infoLabel.setText(" ");
             // The logo's normal image is put back before the dialog opens, because setVisible on
             // the modal dialog blocks here until the dialog is closed.
             graphicLabelToChange.setIcon(restoredGraphic);  
	     // The single options entry replaces the YES_NO buttons, so the notice shows one button
	     // labelled from okButton. The message and title are the strings passed to the logo's
	     // constructor.
	     Object[] options = { owner.getResourceString("okButton") };
	     JOptionPane pane = new JOptionPane(tradem1,
	                                             JOptionPane.PLAIN_MESSAGE,
	                                             JOptionPane.YES_NO_OPTION,
	                                             null,
	                                             options,
	                                             options[0]);
             // When the OS code is SOL the pane gets an explicit 12-point SansSerif font; every
             // other OS keeps the pane's default font.
             if ( (OSUtil.getOS3LetterName()).equals("SOL") )
                  pane.setFont( new Font("SansSerif", Font.PLAIN, 12));
	     JDialog dialog = pane.createDialog(owner.frame,
	                                        trademTitle);
             dialog.setLocationRelativeTo( owner.frame );
	     dialog.setResizable(false);
	     dialog.setVisible(true);
          }
           myframe.setCursor(Cursor.getDefaultCursor());
       }
		
       public void mouseEntered(MouseEvent ev)
       {
          // Entering an action label shows its hover hint, colours the label blue and shows that
          // action's picture in the center. For the logo only the hint and the logo's second image
          // change.
          String name = ev.getComponent().getName();
          if (name == "InstallLabel")
          {                                                            
             infoLabel.setText(InstallSplash.installHover);
             thisLabel.setForeground (Color.blue);
             graphicLabelToChange.setIcon(iconGraphic);
          }
	  else if (name == "DocLabel")
          { 
             infoLabel.setText(InstallSplash.docHover);
             thisLabel.setForeground (Color.blue);
             graphicLabelToChange.setIcon(iconGraphic);
          }
          else if (name == "WebLabel")
          { 
             infoLabel.setText(InstallSplash.webHover);
             thisLabel.setForeground (Color.blue);
             graphicLabelToChange.setIcon(iconGraphic);
          }
	  else if (name == "ExploreLabel")
          { 
             infoLabel.setText(InstallSplash.exploreHover);
             thisLabel.setForeground (Color.blue);
             graphicLabelToChange.setIcon(iconGraphic);
          }
	  else if (name == "RegisterLabel")
          { 
             infoLabel.setText(InstallSplash.registerHover);
             thisLabel.setForeground (Color.blue);
             graphicLabelToChange.setIcon(iconGraphic);
          }
          else if (name == "IBM_logo")
          { 
             infoLabel.setText(InstallSplash.ibmHover);
             graphicLabelToChange.setIcon(iconGraphic);
          }
       }

       public void mouseExited(MouseEvent ev)
       {
          // Any name other than the logo name takes the else path, which uses thisLabel, so that
          // path relies on the adapter having been built with a label.
          String name = ev.getComponent().getName();
          if (name == "IBM_logo")
          { 
             infoLabel.setText(" ");
             graphicLabelToChange.setIcon(restoredGraphic);  
          }
          else
          {
             infoLabel.setText(" ");
             thisLabel.setForeground(Color.black); 
             graphicLabelToChange.setIcon(restoredGraphic);
          }
       }
    }
    
    /**
     * Gives keyboard access. Typed characters are matched against the owner's mnemonic letters,
     * and a match shows that action's hover hint in the info line and then runs the action.
     */
    static class IMKeyAdapter extends KeyAdapter
    {
       private InstallSplash owner;
       JLabel infoLabel;	
       public IMKeyAdapter(InstallSplash im, JLabel toInfoLabel)
       {
          owner = im;
          infoLabel = toInfoLabel;
       }

       public IMKeyAdapter(InstallSplash im)
       {
          owner = im;
       }

       public void keyPressed(KeyEvent ev)
       {
        
       }
	   
       public void keyReleased(KeyEvent ev)
       {
         
       }

       public void keyTyped(KeyEvent ev)
       {
          // Matching is case-insensitive because both sides are upper-cased, so typing 'i' or 'I'
          // matches a mnemonic of 'I'. The tests run in the order install, docs, web, explore,
          // register, and if two labels share a letter only the first one runs. Explore and
          // register are both tested even though only one of those labels is added to the panel.
          if (Character.toUpperCase(ev.getKeyChar()) == Character.toUpperCase(owner.m_cInstallMnemonic))
	         {   
               infoLabel.setText(InstallSplash.installHover);
               owner.startInstall();
          }
          else if (Character.toUpperCase(ev.getKeyChar()) == Character.toUpperCase(owner.m_cDocMnemonic))
	         {   
               infoLabel.setText(InstallSplash.docHover);
               owner.viewDocs();
          }
          else if (Character.toUpperCase(ev.getKeyChar()) == Character.toUpperCase(owner.m_cWebMnemonic))
	         {   
               infoLabel.setText(InstallSplash.webHover);
               owner.viewWebsite();
          }
          else if (Character.toUpperCase(ev.getKeyChar()) == Character.toUpperCase(owner.m_cExploreMnemonic))
	         {   
               infoLabel.setText(InstallSplash.exploreHover);
               owner.exploreCD();
          }
          else if (Character.toUpperCase(ev.getKeyChar()) == Character.toUpperCase(owner.m_cRegisterMnemonic))
	         {   
               infoLabel.setText(InstallSplash.registerHover);
               owner.register();
          }
       } 
   }
        
    private static Color backgroundColor = Color.white;

    /**
     * Static so the adapters and main can reach them; each one is assigned by the constructor from
     * SplashResources.
     */
    public static String title;
    public static String version;
	    
    /**
     * Hint shown in the info line when the matching label is entered or its access key is typed.
     */
    public static String docHover;
    public static String installHover;
    public static String exploreHover;
    public static String webHover;
    public static String ibmHover;
    public static String registerHover;

    /**
     * Label text with every '&' removed; the letter after the first '&' becomes the matching m_c
     * mnemonic field below.
     */
    public static String m_sInstallLabel;
    public static String m_sDocLabel;
    public static String m_sWebLabel;
    public static String m_sExploreLabel;
    public static String m_sRegisterLabel;
    
    public static String tradem1;
    
    public static String trademTitle; 

    /**
     * A value of '&' means the resource string had no usable mnemonic; that label then gets no
     * displayed mnemonic.
     */
    private char m_cInstallMnemonic;
    private char m_cDocMnemonic;
    private char m_cWebMnemonic;
    private char m_cExploreMnemonic;
    private char m_cRegisterMnemonic;
	    
    public static ImageIcon background;
    public static ImageIcon java_compatible;
    public static ImageIcon graphic;
    public static ImageIcon install_over;
    public static ImageIcon doc_over;
    public static ImageIcon web_over;
    public static ImageIcon explore_over;
    public static ImageIcon ibm_graphic;
    public static ImageIcon ibm_graphic2;
    
    /**
     * aFont is the normal action-label font, bFont is used for pressed labels and the version
     * text, and cFont is used for the info line. The matching metrics below size each label to its
     * text.
     */
    private Font aFont;
    private Font bFont;
    private Font cFont;
	    
    private FontMetrics afm;
    private FontMetrics bfm;
    private FontMetrics cfm;
	    
    private static Toolkit toolKit = Toolkit.getDefaultToolkit();
    /**
     * Every image the panel shows, plus the frame icon and the wait-message icon, is read from
     * this jar by path.
     */
    private static JarResources m_resjar = new JarResources("resource.jar");
	    
    private JFrame frame;
    private SwingWaitMsg m_msgWait;
    
    private DocMenu m_dm;
    private String fs = System.getProperty("file.separator");

    /**
     * Supplies the OS-specific current directory, browser command and shell explore command; the
     * constructor sets it once.
     */
    private PlatformApi platformApi;
		
    InstallSplash(JFrame frame)
    {
        // Keep the owning frame.
        this.frame = frame;
        
        // get an implementation of the OS platform specific functions
        String os = OSUtil.getOS3LetterName();
        try
        {
           // The class name is this package plus the OS code plus Api, so the code WIN gives a
           // class ending in WINApi. If that class cannot be loaded, created or cast, the program
           // exits with status 2 before any window appears.
           String sApiClassName = "com.ibm.rtpwid.splash."+os+"Api";
           platformApi = (PlatformApi) Class.forName(sApiClassName).newInstance();
        }
        catch (Exception e)
        {
           System.out.println("Error: Unsupported operating system!!");
           System.exit(2);
        }

        title = getResourceString("Title");
        version = getResourceString("versionText");
        docHover = getResourceString("docHover");
        installHover = getResourceString("installHover");
        exploreHover = getResourceString("exploreHover");
        registerHover = getResourceString("registerHover");
        webHover = getResourceString("webHover");
        ibmHover = getResourceString("ibmHover");

        // Each label's resource is read twice, once for the text and once for the mnemonic;
        // "&Install" gives the text "Install" and the mnemonic 'I'. A missing key reads as "",
        // which gives empty text and leaves the mnemonic as '&'.
        m_sInstallLabel = removeMnemonic(getResourceString("InstallLabel1"));
        m_cInstallMnemonic = findMnemonic(getResourceString("InstallLabel1"));

        m_sDocLabel = removeMnemonic(getResourceString("DocLabel1"));
        m_cDocMnemonic = findMnemonic(getResourceString("DocLabel1"));

        m_sWebLabel = removeMnemonic(getResourceString("WebLabel1"));
        m_cWebMnemonic = findMnemonic(getResourceString("WebLabel1"));

        m_sExploreLabel = removeMnemonic(getResourceString("ExploreLabel1"));
        m_cExploreMnemonic = findMnemonic(getResourceString("ExploreLabel1"));

        m_sRegisterLabel = removeMnemonic(getResourceString("RegisterLabel1"));
        m_cRegisterMnemonic = findMnemonic(getResourceString("RegisterLabel1"));

        tradem1 = getResourceString("tradem1");
        trademTitle = getResourceString("trademTitle");
        
        ImageIcon background     = new ImageIcon (m_resjar.getImage("splash/bkgrnd.jpg"));
        // The Java Compatible image is loaded but not used.
        new ImageIcon (m_resjar.getImage("splash/java_compatible.gif"));
        ImageIcon graphic        = new ImageIcon (m_resjar.getImage("splash/graphic.jpg"));
        
        ImageIcon install_over   = new ImageIcon (m_resjar.getImage("splash/monitor.jpg"));
        ImageIcon doc_over       = new ImageIcon (m_resjar.getImage("splash/book.jpg"));
        ImageIcon web_over       = new ImageIcon (m_resjar.getImage("splash/globe.jpg"));
        ImageIcon explore_over   = new ImageIcon (m_resjar.getImage("splash/cd.jpg"));
        ImageIcon register_over  = new ImageIcon (m_resjar.getImage("splash/cd.jpg"));
        ImageIcon ibm_graphic    = new ImageIcon (m_resjar.getImage("splash/company.jpg"));
        ImageIcon ibm_graphic2   = new ImageIcon (m_resjar.getImage("splash/company2.jpg"));
       
        ImageIcon title = null;
                
        // Attempt to get the locale specific title image; if it can't be
        // found, the one for english, "en", will be loaded.
        try {
           title = new ImageIcon(m_resjar.getImage("splash/"+RtpwidUtils.getCorrectLocaleDir()+"/title.jpg"));   
        }
        catch ( NullPointerException npe)  
        {
	    title = new ImageIcon(m_resjar.getImage("splash/en/title.jpg"));
        }

    
        // Fonts are chosen by the default locale's language first and by the OS code second. zh
        // and ja get 14-point Serif on WIN and 12-point elsewhere, and ko gets 14-point Dialog.
        // Any other language gets bold Serif, 12-point on SOL and 14-point otherwise.
        String currentLocale = Locale.getDefault().getLanguage();
        if  ( (currentLocale.equals("zh")) || 
              (currentLocale.equals("ja"))
            )   
        {
           // Chinese or Japanese fonts, larger on Windows.
            if (os.equals("WIN"))
                aFont = new Font("Serif", Font.PLAIN, 14);
            else
                aFont = new Font("Serif", Font.PLAIN, 12);
        }
        else if (currentLocale.equals("ko"))
        {
            // Set Korean fonts
            aFont = new Font("Dialog", Font.PLAIN, 14);
        }
       else if (os.equals("SOL"))
       {
            aFont = new Font("Serif", Font.BOLD, 12);
        }
       else
       {
            aFont = new Font("Serif", Font.BOLD, 14);
       }
        
        // afm must be computed after aFont is chosen, because the width and right-aligned position
        // of every action label come from it.
        afm = getFontMetrics(aFont);
        
        // bFont and cFont are 14-point Dialog on SOL, and 12-point Serif and Dialog on OS2 with
        // Japanese. Every other case gets 12-point Dialog for both.
        if (os.equals("SOL"))
        {
           // Solaris
           bFont = new Font("Dialog", Font.PLAIN, 14);
           cFont = new Font("Dialog", Font.PLAIN, 14);
        }
        else if ( os.equals("OS2") && (currentLocale.equals("ja")) )
        {
           bFont = new Font("Serif", Font.PLAIN, 12);
           cFont = new Font("Dialog", Font.PLAIN, 12);
        }
        else
        {
           // Other platforms
           bFont = new Font("Dialog", Font.PLAIN, 12);
           cFont = new Font("Dialog", Font.PLAIN, 12);      
        }
        
        bfm = getFontMetrics(bFont);
        cfm = getFontMetrics(cFont);
        
        // LABEL FOR INFO BOX ON BOTTOM
        JLabel infoLabel = new JLabel();
        infoLabel.setHorizontalAlignment(JLabel.LEFT);
        infoLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        infoLabel.setForeground(Color.black);
        infoLabel.setFont (cFont);
	       
        // The info line sits flush with the bottom of the background. For example, a
        // 400-pixel-high background and a 15-pixel font height give y 375 and height 25, so the
        // line ends at 400.
        infoLabel.setBounds( 
          10, 
          (background.getIconHeight()- cfm.getHeight()-10),
          background.getIconWidth(),cfm.getHeight()+10
        );
	       
        // Made opaque white so the hint text is drawn on a solid strip rather than over the
        // background image.
        infoLabel.setOpaque(true);
        infoLabel.setBackground(Color.white);
	     
        // PRODUCT TITLE ICON
        JLabel titleLabel = new JLabel();
        titleLabel.setIcon( title);
	     
        titleLabel.setBounds( 
           0, 
           0, 
           title.getIconWidth(), 
           title.getIconHeight() 
        );
        
        titleLabel.setName("TitleGraphic");
	     
        // PRODUCT VERSION NUMBER
        JLabel versionLabel = new JLabel(version);
        versionLabel.setHorizontalAlignment(JLabel.LEFT);
        versionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        versionLabel.setForeground (new Color(0,51,160));
        versionLabel.setFont (bFont);
        // The version text starts at x 120 directly below the title image and is exactly as wide
        // as the text measured in bFont.
        versionLabel.setBounds( 
                          120, 
                          title.getIconHeight(), 
                          bfm.stringWidth(version), 
                          bfm.getHeight());
              
        // CENTERED GRAPHIC
        JLabel centerLabel = new JLabel();
        centerLabel.setIcon( graphic);
        // This label at 218,49 is the one whose icon the action labels swap on hover, so it must
        // be created before their adapters.
        centerLabel.setBounds(
           218, 
           49, 
           graphic.getIconWidth(), 
           graphic.getIconHeight() 
        );
        
        centerLabel.setName("CenterGraphic");
	     
        // INSTALL LABEL ON THE LEFT 
        JLabel installLabel = new JLabel(m_sInstallLabel);
        installLabel.setHorizontalAlignment(JLabel.LEFT);
        installLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        installLabel.setForeground(Color.black);
        installLabel.setFont (aFont);
        installLabel.setName("InstallLabel");
        // A '&' from findMnemonic means no letter was found, so no access letter is underlined.
        if (m_cInstallMnemonic != '&')
        {
           installLabel.setDisplayedMnemonic(m_cInstallMnemonic);
        }
        // The accessible name is the fixed component name, and the description is the visible
        // label text.
        installLabel.getAccessibleContext().setAccessibleName("InstallLabel");
        installLabel.getAccessibleContext().setAccessibleDescription(m_sInstallLabel);
	     
        // The label is right-aligned on x 200 when it fits. For example, text 120 pixels wide is
        // placed at x 80 so it ends at 200. Text 200 pixels or wider starts at x 20 instead and
        // extends past 200.
        if ( afm.stringWidth(m_sInstallLabel)  < 200 )
	   installLabel.setBounds(
                                 200- afm.stringWidth(m_sInstallLabel), 
                                 240, 
                                 afm.stringWidth(m_sInstallLabel), 
                                 afm.getHeight());
        else 	       
	   installLabel.setBounds(
                                 20, 
                                 240, 
                                 afm.stringWidth(m_sInstallLabel), 
                                 afm.getHeight());
	       
        installLabel.addMouseListener(new IMMouseAdapter
           (this,installLabel,infoLabel,centerLabel,install_over, frame));
	     
        // DOC LABEL ON THE LEFT
        JLabel docLabel = new JLabel(m_sDocLabel);
        docLabel.setHorizontalAlignment(JLabel.LEFT);
        docLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        docLabel.setForeground(Color.black);
        docLabel.setFont (aFont);
        docLabel.setName("DocLabel");

        if (m_cDocMnemonic != '&')
        {
           docLabel.setDisplayedMnemonic(m_cDocMnemonic);
        }
        docLabel.getAccessibleContext().setAccessibleName("DocLabel");
        docLabel.getAccessibleContext().setAccessibleDescription(m_sDocLabel);
        // Same placement rule with a right edge of 190 and a fallback x of 10, at y 280.
        if ( afm.stringWidth(m_sDocLabel) < 190 )
	   docLabel.setBounds(
                                 190- afm.stringWidth(m_sDocLabel), 
                                 280, 
                                 afm.stringWidth(m_sDocLabel), 
                                 afm.getHeight());
	else
	   docLabel.setBounds(
                                 10, 
                                 280, 
                                 afm.stringWidth(m_sDocLabel), 
                                 afm.getHeight());
	       
        docLabel.addMouseListener(new IMMouseAdapter
                 (this,docLabel,infoLabel,centerLabel,doc_over, frame));
	     
	     
        // WEB LABEL ON THE LEFT
        JLabel webLabel = new JLabel(m_sWebLabel);
        webLabel.setHorizontalAlignment(JLabel.LEFT);
        webLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        webLabel.setForeground(Color.black);
        webLabel.setFont(aFont);
        webLabel.setName("WebLabel");

        if (m_cWebMnemonic != '&')
        {
           webLabel.setDisplayedMnemonic(m_cWebMnemonic);
        }
        webLabel.getAccessibleContext().setAccessibleName("WebLabel");
        webLabel.getAccessibleContext().setAccessibleDescription(m_sWebLabel);

        // Same placement rule with a right edge of 210 and a fallback x of 20, at y 320.
        if ( afm.stringWidth(m_sWebLabel) < 210 )
	   webLabel.setBounds(
                                 210- afm.stringWidth(m_sWebLabel), 
                                 320, 
                                 afm.stringWidth(m_sWebLabel), 
                                 afm.getHeight());
	else
	   webLabel.setBounds(
                                 20, 320, afm.stringWidth(m_sWebLabel), 
                                 afm.getHeight());
	       
       webLabel.addMouseListener(
          new IMMouseAdapter(this,webLabel,infoLabel,centerLabel,web_over, frame));	     
	     
       // EXPLORE LABEL ON THE LEFT
       JLabel exploreLabel = new JLabel(m_sExploreLabel);
       exploreLabel.setHorizontalAlignment(JLabel.LEFT);
       exploreLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
       exploreLabel.setForeground(Color.black);
       exploreLabel.setFont (aFont);
       exploreLabel.setName("ExploreLabel");

       if (m_cExploreMnemonic != '&')
       {
          exploreLabel.setDisplayedMnemonic(m_cExploreMnemonic);
       }
       exploreLabel.getAccessibleContext().setAccessibleName("ExploreLabel");
       exploreLabel.getAccessibleContext().setAccessibleDescription(m_sExploreLabel);

       // Explore and register share the slot at y 360 with a right edge of 260; only one of them
       // is added to the panel below.
       if ( afm.stringWidth(m_sExploreLabel) < 260 )
	  exploreLabel.setBounds(
                                 260- afm.stringWidth(m_sExploreLabel),
                                 360, 
                                 afm.stringWidth(m_sExploreLabel), 
                                 afm.getHeight());
       else
	  exploreLabel.setBounds(
                                 30, 
                                 360, 
                                 afm.stringWidth(m_sExploreLabel), 
                                 afm.getHeight());
	       
       exploreLabel.addMouseListener(new IMMouseAdapter
               (this,exploreLabel,infoLabel,centerLabel,explore_over, frame));
     
       // REGISTER LABEL ON THE LEFT
       JLabel registerLabel = new JLabel(m_sRegisterLabel);
       registerLabel.setHorizontalAlignment(JLabel.LEFT);
       registerLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
       registerLabel.setForeground(Color.black);
       registerLabel.setFont (aFont);
       registerLabel.setName("RegisterLabel");

       if (m_cRegisterMnemonic != '&')
       {
          registerLabel.setDisplayedMnemonic(m_cRegisterMnemonic);
       }
       registerLabel.getAccessibleContext().setAccessibleName("RegisterLabel");
       registerLabel.getAccessibleContext().setAccessibleDescription(m_sRegisterLabel);

       if ( afm.stringWidth(m_sRegisterLabel) < 260 )
	  registerLabel.setBounds(
                                 260- afm.stringWidth(m_sRegisterLabel),
                                 360, 
                                 afm.stringWidth(m_sRegisterLabel), 
                                 afm.getHeight());
       else
	  registerLabel.setBounds(
                                 30, 
                                 360, 
                                 afm.stringWidth(m_sRegisterLabel), 
                                 afm.getHeight());
	       
       registerLabel.addMouseListener(new IMMouseAdapter
               (this,registerLabel,infoLabel,centerLabel,register_over, frame));
     
       // IBM LOGO ICON ON THE RIGHT
       JLabel ibmLabel = new JLabel();
       ibmLabel.setIcon( ibm_graphic);
       ibmLabel.setBounds(
                          455, 
                          0, 
                          ibm_graphic.getIconWidth(), 
                          ibm_graphic.getIconHeight() 
                         );
       ibmLabel.setName("IBM_logo");
       // The logo passes itself as the graphic to change and ibm_graphic2 as its hover image,
       // along with the notice text and title shown when it is clicked.
       ibmLabel.addMouseListener(new IMMouseAdapter
                (this,infoLabel,ibmLabel,ibm_graphic2,tradem1,trademTitle, frame));	     

       JLabel backgroundLabel = new JLabel();
       backgroundLabel.setIcon( background );
       backgroundLabel.setBackground( Color.white );
       backgroundLabel.setBounds( 
          0, 
          0, 
          background.getIconWidth(), 
          background.getIconHeight() 
       );
	     
       // Components are placed by absolute bounds.
       this.setLayout( null );
       // The key includes the OS code, for example showRegisterWIN. A missing key gives "", which
       // is not "true", so the explore label is shown instead of the register label.
       String os3 = OSUtil.getOS3LetterName();
       String showRegister = getSetting("showRegister"+os3);
       
       // With a null layout the component added first is drawn on top. The text and graphic labels
       // are therefore added before backgroundLabel, which must stay last so it lies beneath all
       // of them.
       this.add(ibmLabel);
       this.add(installLabel);
       this.add(docLabel); 
       this.add(webLabel);
       if ( (showRegister.equalsIgnoreCase("true")) )
           this.add(registerLabel);
       else
           this.add(exploreLabel);
       this.add(versionLabel);
       this.add(infoLabel);
       this.add(titleLabel);
       this.add(centerLabel);
       this.add(backgroundLabel);
       this.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
       // The preferred size follows the background image, so pack in main sizes the frame to that
       // image.
       this.setPreferredSize(new Dimension(background.getIconWidth()-4, 
                                           background.getIconHeight()));
	       	       
       // The key listener goes on the frame rather than the panel, so mnemonics are received
       // through the frame. It shares infoLabel with the mouse adapters.
       KeyListener m_keyListener = new IMKeyAdapter(this, infoLabel);
       frame.addKeyListener(m_keyListener);
    
    }
    
    
    /**
    * Main method.
    */
    public static void main(String[] args) 
    {    
       JFrame frame = new JFrame(InstallSplash.title);
       WindowListener l = new WindowAdapter() 
       {
          public void windowClosing(WindowEvent ev) 
          { 
             // Closing the window ends the program with status 0.
             System.exit(0); 
          }
          
          public void windowOpened(WindowEvent ev) 
          { 
          
          }
       };
	    
       frame.addWindowListener(l);
       // Constructing the panel fills the static strings, and it exits with status 2 if no
       // platform class exists for this OS.
       InstallSplash content = new InstallSplash(frame);

       frame.setIconImage(m_resjar.getImage("splash/instmgr.gif"));
       frame.setContentPane(content);
       frame.setResizable (false);
       frame.pack();
       // The title is applied again here because the static title string is assigned only inside
       // the constructor.
       frame.setTitle(InstallSplash.title);
       
       // Center the JFrame in the screen.
       Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
       // pack has already run, so getSize returns the real frame size. For example, a 1024x768
       // screen and a 600x420 frame give location 212,174.
       frame.setLocation((screenSize.width - frame.getSize().width)  / 2, (screenSize.height - frame.getSize().height) / 2);
       
       // On Windows only, a native call with a fixed name runs before the window is shown.
       if (System.getProperty("os.name").indexOf("Windows") != -1)
       {
          NativeWin32API theAPI = new NativeWin32API();
          theAPI.jTerminateApplication("IBM-5150-SPLASH");
       }

       frame.setVisible(true);
       frame.toFront();
    }
    
    
    
    /**
    * Start the installation.
    */
    private void startInstall() 
    { 
       WidInstaller installer = null;
       
       // The installProcess setting selects one of three ways to install. A leading file separator
       // is dropped first, so on a system whose separator is / the value "/batch" becomes "batch".
       String setting = getSetting("installProcess");
       if (setting.startsWith(System.getProperty("file.separator"))) {
           setting = setting.substring(1);
       }
       if (setting.equalsIgnoreCase("batch") ) {
           // this is a generic solution for starting our install.
           // it runs some sort of command
           String os3 = OSUtil.getOS3LetterName();
           String currentDirectory = platformApi.getCurrentDir();
           // The command key is per OS, for example installWIN, and its value is appended to the
           // platform's current directory. An empty or missing setting makes this branch do
           // nothing and leaves the window open.
           String command = getSetting("install" + os3);
           if (command.length() > 0) {
               command = currentDirectory + command;
               InstallCommand doInstall = new InstallCommand();
               doInstall.runCommand(command, false);
               try {
                  // The five-second pause gives the started command time before the splash exits
                  // with status 0; an interrupt only ends the pause early.
                  Thread.sleep(5000); 
               }
               catch ( InterruptedException iException) {
               }
               this.frame.setVisible(false);
               this.frame.dispose();
               System.exit(0);
          }
       } else {
      // Otherwise the setting names the installer class, which is loaded
      // dynamically.
          if (setting.equalsIgnoreCase("Installer") || setting.equalsIgnoreCase("ITJ") ) {
               // The values "Installer" and "ITJ" (any case) use InstallCommand's own command and
               // a ten-second pause before exit.
               InstallCommand doInstall = new InstallCommand();
               doInstall.runCommand(false);
               try {
                  Thread.sleep(10000); 
               }
               catch ( InterruptedException iException) {
               }
               this.frame.setVisible(false);
               this.frame.dispose();
               System.exit(0);
           } else {
               try
               {
                   // Any other value is taken as the full name of a WidInstaller class. If it
                   // cannot be loaded, created or cast, the program exits with status 2. On
                   // success the installer runs inside this frame, and the splash is not closed
                   // here.
                   installer = (WidInstaller)Class.forName(setting).newInstance();
               }
               catch (Exception e)
               {
                   System.out.println("Error: Installer class not created!");
                   System.exit(2);
               }
   
               if (installer != null)
               {
                   // let's tell the installer we want it to run in a particular frame
                   installer.setFrame(this.frame);
                   installer.install();
               }
          }
       }
    }
    /**
    * Start the doc process.
    */
    private void viewDocs()
    {
       String currentDir = platformApi.getCurrentDir();
       // The last eight characters of the current directory are cut off to form the base for
       // document paths, so a 20-character directory gives its first 12. The directory must be at
       // least eight characters long, or substring throws.
       String tempCD = currentDir.substring(0, currentDir.length()-8);
       String docPath = getSetting("cdDoc");

       // The value "java DocMenu" (any case) opens an in-process DocMenu. If one is still showing
       // it is brought to the front instead of a second one being created.
       if (docPath.equalsIgnoreCase("java DocMenu"))
       {
          if (m_dm != null && m_dm.frame.isShowing())
             m_dm.frame.toFront();
          else
             m_dm = new DocMenu(); 
       } 
       else 
       { 
          // A leading separator is removed so the path joins directly after the trimmed base
          // directory.
          if (docPath.startsWith(fs)) docPath = docPath.substring(1);

          // The %L2 and %L4 tokens are filled from RtpwidUtils.getCorrectLocaleDir with the
          // arguments 2 and 4 before the browser is started.
          docPath = replaceChar(docPath,"%L2", RtpwidUtils.getCorrectLocaleDir(2));
          docPath = replaceChar(docPath,"%L4", RtpwidUtils.getCorrectLocaleDir(4));
          // Without a browser command this path does nothing, whereas viewWebsite shows an error
          // dialog in that case.
          if (platformApi.getBrowserCmd() != null)
                 processCommand(platformApi.getBrowserCmd() + " " + tempCD + docPath);
       }   
    }
  
    /**
    * Start WEB browser process.
    */
    private void viewWebsite()
    {
       // The page address is the webHome setting, passed to the platform browser command as a
       // single appended argument.
       if (platformApi.getBrowserCmd() != null)
          processCommand(platformApi.getBrowserCmd() + " " + getSetting("webHome"));
       else
          displayBrowserError();
    }

      /**
    * Explore the CD.
    */
    private void exploreCD()
    {
      String shellExploreCmd = platformApi.getShellCmdExplore();
      String currentDir = platformApi.getCurrentDir();
      // Uses the same eight-character trim of the current directory as viewDocs, with the same
      // minimum length.
      String theDir = currentDir.substring(0,currentDir.length()-8);
      processCommand(shellExploreCmd + " " + theDir);
    }

    /**
    * Perform install registration
    *
    */
    private void register()
    {     
       // The wait message stays up until one of the ProcessListener methods below hides it.
       m_msgWait = new SwingWaitMsg(getResourceString("registerStatus"),
                        m_resjar.getImage("info.gif"),
                        frame);
       m_msgWait.setVisible(true);
       String os3 = OSUtil.getOS3LetterName();
       String cmdK = "register"+os3;
       // The command key is per OS, for example registerWIN. This panel is added as a listener
       // before start, so it receives the launch and completion events.
       String setting = getSetting(cmdK);
       CommandProcessor installCmd = new CommandProcessor(setting, true);
       installCmd.addProcessListener(this);
       installCmd.start();
    }
    
    /*
     * This method will indicate that the browser was not available.
     */
    private void displayBrowserError()
    {
       Object[] options = { getResourceString("okButton") };
       String errorTitle = getResourceString("errorTitle");
       // The "<html>" prefix makes the option pane render the text as HTML, which lets a long
       // message wrap within the dialog size set below.
       String errorString = "<html> <p>"+ getResourceString("browserError");
       JOptionPane pane = new JOptionPane(errorString,
                            JOptionPane.ERROR_MESSAGE,
                            JOptionPane.YES_NO_OPTION,
                            null,
                            options,
                            options[0]);
       JDialog dialog = pane.createDialog(frame, errorTitle);
       // The dialog is sized relative to the frame, so a 600x420 frame gives a 400x210 dialog.
       dialog.setSize(
          (frame.getSize().width*2)/3,
          frame.getSize().height/2);
       dialog.setLocationRelativeTo( frame );
       dialog.setVisible(true);       
    }

    /**
    * Process shell commands.
    * Start an external application without waiting for it. 
    *
    * @param cmd the command for starting the external application
    */
    private void processCommand( String cmd) 
    {
       // Creating the ProcessCommand is the whole action, and the object is not kept.
       ProcessCommand proc = new ProcessCommand(cmd,false);
    }
    /**
    * Returns the Value (definition of word) for the given key
    * from the resource bundle.
    * @param key The key value to retrieve from the resource bundle.
    */
    protected String getResourceString( String key ) 
    {
        String Value;

        try {
                // A missing key returns "" rather than throwing, so labels and hints for absent
                // keys show empty text.
                Value = resources.getString( key );
        } catch( MissingResourceException mre ) {
                Value = "";
        } catch (NullPointerException npe) {
                System.err.println("Resource bundle not loaded.");
                Value = "";
        }

        return Value;
    }
    
    /**
    * Returns the Value for the given key
    * from the settings bundle.
    * @param key The key value to retrieve from the settings bundle.
    */
    protected String getSetting( String key ) 
    {
        String Value;
        try {
                // Same lookup as getResourceString but from SplashSettings. A missing per-OS key
                // therefore reads as "", which the callers treat as not set.
                Value = settings.getString( key );
        } catch( MissingResourceException mre ) {
                Value = "";
        } catch (NullPointerException npe) {
                System.err.println("Resource bundle not loaded.");
                Value = "";
        }

        return Value;
    }



    /** Will remove the mnemonic symbol.
       * 
       * @param sResourceString resource string in which the 'magic symbol' resides
       * @return the new string, without the mnemonic
       */
      protected String removeMnemonic(String sResourceString) {
         // Each pass removes the first remaining '&', so every '&' goes: "A&&B" becomes "AB" and
         // "&Docs" becomes "Docs", and a string without '&' comes back unchanged.
         int iSymbolIndex = -1;
         String sWithoutSymbol = sResourceString;
         for (int i=sResourceString.indexOf('&');i!=-1;i=sResourceString.indexOf('&'))
         {
            iSymbolIndex = sResourceString.indexOf('&');
            sWithoutSymbol = sResourceString.substring(0,iSymbolIndex) +
                             sResourceString.substring(iSymbolIndex+1);
            sResourceString = sWithoutSymbol;
         }
       return sWithoutSymbol;
    }
 
    protected char findMnemonic(String sResourceString) {
       // Returns the character after the first '&', or '&' when there is none or the '&' is last.
       // So "&Docs" gives 'D', "Docs&" gives '&', and "A&&B" gives '&'.
       char cMnemonic = '&';
       int iSymbolIndex = sResourceString.indexOf('&');
       if ((iSymbolIndex!=-1) && (iSymbolIndex+1<sResourceString.length()))
       {
           cMnemonic =  sResourceString.charAt(iSymbolIndex+1);
       }
       return cMnemonic;
    }
    
    /** Will replace all of the instances of a string from within another
       * string with a new string.
       * 
       * @param inputStr the string to search in.
       * @param from the string that is to be replaced.
       * @param to the string that from is to be replaced by.
       * @return the new string, containing Strings to replace the Strings from.
       */
    protected String replaceChar(String inputStr,String from,String to)
    {

       // Walks the input with strt as the copy position and idx as the next match. With from "%L2"
       // and to "en", "doc/%L2/x%L2" copies "doc/", then "en", then "/x", then "en", giving
       // "doc/en/xen". The callers pass the three-character tokens %L2 and %L4.
       int fromlen = from.length();
       int strt = 0;
       StringBuffer sb = new StringBuffer();
       int idx = inputStr.indexOf(from);

       // keep on until no further occurrence is found
       while (idx >= 0 ) {

	  // append replacement if necessary
	  if (idx == strt) {
	     // A match at the copy position appends the replacement and moves past the matched text.
	     sb.append(to);
	     strt += fromlen;

	  // otherwise append the text up to the next occurrence
	  } else if (idx > strt) {   
	     // Copies the text before the next match; the next pass then finds idx equal to strt and
	     // appends the replacement.
	     sb.append(inputStr.substring(strt, idx));
	     strt = idx;
	  } 

	  /* 
	   * now find the next occurrence of the 'from' string if
	   *   'strt' is less than 'inputStr.length()'
	   */
	  if (strt < inputStr.length()) { 
	     idx = inputStr.indexOf(from,strt);
	  } else {
	     idx = -1;
	  }
       }

       // append any tail portion of the string
       if (strt < inputStr.length()) 
	  sb.append(inputStr.substring(strt,inputStr.length()));
       return sb.toString();
    }

    // The following methods implement the ProcessListener interface, which
    // reports the status of the registration CommandProcessor.

   /**
    * This method defines the behavior of this listener when a process
    * is launched from CommandProcessor.
    * @param	process	the ProcessEvent associated with this process.
    */
   public void processLaunched(ProcessEvent process)
   {
       // Keep the wait message up for a while after the launch, then hide it.
       CommandProcessor cp = (CommandProcessor)process.getSource();
		
       if (m_msgWait != null)
       {
          try
          {
             // The pause lasts twenty seconds on the thread that delivers this event. The message
             // is only hidden here, and processEnded or processFailed dispose of it.
             Thread.sleep(20000);
          }
          catch (InterruptedException ex)
          {
          }
          m_msgWait.setVisible(false);
       }
   }

   /**
    * This method defines the behavior of this listener when
    * a process terminates successfully.
    * @param	process	the ProcessEvent associated with this process.
    */
   public void processEnded(ProcessEvent process)
   {
       CommandProcessor cp = (CommandProcessor)process.getSource();

       // m_msgWait is set only by register, so the null check covers an event that arrives before
       // any registration has been started.
       if (m_msgWait != null)
       {
          m_msgWait.setVisible(false);  
          m_msgWait.dispose();
		 }

   }

   /**
    * This method defines the behavior of this listener when
    * a process terminates with a problem.
    * @param	process	the ProcessEvent associated with this process.
    */
   public void processFailed(ProcessEvent process)
   {
       CommandProcessor cp = (CommandProcessor)process.getSource();

       // Failure is handled like success: the wait message is hidden and disposed, with no error
       // shown to the user.
       if (m_msgWait != null)
       {
          m_msgWait.setVisible(false);  
          m_msgWait.dispose();
       }
   }
}
