package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.basic.CMSKeyDatabase;
import com.ibm.gsk.ikeyman.basic.CertificateItem;
import com.ibm.gsk.ikeyman.basic.DNItem;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseException;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperator;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperatorNullException;
import com.ibm.gsk.ikeyman.basic.KeyItem;
import com.ibm.gsk.ikeyman.ikeycmd;

import java.text.MessageFormat;
import java.util.Vector;

/**
 *
 *  <code>CLICertificateManager</code>
 *  Handles certificate actions on a key database. Each action completes its CLICertificateInfo
 *  with init(), then works between open() and close() of the database's KeyDatabaseOperator.
 */

public class CLICertificateManager implements CLIConstants
{
	/**
	 * Runs ci.init() and makes the key database that ci names, not yet opened.
	 */
	private static KeyDatabase makeKeyDatabase(CLICertificateInfo ci) throws KeyDatabaseException
	{
		ci.init();
		String		keyDbFileName = ci.cliDb.getName();
		int			keyDbType = ci.cliDb.getDbType();
		ikeycmd.debugMsg("KeyDbFileName: " + keyDbFileName);
		ikeycmd.debugMsg("keyDbType:  " + keyDbType);
		ikeycmd.debugMsg("\n");
		return CLIDatabaseManager.makeKeyDatabase(keyDbType, keyDbFileName, ci.cliDb.getPassword(), ci.cliDb.getExpire());
	}

	/**
	 * The opened target key database of export and import: its name, password and type (from
	 * -target_type, else from its extension) are completed as CLIDatabaseInfo.init() does.
	 */
	private static KeyDatabaseOperator openTarget(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		CLIDatabaseInfo target = new CLIDatabaseInfo(ci.action);
		target.setName(ci.getTargetDb());
		target.setPassword(ci.getTargetPassword());
		if (ci.getTargetDbType() != 0)
			target.setDbType(ci.getTargetDbType());
		target.init();
		KeyDatabaseOperator op = CLIDatabaseManager.makeKeyDatabase(target.getDbType(), target.getName(),
				target.getPassword(), target.getExpire()).getKeyDatabaseOperator();
		op.open();
		return op;
	}

	/**
	 * item of from as to takes it: a CMS key database keeps its private keys encrypted under its
	 * own password, so between two of them the key is decrypted and encrypted again.
	 */
	public static KeyItem moved(KeyItem item, KeyDatabaseOperator from, KeyDatabaseOperator to) throws KeyDatabaseException
	{
		if (!item.hasPrivateKey() || !(from instanceof CMSKeyDatabase) || !(to instanceof CMSKeyDatabase))
			return item;
		return new KeyItem(item.getKeyLabel(), (short) 0, item.getKeySize(),
				((CMSKeyDatabase) to).encryptPrivateKey(((CMSKeyDatabase) from).decryptPrivateKey(item.getEncryptedPrivateKeyInfoItem())),
				(CertificateItem[]) item.getCertificateChain().toArray(new CertificateItem[0]),
				item.getCertificateRequestItem(), item.isTrusted(), item.isDefault());
	}

	/** Adds the CA certificate of the file -file; -trust sets its trust status. */
	public static void add(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		ikeycmd.debugMsg("Calling addCACertificate(" + ci.getLabel() + ", " + ci.getFileName() + ")\n");
		op.addCACertificate(ci.getLabel(), ci.getFileName(), ci.getFormat());
		op.setKeyTrust(ci.getLabel(), ci.getTrust());
		op.close();
	}

	/** Creates a self-signed certificate of -x509version, valid -expire days. */
	public static void create(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		DistinguishedName dn = ci.dn;
		DNItem actDN = new DNItem(dn.getCommonName(), dn.getOrgUnit(), dn.getOrg(), dn.getLocality(),
				dn.getState(), dn.getZipCode(), dn.getCountry(), dn.getEmail());
		op.open();
		// No signature algorithm is named: the database's own is used.
		op.createNewSelfSignedCertificate(ci.getVersion(), ci.getLabel(), ci.isDefault(), (int) ci.getExpire(),
				actDN, ci.getKeySize(), null, false);
		op.close();
	}

	public static void delete(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		ikeycmd.debugMsg("Deleting label " + ci.getLabel() + "\n");
		op.deleteKeyByLabel(ci.getLabel());
		op.close();
	}

