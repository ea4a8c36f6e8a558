/*
 * Builds the Swing label and text field for a phone number and its extension, placed from layout
 * resources held by a CustInfo. Each getter creates its component on first use by calling the
 * matching setter. Each setter builds a new component, sets its font from CustInfo's type and
 * size, looks up bounds by resource ID and positions the component relative to the contact area.
 * The validation and value methods are stubs that return false or null, or do nothing.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;

import javax.swing.JLabel;

public class  PhoneControl extends Phone
{

/**
 * Created with the control, so getCustInfo builds a replacement only if this has been set to null.
 */
private CustInfo ivjCustInfo = new CustInfo();
 public boolean PhoneValidationIsOK;
 public javax.swing.JTextField ivjTextPhone;
 public javax.swing.JTextField ivjTextExt;
 public JLabel ivjLabelPhone;
 public JLabel ivjLabelExt;
 public java.awt.Dialog   cDialog;

    public boolean checkPhoneOrZip(int newField,TextField view,int fieldCount) {

    return false;

}


public boolean checkPipeOrCharOrNoNumeric(int fieldCount,TextField field,int maxLength) {

return false;

}


private CustInfo getCustInfo() {
	if (ivjCustInfo == null) {
		try {
			ivjCustInfo = new com.ibm.lexington.prt.CustInfo();
		} catch (java.lang.Throwable ivjExc) {

			System.out.println("Error " + ivjExc);
		}
	}
	return ivjCustInfo;
}

/**
 * Always null; the extension the user types stays in the text field and is not returned here.
 */
public String getExt() {
	return null;
}/**
 * Return the LabelExt property value.
 * @return javax.swing.JLabel
 */
public JLabel getLabelExt() {
	if (ivjLabelExt == null) {
			setLabelExt("Ext.");
	}
	return ivjLabelExt;
}/**
 * Return the LabelPhone property value.
 * @return javax.swing.JLabel
 */
public JLabel getLabelPhone() {
	if (ivjLabelPhone == null) {
		setLabelPhone("Phone");
	}
	return ivjLabelPhone;
}

public String getPhone() {
	return null;

}

public boolean getPhoneValidationIsOK() {
	return false;
}/**
 * Return the TextExt property value.
 * @return javax.swing.JTextField
 */
public javax.swing.JTextField getTextExt() {
	// Builds the field on the first call via setExt. Once it is non-null it is returned as is,
	// even if setExt failed partway and left it unpositioned.
	if (ivjTextExt == null) {
		setExt("ext");
	}
	return ivjTextExt;
}/**
 * Return the TextPhone property value.
 * @return javax.swing.JTextField
 */
public javax.swing.JTextField getTextPhone() {
	if (ivjTextPhone == null) {
		setPhone("phone");
	}
	return ivjTextPhone;
}

public void onChangeEDITExt() {
 

}

public void onChangeEDITPhone() {
  
}


public boolean pipeBackslash() {

return false;

}


public void saveInfo() {
}
   /**
    * setExt
    */
   public void setExt(String text) {
   	try {
	   	/* Create part */
	   	ivjTextExt = new javax.swing.JTextField();
	   	ivjTextExt.setName("TextExt");
	   	ivjTextExt.setBackground(java.awt.Color.white);
	   	ivjTextExt.setFont(new java.awt.Font(getCustInfo().type, 0, getCustInfo().size));
           
           // The bounds go into the static CustInfo.bounds and are read straight back through the
           // instance. The lookup and both reads must therefore stay together, because another
           // lookup in between would replace them for every CustInfo.
           CustInfo.bounds = (Bounds) getCustInfo().rb.getObject("IDC_EDITExt");
	   	java.awt.Point point =getCustInfo().bounds.returnPoint( );
	   	java.awt.Dimension dim = getCustInfo().bounds.returnDimension();
               
           // The position is the resource point shifted into the contact area. Point (100, 200)
           // with Contact_xvalue 10, offset 5 and Contact_yvalue 20 gives x 90 and y 175, and the
           // size from the resource is kept.
           ivjTextExt.setBounds(point.x - getCustInfo().Contact_xvalue, point.y - (
getCustInfo().offset+ getCustInfo().Contact_yvalue), dim.width, dim.height);
                // taller field on AIX with the zh_CN locale
                if ((getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString().equals("zh_CN")))
               {
                   // Same position as above, with the height raised by 5; these bounds replace the
                   // ones set just above.
                   ivjTextExt.setBounds(point.x -  getCustInfo().Contact_xvalue,
                    point.y - ( getCustInfo().offset +  getCustInfo().Contact_yvalue),
                    dim.width,dim.height+5);

               }
	 } catch (java.lang.Throwable ivjExc) {

           System.out.println("Error in Ext " + ivjExc);
	 }    
	    }

 public boolean setFieldFocus(int fieldNo, int nFirstField)  {
 
   
 	return (false);
 }/**
 * setLabelExt
 */
