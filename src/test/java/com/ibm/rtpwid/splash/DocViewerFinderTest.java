/*
 * Opens the viewer-finder dialog away from the event thread, because displayDialog blocks until it
 * is answered. The test waits for the dialog to show, checks its message and that OK starts
 * disabled, types a path, and expects displayDialog to return exactly that path after OK. user.dir
 * points at the sample medium's installer folder for the test and is restored afterwards.
 */
package com.ibm.rtpwid.splash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The dialog that asks for a viewer of a book type with none known (under a display). */
class DocViewerFinderTest {

    @Test
    void theViewerTypedInIsTheAnswer() throws Exception {
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", Paths.get("target/medium/instmgr").toAbsolutePath().toString());
        JFrame frame = new JFrame();
        try {
            CompletableFuture<DocViewerFinder> finder = new CompletableFuture<>();
            // supplyAsync runs the blocking call on the common pool. The finder future hands the
            // dialog to the test thread before the call blocks.
            CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> {
                DocViewerFinder f = new DocViewerFinder(DocMenu.IPF_DOC, frame);
                finder.complete(f);
                return f.displayDialog();
            });
            DocViewerFinder f = finder.get(20, TimeUnit.SECONDS);
            InstallSplashTest.await(f::isShowing, "the dialog");
            assertTrue(f.m_labMessage2.getText().contains(".INF"), f.m_labMessage2.getText());
            assertTrue(!f.m_butOk.isEnabled());
            // Setting a path on the event thread is what enables OK.
            EventQueue.invokeAndWait(() -> f.m_textPath.setText("/usr/bin/infview"));
            assertTrue(f.m_butOk.isEnabled());
            EventQueue.invokeAndWait(f.m_butOk::doClick);
            assertEquals("/usr/bin/infview", answer.get(20, TimeUnit.SECONDS));
        } finally {
            System.setProperty("user.dir", userDir);
            frame.dispose();
        }
    }
}
