/*
 * Supplies Linux install helpers for product subclasses: it fixes up the install directory when
 * built, asks the RPM database for a package's installed version with "rpm -q", splits the reply
 * into name, version and release, and compares that version with a required minimum. isInstalled
 * chains LINCheckPackage and LINCheckVersion into LINPrereqCheck. processCommand runs a command
 * line and polls until the process has ended, then returns its exit code.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.NumericVersion;
import com.ibm.rtpwid.util.ProcessCommand;

import java.io.BufferedReader;
import java.io.StringReader;

import com.ibm.itj.RunExec;

/**
 * This service defines methods and provides data needed by subclasses
 * to accomplish LINux related installation tasks.
 */
public abstract class LINProduct extends Product {
	/**
	 * Constructor normalizes the installation directory.
	 */
	public LINProduct() {
		super();

		// Field initializers have already run after super(), so sInstDir holds the user.dir
		// property here; if it is null, the root directory is used instead.
		if ( sInstDir != null ) {
			if ( !sInstDir.endsWith( System.getProperty("file.separator") ) ) {
				sInstDir = sInstDir + System.getProperty("file.separator");
			} // if ( !sInstDir.endsWith( System.getProperty("file.separator") )
			// Strips a trailing "instmgr/" (8 characters) so the path points at its parent, e.g.
			// "/opt/cd/instmgr/" becomes "/opt/cd/"; this runs after the separator is appended, so
			// "/opt/cd/instmgr" is trimmed too.
			if ( sInstDir.endsWith( "instmgr/" ) ) {
				sInstDir = sInstDir.substring( 0, sInstDir.length()-8 );
			} // if ( sInstDir.endsWith( "instmgr/" )
		} // if ( sInstDir != null )

		else {
			sInstDir = "/";
		} // else - if ( sInstDir != null ) . . .
	} // public LINProduct()

	/** Service allowing access to methods in LINUX support class */
	protected WIDLIN lintools = new WIDLIN();
	protected RunExec Exec = new RunExec();
	/** Temporary directory. */
	protected String sLinTemp = WIDtools.m_ostools.getTempDir();
	/** Directory for product(s). */
	protected String sInstDir = System.getProperty("user.dir");

	/**
	 * Always returns an empty package name as shown, which sends LINGetVersion and LINPrereqCheck
	 * straight to their empty-name guard.
	 */
	public String LINCheckPackage( String sProduct) {
		String packageName = "";

		return packageName;
	}


	/**
	 * Maps a fixed product key to its minimum version string; the keys are distinct, so at most
	 * one branch matches, and any other key, including "LINProduct", yields "".
	 */
	public String LINCheckVersion( String sLINProduct ) {
		String sProdVer = "";
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this,
							"LINCheckVersion",
							"sLINProduct= " + sLINProduct +
                            ", sProdVer= " + sProdVer, false );
		if ( sLINProduct.equals("EnodLINProduct") ) {
			sProdVer = "2.5";
		}
		if ( sLINProduct.equals("WebASLINProduct") ) {
			sProdVer = "2.0.2";
		}
		if ( sLINProduct.equals("IBMApacheWebserverLINProduct") ) {
			sProdVer = "1.3.6";
		}
		if ( sLINProduct.equals("ApacheWebserverLINProduct") ) {
			sProdVer = "1.3.6";
		}
		if ( sLINProduct.equals("Db2LINProduct") ) {
			sProdVer = "6.1.0";
		}

		if ( sLINProduct.equals("Db2LINProduct50") ) {
			sProdVer = "5.2.0";
		}

