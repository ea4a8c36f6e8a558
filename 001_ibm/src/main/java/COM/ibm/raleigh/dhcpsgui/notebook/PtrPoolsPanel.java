/*
 * Shows a read-only list of every subnet with the DDNS server set for it, under a heading that
 * says keys will be created. initializePanel takes the DDNS key settings from the ServerParameters
 * being edited and empties the list. populatePanel then walks the global subnet configuration
 * items and appends one text row per subnet. Nothing on the panel is edited, so saving simply
 * reports success.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.DDNSKeySupport;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.util.Enumeration;

/**
* Panel listing each subnet with its DDNS server.
* 
*/

class PtrPoolsPanel extends NotebookPanel {
	private DDNSKeySupport ddnsInfo ;
	private List  subnetList;

	public void layoutPanel(Font labelsFont, Font textFont) {

		setFont(labelsFont);

		// Set up and constrain for GridBagLayout
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;

		add (new Label(DHCPServerGUI.getResourceString( "TEXT_KEYS_WILL_BE_CREATED")),
			gbl, gbc,
			1, 0, 0, 1);

		gbc.fill = GridBagConstraints.NONE;
		// The run of spaces roughly places the second heading over the server part of each row.
		String subTitle = DHCPServerGUI.getResourceString( "TEXT_NAME_SUBNET") +  "             ";		
		subTitle += DHCPServerGUI.getResourceString( "TEXT_DDNS_SERVER");

		 add( new Label(subTitle), gbl, gbc,
			1, 1, 1, 1);

		gbc.fill = GridBagConstraints.BOTH;	
		subnetList = new List (3,false);
		add( subnetList, gbl, gbc,
			1, 2, 1, 1);
		gbc.fill = GridBagConstraints.NONE;	
	}
	
	public void initializePanel(ConfigItem ci, NotebookFrame nb) {
		// The config item must be a ServerParameters; any other type fails this cast.
		ddnsInfo = ((ServerParameters)ci).getDDNSKeySupport();
		super.initializePanel( ci, nb );
		// The list is emptied here because populatePanel only appends rows.
		subnetList.removeAll();
	}
	
	
	public void populatePanel() {
		Subnetwork subnetCi ; 
		String ptrContent;
		Enumeration e = callingNotebook.getRoot().getGlobal().
                getConfigItems("COM.ibm.raleigh.dhcpsgui.biz.Subnetwork", true);
		while (e.hasMoreElements()) {
			String subname;
			subnetCi = (Subnetwork) e.nextElement();
			// A subnet with an empty alias is shown by its address, followed by four spaces and
			// its DDNS server, or the resource text for undefined when it has none.
			if ((subname = (( ConfigItem)subnetCi).getAlias()).equals(""))
				subname = subnetCi.getAddress();
			ptrContent = subnetCi.getDDNSServer();
			if (ptrContent == null) 
				ptrContent =  DHCPServerGUI.getResourceString( "TEXT_UNDEFINED");
			subnetList.addItem( subname + "    " + ptrContent );
		}
	}
	
	/**
	 * Nothing on this panel can be changed, so saving always succeeds.
	 */
	public boolean saveState() {
 		return true;
	}
 

}
