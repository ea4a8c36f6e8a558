/*
 * Holds the options for one certificate request command, and through init turns them into the
 * names and paths the request operations use. A caller builds it, sets the label, file name,
 * target and key size, and then calls init once before reading the getters.
 */
package com.ibm.gsk.ikeyman.cli;

import com.ibm.gsk.ikeyman.ikeycmd;

public class CLIRequestInfo implements CLIConstants
{
	/**
	 * Starts from the defaults: the request file name and the extract target come from
	 * CLIDefaults. The key size is 1024 unless a certKeySize default is set, which Integer.valueOf
	 * must parse or it throws NumberFormatException.
	 */
	public CLIRequestInfo(int action)
	{
		defaults = new CLIDefaults();
		this.action = action;
		message = null;
		label = null;

		fileName = defaults.CertReqName;
		databaseName = null;
		databasePassword = null;
		newPassword = null;
		keySize = 1024;
		if (defaults.certKeySize != null)
			keySize = Integer.valueOf(defaults.certKeySize).intValue();
		dn = new DistinguishedName();
		cliDb = new CLIDatabaseInfo();
		databaseExtension = "kdb";
		target = defaults.CertArmName;
	}

	public CLIRequestInfo()
	{
		// Uses action -4 and leaves defaults unset, so no file name or target is taken from
		// CLIDefaults.
		action = -4;
		message = null;
		label = null;

		fileName = null;
		databaseName = null;
		databasePassword = null;
		newPassword = null;
		keySize = 1024;
		dn = new DistinguishedName();
		cliDb = new CLIDatabaseInfo();

		databaseExtension = "kdb";
		target = null;
	}

	public String getDatabaseExtension()    { return databaseExtension; }
	public String getDatabaseName()    { return databaseName; }
	public String getDatabasePassword()    { return databasePassword; }
	public String getExtractTarget()    { return target; }
	public String getFileName()         { return fileName; }
	public int    getKeySize()          { return keySize; }
	public String getLabel()            { return label; }
	public String getOldPassword()      { return newPassword; }

	//Completes names and paths and shows help when a required option is missing
	public void init()
	{
		// A database name without a dot gets the extension appended, so key becomes key.kdb. A
		// name such as key.db, or any path containing a dot, is left as it is.
		if (databaseExtension != null && databaseName != null && databaseName.indexOf(".") == -1)
		   databaseName += "." + databaseExtension;

		ikeycmd.debugMsg("Action = " + action);

		if (target == null)
		{
			if (action == 29 || action == 29)
				ikeycmd.displayHelp(null, -20);
		}
		else
		    if (defaults.FileLocation != null)
			    target = defaults.FileLocation + target;

		cliDb.init();

		if (fileName == null)
		{
			// Actions 17, 16 and 24 need a file name, and when it is absent help is shown with
			// code -22.
			if (action == 17 || action == 16 || action == 24)
				ikeycmd.displayHelp(null, -22);
		}
		else
			if (defaults.FileLocation != null)
			    fileName = defaults.FileLocation + fileName;

		//Label must be set for all but these actions.
		if (label == null && action != 27 && action != 10 && action != 15 &&
			    action != 20 && action != 13)
			ikeycmd.displayHelp(null, -21);
	}

	public void setDistinguishedName(String distinguishedName)
	{
		distinguishedName = distinguishedName;
	}

	public void setExtractTarget(String target)    {this.target = target; }
	public void setFileName(String fileName)    {this.fileName = fileName;}
	public void setKeySize(int keySize) {this.keySize = keySize; }
	public void setLabel(String label)        {this.label = label;}

	public  int  rc;
	public  int  action;
	public  String message;
	private String label;
	private String fileName;
	private String databaseName;
	private String databasePassword;
	private String newPassword;
	private String databaseExtension;
	private int    keySize;
	private String target;

	public DistinguishedName dn;
	public CLIDatabaseInfo   cliDb;
	public CLIDefaults       defaults;
}
