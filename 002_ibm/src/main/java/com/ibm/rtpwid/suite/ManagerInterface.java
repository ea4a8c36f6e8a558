/*
 * Declares the one call Manager implements to show or hide its child windows. Manager's version
 * toggles the billboard and the status indicator, each only when it exists. OS2Prereq extends
 * Prereq and OS2Product extends Product.
 */
package com.ibm.rtpwid.suite;

public interface ManagerInterface {

	static final String copyright =
                "Licensed Materials - Property of Example Vendor.  " +
                "(C) Copyright Example Vendor 2000.  " +
                "All rights reserved.  " +
                "US Government Users Restricted Rights - " +
                "Use, duplication, or disclosure restricted by GSA ADP " +
                "Schedule Contract with Example Vendor.";

   ////////////////////////////////////////////////////////////////////
   //
   //    Name:           showChildren()
   //
   //    Abstract:       Show or hide all child windows/frames.
   //
   ////////////////////////////////////////////////////////////////////
	public void showChildren(boolean bSet);

}
