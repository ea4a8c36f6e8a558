/*
 * Shows a modal dialog with a key's size, and its certificate or certificate-request details, plus
 * one checkbox for making the key the default or trusted. The dialog builds a KeyInfoPanel, which
 * creates every label, fills them through populateLabelsWithKeyItem, and lays them out in an
 * InfoPane. The checkbox belongs to the dialog but the panel places it, sets its text and state,
 * and attaches the listener that flips propertyChanged. Callers read isPropertyChanged after the
 * dialog closes. OK keeps the flag, while closing the window resets it to false. A reused dialog
 * is only hidden, so displayKeyItem can fill it again for another key.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.CertificateItem;
import com.ibm.gsk.ikeyman.basic.CertificateRequestItem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyItem;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Implements the <b>Key Info</b> dialog.
 */

public class KeyInfoDialog extends JDialog
	implements ActionListener {
	
	/* Panel contains key and cert info */
	private KeyInfoPanel keyInfoPanel;

	/** OK Button*/
	private KMButton okButton;
	/**
	 * Long-style date format for the dialog's locale; the panel reads it directly to print the
	 * validity dates, so a new format set later only shows on the next populate.
	 */
	private DateFormat dateFmt;

	/**
	 * Shared with KeyInfoPanel, which adds it to its south edge only when the constructor's key
	 * item has a certificate, and which resets its text, selection and enabled state on each
	 * populate.
	 */
	private JCheckBox cbox = new JCheckBox();

	/**
	 * When true, OK only hides the dialog so it can be shown again; when false, OK and the window
	 * close both dispose it.
	 */
	private boolean reuse = false;

	/**
	 * Flipped by CheckBoxItemListener on every checkbox state change; reset to false when a
	 * certificate is populated and when the window is closed.
	 */
	private boolean propertyChanged = false;

	/**
	 * With no key item, the panel is built without the certificate-only rows; InfoPane fixes those
	 * rows at construction, and a later displayKeyItem does not add them.
	 */
	public KeyInfoDialog(Frame parent, String title){
		this(parent, title, true, null);	
	}
	
	public KeyInfoDialog(Frame parent, String title, boolean reuse){
		this(parent, title, reuse, null);	
	}
	
	public KeyInfoDialog(Frame parent, String title, KeyItem keyItem){
		this(parent, title, true, keyItem);
	}	

	/**
	 * Main constructor; the other three fill in reuse=true and/or keyItem=null.
	 */
	public KeyInfoDialog(Frame parent, String title, boolean reuse, KeyItem keyItem){
		super(parent, title, true);

		this.reuse = reuse;	

		// Must be set before the panel is built, because populating a key with a certificate
		// formats its validity dates through dialog.dateFmt.
		dateFmt = DateFormat.getDateInstance(DateFormat.LONG, getLocale());

		if(Ikeyman.printDebugMsg)
			Ikeyman.debugMsg("dateFmt="+dateFmt);

		keyInfoPanel = new KeyInfoPanel(this, keyItem); 
		JPanel buttonPanel = new JPanel();
		okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		Container mpane = getContentPane();
		mpane.setLayout(new BorderLayout());

		mpane.add(keyInfoPanel, BorderLayout.CENTER);
		mpane.add(buttonPanel, BorderLayout.SOUTH); 

		addWindowListener(new DiagAdapter(this));

		// When reuse is true the JDialog default close action (hide) is kept, so the instance
		// survives being closed.
		if(reuse == false){
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
		
		// The size is fixed after packing; reduceFontSize briefly makes it resizable again so that
		// pack can shrink it.
		pack();
		setResizable(false);

		// The dialog is not yet visible here, so the checkbox is not showing and the OK button
		// gets the focus request.
		if(cbox != null && cbox.isEnabled() && cbox.isShowing())
			cbox.requestFocus();	
		else
			okButton.requestFocus();	
	}		

	/**
	 * Shrinks every font in the panel, then repacks so the window fits the smaller text.
	 */
	public void reduceFontSize(){
		setResizable(true);	
		reduceFontSize(keyInfoPanel);	
		keyInfoPanel.validate();
		keyInfoPanel.repaint();
		pack();
		setResizable(false);
	}

	/**
	 * Recursively lowers the font of the container and of every component under it by two points,
	 * keeping name and style; for example 12-point text becomes 10 after one call and 8 after two.
	 */
	public void reduceFontSize(Container comp){
		Font f = comp.getFont();

		//constants
		int reduce = 2;

		Font nf = new Font(f.getName(), f.getStyle(), f.getSize() - reduce);

		comp.setFont(nf);
		if(Ikeyman.printDebugMsg)
			Ikeyman.debugMsg("DEBUG......comp:"+comp+", f="+f+", nf="+nf);	

		Component[] comps = comp.getComponents();	

		int i=0;	

		for(i=0; i < comps.length; i++){
			// Swing components are Containers, so they take the recursive branch and their own
			// children are shrunk too; only plain AWT leaves reach the else branch.
			if(comps[i] instanceof Container)
				reduceFontSize((Container)comps[i]);	
			else{
				f = comps[i].getFont();
				nf = new Font(f.getName(), f.getStyle(), f.getSize() - reduce);
				comps[i].setFont(nf);
				if(Ikeyman.printDebugMsg)
					Ikeyman.debugMsg("DEBUG......comps:"+comp+", f="+f+", nf="+nf);	
			}
		}		
	}	


	/**
	 * Handles the OK button only; propertyChanged is left as it is so the caller can still read
	 * the checkbox outcome after the dialog closes.
	 */
	public void actionPerformed(ActionEvent evt){
		Object source = evt.getSource();
		String arg = evt.getActionCommand();

		if(Ikeyman.printDebugMsg)
			Ikeyman.debugMsg("DEBUG......actionPerformed, source="+source+", arg="+arg);


		// Matches the action command set on okButton in the constructor.
		if(arg.equals("OK")){
			if(reuse){
				setVisible(false);	
			}		
			else{
				dispose();
			}	
		}	
	}	

	public boolean isPropertyChanged(){
		return propertyChanged;	
	}	

	/**
	 * Refills the existing labels for another key and repacks, without rebuilding the layout, so
	 * rows present are those chosen when the panel was created.
	 */
	public void displayKeyItem(KeyItem keyItem){
		
		keyInfoPanel.populateLabelsWithKeyItem(keyItem); 
		keyInfoPanel.validate();

		pack();

		if(cbox != null && cbox.isEnabled() && cbox.isShowing())
			cbox.requestFocus();	
		else
			okButton.requestFocus();
	}
	
	/**
	 * Delegates to the panel, which enables or disables the shared checkbox.
	 */
	public void setCheckBoxEnabled (boolean enabled){
		
		keyInfoPanel.setCheckBoxEnabled(enabled);
	}

	/**
	* This method gets the date format we are using
	* 
	* @return the DateFormat we are using
	*/
	
	public DateFormat getDateFormat(){
	       return dateFmt;	
	}

	/**
	 * Takes effect for validity dates formatted by later populate calls.
	 */
	public void setDateFormat(DateFormat dateFmt){
		this.dateFmt = dateFmt;
	}

	/**
	 * Any focus event on the dialog sends focus to the OK button.
	 */
	public void processFocusEvent(FocusEvent focusEvent){
		okButton.requestFocus();
	}


	/**
	 * Panel with a bordered title on top, the scrolled InfoPane in the center and, for keys with a
	 * certificate, the dialog's checkbox at the bottom.
	 */
	static class KeyInfoPanel extends JPanel {
		
		/** Pointer to the dialog item this class is part of */
		private KeyInfoDialog dialog;
		
		/** Labels and value fields shown in the panel */
		JLabel titleLabel, keySizeLabel, certLabel, versionLabel, serialNoLabel, subjectLabel;
		JLabel issuerLabel, validityLabel, fingerPrintLabel, sigNameLabel;
		JLabel keySizeValue, versionValue, serialNoValue; 
		JTextArea issuerValue, subjectValue;
		JLabel validityValue, fingerPrintValue, sigNameValue;

		public KeyInfoPanel(KeyInfoDialog dialog){
			this(dialog, null);
		}

 		/**
 		 * Creates all labels, fills them from the key item, then lays them out, so pack sizes the
 		 * dialog around the real values.
 		 */
 		public KeyInfoPanel(KeyInfoDialog dialog, KeyItem keyItem){
			super(true);

			this.dialog = dialog;

			// Initial create all non-optional labels, etc.
			titleLabel = new JLabel("Information for the currently selected key"); 
			keySizeLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_KEY_SIZE")+":");
			certLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_CERT_PROPERTY"));
			versionLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_VERSION"));
			serialNoLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_CERT_SERIALNO"));
			subjectLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_CERT_ISSUED_TO"));
			issuerLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_CERT_ISSUED_BY"));
			validityLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_CERT_VALIDITY"));
			fingerPrintLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_FINGERPRINT"));
			sigNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_CERT_SIG_ALG"));
			keySizeValue = new JLabel("");
			versionValue = new JLabel("");
			serialNoValue = new JLabel("");
			// Four rows by thirty columns, wide enough for multi-part distinguished names; they
			// are made read-only when filled.
			issuerValue = new JTextArea(4, 30);
			subjectValue = new JTextArea(4, 30);
			validityValue = new JLabel("");
			fingerPrintValue = new JLabel("");
			sigNameValue = new JLabel("");

			if(keyItem != null){
				populateLabelsWithKeyItem(keyItem);	
			}
		
			///////////////////////////////////
			//
			// Title panel
			//
			///////////////////////////////////

			JPanel titlePanel = new JPanel();
			titlePanel.setLayout(new BorderLayout());

			/* A etched bevel with a softbevel */
			titlePanel.setBorder(new CompoundBorder(new EtchedBorder(), 
			  new SoftBevelBorder(SoftBevelBorder.LOWERED)));

			// Title is bold and two points larger than the application's default font.
			Font tf = new Font(Ikeyman.defaultFont.getName(), Font.BOLD, Ikeyman.defaultFont.getSize()+2);
			titleLabel.setFont(tf);
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			titlePanel.add(titleLabel, BorderLayout.CENTER);

			///////////////////////////////////
			//
			// Info panel
			//
			///////////////////////////////////

			//A separator for the title panel
			JSeparator sepTitleInfo = new JSeparator(); 

			// InfoPane uses the same key item to decide whether the certificate-only rows are
			// added.
			InfoPane info = new InfoPane(this, keyItem);	

			JPanel infoPanel = new JPanel();

			infoPanel.setLayout(new BorderLayout());

			infoPanel.add(info, BorderLayout.CENTER); 

			infoPanel.setBorder(new CompoundBorder(new EtchedBorder(), 
			  new SoftBevelBorder(SoftBevelBorder.LOWERED)));

			JScrollPane infoScrollPane = new JScrollPane(infoPanel);

			if(Ikeyman.printDebugMsg){
				Ikeyman.debugMsg("DEBUG......infoScrollPane HPolicy="+infoScrollPane.getHorizontalScrollBarPolicy()+
					", HORIZONTAL_SCROLLBAR_AS_NEEDED="+ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);	
			}

			if(Ikeyman.printDebugMsg){
				Ikeyman.debugMsg("DEBUG......infoScrollPane.getViewportBorder="+infoScrollPane.getViewportBorder());	
			}	

			//A separator below the info area
			JSeparator sepInfoButton = new JSeparator();

			//A panel that encloses sepTitleInfo, info, and sepInfoButton
			JPanel inter = new JPanel();
			// 10-pixel horizontal and 20-pixel vertical gaps space the separators from the
			// scrolled info area.
			inter.setLayout(new BorderLayout(10, 20));
			inter.add(sepTitleInfo, BorderLayout.NORTH);
			inter.add(infoScrollPane, BorderLayout.CENTER);
			inter.add(sepInfoButton, BorderLayout.SOUTH);

			/////////////////////////////////////////
		    //  Put all the layouts above into main
			/////////////////////////////////////////

			setLayout(new BorderLayout(10, 10));
			add(titlePanel, BorderLayout.NORTH);
			add(inter, BorderLayout.CENTER);	

			// The checkbox is placed only for certificate keys; for others it is never added,
			// though populate may still change it.
			if(keyItem != null && keyItem.hasCertificate()){
				add(dialog.cbox, BorderLayout.SOUTH);	
			 }
		}

		/**
		 * Returns at once on null; otherwise sets the bold label fonts, the title and key size,
		 * then branches on whether the key has a certificate or only a certificate request.
		 */
		public void populateLabelsWithKeyItem(KeyItem keyItem){
		  if(keyItem == null)
		    return;

 		  keySizeLabel.setFont(Ikeyman.defaultBoldFont);
		  certLabel.setFont(Ikeyman.defaultBoldFont);
		  versionLabel.setFont(Ikeyman.defaultBoldFont);
		  serialNoLabel.setFont(Ikeyman.defaultBoldFont);
		  subjectLabel.setFont(Ikeyman.defaultBoldFont);
		  issuerLabel.setFont(Ikeyman.defaultBoldFont);
		  validityLabel.setFont(Ikeyman.defaultBoldFont);
		  fingerPrintLabel.setFont(Ikeyman.defaultBoldFont);
		  sigNameLabel.setFont(Ikeyman.defaultBoldFont);

		  //Populate all the labels with Key's properties
		  titleLabel.setText(keyItem.getKeyLabel());
		  keySizeValue.setText(String.valueOf(keyItem.getKeySize()));	

		  //Set properties for Cert shown this key item
		  if(keyItem.hasCertificate()){
			certLabel.setText(Ikeyman.getNLSResString("GUI_LABEL_CERT_PROPERTY"));
			subjectLabel.setText(Ikeyman.getNLSResString("GUI_LABEL_CERT_ISSUED_TO"));
			// An empty or null chain leaves every certificate field and the checkbox as they were.
			Vector certChain =  keyItem.getCertificateChain();
			if(certChain != null && certChain.size() > 0){
			  //Always pick the first cert	
			  CertificateItem certItem = (CertificateItem) certChain.elementAt(0);

			  versionValue.setText("X509 V"+certItem.getVersion());
			  // An even-length serial is uppercased and split into colon-separated byte pairs:
			  // "0a1b2c" gives numBytes 3, a buffer of 3*3-1 = 8 chars, and "0A:1B:2C". An
			  // odd-length or null serial is shown as is.
			  String serialNumber = KMUtil.trimBlankSpace(certItem.getSerialNumber());
			  if(serialNumber != null && (serialNumber.length()%2) == 0){
				//Put colon between two hex digits
				char[] hexOctet = serialNumber.toUpperCase().toCharArray();
				int numBytes = hexOctet.length/2;
				char[] buf = new char[numBytes*3 - 1];
				for(int i=0; i < numBytes; i++){
					buf[3*i] = hexOctet[2*i];
					buf[3*i+1] = hexOctet[2*i+ 1];
					if(i != numBytes-1)
						buf[3*i+2]=':';
				}	
				serialNoValue.setText(new String(buf));
			  }	
			  else
				serialNoValue.setText(serialNumber);
			  // The issuer and subject names are shown without attribute tags, in text areas so
			  // that long names can wrap over several lines.
			  issuerValue.setText(certItem.getIssuer().toStringWithoutTag());
			  subjectValue.setText(certItem.getSubject().toStringWithoutTag());

			  issuerValue.setEditable(false);
			  subjectValue.setEditable(false);

			  Date notBefore = certItem.getValidNotBefore();
			  Date notAfter = certItem.getValidNotAfter();

			  // The localized pattern gets the formatted start date as argument 0 and the end date
			  // as argument 1.
			  String str = MessageFormat.format(Ikeyman.getNLSResString("GUI_LABEL_CERT_VALIDITY_FORMAT"), 
			    new Object[] {dialog.dateFmt.format(notBefore), dialog.dateFmt.format(notAfter)});

			  validityValue.setText(str);
			  fingerPrintValue.setText(certItem.getFingerPrint());
			  sigNameValue.setText(certItem.getSigAlgorithmIdOIDName()+"("+
			    certItem.getSigAlgorithmIdOID()+")");

			  // Drops the listener from an earlier populate; with two attached, each click would
			  // flip propertyChanged twice and leave it unchanged.
			  ItemListener[] oldListeners = dialog.cbox.getItemListeners();
			  for(int i=0; i < oldListeners.length; i++){
				if(oldListeners[i] instanceof CheckBoxItemListener)
					dialog.cbox.removeItemListener(oldListeners[i]);
			  }
			  // Reset before setSelected below, and the new listener is attached only at the end,
			  // so setting the initial state does not count as a user change.
			  dialog.propertyChanged = false;
			  // A reused dialog may have disabled the checkbox for an earlier default key.
			  dialog.cbox.setEnabled(true);
			  // For a key with a private key the box means "set as default"; it is locked when the
			  // key is already default and has no expired certificate.
			  if(keyItem.hasPrivateKey()){
				dialog.cbox.setText(Ikeyman.getNLSResString("GUI_LABEL_SET_DEFAULT")); 
				dialog.cbox.setSelected(keyItem.isDefault());
				if(keyItem.isDefault() &&
				   !keyItem.containExpiredCertificate())
					dialog.cbox.setEnabled(false);
			  }	
			  else{
				// For a key without a private key the box means "trusted", preset from the key's
				// trust state and always enabled.
				dialog.cbox.setText(Ikeyman.getNLSResString("GUI_LABEL_SET_TRUST")); 
				dialog.cbox.setSelected(keyItem.isTrusted());
			  }	
			  dialog.cbox.setFont(Ikeyman.defaultBoldFont);
			  // Attached last so only user changes after this populate flip the flag.
			  dialog.cbox.addItemListener(dialog.new CheckBoxItemListener()); 
			}
		  }	
		  else{
			// A key without a certificate shows its request's subject, fingerprint and algorithm;
			// issuer, validity, version and serial are not touched.
			CertificateRequestItem certReq;
			certLabel.setText(Ikeyman.getNLSResString("GUI_LABEL_CERTREQ_PROPERTY")); 
			subjectLabel.setText(Ikeyman.getNLSResString("GUI_LABEL_CERTREQ_REQUESTED_BY"));
			certReq = keyItem.getCertificateRequestItem();	

			subjectValue.setText(certReq.getSubject().toStringWithoutTag());
				subjectValue.setEditable(false);

			fingerPrintValue.setText(certReq.getFingerPrint());
			sigNameValue.setText(certReq.getSigAlgorithmIdOIDName()+"("+
			  certReq.getSigAlgorithmIdOID()+")");

		  }	
   
		if(Ikeyman.printDebugMsg)   
		  Ikeyman.debugMsg("DEBUG......Done populateLabelsWithKeyItem()");
		}

		/**
		 * This method enable/disable the CheckBox in the Key Info Panel
		 *
		 * @param flag	<i>true</i> to enable and <i>false</i> to disable CheckBox
		 */
		 
		 public void setCheckBoxEnabled(boolean flag){

			// Acts on the shared dialog checkbox, whether or not the panel has placed it.
			dialog.cbox.setEnabled(flag);
		 }		

		 /**
		  * Two-column GridBag form: a label with weightx 0 starts a row and a value with gridwidth
		  * REMAINDER and weightx 1 ends it, so extra width goes to the values.
		  */
		 static class InfoPane extends JPanel{
			// Pointer to containing class
			private KeyInfoPanel panel;

			public InfoPane(KeyInfoPanel panel, KeyItem keyItem){
				super(true);
				this.panel = panel;
				
				//GridBag layout
				GridBagLayout infoLayout = new GridBagLayout();
				GridBagConstraints infoConstraint = new GridBagConstraints();
				setLayout(infoLayout);

				// One constraints object is reused for every cell, and each block sets only the
				// fields it changes, so values such as gridwidth and gridheight carry over from
				// the block before.
				infoConstraint.anchor = GridBagConstraints.WEST;
				infoConstraint.fill = GridBagConstraints.HORIZONTAL;

				/////////////////////////////////////
				// Put Key label
				/////////////////////////////////////

			   	infoConstraint.gridwidth = 1;
				infoConstraint.weightx = 0;
				infoConstraint.weighty = 1;
				infoConstraint.insets = new Insets(2, 5, 0, 5);
				infoLayout.setConstraints(panel.keySizeLabel, infoConstraint);
				add(panel.keySizeLabel);
				// REMAINDER makes the value the last cell of the row, so the next component starts
				// a new row.
				infoConstraint.gridwidth = GridBagConstraints.REMAINDER;
				infoConstraint.weightx = 1;
				infoConstraint.weighty = 1;
				infoLayout.setConstraints(panel.keySizeValue, infoConstraint);
				add(panel.keySizeValue);

			   	/////////////////////////////////////
				// Put Certificate property label
			   	/////////////////////////////////////

				infoConstraint.weightx = 0;
				infoConstraint.weighty = 1;
				// The certificate heading fills a whole row by itself.
				infoConstraint.gridwidth = GridBagConstraints.REMAINDER;
				infoConstraint.insets = new Insets(2, 5, 0, 5);
				infoLayout.setConstraints(panel.certLabel, infoConstraint);
				add(panel.certLabel);

				// Version and serial rows exist only when the constructor's key item has a
				// certificate.
				if(keyItem != null && keyItem.hasCertificate()){
					/////////////////////////////////////
					// Put Version label
					/////////////////////////////////////

					infoConstraint.weightx = 0;
					infoConstraint.weighty = 1;
					infoConstraint.gridwidth = 1;	
					// Left inset 15 indents these rows under the certificate heading; value cells
					// go back to inset 5.
					infoConstraint.insets = new Insets(2, 15, 0, 5);
					infoLayout.setConstraints(panel.versionLabel, infoConstraint);
					add(panel.versionLabel);
					infoConstraint.weightx = 1;
					infoConstraint.weighty = 1;
					infoConstraint.gridwidth = GridBagConstraints.REMAINDER;
					infoConstraint.insets = new Insets(2, 5, 0, 5);
					infoLayout.setConstraints(panel.versionValue, infoConstraint);
					add(panel.versionValue);

					/////////////////////////////////////
					// Put SerialNo label
					/////////////////////////////////////

					infoConstraint.weightx = 0;
					infoConstraint.weighty = 1;
					infoConstraint.gridwidth = 1;	
					infoConstraint.insets = new Insets(2, 15, 0, 5);
					infoLayout.setConstraints(panel.serialNoLabel, infoConstraint);
					add(panel.serialNoLabel);
					infoConstraint.weightx = 1;
					infoConstraint.weighty = 1;
					infoConstraint.gridwidth = GridBagConstraints.REMAINDER;
					infoConstraint.insets = new Insets(2, 5, 0, 5);
					infoLayout.setConstraints(panel.serialNoValue, infoConstraint);
					add(panel.serialNoValue);
				}

				/////////////////////////////////////
				// Put IssuedBy/RequestedBy label
				/////////////////////////////////////

				infoConstraint.weightx = 0;
				infoConstraint.weighty = 1;
				infoConstraint.gridwidth=GridBagConstraints.REMAINDER;
				infoConstraint.insets = new Insets(2, 15, 0, 5);
				infoLayout.setConstraints(panel.subjectLabel, infoConstraint);
				add(panel.subjectLabel);

				// The subject text area spans two grid rows, takes no extra height (weighty 0) and
				// is indented 25 pixels below its label.
				infoConstraint.gridheight = 2;
				infoConstraint.weightx = 1;
				infoConstraint.weighty = 0;
				infoConstraint.insets = new Insets(0, 25, 2, 5);
				infoLayout.setConstraints(panel.subjectValue, infoConstraint);
				add(panel.subjectValue);


				if(keyItem != null && keyItem.hasCertificate()){
					/////////////////////////////////////
					// Put IssuBy label
					/////////////////////////////////////

					infoConstraint.weightx = 0;
					infoConstraint.weighty = 1;
					// gridheight is set back to 1 because the subject area left it at 2; gridwidth
					// is still REMAINDER, so the issuer label gets its own row.
					infoConstraint.gridheight = 1;
					infoConstraint.insets = new Insets(2, 15, 0, 5);
					infoLayout.setConstraints(panel.issuerLabel, infoConstraint);
					add(panel.issuerLabel);
					infoConstraint.weightx = 1;
					infoConstraint.weighty = 0;
					infoConstraint.gridheight = 2;
					infoConstraint.insets = new Insets(0, 25, 2, 5);
					infoLayout.setConstraints(panel.issuerValue, infoConstraint);
					add(panel.issuerValue);

					/////////////////////////////////////
					// Put Validity label
					/////////////////////////////////////

					infoConstraint.weightx = 0;
					infoConstraint.weighty = 1;	
					infoConstraint.insets = new Insets(2, 15, 0, 5);
					infoConstraint.gridwidth = 1;
					// Both gridwidth and gridheight are reset so the validity label and value
					// share one row.
					infoConstraint.gridheight = 1;	
					infoLayout.setConstraints(panel.validityLabel, infoConstraint);
					add(panel.validityLabel);
					infoConstraint.weightx = 1;
					infoConstraint.weighty = 1;
					infoConstraint.insets = new Insets(2, 5, 0, 5);
					infoConstraint.gridwidth = GridBagConstraints.REMAINDER;	
					infoLayout.setConstraints(panel.validityValue, infoConstraint);
					add(panel.validityValue);
				}

				/////////////////////////////////////
				// Put FingerPrint label
				/////////////////////////////////////

				infoConstraint.weightx = 0;
				infoConstraint.weighty = 1;	
				infoConstraint.insets = new Insets(2, 15, 0, 5);
				// The fingerprint label fills a row and its value goes on the next row, indented
				// 25 like the name areas.
				infoConstraint.gridwidth = GridBagConstraints.REMAINDER;	
				infoLayout.setConstraints(panel.fingerPrintLabel, infoConstraint);
				add(panel.fingerPrintLabel);
				infoConstraint.weightx = 1;
				infoConstraint.weighty = 1;
				infoConstraint.insets = new Insets(2, 25, 0, 5);
				infoConstraint.gridwidth = GridBagConstraints.REMAINDER;	
				infoLayout.setConstraints(panel.fingerPrintValue, infoConstraint);
				add(panel.fingerPrintValue);

				/////////////////////////////////////
				// Put SignatureName label
				/////////////////////////////////////

				infoConstraint.weightx = 0;
				infoConstraint.weighty = 1;
				infoConstraint.insets = new Insets(2, 15, 0, 5);
				// The signature algorithm label and value share one row, as the key size ones do.
				infoConstraint.gridwidth = 1;	
				infoLayout.setConstraints(panel.sigNameLabel, infoConstraint);
				add(panel.sigNameLabel);
				infoConstraint.weightx = 1;
				infoConstraint.weighty = 1;
				infoConstraint.insets = new Insets(2, 5, 0, 5);
				infoConstraint.gridwidth = GridBagConstraints.REMAINDER;	
				infoLayout.setConstraints(panel.sigNameValue, infoConstraint);
				add(panel.sigNameValue);				
			}
		}
	}		
	
	/**
	 * Window listener that treats closing the window as cancel: it clears the change flag and
	 * hides the dialog.
	 */
	static class DiagAdapter extends WindowAdapter{
		private KeyInfoDialog dialog;
		public void windowClosing(WindowEvent evt){
			// Cleared before hiding, so a caller checking isPropertyChanged sees no change after a
			// window close.
			dialog.propertyChanged = false;
			dialog.setVisible(false);
		}

		DiagAdapter(KeyInfoDialog dialog){
			this.dialog = dialog;
		}	
	}

	//Listen to Check Box
	class CheckBoxItemListener implements ItemListener {

		/**
		 * Flips the flag on every state change, so it records only whether the box ended up
		 * differing from its populated state: checking then unchecking flips it twice, back to
		 * false.
		 */
		public void itemStateChanged(ItemEvent ie){	

			Object obj = ie.getItem();

			if(Ikeyman.printDebugMsg)
				Ikeyman.debugMsg("CheckboxItemListener is called, obj="+obj);

			propertyChanged = !propertyChanged;
		}
	}
}



/* end of KeyInfoDialog.java */
