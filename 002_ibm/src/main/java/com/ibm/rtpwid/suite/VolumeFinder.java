package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.ibm.itj.InstallProperties;
import com.ibm.itj.TEXT;

public class VolumeFinder {
  static final String copyright =
  "\n" +
  "\n" +
  "(C) Copyright Acme Software 2000.\n" +
  "\n";

  static final String NOTFOUND = "volume_not_found";


/**
 * Constructor.
 */
public VolumeFinder(IMSuite eSuite, InstallProperties ip, Frame parent) {
  m_suiteCurrent = eSuite;
  m_installp = ip;
  m_parent = parent;
}

//**********************************************************************************
// Locates a volume.
//      1. Use the location stored for the volume if it is correct.
//      2. Otherwise, ask the user for the path to the correct volume.
//      3. Check if the given volume is correct.
//      4. If so, return its path, if not, try again.
//
//      If the user wants to quit the install, or the install is silent,
//      it will return the notfound string.
//**********************************************************************************

public String findNewVolume (boolean silent, int volumeNumber, String inPath) {
   MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "findNewVolume", "", false);

   // The stored location key is built from the number, e.g. "Volume2Location". If the suite
   // accepts this path, it is returned without any dialog.
   String volumePath = m_installp.get("Volume" + volumeNumber + "Location");
   if (volumePath == null || volumePath.equals("") || ! m_suiteCurrent.isVolumeCorrect(volumePath, volumeNumber)) {

      // if we are installing silently, no user dialogs can be shown, so
      // give error and set volumePath to nothing
      if (silent) {
         // A silent run cannot show dialogs, so NOTFOUND is logged and returned.
         volumePath = NOTFOUND;
         MessageTrace.LogData(MessageTrace.TYPE_ERR, this, "findNewVolume", true, "INS0001E", "Could not use volume " + volumePath + ".", true);
      }


      // unable to locate a volume.  Display a dialog to ask the user for it.
      else {

         volumePath = NOTFOUND;
         // This compares by reference to the constant. The loop ends as soon as volumePath is
         // assigned the user's path, whatever that text is.
         while (volumePath == NOTFOUND) {
            // A new dialog is made on each pass, pre-filled with inPath rather than the previous
            // entry.
            String inputVolPath = (new VolumeDialog(inPath, volumeNumber, m_parent)).displayVolumeDialog();
            // When the user confirms Quit, the quit message is shown and NOTFOUND is returned
            // without asking again.
            if (inputVolPath != null && inputVolPath.equals(VolumeDialog.USERQUIT)) {
               Object[] options = { TEXT.get("ok") };
                  JOptionPane myOptionPane = new JOptionPane(TEXT.get("Userquit.message"),
                                                             JOptionPane.ERROR_MESSAGE,
                                                             JOptionPane.YES_NO_OPTION,
                                                             null,
                                                             options,
                                                             options[0]);
               JDialog dialog = myOptionPane.createDialog(m_parent, TEXT.get("Userquit.title"));
               dialog.setLocationRelativeTo(m_parent);
               dialog.setVisible(true);
               myOptionPane.getValue();

               volumePath = NOTFOUND;
               break;
            }
            else {
               // must check if the dialog returned a useable value
               if (inputVolPath == null || m_suiteCurrent.isVolumeCorrect(inputVolPath, volumeNumber) == false) {
                  volumePath = NOTFOUND;
                  Object[] options = { TEXT.get("ok") };
                  JOptionPane myOptionPane = new JOptionPane(TEXT.get("Badvolume.message"),
                                                             JOptionPane.ERROR_MESSAGE,
                                                             JOptionPane.YES_NO_OPTION,
                                                             null,
                                                             options,
                                                             options[0]);
                  JDialog dialog = myOptionPane.createDialog(m_parent, TEXT.get("Badvolume.title"));
                  dialog.setLocationRelativeTo(m_parent);
                  dialog.setVisible(true);
                  myOptionPane.getValue();

               }
               else {
                  volumePath = inputVolPath;
               }
            }
         }
      }

   }

   MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "findNewVolume", "VolPath=" + volumePath, false);

   // Returns the stored location, a path the user entered and the suite accepted, or NOTFOUND.
   return volumePath;
}  // findNewVolume method
/*********************************************************************/

   protected IMSuite        m_suiteCurrent;
   protected InstallProperties m_installp;   // from IMSuite
   private Frame            m_parent;
   protected String fs = System.getProperty("file.separator");
}
