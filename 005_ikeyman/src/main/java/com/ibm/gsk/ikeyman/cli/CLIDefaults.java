/*
 * Collects the default names, locations, extensions, passwords and certificate settings the
 * command line uses, each held as a public String. Every value is first read from a JVM system
 * property. The constructor then fills each one still null from KMSystem.getInitSetting, so a
 * system property takes precedence over the init setting. A value stays null when neither source
 * yields one, and numeric or flag values are kept as text for callers to parse. Each new instance
 * reads both sources again, so a property changed later is seen only by instances built after the
 * change.
 */
package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.basic.KMSystem;

public class CLIDefaults
{
	/**
	 * Java runs the field initializers below before this body. By the time it starts, every field
	 * declared with a System.getProperty initializer already holds its property value, and the
	 * fields declared as null are about to be set here.
	 */
	public CLIDefaults()
	{
		// These twelve password and certificate fields get their system property here instead of
		// in their declarations. Their null initializers have already run, so the values assigned
		// here are the ones kept.
		defaultCMSPw = System.getProperty("DEFAULT_CMS_PASSWORD");
		defaultWEBDBPw = System.getProperty("DEFAULT_WEBDB_PASSWORD");
		defaultSSLPw = System.getProperty("DEFAULT_SLLIGHT_PASSWORD");
		defaultPKCS12Pw = System.getProperty("DEFAULT_PKCS12_PASSWORD");
		certExpire = System.getProperty("DEFAULT_CERTIFICATE_EXPIRE");
		certFormat = System.getProperty("DEFAULT_CERTIFICATE_FORMAT");
		certTrust = System.getProperty("DEFAULT_CERTIFICATE_TRUST");
		certEncryption = System.getProperty("DEFAULT_CERTIFICATE_ENCRYPTION");
		certDefault = System.getProperty("DEFAULT_CERTIFICATE_DEFAULT");
		certKeySize = System.getProperty("DEFAULT_CERTIFICATE_KEYSIZE");
		certListOption = System.getProperty("DEFAULT_CERTIFICATE_LIST_OPTION");
		requestKeySize = System.getProperty("DEFAULT_CERTIFICATE_REQUEST_KEY_SIZE");

		// Fallback pass: each field that no system property set is filled from the init settings.
		// A JVM started with -DDEFAULT_KEYDB_TYPE therefore overrides the init value for that key,
		// and a field stays null if getInitSetting also returns null.
		if (FileLocation == null)
			FileLocation = KMSystem.getInitSetting("DEFAULT_FILE_LOCATION");
		if (CMSFileLocation == null)   CMSFileLocation = KMSystem.getInitSetting("DEFAULT_KEYDB_LOCATION_CMS");
		if (SSLFileLocation == null)   SSLFileLocation = KMSystem.getInitSetting("DEFAULT_KEYDB_LOCATION_SSLIGHT");
		if (WEBDBFileLocation == null) WEBDBFileLocation = KMSystem.getInitSetting("DEFAULT_KEYDB_LOCATION_WEBDB");
		if (PKCS12FileLocation == null) PKCS12FileLocation = KMSystem.getInitSetting("DEFAULT_PKCS12_FILE_LOCATION");
		if (PKCS12FileName == null) PKCS12FileName = KMSystem.getInitSetting("DEFAULT_PKCS12_FILE_NAME");
		if (PKCS12ExportVersion == null) PKCS12ExportVersion = KMSystem.getInitSetting("DEFAULT_PKCS12_EXPORT_VERSION");
		if (PKCS12EncodeType == null) PKCS12EncodeType = KMSystem.getInitSetting("DEFAULT_PKCS12_ENCODE_TYPE");
		if (SSLExtractFileLocation == null) SSLExtractFileLocation = KMSystem.getInitSetting("DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION");
		if (SSLExtractFileName == null) SSLExtractFileName = KMSystem.getInitSetting("DEFAULT_SSLIGHT_EXTRACT_FILE_NAME");
		if (SSLPackageName == null) SSLPackageName = KMSystem.getInitSetting("DEFAULT_SSLIGHT_PACKAGE_NAME");
		if (CMSext == null) CMSext = KMSystem.getInitSetting("DEFAULT_KEYDB_NAME_EXT_CMS");
		if (SSLext == null) SSLext = KMSystem.getInitSetting("DEFAULT_KEYDB_NAME_EXT_SSLIGHT");
		if (WEBDBext == null) WEBDBext = KMSystem.getInitSetting("DEFAULT_KEYDB_NAME_EXT_WEBDB");
		if (CMSname == null) CMSname = KMSystem.getInitSetting("DEFAULT_KEYDB_NAME_CMS");
		if (SSLname == null) SSLname = KMSystem.getInitSetting("DEFAULT_KEYDB_NAME_SSLIGHT");
		if (WEBDBname == null) WEBDBname = KMSystem.getInitSetting("DEFAULT_KEYDB_NAME_WEBDB");
		if (PKCS12ext == null) PKCS12ext = KMSystem.getInitSetting("DEFAULT_PKCS12_FILE_NAME_EXT");
		if (Base64ext == null) Base64ext = KMSystem.getInitSetting("DEFAULT_BASE64_FILE_NAME_EXT");
		if (DERext == null) DERext = KMSystem.getInitSetting("DEFAULT_DER_FILE_NAME_EXT");
		if (PEMext == null) PEMext = KMSystem.getInitSetting("DEFAULT_PEM_FILE_NAME_EXT");
		if (CertReqName == null) CertReqName = KMSystem.getInitSetting("DEFAULT_CERT_REQ_NAME");
		if (CertArmName == null) CertArmName = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_NAME_ARM");
		if (CertDerName == null) CertDerName = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_NAME_DER");
		if (CertPemName == null) CertPemName = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_NAME_PEM");
		if (stashingState == null) stashingState = KMSystem.getInitSetting("DEFAULT_PASSWORD_STASHING_STATE");
		if (defaultDbType == null) defaultDbType = KMSystem.getInitSetting("DEFAULT_KEYDB_TYPE");
		if (defaultExpire == null) defaultExpire = KMSystem.getInitSetting("DEFAULT_KEYDB_PASSWORD_EXPIRE");
		// The password defaults are filled the same way. Whatever is found ends up in a public
		// field that any holder of this object can read or overwrite.
		if (defaultCMSPw == null) defaultCMSPw = KMSystem.getInitSetting("DEFAULT_CMS_PASSWORD");
		if (defaultWEBDBPw == null) defaultWEBDBPw = KMSystem.getInitSetting("DEFAULT_WEBDB_PASSWORD");
		if (defaultSSLPw == null) defaultSSLPw = KMSystem.getInitSetting("DEFAULT_SSLIGHT_PASSWORD");
		if (defaultPKCS12Pw == null) defaultPKCS12Pw = KMSystem.getInitSetting("DEFAULT_PKCS12_PASSWORD");
		// Certificate settings such as the key size stay as strings here. CLIRequestInfo parses
		// certKeySize with Integer.valueOf, so a non-numeric value loaded here surfaces there as a
		// NumberFormatException.
		if (certExpire == null) certExpire = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_EXPIRE");
		if (certFormat == null) certFormat = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_FORMAT");
		if (certTrust == null) certTrust = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_TRUST");
		if (certEncryption == null) certEncryption = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_ENCRYPTION");
		if (certDefault == null) certDefault = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_DEFAULT");
		if (certKeySize == null) certKeySize = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_KEYSIZE");
		if (certListOption == null) certListOption = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_LIST_OPTION");
		if (requestKeySize == null) requestKeySize = KMSystem.getInitSetting("DEFAULT_CERTIFICATE_REQUEST_KEY_SIZE");
	}

