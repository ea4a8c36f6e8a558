package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.status.StatusListener;
import com.ibm.rtpwid.util.CommandProcessor;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.ProcessEvent;
import com.ibm.rtpwid.util.ProcessListener;
import com.ibm.rtpwid.util.StringOperator;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import com.ibm.itj.InstallProperties;

/**
 * Base for one installable product: it runs install and uninstall commands, listens for their end,
 * and reports each outcome to status listeners as event id 0 (in progress), 1 (complete) or 2
 * (failed).
 */
abstract public class Product implements ProcessListener {
	static final String copyright =
		"\n\n(C) Copyright Example Vendor 2000.\n\n";

	protected String sKey;
	protected String sDisplayName;
	protected String sVersion;
	protected String sVolumePath;
	protected String sInstallCmd;
	protected String sSilentInstallCmd;
	protected String m_sCurrentInstallCmd = "";
	protected String sResponseFile;
	protected int m_iVolNumber = 1;
	protected String sTargetDir;
	protected String sInstDir;

	protected InstallProperties m_installp;
	protected boolean m_bCallSilent = true;

	protected IMSuite m_suite;

	protected String fs = System.getProperty( "file.separator" );

	/**
	 * Product constructor.
	 */
	public Product() {
		sInstDir = WIDtools.getInstallRoot();
		sVolumePath = sInstDir;
	}

	/**
	 * A trailing separator is added so the volume path can be put in place of the command's "%s"
	 * token with a file name after it, e.g. "/cdrom" becomes "/cdrom/". A null path is stored
	 * unchanged.
	 */
	public void setVolumePath( String s ) {
		if( s != null &&
			!s.endsWith( fs ) ) {
			s += fs;
		}
		sVolumePath = s;
	}

	/**
	 * setInstall and verifyInstall write to m_installp, so a non-null suite must be set before
	 * either runs. A null suite leaves the previous properties in place.
	 */
	public void setSuiteRef( IMSuite s ) {
		m_suite = s;
		if( m_suite != null ) {
			m_installp = m_suite.getInstallProperties();
		}
	}

	public void setVersion( String s ) {
		sVersion = s;
	}

	public void setVolumeNumber( int i ) {
		m_iVolNumber = i;
	}

	public String getsKey() {
		return sKey;
	}

	public String getsDisplayName() {
		return sDisplayName;
	}

	public String getsVersion() {
		return sVersion;
	}

	public int getVolumeNumber() {
		return( m_iVolNumber );
	}

	public String getsVolumePath() {
		return( sVolumePath );
	}

	public String getsInstallCmd() {
		return sInstallCmd;
	}

	public String getsSilentInstallCmd() {
		return sSilentInstallCmd;
	}

	public String getsResponseFile() {
		return sResponseFile;
	}

	public String getsTargetDir() {
		return sTargetDir;
	}

	public String toString() {
		return new StringBuffer( "Product:\n" ).append( "  key=" ).append(
			sKey ).append( ", " ).append( "displayName=" ).append(
				sDisplayName ).append( ", " ).append( "version=" ).append(
					sVersion ).append( ", " ).append( "volumePath=" ).append(
						sVolumePath ).append( ", " ).append( "installCmd=" ).append(
							sInstallCmd ).append( ", " ).append(
								"silentInstallCmd=" ).append(
									sSilentInstallCmd ).append(
										", " ).append( "targetDir=" ).append(
											sTargetDir ).toString();
	}

