/*
 * Looks up key=value entries in INI-style text that the constructor loads through ReadFile.
 */
package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;

public class ReadIniFile extends ReadFile
	{
		static final String copyright = "\n\n(C) Copyright Sample Corp. 2000.\n\n";

		public ReadIniFile (String fileName) throws IOException,FileNotFoundException
		{
			super (fileName);
		}

		/**
		 * Searches the text most recently loaded by any ReadFile. The section header must match a
		 * whole line, ignoring case, while the key is matched case-sensitively as the line prefix
		 * "key=". It returns the text after the first '='. It returns "String not found" when the
		 * key does not appear before the next '[' line or the end. It returns "Data not found"
		 * when the section is absent.
		 */
		public static String getValue(String section, String key)
		{
			String tempString = new String();

			StringReader stringReader = new StringReader(ReadFile.getData());

			BufferedReader bufferedReader = new BufferedReader(stringReader);

			String line = readOneLine(bufferedReader);
			while (line != null)
				{
					if (line.equalsIgnoreCase("["+section+"]"))
						{
							line = readOneLine(bufferedReader);
							while(line != null)
								{

									if (line.startsWith("["))
										{
											return "String not found";
										}
									else if (line.startsWith(key+"="))
										{
											return line.substring(line.indexOf("=")+1);
										}
									line = readOneLine(bufferedReader);
								}
							return "String not found";
						}
					line = readOneLine(bufferedReader);
				}
			return "Data not found";
		}

		private static String readOneLine(BufferedReader br)
		{
			String returnValue = new String();
			try
				{
					return br.readLine();
				}
			catch (IOException e)
				{
					System.out.println("IO Error reading file: "+e.getMessage());
					return null;
				}
		}

	}
