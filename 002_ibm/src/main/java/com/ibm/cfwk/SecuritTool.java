/*
 * Command-line tool whose main runs one sub-command chosen by the parsed options. create hashes
 * the listed files and writes a signed manifest, and verify asks Securit to locate and check
 * resources. print dumps a manifest's header and hash list, status reports whether a Securit class
 * image is armed, and embedded prints a public key as Java BigInteger source. The layout written
 * by makeSecuritFile and securitContents is the one print reads back. Option values and the shared
 * api handle come from the statically imported command spec.
 */
package com.ibm.cfwk;

import com.ibm.cfwk.key.DSAKey;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.util.FileName;
import com.ibm.util.getopt.ArgEater;
import com.ibm.util.getopt.FileData;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static com.ibm.cfwk.SecuritToolCmdSpec.*;

public class SecuritTool
{

	/**
	 * Any exception from a sub-command goes to done, which exits with status 1, so exit status 0
	 * is reached only when the selected sub-command returned normally.
	 */
	public static void main(String[] args)
	{
		try
		{
			spec.parse(args);
			if (subCmds.getSelectedCmd() == createBlk)
				create();
			else if (subCmds.getSelectedCmd() == verifyBlk)
				verify();
			else if (subCmds.getSelectedCmd() == printBlk)
				print();
			else if (subCmds.getSelectedCmd() == statusBlk)
				status();
			else if (subCmds.getSelectedCmd() == pubBlk)
				embedded();
			else
				done("Internal error: sub cmd "+ subCmds.getSelectedCmdIndex());
		}
		catch (Exception e)
		{
			// Setting the PRINT.STACKTRACE system property to any value adds a stack trace before
			// the one-line error.
			if (System.getProperty("PRINT.STACKTRACE") != null)
				e.printStackTrace();
			done("Something failed: "+ e.getMessage());
		}
		finally
		{
			if (api != null) api.close();
		}
		System.exit(0);
	}

	/**
	 * Files are hashed in argument order, and that order is kept in the manifest so each name
	 * stays paired with its digest; each row of dList is replaced by the array hashFile returns.
	 */
	static void create() throws IOException
	{
		Digest df = (Digest) digestAlg.getAlgorithm();
		Signature sf = (Signature) sigAlg.getAlgorithm();
		int numRes = sigFiles.numberOfArgs();		
		byte[][] dList = new byte[numRes][df.digestSize()];
		String[] resList = new String[numRes];
		for (int i = 0; i < numRes; i++)
		{
			resList[i] = ((FileData)sigFiles.getNthArg(i, null)).getString();
			String msg = "Hashing <"+ resList[i] +">...";
			if (SecuritToolCmdSpec.verbose.isSet())
				System.out.println(msg);
			dList[i] = hashFile(resList[i], df);
		}
		String sFile = secFile.getString();
		String msg = "Signing and writing file <"+ sFile +">...";
		if (SecuritToolCmdSpec.verbose.isSet())
			System.out.println(msg);

		// The signing key comes from the sigKey option, resolved through api.
		makeSecuritFile(sFile, sf, sigKey.getKey(api),
			securitContents( sf.name(), df.name(),
				df.digestSize(), numRes, resList, dList)
		);
	}

