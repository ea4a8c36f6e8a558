/*
 * Builds an AWT directory chooser with a drive Choice, a path label, a folder List and OK and
 * Cancel buttons. Choosing a drive or activating a folder entry calls setDirectory, which rebuilds
 * the list from the file system. OK or Cancel hides and disposes the dialog. Callers set the drive
 * list and a starting directory, show the dialog, then read getResult and getDirectory.
 */
package com.ibm.itj;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * Chooses a directory: a drive from the drive list, then folders, opened with a double click
 * ("..", the folder above). getResult gives "OK" after the OK button, else "CANCEL";
 * getDirectory the directory shown.
 */
public class DirDialog extends Dialog implements ActionListener, ItemListener
{
  private Choice drives = new Choice();
  private List folders = new List(12);
  private Label path = new Label();
  private Button ok = new Button(TEXT.get("ok"));
  private Button cancel = new Button(TEXT.get("Cancel"));
  private File directory;
  /**
   * Starts as CANCEL, and only the OK button changes it.
   */
  private String result = "CANCEL";

  public DirDialog(Frame parent, boolean modal)
  {
    super(parent, modal);
    Panel top = new Panel(new BorderLayout());
    top.add(drives, BorderLayout.NORTH);
    top.add(path, BorderLayout.SOUTH);
    Panel buttons = new Panel();
    buttons.add(ok);
    buttons.add(cancel);
    add(top, BorderLayout.NORTH);
    add(folders, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    drives.addItemListener(this);
    folders.addActionListener(this);
    ok.addActionListener(this);
    cancel.addActionListener(this);
    // Closing the window disposes the dialog without touching result, so it stays CANCEL.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
  }

  /**
   * The drives offered, as DriveObjects.
   */
  public void setDriveList(Vector driveList)
  {
    drives.removeAll();
    // Only names are shown, and itemStateChanged later uses the selected name as a path, so each
    // drive name must be usable as a directory path.
    for (int i = 0; i < driveList.size(); i++)
      drives.add(((DriveObject) driveList.elementAt(i)).getName());
  }

  public void setDirectory(String dir)
  {
    // Made absolute so a relative name such as "sub" still has a parent to offer as "..".
    directory = new File(dir).getAbsoluteFile();
    path.setText(directory.getPath());
    folders.removeAll();
    // At a root getParentFile is null, so no ".." entry is added.
    if (directory.getParentFile() != null)
      folders.add("..");
    String[] names = directory.list();
    // list returns null when the path is not a readable directory; the list then holds at most
    // "..".
    if (names == null)
      return;
    // Sorted in String order, which is case-sensitive, so "Zeta" comes before "alpha".
    Arrays.sort(names);
    for (int i = 0; i < names.length; i++)
      if (new File(directory, names[i]).isDirectory())
        folders.add(names[i]);
  }

  public String getDirectory()
  {
    return directory == null ? null : directory.getPath();
  }

  public String getResult()
  {
    return result;
  }

  public void itemStateChanged(ItemEvent e)
  {
    setDirectory(drives.getSelectedItem());
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == folders) {
      String name = folders.getSelectedItem();
      // ".." is listed only when directory has a parent, so getParent is not null here.
      setDirectory(name.equals("..") ? directory.getParent()
                                     : new File(directory, name).getPath());
      return;
    }
    // Cancel takes this path too and leaves result as CANCEL.
    if (e.getSource() == ok)
      result = "OK";
    setVisible(false);
    dispose();
  }
}
