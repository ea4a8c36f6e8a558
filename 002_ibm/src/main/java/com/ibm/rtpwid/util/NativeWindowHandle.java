package com.ibm.rtpwid.util;

import java.awt.Window;
import java.util.Hashtable;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.windows.WDrawingSurfaceInfo;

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
	 * Shared by every instance and never cleared, so each Window keeps the first handle found for
	 * it and stays referenced by the table. Hashtable is synchronized, so concurrent getHwnd calls
	 * do not corrupt it.
	 */
	protected static Hashtable hashHwnd = new Hashtable(5, 5);
	
	public int getHwnd(Window jWnd)
	{
		try
		{
			//See if Window is in the hashtable.
			//If no, retrieve a reference to its
			//DrawingSurfaceInfo object, then lock it
			// to obtain a reference to the 
			//WDrawingSurface on which the peer is drawn.
			//Get its handle.
			Integer jHandle = (Integer) hashHwnd.get(jWnd);
			if (jHandle !=null)
				//Found in hashtable
				return jHandle.intValue();
			
            // A window without a peer yet, or a peer that is not a Windows drawing surface, ends
            // in the catch below. The -1 returned there is never cached, so a later call retries.
            DrawingSurface jDS = (DrawingSurface) jWnd.getPeer();
            DrawingSurfaceInfo jDSI = jDS.getDrawingSurfaceInfo();
            jDSI.lock();
            int jWDHandle = ((WDrawingSurfaceInfo) jDSI).getHWnd();
            jDSI.unlock();
            jHandle = new Integer(jWDHandle);
            hashHwnd.put(jWnd, jHandle);
            return jWDHandle;
		}
		catch(Exception e)
		{	
			e.printStackTrace();
			return -1;
		}
	}
}
