package com.ibm.rtpwid.util;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/***********************************************************

 Class Document:    ApplicationAudioPlayer

 Instantiable
 Super Class:        Applet
 Specializations:    None

 **/

public class ApplicationAudioPlayer extends Applet {

   public void audioPlay(String filename){

    try {
           // Any failure, such as a missing file or an unsupported format, is swallowed without
           // any indication to the caller.
           Clip as = AudioSystem.getClip();
           as.open(AudioSystem.getAudioInputStream(new BufferedInputStream(new FileInputStream(filename))));

           as.start();

    } catch (Exception e) {

       return;
    }

   }

   public void audioPlay(URL fileUrl){

    try {
            // Same behavior for a URL: open or format errors are ignored silently.
            InputStream in = fileUrl.openStream();
            Clip as = AudioSystem.getClip();
            as.open(AudioSystem.getAudioInputStream(new BufferedInputStream(in)));

           as.start();
    } catch (Exception e) {
      return;
    }

   }

}
