/*
 * Builds the menu bar when this object is made, registering itself as the listener of each menu
 * item. actionPerformed maps the item that fired to a command inherited from DHCPServerGUI and
 * then calls updateMenu, which enables items from the selected node, the clipboard item and the
 * current view. The menuBar field is set by a field initializer, which Java runs only after the
 * superclass constructor returns, so the items do not exist while DHCPServerGUI's constructor
 * runs.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.Option;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The GUI with its menus, in both forms: the program's (DHCPServerGUIForFrame) shows the menu bar
 * on its own frame, the network-station applet (DHCPNcodServerGUIApplet) shows this GUI and its
 * menu bar on the frame that holds the applet.
 */
public class DHCPServerGUIWithMenus extends DHCPServerGUI implements ActionListener {

	/**
	 * The page the Help contents item opens through displayHelp.
	 */
	static final String HELP_PAGE = "index.html";

	private MenuItem fileNew, fileOpen, fileSample, fileSave, fileSaveAs, fileExit;
	private MenuItem modify, delete, cut, copyItem, copyTree, pasteAfter, pasteIn, clipboard;
	private MenuItem addSubnet, addClass, addClient, addVendor, addComment, addSubnetGroup,
			addExcludedClient;
	private MenuItem viewMain, viewSubnets, viewClasses, viewClients, viewOptions, viewSubnetGroups,
			expandAll, collapseAll, find, entireFile, scopedFile, itemInFile;
	private MenuItem help, about;

	/**
	 * Built with the GUI; each item's command runs through actionPerformed.
	 */
	final MenuBar menuBar = menuBar();

	/**
	 * The menu items are built right after this super call returns, by the initializer of menuBar.
	 */
	DHCPServerGUIWithMenus(String serverHostName) {
		super(serverHostName);
	}

	/**
	 * The applet form, on the node of the applet's host (see DHCPServerGUI's applet constructor).
	 */
	DHCPServerGUIWithMenus(AppletContext appletContext, Applet applet) {
		super(appletContext, applet);
	}

	private MenuBar menuBar() {
		MenuBar bar = new MenuBar();

		Menu menu = menu(bar, "TEXT_MENU_FILE");
		fileNew = item(menu, "TEXT_MENU_NEW");
		fileOpen = item(menu, "TEXT_MENU_OPEN");
		fileSample = item(menu, "TEXT_MENU_LOAD_SAMPLE");
		fileSave = item(menu, "TEXT_MENU_SAVE");
		fileSaveAs = item(menu, "TEXT_MENU_SAVE_AS");
		menu.addSeparator();
		fileExit = item(menu, "TEXT_MENU_EXIT");

		menu = menu(bar, "TEXT_MENU_EDIT");
		modify = item(menu, "TEXT_MENU_MODIFY");
		delete = item(menu, "TEXT_MENU_DELETE");
		menu.addSeparator();
		cut = item(menu, "TEXT_MENU_CUT");
		copyItem = item(menu, "TEXT_MENU_COPY_ITEM");
		copyTree = item(menu, "TEXT_MENU_COPY_TREE");
		pasteAfter = item(menu, "TEXT_MENU_PASTE_AFTER");
		pasteIn = item(menu, "TEXT_MENU_PASTE_IN");
		clipboard = item(menu, "TEXT_MENU_VIEW_CLIPBOARD");

		menu = menu(bar, "TEXT_MENU_ADD");
		addSubnet = item(menu, "TEXT_MENU_ADD_SUBNET");
		addClass = item(menu, "TEXT_MENU_ADD_CLASS");
		addClient = item(menu, "TEXT_MENU_ADD_CLIENT");
		addVendor = item(menu, "TEXT_MENU_ADD_VENDOR");
		addComment = item(menu, "TEXT_MENU_ADD_COMMENT");
		addSubnetGroup = item(menu, "TEXT_MENU_ADD_SUBNET_GROUP");
		addExcludedClient = item(menu, "TEXT_MENU_ADD_EXCLUDED_CLIENT");

		menu = menu(bar, "TEXT_MENU_VIEW");
		viewMain = item(menu, "TEXT_MENU_VIEW_MAIN");
		viewSubnets = item(menu, "TEXT_MENU_VIEW_SUBNETS");
		viewClasses = item(menu, "TEXT_MENU_VIEW_CLASSES");
		viewClients = item(menu, "TEXT_MENU_VIEW_CLIENTS");
		viewOptions = item(menu, "TEXT_MENU_VIEW_OPTIONS");
		viewSubnetGroups = item(menu, "TEXT_MENU_VIEW_SUBNET_GROUPS");
		menu.addSeparator();
		expandAll = item(menu, "TEXT_MENU_EXPAND_ALL");
		collapseAll = item(menu, "TEXT_MENU_COLLAPSE_ALL");
		menu.addSeparator();
		find = item(menu, "TEXT_MENU_FIND");
		entireFile = item(menu, "TEXT_MENU_ENTIRE_FILE");
		scopedFile = item(menu, "TEXT_MENU_SCOPED_FILE");
		itemInFile = item(menu, "TEXT_MENU_ITEM_IN_FILE");

		menu = menu(bar, "TEXT_MENU_HELP");
		help = item(menu, "TEXT_MENU_HELP_CONTENTS");
		about = item(menu, "TEXT_MENU_ABOUT");
		// The last menu made, Help, is marked as the bar's help menu.
		bar.setHelpMenu(menu);
		return bar;
	}

