/*
 * Decides whether a Solaris package meets a minimum version by running pkginfo -x on the package
 * name, parsing the version from its listing and comparing it with NumericVersion. isInstalled
 * passes m_sOdmName and m_sOldestUsableVersion to isVersionOrLaterInstalled, which calls
 * getInstalledVersion and then compareVersions. A null or unparseable result anywhere along that
 * path ends as false.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.NumericVersion;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Hashtable;

import com.ibm.itj.RunExec;

public abstract class SOLPrereq extends Prereq
{			
	protected String sSolTemp;

	/**
	 * Both default to empty; while the package name stays empty, getInstalledVersion returns null
	 * at once and isInstalled reports false.
	 */
	protected String m_sOdmName = "";
	protected String m_sOldestUsableVersion= "";

	public SOLPrereq()
	{
		// The temp directory is looked up once, when the object is built.
		sSolTemp = WIDtools.m_ostools.getTempDir(); 
	}

	public boolean isInstalled() {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "isInstalled", "", false );
		boolean result = isVersionOrLaterInstalled( m_sOdmName, m_sOldestUsableVersion );

		if( result ) {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "isInstalled", "TRUE", false );
		}
		else {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "isInstalled", "FALSE", false );
		}

		return( result );
	}

	public String getInstalledVersion( String pName ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "getInstalledVersion", "", false );

		RunExec exec = new RunExec();

		String pkgID = pName;
		String packageInfo = "";
		Hashtable info = new Hashtable();

		// An empty name is rejected before any command runs; a null name would throw here instead.
		if( pName.equals( "" ) ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", 
				"Package name: " + pName + ", not correct.", false );
			return null;
		}
		
		// Query pkginfo for the version found on the machine.
		packageInfo = exec.execGetOutput( "pkginfo -x " + pkgID );
		// Empty command output is treated as not installed.
		if( packageInfo.equals( "" ) ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", 
				pName + " is not installed. ", false );
			return null;
		}
		else {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", "pkginfo output = " + packageInfo, false );
		}
		
		// Parse and save the hash information.
	 	StringReader sreader = new StringReader( packageInfo );
	 	String line;

	 	// position alternates between 0 and 1, so lines are read in pairs: the first of each pair
	 	// is a header with the package id in its first ten columns, and the second holds
	 	// architecture and version.
	 	int position = 0;
	 	String sArch = "", sVer = "", sRev = "";
	 	try {
			BufferedReader ir = new BufferedReader( sreader );
			while ( ( line = ir.readLine( ) ) != null ) {
		  	if( position == 0 ) {
		  		position++;
		  		info = new Hashtable();
		  		// A header line shorter than ten characters throws here, and the catch below turns
		  		// that into a null result.
		  		String token = line.substring( 0, 10 ).trim();
		  		String token2 = line.substring( 10 ).trim();
				info.put( "Product ID", token );
				info.put( "Product Name", token2 );
			} else {
				position = 0;
				int pos1 = line.indexOf( "(" );
				int pos2 = line.indexOf( ")" );
				int pos3 = -1;
				if( pos2 > -1 ) {
					pos3 = line.indexOf( ",", pos2 );
				}
				int pos4 = line.indexOf( "REV=" );
				int pos5 = line.indexOf( "Version" );
				int pos6 = line.indexOf( "Revision" );
							
				// For a detail line such as "(sparc) 1.2.3", sArch becomes sparc and sVer the text
				// after ')', here " 1.2.3", which the space check cuts to "1.2.3".
				if( ( pos1 > -1 ) && ( pos2 > -1 ) ) {
					sArch =  line.substring( pos1+1, pos2 );
					sVer =  line.substring( pos2+1);
					
					// An empty remainder makes charAt throw, which also ends in null.
					if( sVer.charAt( 0 ) == ' ' ) {
						sVer =  line.substring( pos2+2 );
					}
				}
				
				if( pos5 > -1 ) {
					int verEnd = ( pos3 > -1 ) ? pos3 : line.length();
					sVer =  line.substring( pos5+7, verEnd).trim();
				
					if( sVer.charAt( 0 ) == ' ' ) {
						sVer =  line.substring( pos2+2, verEnd).trim();
					}
				}
				
				// When REV= is present, the version is cut again to end one character before REV=,
				// which drops the comma: "(sparc) 1.2.3,REV=5" gives sVer 1.2.3 and sRev 5.
				if( pos4 > -1 ) {
					sVer =  line.substring( pos2+1, pos4 - 1 );
				
					if( sVer.charAt( 0 ) == ' ' ) {
						sVer =  line.substring( pos2+2, pos4 - 1 ).trim();
					}
					
					sRev =  line.substring( pos4+4 );
					if( sRev.charAt( 0 ) == ' ' ) {
						sRev =  line.substring( pos4+5 );
					}
				}
				// A Revision field, if found, overrides any REV= value because it is checked last.
				if( pos6 > -1 ) {
					sRev =  line.substring( pos6+8 );
					if( sRev.charAt( 0 ) == ' ' ) {
						sRev =  line.substring( pos6+9 );
					}
				}

				info.put( "Architecture", sArch );
				info.put( "Version", sVer );
				info.put( "Revision", sRev );

			}
			}

			// close and free resources
			sreader.close();
		} catch (Exception e) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", "Unable to parse pkginfo output for " +
				pName + ": " + e, false );
			return null;
		}
					
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", pName + " version found: " + sVer, false );
	
		// Only the version from the last line pair is returned. An exception ends parsing, and
		// null is returned.
		return( sVer );

	}
	
	public boolean isVersionOrLaterInstalled( String pName, String reqVersion )
	{	
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "isVersionOrLaterInstalled", "", false );

		boolean result = false;
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "isVersionOrLaterInstalled", "Required version for " 
			+ pName + " is: " + reqVersion + " or later.", false );
		String actVersion = getInstalledVersion( pName );
		// A missing or unparseable installed version leaves the result false without any
		// comparison.
		if( actVersion != null ) { 
			result = compareVersions( actVersion, reqVersion );
		}
		
		return( result );
	}
	
	public boolean compareVersions( String vers1, String vers2 )
	{
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "compareVersions", "", false );

		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "compareVersions", " Actual version found: " + vers1, false );

	    NumericVersion actual = null;
		if (vers1 != null) {
			actual = new NumericVersion( vers1 );
		}

	    NumericVersion reqActual = null;
	    if (vers2 != null) {
			reqActual = new NumericVersion( vers2 );
	    }

		boolean result = false;
	    // If either string is null, no comparison is made and false is returned; otherwise an
	    // installed version whose compareTo against the requirement is zero or above satisfies it.
	    if (actual != null && reqActual != null) {
	    	if (actual.compareTo( reqActual ) >= 0) {
	    		result = true;
	    		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "compareVersions", "TRUE", false );
	    	} else {
	    		result = false;
	    		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "compareVersions", "FALSE", false );
	    	}
	    }

		return( result );
	}
}
