/*
 * Shows a modal dialog that lists key labels in a scrolling JList, with OK, Cancel and Help
 * stacked on the right. The constructor calls populateFields to create the buttons and the list,
 * then lays out a title above the list. OK copies the selected values into selectedLabels as
 * Strings and hides the dialog, but does nothing when no label is selected. Cancel and closing the
 * window set selectedLabels to null. Callers read getSelectedLabels after the modal dialog
 * returns.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Dialog box for selecting key labels from a list
 */

public class KMKeyListDialog extends JDialog implements IkeymanConstants,
        ActionListener
{
    // The three buttons
    private KMButton okButton, cancelButton, helpButton;
    // The labels that identify the fields the user modify
    private JLabel listTitleLabel;
    // The main panel and the list widget
    private JPanel mainPanel = new JPanel();
    /**
     * Filled from the labels vector, or empty when the constructor receives null.
     */
    private JList list;
    // Selected labels
    private String[] selectedLabels;

   /*
    * @param windowTitle The title of the Dialog Window
    */
    public KMKeyListDialog(Frame owner, String windowTitle)
    {
       // With no labels vector, the list starts empty.
       this(owner, windowTitle, null);
    }

   /*
    * @param windowTitle The title of the Dialog Window
    * @param labels List of the key labels to choose from
    */
    public KMKeyListDialog(Frame owner, String windowTitle, Vector labels)
    {
        // Modal, so the caller blocks until a handler hides the dialog.
        super(owner, windowTitle, true);

        // Must run before the scroll pane is built, because it creates the list that the pane
        // wraps.
        populateFields(labels);

        JScrollPane listScrollPane = new JScrollPane(list);
        JPanel listTitlePanel = new JPanel();

        //Add key management fields and corresponding buttons
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        listTitlePanel.setLayout(gbl);
        // The title does not stretch and ends its row with REMAINDER, so the list goes on the next
        // row.
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(15, 5, 5, 10);
        gbl.setConstraints(listTitleLabel, gbc);
        listTitlePanel.add(listTitleLabel);

        // The list's scroll pane takes all spare space both ways.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 5, 5, 10);
        gbl.setConstraints(listScrollPane, gbc);
        listTitlePanel.add(listScrollPane);

        KMVerticalButtonPanel vbp = new KMVerticalButtonPanel();
        vbp.addButton(okButton);
        vbp.addButton(cancelButton);
        vbp.addButton(helpButton);
        vbp.equalizeButtons();

        if (Ikeyman.printDebugMsg)
           Ikeyman.debugMsg("DEBUG......KMKeyListDialog: to set mainPanel");
        listTitlePanel.setBackground(KMFrame.defaultBackgroundColor);
        vbp.setBackground(KMFrame.defaultBackgroundColor);
        mainPanel.setBackground(KMFrame.defaultBackgroundColor);
        // Leaves 20-pixel gaps between the list area and the button column.
        mainPanel.setLayout(new BorderLayout(20, 20));

        mainPanel.add(listTitlePanel, BorderLayout.CENTER);
        mainPanel.add(vbp, BorderLayout.EAST);

        BevelBorder mainBorder = new BevelBorder(BevelBorder.RAISED);
        mainPanel.setBorder(mainBorder);
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(mainPanel, BorderLayout.CENTER);

        addWindowListener(new DiagAdapter(this));

        pack();
        setResizable(false);
        list.requestFocus();
    }      // End Constructor

    protected void populateFields(Vector labels)
    {
        populateButtons();
        listTitleLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_SELECT_KEY_LABELS"));
        listTitleLabel.setFont(Ikeyman.defaultBoldFont);

        list = (labels != null) ? new JList(labels) : new JList();
        JListSelectionListener selectionListener =
               new JListSelectionListener();
        list.addListSelectionListener(selectionListener);
        // Shows at least 8 rows; with more than 6 labels it shows size + 2, so 10 labels give 12
        // rows and 5 labels give 8.
        int rowCount = 8;
        if (labels != null && (labels.size() > rowCount - 2))
           rowCount = labels.size() + 2;
        list.setVisibleRowCount(rowCount);
        setToolTips();
    }

    protected void populateButtons()
    {
        okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        cancelButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));
        okButton.setActionCommand("OK");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        if (!Ikeyman.isHelpAvailable())
            helpButton.setEnabled(false);
    }

    protected void setToolTips()
    {

    }

    /**
     * Returns null until OK is pressed with a selection, and again after Cancel or closing the
     * window, so callers must check for null.
     */
    public String[] getSelectedLabels()
    {
        return selectedLabels;
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object evtSrc = evt.getSource();
        String command = evt.getActionCommand();

        if (command.equals("OK"))
        {
           // Selected values come back in list index order.
           Object[] labels = list.getSelectedValues();
           // With nothing selected, OK neither hides the dialog nor shows a message.
           if (labels == null || labels.length == 0)
              return;

           selectedLabels = new String[labels.length];
           for (int i = 0; i < selectedLabels.length; i++)
              {
                 if (Ikeyman.printDebugMsg)
                     Ikeyman.debugMsg("DEBUG......selectedValues[" + i + "]=" + labels[i]);
                 // Each value is cast to String, so a vector holding any other type would throw
                 // ClassCastException here.
                 selectedLabels[i] = (String)labels[i];
              }
           this.setVisible(false);
        }
        else if (command.equals("Cancel"))
        {
           if (Ikeyman.printDebugMsg)
                   Ikeyman.debugMsg("Cancel button is hit\n");
                // Null tells the caller that no selection was accepted.
                selectedLabels = null;
           this.setVisible(false);
        }
        else if (command.equals("Help"))
        {
           Ikeyman.showHelpWindow(this, "packages.html");
        }
    }       // End actionPerformed()

    /**
     * Every focus event on the dialog is sent to the OK button instead of passing through the
     * default handling.
     */
    public void processFocusEvent(FocusEvent e)
    {
        okButton.requestFocus();
    }

    /**
     * An inner, non-static class, so it can reach this dialog's okButton.
     */
    class JListSelectionListener implements ListSelectionListener
    {
       public void valueChanged(ListSelectionEvent e)
          {
             if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("DEBUG......JListSelectionListener is called, ListSelectionEvent=" + e);
             //Move focus to the 'OK' button whenever there is a new selection
             okButton.requestFocus();
          }
    }

    /**
     * Makes closing the window act like Cancel by clearing the owner's private result.
     */
    static class DiagAdapter extends WindowAdapter
    {
        private KMKeyListDialog owner;
        public void windowClosing(WindowEvent e)
        {
            owner.selectedLabels = null;
            owner.setVisible(false);
        }

        DiagAdapter(KMKeyListDialog klid)
        {
            owner = klid;
            owner = klid;
        }
    }        // End DiagAdapter

}

// End KMKeyListDialog