	/** Prints the label, key size, trust status and certificate fields of the entry -label. */
	public static void details(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		try
		{
		KeyItem keyItem = op.getKeyItemByLabel(ci.getLabel());

		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_LABEL") + " " + keyItem.getKeyLabel());
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_KEYSIZE") + " " + keyItem.getKeySize());
		System.out.println(KMSystem.getNLSErrString(keyItem.isTrusted() ? "GSKKM_CLI_CERT_DETAILS_TRUST_ENABLED"
				: "GSKKM_CLI_CERT_DETAILS_TRUST_DISABLED"));
		if (keyItem.hasCertificate())
		{
			CertificateItem cert = (CertificateItem)keyItem.getCertificateChain().elementAt(0);
			System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERT_DETAILS_SERIAL") + " " + cert.getSerialNumber());
			System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_SUBJECT") + " " + cert.getSubject().toStringWithoutTag());
			System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERT_DETAILS_ISSUER") + " " + cert.getIssuer().toStringWithoutTag());
			System.out.println(MessageFormat.format(KMSystem.getNLSErrString("GSKKM_CLI_CERT_DETAILS_VALIDITY"),
					new Object[] { cert.getValidNotBefore(), cert.getValidNotAfter() }));
			System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_FINGER") + " " + cert.getFingerPrint());
			System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_SIG") + " " + cert.getSigAlgorithmIdOIDName()
					+ " (" + cert.getSigAlgorithmIdOID() + ")");
		}
		}
		finally
		{
			op.close();
		}
	}

	/**
	 * Copies the entry -label with its key into the target key database, or into a PKCS#12 file
	 * for -target_type pkcs12 (options: the target password and "strong" or "weak").
	 */
	public static void export(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		try
		{
		if (ci.getTargetDbType() == 4)
			op.exportToPFXFile(ci.getLabel(), ci.getTargetDb(),
					new String[] { ci.getTargetPassword(), ci.getEncryption() == 0 ? "strong" : "weak" });
		else
		{
			KeyItem keyItem = op.getKeyItemByLabel(ci.getLabel());
			KeyDatabaseOperator target = openTarget(ci);
			try
			{
				target.insertKey(moved(keyItem, op, target));
			}
			finally
			{
				target.close();
			}
		}
		}
		finally
		{
			op.close();
		}
	}

	/** Writes the certificate -label to -target, Base64 armored for -format ascii. */
	public static void extract(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		ikeycmd.debugMsg("Calling extractCertificate(" + ci.getLabel() + ", " + ci.getExtractTarget() + ")\n");
		op.extractCertificate(ci.getLabel(), ci.getExtractTarget(), ci.getFormat());
		op.close();
	}

	/** Prints the label of the default personal certificate. */
	public static void getDefault(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		KeyItem keyItem = op.getDefaultKeyItem();
		System.out.println(KMSystem.getNLSErrString("GSKKM_CLI_CERTREQ_DETAILS_LABEL") + " " + keyItem.getKeyLabel());
		op.close();
	}

	/**
	 * Imports a PKCS#12 file (-type pkcs12) into the target key database, or copies the entry
	 * -label of the source key database into it.
	 */
	public static void importCert(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		ci.init();
		KeyDatabaseOperator target;
		if (ci.cliDb.getDbType() == 4)
		{
			target = openTarget(ci);
			target.importFromPFXFile(ci.cliDb.getName(), ci.cliDb.getPassword());
		}
		else
		{
			KeyDatabaseOperator op = CLIDatabaseManager.makeKeyDatabase(ci.cliDb.getDbType(), ci.cliDb.getName(),
					ci.cliDb.getPassword(), ci.cliDb.getExpire()).getKeyDatabaseOperator();
			op.open();
			KeyItem keyItem = op.getKeyItemByLabel(ci.getLabel());
			target = openTarget(ci);
			target.insertKey(moved(keyItem, op, target));
			op.close();
		}
		target.close();
	}

	/**
	 * Prints the labels of the list -list names: all, personal, or CA and site (the certificates
	 * without a private key).
	 */
	public static void list(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabase kdb = makeKeyDatabase(ci);
		kdb.getKeyDatabaseOperator().open();
		Vector labels;
		if (ci.getList().equalsIgnoreCase("personal"))
			labels = kdb.getMyCertLabelList();
		else if (ci.getList().equalsIgnoreCase("all"))
			labels = kdb.getKeyLabelList();
		else
			labels = kdb.getCaCertLabelList();
		if (labels == null || labels.size() == 0)
		{
			kdb.getKeyDatabaseOperator().close();
			throw new KeyDatabaseException(KMSystem.getNLSErrString("GSKKM_ERR_KEYDB_NULL"));
		}

		for (int index = 0; index < labels.size(); ++index)
			System.out.println((String)labels.elementAt(index));
		kdb.getKeyDatabaseOperator().close();
	}

	/** Sets the trust status of -label. */
	public static void modify(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		op.setKeyTrust(ci.getLabel(), ci.getTrust());
		op.close();
	}

	/** Receives the certificate of the file -file, issued for a request of this database. */
	public static void receive(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		op.receiveCertificate(ci.getFileName(), ci.getFormat(), ci.isDefault());
		op.close();
	}

	public static void setDefault(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		op.setDefaultKey(ci.getLabel());
		op.close();
	}

	/**
	 * Signs the certificate request of the file -file with the certificate -label and writes the
	 * new certificate, valid -expire days, to -target.
	 */
	public static void sign(CLICertificateInfo ci) throws KeyDatabaseException, KeyDatabaseOperatorNullException
	{
		KeyDatabaseOperator op = makeKeyDatabase(ci).getKeyDatabaseOperator();
		op.open();
		op.issueCertificate(ci.getLabel(), ci.getVersion(), ci.getFileName(), (int) ci.getExpire(), null,
				ci.getTargetDb(), ci.getFormat());
		op.close();
	}
}
