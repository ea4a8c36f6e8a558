package com.ibm.rtpwid.util;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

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
           AudioStream as = new AudioStream(new FileInputStream(filename));

           AudioPlayer.player.start(as);

    } catch (Exception e) {

       return;
    }

   }

   public void audioPlay(URL fileUrl){

    try {
            // Same behavior for a URL: open or format errors are ignored silently.
            InputStream in = fileUrl.openStream();
            AudioStream as = new AudioStream(new BufferedInputStream(in));

           AudioPlayer.player.start(as);
    } catch (Exception e) {
      return;
    }

   }

}
