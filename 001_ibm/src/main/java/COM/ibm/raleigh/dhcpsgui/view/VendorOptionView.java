package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.Configuration;

// The right-hand view of a vendor: its vendor options, numbered in the
// vendor's own option space.

public class VendorOptionView extends OptionsForItemView implements View
{
  public VendorOptionView(Configuration context, ViewUser user)
  {
    super(context, user,
          DHCPServerGUI.getResourceString("TEXT_VENDOR_OPTION_VIEW_HEADING"));
  }
}
