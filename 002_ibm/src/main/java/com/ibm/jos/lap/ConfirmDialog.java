/*
 * Builds a dialog with a message label above a row of up to three buttons. Every constructor calls
 * initialize to lay out the label and an empty button panel, and setButtonNames then creates the
 * buttons. The listener, label and action-command setters act only on buttons that already exist,
 * so a button whose name was null, or one created later, is not changed by them. The first button
 * created gets initial focus unless setDefaultFocus picks another by name.
 */
package com.ibm.jos.lap;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

public class ConfirmDialog extends java.awt.Dialog {
	public static final String YES_COMMAND = "yes";
	public static final String NO_COMMAND = "no";
	public static final String CANCEL_COMMAND = "cancel";
  Frame parent;
  String message[];
  Button yesButton;
  Button noButton;
  Button cancelButton;
  /**
   * The button to receive initial focus; setButtonNames sets it to the first button it creates,
   * and setDefaultFocus may replace it.
   */
  Button focusButton;
  TextLabel textLabel;

  Panel controlPanel;
  InsetsPanel contentPanel;
	private static final String copyright_notice =
		"Licensed Materials - Property of Acme " +
		"(c) Copyright Acme Corp. YEAR     All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Acme Corp.";

  public ConfirmDialog(Frame parent) {
    super(parent);
    initialize();
  }
  public ConfirmDialog(Frame parent, String title) {
    super(parent, title);
    initialize();
  }

  public ConfirmDialog(Frame parent, String title,
      boolean modal) {
    super(parent, title, modal);
    initialize();
  }

  public ConfirmDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initialize();
  }


  /**
   * Registers the same listener on each existing button, so one handler tells them apart by action
   * command. With the defaults from setButtonNames, yes and no send their own names and cancel
   * sends "cancel".
   */
  public void addActionListener(ActionListener actionListener) {
    if (yesButton != null)
      yesButton.addActionListener(actionListener);
    if (noButton != null)
      noButton.addActionListener(actionListener);
    if (cancelButton != null)
      cancelButton.addActionListener(actionListener);
  }


	/** Adds the key listener to the buttons, not to *this*. */
  public void addKeyListener(KeyListener keyListener) {
    if (yesButton != null)
      yesButton.addKeyListener(keyListener);
    if (noButton != null)
      noButton.addKeyListener(keyListener);
    if (cancelButton != null)
      cancelButton.addKeyListener(keyListener);

  }

  private void initialize() {
    textLabel = new TextLabel();
    controlPanel = new Panel();
    contentPanel = new InsetsPanel();
    contentPanel.setLayout(new BorderLayout());
    contentPanel.add(textLabel, BorderLayout.CENTER);
    contentPanel.add(controlPanel, BorderLayout.SOUTH);

		// contentPanel is the dialog's only child, so with Dialog's default BorderLayout it fills
		// the centre.
		add(contentPanel);
  }

  /**
   * Replaces the commands that setButtonNames assigned, for existing buttons only.
   */
  public void setActionCommand(String yesComd, String noComd,
      String cancelComd) {
    if (yesButton != null)
      yesButton.setActionCommand(yesComd);
    if (noButton != null)
      noButton.setActionCommand(noComd);
    if (cancelButton != null)
      cancelButton.setActionCommand(cancelComd);
  }


  public void setButtonLabels(String yesLabel, String noLabel,
      String cancelLabel) {
    if (yesButton != null)
      yesButton.setLabel(yesLabel);
    if (noButton != null)
      noButton.setLabel(noLabel);
    if (cancelButton != null)
      cancelButton.setLabel(cancelLabel);
  }

  /**
   * Names must be set before setDefaultFocus can be called.
   */
  public void setButtonNames(String yesName, String noName,
			String cancelName) {

    // Each non-null name creates a button whose label, component name and action command are that
    // name, except cancel, whose command is always CANCEL_COMMAND. The order yes, no, cancel fixes
    // both the panel order and which button gets the default focus: names (null, "OK", "Stop")
    // give two buttons, with "OK" focused.
    if (yesName != null) {
      yesButton = new Button(yesName);
      yesButton.setName(yesName);
	  yesButton.setActionCommand(yesName);
      controlPanel.add(yesButton);
      if (focusButton == null)
        focusButton = yesButton;
    }
    if (noName != null) {
      noButton = new Button(noName);
      noButton.setName(noName);
	  noButton.setActionCommand(noName);
      controlPanel.add(noButton);
      if (focusButton == null)
        focusButton = noButton;
    }
    if (cancelName != null) {
      cancelButton = new Button(cancelName);
      cancelButton.setName(cancelName);
	  cancelButton.setActionCommand(CANCEL_COMMAND);
      controlPanel.add(cancelButton);
      if (focusButton == null)
        focusButton = cancelButton;
    }
   }

  /**
   * contentPanel returns these insets from getInsets, so its BorderLayout keeps that margin around
   * the label and the buttons.
   */
  public void setContentInsets(java.awt.Insets insets) {
    contentPanel.setInsets(insets);
  }

  /**
   * Sets the button to receive initial focus.
   * @param button the name of one of the three buttons
   *    yes, no, cancel.
   */
  public void setDefaultFocus(String button) {
    // Compares against the component names, which setButtonNames set to the names passed in. The
    // checks run in order, so a later match wins, and with no match focusButton keeps its earlier
    // value.
    if (yesButton != null && button.equals(yesButton.getName()))
      focusButton = yesButton;
    if (noButton != null && button.equals(noButton.getName()))
      focusButton = noButton;
    if (cancelButton != null && button.equals(cancelButton.getName()))
      focusButton = cancelButton;
    // hand the chosen button to a focus controller built over this dialog
    FocusController focusMan = new FocusController();
    focusMan.addComponent(this);
    focusMan.removeComponent(focusButton);
    focusMan.setFocusComponent(focusButton);
  }


  public void setMessage(String[] message) {
    this.message = message;
    // initialize always creates textLabel, so after construction this takes the setText branch.
    if (textLabel == null)
      textLabel = new TextLabel(message);
    else
      textLabel.setText(message);
  }

  /**
   * Wraps a single line in a one-element array.
   */
  public void setMessage(String message) {
     String tmpMessage[] = new String[1];
     tmpMessage[0] = message;
     setMessage(tmpMessage);
  }

}
