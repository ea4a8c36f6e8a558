package com.ibm.rtpwid.util;

/** 
 * Repository for commonly used Copyright string literals.
*/
public class Copyright {
   /**
    * Each short notice has two newlines before and after its text, so it stands apart from
    * whatever text it is placed between.
    */
   public static final String COPYRIGHT_98           = "\n\n(C) Copyright IBM Corp. 1998.\n\n"                                                                            ;
   /**
    * These are constant expressions, so classes that read them get the value copied in when they
    * are built; after editing a value here, those classes must be rebuilt to pick up the change.
    */
   public static final String COPYRIGHT_99           = "\n\n(C) Copyright IBM Corp. 1999.\n\n"                                                                            ;
   public static final String COPYRIGHT_2000         = "\n\n(C) Copyright IBM Corp. 2000.\n\n"                                                                            ;
   /**
    * Variants with two years list both years in one notice, separated by a comma and a space.
    */
   public static final String COPYRIGHT_98_99        = "\n\n(C) Copyright IBM Corp. 1998, 1999.\n\n"                                                                      ;
   public static final String COPYRIGHT_98_2000      = "\n\n(C) Copyright IBM Corp. 1998, 2000.\n\n"                                                                      ;
   public static final String COPYRIGHT_99_2000      = "\n\n(C) Copyright IBM Corp. 1999, 2000.\n\n"                                                                      ;
   public static final String COPYRIGHT              = "\n\n(C) Copyright IBM Corp. 2000.\n\n"                                                                            ;

/**
 * Long notices have no newline padding, and their sentences are joined by two spaces. They
 * concatenate only literals, so each is still a single constant expression.
 */
public static final String LONG_COPYRIGHT_98	  = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 1998.  "					 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";

/**
 * The last piece of each long notice ends with no trailing space, so text appended directly runs
 * straight on from the final period.
 */
public static final String LONG_COPYRIGHT_99	  = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 1999.  "					 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";

public static final String LONG_COPYRIGHT_2000	  = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 2000.  "					 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";

/**
 * Apart from the year text, all seven long notices use the same piece strings, so a wording change
 * has to be repeated in each one.
 */
public static final String LONG_COPYRIGHT_98_99	  = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 1998, 1999.  "				 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";

public static final String LONG_COPYRIGHT_98_2000 = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 1998, 2000.  "				 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";

public static final String LONG_COPYRIGHT_99_2000 = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 1999, 2000.  "				 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";

public static final String LONG_COPYRIGHT         = "Licensed Materials - Property of IBM.  "                      +
						    "(C) Copyright IBM Corp. 2000.  "					 +
						    "All rights reserved.  "						 +
						    "US Government Users Restricted Rights - "                           +
						    "Use, duplication, or disclosure restricted by GSA ADP Schedule "    +
						    "Contract with IBM Corp.";
}