	/**
	 * Sets the Install property to the given value.
	 *
	 * @param bInstall boolean value to be set
	 */
	public void setInstall( boolean bInstall ) {

		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "setInstall", "bInstall=" + bInstall
			+ "; sKey=" + sKey, false );
		if( bInstall ) {

			// Install set to true
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "setInstall", "Install TRUE", false );
			// The property key is the product key followed by "Install", with the text value
			// "true" or "false".
			m_installp.put( sKey + "Install", "true" );
		}
		else {

			// Install set to false
			MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "setInstall", "Install FALSE", false );
			m_installp.put( sKey + "Install", "false" );
		}
	}

	/**
	 * Installs the Product.
	 *
	 * @param bSilent Boolean value for silent install
	 */
	public void install( boolean bSilent ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "install(bSilent=" + bSilent + ")", "",
			false );

		// Kept so that processEnded verifies in the same mode the command ran in.
		m_bCallSilent = bSilent;
		StringOperator so = new StringOperator();

		if( bSilent ) {
			// The expanded command is stored because processEnded tells an install from an
			// uninstall by comparing the finished command with this string.
			m_sCurrentInstallCmd = so.replaceToken( sSilentInstallCmd, "%s",
				sVolumePath );
		}
		else {
			m_sCurrentInstallCmd = so.replaceToken( sInstallCmd, "%s",
				sVolumePath );
		}

		MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "install",
			"    executing: " + m_sCurrentInstallCmd, false );

		if( bSilent ) {
			try {
				// Any exception from writing the response file is caught here, failure is reported
				// and the install command does not start.
				createResponseFile( sResponseFile );
			}
			catch( Exception e ) {
				MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "install",
					"createResponseFile failed: " + e, true );
				fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.FAILED ) );
				MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "install", "", false );
				return;
			}
		}
		else {

			// delete a pre-existing non-silent response file
			//  and log an error message if that fails
			if( sKey.equals( "Ldap" ) ) {
				// Only the Ldap product removes an existing response file before an interactive
				// install.
				File resp = new File( sResponseFile );
				if( resp.exists() ) {
					if( !resp.delete() ) {
						MessageTrace.LogData( MessageTrace.TYPE_ERR, this, "install", true, "INS0010E",
							false );
					}
				}
			}
		}

		// send in-progress event
		fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.INPROGRESS ) );

		// start the install process
		CommandProcessor cp = new CommandProcessor( m_sCurrentInstallCmd, true );
		// The listener is registered before start so the end of the process reaches processEnded
		// or processFailed. install returns at once, and the result arrives only through status
		// events.
		cp.addProcessListener( this );
		cp.start();

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "install", "", false );
		return;
	}

	/**
	 * Uninstalls the Product.
	 *
	 * @param bSilent Boolean value for silent uninstall
	 */
	public void uninstall( boolean bSilent ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "uninstall(bSilent=" + bSilent + ")", "",
			false );

		m_bCallSilent = bSilent;
		// A null command means there is no uninstall for this mode, so failure is reported right
		// away and no process is started.
		String sCommand = getUninstallCmd( bSilent );
		if( sCommand != null ) {
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "       executing: " + sCommand, "",
				false );

			// send in-progress event
			fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.INPROGRESS ) );

			// start the uninstall process
			CommandProcessor cp = new CommandProcessor( sCommand, true );
			cp.addProcessListener( this );
			cp.start();
		}
		else {
			MessageTrace.LogData( MessageTrace.TYPE_ERR, this, "uninstall", true, "INS0009E", sDisplayName, false );
			fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.FAILED ) );
		}

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "uninstall", "", false );
		return;
	}

	protected Vector statusListeners = new Vector();

	public void addStatusListener( StatusListener l ) {
		statusListeners.addElement( l );
	}

	public void removeStatusListener( StatusListener l ) {
		statusListeners.removeElement( l );
	}

	public void fireEvent( StatusEvent e ) {

		// we use a temp copy in case a listener is added or
		// removed while we are notifying other listeners
		Vector l = (Vector)statusListeners.clone();

		for( int i = 0; i < l.size(); i++ ) {

			// call listener
			StatusListener listener = (StatusListener)l.elementAt( i );

			// the event id selects the listener callback
			switch( e.getID() ) {

				case StatusEvent.COMPLETE:

					// success goal
					listener.statusComplete( e );
					break;

				case StatusEvent.INPROGRESS:

					// progress goal
					listener.statusInProgress( e );
					break;

				case StatusEvent.FAILED:

					// failure goal
					listener.statusFailed( e );
					break;
			}
		}

		return;
	}

	public void processLaunched( ProcessEvent e ) {
	}

	public void processEnded( ProcessEvent e ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "processEnded", "", false );

		boolean result = false;
		String sop = "";
		String sPostOp = "";
		String sTrace = "false";

		// The event source is cast to CommandProcessor. Any command that differs from the current
		// install command is treated as an uninstall.
		sop = ( (CommandProcessor)e.getSource() ).getCommand();
		if( sop.equals( m_sCurrentInstallCmd ) ) {
			result = verifyInstall( m_bCallSilent );
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "processEnded", "verifyInstall=" +
				result, false );
			sPostOp = "install";
		}
		else {
			result = verifyUninstall( m_bCallSilent );
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, "processEnded", "verifyUninstall=" +
				result, false );
			sPostOp = "uninstall";
		}

		// use case for status event complete | failed
		if( result ) {

			// send complete event to listeners
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, sDisplayName,
				sPostOp + "ed successfully", true );
			fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.COMPLETE ) );
			sTrace = "true";
		}
		else {

			// send failed event to listeners
			MessageTrace.LogData( MessageTrace.TYPE_INFO, this, sDisplayName,
				sPostOp +
				" unsuccessful", true );
			fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.FAILED ) );
		}

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "processEnded", sTrace, false );
	}

	public void processFailed( ProcessEvent e ) {

		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "processFailed", "", false );

		// send failed event to listeners
		fireEvent( new StatusEvent( this, sDisplayName, StatusEvent.FAILED ) );

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "processFailed", "", false );
		return;
	}

	public abstract boolean isInstalled();

	public abstract void createResponseFile( String sName ) throws IOException;

	public abstract void configure( boolean bSilent );

	public abstract void unconfigure( boolean bSilent );

	public abstract String getUninstallCmd( boolean bSilent );

	public abstract String getInstallDirectory();

	/**
	 * Verify the product install.
	 *
	 * @param bSilent Boolean value for silent install
	 * @return true - when install is verified
	 */
	public boolean verifyInstall( boolean bSilent ) {
		m_bCallSilent = bSilent;

		boolean install = isInstalled();
		if( install ) {
			// The ".installed" property is written only on success and is never reset to false
			// here.
			m_installp.put( sKey + ".installed", "true" );
		}
		return( install );
	}

	/**
	 * Verify the product uninstall.
	 *
	 * @param bSilent Boolean value for silent uninstall
	 * @return true - when uninstall is verified
	 */
	public boolean verifyUninstall( boolean bSilent ) {
		m_bCallSilent = bSilent;

		// An uninstall counts as verified when the product is no longer detected.
		if( isInstalled() ) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Hook run before the install.
	 * 
	 * @param bSilent Boolean value for silent install
	 * @return true - for success
	 */
	public boolean preInstall( boolean bSilent ) {
		m_bCallSilent = bSilent;
		return true;
	}

	public String getFolderName() {
		return null;
	}

	public boolean isAborted() {
		return false;
	}
}