public void setLabelExt(String text) {
	try {
		ivjLabelExt = new JLabel();
            ivjLabelExt.setName("LabelExt");
            ivjLabelExt.setBackground(java.awt.Color.lightGray);
            ivjLabelExt.setForeground(Color.black);
            ivjLabelExt.setFont(new java.awt.Font(getCustInfo().type, 0, getCustInfo().size));
            CustInfo.strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICExt");
	    	// The label text comes from the resource entry, not from the text argument.
	    	ivjLabelExt.setText(CustInfo.strBounds.returnString());
           		java.awt.Point point = getCustInfo().strBounds.returnPoint();
               		java.awt.Dimension dim = getCustInfo().strBounds.returnDimension();
               
               ivjLabelExt.setBounds(point.x - getCustInfo().Contact_xvalue, point.y - (
getCustInfo().offset + getCustInfo().Contact_yvalue), dim.width, dim.height);
                // taller label on AIX with the zh_CN locale
                if ((getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString().equals("zh_CN")))
               {
                   // Labels on AIX with zh_CN move up 2 more and grow 2 taller, so with the
                   // example values above y becomes 173.
                   ivjLabelExt.setBounds(point.x -  getCustInfo().Contact_xvalue,
                    point.y - ( getCustInfo().offset +  getCustInfo().Contact_yvalue + 2),
                    dim.width,dim.height+2);

               }
	} catch (java.lang.Throwable ivjExc) {
		
		// Failures are printed, not thrown. If the label was already created, the getter returns
		// it without the text or bounds that failed.
		System.out.println("Error in LabelExt " + ivjExc);
	}
    }   /**
 * setLabelPhone
 */
public void setLabelPhone(String text) {
	try {
      ivjLabelPhone = new JLabel();
      ivjLabelPhone.setName("LabelPhone");
      ivjLabelPhone.setBackground(java.awt.Color.lightGray);
      ivjLabelPhone.setForeground(Color.black);
            ivjLabelPhone.setFont(new Font(getCustInfo().type, 0, getCustInfo().size));
              // Overwrites the static CustInfo.strBounds that setLabelExt also uses; each label
              // reads it back right after its own lookup.
              CustInfo.strBounds=(StrBounds) getCustInfo().rb.getObject("IDC_STATICPhone");
	    	ivjLabelPhone.setText(CustInfo.strBounds.returnString());
          		java.awt.Point point = getCustInfo().strBounds.returnPoint();
               		java.awt.Dimension dim = getCustInfo().strBounds.returnDimension();
               
               ivjLabelPhone.setBounds(point.x - getCustInfo().Contact_xvalue, point.y - (
getCustInfo().offset + getCustInfo().Contact_yvalue), dim.width, dim.height);
                // taller label on AIX with the zh_CN locale
                if ((getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString().equals("zh_CN")))
               {
                   ivjLabelPhone.setBounds(point.x -  getCustInfo().Contact_xvalue,
                    point.y - ( getCustInfo().offset +  getCustInfo().Contact_yvalue + 2),
                    dim.width,dim.height+2);

               }
	} catch (java.lang.Throwable ivjExc) {
		
		System.out.println("Error in LabelPhone " + ivjExc);
	}
   }
   /**
    * setPhone
    */

   public void setPhone(String text) {
   		try {
	   /* Create part */
      ivjTextPhone = new javax.swing.JTextField();
      ivjTextPhone.setName("TextPhone");
      ivjTextPhone.setBackground(java.awt.Color.white);
      ivjTextPhone.setForeground(Color.black);
      ivjTextPhone.setFont(new java.awt.Font(getCustInfo().type, 0, getCustInfo().size));
            // Looks up the phone field's bounds into the same static CustInfo.bounds that setExt
            // fills.
            CustInfo.bounds = (Bounds) getCustInfo().rb.getObject("IDC_EDITPhone");
          		java.awt.Point point = getCustInfo().bounds.returnPoint();
               		java.awt.Dimension dim = getCustInfo().bounds.returnDimension();
               
               ivjTextPhone.setBounds(point.x - getCustInfo().Contact_xvalue, point.y - (
getCustInfo().offset + getCustInfo().Contact_yvalue), dim.width, dim.height);
               // taller field on AIX with the zh_CN locale
               if ((getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString().equals("zh_CN")))
               {
                   // As for the extension field, only the height grows, by 5.
                   ivjTextPhone.setBounds(point.x -  getCustInfo().Contact_xvalue,
                    point.y - ( getCustInfo().offset +  getCustInfo().Contact_yvalue),
                    dim.width,dim.height+5);

               }
	}
   catch (java.lang.Throwable ivjExc) {
	   
	   System.out.println("Error in Phone " + ivjExc);
   }
}
   /**
    * textOkay
    */
   public boolean textOkay() {
   	// Always false, whatever the fields contain.
   	return false;
   }
   /**
    * Empty; calling it checks nothing.
    */
   public void validate()
   {
   
 
   }
  
}
