/*
 * Finds where a class's package lives on the class path, or for applets in a cfwk.zip archive at
 * the applet's code base, and checks resources against a signed security (.sec) file before
 * handing them out. The static initializer turns each class-path element into a File or an opened
 * ZipFile. checkAccess2 then uses the ARMED system property to pick checkAccess1 (location only)
 * or checkAccess0 (locate the archive and require a sibling .sec file); one Securit per package is
 * cached in pkgs/secs under the class lock. A Securit built with a security source parses it,
 * checks its signature with the static pkr or pkd key through the static api, and later hashes
 * resources before returning them. Most failures print a message and exit the VM with status 127,
 * while the applet paths throw FailedException.
 */
package com.ibm.cfwk;

import com.ibm.util.FileName;
import com.ibm.util.Util;

import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * This class is for internal use only.  It locates the code base
 * of classes and verifies signed resources against the security
 * (.sec) files that come with them.
 *
 * @see  API
 */
final class Securit
{
    /**
     * ClassPath
     */
    static Object[] classPath;
    /**
     * Index of the first class-path element checkAccess0 has not yet indexed; it only moves
     * forward, so each archive is scanned at most once.
     */
    static int nextPathElement = 0;

    /**
     * Shared map with three kinds of keys: slash-separated entry names mapped to their ZipFile
     * (checkAccess0), dotted class names mapped to the archive name string (loadZip, applets), and
     * a NUL character plus an archive name mapped to Boolean.TRUE once that archive is verified.
     */
    static Hashtable allZipNames = new Hashtable(1024);

    /**
     * Our API handle.
     */
    static API api;

    /**
     * The RSA verification key.
     */
    static Key pkr;

    /**
     * The DSA verification key.
     */
    static Key pkd;

    /**
     * Tracing flag, set when the VERBOSE.SECURIT system property exists.
     */
    static boolean bv;
    /**
     * Set only when reading system properties throws SecurityException and the environment's
     * applet is an Applet; it routes lookups to the URL-based paths.
     */
    static boolean applet;

