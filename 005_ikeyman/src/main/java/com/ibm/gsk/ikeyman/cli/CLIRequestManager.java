/*
 * Runs the certificate request commands against a key database: create, delete, details, extract,
 * list and recreate. Every method follows the same order. First ri.init() completes the names and
 * paths, then the database name, password, type and expiry are read from ri.cliDb. Next
 * CLIDatabaseManager.makeKeyDatabase builds the database, its operator is opened, one operation
 * runs, and the operator is closed. All input comes from the CLIRequestInfo passed in, and results
 * go to the key database, to a file or to standard output.
 */
package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.basic.CertificateRequestItem;
import com.ibm.gsk.ikeyman.basic.DNItem;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseException;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperatorNullException;
import com.ibm.gsk.ikeyman.basic.KeyItem;
import com.ibm.gsk.ikeyman.ikeycmd;

import java.util.Vector;

/**
 *
 *  <code>CLIRequestManager</code>
 *  Handles certificate request actions on a key database.
 */

public class CLIRequestManager implements CLIConstants
{
	/**
	 * <p>
	 * Creates a new CertRequest.
	 * @param  ri request information
	 */
	public static void create(CLIRequestInfo ri) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		// init must come first. It appends the database extension and prefixes the file name and
		// target with the default location, and every value read next depends on that.
		ri.init();
		String		keyDbFileName = ri.cliDb.getName();
		String		keyDbPassword = ri.cliDb.getPassword();
		int			keyDbType = ri.cliDb.getDbType();
		long        keyDbExpire = ri.cliDb.getExpire();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		KeyDatabase kdb = CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, keyDbPassword, keyDbExpire);
		DNItem actDN;
		String cn = ri.dn.getCommonName();
		String ou = ri.dn.getOrgUnit();
		String org = ri.dn.getOrg();
		String loc = ri.dn.getLocality();
		String st = ri.dn.getState();
		String zip = ri.dn.getZipCode();
		String country = ri.dn.getCountry();
		String email = ri.dn.getEmail();
		ri.dn.getOptions();
		// The subject is built from the eight DN parts in this fixed order, passing each part
		// exactly as its getter returns it.
		actDN = new DNItem(cn, ou, org, loc, st, zip, country, email);
		int keySize = ri.getKeySize();
		String label = ri.getLabel();
		String certFileName = ri.getFileName();
		// A fresh key pair is always requested. The key size comes from ri: 1024 unless the
		// certKeySize default or a setter changed it.
		boolean isNewKeyPair = true;
		// The operator must be opened before any request operation and closed after it.
		kdb.getKeyDatabaseOperator().open();
		ikeycmd.debugMsg("calling createNewCertRequest with parms: \n" + "label: "
		 + label + "\nkeySize: " + keySize + "\ncertFileName: " + certFileName + "\nisNewKeyPair : " + isNewKeyPair);
		ikeycmd.debugMsg("\n");
		// Creates the request under the label and writes it to certFileName, which init has
		// already prefixed with the default file location.
		kdb.getKeyDatabaseOperator().createNewCertRequest(label, keySize, actDN, certFileName, isNewKeyPair);

		ikeycmd.debugMsg("returned from createNewCertReq ok");
		ikeycmd.debugMsg("\n");

		kdb.getKeyDatabaseOperator().close();
	}

	/**
	 * <p>
	 * delete Request Information from a keystore.
	 *
	 * @param  ri specified information
	 */

	public static void delete(CLIRequestInfo ri) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		ri.init();
		String		keyDbFileName = ri.cliDb.getName();
		String		keyDbPassword = ri.cliDb.getPassword();
		int			keyDbType = ri.cliDb.getDbType();
		long        keyDbExpire = ri.cliDb.getExpire();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		KeyDatabase kdb = CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, keyDbPassword, keyDbExpire);
		String label = ri.getLabel();
		ikeycmd.debugMsg("Deleteing label " + label + "\n");
		kdb.getKeyDatabaseOperator().open();
		// Removes the key entry carrying this label. Unless the action is one of those init
		// exempts, init has already shown help when the label was missing.
		kdb.getKeyDatabaseOperator().deleteKeyByLabel(label);

		kdb.getKeyDatabaseOperator().close();
	}

	/**
	 * <p>
	 * displays Request Information from a keystore.
	 *
	 * @param  ri specified information
	 */

	public static void details(CLIRequestInfo ri) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		ri.init();
		String		keyDbFileName = ri.cliDb.getName();
		String		keyDbPassword = ri.cliDb.getPassword();
		int			keyDbType = ri.cliDb.getDbType();
		long        keyDbExpire = ri.cliDb.getExpire();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		KeyDatabase kdb = CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, keyDbPassword, keyDbExpire);
		String label = ri.getLabel();
		CertificateRequestItem certReqItem = null;

		kdb.getKeyDatabaseOperator().open();

		//first get the item
		KeyItem keyItem = kdb.getKeyDatabaseOperator().getKeyItemByLabel(label);
		// A missing label is reported by closing the database first and then throwing, so this
		// path does not leave the operator open.
		if (keyItem == null)
		{
			kdb.getKeyDatabaseOperator().close();
			throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_REQKEYDB_NULL"));
		}

		certReqItem = keyItem.getCertificateRequestItem();

		System.out.println("\n\n");
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_LABEL") + " " + label);
		// The key size is always printed. The subject, fingerprint and signature algorithm OID are
		// printed only when present, so a request lacking one simply omits that line.
		short keySize = certReqItem.getKeySize();
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_KEYSIZE") + " " + keySize);
		//Do subject
		DNItem subject = certReqItem.getSubject();
		if (subject != null)
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_SUBJECT") + " " + subject.toStringWithoutTag());
		String fp = certReqItem.getFingerPrint();
		if (fp != null)
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_FINGER") + " " + fp);

		String id = certReqItem.getSigAlgorithmIdOID();
		if (id != null)
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_SIG") + " " + id);

		System.out.println("\n\n");

		kdb.getKeyDatabaseOperator().close();
	}

	/**
	 * <p>
	 * extracts Request Information from a keystore.
	 *
	 * @param  ri specified information
	 */

	public static void extract(CLIRequestInfo ri) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		ri.init();
		String		keyDbFileName = ri.cliDb.getName();
		String		keyDbPassword = ri.cliDb.getPassword();
		int			keyDbType = ri.cliDb.getDbType();
		long        keyDbExpire = ri.cliDb.getExpire();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		KeyDatabase kdb = CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, keyDbPassword, keyDbExpire);
		String label = ri.getLabel();
		// The target defaults to CertArmName, and init has prefixed it with FileLocation; for
		// example, /tmp/ plus cert.arm gives /tmp/cert.arm.
		String target = ri.getExtractTarget();
		ikeycmd.debugMsg("Calling extractCertificateRequest(" + label + ", " + target + ")\n");
		kdb.getKeyDatabaseOperator().open();
		kdb.getKeyDatabaseOperator().extractCertificateRequest(label, target);

		kdb.getKeyDatabaseOperator().close();
	}

	/**
	 * <p>
	 * lists the certificate request labels of a keystore.
	 *
	 * @param  ri specify kdb file name and it's type,password.
	 */

	public static void list(CLIRequestInfo ri) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		ri.init();
		String		keyDbFileName = ri.cliDb.getName();
		String		keyDbPassword = ri.cliDb.getPassword();
		int			keyDbType = ri.cliDb.getDbType();
		long        keyDbExpire = ri.cliDb.getExpire();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		KeyDatabase kdb = CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, keyDbPassword, keyDbExpire);
		kdb.getKeyDatabaseOperator().open();
		String labelList;
		// The request labels are taken from the database object itself, after the operator has
		// been opened.
		Vector certList = kdb.getReqKeyLabelList();
		// A null list and an empty list are handled alike: the database is closed and the same
		// error as for a missing request is thrown. As a result, the header is never printed for a
		// database with no requests.
		if (certList == null || certList.size() == 0)
		{
			kdb.getKeyDatabaseOperator().close();
			throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_REQKEYDB_NULL"));
		}

		//print header
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_LIST_MSG") + " " + keyDbFileName);

		for (int index = 0; index < certList.size(); ++index)
		{
			// Each element is cast to String and printed on its own line, below the header that
			// names the database file.
			labelList = (String)certList.elementAt(index);
			System.out.println(labelList);
		}
		kdb.getKeyDatabaseOperator().close();
	}

	/**
	 * <p>
	 * recreate a request file by extracting the labelled request to the request file name.
	 *
	 * @param  ri request information
	 */

	public static void recreate(CLIRequestInfo ri) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		ri.init();
		String		keyDbFileName = ri.cliDb.getName();
		String		keyDbPassword = ri.cliDb.getPassword();
		int			keyDbType = ri.cliDb.getDbType();
		long        keyDbExpire = ri.cliDb.getExpire();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		KeyDatabase kdb = CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, keyDbPassword, keyDbExpire);
		String label = ri.getLabel();
		// For an instance built with an action and left unset, this is the CertReqName default,
		// with FileLocation prefixed by init.
		String fileName = ri.getFileName();

		kdb.getKeyDatabaseOperator().open();
		// Performs the same extraction as extract, but writes to the request file name instead of
		// the extract target. The request file is thereby rewritten from the copy held in the
		// database.
		kdb.getKeyDatabaseOperator().extractCertificateRequest(label, fileName);
		kdb.getKeyDatabaseOperator().close();
	}
}
