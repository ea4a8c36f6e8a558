/*
 * Reads a brand-specific registration data file from the working directory, flipping each byte
 * with 0xff as it reads, and answers lookups against the resulting text. The constructor decodes
 * the file once into sbToString, and each getter then searches that string for a label such as
 * "productName:" and returns the trimmed text up to the next newline. Part numbers come from the
 * section for the current language code, else from the default section or the single placeholder
 * entry. Failures surface as fallbacks (null, "Unknown", "single" or the placeholder) rather than
 * exceptions.
 */
package com.ibm.lexington.prt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * EmbeddedParts uses the brand code to lookup the OS
-* program's supported languages and returns the partNumbers that are specific
-* to that OS.
-*
-*/
@SuppressWarnings("all")
public class EmbeddedParts {
	
	String brand;
    final static int MAX_NUM_OF_PART_NUMBERS = 10;
    final static String PART_NUMBER = "partNumber:";
	final static String PRODUCT_NAME = "productName:";
	final static String PRT_VERSION = "prtVersion:";
	final static String PRODUCT_TYPE = "productType:";
	final static String DATE_OF_FILE_CREATION = "dateOfFileCreation:";
	final static String DEFAULT = "#default";
	final static String PRT_FILE_END = "prtFileEnd";
	final static String[] DEFAULT_PART_NUMBER = {"IBMLexNone"};
	final static String UNKNOWN = "Unknown";
	final static String SINGLE = "single";
    StringBuffer sb = new StringBuffer();
	String sbToString;
	int x;
	
	/**
	 * Decoding runs here, so brand must be non-null with at least three characters; a shorter
	 * brand makes substring throw, and the IOException handler does not catch that.
	 */
	public EmbeddedParts(String brand) {
		this.brand = brand;
		decryptFile();		
	}	

