package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Array;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JProgressBar;

/**
 * This class is for the welcome splash animation class for the Product Registration Tool
 */

public class Welcome
    extends Window implements ActionListener, WindowListener
{
  /** The contact view window */
  private ContactView contactView = null;

  /** The welcome buttom to press to view the contact view */
  private JButton jButton1 = null;

  private OSRegister osRegister;
  private CustInfo custInfo = null;
  private RegistrationNumber registrationNumber = new RegistrationNumber();
  /**
   * Set only when the registry holds no first name. displayTime then generates a registration
   * number before showing the contact view.
   */
  private boolean win95GenNum = false;

  private int xvalue = 0;
  private int yvalue = 0;

  /** Progress bar for welcome screen
   */
  static JProgressBar ivjJProgressBar = null;

  /** Start and stop times for actions
   */
  private long startTime = 0;
  /**
   * startTime is set in main right after show(). While it is still 0, the splash wait in
   * getContactView ends at once.
   */
  private long stopTime = 0;

  /** The time to show the splash screen in miliseconds
   */
  private int splashTime = 7000;

  /**
   * These are filled from the welcome image when the button is built. initialize sizes the window
   * from them, so the button must be built first.
   */
  private int iconHeight = 0;
  private int iconWidth = 0;



  /**
   * Everything is built in initialize. By then only rb_combrand is loaded; main loads the locale
   * bundles afterwards.
   */
  public Welcome(java.awt.Frame parentFrame)
  {
    super(parentFrame);
    initialize();
  }

  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    // The button is created disabled, so user clicks fire no action. The splash advances through
    // displayTime instead.
    if (e.getSource() == getJButton1())
      showContactView(e);
  } // end actionPerformed

  /**************************************************************************************
   * Checks the locale properties and, on AIX, makes sure the locale is valid.
   */
  public static void checkLocale()
  {
    // Works on the user.country and user.language system properties, which main reads afterwards to
    // build the locale. On AIX, en with no region becomes en_US, the listed pairs are kept, and
    // any other pair has its language switched to en.
    String country = System.getProperty("user.country");
    String language = System.getProperty("user.language");

    // Check OS name - only for AIX JVM
    if (System.getProperty("os.name").equals("AIX"))
    {
     if (language.equals("en") && ( country == null ) )
      {
        System.out.println("Locale: " + language + " (CPOSIX)");
        System.getProperties().put("user.country", "US");
      }
      else if ((language.equals("en") && country.equals("US")) ||
               (language.equals("pt") && country.equals("BR")) ||
               (language.equals("es") && country.equals("ES")) ||
               (language.equals("fr") && country.equals("FR")) ||
               (language.equals("de") && country.equals("DE")) ||
               (language.equals("it") && country.equals("IT")) ||
               (language.equals("ja") && country.equals("JP")) ||
               (language.equals("ko") && country.equals("KR")) ||
               (language.equals("zh") && country.equals("TW")) ||
               (language.equals("zh") && country.equals("CN")) ||
               (language.equals("nl") && country.equals("NL")))
      {
        System.out.println("Locale: " + language + "_" + country + " is valid.");
      }
      else
      {
        System.getProperties().put("user.language", "en");
        System.out.println("Unsupported Locale: " + language + "_" + country + ". Defaulting to en_US.");
      }
    }
    else if (System.getProperty("os.name").equals("OS/2"))
    {
      // On OS/2 only the language changes, so th_TH becomes en_TH.
      if (language.equals("th") && country.equals("TH"))
      {
        System.getProperties().put("user.language", "en");
      }
    }
  }

  /**
   * Disposes the window when it is closed.
   */
  private void closeWindow(WindowEvent e)
  {
    try // begin try
    {
      dispose();
    } // end try

    catch (Throwable ex) // begin catch
    {
      handleException(ex);
    } // end catch
  } // end closeWindow



  /**************************************************************************************
   * Shows the contact view and disposes this window
   */
  private void showContactView(ActionEvent e)
  {
    try // begin try
           {
      getContactView().show();
      disposeWindow();
    } // end try

    catch (Throwable ex) // begin catch
    {
      handleException(ex);
    } // end catch
  } // end showContactView

  /**************************************************************************************
   * disposeWindow
   */
  private void disposeWindow()
  {
    try // begin try
    {
      dispose();
    } // end try

    catch (Throwable ex) // begin catch
    {
      handleException(ex);
    } // end catch
  } // end disposeWindow

  public void displayTime()
  {
    // Generate a registration number if not previously registered,
    // then display the ContactView
    if (win95GenNum)
    {System.out.println("Number Generation");
      registrationNumber.numGeneration();
    }

    try // begin try
           {
      getContactView().show();
      disposeWindow();
    } // end try

    catch (Throwable ex) // begin catch
    {
      System.out.println("Exception occured with ContactView " + ex);
    } // end catch
  } // end displayTime


  /* Return the ContactView property value, if error, return null.
   * Waits until the splash time has passed before returning.
   * @return
   */
  private ContactView getContactView()
  {
    // The view is created once. Later calls reuse it but still wait out the splash time.
    if (contactView == null)
    {
      try
      {
        contactView = new com.ibm.lexington.prt.ContactView(this);
        contactView.setName("ContactView");
      }
      catch (Throwable ex)
      {
        System.out.println("Exception occured in getContactView " + ex);
        handleException(ex);
      }
    }
    // Busy-waits until splashTime milliseconds have passed since startTime. Example: if the view
    // is ready 2500 ms after show(), this spins about 4500 ms more.
    stopTime = System.currentTimeMillis();
    while ( (stopTime - startTime) < splashTime)
    {
      stopTime = System.currentTimeMillis();
    }
    return contactView;
  }


  /**
   * Return the CustInfo property value
   * @return
   */
  private CustInfo getCustInfo()
  {
    // Created lazily. If the constructor throws, null is returned and the next call tries again.
    if (custInfo == null)
    {
      try
      {
        custInfo = new CustInfo();
      }
      catch (Throwable ex)
      {
        handleException(ex);
      }
    }
    return custInfo;
  }

  /**************************************************************************************
   * Return the JButton1 property value.
   * @return javax.swing.JButton
   */
  private JButton getJButton1()
  {
    // Get brand name
    CustInfo ci    = getCustInfo();
    // Brand and locale are read on every call, even when the button already exists.
    String brand   = ci.getBrandCode();
    String country = null;

    if (jButton1 == null)
    {
      try // begin try
          {

        java.awt.Dimension size = getSize();

        // Only Chinese and Brazilian Portuguese use the full locale in the file name; other
        // locales use the language alone. Example: brand code 'x' gives xzh_TW.gif for zh_TW,
        // xpt_BR.gif for pt_BR and xde.gif for de_DE.
        String language = ci.getLocale().getLanguage();
        if (language.equals("zh"))
        {
          language = ci.getLocale().toString();
        }
        if (language.equals("pt") && ci.getLocale().getCountry().equals("BR")){
          language = ci.getLocale().toString();
        }

        // Construct location of correct image
        String imageFileName = brand + language + ".gif";
        String PlatformSpecificWelcomeImagePath = "images" + File.separator +
            imageFileName;
        // The path is resolved against user.dir, which main may replace from /userdir=.
        Icon icon = new ImageIcon(System.getProperty("user.dir") +
                                  File.separator + PlatformSpecificWelcomeImagePath);
        iconHeight = icon.getIconHeight();
        iconWidth = icon.getIconWidth();

        jButton1 = new javax.swing.JButton();
        jButton1.setName("JButton1");
        jButton1.setIcon(icon);
        jButton1.setBorderPainted(false);
        jButton1.setText("JButton1");
        jButton1.setBackground(Color.black);
        // A disabled button fires no actions from clicks. The disabled icon is set to the same
        // image so the look does not change.
        jButton1.setEnabled(false);
        jButton1.setDisabledIcon(icon);

        // The window has no layout manager, so the button shows only with explicit bounds. The
        // bounds match the image size.
        jButton1.setBounds(2, 1, iconWidth, iconHeight);
      } // end try

      catch (Throwable ex) // begin catch
      {
        // Display error
        handleException(ex);
      } // end catch
    } // end if
    return jButton1;
  } // end getJButton1

  /**************************************************************************************
   * handleException
   * @param exception
   */
  private void handleException(Throwable exception)
  {
    // This only prints. Callers carry on with whatever value they already had.
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  } // end handleException

  /**************************************************************************************
   * initConnections
   */
  private void initConnections()
  {
    addWindowListener(this);
    getJButton1().addActionListener(this);
  } // end initConnections



  /**************************************************************************************
   * initialize
   */

  private void initialize()
  {
    // Setup the reg values and get the brand name
    // -2147483647 is the registry root HKEY_CURRENT_USER (0x80000001)
    osRegister = new OSRegister(-2147483647, getCustInfo());
    // An empty firstName is taken to mean the product was never registered, and it selects the
    // branch below.
    String firstName = osRegister.getRegistryValue("General", "firstName");
    getCustInfo().setOSName(System.getProperty("os.name"));
    // This bundle is needed before IDD_WELCOME is read further down.
    getCustInfo(); CustInfo.rb_combrand = ResourceBundle.getBundle("com.ibm.lexington.prt.res.common_" +
                                     getCustInfo().getBrandName());


    // If no entry, choose default country then restore values and generate number
    try{
    // Exceptions here are only printed, so construction continues in either state.
    if (firstName.length() != 0)
    {
      // have previously registered pull all info from registry and getting reg
      // number from registry
      getCustInfo().retrieveGeneralValues();
    }
    else
    {
      // default country and not previously registered - need to check for country
      // and language
      Country country = new Country();
      country.setCountry();

      // Set switch so a registration number is generated
      win95GenNum = true;
    }
    }catch(Exception e){ System.out.println("Except in initialize " +e);}

    setName("Welcome");
    setLayout(null);
    // The font is fixed from CustInfo.type and size as they stand now. main sets the AIX Asian and
    // Greek values only after construction, so those values do not apply to this window.
    getCustInfo(); getCustInfo(); String type = CustInfo.type; getCustInfo(); setFont(new Font(type, Font.PLAIN, CustInfo.size));
    getCustInfo(); getCustInfo(); CustInfo.bounds = (Bounds) CustInfo.rb_combrand.
                                                    getObject("IDD_WELCOME");

    getCustInfo(); CustInfo.bounds.returnDimension();
    java.awt.Point point; getCustInfo(); point = CustInfo.bounds.returnPoint();
    xvalue = point.x;
    yvalue = point.y;

    // getJButton1 must run before setSize, because it fills iconWidth and iconHeight.
    add(getJButton1(), getJButton1().getName());
    // The window is 5 pixels narrower than the image, or 15 on AIX with ja_JP, ko_KR, zh_CN or
    // zh_TW, so the button at x=2 is clipped on the right. Example: a 400-pixel image gives a 395-
    // or 385-pixel window.
    setSize(iconWidth - 5, iconHeight);
    if (getCustInfo().getOSName().equals("AIX") &&
     ( (getCustInfo().getLocale().toString().equals("ja_JP")) ||
      (getCustInfo().getLocale().toString().equals("ko_KR")) ||
      (getCustInfo().getLocale().toString().equals("zh_CN")) ||
      (getCustInfo().getLocale().toString().equals("zh_TW")))){
     setSize(iconWidth - 15, iconHeight);
  }

    initConnections();

    // Center window on screen. Creates values to work with.
    java.awt.Dimension screenSize, frameSize;
    // This must follow setSize. Example: a 1024x768 screen and a 395x300 window give location
    // (315, 234).
    frameSize = this.getSize();
    int y_new;
    screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    y_new = (screenSize.height / 2) - (frameSize.height / 2);
    setLocation((screenSize.width / 2) - (frameSize.width / 2), y_new);
  } // end initialize

  /**************************************************************************************
   * main entry point - starts the part.
   * @param args java.lang.String[]
   */
  public static void main(java.lang.String[] args)
  {
    Locale locale;
    int lngth = Array.getLength(args); /* Get the length of the arg list          */

    CustInfo custInfo = new CustInfo();
    custInfo.setBrandName("ibm"); // IBM is default brand if non passed in cmd line

    // Check for parameters passed in and process them first then override others
    try
    {
      // The first pass handles only userdir, brand and uninstall, which are needed before anything
      // else. Keys are case-insensitive and their values are trimmed. Arguments not starting with
      // '/' are skipped here.
      for (int i = 0; i < lngth; i++)
      {
        if (args[i].charAt(0) == '/')
        {
          int k = -1;
          k = args[i].indexOf('=');
          if (k > 0)
          {
            String key = args[i].substring(1, k); /* Get the keyword                          */
            String value = args[i].substring(k + 1); /* Get the value                           */

            if (key.toLowerCase().equals("userdir"))
              System.getProperties().put("user.dir", value.trim());

            if (key.toLowerCase().equals("brand"))
              custInfo.setBrandName(value.trim());
          } // end if
          else
          {
            // Get the flag (no value)
            if (args[i].substring(1).toLowerCase().equals("uninstall"))
            {
              // /uninstall, written without '=', cleans up and exits with status 0 before any
              // window is made. Options after it are not read.
              Scheduler scheduler = new Scheduler(custInfo);
              scheduler.cleanUp();

              System.exit(0);
            }
          }
        } // end if
      } // end for loop
    } // end try
    catch (Exception e)
    {
      System.out.println("Exception: " + e);
    } // end catch

    // Need brand set before can get to embedded parts in order to get
    // the proper title of the part.
    EmbeddedParts embedded = new EmbeddedParts(custInfo.getBrandName());
    // Index 0 always holds the product name from the brand's embedded parts.
    custInfo.setProduct(0, embedded.getProductName()); // Set all to set part name
    boolean suitePackage = false;
    boolean include = false;
    if (embedded.getProductType().equals("suite"))
      suitePackage = true;

    try
    {
      // Get the array and process, if any
      if (lngth > 0)
      {
        // The second pass reads every '/' option again. Only the keys below act here, so userdir
        // and brand are passed over.
        for (int i = 0; i < lngth; i++)
        {
          if (args[i].charAt(0) == '/')
          {
            int k;
            k = args[i].indexOf('=');
            if (k > 0)
            {
              String key = args[i].substring(1, k); /* Get the keyword                          */
              String value = args[i].substring(k + 1); /* Get the value                           */

              // Processing keywords where values are passed in
              if (key.toLowerCase().equals("connect"))
                custInfo.setConnect(value);
              if (key.toLowerCase().equals("find"))
                custInfo.setWhich(value);
              if (key.toLowerCase().equals("thankyou"))
                custInfo.setThanks(value);
              // The region is stored upper case and the language lower case; for example,
              // /country=us gives US.
              if (key.toLowerCase().equals("country"))
                System.getProperties().put("user.country", value.toUpperCase());
              if (key.toLowerCase().equals("language"))
                System.getProperties().put("user.language", value.toLowerCase());
              if (key.toLowerCase().equals("encoding"))
                System.getProperties().put("file.encoding", value.trim());
              if (key.toLowerCase().equals("registerlater"))
                custInfo.setReminder(value);
            } // end if
          } // end if
          else if (suitePackage)
          {
            // Parts are specified as parameters - add to the product array.
            // Start with index 1 since 0 takes up the parent part.
            include = true;
            // The slot follows the argument's position. With the args '/brand=b P1', P1 lands at
            // index 2.
            custInfo.setProduct(i + 1, args[i]);
          }
        } // end for
      } // end if

      // Determine the OS Type that we are running on
      String OSType = System.getProperty("os.name").toUpperCase();
      System.out.println("OS: " + OSType);

      // Determine the OS Version that we are running on
      String OSVersion = System.getProperty("os.version");
      System.out.println("OSVersion: " +
                         OSVersion);

      // A suite given no part arguments gets its first embedded part number at index 1. Single
      // products get all their part numbers at 1..n.
      if (include == false)
        if (suitePackage)
          // Plug in location 1 for the companion part - suites without parts passed in
          custInfo.setProduct(1, embedded.getPartNumbers()[0]);

      // Load all parts if singles
      if (suitePackage == false)
      {
        String partArray[]    = embedded.getPartNumbers();
        int lt = Array.getLength(partArray);
        for (int i = 0; i < lt; i++)
        {
          custInfo.setProduct(i + 1, partArray[i]); // Add to array
        }
      } // end if

      // Adjust the locale properties for unsupported locales
      checkLocale();

      // These are read after checkLocale, so any AIX or OS/2 adjustment is used.
      String userLanguage = System.getProperty("user.language");
      System.out.println("userLanguage = " + userLanguage);
      String userCountry = System.getProperty("user.country");
      System.out.println("userCountry = " + userCountry);
      if (!OSType.equals("AIX")){
        System.out.println("Getting file encoding...");
        ResourceBundle res = ResourceBundle.getBundle(
             "com.ibm.lexington.prt.res.reg_encoding");
        System.out.println("Got file encoding...");
        // The encoding key is the language alone, except for Chinese, which uses language_region.
        // For example, zh with TW looks up zh_TW, and fr looks up fr. A missing key throws, and
        // the rest of start-up falls into the outer catch.
        if (userLanguage.equals("zh"))
        {
          System.getProperties().put("file.encoding", (String) res.getObject(userLanguage + "_" + userCountry));
        }
        else{
          System.getProperties().put("file.encoding", (String) res.getObject(userLanguage));
        }
      }

      // Set the default locale
      if (userLanguage != null && userCountry != null)
        locale = new Locale(userLanguage, userCountry);
      else
        locale = new Locale("en", "US"); //this is a fail safe setup

      // If either property is null, the locale is en_US.
      custInfo.setLocale(locale);

      // Welcome is built before the locale bundles below are loaded. Its initialize uses only
      // rb_combrand.
      Welcome welcome = new Welcome(new Frame());

      // Set font for Asian locales on AIX
      if (System.getProperty("os.name").equals("AIX") &&
          ( (welcome.getCustInfo().getLocale().toString().equals("ja_JP")) ||
           (welcome.getCustInfo().getLocale().toString().equals("ko_KR")) ||
           (welcome.getCustInfo().getLocale().toString().equals("zh_CN")) ||
           (welcome.getCustInfo().getLocale().toString().equals("zh_TW"))))
      {
        // These fields are static, so the values reach windows created later, such as ContactView.
        welcome.getCustInfo(); CustInfo.type = "serif";
        welcome.getCustInfo(); CustInfo.size = 13;
      }

      if( welcome.getCustInfo().getLocale().toString().equals("el_GR")){
          welcome.getCustInfo(); CustInfo.size = 10;
      }

      // All bundles must be loaded before displayTime creates ContactView and before any dialog
      // reads rb_24.
      welcome.getCustInfo(); CustInfo.rb = ResourceBundle.getBundle(
          "com.ibm.lexington.prt.res.reg_common",
          welcome.getCustInfo().getLocale());

      welcome.getCustInfo(); CustInfo.rb_brand =
          ResourceBundle.getBundle("com.ibm.lexington.prt.res.reg_" +
                                   welcome.getCustInfo().getBrandName(),
                                   welcome.getCustInfo().getLocale());

      welcome.getCustInfo(); CustInfo.rb_comall =  ResourceBundle.getBundle("com.ibm.lexington.prt.res.common_all");

      welcome.getCustInfo(); CustInfo.rb_aix =
        ResourceBundle.getBundle("com.ibm.lexington.prt.res.reg_prtjava",
                                 welcome.getCustInfo().getLocale());

      welcome.getCustInfo(); CustInfo.rb_24 =  ResourceBundle.getBundle(
          "com.ibm.lexington.prt.res.reg_common2",
          welcome.getCustInfo().getLocale());

      // Get the title to use
      try
      {
        //Set the title of the welcome screen
        welcome.getCustInfo(); welcome.getCustInfo(); CustInfo.title = CustInfo.rb_brand.getObject(
            "IDS_ProductRegistration").toString();
      }
      catch (Exception ex)
      {
        System.out.println("Problem with title " + ex);
      }

      // Constructor parameters are prepared here but not used further
      try
      {
        Class[] constructorParameterTypes = new Class[1];
        constructorParameterTypes[0] = Window.class;
        Object[] constructorParameters = new Object[1];
        constructorParameters[0] = welcome;
      }
      catch (Throwable exc)
      {
        System.out.println("Exception- first main() of Welcome " + exc);
      }

      // startTime is taken after show(), so the 7000 ms count from when the splash appears.
      // displayTime then blocks this thread until ContactView is shown and the splash is disposed.
      welcome.show();
      welcome.startTime = System.currentTimeMillis();
      welcome.displayTime();
    } // end try
    catch (Throwable exception) // begin catch
    {
      System.err.println(
          "Exception occurred in main() of java.awt.Window" +
          exception);
      exception.printStackTrace(System.out);
    } // end catch
  } // end main

  public void windowActivated(java.awt.event.WindowEvent e)
  {}

  public void windowClosed(java.awt.event.WindowEvent e)
  {}

  public void windowClosing(java.awt.event.WindowEvent e)
  // Click on the "X" causes the window to close

  {
    // Only events for this window close it.
    if (e.getSource() == this)
      closeWindow(e);
  }

  public void windowDeactivated(java.awt.event.WindowEvent e)
  {}

  public void windowDeiconified(java.awt.event.WindowEvent e)
  {}

  public void windowIconified(java.awt.event.WindowEvent e)
  {}

  public void windowOpened(java.awt.event.WindowEvent e)
  {}

}
