package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.IBMLinkedList;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.OSUtil;

import java.util.Enumeration;

import com.ibm.itj.InstallProperties;

/**
 * Node of the suite selection tree. It holds product names, prereq objects built by name at run
 * time, and child LineItems.
 */
public class LineItem {

   static final String copyright = "\n\n(C) Copyright Example Vendor 2000.\n\n";

   protected String m_sKey;
   protected String m_sSuitePackage;
   protected String m_sDisplayName;
   protected IBMLinkedList m_listProducts = new IBMLinkedList();
   protected IBMLinkedList m_listPrereqs = new IBMLinkedList();
   protected IBMLinkedList m_listSubcomponents = new IBMLinkedList();
   /**
    * The OS short name is fixed when the item is built and is part of every prereq class name that
    * addPrereq looks up.
    */
   protected String m_sOsName = OSUtil.getOS3LetterName();



   ////////////////////////////////////////////////////////////////////
   //  NAME:           LineItem()
   //
   //  DESCRIPTION:    Constructor - default.
   //
   //  PRE-CONDITION:  The class has not yet been instantiated.
   //
   ////////////////////////////////////////////////////////////////////
   public LineItem() {}

   ////////////////////////////////////////////////////////////////////
   //  NAME:           LineItem()
   //
   //  DESCRIPTION:    Constructor - one parameter.
   //
   //  PRE-CONDITION:  The class has not yet been instantiated.
   //
   ////////////////////////////////////////////////////////////////////
   public LineItem(String sKey) {
      this();
      m_sKey = sKey;
   }



   ////////////////////////////////////////////////////////////////////
   //  NAME:           LineItem()
   //
   //  DESCRIPTION:    Constructor - two parameter.
   //
   //  PRE-CONDITION:  The class has not yet been instantiated.
   //
   ////////////////////////////////////////////////////////////////////
   public LineItem(String sKey, String sPackage) {
      this(sKey);
      m_sSuitePackage = sPackage;
   }


   ////////////////////////////////////////////////////////////////////
   //  ACCESSOR METHODS - GETTERS
   //
   ////////////////////////////////////////////////////////////////////

   public String getKey() { return m_sKey; }
   public String getSuitePackage() { return m_sSuitePackage; }
   public String getDisplayName() { return m_sDisplayName; }
   public IBMLinkedList getProducts() { return m_listProducts; }
   public IBMLinkedList getPrereqs() { return m_listPrereqs; }
   public IBMLinkedList getSubcomponents() { return m_listSubcomponents; }


   ////////////////////////////////////////////////////////////////////
   //  ACCESSOR METHODS - SETTERS
   //
   ////////////////////////////////////////////////////////////////////

   public void setKey(String sKey) { m_sKey = sKey; }
   public void setSuitePackage(String sPackage) { m_sSuitePackage = sPackage; }
   public void setDisplayName(String sName) { m_sDisplayName = sName; }




   ////////////////////////////////////////////////////////////////////
   //  NAME:           addProduct()
   //
   //  DESCRIPTION:    Adds a Product item to the LineItem object.
   //
   ////////////////////////////////////////////////////////////////////
   public void addProduct(String sProduct) {

      // No duplicate check is made, so the same product name can be added more than once.
      m_listProducts.insertElement(sProduct);

   }



   ////////////////////////////////////////////////////////////////////
   //  NAME:           addPrereq()
   //
   //  DESCRIPTION:    Adds a Prereq object to the LineItem.
   //
   ////////////////////////////////////////////////////////////////////
   public void addPrereq(String sProdKey) {

      // class name is <package>.<key><OS 3-letter name>Prereq
      String className = m_sSuitePackage + "." + sProdKey + m_sOsName + "Prereq";
      Prereq prereqInstance;
      try {
         // The class must exist under this name, extend Prereq and have a public no-argument
         // constructor. For example, package "pkg", key "Db" and OS name "Abc" give
         // "pkg.DbAbcPrereq".
         prereqInstance = (Prereq)(Class.forName(className).newInstance());
         m_listPrereqs.insertElement(prereqInstance);
      } catch (Exception e) {
         // Any failure to load, build or cast the class is logged and that prereq is skipped. The
         // caller is not told.
         MessageTrace.LogData(MessageTrace.TYPE_ERR, this, "addPrereq", true, "INS1002E", className, e.toString(), true);
      }

   }


   ////////////////////////////////////////////////////////////////////
   //  NAME:           addSubcomponent()
   //
   //  DESCRIPTION:    Adds a LineItem object to this object's
   //                  Subcomponent list.
   //
   ////////////////////////////////////////////////////////////////////
   public void addSubcomponent(LineItem liNewItem) {

      m_listSubcomponents.insertElement(liNewItem);

   }


