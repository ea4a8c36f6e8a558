package com.ibm.rtpwid.util;

import java.awt.Window;
import java.util.Hashtable;

import java.awt.Component;
import java.lang.reflect.Field;

/**
 *  NativeWindowHandle
 *		Utility to retrieve the handle to a window
 *      <p>
 *      HashTable is kept internally of previously retrieved 
 *      handles, so only one expensive native application 
 *      call is made per window. 
 */
public class NativeWindowHandle 
{
	/**
	 * Shared by every instance and never cleared, so each Window keeps the handle found for its
	 * current peer and stays referenced by the table. Hashtable is synchronized, so concurrent
	 * getHwnd calls do not corrupt it.
	 */
	protected static Hashtable hashHwnd = new Hashtable(5, 5);

	/** Peer each cached handle was read from; a new peer means a new native window. */
	private static Hashtable hashPeer = new Hashtable(5, 5);
	
	public int getHwnd(Window jWnd)
	{
		try
		{
			//See if Window is in the hashtable.
			//If no, take its peer and ask the
			//Windows peer for its handle.
            // A window without a peer yet, or a peer that is not a Windows drawing surface, ends
            // in the catch below. The -1 returned there is never cached, so a later call retries.
            // JDK 17 keeps the peer private; reaching it needs --add-opens java.desktop/java.awt
            // and java.desktop/sun.awt.windows.
            Field jPeerField = Component.class.getDeclaredField("peer");
            jPeerField.setAccessible(true);
            Object jPeer = jPeerField.get(jWnd);
			Integer jHandle = (Integer) hashHwnd.get(jWnd);
			if (jHandle !=null && jPeer != null && jPeer == hashPeer.get(jWnd))
				//Found in hashtable
				return jHandle.intValue();
			
            int jWDHandle = (int) ((Long) jPeer.getClass().getMethod("getHWnd").invoke(jPeer)).longValue();
            jHandle = new Integer(jWDHandle);
            hashHwnd.put(jWnd, jHandle);
            hashPeer.put(jWnd, jPeer);
            return jWDHandle;
		}
		catch(Exception e)
		{	
			e.printStackTrace();
			return -1;
		}
	}
}
