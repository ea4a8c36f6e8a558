package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;

import java.awt.Frame;

/*
 *  A NotebookUser is an object that uses notebooks. It can
 *  be notified when a particular notebook is closed.
 */
public interface NotebookUser
{
  /**
   * Interface fields are implicitly public static final.
   */
  public String cStmt1 = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

  //  -------------------------------------------------------------------
  //  ||
  //  ||                    Interface Methods
  //  ||
  //  -------------------------------------------------------------------

  public void closeNotebook(Frame dlg, boolean isRename);
  
  /**
   * Overload taking a ConfigItem instead of the boolean; implementers must provide both.
   */
  public void closeNotebook(Frame dlg, ConfigItem configItem);
}