	static void verify()
	{
		if (SecuritToolCmdSpec.verbose.isSet())
			System.out.println("Checking access to API.open ...");
		// The caller name from vfyCaller selects the Securit instance whose resources are then
		// checked.
		Securit sec = Securit.checkAccess0((String) vfyCaller.getString());
		if (SecuritToolCmdSpec.verbose.isSet())
			System.out.println("ok.");
		ArgEater altO = vAltOpt.getSelectedArg();
		// The second argument to findVerifiedResource is true for the file and library forms, and
		// false for the stream form and the check-all loop.
		if (altO == vFileRes)
			sec.findVerifiedResource(
				vFileName.getString(), true, SecuritToolCmdSpec.verbose.isSet());
		else if (altO == vStreamRes)
			sec.findVerifiedResource(
				vStreamName.getString(), false, SecuritToolCmdSpec.verbose.isSet());
		else if (altO == vLibRes)
		{
			// For the library form the result is cast to File and passed to Runtime.load; any
			// Throwable from loading ends the run through done.
			File f = (File)
				sec.findVerifiedResource(
					vLibName.getString(), true, SecuritToolCmdSpec.verbose.isSet());
			try
			{
				Runtime.getRuntime().load(f.toString());
			}
			catch (Throwable t)
			{
				done("Cannot load library <"+ f +">");
			}
		}
		else
		{
			// With no single resource chosen, every name in sec.pathNames is checked in order; a
			// null list checks nothing but still prints the base dir.
			String[] resList = sec.pathNames;
			System.out.println("Base dir ~ = <"+ sec.baseDir +">");
			if (resList != null)
				for (int i = 0; i < resList.length; i++)
					sec.findVerifiedResource(
						resList[i], false, SecuritToolCmdSpec.verbose.isSet());
		}
		if (SecuritToolCmdSpec.verbose.isSet())
			System.out.println("Everything is fine.");
	}

	static void print() throws IOException
	{
		DataInputStream idat =
			new DataInputStream(
				prtSecFile.getInputStream() );
		// The version short is shown as high byte dot low byte, so a stored 0 prints 0.0 and 258
		// would print 1.2.
		int v = idat.readUnsignedShort();
		System.out.println("Version:             "+ v/256 +"."+ v%256);
		int sigLen = idat.readUnsignedShort();
		System.out.println("Signature size:      "+ sigLen);
		// The signature bytes and the 4-byte content length are read and dropped to reach the
		// contents; print does not check the signature.
		idat.readFully(new byte[sigLen]);
		idat.readInt();
		System.out.println("Signature algorithm: "+ idat.readUTF() +"\n"+
			               "Hash algorithm:      "+ idat.readUTF());
		int dLen = idat.readUnsignedShort();
		int numRes = idat.readUnsignedShort();
		byte[] digest = new byte[dLen];
		System.out.println("Entries:             "+ numRes);
		String dash =
			"________________________________________________________________________________"+
			"Hash";
		// Only the last 2*dLen characters of the underscore-plus-Hash string are kept, so the
		// label ends over the last hex digit. For a 20-byte digest, 40 of the 84 characters
		// remain, then a space and Resource, and the whole line is cut to 79 columns.
		dash = dash.substring(Math.max(0, dash.length() - (2*dLen))) +" "+
			"Resource"+
			"____________________________________________________________"
		;
		System.out.println( dash.substring(0, 79) );
		for (int i = 0; i < numRes; i++)
		{
			String res = idat.readUTF();
			idat.readFully(digest);
			for (int j = 0; j < digest.length; j++)
			{
				// Each byte is masked to 0..255 and printed as two lowercase hex digits, high
				// nibble first; 0xAB prints ab.
				int x = digest[j] & 0xff;
				System.out.print(Character.forDigit(x >>> 4, 16));
				System.out.print(Character.forDigit(x & 15, 16));
			}
			System.out.print(' ');
			System.out.println(res);
		}

	}
	
	static void embedded() throws IOException
	{
		KeyMaterial key = pubKey.getKeyMaterial(api);
		if (key instanceof RSAKey)
		{
			RSAKey rsa = (RSAKey) key;
			formatBigInteger("crsa.modulus",        rsa.modulus);
			formatBigInteger("crsa.publicExponent", rsa.publicExponent);
		}
		else if (key instanceof DSAKey)
		{
			DSAKey dsa = (DSAKey) key;
			formatBigInteger("cdsa.base",     dsa.base);
			formatBigInteger("cdsa.subPrime", dsa.subPrime);
			formatBigInteger("cdsa.prime",    dsa.prime);
			formatBigInteger("cdsa.y",        dsa.y);
		}
		else
			System.err.println("Cannot print key type: "+ key.keyType);
	}
	
