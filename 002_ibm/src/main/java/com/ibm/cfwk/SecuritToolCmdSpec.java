/*
 * Declares SecuritTool's command line as static argument eaters: a help option, then a sub-command
 * chooser that pairs each of five names with an argument block. Parsing fills these shared static
 * objects, and the tool reads them afterwards. This means the values are only meaningful once
 * parsing has run. Algorithm names are resolved through the shared api only when getAlgorithm is
 * called. Key files are read by KeyFile, which accepts PEM or DER and tries PKCS#8 before X.509
 * SubjectPublicKeyInfo. exit replaces the library's error ending with the synopsis and status 1.
 */
package com.ibm.cfwk;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pki.SubjectPublicKeyInfo;
import com.ibm.cfwk.pkcs.PKCS8;
import com.ibm.util.getopt.ArgBlock;
import com.ibm.util.getopt.ArgEater;
import com.ibm.util.getopt.ArgList;
import com.ibm.util.getopt.FileData;
import com.ibm.util.getopt.GetOptSpec;
import com.ibm.util.getopt.HelpOption;
import com.ibm.util.getopt.Option;
import com.ibm.util.getopt.OptionSet;
import com.ibm.util.getopt.StringData;
import com.ibm.util.getopt.SubCmds;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * The command line of SecuritTool: a sub-command, its arguments, then its options. The options
 * come last because an option set eats every argument after it.
 */
class SecuritToolCmdSpec extends GetOptSpec
{
	/** The tool's handle on the crypto framework. */
	static API api = new API() {}.open();

	static HelpOption help = new HelpOption("--help", 'h', "prints this help (-h: the synopsis)");
	/**
	 * One verbose option object is placed in both the create and the verify option sets.
	 */
	static Option verbose = new Option("--verbose", 'v', "tells what is being done", null);
	static Option noNL = new Option("--no-newline", 'n', "prints \\n instead of line breaks: all on one line", null);

	static FileData secFile = new FileData("<sec file>", "the .sec file written", null, false, 0);
	static KeyFile sigKey = new KeyFile("<private key>", "the signing key");
	static ArgList sigFiles = new ArgList("<file>",
		"a file signed, named as Securit looks it up: relative to the folder of the .sec file",
		new FileData(null, null, null, false, 0), 1, Integer.MAX_VALUE, true);
	/**
	 * The default names go through api, so "SHA1/RSA" reaches the JDK as "SHA1withRSA".
	 */
	static AlgData digestAlg = new AlgData("<digest>", "the hash algorithm (SHA1)", "SHA1", "Digest");
	static AlgData sigAlg = new AlgData("<signature>", "the signature algorithm (SHA1/RSA; for a DSA key give SHA256/DSA, with -d SHA256)", "SHA1/RSA", "Signature");
	static ArgBlock createBlk = new ArgBlock("create", "signs the files into the .sec file",
		new ArgEater[] {secFile, sigKey, sigFiles, new OptionSet(new Option[] {
			new Option("--digest", 'd', null, digestAlg), new Option("--signature", 's', null, sigAlg), verbose}, null)}, 3);

	static StringData vfyCaller = new StringData("<class>",
		"the class whose code base is checked: the jar that holds it, against the .sec beside it", null);
	static StringData vFileName = new StringData("<resource>", "the resource checked as a file", null);
	static StringData vStreamName = new StringData("<resource>", "the resource checked as a stream (one in the jar is read from it)", null);
	static StringData vLibName = new StringData("<library>", "the native library checked and loaded", null);
	static Option vFileRes = new Option("--file", 'f', null, vFileName);
	static Option vStreamRes = new Option("--stream", 's', null, vStreamName);
	static Option vLibRes = new Option("--library", 'l', null, vLibName);
	/**
	 * Only the first three options, file, stream and library, are alternatives; verbose can be
	 * given alongside any of them.
	 */
	static Alternatives vAltOpt = new Alternatives(new Option[] {vFileRes, vStreamRes, vLibRes, verbose}, 3);
	static ArgBlock verifyBlk = new ArgBlock("verify",
		"checks the code base of the class and one resource, or every file the .sec lists",
		new ArgEater[] {vfyCaller, vAltOpt}, 1);

	static FileData prtSecFile = new FileData("<sec file>", "the .sec file printed", null, false, 0);
	static ArgBlock printBlk = new ArgBlock("print", "prints the .sec file", new ArgEater[] {prtSecFile}, 1);

	static FileData statusFile = new FileData("<class file>",
		"Securit.class, or archive(entry) for an entry of a zip; else the class path is searched", null, false, 0);
	static ArgBlock statusBlk = new ArgBlock("status", "tells whether Securit.class is armed", new ArgEater[] {statusFile}, 0);

