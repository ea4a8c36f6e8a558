/*
 * Builds the ordered list of products for a suite. The constructor reads the suite key and package
 * name from the suite's install properties and then calls the subclass's createList. pushProduct
 * adds each product and its name to two parallel stacks, and listNames returns the names newest
 * first.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.OSUtil;

import java.util.Stack;

import com.ibm.itj.InstallProperties;

abstract public class Scheduler {
	static final String copyright =
		"\n\n(C) Copyright Example Vendor 2000.\n\n";

	protected String sSuiteName;
	protected String sPkgName;

	protected String resourcePrefix;
	protected Stack installList = new Stack();
	protected Stack installNames = new Stack();

	protected IMSuite m_InstallSuite;
	protected InstallProperties m_ip;
	protected String m_sBanner;
	protected String[] m_saNames;

	public boolean bUserCanceled;

	/**
	 * Scheduler constructor.
	 */
	public Scheduler( IMSuite Suite ) {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "constructor", "", false );

		m_InstallSuite = Suite;
		m_ip = m_InstallSuite.getInstallProperties();

		sSuiteName = m_ip.get( "SuiteKey" );
		sPkgName = m_ip.get( "PackageName" );

		// createList runs inside this constructor, before a subclass's own field initializers and
		// constructor body, so it can rely only on fields set here.
		createList();
	}

	/**
	 * Starts the install manager
	 *
	 * @return true if successful
	 */
	abstract public boolean startInstmgr();

	/**
	 * Parses the suite object to create product lists.
	 */
	abstract protected void createList();

	/**
	 * Push products onto the Stack (LIFO).
	 */
	protected void pushProduct( Product prodName ) {
		// fullName is built only for the trace message.
		String fullName = sPkgName + "." + prodName.getsKey() +
			OSUtil.getOS3LetterName() + "Product";
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "pushProduct",
			"Adding " + fullName + " to Stack.", false );
		installList.push( prodName );
		String dispName = prodName.getsDisplayName();
		// The name falls back to the key when there is no display name, so installNames stays the
		// same size as installList.
		if( dispName != null ) {
			installNames.push( dispName );
		}
		else {
			installNames.push( prodName.getsKey() );
		}

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "pushProduct", "", false );
		return;
	}

	/**
	 *  List the names on the stack, last pushed first.
	 */
	protected String[] listNames() {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "listNames", "", false );

		// Popping a clone leaves installNames intact; after pushing A, B and C, the array is C, B,
		// A.
		Stack descriptors = (Stack)installNames.clone();
		int numberOfNames = descriptors.size();
		String[] tempArray = new String[numberOfNames];

		for( int i = 0; i < numberOfNames; i++ ) {
			tempArray[ i ] = (String)descriptors.pop();
		}

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "listNames", "", false );

		return tempArray;
	}
}
