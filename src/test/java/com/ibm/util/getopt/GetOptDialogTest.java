/*
 * Drives GetOptPanel's dialog and FileSelector without a user by handing AWT 1.0 Event objects
 * straight to handleEvent. start builds a one-option specification whose makeGetOptPanel fills the
 * panel and then opens the dialog; press reaches into the panel's last component, the button row,
 * and fires an action event at one button.
 */
package com.ibm.util.getopt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/** The assignment dialog and the file selector under the display. */
class GetOptDialogTest
{
    /**
     * JUnit makes a new instance per test, so each test gets a fresh panel.
     */
    GetOptPanel panel = new GetOptPanel();

    /** Starts the panel's dialog on a specification with one option. */
    void start()
    {
        new GetOptSpec("t", null, new ArgEater[] {new OptionSet(new Option[] {new Option("--verbose", 'v', null, null)}, null)},
            2, true, new GUITrigger(), panel).makeGetOptPanel();
        panel.startDialog();
    }

    /** Presses a button of the panel's row: 0 OK, 2 save, 3 restore. */
    Button press(int i)
    {
        Container buttons = (Container) panel.getComponent(panel.getComponentCount() - 1);
        Button b = (Button) buttons.getComponent(i);
        // A synthesized ACTION_EVENT targeted at the button stands in for a click.
        panel.handleEvent(new Event(b, Event.ACTION_EVENT, null));
        return b;
    }

    @Test
    void okPressedBeforeTheCallerWaitsEndsTheDialogAndAnInconsistencyGoesOn()
    {
        start();
        press(0);
        // OK came before the wait, so dialogEnded(true) must return COMPLETED at once; the
        // preemptive timeout fails the test after 10 seconds instead of hanging.
        assertEquals(GetOptDialog.COMPLETED, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> panel.dialogEnded(true)));
        panel.continueDialog("inconsistent");
        // After continueDialog, dialogEnded(false) is expected to return null while the dialog
        // goes on.
        assertNull(panel.dialogEnded(false));
    }

    @Test
    void saveAfterRestoringAllEnablesRestore()
    {
        start();
        Button restore = press(3);
        // Restore is expected to be disabled after restoring and enabled again by a save.
        assertFalse(restore.isEnabled());
        press(2);
        assertTrue(restore.isEnabled());
    }

    @Test
    void parentOfAFolderUnderTheRootIsTheRoot()
    {
        FileSelector fs = new FileSelector(new Frame(), "t");
        fs.currentDir = "/tmp";
        fs.dirDirs.add("");
        fs.dirDirs.select(0);
        // Selecting the added empty entry as a LIST_SELECT is expected to move from /tmp to the
        // root.
        fs.handleEvent(new Event(fs.dirDirs, Event.LIST_SELECT, null));
        assertEquals("/", fs.currentDir);
        assertTrue(fs.dirDirs.isEnabled());
    }
}
