/*
 * Reads a BER-encoded PKCS#12 file named by the first argument and prints a report to standard
 * error: the version, the MAC parameters, the MAC check if a password is given, and then every
 * bag. Given five arguments whose third is "new-password", it instead writes the PDU re-encoded
 * under the fourth argument's password to the file named by the fifth. main fills the static
 * fields (api, password, bagId, details, sep) before any printing, and the recursive printItem
 * reads them. printItem walks encrypted containers, bag arrays and single bags, and oidName and
 * printAttributes format what it finds.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.API;
import com.ibm.util.Hex;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class PKCS12Tool {
    private static API api;
    private static byte[] password;
    private static String bagId;
    private static boolean export;
    private static boolean details;

    /**
     * Used as sep when the MAC verifies or is not checked. Each bag header overwrites the start of
     * sep with its label, so the line keeps its width.
     */
    static String sepOK = "\n"+
			  "---------------------------------------------------------------------------\n";


    static String sepBAD = "\n"+
			   "-----BAD-MAC---BAD-MAC---BAD-MAC---BAD-MAC---BAD-MAC---BAD-MAC---BAD-MAC---\n";


    static String sep;

    /**
     * Display names for known OIDs, looked up by oidName. Any OID not listed here falls back to
     * its pretty string.
     */
    static Hashtable oidNames = new Hashtable();
    // C O N S T A N T S ///////////////////////////////////////////////////////

    static {
	// Some well-known OIDs...
	oidNames.put(PKCS12SafeBag.KEY_BAG,
		     "PKCS#8 Key Bag");
	oidNames.put(PKCS12SafeBag.SHROUDED_KEY_BAG,
		     "PKCS#8 Shrouded Key Bag");
	oidNames.put(PKCS12SafeBag.CERT_BAG,
		     "Certificate Bag");
	oidNames.put(PKCS12SafeBag.CRL_BAG,
		     "CRL Bag");
	oidNames.put(PKCS12SafeBag.SECRET_BAG,
		     "Secret Bag");
	oidNames.put(PKCS12SafeBag.SAFE_CONTENTS_BAG,
		     "Safe Contents Bag");
	oidNames.put(PKCS7.DATA,
		     "PKCS#7 Data");
	oidNames.put(PKCS7.SIGNED,
		     "PKCS#7 Signed Data");
	oidNames.put(PKCS7.ENVELOPED,
		     "PKCS#7 Enveloped Data");
	oidNames.put(PKCS7.SIGNED_ENVELOPED,
		     "PKCS#7 Signed and Enveloped Data");
	oidNames.put(PKCS7.DIGESTED,
		     "PKCS#7 Digested Data");
	oidNames.put(PKCS7.ENCRYPTED,
		     "PKCS#7 Encrypted Data");
	oidNames.put(PKCS9.X509_CERT,
		     "X.509 Certificate");
	oidNames.put(PKCS9.X509_CRL,
		     "X.509 CRL");
	oidNames.put(PKCS12PBE.SHA1_RC4_128,
		     "SHA1 with RC4 (128 bits)");
	oidNames.put(PKCS12PBE.SHA1_RC4_40,
		     "SHA1 with RC4 (40 bits)");
	oidNames.put(PKCS12PBE.SHA1_3DES3,
		     "SHA1 with tripple DES (168 bits)");
	oidNames.put(PKCS12PBE.SHA1_2DES3,
		     "SHA1 with tripple DES (112 bits)");
	oidNames.put(PKCS12PBE.SHA1_RC2_128,
		     "SHA1 with RC2 (128 bits)");
	oidNames.put(PKCS12PBE.SHA1_RC2_40,
		     "SHA1 with RC2 (40 bits)");
    }

    // S T A T I C  M E T H O D S /////////////////////////////////////////////

    public static void main(String argv[]) throws Exception {
	api = new PKCS12ToolAPI().open();
	PKCS12 pdu = new PKCS12(
	    new BERDecoder(
		new FileInputStream(argv[0])));
	StringBuffer sb = new StringBuffer();
	// ISO-8859-1 gives one byte per character. With only a file argument the password stays null,
	// which skips both MAC verification and all decryption.
	password = argv.length > 1 ? argv[1].getBytes("8859_1") : null;
	if (argv.length == 5 && argv[2].equals("new-password")) {
	    byte[] new_password = argv[3].getBytes("8859_1");
	    FileOutputStream tmp=
		new FileOutputStream(argv[4]);
	    BEREncoder enc=
		new BEREncoder();
	    // The bags are decrypted with the old password so that encode writes them under the new one.
	    pdu.decryptBags(password,api);
	    pdu.encode(enc,new_password,api);
	    tmp.write(enc.toByteArray());
	    tmp.close();
	    return;
	}
	// bagId must equal a full label such as "1/2" to show only that bag. details is switched on by
	// any fourth argument starting with "d".
	bagId = argv.length > 2 ? argv[2] : null;
	details = argv.length > 3 ?
	    argv[3].startsWith("d")
	    :
	    false;
	sb.append(
	    "Version:        "+pdu.version+"\n"+
	    "MAC digest Alg: "+pdu.digestAlg.toPrettyString()+"\n"+
	    "MAC digest:     "+Hex.toString(pdu.mac)+"\n"+
	    "MAC Salt:       "+Hex.toString(pdu.macSalt)+"\n"+
	    "MAC Iterations: "+pdu.macIterationCount+"\n"
	);
	if (password != null) {
	    sb.append(
		"MAC ok:         "+pdu.verifyMac(password,api)+"\n"
	    );
	    // macOK is read only after verifyMac has run in the statement above, so these two
	    // statements must stay in this order.
	    sep = pdu.macOK ? sepOK : sepBAD;
	} else {
	    sb.append(
		"MAC ok:         not checked!\n"
	    );
	    sep = sepOK;
	}
	// Top-level items are labelled from 1 and start at a three-space indent.
	for (int i = 0; i < pdu.bags.length; i += 1) {
	    printItem(Integer.toString(i+1), "   ", pdu.bags[i], sb);
	}
	System.err.println(sb.toString());
    }
    // P R I V A T E ///////////////////////////////////////////////////////////

    private static void printItem(String label, String indent, Object o, StringBuffer sb) throws ASN1Exception {
	PKCS12SafeBag[] bags = null;
	if (o instanceof PKCS7Encrypted) {
	    PKCS7Encrypted enc = (PKCS7Encrypted)o;
	    sb.append(
		sep+
		indent+"Encrypted bags (PKCS#7)\n"+
		indent+"EncAlg:         "+oidName(enc.encAlgId.asn1oid())+"\n"+
		indent+"EncAlgDetails:  "+enc.encAlgId.toPrettyString()+"\n"+
		indent+"EncContentType: "+oidName(enc.encContentType)+"\n"
	    );
	    // Without a password only the container header prints, and its bags are not listed at all.
	    if (password == null) {
		sb.append(indent+"***Password required***\n");
		return;
	    }
	    try {
		enc.decryptContent(password,api);
	    } catch (Exception e) {
		// Reported inline like a shrouded key, so the MAC result and the other bags still print.
		sb.append(indent+"***Unable to decrypt bags - wrong password?****\n");
		return;
	    }
	    // The decrypted content is raw ASN.1 whose bytes are decoded again as a SEQUENCE OF
	    // SafeBag. Its children are printed one indent level deeper.
	    ASN1Any tmp = (ASN1Any)enc.content;
	    bags = PKCS12SafeBag.sequenceOfSafeBags(
		new BERDecoder(tmp.data,tmp.begin,tmp.length));
	    indent += "   ";
	} else if (o instanceof PKCS12SafeBag) {
	    // The bagId filter applies only to leaf items, so container headers always print.
	    if (bagId != null && !label.equals(bagId)) {
		return;
	    }
	    PKCS12SafeBag bag = (PKCS12SafeBag)o;
	    sb.append(
		label+sep.substring(label.length())
	    );
	    sb.append(
		indent+"Type:           "+oidName(bag.type)+"\n"+
		(bag.contentType == null ?
		    ""
		 :
		    indent+"ContentType:    "+oidName(bag.contentType)+"\n")+
		indent+"Content:        "+bag.content.getClass().getName()+"\n"
	    );
	    printAttributes(sb,indent,bag.attributes);
	    if (bag.type.equals(PKCS12SafeBag.SHROUDED_KEY_BAG)) {
		PKCS8 pkcs8 = (PKCS8) bag.content;
		sb.append(
		    indent+"EncAlg:         "+oidName(pkcs8.encAlgId.asn1oid())+"\n"+
		    indent+"EncAlgDetails:  "+pkcs8.encAlgId.toPrettyString()+"\n"
		);
		if (password != null) {
		    try {
			pkcs8.decryptPrivateKey(password,api);
		    } catch (Exception e) {
			sb.append(
			    indent+"***Unable to decrypt private key - wrong password?****\n"
			);
		    }
		} else {
		    sb.append(
			indent+"***Password required***\n"
		    );
		}
	    }
	    // A shrouded key is only shown once it has been decrypted
	    if ((bag.type.equals(PKCS12SafeBag.SHROUDED_KEY_BAG) &&
		 ((PKCS8) bag.content).privateKeyAlgId != null) ||
		bag.type.equals(PKCS12SafeBag.KEY_BAG)) {
		PKCS8 pkcs8 = (PKCS8) bag.content;
		sb.append(
		    indent+"PrivKeyAlgId:   "+pkcs8.privateKeyAlgId.toPrettyString()+"\n"+
		    indent+"PrivKey:        "+pkcs8.privateKey+"\n"
		);
		printAttributes(sb,indent,pkcs8.attributes);
	    }
	    // Splits the content's toString at each newline and prefixes every line with detailIndent.
	    // For "a\nb" this gives "   a\n" and then "   b\n", with a newline added to the last
	    // piece.
	    if (details) {
		String tmp = null;
		String detailIndent = indent+"   ";
		sb.append(
		    indent+"Contents details:\n"
		);
		tmp = bag.content.toString();
		if (tmp != null) {
		    while (tmp.length() > 0) {
			int n = tmp.indexOf('\n');
			if (n < 0) {
			    sb.append(
				detailIndent+tmp+"\n"
			    );
			    break;
			}
			sb.append(
			    detailIndent+tmp.substring(0,n+1)
			);
			tmp = tmp.substring(n+1);
		    }
		}
	    }
	    return;
	} else if (o instanceof PKCS12SafeBag[]) {
	    // A plain array is walked at the same indent, unlike a decrypted container.
	    bags = (PKCS12SafeBag[])o;
	} else {
	    if (bagId != null && !label.equals(bagId)) {
		return;
	    }
	    sb.append(
		label+sep.substring(label.length())
	    );
	    sb.append(
		indent+"Safe element of unknown type: "+o.getClass().getName()+"\n"
	    );
	    return;
	}
	// Children are labelled by appending "/n" to the parent's label, counting from 1, so the
	// second child of item 3 is "3/2".
	int itemNr = 1;
	for (int j = 0; j < bags.length; j += 1) {
	    printItem(label+"/"+(itemNr++), indent, bags[j], sb);
	}
    }

    /**
     * Returns "<null>" for a missing OID, the table name when one is registered, and otherwise the
     * OID's pretty string.
     */
    private static String oidName(ASN1OID oid) {
	if (oid == null) {
	    return "<null>";
	} else {
	    String s = (String)oidNames.get(oid);
	    if (s == null) {
		return oid.toPrettyString();
	    } else {
		return s;
	    }
	}
    }

    /**
     * Prints one line per attribute, with multiple values separated by ", ". A null array prints
     * nothing.
     */
    private static void printAttributes(StringBuffer sb, String indent, Attribute attrs[]) throws ASN1Exception {
	if (attrs == null) {
	    return;
	}
	for (int i = 0; i < attrs.length; i += 1) {
	    ASN1OID type = attrs[i].type;
	    sb.append(
		indent
	    );
    	    // Each Local Key Id value is decoded as a BER OCTET STRING and printed in hex.
    	    if (type.equals(PKCS9.LOCAL_KEY_ID)) {
		sb.append("Local Key Id:   ");
		for (int j = 0, m = attrs[i].values.length; j < m; j += 1) {
		    ASN1Any v = (ASN1Any)attrs[i].values[j];
		    BERDecoder tmp = new BERDecoder(v.data,v.begin,v.length);
		    sb.append(Hex.toString(tmp.decodeOctetString()));
		    if (j+1 < m) {
			sb.append(", ");
		    }
		}
	    } else if (type.equals(PKCS9.FRIENDLY_NAME)) {
		sb.append("Friendly name:  ");
		for (int j = 0, m = attrs[i].values.length; j < m; j += 1) {
		    ASN1Any v = (ASN1Any)attrs[i].values[j];
		    BERDecoder tmp = new BERDecoder(v.data,v.begin,v.length);
		    sb.append(tmp.decodeBMPString());
		    if (j+1 < m) {
			sb.append(", ");
		    }
		}
	    } else {
		// Pads the name to a 16-character column. "1.2.3" becomes "1.2.3:" followed by ten spaces.
		// A name of 16 or more characters is cut just after its first colon, so it gets no
		// padding.
		String oidName = type.toPrettyString()+":                ";
		sb.append(oidName.substring(0,Math.max(16,oidName.indexOf(':')+1)));
		for (int j = 0, m = attrs[i].values.length; j < m; j += 1) {
		    // Values that are still raw ASN.1 are printed as "ASN1#" followed by the hex of their
		    // encoding.
		    if (attrs[i].values[j] instanceof ASN1Any) {
			ASN1Any any = (ASN1Any)attrs[i].values[j];
			sb.append("ASN1#");
			sb.append(Hex.toString(any.data,any.begin,any.length));
		    } else {
			sb.append(attrs[i].values[j].toString());
		    }
		    if (j+1 < m) {
			sb.append(", ");
		    }
		}
	    }
	    sb.append("\n");
	}
    }

    // I N N E R   C L A S S E S ///////////////////////////////////////////////

    private static final class PKCS12ToolAPI extends API {
	/**
	 * A concrete API subclass whose instance main opens and passes to the MAC check, decryption
	 * and encoding calls.
	 */
	PKCS12ToolAPI() {
	    super();
	}
    }
}
