package com.ibm.cfwk.pki;

import com.ibm.jos.lap.TextLabel;
import com.ibm.util.x500name.RDNAttributeFactory;
import com.ibm.util.x500name.X500NameLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Date;
import java.util.Hashtable;

/**
 * Panel that displays the main fields of an X.509 certificate.
 */
public class X509Label extends Panel {
private X500NameLabel issuer;
private X500NameLabel subject;

private TextLabel validity;

private TextLabel serialNo;

private TextLabel fingerprint;

/**
 * These constraints are shared by all panels. GridBagLayout.setConstraints stores a copy, so the
 * static objects serve only as templates.
 */
private static GridBagConstraints labelConstraints = new GridBagConstraints();

private static GridBagConstraints valueConstraints = new GridBagConstraints();

static {
      // REMAINDER ends the row after each component, so every label and every value sits on its
      // own row.
      valueConstraints.gridwidth = GridBagConstraints.REMAINDER;
      valueConstraints.weightx = 1.0;
      valueConstraints.fill=     GridBagConstraints.HORIZONTAL;
      valueConstraints.anchor=   GridBagConstraints.WEST;
      valueConstraints.ipadx = valueConstraints.ipadx=0;
      // Values are indented 25 pixels under their labels, and each label has a 10-pixel gap above
      // it.
      valueConstraints.insets = new Insets(0, 25, 0, 0);

      labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
      labelConstraints.anchor=   GridBagConstraints.WEST;
      labelConstraints.ipadx = labelConstraints.ipadx=0;
      labelConstraints.insets = new Insets(10, 0, 0, 2);
	}

private void setFromSample(TextLabel label, Component c) {
	// With no sample, the label keeps its default font and colors.
	if (c==null) return;
	label.setFont(c.getFont());
	label.setForeground(c.getForeground());
	label.setBackground(c.getBackground());
	}

public void setX500NameLabelSample(Label sample) {
	issuer.setLabelSample(sample);
	subject.setLabelSample(sample);
	}

public void setX500NameValueSample(Label sample) {
	issuer.setValueSample(sample);
	subject.setValueSample(sample);
	}

/**
 * cert must not be null; a null argument fails on the first call.
 */
public void setX509Cert(X509Cert cert) {
	issuer.setX500Name(cert.issuer());
	subject.setX500Name(cert.subject());
	serialNo.setText(cert.serialNo().toString());
	fingerprint.setText(cert.fingerprint());

	// Date.toString renders in the JVM's default time zone.
	validity.setText("From: "+new Date(cert.notBefore())+
						    "\nTo:     "+new Date(cert.notAfter()));
	// This refits the panel to the lengths of the new texts.
	resize(preferredSize());
	}

public void showAll(boolean val) {
	issuer.showAll(val);
	subject.showAll(val);
	}

/**
 * @param cert	the certificate to show, or null to set it later
 * @param sampleLabel	if not null, the field labels take font and colors from it
 * @param readOnly, attributes, attrSeparatorLength, af, multiline
 *        passed to the X500NameLabel of the issuer and the subject
 */
public X509Label(X509Cert cert,
		 Component sampleLabel,
		 boolean readOnly,
                 Hashtable attributes, int attrSeparatorLength,
                 RDNAttributeFactory[] af, boolean multiline) {
	GridBagLayout gbl;
	// The order of add calls fixes the display order: issuer, subject, validity, serial number,
	// fingerprint.
	setLayout(gbl = new GridBagLayout());

	TextLabel l = new TextLabel("Certificate Issuer:");
	add(l);
	gbl.setConstraints(l, labelConstraints);
	setFromSample(l, sampleLabel); // copies font and colors of the sample

	// The name label is created empty and filled by setX509Cert.
	issuer = new X500NameLabel(null, readOnly,
		 attributes, attrSeparatorLength, af, multiline);
	add(issuer); gbl.setConstraints(issuer, valueConstraints);

	l = new TextLabel("Certificate Owner:");
	add(l);
	gbl.setConstraints(l, labelConstraints);
	setFromSample(l, sampleLabel); // copies font and colors of the sample

	subject = new X500NameLabel(null, readOnly,
		  attributes, attrSeparatorLength, af, multiline);
	add(subject); gbl.setConstraints(subject, valueConstraints);

	l = new TextLabel("Validity:");
	add(l);
	gbl.setConstraints(l, labelConstraints);
	setFromSample(l, sampleLabel); // copies font and colors of the sample

	validity = new TextLabel();
	add(validity); gbl.setConstraints(validity, valueConstraints);

	l = new TextLabel("Serial Number:");
	add(l);
	gbl.setConstraints(l, labelConstraints);
	setFromSample(l, sampleLabel); // copies font and colors of the sample

	add(serialNo = new TextLabel());
	gbl.setConstraints(serialNo, valueConstraints);

	l = new TextLabel("Fingerprint:");
	add(l);
	gbl.setConstraints(l, labelConstraints);
	setFromSample(l, sampleLabel); // copies font and colors of the sample

	add(fingerprint = new TextLabel());
	gbl.setConstraints(fingerprint, valueConstraints);

	// With a null cert, the value fields stay empty until setX509Cert is called.
	if (cert!=null)
		setX509Cert(cert);
	}
	}
