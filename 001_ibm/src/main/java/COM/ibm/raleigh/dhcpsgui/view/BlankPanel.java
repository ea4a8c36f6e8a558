package COM.ibm.raleigh.dhcpsgui.view;

import java.awt.Panel;

// The empty panel that fills the right-hand side while no view is there. It
// keeps its own flag of whether it is put in place.

public class BlankPanel extends Panel
{
  private boolean showing;

  public boolean isShowing()
  {
    return showing;
  }

  public void setShowing(boolean showing)
  {
    this.showing = showing;
  }
}