	/**
	 * Prints one Java initializer: the name padded to 20 columns, then the value in base 36 split
	 * into 40-character string literals joined by +. Names must be at most 20 characters. With
	 * noNL set, each line break becomes a literal backslash-n, so the output stays on one line.
	 */
	static void formatBigInteger(String name, BigInteger val)
	{
		System.out.print("\t    ");
		System.out.print(name);
		System.out.print(
			"                    ".substring( name.length() ) );
		System.out.print("= new BigInteger(\"");
		String s = val.toString(36);
		// A 100-character value prints as chunks of 40, 40 and 20.
		while (s.length() > 40)
		{
			System.out.print( s.substring(0, 40) );
			System.out.print("\"+");
			if (noNL.isSet())
				System.out.print("\\n");
			else
				System.out.println();
			System.out.print("\t\t\t\t\t\t \"");
			s = s.substring(40);
		}
		System.out.print(s);
		System.out.print("\", 36);");
		if (noNL.isSet())
			System.out.print("\\n");
		else
			System.out.println();
	}
	

	static SecuritToolCmdSpec spec = new SecuritToolCmdSpec();

	static void verbose(String m)
	{
		if (verbose.isSet())
			System.out.println(m);
	}

	/**
	 * Callers never continue past this, because it exits with status 1; the return after it in
	 * hashFile is never reached.
	 */
	static void done(String m)
	{
		System.err.println("SecuritTool: "+ m);
		if (api != null) api.close();
		System.exit(1);
	}

	/**
	 * Signing happens before the output is opened, so a signing failure creates no file. The
	 * layout is version 0, signature length, signature, a 4-byte content length, then the
	 * contents.
	 */
	static void makeSecuritFile(String SecuritFile, Signature sig, Key pk, byte[] contents)
		throws IOException
	{
		try
		{
			byte[] signature = sig.sign(
				pk, null, contents, 0, contents.length
			);
			FileOutputStream fos =
				new FileOutputStream(SecuritFile);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.writeShort(0); // version
			dos.writeShort(signature.length);
			dos.write(signature);
			dos.writeInt(contents.length);
			dos.write(contents, 0, contents.length);
			dos.close();
		}
		catch (IOException e)
		{
			done("Could not write Securit file <"+ SecuritFile +">: "+ e);
		}
	}

