/*
 * Places every component by absolute bounds on each layout pass: banner, name text and border line
 * stacked at full width, then the two trees side by side below them. The trees are registered
 * through addMainTree and addOptionTree, not through constraints; removeLayoutComponent forgets a
 * tree when it leaves the container. Preferred and minimum sizes are fixed and do not depend on
 * the components.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.ddnssgui.client.SimplePanel;
import COM.ibm.raleigh.dhcpsgui.notebook.BorderPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

// Lays out the main panel: the banner on top, the configuration's name below
// it, a border line, then the main tree on the left and the option tree on the
// right, sharing the rest of the panel.

public class DHCPServerGUILayoutManager implements LayoutManager
{
  /**
   * Fixed heights in pixels of the name text and the border line.
   */
  private static final int TEXT_HEIGHT = 22;
  private static final int BORDER_HEIGHT = 3;

  private Banner banner;
  private SimplePanel text;
  private BorderPanel border;
  private Component mainTree;
  private Component optionTree;

  public DHCPServerGUILayoutManager(Banner banner, SimplePanel text,
                                    BorderPanel border)
  {
    this.banner = banner;
    this.text = text;
    this.border = border;
  }

  public void addMainTree(Component tree)
  {
    mainTree = tree;
  }

  public void removeMainTree()
  {
    mainTree = null;
  }

  public void addOptionTree(Component tree)
  {
    optionTree = tree;
  }

  public void removeOptionTree()
  {
    optionTree = null;
  }

  /**
   * Nothing is recorded here; the trees are registered by their own methods, and the other three
   * components come from the constructor.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
    if (comp == mainTree)
    {
      mainTree = null;
    }
    if (comp == optionTree)
    {
      optionTree = null;
    }
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return new Dimension(800, 550);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return new Dimension(400, 300);
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    int x = in.left;
    int y = in.top;
    int w = parent.getWidth() - in.left - in.right;
    int h = parent.getHeight() - in.top - in.bottom;
    // The banner keeps its preferred height, which Banner gives as 24.
    int bannerHeight = banner.getPreferredSize().height;
    banner.setBounds(x, y, w, bannerHeight);
    y += bannerHeight;
    text.setBounds(x, y, w, TEXT_HEIGHT);
    y += TEXT_HEIGHT;
    border.setBounds(x, y, w, BORDER_HEIGHT);
    y += BORDER_HEIGHT;
    // The trees take what is left. For example, with no insets and a height of 550, y is 24 + 22 +
    // 3 = 49 and the trees get 501; a panel too short for the top rows gives 0, not a negative
    // height.
    int treeHeight = Math.max(0, in.top + h - y);
    if (mainTree != null)
    {
      // The width is split in halves with the odd pixel going to the option tree: a width of 801
      // gives the main tree 400 and the option tree 401, starting at x + 400.
      mainTree.setBounds(x, y, w / 2, treeHeight);
    }
    if (optionTree != null)
    {
      optionTree.setBounds(x + w / 2, y, w - w / 2, treeHeight);
    }
  }
}
