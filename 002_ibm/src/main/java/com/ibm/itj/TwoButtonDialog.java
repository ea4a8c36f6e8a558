/*
 * Builds a message and two buttons whose result string is picked from results by index: 0 for
 * button1, 1 for button2 or for closing the window. A subclass such as YesNo assigns a new results
 * array after construction to change the strings.
 */
package com.ibm.itj;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog with a message and two buttons. getResult gives "OK" after the first button and
 * "CANCEL" after the second one or after the window is closed.
 */
public class TwoButtonDialog extends Dialog implements ActionListener
{
  protected Button button1;
  protected Button button2;
  /**
   * Read only when the dialog closes, so any replacement array must have at least two entries.
   */
  protected String[] results = { "OK", "CANCEL" };
  private Panel message = new Panel(new GridLayout(0, 1));
  private String result;

  public TwoButtonDialog(Frame parent, String label1, String label2, boolean modal)
  {
    super(parent, modal);
    button1 = new Button(label1);
    button2 = new Button(label2);
    button1.addActionListener(this);
    button2.addActionListener(this);
    Panel buttons = new Panel(new FlowLayout());
    buttons.add(button1);
    buttons.add(button2);
    add(message, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window counts as the second button, so it gives results[1].
        close(1);
      }
    });
  }

  /**
   * Shows the text, one label per line.
   */
  public void setMessage(String text)
  {
    message.removeAll();
    // Splits on "\n" only: "a\n\nb" keeps an empty middle label, and split drops trailing empty
    // lines.
    String[] lines = text.split("\n");
    for (int i = 0; i < lines.length; i++)
      message.add(new Label(lines[i]));
  }

  public String getResult()
  {
    // Before any close this gives results[1] of the current array, so a YesNo reports "NO".
    return result != null ? result : results[1];
  }

  public void actionPerformed(ActionEvent e)
  {
    // Any source other than button1 counts as the second button.
    close(e.getSource() == button1 ? 0 : 1);
  }

  private void close(int button)
  {
    // Stored before hiding, because setVisible(false) lets a modal caller's show return and read
    // the result.
    result = results[button];
    setVisible(false);
    dispose();
  }
}
