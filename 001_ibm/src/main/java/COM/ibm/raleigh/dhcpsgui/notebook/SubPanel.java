package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Lease;
import COM.ibm.raleigh.dhcpsgui.biz.Message;

import java.awt.Font;

/**
 * An interface to a sub panel of the LeasePanel
 */
interface SubPanel
{
	/**
	 * Layout the panel.
	 *
	 * @param	labelsFont	the font to use for labels or null for default
	 * @param	textFont	the font to use for TextFields etc or null
	 */
	public void layoutPanel(Font labelsFont, Font textFont);

	/**
	 * Update the appropriate field in the appropriate Lease configuration
	 * item.
	 *
	 * @param	l	The Lease configuration item to update
	 *
	 * @return	null on success OR m where m is an Messagecontaining:
	 * <ul>
	 * <li>m.getMessageString() returns a descriptive error message suitable
	 * for passing to ErrorMessage
	 * <li>m.getLocation() returns a String representing the field suitable
	 * for passing to setCursorTo() and setTextFontForLabel().
	 * </ul>
	 */
	public Message updateField(Lease l);
}