	static KeyFile pubKey = new KeyFile("<key>", "the public key, or the private key whose public key is printed");
	static ArgBlock pubBlk = new ArgBlock("pub", "prints the public key as Java source for CFWKEnvironment",
		new ArgEater[] {pubKey, new OptionSet(new Option[] {noNL}, null)}, 1);

	/**
	 * Names and blocks are matched by position, so the two arrays must stay in the same order.
	 */
	static SubCmds subCmds = new SubCmds(null, null,
		new String[] {"create", "verify", "print", "status", "pub"},
		new ArgEater[] {createBlk, verifyBlk, printBlk, statusBlk, pubBlk});

	SecuritToolCmdSpec()
	{
		super("SecuritTool",
			"Key files hold an RSA or DSA key: a private key in PKCS#8, a public key in X.509 form\n"+
			"(SubjectPublicKeyInfo), DER or PEM.",
			new ArgEater[] {help, subCmds}, 30, true);
	}

	/**
	 * Help ends the program with 0. An error, whose text the option library leaves blank,
	 * prints the synopsis and ends it with 1.
	 */
	public Object exit(String message)
	{
		// With help set, the library's own exit runs, which ends with 0.
		if (help.isSet())
			return super.exit(message);
		// usage(false) prints the synopsis after the name and the message.
		System.err.print(getName() +": wrong arguments. "+ message +"\n"+ usage(false));
		System.exit(1);
		// Never reached after System.exit; the return is there only because the method must return
		// a value.
		return OK;
	}

	/** The name of an algorithm of a category, found through the tool's API. */
	static class AlgData extends StringData
	{
		String category;

		AlgData(String mnemo, String description, String defaultName, String category)
		{
			super(mnemo, description, defaultName);
			this.category = category;
		}

		Algorithm getAlgorithm()
		{
			// Looks the name up when called, after parsing has filled in the string or left the
			// default.
			return api.findAlgorithm(getString(), category);
		}
	}

	/** Options of which the first alts are alternatives. */
	static class Alternatives extends OptionSet
	{
		int alts;

		Alternatives(Option[] options, int alts)
		{
			super(options, null);
			this.alts = alts;
		}

		/** The first alternative given, or null. */
		ArgEater getSelectedArg()
		{
			// Only the first alts options are checked, in array order. If both --file and
			// --library are given, --file wins.
			for (int i = 0; i < alts; i++)
				if (options[i].isSet())
					return options[i];
			return null;
		}
	}

	/** A file with an RSA or DSA key: a private key in PKCS#8 or a public key in X.509 form, DER or PEM. */
	static class KeyFile extends FileData
	{
		KeyFile(String mnemo, String description)
		{
			super(mnemo, description, null, false, 0);
		}

		/** The key, owned by api. */
		Key getKey(API api) throws IOException
		{
			// The material from read is imported into api with null parameters, so the Key belongs
			// to that API.
			return api.importKeyMaterial(read(), null);
		}

		/** The public key. */
		KeyMaterial getKeyMaterial(API api) throws IOException
		{
			KeyMaterial km = read();
			// An RSAKey is converted to RSA_PUBLIC and any other material to DSA_PUBLIC. A private
			// key therefore yields its public part.
			return api.convertKey(km instanceof RSAKey ? Key.RSA_PUBLIC : Key.DSA_PUBLIC, km, null);
		}

		KeyMaterial read() throws IOException
		{
			InputStream in = new FileInputStream(getFile());
			byte[] b = in.readAllBytes();
			in.close();
			// ISO-8859-1 maps every byte to one char, so binary DER can be tested for a PEM header
			// without decode errors.
			String s = new String(b, "ISO-8859-1");
			if (s.startsWith("-----"))
				b = Base64.getMimeDecoder().decode(s.replaceAll("-----[^-]+-----", ""));
			try
			{
				// PKCS#8 is tried first. A parse error or a null privateKey falls through to the
				// public key form.
				KeyMaterial km = PKCS8.make(new BERDecoder(b)).privateKey;
				if (km != null)
					return km;
			}
			catch (ASN1Exception e) { /* not a PrivateKeyInfo */ }
			try
			{
				SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo();
				spki.decode(new BERDecoder(b), null);
				if (spki.material != null)
					return spki.material;
			}
			catch (ASN1Exception e) { /* not a SubjectPublicKeyInfo */ }
			// Neither form held key material, so the error names the argument.
			throw new IOException("<"+ getString() +"> holds no RSA or DSA key in PKCS#8 or X.509 form");
		}
	}
}
