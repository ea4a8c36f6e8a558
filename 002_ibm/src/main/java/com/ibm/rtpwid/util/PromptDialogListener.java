package com.ibm.rtpwid.util;

import java.util.EventListener;

/**
 * Told when a <code>PromptDialog</code> is closed, with the ID given to
 * <code>PromptDialog.addPromptDialogListener</code>.
 */
public interface PromptDialogListener extends EventListener {

    public void PromptDialogClosed(PromptDialog dialog, String promptID);
}
