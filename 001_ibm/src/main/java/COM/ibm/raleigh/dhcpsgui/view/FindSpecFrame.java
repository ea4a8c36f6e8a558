/*
 * Collects a search text and a checkbox state and hands both to
 * DHCPServerGUI.displaySearchResults. OK, Enter in the text field, Cancel and closing the window
 * all end in that one method. Cancel and closing pass nulls and false in place of a search.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Asks what to find; the GUI lists the items found (or, on Cancel, only
// hides this window).

public class FindSpecFrame extends Frame implements ActionListener
{
  private DHCPServerGUI gui;
  private TextField searchText = new TextField(30);
  private Checkbox options;
  private Button cancel;

  public FindSpecFrame(DHCPServerGUI gui)
  {
    super(DHCPServerGUI.getResourceString("TEXT_TITLE_FIND"));
    this.gui = gui;
    setBackground(Color.lightGray);
    // Starts checked, so options are searched unless the user clears it; its state goes to
    // displaySearchResults as the third argument.
    options = new Checkbox(DHCPServerGUI.getResourceString("TEXT_CHECKBOX_FIND_OPTIONS"), true);
    Panel entry = new Panel(new GridLayout(0, 1));
    Panel line = new Panel(new FlowLayout(FlowLayout.LEFT));
    line.add(new Label(DHCPServerGUI.getResourceString("TEXT_LABEL_FIND")));
    line.add(searchText);
    entry.add(line);
    entry.add(options);
    Button ok = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_OK"));
    cancel = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_CANCEL"));
    ok.addActionListener(this);
    cancel.addActionListener(this);
    // Enter in the field fires an ActionEvent whose source is not cancel, so it runs the search
    // just as OK does.
    searchText.addActionListener(this);
    Panel buttons = new Panel();
    buttons.add(ok);
    buttons.add(cancel);
    add(entry, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        // Closing the window makes the same call as Cancel.
        FindSpecFrame.this.gui.displaySearchResults(null, null, false);
      }
    });
    pack();
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only Cancel is told apart by its source; OK and the text field both fall through to the
    // search branch.
    if (e.getSource() == cancel)
    {
      gui.displaySearchResults(null, null, false);
    }
    else
    {
      // Trimmed, so "  dns " is searched as "dns", and that same text is appended to the results
      // title; an empty field is passed on as "".
      String text = searchText.getText().trim();
      gui.displaySearchResults(text,
          DHCPServerGUI.getResourceString("TEXT_SEARCH_RESULTS_TITLE") + " " + text,
          options.getState());
    }
  }
}
