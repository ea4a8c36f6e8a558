/*
 * Checks how Country, its subclasses and Language choose behaviour from the locale and country
 * code set on a CustInfo. The tests set those values on info and then build Country, USA or
 * Language with no arguments, and those objects follow the values. reset clears the country code
 * after each test so one test's code does not reach the next.
 */
package com.ibm.lexington.prt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The country and language rules the contact form and the printed form rest on. */
class PrtCountryTest {

    /**
     * Country and Language are built without arguments, yet they follow the values set through
     * this object.
     */
    CustInfo info = new CustInfo();

    @AfterEach
    void reset() {
        info.setSbCountry("");
    }

    /**
     * Sets the locale first and the code second, then builds the selector, whose getCountry yields
     * the matching subclass.
     */
    Country country(String code, Locale locale) {
        info.setLocale(locale);
        info.setSbCountry(code);
        return new Country();
    }

    @Test
    void theCustomersCountryPicksTheSubclassAndTheLocaleStandsInForABlankOne() {
        assertEquals(USA.class, country("US", Locale.US).getCountry().getClass());
        assertEquals(Canada.class, country("CA", Locale.US).getCountry().getClass());
        // With a blank code the locale's country decides, and France gives DualPhone.
        assertEquals(DualPhone.class, country("", Locale.FRANCE).getCountry().getClass());
        // A country without a subclass of its own gets a plain Country that still has a name.
        assertEquals(Country.class, country("AL", Locale.US).getCountry().getClass());
        assertEquals("Albania", country("AL", Locale.US).getCountryName());
    }

    @Test
    void aCodeNotInTheTableSelectsTheFirstEntryAndNotTheLastOneFilled() {
        // Lowercase "us" is not matched, and x is expected to be 0.
        assertEquals(0, country("us", Locale.US).x);
    }

    @Test
    void aGermanCustomerGetsTheGermanEntry() {
        assertEquals(DualPhone.class, country("DE", Locale.GERMANY).getCountry().getClass());
        assertEquals("Germany", country("DE", Locale.GERMANY).getCountryName());
    }

    @Test
    void aBelgianOrSwissCustomerGetsTheVoiceNumberOfTheBrandInTheLanguage() {
        info.setBrandName("ibm");
        // With the brand set, the French-language locales for Belgium and Switzerland give the
        // voice numbers asserted here.
        assertEquals("080071532", ((Belgium) country("BE", new Locale("fr", "BE")).getCountry()).getVoicePhone());
        assertEquals(" (0800) 00 00 02", ((Switzerland) country("CH", new Locale("fr", "CH")).getCountry()).getVoicePhone());
    }

    @Test
    void theMailInAddressHasTheLinesOfTheCountrysRegion() {
        String[] us = country("US", Locale.US).getAddress();
        // The US address has five lines, with the registration centre on the second line. France's
        // address has four.
        assertEquals(5, us.length);
        assertEquals("Registration Centre US", us[1]);
        assertEquals(4, country("FR", Locale.FRANCE).getAddress().length);
    }

    @Test
    void aStateNameGivesItsCode() {
        info.setLocale(Locale.US);
        USA usa = new USA();
        // 52 names, District of Columbia included. An unknown name gives null.
        assertEquals(52, usa.getStates().length);
        assertEquals("CA", usa.getStateCode("California"));
        assertEquals("DC", usa.getStateCode("District of Columbia"));
        assertNull(usa.getStateCode("Atlantis"));
    }

    @Test
    void theLanguageDecidesStatesAndBold() {
        info.setLocale(Locale.CANADA_FRENCH);
        // Canadian French selects French. UK English has no state list but allows bold, while
        // Japanese disallows bold.
        assertTrue(new Language().getLanguage() instanceof French);
        info.setLocale(Locale.UK);
        Language english = new Language().getLanguage();
        assertFalse(english.isStateProvidenceSupported());
        assertTrue(english.isAllowBoldSupported());
        info.setLocale(Locale.JAPAN);
        assertFalse(new Language().isAllowBoldSupported());
    }
}
