/*
 * Plays a sound file or URL through a Java Sound Clip without waiting for it to finish. Each
 * audioPlay method opens a clip from the stream, registers closeWhenStopped, then starts playback;
 * any failure makes it return silently.
 */
package com.ibm.rtpwid.util;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/***********************************************************

 Class Document:    ApplicationAudioPlayer

 Instantiable
 Super Class:        Applet
 Specializations:    None

 **/

public class ApplicationAudioPlayer extends Applet {

   /**
    * Closes the clip's line on its STOP event, so a clip that finishes releases its audio
    * resources without the caller keeping a reference.
    */
   private static void closeWhenStopped(Clip as) {
       as.addLineListener(new LineListener() {
           public void update(LineEvent ev) {
               if (ev.getType() == LineEvent.Type.STOP) ev.getLine().close();
           }
       });
   }

   public void audioPlay(String filename){

    try {
           Clip as = AudioSystem.getClip();
           InputStream in = null;
           try {
               in = new BufferedInputStream(new FileInputStream(filename));
               as.open(AudioSystem.getAudioInputStream(in));
           } catch (Exception e) {
               // A file that can't be read or decoded still releases the clip it obtained.
               as.close();
               return;
           } finally {
               // A Clip holds its audio data in memory once opened, so the stream can be closed
               // here.
               if (in != null) in.close();
           }

           // The listener is added before start so the STOP event cannot be missed.
           closeWhenStopped(as);
           as.start();

    } catch (Exception e) {

       return;
    }

   }

   public void audioPlay(URL fileUrl){

    try {
            InputStream in = fileUrl.openStream();
            Clip as = null;
            try {
                as = AudioSystem.getClip();
                as.open(AudioSystem.getAudioInputStream(new BufferedInputStream(in)));
            } catch (Exception e) {
                // The clip is null when getClip itself failed.
                if (as != null) as.close();
                return;
            } finally {
                in.close();
            }

           closeWhenStopped(as);
           as.start();
    } catch (Exception e) {
      return;
    }

   }

}
