package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JCheckBox;

/**
 * The three check boxes of the web sites offered on the additional-information form. Their
 * labels are the brand's IDS_URL<n>Label texts, their places the IDC_CHECKURL<n> bounds less the
 * form's origin.
 */
public class URLs {
	private JCheckBox[] checkboxes = new JCheckBox[Brand.NUMBER_OF_URLS];

	public URLs(int xvalue, int yvalue) {
		boolean[] web = { CustInfo.fieldWeb1, CustInfo.fieldWeb2, CustInfo.fieldWeb3 };
		for (int i = 0; i < checkboxes.length; i++) {
			JCheckBox box = new JCheckBox(CustInfo.rb_brand.getObject("IDS_URL" + (i + 1) + "Label").toString());
			box.setName("CheckboxURL" + (i + 1));
			box.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			box.setBackground(Color.lightGray);
			box.setSelected(web[i]);
			Bounds bounds = (Bounds) CustInfo.rb_24.getObject("IDC_CHECKURL" + (i + 1));
			Point pt = bounds.returnPoint();
			box.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), bounds.returnDimension().width, bounds.returnDimension().height);
			checkboxes[i] = box;
		}
	}

	public JCheckBox getCheckboxURL1() { return checkboxes[0]; }
	public JCheckBox getCheckboxURL2() { return checkboxes[1]; }
	public JCheckBox getCheckboxURL3() { return checkboxes[2]; }
}
