/*
 * A bordered panel that shows one line of text in an AWT Label. The constructor first creates the
 * label and then lays it out in a GridBagLayout that stretches it over the whole panel.
 * setLabelText changes the text afterwards.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.notebook.BorderPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

public class HeaderPanel extends BorderPanel {

private static final String COPYRIGHT_NOTICE = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

  private Label textPanel;

  public HeaderPanel(String text) {
    super(0, 1);
    initComponents(text);
    addComponentsToGrid();
  }

  public void setLabelText(String text)
  {
    textPanel.setText(text);
  }

  /**
   * Sets the grid position and span on the shared constraints before the inherited add, so the
   * layout picks them up for this component.
   */
  private void add(Component comp, GridBagLayout gridBag,
		   GridBagConstraints c, int x, int y, int width,
		   int height) {
    c.gridx = x;
    c.gridy = y;
    c.gridwidth = width;
    c.gridheight = height;
    gridBag.setConstraints(comp, c);
    add(comp);
  }

  private void initComponents(String text) {
    textPanel = new Label(text);
  }

  private void addComponentsToGrid() {
    GridBagLayout gridBag;
    GridBagConstraints c;
    gridBag = new GridBagLayout();
    c = new GridBagConstraints();
    setLayout(gridBag);

    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.WEST;
    c.weightx = 1.0;
    c.weighty = 1.0;
    // A width and height of 0 equal GridBagConstraints.REMAINDER, so the label takes the rest of
    // its row and column.
    add(textPanel, gridBag, c, 0, 0, 0, 0);

  }
  
}