	public void decryptFile() {
        int chr;
		 
	   // decrypt prXXXreg.dat byte by byte and stores to sb
        try {
			// Only the first three characters of brand go into the name, e.g. brand "Abcdef" opens
			// "prAbcreg.dat" under the user.dir directory.
			FileInputStream inFile =
				new FileInputStream(System.getProperty("user.dir") + File.separator + "pr" + brand.substring(0,3) + "reg.dat");
			
            while ((chr = inFile.read()) >= 0) {
				// Newline bytes are kept as they are so the line-based lookups still find line
				// ends; every other byte is XORed with 0xff, e.g. 0x9E becomes 0x61.
				if (chr == '\n') {
					sb.append("\n");				
				} else {
                	chr ^= 0x000000ff;
                	sb.append((char)chr);
				}
            }
			inFile.close();
        } catch (IOException e) {
			System.out.println(e);
        }
		sbToString = sb.toString();
    }
	public String getDateOfCreation() {
		int idxPO, idxPO2;
		
		try {
			idxPO = sbToString.indexOf(DATE_OF_FILE_CREATION) + DATE_OF_FILE_CREATION.length();
			// A missing newline after the label gives -1, which makes substring throw; the catch
			// turns that into null.
			idxPO2 = sbToString.indexOf('\n', idxPO);						
			return sbToString.substring(idxPO, idxPO2).trim();
		} catch (Exception e) {
			System.out.println("prXXXreg.dat file probably doesn't exist");
			return null;
		}
	}
	public String[] getDefaultPartNumbers() {
		int numOfLangToken, idxPO, idxPO2;
		
		try {
			String langToken = new String("lang " + languageCode() + ":");
			
			// Takes the tokens between the first "partNumber:" label and the next "lang" after it,
			// e.g. "partNumber: A1 B2\nlang enu:" yields {"A1", "B2"}.
			idxPO = sbToString.indexOf(PART_NUMBER) + PART_NUMBER.length();
			idxPO2 = sbToString.indexOf("lang", idxPO);
			if (idxPO2 < 0) {
            	System.out.println("ERROR: Parts Number file is corrupt");
            	return DEFAULT_PART_NUMBER;
			}
			
        	StringTokenizer st
					= new StringTokenizer(sbToString.substring(idxPO, idxPO2), " \t\n\f\r"+'\u00ff');

			numOfLangToken = st.countTokens();
			String[] partNumber = new String[numOfLangToken];
			for (x = 0; x < numOfLangToken; x++) {
				partNumber[x] = st.nextToken();
			}
			return partNumber;
		} catch (Exception e) {
			System.out.println("prXXXreg.dat file probably doesn't exist");
			return null;
		}
	}
	public String[] getPartNumbers() {

		String langToken;
		int startToken, endToken;
		
		try {			
			startToken = sbToString.indexOf(PRODUCT_NAME) + PRODUCT_NAME.length();
			endToken = sbToString.indexOf('\n', startToken);					
			String productName = sbToString.substring(startToken, endToken).trim();
			
			// Finds the section headed "lang " plus the language code, e.g. "lang enu:", and reads
			// its tokens up to the next "lang" or, for the last section, the "prtFileEnd" marker.
			langToken = new String("lang " + languageCode() + ":");
			startToken = sbToString.indexOf(langToken);
			if (startToken >= 0) {
				startToken += langToken.length();
				endToken = sbToString.indexOf("lang", startToken);
				if (endToken < 0) {
					endToken = sbToString.indexOf(PRT_FILE_END, startToken);
				}
				StringTokenizer st
					= new StringTokenizer(sbToString.substring(startToken, endToken), " \t\n\f\r"+'\u00ff');
					
				int numOfLangToken = st.countTokens();
				String[] partNumber = new String[numOfLangToken];
				for (x = 0; x < numOfLangToken; x++) {
					partNumber[x] = st.nextToken();
				}
				// A section whose first token is "#default" delegates to the default list; an
				// empty section makes partNumber[0] throw, which the catch turns into the
				// placeholder.
				if (partNumber[0].equals(DEFAULT)) {
					return getDefaultPartNumbers();
				} else {
					return partNumber;
				}
			} else {
				System.out.println(langToken + " String not found in parts file");
				return DEFAULT_PART_NUMBER;
			}
		} catch (Exception e) {
			return DEFAULT_PART_NUMBER;
		}
	}	
    public String getProductName() {
		int idxPO, idxPO2;
		String pn;

			// This getter has no try block; it checks both indexes itself and returns "Unknown"
			// when the label or its closing newline is missing.
			idxPO = sbToString.indexOf(PRODUCT_NAME);
			if (idxPO >= 0) {
				idxPO += PRODUCT_NAME.length();
			}
			idxPO2 = sbToString.indexOf('\n', idxPO);						
			if (idxPO2 < 0 || idxPO < 0) {
              	return UNKNOWN;
			}
			pn = sbToString.substring(idxPO, idxPO2).trim();
			return pn;
	}
	public String getProductType() {
		int idxPO, idxPO2;
		
		try {
			idxPO = sbToString.indexOf(PRODUCT_TYPE) + PRODUCT_TYPE.length();
			idxPO2 = sbToString.indexOf('\n', idxPO);						
			// Any failure here, such as no newline after the label, yields "single" instead of
			// null.
			return sbToString.substring(idxPO, idxPO2).trim();
		} catch (Exception e) {
			return SINGLE;
		}
	}
	public String getPRTVersion() {
		int idxPO, idxPO2;
		
		try {
			idxPO = sbToString.indexOf(PRT_VERSION) + PRT_VERSION.length();
			idxPO2 = sbToString.indexOf('\n', idxPO);						
			return sbToString.substring(idxPO, idxPO2).trim();
		} catch (Exception e) {
			System.out.println("prXXXreg.dat file probably doesn't exist");
			return null;
		}
	}
    /**
     * Maps the JVM's user.language, and for zh and pt also user.country, to the three-letter codes
     * used in "lang xxx:" headers. Unlisted languages fall back to "enu", but zh outside cn and tw
     * returns null, which getPartNumbers turns into the header "lang null:" and, when that header
     * is absent, the placeholder.
     */
    public String languageCode() {
        String s = new String(System.getProperty("user.language").toLowerCase());
        
        if (s.equals("en")) {       //English
            return "enu";
        } else if (s.equals("zh")) {  //Chinese traditional and simple
            s = new String(System.getProperty("user.country").toLowerCase());
            if (s.equals("cn")) {
                return "chs";
            } else if (s.equals("tw")) {
                return "cht";
            } else {
                return null;
            }
        } else if (s.equals("pt")) {  //Portuguese Br or Iberian
            s = new String(System.getProperty("user.country").toLowerCase());
            if (s.equals("br")) {
                return "ptb";
            } else {
                return "ptg";
            }
        } else if (s.equals("cs")) {      //Czech
            return "csy";
        } else if (s.equals("da")) {    //Danish
            return "dan";
        } else if (s.equals("nl")) {    //Dutch
            return "nld";
        } else if (s.equals("fr")) {    //French
            return "fra";
        } else if (s.equals("de")) {    //German
            return "deu";
        } else if (s.equals("el")) {    //Greek
            return "ell";
        } else if (s.equals("hu")) {    //Hungarian
            return "hun";
        } else if (s.equals("it")) {    //Italian
            return "ita";
        } else if (s.equals("ja")) {    //Japanese
            return "jpn";
        } else if (s.equals("ko")) {    //Korean
            return "kor";
        } else if (s.equals("no")) {    //Norwegian
            return "nor";
        } else if (s.equals("pl")) {    //Polish
            return "plk";
        } else if (s.equals("ru")) {    //Russian
            return "rus";
        } else if (s.equals("es")) {    //Spanish
            return "esp";
        } else if (s.equals("sv")) {    //Swedish
            return "sve";
        } else if (s.equals("th")) {    //Thai
            return "tha";
        } else if (s.equals("tr")) {    //Turkish
            return "trk";
        } else if (s.equals("fi")) {    //Finnish
            return "fin";
        } else {
            return "enu";     // default to English
        }
    }
}