	/**
	 * Needs no instance, unlike item, which registers this as the item's listener.
	 */
	private static Menu menu(MenuBar bar, String key) {
		Menu menu = new Menu(getResourceString(key));
		bar.add(menu);
		return menu;
	}

	private MenuItem item(Menu menu, String key) {
		MenuItem item = new MenuItem(getResourceString(key));
		item.addActionListener(this);
		menu.add(item);
		return item;
	}

	/**
	 * Item commands need a selection; the root, Global and the server parameters can't be moved
	 * or deleted, and paste needs an item on the clipboard. Paste in and Add put the item under
	 * the selection (Add under Global when there is none), which the root, the server parameters
	 * and an option can't hold.
	 */
	public void updateMenu() {
		boolean selected = nodeSelected != null;
		// Movable is false with no selection and for the root, Global and the server parameters;
		// those three can't be cut, copied or deleted.
		boolean movable = selected && !(nodeSelected instanceof Configuration) &&
				!(nodeSelected instanceof Global) && !(nodeSelected instanceof ServerParameters);
		// instanceof is false for null, so with nothing selected holds is true and the Add items
		// stay enabled, since Add then uses Global.
		boolean holds = !(nodeSelected instanceof Configuration) &&
				!(nodeSelected instanceof ServerParameters) && !(nodeSelected instanceof Option);
		boolean clip = itemToBeMoved != null;
		modify.setEnabled(selected);
		delete.setEnabled(movable);
		cut.setEnabled(movable);
		copyItem.setEnabled(movable);
		copyTree.setEnabled(movable);
		// Paste after needs a movable target that is not the clipboard item itself; with Global
		// selected it is off, though Paste in may still be on.
		pasteAfter.setEnabled(clip && movable && nodeSelected != itemToBeMoved);
		// Paste in checks the selection itself, because holds alone is true when nothing is
		// selected.
		pasteIn.setEnabled(clip && selected && nodeSelected != itemToBeMoved && holds);
		addSubnet.setEnabled(holds);
		addClass.setEnabled(holds);
		addClient.setEnabled(holds);
		addVendor.setEnabled(holds);
		addComment.setEnabled(holds);
		addSubnetGroup.setEnabled(holds);
		addExcludedClient.setEnabled(holds);
		scopedFile.setEnabled(selected);
		itemInFile.setEnabled(selected);
		// Expand and collapse only act on the tree view, hView.
		expandAll.setEnabled(currentView == hView);
		collapseAll.setEnabled(currentView == hView);
	}

	public void actionPerformed(ActionEvent e) {
		// Items are told apart by identity against the fields set in menuBar.
		Object item = e.getSource();
		if (item == fileNew) {
			doFileNew();
		} else if (item == fileOpen) {
			doFileOpen();
		} else if (item == fileSample) {
			doLoadSample();
		} else if (item == fileSave) {
			doFileSave();
		} else if (item == fileSaveAs) {
			doFileSaveAs();
		} else if (item == fileExit) {
			exitApp();
		} else if (item == modify) {
			modifySelectedItem();
		} else if (item == delete) {
			doDelete();
		} else if (item == cut) {
			doCut();
		} else if (item == copyItem) {
			doCopyItem();
		} else if (item == copyTree) {
			doCopyTree();
		} else if (item == pasteAfter) {
			doPasteAfter();
		} else if (item == pasteIn) {
			doPasteIn();
		} else if (item == clipboard) {
			viewClipboard();
		} else if (item == addSubnet) {
			addSubnet();
		} else if (item == addClass) {
			addClass();
		} else if (item == addClient) {
			addClient();
		} else if (item == addVendor) {
			addVendor();
		} else if (item == addComment) {
			addComment();
		} else if (item == addSubnetGroup) {
			addSubnetGroup();
		} else if (item == addExcludedClient) {
			addExcludedClient();
		} else if (item == viewMain) {
			viewMain();
		} else if (item == viewSubnets) {
			viewSubnets();
		} else if (item == viewClasses) {
			viewClasses();
		} else if (item == viewClients) {
			viewClients();
		} else if (item == viewOptions) {
			viewOptions();
		} else if (item == viewSubnetGroups) {
			viewSubnetGroups();
		} else if (item == expandAll) {
			expandAll();
		} else if (item == collapseAll) {
			collapseAll();
		} else if (item == find) {
			// Find shows the find window, findSpec, instead of running a command.
			findSpec.setVisible(true);
		} else if (item == entireFile) {
			viewEntireFile();
		} else if (item == scopedFile) {
			viewScopedFile();
		} else if (item == itemInFile) {
			viewItemInFile();
		} else if (item == help) {
			displayHelp(HELP_PAGE);
		} else if (item == about) {
			showAboutBox();
		}
		// The menu is updated after every command, so a changed selection, clipboard or view shows
		// in the enabled items at once.
		updateMenu();
	}
}
