package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import javax.swing.JDialog;
import javax.swing.JPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

public class AboutDialog extends JDialog
	implements ActionListener {
	/**
	 * Set to the dialog's paramString() only after pack, so it describes the final laid-out state.
	 */
	public String info;
	private KMButton okButton;

	public AboutDialog(Frame parent, String title) {
		super (parent, title, false);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// breaking down the string into lines and put them in panel.
		JPanel textPanel = new JPanel();
		textPanel.setLayout (new FlowLayout(FlowLayout.CENTER, 10, 10));


		MultiLineLabel label = null;
		label = new MultiLineLabel(Ikeyman.getNLSResString("GUI_TITLE") + "\n"
		    + Ikeyman.getNLSResString("GUI_CPYRITE1") + "\n"
		    + Ikeyman.getNLSResString("GUI_CPYRITE2")
		    );
		label.setFont(Ikeyman.defaultBoldFont);
		textPanel.add(label);

		// pane for ok button
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		okButton = new KMButton (this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add (textPanel, BorderLayout.CENTER);
		contentPane.add (buttonPanel, BorderLayout.SOUTH);
		// Sizes the dialog to fit the label and button before info is captured.
		pack();

		info = this.paramString();
		okButton.requestFocus();
	}

	public void actionPerformed(ActionEvent evt) {
		String arg = evt.getActionCommand();
		if (Ikeyman.printDebugMsg) {
			Ikeyman.debugMsg("evt=" + evt + ", arg=" + arg);
		}
		// Only the "OK" command closes the dialog; DISPOSE_ON_CLOSE gives the window's close box
		// the same effect.
		if (arg.equals("OK")) {
			this.dispose();
		} // end if
	} // actionPerformed()

	/**
	 * Any focus event on the dialog sends focus on to OK, so keyboard input lands on the only
	 * control.
	 */
	public void processFocusEvent (FocusEvent e) {
		okButton.requestFocus();
	}

} // end AboutDialog
