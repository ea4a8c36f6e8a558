/*
 * Collects the options of one certificate action. The constructor seeds them from the string
 * settings of CLIDefaults, the parser's setters then override them, and init() is run before the
 * getters are used. init calls cliDb.init(), prefixes FileLocation to target and fileName, and
 * passes a missing required option to ikeycmd.displayHelp with a negative code.
 */
package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.ikeycmd;

/**
 * Holds the options of one certificate command. The constructor starts from CLIDefaults; init()
 * turns the stored names into full paths and shows help when a required option is missing, before
 * a CLICertificateManager method uses them.
 */
public class CLICertificateInfo implements CLIConstants
{
	public CLICertificateInfo(int action)
	{
		defaults = new CLIDefaults();
		this.action = action;
		message = null;
		label = null;
		fileName = null;
		target = defaults.CertArmName;
		targetDb = null;
		targetPassword = null;
		targetDbType = 0;
		// Any certFormat other than "binary", null included, gives true, that is, ascii.
		format = !"binary".equalsIgnoreCase(defaults.certFormat);
		// Trust stays on unless the default is "disable", in any case.
		trust = !"disable".equalsIgnoreCase(defaults.certTrust);
		// Only "yes", in any case, makes the certificate the default; null gives false.
		isDefault = "yes".equalsIgnoreCase(defaults.certDefault);
		// 1 for "weak" and 0 otherwise; export turns 0 into "strong".
		encryption = "weak".equalsIgnoreCase(defaults.certEncryption) ? 1 : 0;
		list = defaults.certListOption != null ? defaults.certListOption : "all";
		version = 3;
		keySize = 1024;
		if (defaults.certKeySize != null)
			keySize = Integer.valueOf(defaults.certKeySize).intValue();
		expire = 365;
		if (defaults.certExpire != null)
			expire = Long.valueOf(defaults.certExpire).longValue();
		dn = new DistinguishedName();
		cliDb = new CLIDatabaseInfo();
	}

	public int     getEncryption()      { return encryption; }
	public long    getExpire()          { return expire; }
	public String  getExtractTarget()   { return target; }
	public String  getFileName()        { return fileName; }
	/** True for ascii (Base64), false for binary (DER). */
	public boolean getFormat()          { return format; }
	public int     getKeySize()         { return keySize; }
	public String  getLabel()           { return label; }
	public String  getList()            { return list; }
	public String  getTargetDb()        { return targetDb; }
	public int     getTargetDbType()    { return targetDbType; }
	public String  getTargetPassword()  { return targetPassword; }
	public boolean getTrust()           { return trust; }
	public int     getVersion()         { return version; }
	public boolean isDefault()          { return isDefault; }

	//Completes names and paths and shows help when a required option is missing
	public void init()
	{
		ikeycmd.debugMsg("Action = " + action);

		// The database options are completed before this action's own options.
		cliDb.init();

		if (target != null && defaults.FileLocation != null)
			target = defaults.FileLocation + target;

		// add, receive and sign read a file.
		if (fileName == null)
		{
			// A null fileName is never prefixed, so only these actions, which read a file, need
			// it.
			if (action == 17 || action == 15 || action == 16)
				ikeycmd.displayHelp(null, -22);
		}
		else
			if (defaults.FileLocation != null)
				fileName = defaults.FileLocation + fileName;

		// export, import and sign write to a target.
		if (targetDb == null && (action == 12 || action == 13 || action == 16))
			ikeycmd.displayHelp(null, -20);

		//Label must be set for all but list, receive, getdefault and import.
		if (label == null && action != 10 && action != 15 && action != 20 && action != 13)
			ikeycmd.displayHelp(null, -21);
	}

	public void setDefault(boolean isDefault)       { this.isDefault = isDefault; }
	public void setEncryption(int encryption)       { this.encryption = encryption; }
	public void setExpire(long expire)              { this.expire = expire; }
	public void setExtractTarget(String target)     { this.target = target; }
	public void setFileName(String fileName)        { this.fileName = fileName; }
	public void setFormat(boolean format)           { this.format = format; }
	public void setKeySize(int keySize)             { this.keySize = keySize; }
	public void setLabel(String label)              { this.label = label; }
	public void setList(String list)                { this.list = list; }
	public void setTargetDb(String targetDb)        { this.targetDb = targetDb; }
	public void setTargetDbType(int targetDbType)   { this.targetDbType = targetDbType; }
	public void setTargetPassword(String password)  { this.targetPassword = password; }
	public void setTrust(boolean trust)             { this.trust = trust; }
	public void setVersion(int version)             { this.version = version; }

	/**
	 * rc and message are not set by this class apart from message being cleared in the
	 * constructor; rc stays 0 unless a caller sets it.
	 */
	public  int     rc;
	public  int     action;
	public  String  message;
	private String  label;
	private String  fileName;
	private String  target;
	private String  targetDb;
	private String  targetPassword;
	private int     targetDbType;
	private boolean format;
	private boolean trust;
	private boolean isDefault;
	private int     encryption;
	private String  list;
	private int     version;
	private int     keySize;
	private long    expire;

	/**
	 * Filled by the parser; create builds its DNItem from these fields.
	 */
	public DistinguishedName dn;
	public CLIDatabaseInfo   cliDb;
	public CLIDefaults       defaults;
}
