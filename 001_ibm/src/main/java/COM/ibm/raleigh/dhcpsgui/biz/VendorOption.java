package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * An option of a vendor: "option <tag> <value>" within the vendor, numbered in the vendor's own
 * option space.
 */
public class VendorOption extends CommonOption {
}