   ////////////////////////////////////////////////////////////////////
   //  NAME:           removeProduct()
   //
   //  DESCRIPTION:    Deletes a Product from the LineItem object.
   //
   ////////////////////////////////////////////////////////////////////
   public void removeProduct(String sProdName) {

      // Only the first match is removed because of the break, so later duplicates stay. With no
      // match the list is left as it was.
      m_listProducts.reset();
      while(m_listProducts.hasMoreElements()) {
         // The match ignores case, so "db" removes "DB".
         if ((((String)m_listProducts.currentElement()).equalsIgnoreCase(sProdName))) {
            m_listProducts.removeElement();
            break;
         }
         m_listProducts.nextElement();
      }

   }



   ////////////////////////////////////////////////////////////////////
   //  NAME:           removePrereq()
   //
   //  DESCRIPTION:    Deletes a Prereq from the LineItem.
   //
   ////////////////////////////////////////////////////////////////////
   public void removePrereq(String sKey) {

      m_listPrereqs.reset();
      while(m_listPrereqs.hasMoreElements()) {
         // Prereqs are matched on their key, ignoring case.
         if ((((Prereq)(m_listPrereqs.currentElement())).getsKey().equalsIgnoreCase(sKey))) {
            m_listPrereqs.removeElement();
            break;
         }
         m_listPrereqs.nextElement();
      }

   }


   ////////////////////////////////////////////////////////////////////
   //  NAME:           removeSubcomponent()
   //
   //  DESCRIPTION:    Deletes a LineItem object from this object's
   //                  Subcomponent list.
   //
   ////////////////////////////////////////////////////////////////////
   public void removeSubcomponent(String sComponentName) {

      m_listSubcomponents.reset();
      while(m_listSubcomponents.hasMoreElements()) {
         // Subcomponents are matched on their key, not their display name.
         if (((LineItem)m_listSubcomponents.currentElement()).getKey().equalsIgnoreCase(sComponentName)) {
            m_listSubcomponents.removeElement();
            break;
         }
         m_listSubcomponents.nextElement();
      }

   }


   ////////////////////////////////////////////////////////////////////
   //  NAME:           setInstallStates()
   //
   //  DESCRIPTION:    Corresponds a LineItem's selection to the 
   //                  InstallProperties data associated with the 
   //                  object.  Determines the object's Prereqs
   //                  and returns said list to the calling object.
   //
   ////////////////////////////////////////////////////////////////////
   public IBMLinkedList setInstallStates(InstallProperties ip) {

      IBMLinkedList listPreReqStates = new IBMLinkedList();
      // Only the value "true" of "<key>Selected" counts. For key "Base" that is "BaseSelected".
      // Any other value returns an empty list, and the children are not visited at all.
      if (ip.get(getKey() + "Selected").equals("true")) {
         m_listProducts.reset();
         while(m_listProducts.hasMoreElements()) {
            // Each product P sets "PInstall" to "true". For example, product "Db" sets
            // "DbInstall".
            ip.put(((String)(m_listProducts.nextElement())) + "Install", "true");
         }
         // The prereqs are copied into a new list, so m_listPrereqs itself is not changed.
         listPreReqStates.concat(getPrereqs());
         m_listSubcomponents.reset();
         while(m_listSubcomponents.hasMoreElements()) {
            // Recursion: a child adds prereqs only if it is selected itself. The children of an
            // unselected item are never checked.
            IBMLinkedList listCurrPreReqs = ((LineItem)(m_listSubcomponents.nextElement())).setInstallStates(ip);
            // Empty child lists are skipped.
            if (listCurrPreReqs.size() > 0) {
               listPreReqStates.concat(listCurrPreReqs);
            }
         }
      } 

      return listPreReqStates;
   }


   ////////////////////////////////////////////////////////////////////
   //  NAME:           toString()
   //
   //  DESCRIPTION:    Overrides toString() to list the products,
   //                  prereqs and subcomponents of this item.
   //
   ////////////////////////////////////////////////////////////////////
   public String toString() {

      String sLineSep = System.getProperty("line.separator");
      StringBuffer aReturnString = new StringBuffer();

      // A null display name or key prints as "null".
      aReturnString.append("LineItem: " + m_sDisplayName + "  (" + m_sKey + ")" + sLineSep);
      aReturnString.append("Products: ");
      for (Enumeration eTemp = m_listProducts.elements(); eTemp.hasMoreElements();) {
         aReturnString.append("  " + (String)eTemp.nextElement());
      }
      aReturnString.append(sLineSep);
      aReturnString.append("Prereqs: ");
      for (Enumeration eTemp = m_listPrereqs.elements(); eTemp.hasMoreElements();) {
         aReturnString.append("  " + (((Prereq)eTemp.nextElement()).getsKey()));
      }
      aReturnString.append(sLineSep);
      aReturnString.append("Subcomponents: ");
      for (Enumeration eTemp = m_listSubcomponents.elements(); eTemp.hasMoreElements();) {
            // Each subcomponent prints its whole subtree, so the output nests once per level.
            aReturnString.append("  " + ((LineItem)eTemp.nextElement()).toString()+sLineSep);
      }
      aReturnString.append(sLineSep);

      return aReturnString.toString();
   }

}
