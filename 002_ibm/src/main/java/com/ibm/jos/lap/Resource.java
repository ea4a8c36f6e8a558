/*
 * Provides the English texts of the license acceptance process as a table of keys and values,
 * which ListResourceBundle serves to getString lookups. LAPResources maps its numeric ids onto
 * these keys, so the order of the rows has no effect, but a key renamed here must be renamed there
 * as well.
 */
package com.ibm.jos.lap;

import java.util.ListResourceBundle;

/** The English resource strings for the License Acceptance Process: the base bundle, used for
 * every locale that has no bundle of its own. It holds the same keys as the other bundles.
 */
public class Resource extends ListResourceBundle {

    /**
     * Every value is a String, including the numbers. LAPResources.getFontSize parses fontSize
     * with Integer.parseInt, so it must stay a plain integer such as "12". Two-paragraph messages
     * come as A and B keys and are returned in that order: for id 31, getMessage gives
     * declinedMsgA, then declinedMsgB. The \n endings of the cli texts are part of their values,
     * as are the quoted answer numbers "1", "2" and "99".
     */
    static final Object[][] contents = {
  { "fontSize",		"12" },
  { "declinedMsgB",	"Do you really want to decline the license agreement?" },
  { "declinedMsgA",	"You have chosen to decline the license agreement." +
						" The installation has not been completed. You can restart the installation later, or " +
						"you can return the Program to the party from whom you acquired it " +
						"for a refund of the amount you paid." },
  { "print",		"Print" },
  { "accept",		"I accept" },
  { "title",		"Software License Agreement" },
  { "no",		"No" },
  { "heading",		"Please read this license agreement carefully before using the Program. " +
						"By choosing \"I accept\" or by using the Program you agree to the " +
						"terms of this agreement. If you choose \"I do not accept\", " +
						"the installation will not be completed and you will not be able to use " +
						"the Program." },
  { "yes",		"Yes" },
  { "decline",		"I do not accept" },
  { "clilangmsg", "Software License Agreement\n" +
					"1. English\n" +
					"2. Danish\n" +
					"3. Dutch\n" +
					"4. Finnish\n" +
					"5. French\n" +
					"6. German\n" +
					"7. Italian\n" +
					"8. Norwegian\n" +
					"9. Portuguese\n" +
					"10. Russian\n" +
					"11. Spanish\n" +
					"12. Swedish\n" },
  { "clilang2msg",      "Please enter the number of the language you prefer.\n" },
  { "climsg1",         "Software License Agreement" },
  { "climsg2",         "Press Enter to display the license agreement on your screen. " +
                         "Please read the agreement carefully before you install the Program. After reading " +
                         "the agreement, you will be given the opportunity to accept it or decline it. If you choose to decline " +
                         "the agreement, the installation will not be completed and you will not be able to use the Program.\n" },
   {"clicontmsg",        "Press Enter to continue viewing the license agreement, or enter \"1\"" +
                         " to accept the agreement, \"2\" to decline it or \"99\" to go back to the previous screen.\n" },
   {"clicfmmsg",        "You have chosen to decline the license agreement. The Program will not be installed." +
                        " If you are sure you want to decline the license agreement, enter \"2\" again to confirm." +
                        " Otherwise, enter \"1\" to accept the license agreement, or press Enter to continue reading" +
                        " the agreement.\n" },
   {"cliaccmsg",        "You have finished reading the license agreement. Enter \"1\" to accept " +
                        "the agreement or \"2\" to decline it. If you choose to decline " +
                        "the agreement, the installation will not be completed and you will not be able to use " +
                        "the Program.\n" },
    { "assumedFontWidth",  "10" },
    { "assumedFontHeight", "16" },
    { "printErrorA", "A printing error occurred. The license agreement will not be printed." },
    { "printErrorB", "Click 'OK' to return to the License Acceptance Process." }
  };

    /**
     * Hands back the static array itself, from which ListResourceBundle builds its lookup of keys
     * to values.
     */
    public Object[][] getContents() {
        return contents;
    }

}
