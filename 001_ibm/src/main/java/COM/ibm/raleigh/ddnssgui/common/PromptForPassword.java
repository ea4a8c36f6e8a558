package COM.ibm.raleigh.ddnssgui.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Asks for the administrator's password and gives it to the admin server on the socket: the
 * password goes out with writeUTF and the server answers with writeInt, 0 when it is accepted.
 * The user is then told whether it succeeded or failed, or that the prompt was cancelled.
 */
public class PromptForPassword extends Dialog implements ActionListener {

	private PasswordUser user;
	private Socket socket;
	private TextField password = new TextField(20);
	private Button okButton;
	private Button cancelButton;

	public PromptForPassword(PasswordUser user, String prompt, String title, String ok, String cancel,
			Socket socket) {
		super(new Frame(), title, false);
		this.user = user;
		this.socket = socket;

		password.setEchoChar('*');
		password.addActionListener(this);
		okButton = new Button(ok);
		okButton.addActionListener(this);
		cancelButton = new Button(cancel);
		cancelButton.addActionListener(this);

		Panel entry = new Panel(new FlowLayout(FlowLayout.LEFT));
		entry.add(new Label(prompt));
		entry.add(password);
		Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(okButton);
		buttons.add(cancelButton);
		setLayout(new BorderLayout());
		add(entry, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelled();
			}
		});
		pack();
		setVisible(true);
		password.requestFocus();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton) {
			cancelled();
			return;
		}
		boolean accepted;
		try {
			DataOutputStream toServer = new DataOutputStream(socket.getOutputStream());
			toServer.writeUTF(password.getText());
			toServer.flush();
			accepted = new DataInputStream(socket.getInputStream()).readInt() == 0;
		} catch (IOException ioe) {
			accepted = false;
		}
		dispose();
		if (accepted) {
			user.passwordValidationSucceeded();
		} else {
			user.passwordValidationFailed();
		}
	}

	private void cancelled() {
		dispose();
		user.passwordValidationCancelled();
	}
}