        if ( sLINProduct.equals("GSKRuntimeLINProduct") ) {
			sProdVer = "4.0";
		}

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this,
							"LINCheckVersion",
							"sLINProduct= " + sLINProduct +
                            ", sProdVer= " + sProdVer, false );
		return ( sProdVer );
	}

	public String LINGetVersion( String sProduct, String sVersion ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "LINGetVersion", "", false);
		String sFound = "";
		String sAcutalVersion = "";
		String sProdID = "";
		String rc = "";
		String sRevision = "";
		RunExec Exec = new RunExec();
		if ( (sProduct.equals("")) ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINGetVersion"
									,"Package name: " + sProduct
									+ ", not correct."
									, false );
			return "";
		}
		// The query output is the only signal used: empty output is taken to mean the package is
		// not installed.
		rc = Exec.execGetOutput("rpm -q " + sProduct);
		if (( rc.equals("") )) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINGetVersion"
									,sProduct
									+ " is not installed. "
									, false );
			return "";
		}
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINGetVersion",
								"r= " + rc, false );
		String line = "";
		java.io.StringReader sr = new java.io.StringReader(rc);
		try {
			java.io.BufferedReader br = new java.io.BufferedReader(sr);
			while ((line = br.readLine()) != null) {
				// Parses name-version-release from the right: for "foo-bar-1.3.6-2", i is the last
				// dash and k the one before it, giving name "foo-bar", version "1.3.6" and release
				// "2". A line without two dashes makes substring throw; the empty catch then keeps
				// the values from earlier lines, and with several lines the last one parsed wins.
				int i = line.lastIndexOf("-");
                int k = line.substring(0,i).lastIndexOf("-");

                sProdID = line.substring(0,k).trim();
				sAcutalVersion = line.substring(k+1,i).trim();
				sRevision = line.substring(i+1).trim();
                System.out.println("sProdID = " + sProdID);
                System.out.println("sAcutalVersion = " + sAcutalVersion);
                System.out.println("sRevision = " + sRevision);
			}
            sr.close();
		} // try

		catch (Exception e) {
		} // catch (Exception e)
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINGetVersion",
								sProduct +" version found: " + sAcutalVersion
								, false );
		return sAcutalVersion;
	} // public String LINGetVersion( String sProduct, String sVersion )


	/**
	 * Returns true only when the package query gives output and the parsed version compares at or
	 * above sVersion; an empty name or empty query output returns false before any comparison.
	 */
	public boolean LINPrereqCheck( String sProduct, String sVersion ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "LINPrereqCheck", "", false);
		String sFound = "";
		String sAcutalVersion = "";
		String sProdID = "";
		String rc = "";
		int i = 0;
		String sRevision = "";
		RunExec Exec = new RunExec();
		if ( (sProduct.equals("")) ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this
									, "LINPrereqCheck"
									,"Package name: " + sProduct
									+ ", not correct."
									, false );
			return false;
		}
		rc = Exec.execGetOutput("rpm -q " + sProduct);
		if (( rc.equals("") )) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this
				, "LINPrereqCheck"
				,sProduct + " is not installed. " + "r=" + rc
				, false );
			return false;
		}
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINPrereqCheck",
								"r= " + rc, false );
		String line = "";
		java.io.StringReader sr = new java.io.StringReader(rc);
		try {
			java.io.BufferedReader br = new java.io.BufferedReader(sr);
			while ((line = br.readLine()) != null) {
				// Same right-to-left split as in LINGetVersion; a line that cannot be split leaves
				// sAcutalVersion as last set, possibly still "".
				int p = line.lastIndexOf("-");
                int k = line.substring(0,p).lastIndexOf("-");

                sProdID = line.substring(0,k).trim();
				sAcutalVersion = line.substring(k+1,p).trim();
				sRevision = line.substring(p+1).trim();
                System.out.println("sProdID = " + sProdID);
                System.out.println("sAcutalVersion = " + sAcutalVersion);
                System.out.println("sRevision = " + sRevision);
                
			}
            sr.close();
		} // try

		catch (Exception e) {
		} // catch (Exception e)
		NumericVersion aVersion = new NumericVersion( sAcutalVersion );
		NumericVersion rVersion = new NumericVersion( sVersion );
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINPrereqCheck",
								"Required version for " + sProduct + " is: "
								+ sVersion + " or later."
								, false );
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "LINPrereqCheck",
			sProduct + " version found: " + sAcutalVersion , false );
		boolean bResult = false;

		// A compareTo result of zero counts as meeting the requirement, so an exact match of found
		// and required versions passes.
		if ( aVersion.compareTo( rVersion ) >= 0 ) {
			bResult = true;
			MessageTrace.LogData( MessageTrace.TYPE_EXIT
				, this, "LINPrereqCheck"
				,"TRUE", false );
		} // if ( aVersion.compareTo( rVersion ) >= 0 )

		else {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT
				, this, "LINPrereqCheck"
				,"FALSE", false );
		} // else - if ( aVersion.compareTo( rVersion ) >= 0 )
		return bResult;
	} // public boolean LINPrereqCheck( String sProduct, String sVersion )



    
    /**
     * Checks the generic key "LINProduct"; with the shown LINCheckPackage the empty name makes
     * LINPrereqCheck return false.
     */
    public boolean isInstalled() {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "isInstalled", "", false);
		boolean bResult = LINPrereqCheck( LINCheckPackage("LINProduct"), LINCheckVersion("LINProduct") );
		if (bResult) {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this,
									"isInstalled", "TRUE", false );
		} // if (bResult)

		else {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this,
									"isInstalled", "FALSE", false );
		} // else - if (bResult)
		return bResult;
	} // public boolean isInstalled()
    
    /**
	 * Run a command and wait for it to finish.
	 */
	private int processCommand( String acl) {
		// Blocks the calling thread, checking every two seconds whether the process is still
		// alive; an interrupt only cuts one sleep short and the loop keeps waiting, so the exit
		// code is read only after the process ends.
		final ProcessCommand command = new ProcessCommand( acl, true );
		while ( command.isAlive() ) {
			Thread.yield();
			try {
				Thread.sleep(2000);
			} // try
			catch ( InterruptedException ex) {}  // Don't care.
		} // while ( command.isAlive() )
		return command.returnCode();
	} // private int processCommand( String acl)
} // Class LINProduct