    /**
     * Runs once at class load, so the class-path view is fixed from then on.
     */
    static
    {
        try
        {
            // Under a sandbox getProperty can throw SecurityException, which the first catch below
            // handles.
            bv = System.getProperty("VERBOSE.SECURIT") != null;

            final StringTokenizer st = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);
            // Slots follow class-path order, and that order decides which element wins a lookup.
            classPath = new Object[st.countTokens()];

            for (int i = 0; st.hasMoreTokens(); ++i)
            {
                final File f = new File(FileName.localize(st.nextToken()));
                // Each element is stored as a File first and replaced by a ZipFile only if it
                // opens as an archive, so directories and unreadable files stay File entries.
                classPath[i] = f;

                if (f.exists() && !f.isDirectory())
                {
                    // check if zip file
                    try
                    {
                        final ZipFile zipFile = new ZipFile(f);
                        classPath[i] = zipFile;
                    }
                    catch (Exception ign)
                    {}
                }
            }
        }
        catch (SecurityException ex)
        {
            bv = false;
            if (bv)
                ex.printStackTrace();

            // Applet mode is entered only on this path, where properties could not be read and a
            // real Applet is present.
            if (CFWKEnvironment.applet != null && CFWKEnvironment.applet instanceof Applet)
                applet = true;
        }
        catch (Throwable th)
        {
            if (bv)
                th.printStackTrace();
        }
    }

    /**
     * Code-base URLs of cfwk.zip and cfwk.sec; getSECforApplet fills them on its first call and
     * the applet constructor reassigns them.
     */
    static URL zip_url = null;
    static URL sec_url = null;
    static String st = "Alice loves Bob";

    /**
     * Prints the reason and terminates the VM with status 127, the status used by the other fatal
     * paths, so it never returns normally.
     */
    static void done(String reason)
    {
        System.err.println(reason);
        System.exit(127);
    }

    /**
     * Cache of the Securit instances per package.
     */
    static int lastPos = 0;
    /**
     * Parallel arrays: pkgs[i] is a package prefix and secs[i] its Securit; only the first lastPos
     * slots are in use.
     */
    static String[] pkgs = new String[5];
    static Securit[] secs = new Securit[5];

    /**
     * Linear search by exact package name. On a miss it makes sure slot lastPos exists by growing
     * both arrays by five (five cached packages give length 10), so callers can store there
     * directly; every caller holds the same class lock across the lookup and the store.
     */
    static synchronized Securit findSecurit(String pkg)
    {
        // compareTo == 0 means exact string equality; the empty string is the unnamed package.
        for (int i = 0; i < lastPos; ++i)
            if (pkg.compareTo(pkgs[i]) == 0)
                return secs[i];
        // not found
        // cached size exceeded?
        if (lastPos >= pkgs.length)
        {
            String[] xx = new String[pkgs.length + 5];
            Securit[] yy = new Securit[secs.length + 5];

            System.arraycopy(pkgs, 0, xx, 0, pkgs.length);
            System.arraycopy(secs, 0, yy, 0, secs.length);

            pkgs = xx;
            secs = yy;
        }
        return null;
    }

    /**
     * Return the package of a class defined given its name.
     *
     * @param className  The full name of the class to process.
     *
     * @return  The name of the associated package (including the
     *          trailing dot) or the empty string if the given class
     *          is in the unnamed package.
     */
    static String packageOf(String className)
    {
        // "com.ibm.cfwk.Securit" gives "com.ibm.cfwk." and "Foo" gives "".
        final int lastDot = className.lastIndexOf('.');
        if (lastDot < 0)
            return "";
        // else
        //
        return className.substring(0, lastDot + 1);
    }

    /**
     * Locate the given class in the CLASSPATH and return the (cached)
     * Securit of its package.  No security file is consulted.
     * Exits the VM if the class cannot be found.
     */
    static synchronized Securit checkAccess1(String className)
    {
    final String key0 = packageOf(className);
    Securit ses;
    if ((ses = findSecurit(key0)) != null)
        return ses;

    // Directory lookups use the platform separator, while zip entry names always use '/'.
    final String pathName0 = className.replace('.', File.separatorChar);
    final String pathName = pathName0 + ".class";

    final String zipName0 = className.replace('.', '/');
    final String zipName = zipName0 + ".class";

    ZipFile zipFile = null;
    File secFile = null;

    try
    {
        for (int i = 0; i < classPath.length; ++i)
        {
        // Reset on each element so that a directory hit leaves zipFile null and the Securit takes
        // its base from the directory.
        zipFile = null;

        if (classPath[i] instanceof ZipFile)
        {
            zipFile = (ZipFile) classPath[i];

            // The first element containing the class wins, in class-path order.
            if (zipFile.getEntry(zipName) != null)
            {
            // secFile holds the archive itself here, not a .sec file; only its parent directory is
            // used below.
            final File f = new File(zipFile.getName());
            secFile = f;
            break;
            }
        }
        else
        {
            // For a directory element "/lib" this gives "/lib/com/ibm/cfwk/Securit.class".
            secFile = new File(new StringBuffer(String.valueOf(classPath[i]))
                       .append(File.separator)
                       .append(pathName)
                       .toString());

            if (!secFile.exists() || secFile.isDirectory())
            secFile = null;
            else
                break;
        }
        }
    }
    catch (Exception ex)
    {
        final String s = new StringBuffer()
        .append("Failed to lookup <")
        .append(className).append(">: ")
        .append(ex)
        .toString();
        System.err.println(s);
        System.exit(127);
    }

    if (secFile == null)
    {
        String s = new StringBuffer()
        .append("Could not find <")
        .append(className).append(">")
        .toString();
        System.err.println(s);
        System.exit(127);
    }

    // The parent of the class file or archive; it is null when the path has no directory part,
    // hence the "." fallback.
    final String baseDir = secFile.getParent();

    pkgs[lastPos] = key0;
    // Passing no security file means the constructor verifies nothing; for an archive hit the
    // constructor replaces baseDir with the archive's directory.
    secs[lastPos] = ses =
        new Securit(zipFile,
        new StringBuffer()
            .append(baseDir != null ? baseDir : ".")
            .append(File.separator)
            .toString(), key0,
            null,null);
    ++lastPos;

    return ses;
    }

    /**
     * Return an input stream from an URL.
     *
     * @param url the URL to read from
     * @param useCache  whether to cache the contents
     *
     * @return An input stream from which the contents of the URL can be read
     *
     * @exception MalformedURLException
     * @exception IOException
     *
     */
    private static InputStream getURLIS(URL url, boolean useCache) throws MalformedURLException, IOException
    {
        // useCache lets the URL connection serve a cached copy; both callers pass true.
        URLConnection conn = url.openConnection();

        conn.setUseCaches(useCache);

        return conn.getInputStream();
    }

    private static synchronized Securit getSECforApplet(String className,
                            String key0) 
    {
        InputStream is = null;

        // Only the first call downloads and indexes the archive; once the URLs are set, later
        // calls go straight to the lookup.
        if (zip_url == null && sec_url == null) 
        {
            try 
            {

                // The fixed name is appended directly to the code-base URL's string form.
                String ss = new StringBuffer().append(CFWKEnvironment.applet.getCodeBase()).append("cfwk").append(".sec").toString();
                sec_url = new URL(ss);

                String zr = new StringBuffer().append(CFWKEnvironment.applet.getCodeBase()).append("cfwk").append(".zip").toString();
                zip_url = new URL(zr);
                InputStream iss  = getURLIS(zip_url, true);
                InputStream is1 = new java.util.zip.ZipInputStream(iss);

                // loadZip records every class entry name in allZipNames; false means reading
                // failed partway.
                if (!loadZip((ZipInputStream)is1, "cfwk.zip"))
                {
                    is1.close();
                    throw new FailedException("Access denied: "+className);
                }

                try
                {
                    is1.close();
                }
                catch (IOException ex2)
                {
                    if (bv)
                    {
                        System.out.println(" failed to close stream  " + ex2);
                        ex2.printStackTrace();
                    }
                }    
            }
            catch (Exception ex)
            {
                if (bv)
                    ex.printStackTrace();
                // Any failure here, including malformed URLs, becomes an access denial for this
                // class.
                throw new FailedException("Access denied: "+className);
            }
        }

        // The key has the form loadZip stores: dotted class name plus ".class", e.g.
        // "com.ibm.cfwk.Securit.class".
        if (allZipNames.containsKey(className+".class"))
        {
            Securit ses1;
            if ((ses1 = findSecurit(key0)) == null)
            {
                pkgs[lastPos] = key0;
                // The URL constructor reads the .sec file and hashes the whole archive when api is
                // set, throwing FailedException on failure.
                secs[lastPos] = ses1 = new Securit("cfwk.zip", zip_url, key0, sec_url,null);
                ++lastPos;
            }
            return ses1;
        }
        else
            throw new FailedException("Access denied: "+className);

    }

    /**
     * Returns true on reaching the last entry and false if an IOException or any other Throwable
     * stops the scan.
     */
    private static boolean loadZip(ZipInputStream is, String zr) 
    {
        try 
        {
            ZipEntry zz;
            boolean res = false;

            while(true)
            {
                try
                {
                    zz = is.getNextEntry();

                    if(zz == null)
                        return true;

                    String name = zz.getName();

                    // p > 0 needs ".class" after at least one character;
                    // "com/ibm/cfwk/Securit.class" is stored as "com.ibm.cfwk.Securit.class".
                    int p = name.lastIndexOf(".class");
                    if(!zz.isDirectory() && p > 0)
                    {
                        name = name.replace('/', '.');
                        allZipNames.put(name, zr);
                    }
                }
                catch(IOException xx)
                {
                    return res;
                }
            }
        }
        catch (Throwable th)
        {
            if (bv)
            {
                th.printStackTrace(System.err);
                th.printStackTrace(System.out);
                System.err.println("ERROR: Cannot open CryptoFramework."+th);
            }
        }
        return false;
    }

    /**
     * Looks the class up in the index of archive entries, lazily scanning further archives in
     * class-path order. A class found this way needs a .sec file beside its archive, and a class
     * not found in any scanned archive is denied.
     */
    static synchronized Securit checkAccess0(String className)
    {
    final String key0 = packageOf(className);

    if (applet)
        return getSECforApplet(className, key0);

    Securit ses;
    if ((ses = findSecurit(key0)) != null)
        return ses;

    try
    {
        final String zipName0 = className.replace('.', '/');
        final String zipName = zipName0 + ".class";

        File secFile;
        // A class already indexed by an earlier scan resolves here without further scanning.
        ZipFile zipFile = (ZipFile) allZipNames.get(zipName);

        // Scanning stops for good at the first element that is a plain File, so archives listed
        // after a directory or non-archive file are never indexed.
        while (zipFile == null
            && nextPathElement < classPath.length
            && !(classPath[nextPathElement] instanceof File))
        {
        // The index moves on before the scan, so an archive is indexed at most once even if
        // scanning it fails.
        zipFile = (ZipFile) classPath[nextPathElement++];

        for (Enumeration en = zipFile.entries(); en.hasMoreElements();)
        {
            ZipEntry zze = (ZipEntry) en.nextElement();

            // Backslashes are normalized so names match the slash-separated keys.
            String zfn = zze.getName().replace('\\', '/');

            // Any entry name already seen in an earlier archive ends the VM, directory entries
            // included.
            if (allZipNames.containsKey(zfn))
            {
            String errMsg = new StringBuffer()
                .append("Conflict: <")
                .append(zfn)
                .append("> in <")
                .append(zipFile.getName())
                .append("> ")
                .append("shadowed ")
                .append("by same entry in <")
                .append(((ZipFile) allZipNames.get(zfn)).getName())
                .append(">")
                .toString();
            System.err.println(errMsg);
            System.exit(127);
            }

            allZipNames.put(zfn, zipFile);
        }

        // The archive stays fully indexed even when it lacks the class, and the loop moves on to
        // the next one.
        if (zipFile.getEntry(zipName) == null)
            zipFile = null;
        }

        if (zipFile != null)
        {
        String fileNameBase = zipFile.getName();
            
        // "/lib/cfwk.zip" becomes "/lib/cfwk.sec"; any other name just gets ".sec" added, e.g.
        // "cfwk.jar.sec".
        if (fileNameBase.endsWith(".zip"))
            fileNameBase = fileNameBase.substring(0, fileNameBase.length()
                                 - 4);
        fileNameBase = new StringBuffer(fileNameBase).append(".sec").toString();

        final File f = new File(fileNameBase);
        if (!f.exists())
        {
            final String s = new StringBuffer().append("Cannot find <").append(f).append(">").toString();
            // done exits, so secFile is always set past this point.
            done(s);
        }
        secFile = f;
        }
        else
        {
        if (bv)
        {
            System.err.println(new StringBuffer()
                   .append("Untrusted code base: class ")
                   .append(className)
                   .append("\n")
                   .append("Checked the following CLASSPATH components:").toString());

            // Lists only the elements scanned so far.
            for (int i = 0; i < nextPathElement; ++i)
            System.err.println(new StringBuffer("  ")
                        .append((classPath[i] instanceof ZipFile) ? ((ZipFile) classPath[i]).getName() : classPath[i].toString()).toString());

            if (nextPathElement == 0)
            System.err.println("<none>");
        }

        // The class was in no scanned archive, for example because it lives in a directory.
        throw new FailedException(new StringBuffer("Access denied: ").append(className).toString());
        }

        pkgs[lastPos] = key0;
        secs[lastPos] = ses =
        new Securit(zipFile, null, key0, secFile,null);
        ++lastPos;

        return ses;
    }
    catch (final FailedException fe)
    {
        // Rethrown so the generic handler below, which exits, does not swallow it.
        throw fe;
    }
    catch (Exception j)
    {
        final String s = new StringBuffer()
        .append("Failed to lookup <")
        .append(className).append(">: ")
        .append(j)
        .toString();
        System.err.println(s);
        System.exit(127);
    }
    return null;
    }

    /**
     * Not synchronized itself, but each method it calls is; the presence of the ARMED property
     * selects the checking variant.
     */
    static Securit checkAccess2(String className)
    {
    Securit ses;

    if (System.getProperty("ARMED") == null)
        ses = checkAccess1(className);
    else
        ses = checkAccess0(className);

    if (bv)
        System.err.println(new StringBuffer().append("Access granted to <")
               .append(className).append(">\n")
               .append("  baseDir=").append(ses.baseDir).append("\n")
               .append("  zipFile=")
               .append(ses.zipFile == null
                   ? "null"
                   : ses.zipFile.getName())
               .toString());
    return ses;
    }

    /**
     * Null for directory code bases and for applet instances.
     */
    ZipFile zipFile;
    /**
     * Ends with a separator so resource names can be appended directly.
     */
    String baseDir;
    /**
     * Dotted package prefix with its trailing dot, from packageOf.
     */
    String pkgQual;

    /**
     * File name of the archive without its directory; it is also the signed resource name under
     * which the archive's own hash is looked up.
     */
    String zipName;

    File secFile;

    /**
     * Filled by initSecurit; pathNames[i] pairs with hashes[i], and each hash is
     * hashAlg.digestSize() bytes.
     */
    Digest hashAlg;
    String[] pathNames;
    byte[][] hashes;

    /**
     * Record the location of a package; if a security file is given
     * and the API is available, read and verify it.
     */
    Securit(ZipFile zipFile,
        String baseDir,
        String pkgQual,
        File secFile,
        PrintStream statusOut)
    {
    this.zipFile = zipFile;
    this.baseDir = baseDir;
    this.pkgQual = pkgQual;
    this.secFile = secFile;

    if (zipFile != null)
    {
        // "/lib/cfwk.zip" gives baseDir "/lib/" and zipName "cfwk.zip"; a bare "cfwk.zip" gives
        // baseDir "./".
        int dot = zipFile.getName().lastIndexOf(File.separatorChar);
        this.baseDir = dot < 0 ? "." + File.separatorChar
                : zipFile.getName().substring(0, dot + 1);
        this.zipName = zipFile.getName().substring(dot < 0 ? 0 : dot + 1);
    }
    
    if (secFile == null)
    {
        return;
    }

    // With api null no hashes are loaded and pathNames stays null.
    if (api == null)
    {
        // no API yet: nothing to verify
    }
    else
    {
        FileInputStream secFileInp;
        try
        {
        // The signed list must be parsed first because verifyBaseZip depends on hashAlg, pathNames
        // and hashes.
        secFileInp = new FileInputStream(secFile);
        initSecurit(secFileInp, statusOut);
        verifyBaseZip();
        }
        catch (Throwable xxx)
        {
        if (bv)
            xxx.printStackTrace();
        final String s = new StringBuffer().append("Failed to read/verify <").append(secFile).append(">: ").append(xxx).toString();
    done(s);

        }
    }
    }

    /**
     * Constructor for classes loaded by an applet.
     * Reads the security file from SEC_URL0 and verifies the
     * zip file at ZIP_URL0 against it.
     *
     * @param zipName0  The name of the zip file.
     * @param zip_url0  The URL of the zip file.
     * @param pkgQual   The package prefix.
     * @param sec_url0  The URL of the security file.
     * @param statusOut Where to print status information, or null.
     */
    Securit(String zipName0,
        URL zip_url0,
        String pkgQual,
        URL sec_url0,
        PrintStream statusOut)
    {
    zipName = zipName0;
    baseDir = null;
    this.pkgQual = pkgQual;
    secFile = null;
    // These are the shared static URLs, so later applet lookups and getVerifiedResourceAsStream
    // use the values set here.
    zip_url = zip_url0;
    sec_url = sec_url0;

    if (api != null)
    {
        try
        {
            InputStream iss1  = getURLIS(sec_url, true);

        initSecurit(iss1, statusOut);
        iss1.close();

        // Hashes the whole downloaded archive against the entry named zipName; success is recorded
        // so later packages skip the download.
        boolean ok = verifyAppletZip(zip_url);

        if (!ok)
            throw new FailedException("Access denied: "+zip_url.toString());
        }
        catch (Throwable xxx)
        {
        if (bv)
            xxx.printStackTrace();
        throw new FailedException("Access denied: "+zip_url.toString());
        }
    }
    }

    /**
     * Repeats the constructors' read-and-verify step for whichever source is set, preferring the
     * local file. A file failure exits the VM, while a URL failure throws FailedException.
     */
    void initSecurit(PrintStream statusOut)
    {
    if (secFile == null && sec_url == null)
        return;

    if (secFile != null)
    {
        FileInputStream secFileInp;
        try
        {
        secFileInp = new FileInputStream(secFile);
        initSecurit(secFileInp, statusOut);
        verifyBaseZip();
        }
        catch (Throwable xxx)
        {
        if (bv)
            xxx.printStackTrace();
        final String s = new StringBuffer().append("Failed to read/verify <").append(secFile).append(">: ").append(xxx).toString();
        done(s);
        }
    }
    else if (sec_url != null)
    {
        try
        {
        InputStream iss1  = getURLIS(sec_url, true);
        initSecurit(iss1, statusOut);
        iss1.close();

        if (!verifyAppletZip(zip_url))
            throw new FailedException("Access denied: "+zip_url.toString());
        }
        catch (Exception xxx)
        {
        if (bv)
            xxx.printStackTrace();
        // The message names the .sec URL even when it was the archive hash that failed.
        throw new FailedException("Access denied: "+sec_url.toString());
        }
    }
    }

    /**
     * Read a security file from the given stream: the signed list of
     * resource names and their hashes.  The signature over that list
     * is verified with the RSA or DSA key depending on the signature
     * algorithm.  Exits the VM on any failure.
     */
    private void initSecurit(InputStream securitIntp, PrintStream statusOut)
    {
    // Layout: unsigned short version (must be 0), unsigned short signature length, signature
    // bytes, int body length, body. The body holds UTF signature and hash algorithm names,
    // unsigned short hash size, unsigned short entry count, then that many (UTF name, hash bytes)
    // pairs.
    try
    {
        final DataInputStream fl = new DataInputStream(securitIntp);

        int magic = fl.readUnsignedShort();
        // Any nonzero version is rejected and shown as high byte "." low byte, e.g. 0x0102 prints
        // "1.2".
        if (magic > 0)
        {
        final String s = new StringBuffer()
            .append("Can't handle version ")
            .append(magic / 256).append(".")
            .append(magic % 256).append(" of file ")
            .append("<").append(secFile).append(">")
            .toString();
        System.err.println(s);
        System.exit(127);
        }

        int sigLength = fl.readUnsignedShort();
        if (statusOut != null)
        statusOut.println(new StringBuffer().append("Signature size:      ").append(sigLength).toString());

        final byte[] sig = new byte[sigLength];

        fl.readFully(sig);

        // A negative length makes the array allocation throw, which the outer catch turns into an
        // exit.
        final int bodyLength = fl.readInt();

        byte[] body = new byte[bodyLength];
        fl.readFully(body);

        // Closing the DataInputStream also closes the caller's stream.
        fl.close();

        final DataInputStream din = new DataInputStream(new ByteArrayInputStream(body));
        final String sa = din.readUTF();
        final String ha = din.readUTF();

        if (statusOut != null)
        statusOut.println(new StringBuffer().append("Signature algorithm: ").append(sa).append("\n")
                   .append("Hash algorithm:      ").append(ha).toString());
        // Algorithms are found by name through api; a wrong type fails the cast and ends in the
        // catch below.
        final Signature sal = (Signature) api.findAlgorithm(sa, "Signature");
        final Digest hal = (Digest) api.findAlgorithm(ha, "Digest");

        int fp = din.readUnsignedShort();
        int l = din.readUnsignedShort();

        hashAlg = hal;
        pathNames = new String[l];
        // The hash size is checked right after allocation and before any entry is read.
        hashes = new byte[l][hashAlg.digestSize()];

        if (fp != hashAlg.digestSize())
        {
        final String s = "Inconsistent Securit file: Mismatching hash sizes.";
        System.err.println(s);
        System.exit(127);
        }
        for (int i = 0; i < l; ++i)
        {
        pathNames[i] = din.readUTF();
        din.readFully(hashes[i]);
        }

        // The signature covers the whole body, names and hashes included; the key is pkr when the
        // algorithm name contains "RSA" and pkd otherwise.
        boolean ok = sal.verify(sa.indexOf("RSA") >= 0 ? pkr : pkd, null, body, 0, body.length, sig, 0, sig.length);

        if (!ok)
        {
        final String s = new StringBuffer().append("Broken signature: ").append(secFile).toString();
        System.err.println(s);
        System.exit(127);
        }
    }
        catch (Throwable xxx)
    {
        if (bv)
        xxx.printStackTrace();

        final String s = new StringBuffer().append("Failed to read/verify <").append(secFile).append(">: ").append(xxx).toString();
        done(s);
    }
    }

    /**
     * Return the names of the signed resources.
     */
    String[] signedResources()
    {
    // Null when no security file was read.
    return pathNames;
    }

    /**
     * Returns null when this instance has no security source, the hash for an exact name match,
     * and otherwise ends the VM because the name is not signed.
     */
    private byte[] findHash(String rp)
    {
    if (secFile == null && sec_url == null)
        // no security information
        return null;

    for (int i = 0; i < pathNames.length; ++i)
        if (pathNames[i].compareTo(rp) == 0)
        return hashes[i];

    final String s = new StringBuffer().append("Illegal resource: <").append(rp).append("> is not signed.").toString();
    System.err.println(s);
    System.exit(127);
    return null;
    }

    /**
     * Archive entries named relative to the package (pkgQual "com.ibm.cfwk." plus "x.dat" becomes
     * "com/ibm/cfwk/x.dat") come straight from the archive without a per-entry hash. Everything
     * else is read from baseDir, hashed and checked against the signed list, then returned either
     * as a File or as a new stream.
     */
    Object findVerifiedResource(String resource,
                boolean needFile,
                boolean spread)
    {
    try
    {
        ZipEntry ze;
        // needFile forces the file-system path because archive entries have no File.
        if (zipFile != null && !needFile
        && !needFile
                    && (ze = zipFile.getEntry(new StringBuffer()
                      .append(pkgQual.replace('.', '/'))
                      .append(resource)
                      .toString())) != null)
        {
        if (spread)
            System.out.println(new StringBuffer().append("<").append(resource).append("> part of verified <").append(zipFile.getName()).append(">").toString());
        if (bv)
            System.err.println(new StringBuffer()
                   .append("Resource <")
                   .append(resource).append("> located: ")
                   .append(zipFile.getName()).append("(").append(ze.getName()).append(")")
                   .toString());

        return zipFile.getInputStream(ze);
        }
        else if (secFile != null 
        && api == null
        && resource.compareTo(zipName) != 0)
        {
        final String s = "Boot strapping failed.";
        System.err.println(s);
        System.exit(127);
        }

        // Separators are converted only on platforms where the file separator is not '/'.
        File f = new File(new StringBuffer().append(baseDir)
                .append(File.separatorChar == '/'
                ? resource
                : resource.replace('/', File.separatorChar))
                .toString());

        if (!f.exists())
        {
        final String s = new StringBuffer().append("Cannot find resource <").append(resource).append("> at <").append(f).append(">.").toString();
        System.err.println(s);
        System.exit(127);
        }

        if (spread)
        System.out.println(new StringBuffer().append("Verifying <").append(f).append(">...").toString());
        if (bv)
        System.err.println(new StringBuffer()
                   .append("Resource <")
                   .append(resource).append("> located: ")
                   .append(f)
                   .toString());

        // The file is read fully once for hashing and a fresh stream is opened for the caller; a
        // mismatch exits inside verifyInputStream.
        byte[] hash = findHash(resource);
        // Without a security source findHash yields null, and verifyInputStream then only closes
        // the stream and returns false, which is not checked here.
        verifyInputStream(f.toString(),
                  new FileInputStream(f),
                  hash);

        return needFile ? (Object) f : (Object) new FileInputStream(f);
    }
    catch (Exception ex)
    {
        final String s = new StringBuffer()
        .append("Failed to verify resource <")
        .append(resource).append(">: ").append(ex)
        .toString();
        System.err.println(s);
        System.exit(127);
    }
    return null;
    }

    /**
     * Return a verified resource as an input stream.
     *
     * @param resource  The name of the resource relative to the package.
     */
    InputStream findVerifiedResourceAsInputStream(String resource)
    {
    // Applets match the full dotted name, e.g. "com.ibm.cfwk.x.dat", against the downloaded
    // archive, which was hashed as a whole when the instance was built.
    if (applet)
        return getVerifiedResourceAsStream(new StringBuffer().append(pkgQual).append(resource).toString());
    else
        return (InputStream) findVerifiedResource(resource, false, false);
    }

    /**
     * Return a verified resource as a file; null for applets.
     *
     * @param resource  The name of the resource relative to the package.
     */
    File findVerifiedResourceAsFile(String resource)
    {
    if (applet)
        return null;
    else return
        (File) findVerifiedResource(resource, true, false);
    }

    /**
     * Verify a native library and load it into the VM.
     *
     * @param resource  The relative name of the library being requested.
     *
     * @return  The file object pointing to the library's location on the
     *          file system, or null for applets.
     */
    File loadVerifiedLibrary(String resource)
    {
    if (applet)
        return null;

    // After the early return applet is false here, so the library is always located, hashed and
    // handed over as a File.
    File result = applet ? null : (File) findVerifiedResource(resource, true, false);
    try
    {
        // Loads the library by absolute path only after its hash has been checked.
        Runtime.getRuntime().load(result.toString());
    }
    catch (Throwable th)
    {
        final String s = new StringBuffer().append("Cannot load library <").append(result).append(">: ").append(th).toString();
        System.err.println(s);
        System.exit(127);
    }
    return result;
    }

    /**
     * Downloads the archive again (caching allowed) and scans it; the matching entry is returned
     * as the open ZipInputStream positioned on it, which the caller must close. If nothing
     * matches, it returns null.
     */
    private InputStream getVerifiedResourceAsStream(String className)
    {
        try
        {
            int j = 0;
            ZipInputStream zis = new ZipInputStream(getURLIS(zip_url, true));
            while(true)
            {
                ZipEntry zz;
                try
                {
                    zz = zis.getNextEntry();

                    if(zz == null)
                    {
                        zis.close();
                        return null;
                    }

                    String name = zz.getName();

                    if(!zz.isDirectory())
                    {
                        // Entry names are compared in dotted form: "com/ibm/cfwk/x.dat" becomes
                        // "com.ibm.cfwk.x.dat".
                        name = name.replace('/', '.');
                        if(className.equals(name))
                            return zis;
                    }
                }
                catch(IOException xx)
                {
                    try { zis.close(); } catch (IOException ign) {}
                    return null;
                }
                ++j;
            }
        }
        catch (Throwable th)
        {
            if (bv)
            {
                th.printStackTrace(System.err);
                th.printStackTrace(System.out);
                System.err.println("ERROR: Cannot open CryptoFramework."+th);
            }
        }

        return null;
    }

    /**
     * Verify the zip file of this package once against the
     * security information; a verified zip file is remembered
     * in <tt>allZipNames</tt>.
     */
    void verifyBaseZip()
    {
    if (api == null)
    {
    }
    else
    {
        String key;

        // The key is a NUL followed by the full archive path, so each archive is hashed once,
        // however many packages share it.
        if (!allZipNames.containsKey(key = new StringBuffer().append('\0').append(zipFile.getName()).toString()))
        {
        String path = zipName;

        File file;

        // Resolves to baseDir + zipName, the archive on disk, and hashes it against its signed
        // entry; a mismatch exits.
        if (!applet)
            file = (File) findVerifiedResource(path, true, false);

        allZipNames.put(key, Boolean.TRUE);
        }
    }
    }

    /**
     * Returns true at once if the archive is already marked verified; otherwise downloads and
     * hashes it, and any exception makes the result false.
     */
    private boolean verifyAppletZip(URL zip_url0)
    {
        String key;
        boolean ret = false;

        key = new StringBuffer().append('\0').append(zipName).toString();

        if (isVerified(key)) 
            ret = true;
        else
        {
            InputStream is = null;

            try 
            {
                is = getURLIS(zip_url, true);

                // The archive's own name must be a signed entry, or findHash ends the VM.
                byte[] hs = findHash(zipName);
                if (verifyInputStream(zipName, is, hs))
                {
                    allZipNames.put(key, Boolean.TRUE);
                    ret = true;
                }
            }
            catch (Throwable ex)
            { 
                if(bv)
                    ex.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Only Boolean.TRUE values count, so class-name and entry-name keys, which map to strings or
     * ZipFiles, never read as verified.
     */
    private boolean isVerified(String key)
    {
        boolean ret = false;

        Object z = allZipNames.get(key);

        if(z == null)
            ret = false;
        else
            if((z instanceof Boolean) && ((Boolean) z).booleanValue())
                ret = true;
        return ret;
    }

    private boolean verifyInputStream(String path0,
                      InputStream is,
                      byte[] expectedDigest)
    {
    // No expected hash means there is nothing to compare: the stream is closed and false is
    // returned without reading.
    if (expectedDigest == null)
    {
        try { is.close(); } catch (IOException ign) {}
        return false;
    }

    try
    {
        final byte[] b = new byte[8192];

        final Digest h = hashAlg;
        final DigestEngine he = h.makeDigestEngine();
        int read;

        // Reads in 8192-byte blocks until read returns 0 or -1.
        while ((read = is.read(b)) > 0)
        he.update(b, 0, read);
        is.close();

        final byte[] x = he.digest();
        he.destroyEngine();

        // arraycmp returns nonzero when lengths or contents differ, and any difference exits the
        // VM.
        if (Util.arraycmp(expectedDigest, 0, expectedDigest.length, x, 0, x.length) != 0)
        {
        final String s = new StringBuffer()
            .append("Verification of resource <")
            .append(path0).append("> failed.").toString();

        System.err.println(s);
        System.exit(127);
        if (bv)
            System.err.println(new StringBuffer().append("Resource <").append(path0).append("> verified.").toString());

        return false;
        }

        if (bv)
        System.err.println(new StringBuffer().append("Resource <").append(path0).append("> verified.").toString());
    }
    catch (Exception j)
    {
        // I/O or digest-engine failures also exit, naming the resource.
        final String s = new StringBuffer().append("Cannot compute hash over file <").append(path0).append(">: ").append(j).toString();
        System.err.println(s);
        System.exit(127);

        return false;
    }
    return true;
    }
}
