package COM.ibm.raleigh.dhcpsgui.io;

import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Asks whether the changed configuration is to be saved. The file manager asks for file names
 * through the same dialog, given a text to start from.
 */
public class PromptForSave extends Dialog implements ActionListener {

	public static final int YES = 1;
	public static final int NO = 2;

	private int response;
	private TextField text;
	private Button no;

	public PromptForSave(Frame frame, String title) {
		this(frame, title, DHCPServerGUI.getResourceString("TEXT_PROMPT_SAVE_CHANGES"), null,
			DHCPServerGUI.getResourceString("TEXT_BUTTON_YES"), DHCPServerGUI.getResourceString("TEXT_BUTTON_NO"));
	}

	/**
	 * @param initialText null for a yes or no question; else the text field starts with it.
	 */
	PromptForSave(Frame frame, String title, String prompt, String initialText, String yesLabel, String noLabel) {
		super(frame, title, true);
		add(new Label(prompt), BorderLayout.NORTH);
		if (initialText != null) {
			text = new TextField(initialText, 50);
			text.addActionListener(this);
			add(text, BorderLayout.CENTER);
		}
		Button yes = new Button(yesLabel);
		no = new Button(noLabel);
		yes.addActionListener(this);
		no.addActionListener(this);
		Panel buttons = new Panel();
		buttons.add(yes);
		buttons.add(no);
		add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
	}

	public void actionPerformed(ActionEvent e) {
		response = e.getSource() == no ? NO : YES;
		dispose();
	}

	/**
	 * Shows the dialog until it is answered.
	 *
	 * @return YES (1), NO (2), or 0 when it is closed unanswered.
	 */
	public int getUserResponse() {
		response = 0;
		setVisible(true);
		return response;
	}

	String getText() {
		return text.getText().trim();
	}
}
