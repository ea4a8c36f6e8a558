/*
 * Writes a string to a local file, creating any missing parent directories first, or sends it to a
 * URL connection and echoes the reply to standard output. Each constructor does all its work, so
 * an instance only holds the separator fields.
 */
package com.ibm.rtpwid.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class WriteFile 
{
    static final String copyright = "\n\n(C) Copyright Sample Vendor 2000.\n\n";

    String lineSeparator = System.getProperty("line.separator");
    String fileSeparator = System.getProperty("file.separator");
    
    
    public WriteFile(String rptFileName, String output) throws IOException { 
	/* create the parent directories if the file is not there */
        char[] writeBuffer = output.toCharArray();
        File out = new File(rptFileName);
        if (!out.exists()) {
            String fullpath = out.getAbsolutePath();
            // The directory part is everything before the last separator, so for an absolute path
            // ending "rpt/a.txt", mkdirs creates ".../rpt" and any missing ancestors.
            if (fullpath.indexOf(fileSeparator) != -1) {
                String pathname = fullpath.substring(0, fullpath.lastIndexOf(fileSeparator));
                File outpath = new File(pathname);
                outpath.mkdirs();
            }
        }
        OutputStreamWriter cout = new FileWriter(rptFileName);
        // The finally block closes the writer even when write throws.
        try {
            cout.write(writeBuffer, 0, writeBuffer.length);
        } finally {
            cout.close();
        }
    }

    public WriteFile(URL url, String output) 
	throws MalformedURLException, IOException 
    {
 	URLConnection urlc = url.openConnection();

	// Output must be enabled before getOutputStream is called, or the connection gives no writable
	// stream.
	urlc.setDoOutput(true);

        OutputStream cout = urlc.getOutputStream();
	byte [] writeBuffer = new byte[output.length()];
	try {
	    cout.write(output.getBytes());
	} finally {
	    cout.close();
	}

        // The reply is read only after the request stream has been closed.
        InputStream in = urlc.getInputStream();

        try {
            int c;
            while ((c = in.read()) != -1)
	        System.out.print((char)c);
        } finally {
	    in.close();
        }

        System.out.flush();
     }

}