	/**
	 * Algorithm names are written as modified UTF-8, digest size and entry count as shorts. Each
	 * name is followed by its raw digest with no length prefix, so readers rely on the shared
	 * digest size.
	 */
	static byte[] securitContents(
		String sig, String digest, int len,
		int numRes, String[] nameList, byte[][] digestList
	) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeUTF(sig);
		dos.writeUTF(digest);
		dos.writeShort(len);
		dos.writeShort(numRes);
		for (int i = 0; i < numRes; i++)
		{
			dos.writeUTF(nameList[i]);
			dos.write(digestList[i], 0, digestList[i].length);
		}
		dos.close();
		return baos.toByteArray();
	}

	/**
	 * Reads the file in 8 KiB chunks into a fresh engine, returns the finished digest and destroys
	 * the engine; any failure, including a missing file, ends the run through done.
	 */
	static byte[] hashFile(String fname, Digest df)
	{
		try
		{
			FileInputStream fis = new FileInputStream(fname);
			byte[] buf = new byte[8192];
			int len;
			DigestEngine a = df.makeDigestEngine();
			while ((len = fis.read(buf)) > 0)
				a.update(buf, 0, len);
			fis.close();
			byte[] d = a.digest();
			a.destroyEngine();
			return d;
		}
		catch (Exception e)
		{
			done("Cannot compute hash over file <"+ fname +">: "+ e);
			return null;
		}
	}

	/**
	 * Reads up to 64 KiB of a Securit class image and looks for two fixed byte anchors; the byte
	 * between them tells armed from unarmed.
	 */
	static void status()
	{
		InputStream is = null;
		String srcNam = null;
		byte[] BLen = null;
		try
		{
			// With no argument, each class path entry is tried first as a directory holding the
			// class file, then as a zip; the first hit wins and its stream stays open for reading.
			if (statusBlk.nArgs() == 0)
			{
				String cp = System.getProperty("java.class.path");
				StringTokenizer t =
					new StringTokenizer(cp, File.pathSeparator);
				while (t.hasMoreTokens())
				{
					String cpEntry = t.nextToken();
					String classFile = 
						cpEntry +"/"+ "com/ibm/cfwk/Securit.class";
					File c =
						new File(
							FileName.canonicalize(
								classFile,
								FileName.allSeparators, File.separatorChar)
						);
					if (c.exists())
					{
						is = new FileInputStream(c);
						srcNam = c.toString();
						break;
					}
					else
					{
						try
						{
							ZipFile zipFile = new ZipFile(
								FileName.canonicalize(cpEntry,
									FileName.allSeparators, File.separatorChar)
							);
							ZipEntry e;
							if ((e = zipFile.getEntry(
								 "com/ibm/cfwk/Securit.class")) != null)
							{
								is = zipFile.getInputStream(e);
								srcNam = zipFile.getName() +"("+
									"com/ibm/cfwk/Securit.class" +")";
								break;
							}
							zipFile.close();
						}
						catch (Exception e) { /* not a readable zip: try the next class path entry */ }
					}
				}
				if (is == null)
				{
					System.err.println(
						"Cannot find class com.ibm.cfwk.Securit anywhere in CLASSPATH"+
						" (no zips checked)."
					);
					System.exit(1);
				}
			}
			else
			{
				srcNam = statusFile.getString();
				int libname = srcNam.indexOf('(');
				// An argument of the form archive(entry) opens that entry inside the archive, with
				// its separators normalized to '/'; any other argument is read as a plain file.
				if (srcNam.endsWith(")") && (libname >= 0))
				{
					ZipFile zipFile = new ZipFile(
						FileName.canonicalize(srcNam.substring(0, libname),
							FileName.allSeparators, File.separatorChar)
					);
					String entryname = srcNam.substring(libname+1, srcNam.length()-1);
					ZipEntry e;
					if ((e = zipFile.getEntry(
						FileName.canonicalize(entryname, FileName.allSeparators, '/'))
						) == null)
					{
						System.err.println("SecuritTool: No such entry in zip file");
						System.exit(1);
					}
					is = zipFile.getInputStream(e);
				}
				else
					is = statusFile.getInputStream();
			}
			// Only the first 64 KiB are read, so both anchors must lie there; bytes past the end
			// of a shorter stream stay zero.
			BLen = new byte[64*1024];
			is.readNBytes(BLen, 0, BLen.length);
			is.close();
		}
		catch (Exception e)
		{
			System.err.println(
				"SecuritTool: Cannot read <"+ srcNam +">: "+ e);
			System.exit(1);
		}

		byte[] anchorArm = { 0x54, 0x68, 0x6F, 0x6D, 0x61, 0x73, 0x20 };
		byte[] anchorSpec = { 0x6F, 0x76, 0x65, 0x73, 0x20, 
		                      0x48, 0x61, 0x6E, 0x6E, 0x65 };
		int p = findInByteArray(BLen, 0, anchorArm);
		p = p + anchorArm.length;
		int p_spec = findInByteArray(BLen, p+1, anchorSpec);
		// This passes only if the second anchor starts exactly one byte after the first ends, and
		// that byte is one of the two accepted values.
		if ((p_spec != p+1) || (BLen[p] != 0x6C && BLen[p] != 0x4C))
		{
			System.err.println(
				"SecuritTool: Cannot find anchor string - "+
				"problably wrong class file. Is this the <com.ibm.cfwk.Securit class>?");
			System.exit(1);
		}
		// 0x6C means armed and 0x4C unarmed.
		boolean isArmed = (BLen[p] == 0x6C);
		System.out.println("<"+ srcNam +"> is "+ (isArmed ? "" : "un") +"armed.");
		System.exit(0);
	}
	
	/**
	 * Left-to-right search for the first index at or after start where the needle matches in full,
	 * or -1; p never exceeds haystack.length minus needle length, so indexing stays in bounds.
	 */
	static int findInByteArray(byte[] haystack, int start, byte[] needle)
	{
		int nEnd = needle.length;
nextP:
		for (int p = start; p <= haystack.length - nEnd; p++)
		{
			int i;
			for (i = 0; i < nEnd; i++)
			{
				if (haystack[p+i] != needle[i])
					continue nextP;
			}
			return p;
		}
		return -1;
	}

}
