package com.ibm.rtpwid.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The text read is kept in a static field shared by all instances. Each constructor replaces it,
 * and getData returns the latest read, or null before any read.
 */
public class ReadFile
	{
		static final String copyright = "\n\n(C) Copyright Sample Corp. 2000.\n\n";

		private static String dataString;

		public ReadFile(String fileName) throws IOException,FileNotFoundException
		{
			DataInputStream in= new DataInputStream(new FileInputStream(fileName));

			// read in chunks until the file's length has been consumed
			File aFile = new File(fileName);
			long length = aFile.length();
			// Reads in chunks of up to 100000 bytes until the file's size on disk is consumed.
			// The bytes are decoded with the platform default charset once all are read.
			byte[] data = new byte[100000];
			long amtRead = 0;
			StringBuffer buff = new StringBuffer();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int amt = 0;
			while (amtRead < length) {
				amt=in.read(data,0,100000);
				amtRead += amt;
				bytes.write(data,0,amt);
				}
			dataString = buff.append(bytes.toString()).toString();
			in.close();
		}

		// reads the whole content available at the given URL
		public ReadFile(URL url) throws MalformedURLException,IOException
		{
			DataInputStream stream = null;
			InputStream	inputStream = null;

			StringBuffer buff = new StringBuffer();

			inputStream = url.openStream();
			try {
			stream = new DataInputStream(new BufferedInputStream(inputStream));

			byte[] data = new byte[100000];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int muchread = 0;
			// Reads until read reports no more bytes, since a URL gives no length up front.
			while ((muchread=stream.read(data,0,100000)) > 0) {
				bytes.write(data,0,muchread);
			}
			buff.append(bytes.toString());
			dataString = buff.toString();
			} finally {
			if (stream != null) stream.close();
			inputStream.close();
			}

		}

		public static String getData()
		{
			return dataString;
		}

	}
