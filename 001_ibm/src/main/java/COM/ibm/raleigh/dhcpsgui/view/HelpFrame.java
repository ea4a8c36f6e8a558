package COM.ibm.raleigh.dhcpsgui.view;

import java.applet.Applet;
import java.net.URL;

// Opens the help pages, found under COM/ibm/raleigh/dhcpsgui/help on the
// class path, in one HelpDisplayFrame that is kept and shown again.

public class HelpFrame
{
  private static final String HELP_PATH = "/COM/ibm/raleigh/dhcpsgui/help/";

  private HelpDisplayFrame display;

  public HelpFrame(Applet applet)
  {
  }

  /**
   * @return the text shown while help is open.
   */
  public String getInstructions()
  {
    return DHCPServerGUI.getResourceString("TEXT_HELP_INSTRUCTIONS");
  }

  /**
   * @param page the page's file name, such as "index.html".
   */
  public void showHelp(String page)
  {
    URL url = HelpFrame.class.getResource(HELP_PATH + page);
    String location = url == null ? page : url.toString();
    if (display == null)
    {
      display = new HelpDisplayFrame(location, this);
    }
    display.showHelp(location);
  }

  public void hideHelp()
  {
    if (display != null)
    {
      display.setVisible(false);
    }
  }
}
