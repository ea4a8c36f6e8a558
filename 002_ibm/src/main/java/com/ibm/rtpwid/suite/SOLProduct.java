/*
 * Checks whether a Solaris package is present at exactly the product's version by running pkginfo
 * -x, parsing the version from the listing's detail line and comparing it with sVersion through
 * NumericVersion. isInstalled passes m_sOdmName and sVersion to isVersionInstalled, which calls
 * getInstalledVersion. A null from parsing or a null sVersion makes the check false.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.NumericVersion;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Hashtable;

import com.ibm.itj.RunExec;

public abstract class SOLProduct extends Product {
	private static final String copyright =
		"\n\n(C) Copyright Example Vendor 2000.\n\n";

	protected WIDSOL suntools = new WIDSOL();
	protected RunExec Exec = new RunExec();

	protected String m_sOdmName = "";

	/**
	 * Field initializers run after Product's constructor, so the temp directory is fetched once
	 * per instance.
	 */
	protected String sSolTemp = WIDtools.m_ostools.getTempDir();

	public boolean isInstalled() {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "isInstalled", "", false );
		boolean result = isVersionInstalled( m_sOdmName, sVersion );

		if( result ) {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "isInstalled", "TRUE", false );
		}
		else {
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "isInstalled", "FALSE", false );
		}

		return( result );
	}

	/**
	 * Always reports "unknown"; no directory is looked up.
	 */
	public String getInstallDirectory() {
		return( "unknown" );
	}

	/**
	 * Takes no argument, so it overloads rather than implements Product's abstract
	 * getUninstallCmd(boolean), which Product.uninstall calls; the returned command ends in a
	 * space.
	 */
	public String getUninstallCmd() {
		return( "pkgrm -n " );
	}

	public String getInstalledVersion( String pName ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "getInstalledVersion", "", false );

		RunExec exec = new RunExec();
		
		String pkgID = pName;
		String packageInfo = "";
		Hashtable info = new Hashtable();

		// An empty package name returns null before any command is run.
		if( pName.equals( "" ) ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", "Package name: " +
				pName + ", not correct.", false );
			return null;
		}

		// Query pkginfo for the version found on the machine.
		packageInfo = exec.execGetOutput( "pkginfo -x " + pkgID );
		if( packageInfo.equals( "" ) ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion",
				pName + " is not installed. ", false );
			return null;
		}
		else {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", "pkginfo output = "
				+ packageInfo, false );
		}

		// Parse and save the hash information.
		StringReader sreader = new StringReader( packageInfo );
		String line;

		int position = 0;
		String sArch = "", sVer = "", sRev = "";
		try {
			BufferedReader ir = new BufferedReader( sreader );
			while( ( line = ir.readLine() ) != null ) {
				// Lines alternate between a header, whose first ten columns hold the package id,
				// and a detail line; a header under ten characters throws, and the catch returns
				// null.
				if( position == 0 ) {
					position++;
					info = new Hashtable();
					String token = line.substring( 0, 10 ).trim();
					String token2 = line.substring( 10 ).trim();
					info.put( "Product ID", token );
					info.put( "Product Name", token2 );
				}
				else {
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

					if( ( pos1 > -1 ) && ( pos2 > -1 ) ) {
						sArch = line.substring( pos1 + 1, pos2 );
					}

					// A line with a Version label takes the text after the label, up to the first
					// comma after ')' or to the end of the line: "(sparc) Version 2.0, Revision 7"
					// gives 2.0, and the Revision block below gives 7.
					if( pos5 > -1 ) {
						int verEnd = ( pos3 > -1 ) ? pos3 : line.length();
						sVer = line.substring( pos5 + 7, verEnd ).trim();

						// An empty version makes charAt throw, and the catch returns null.
						if( sVer.charAt( 0 ) == ' ' ) {
							sVer = line.substring( pos5 + 8, verEnd ).trim();
						}
					}
					else if( pos2 > -1 && pos3 > -1 ) {
						
						// version lies between ')' and ','
						sVer = line.substring( pos2 + 1, pos3 ).trim();

						if( sVer.charAt( 0 ) == ' ' ) {
							sVer = line.substring( pos2 + 2, pos3 ).trim();
						}
					}
					else {

						// version is the rest of the line after ')'
						sVer = line.substring( pos2 + 1 );

						if( sVer.charAt( 0 ) == ' ' ) {
							sVer = line.substring( pos2 + 2 );
						}
					}
					// For "(sparc) 1.2.3,REV=5", the middle branch above yields 1.2.3 and this
					// block sets sRev to 5; a Revision label, checked next, overrides it.
					if( pos4 > -1 ) {
						sRev = line.substring( pos4 + 4 );
						if( sRev.charAt( 0 ) == ' ' ) {
							sRev = line.substring( pos4 + 5 );
						}
					}
					if( pos6 > -1 ) {
						sRev = line.substring( pos6 + 8 );
						if( sRev.charAt( 0 ) == ' ' ) {
							sRev = line.substring( pos6 + 9 );
						}
					}

					info.put( "Architecture", sArch );
					info.put( "Version", sVer );
					info.put( "Revision", sRev );

				}
			}

			// close and free resources
			sreader.close();
		}
		catch( Exception e ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", "Unable to parse pkginfo output for " +
				pName + ": " + e, false );
			return null;
		}

		// With several header and detail pairs, each pair overwrites sVer, so the last one wins.
		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "getInstalledVersion", pName + " version found: " + sVer, false );

		return( sVer );
	}

	
	public boolean isVersionInstalled( String pName, String reqVersion ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "isVersionInstalled", "", false );

		NumericVersion actual = null;

		String actVersion = getInstalledVersion( pName );
		// A null from getInstalledVersion or a null required version leaves the matching
		// NumericVersion null, and the check below then stays false.
		if( actVersion != null ) {
			actual = new NumericVersion( actVersion );
		}

		NumericVersion reqActual = null;
		if( reqVersion != null ) {
			reqActual = new NumericVersion( reqVersion );
		}

		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "isVersionInstalled", "Required version for " + pName + " is: " +
			reqVersion + ".", false );

		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "isVersionInstalled", pName + " version found: " + actVersion, false );

		// only an exact version match counts as installed
		boolean result = false;
		// A version that compares above sVersion also gives false here, unlike the at-or-later
		// test in SOLPrereq.
		if( actual != null && reqActual != null ) {
			if( actual.compareTo( reqActual ) == 0 ) {
				result = true;
				MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "isVersionInstalled", "TRUE", false );
			}
			else {
				result = false;
				MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "isVersionInstalled", "FALSE", false );
			}
		}

		return( result );
	}
}
