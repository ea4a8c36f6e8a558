/*
 * Builds the body of a prompt dialog. A PromptDialogImage in the centre shows an icon beside lines
 * of text, and one or two buttons sit centred along the bottom. Clicking a button, or pressing
 * Enter while it has focus, records the choice in the static PromptDialog.ok flag and hides the
 * parent dialog, so callers read the flag once the dialog is hidden. The image panel reads this
 * panel's insets and background, and this panel's preferred size is taken from the image panel's.
 */
package com.ibm.rtpwid.util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

public class PromptDialogGuts extends Panel implements ActionListener, KeyListener {
	static final String copyright = "\n\n(C) Copyright Sample Corp. 2000.\n\n";
	private PromptDialog parent;
	private PromptDialogImage image;

	private String buttonLabel1;
	private String buttonLabel2;

	private Button button1;
	private Button button2;

	// WITH 2 BUTTONS
	public PromptDialogGuts(PromptDialog parent, String buttonLabel1, String buttonLabel2, Vector vector, Image image) {
		this.parent = parent;
		// The image panel gets this panel so it can call getInsets and getBackground while sizing
		// and painting.
		this.image = new PromptDialogImage(this, vector, image);
		this.buttonLabel1 = buttonLabel1;
		this.buttonLabel2 = buttonLabel2;
		this.button1 = new Button(buttonLabel1);
		button1.addActionListener(this);
		button1.addKeyListener(this);
		this.button2 = new Button(buttonLabel2);
		button2.addActionListener(this);
		button2.addKeyListener(this);

		Container buttonContainer = new Panel();
		buttonContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 0));
		buttonContainer.add(button1);
		buttonContainer.add(button2);

		setLayout(new BorderLayout(0,0));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		add("Center", this.image);
		add("South", buttonContainer);
	}

	// WITH 1 BUTTON
	public PromptDialogGuts(PromptDialog parent, String buttonLabel1, Vector vector, Image image) {
		this.parent = parent;
		this.image = new PromptDialogImage(this, vector, image);
		this.buttonLabel1 = buttonLabel1;
		// With one button, button2 stays null, so every event handled below comes from button1 and
		// sets ok to true.
		this.button1 = new Button(buttonLabel1);
		button1.addActionListener(this);
		button1.addKeyListener(this);

		Container buttonContainer = new Panel();
		buttonContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 0));
		buttonContainer.add(button1);

		setLayout(new BorderLayout(0,0));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		add("Center", this.image);
		add("South", buttonContainer);
	}

	public void actionPerformed(ActionEvent ae)
		{
			Object source;
			source = ae.getSource();
			if (source == button1)
				PromptDialog.ok = true;
			else if (source == button2)
				PromptDialog.ok = false;
			parent.setVisible(false);
		}

     /**
      * Only Enter acts, and it mirrors actionPerformed so keyboard and mouse give the same result.
      */
     public	void keyPressed(KeyEvent evt)
		{
			if (evt.getKeyCode() == evt.VK_ENTER)
			{
				Object source;
				source = evt.getSource();
				if (source == button1)
					PromptDialog.ok = true;
				else if (source == button2)
					PromptDialog.ok = false;
				parent.setVisible(false);
			}
		}

     public	void keyReleased(KeyEvent evt)
		{
		}

		public void keyTyped(KeyEvent evt)
		{
		}


	public Insets getInsets()
		{
			return new Insets(10,10,10,10);
		}

	/**
	 * Adds the fixed 10-pixel insets on each side to the image panel's preferred size, so 200 by
	 * 100 becomes 220 by 120.
	 */
	public Dimension getPreferredSize() {
		Dimension d = new Dimension();
		d.width = image.getPreferredSize().width + getInsets().left + getInsets().right ;
		d.height = image.getPreferredSize().height + getInsets().bottom + getInsets().top ;
		return d;
		}

}