	/**
	 * Instance initializers are evaluated once per object, in declaration order, before the
	 * constructor body. A null result, meaning the property is absent, is what triggers the
	 * fallback in the constructor.
	 */
	public String FileLocation						= System.getProperty("DEFAULT_FILE_LOCATION");
	public String CMSFileLocation					= System.getProperty("DEFAULT_KEYDB_LOCATION_CMS");
	public String SSLFileLocation					= System.getProperty("DEFAULT_KEYDB_LOCATION_SSLIGHT");
	public String WEBDBFileLocation				    = System.getProperty("DEFAULT_KEYDB_LOCATION_WEBDB");
	public String PKCS12FileLocation				= System.getProperty("DEFAULT_PKCS12_FILE_LOCATION");
	public String PKCS12FileName					= System.getProperty("DEFAULT_PKCS12_FILE_NAME");
	public String PKCS12ExportVersion				= System.getProperty("DEFAULT_PKCS12_EXPORT_VERSION");
	public String PKCS12EncodeType					= System.getProperty("DEFAULT_PKCS12_ENCODE_TYPE");
	public String SSLExtractFileLocation			= System.getProperty("DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION");
	public String SSLExtractFileName				= System.getProperty("DEFAULT_SSLIGHT_EXTRACT_FILE_NAME");
	public String SSLPackageName					= System.getProperty("DEFAULT_SSLIGHT_PACKAGE_NAME");
	public String CMSext							= System.getProperty("DEFAULT_KEYDB_NAME_EXT_CMS");
	public String SSLext							= System.getProperty("DEFAULT_KEYDB_NAME_EXT_SSLIGHT");
	public String WEBDBext							= System.getProperty("DEFAULT_KEYDB_NAME_EXT_WEBDB");
	public String CMSname							= System.getProperty("DEFAULT_KEYDB_NAME_CMS");
	public String SSLname							= System.getProperty("DEFAULT_KEYDB_NAME_SSLIGHT");
	public String WEBDBname							= System.getProperty("DEFAULT_KEYDB_NAME_WEBDB");
	public String PKCS12ext							= System.getProperty("DEFAULT_PKCS12_FILE_NAME_EXT");
	public String Base64ext							= System.getProperty("DEFAULT_BASE64_FILE_NAME_EXT");
	public String DERext							= System.getProperty("DEFAULT_DER_FILE_NAME_EXT");
	public String PEMext							= System.getProperty("DEFAULT_PEM_FILE_NAME_EXT");
	public String CertReqName						= System.getProperty("DEFAULT_CERT_REQ_NAME");
	public String CertArmName						= System.getProperty("DEFAULT_CERTIFICATE_NAME_ARM");
	public String CertDerName						= System.getProperty("DEFAULT_CERTIFICATE_NAME_DER");
	public String CertPemName						= System.getProperty("DEFAULT_CERTIFICATE_NAME_PEM");
	/**
	 * These fields start as null and are filled only by the constructor. The same holds for the
	 * certificate fields from certExpire down.
	 */
	public String defaultCMSPw                    	= null;
	public String defaultWEBDBPw                    = null;
	public String defaultSSLPw                    	= null;
	public String defaultPKCS12Pw                   = null;
	/**
	 * Stashing state, database type and password expiry are read as text. No parsing happens in
	 * this class, so callers decide how a missing or malformed value is handled.
	 */
	public String stashingState						= System.getProperty("DEFAULT_PASSWORD_STASHING_STATE");
	public String defaultDbType						= System.getProperty("DEFAULT_KEYDB_TYPE");
	public String defaultExpire						= System.getProperty("DEFAULT_KEYDB_PASSWORD_EXPIRE");
	public String certExpire						= null;
	public String certFormat                    	= null;
	public String certTrust                    		= null;
	public String certEncryption                    = null;
	public String certDefault                    	= null;
	public String certKeySize                    	= null;
	public String certListOption                    = null;
	public String requestKeySize					= null;
}
