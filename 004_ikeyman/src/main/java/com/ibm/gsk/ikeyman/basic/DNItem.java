/*
 * Holds a distinguished name as up to nine separate strings. The shorter constructors chain to the
 * nine-argument one, which leaves every attribute they lack null. toStringWithoutTag renders only
 * the attributes that are set, in a fixed order.
 */
package com.ibm.gsk.ikeyman.basic;

/**
 * An X.500 distinguished name as its separate attributes; any of them may be null.
 */
public class DNItem {
    private String commonName;
    private String organizationUnit;
    private String organization;
    private String locality;
    private String state;
    private String zipCode;
    private String countryName;
    private String email;
    private String phone;

    /**
     * Takes only name, unit, organization and country. Locality, state, zip code and email are
     * passed as null, and the next constructor adds a null phone.
     */
    public DNItem(String commonName, String organizationUnit, String organization, String countryName) {
        this(commonName, organizationUnit, organization, null, null, null, countryName, null);
    }

    public DNItem(String commonName, String organizationUnit, String organization, String locality, String state,
            String zipCode, String countryName, String email) {
        this(commonName, organizationUnit, organization, locality, state, zipCode, countryName, email, null);
    }

    /**
     * Values are stored exactly as given, without trimming or checks, so an empty string still
     * counts as set when the name is rendered.
     */
    public DNItem(String commonName, String organizationUnit, String organization, String locality, String state,
            String zipCode, String countryName, String email, String phone) {
        this.commonName = commonName;
        this.organizationUnit = organizationUnit;
        this.organization = organization;
        this.locality = locality;
        this.state = state;
        this.zipCode = zipCode;
        this.countryName = countryName;
        this.email = email;
        this.phone = phone;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getOrganizationUnit() {
        return organizationUnit;
    }

    public String getOrganization() {
        return organization;
    }

    public String getLocality() {
        return locality;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /** The values that are set, without their attribute tags, joined by ", ". */
    public String toStringWithoutTag() {
        StringBuffer buffer = new StringBuffer();
        // This array fixes the output order: common name first, then unit, organization and place,
        // with phone last.
        String[] values = { commonName, organizationUnit, organization, locality, state, zipCode, countryName,
                email, phone };
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Null entries are skipped, and the separator goes only between values. For
                // example, common name "server", unit "Sales" and country "DE" give "server,
                // Sales, DE".
                buffer.append(buffer.length() == 0 ? "" : ", ").append(values[i]);
            }
        }
        return buffer.toString();
    }
}
