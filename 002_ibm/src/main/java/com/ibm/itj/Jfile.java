/*
 * Provides static file helpers for an installer-style program: copying, deleting with cleanup of
 * emptied parent directories, listing, checksumming, reading and writing whole text files, and
 * editing text files by search term. Platform-specific work goes through one CPP object, which
 * getCPP picks lazily from the os.name property. That work covers drive lists, environment
 * variables, file times and the root. The root and drive list are cached in static fields after
 * first use. Paths pass through formCorrectFile and formCorrectDirectory so that slashes match the
 * platform and drive prefixes are dropped where the root has no colon. modifyFile reads a file,
 * optionally writes a numbered backup, rewrites the text with modifyString according to letter
 * options, and writes it back, while logging is gated by static flags and reuses the last file
 * name given to log.
 */
package com.ibm.itj;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.CRC32;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * General file utilities.
 *
 */
public class Jfile {

    /**
     * Created once by getCPP and then shared; deleteLockedFile casts this field directly, so
     * getCPP must have run before that cast.
     */
    static CPP cpp = null;
    /**
     * Cached result of the CPP getRoot call; formCorrectFile consults it on every call.
     */
    static String root = null;
    /**
     * Drive list cached by getDrives; checkDiskSpace does not use this cache and asks CPP for
     * drives each time.
     */
    static Vector driveList = null;

    public static String BACKUP = "B";
    public static String END = "E";
    public static String BEGIN = "S";
    public static String APPEND = "A";
    public static String REPLACE = "R";
    public static String REMOVE = "D";
    public static String DELETE = "Z";
    public static String ADD = "I";

    /**
     * logOn gates all output from log; logFileName keeps the last name passed to log(name,
     * message) and is reused by the one-argument form, even while logging is off.
     */
    static boolean logOn = false;
    static boolean logToScreen = false;
    static String logFileName = "";
    /**
     * Keys that logEvent will write; "base" is registered at class load, but the "cpp" key used
     * inside getCPP must be added with addLogEvent before those messages appear.
     */
    static Vector logEvents = new Vector();
    static {
        logEvents.addElement("base");
    }

    public static void addLogEvent(String name) {
        logEvents.addElement(name);
    }

    /**
     * Returns false at the first drive whose own check fails; an empty drive list yields true.
     */
    public static boolean checkDiskSpace() {
        Vector drives = getCPP().getDrives();
        for (int i = 0; i < drives.size(); i++) {
            if (!((DriveObject) drives.elementAt(i)).checkDiskSpace())
                return false;
        }
        return true;
    }

    /**
     * Marks file to be deleted upon system startup.
     */
    public static void deleteLockedFile(String fileName) {

        // A NUL= entry under the [Rename] section of wininit.ini is the Windows startup mechanism
        // for deleting a file at boot; on other platforms the call does nothing.
        if (JInstall.WIN32) {

            String windir = getCPP().getEnvironmentVariable("windir");
            if (windir == null) {
                logError("The WINDIR environment variable is not defined.");
                return;
            }
            ModifyFile mf = new ModifyFile(formCorrectDirectory(windir) + "wininit.ini");

            if (mf.indexOf("[Rename]", 0) < 0)
                mf.appendLine("[Rename]");

            // The getCPP call above has already set the static cpp field, so this cast reads that
            // instance; the entry uses the short form of the file name.
            String shortName = ((CPPWIN32) cpp).getShortName95(fileName);
            mf.insertLine("[Rename]", "NUL=" + shortName);
            mf.writeFile();

            log("File " + fileName + " is locked.  It will be deleted after reboot.");
        }
    }

    public static void enableLog(boolean b) {
        logOn = b;
    }

    public static void enableLogToScreen(boolean b) {
        logToScreen = b;
    }

    /**
     * Enumerates the files in a directory and its subdirectories.
     *
     * @param directory The directory to enum files in.
     * @return A list of files in the directory.  The file name
     * should be relative to the directory.
     */
    public static Enumeration enumFiles(String directory) {
        Vector files = new Vector();
        // The empty starting prefix makes every recorded name relative to directory, e.g. "sub"
        // plus separator plus "a.txt" for a file one level down; directories themselves are not
        // added.
        enumFiles(files, formCorrectDirectory(directory), "", true);
        return files.elements();
    }

    /**
     * path is the relative prefix below directory and ends with a separator once non-empty, so
     * directory + path + name is a full path.
     */
    private static void enumFiles(Vector files, String directory, String path, boolean recurse) {
        File dir = new File(directory + path);
        File f = null;

        String[] filenames = dir.list();
        if (filenames == null)
            return; // not a directory or not readable

        for (int i = 0; i < filenames.length; i++) {
            f = new File(directory + path + filenames[i]);
            if (f.isDirectory()) {
                if (recurse)
                    enumFiles(files, directory, path + filenames[i] + File.separator, true);
            }
            else {
                files.addElement(path + filenames[i]);
            }
        }
    }

    /**
     * Enumerates the files in just a directory.
     *
     * @param directory The directory to enum files in.
     * @return A list of files in the directory.  The file name
     * should be relative to the directory.
     */
    public static Enumeration enumRootFiles(String directory) {
        Vector files = new Vector();
        // Same walk with recursion off, so files inside subdirectories are left out.
        enumFiles(files, formCorrectDirectory(directory), "", false);
        return files.elements();
    }

    static void fileCopy(String sourceOriginal, String targetOriginal) {

        CPP cpp = getCPP();

        String sourceFile = formCorrectFile(sourceOriginal);
        String targetFile = formCorrectFile(targetOriginal);

        // delete target file first
        (new File(targetOriginal)).delete();

        // check for target directory existence, if it doesn't exist,
        // create it
        int sep = targetFile.lastIndexOf(File.separatorChar);
        // sep + 1 keeps the trailing separator, so targetPath names the parent directory; a target
        // with no separator is created in the current directory and needs no mkdirs.
        if (sep >= 0) {
            String targetPath = formCorrectDirectory(targetFile.substring(0, sep + 1));
            File f = new File(targetPath);
            if (!f.isDirectory())
                f.mkdirs();
        }

        // copy file data
        byte[] data = new byte[1024];
        // RandomAccessFile in rw mode does not truncate an existing file, which is why the target
        // is deleted before it is opened.
        RandomAccessFile target = null;
        RandomAccessFile source = null;

        int bytesRead = 0;
        try {
            target = new RandomAccessFile(targetFile, "rw");
            source = new RandomAccessFile(sourceFile, "r");

            do {

                // Copies in 1024-byte chunks until read returns -1; an empty source leaves an
                // empty target.
                bytesRead = source.read(data);

                if (bytesRead != -1)
                    target.write(data, 0, bytesRead);

            } while (bytesRead != -1);

            source.close();
            target.close();

            File src_file = new File(sourceFile);
            long srcLastModified = src_file.lastModified();
            // The target's modification time is set to the source's, passing CPP the target name
            // with forward slashes.
            String qualified_targetFile = targetFile.replace('\\', '/');
            cpp.setFileTime(qualified_targetFile, srcLastModified);
        }
        catch (IOException e) {
            System.out.println(TEXT.get("Jfile.copyError") + " " + sourceOriginal + " " + TEXT.get("to") + " " + targetOriginal);

            // Either handle may still be null if opening failed; the empty catch blocks absorb
            // that along with close errors.
            try {
                source.close();
            }
            catch (Exception ee) {
            }

            try {
                target.close();
            }
            catch (Exception ee) {
            }
        }

    }

    /**
     * Returns true if the file or any directory was removed. After the file, it walks up the
     * parent directories, deleting each one that File.delete accepts, which fails on a non-empty
     * directory, and stops at the first failure or when no separator is left. Example: deleting
     * a/b/c.txt when b holds nothing else removes c.txt and b, then stops at a if a still has
     * entries.
     */
    public static boolean fileDelete(String fileName) {

        boolean b = false;
        File f;
        fileName = formCorrectFile(fileName);

        f = new File(fileName);
        if (f.isDirectory())
            log("This is a directory");
        else if (f.delete()) {
            b = true;
            log("Deleted file " + fileName);
        }

        // normalize the path of the file
        fileName = formCorrectFile(f.getPath());

        // find out directory of file to be deleted
        int n = fileName.lastIndexOf(File.separatorChar);
        // A name without a separator has no parent directory to walk.
        if (n > -1) {

            // delete empty directories
            int sep = 0;
            String name = fileName.substring(0, n);
            int loop = 0;
            while (loop == 0) {

                loop = 1;

                // delete if empty
                f = new File(name);
                sep = name.lastIndexOf(File.separatorChar);

                if (f.delete()) {
                    b = true;
                    loop = 0;
                    log("Removed directory " + name);

                    // see if parent directory empty
                    sep = name.lastIndexOf(File.separatorChar);
                    if (sep == -1)
                        loop = 1;
                    else
                        name = name.substring(0, sep);
                }

            }
        }
        return b;
    }

    /**
     * The part of startDrive before any colon is compared case-insensitively with drive names. The
     * skip loop leaves i one past the start drive, so that drive is not itself returned. An
     * unknown start leaves i at the end and yields null, while an empty start searches from the
     * first drive. Example: drives A, C, D with start "C:" check only D.
     */
    public static String findNextLongFileDrive(String startDrive) {

        String startDriveName = startDrive;
        int pos = startDrive.indexOf(":");
        if (pos > -1) {
            startDriveName = startDrive.substring(0, pos);
        }

        Vector v = getDrives();
        DriveObject driveObj;

        int i = 0;
        boolean foundStart = false;
        if (startDrive.length() > 0) {

            // skip forward to startDrive
            for (i = 0; i < v.size() && !foundStart; i++) {
                DriveObject drive = (DriveObject) v.elementAt(i);
                String name = drive.getName();
                if (name.equalsIgnoreCase(startDriveName)) {
                    foundStart = true;
                }
            }
        }

        // skip other drives, find a LongFile drive
        for (; i < v.size(); i++) {
            driveObj = (DriveObject) v.elementAt(i);
            if (driveObj.getLongFileNameSupport())
                return driveObj.getName();
        }

        return null;
    }

    /**
     * Splits the variable's value on File.pathSeparator and returns the first entry, with a
     * trailing separator, under which file exists, or null if none.
     */
    public static String findPath(String file, String variable) {

        String value = getCPP().getEnvironmentVariable(variable);
        String sep = File.pathSeparator;
        StringTokenizer st = new StringTokenizer(value, sep);

        String path = null;
        String token = null;

        while (st.hasMoreTokens()) {
            token = st.nextToken();

            path = formCorrectDirectory(token);

            // search path for file
            File f = new File(path + file);
            if (f.exists()) {
                return path;
            }
        }

        return null;
    }

    /**
     * KB and MB keep two decimals by truncation: 1536 / 10.24 = 150 hundredths, shown as 1.5 KB,
     * and 10485.76 does the same per MB. The GB tier cuts to a whole number: 3758096384 /
     * 10737418.24 = 350, then / 100.0 = 3.5, shown as 3 GB.
     */
    public static String formatFileLength(double length) {

        String fileLength = "";
        if (length < 1024)
            fileLength = "" + (int) (length) + " Bytes";
        else if (length < (1024 * 1024))
            fileLength = "" + (double) ((int) (length / 10.24)) / 100 + " KB";
        else if (length < (1024 * 1024 * 1024))
            fileLength = "" + (double) ((int) (length / 10485.76)) / 100 + " MB";
        else
            fileLength = "" + (int) ((long) (length / 10737418.24) / 100.0) + " GB";

        return fileLength;
    }

    /**
     * Ensures a trailing separator on the normalized path; an empty string stays empty, so callers
     * that prepend it to a file name get a plain relative name.
     */
    static String formCorrectDirectory(String directory) {
        if (directory.length() == 0)
            return "";

        String s = formCorrectFile(directory);
        if (s.charAt(s.length() - 1) == File.separatorChar)
            return s;

        return s + File.separator;
    }

    /**
     * Converts both slash kinds to the platform separator. When the root has no colon, everything
     * up to and including the first colon is dropped, so "C:/tmp/a" becomes "/tmp/a" there, while
     * drive letters stay where the root has one.
     */
    static String formCorrectFile(String original) {
        String s = original;
        if (File.separatorChar != '/')
            s = s.replace('/', File.separatorChar);
        if (File.separatorChar != '\\')
            s = s.replace('\\', File.separatorChar);

        if (getRoot().indexOf(':') == -1) {
            int n = s.indexOf(':');
            if (n > -1) {

                if (s.length() > n)
                    s = s.substring(n + 1);
                else
                    s = "";
            }
        }

        return s;
    }

    /**
     * The instance is chosen by the os.name prefix and kept in the static field, so later calls
     * return the same object.
     */
    public static CPP getCPP() {

        if (cpp == null) {
            String os = System.getProperty("os.name");
            os = os.toUpperCase();
            try {
                if (os.startsWith("WINDOWS")) {
                    logEvent("cpp", "Returning cppwin32");
                    cpp = new CPPWIN32();
                    System.out.println("Instantiated CPPWIN32");
                }
                else if (os.startsWith("OS/390")) {
                    logEvent("cpp", "Returning cppos390");
                    cpp = new CPPOS390();
                    System.out.println("Instantiated CPPOS390");
                }
                else if (os.startsWith("OS/2")) {
                    logEvent("cpp", "Returning cppos2");
                    cpp = new CPPOS2();
                    System.out.println("Instantiated CPPOS2");
                }
                else if (os.startsWith("AIX")) {
                    logEvent("cpp", "Returning cppaix");
                    cpp = new CPPAIX();
                    System.out.println("Instantiated CPPAIX");
                }

                else {
                    // Example: "Linux" upper-cased gives "CPPLIN". Fewer than three letters or
                    // digits make charAt throw; that, a missing class or a failed instantiation
                    // all reach the catch, which falls back to CPPDefault.
                    String shortName = "";
                    int i = 0;
                    while (shortName.length() < 3) {
                        char c = os.charAt(i++);
                        if (Character.isLetterOrDigit(c)) {
                            char letter = Character.toUpperCase(c);
                            shortName += letter;
                        }
                    }

                    // construct class name from the first three letters or digits of the OS name
                    String strClassName = "CPP" + shortName;
                    strClassName = strClassName.trim();

                    logEvent("cpp", "Returning " + strClassName);
                    System.out.println("cc:" + strClassName + ":");
                    cpp = (CPP) Class.forName(strClassName).newInstance();
                    System.out.println("Instantiated " + strClassName);
                }
            }
            catch (Exception e) {
                System.out.println("Instantiated CPPDefault");
                cpp = (CPP) new CPPDefault();
            }

        }
        return cpp;
    }

    /**
     * CRC32 over the whole file in 1024-byte chunks; any failure prints a message and returns 0.
     */
    static long getCrc(String fileName) {
        CRC32 crc = new CRC32();
        try {
            byte[] data = new byte[1024];
            RandomAccessFile source = new RandomAccessFile(fileName, "r");
            int bytesRead;
            do {

                bytesRead = source.read(data);

                if (bytesRead != -1)
                    crc.update(data, 0, bytesRead);

            } while (bytesRead != -1);
            source.close();
        }
        catch (Exception e) {
            System.out.println(TEXT.get("Jfile.CrcError") + " " + fileName);
            return 0;
        }

        return crc.getValue();
    }

    public static Vector getDrives() {
        if (driveList == null) {
            driveList = getCPP().getDrives();
        }
        return driveList;
    }

    /**
     * The first drive whose lower-cased name is a prefix of the lower-cased path wins, so list
     * order decides between overlapping names; e.g. "C:\Temp" matches a drive named C. No match
     * gives 0.0.
     */
    public static double getFreeDiskSpace(String path) {
        Vector v = getDrives();
        for (int i = 0; i < v.size(); i++) {
            DriveObject drive = (DriveObject) v.elementAt(i);
            path = path.toLowerCase();
            String driveName = drive.getName().toLowerCase();
            if (path.startsWith(driveName)) {
                return drive.getFreeSpace();
            }
        }
        return 0.0;
    }

    /**
     * Same prefix matching as getFreeDiskSpace, returning the drive's own text form or an empty
     * string.
     */
    public static String getFreeDiskSpaceString(String path) {
        Vector v = getDrives();
        for (int i = 0; i < v.size(); i++) {
            DriveObject drive = (DriveObject) v.elementAt(i);
            path = path.toLowerCase();
            String driveName = drive.getName().toLowerCase();
            if (path.startsWith(driveName)) {
                return drive.getFreeSpaceAsString();
            }
        }
        return "";
    }

    public static Vector getLogEvents() {
        return logEvents;
    }

    public static String getRoot() {
        if (root == null) {
            root = getCPP().getRoot();
        }
        return root;
    }

    public static void log(String message) {
        log(logFileName, message);
    }

    /**
     * Each call opens the file, seeks to its end so the line is appended, writes it with CRLF and
     * closes it again.
     */
    public static void log(String name, String message) {
        logFileName = name;
        if (logOn) {
            if (logFileName.length() > 0) {
                try {

                    RandomAccessFile raf = new RandomAccessFile(name, "rw");
                    raf.seek(raf.length());

                    Date d = new Date();
                    String s = d.toString();
                    // The first 20 characters of Date.toString keep weekday, month, day and time
                    // plus a space, dropping the time zone and year.
                    s = s.substring(0, 20);
                    raf.writeBytes(s + "--" + message + "\r\n");
                    raf.close();
                }
                catch (java.io.IOException e) {
                }
            }

            // Console output happens when logToScreen is set or when no file name is known.
            if (logToScreen || logFileName.length() == 0)
                System.out.println(message);
        }
    }

    /**
     * Forces logOn just for this message so errors are written even with logging disabled, then
     * restores the previous flag.
     */
    public static void logError(String message) {
        boolean b = logOn;
        logOn = true;
        log(logFileName, message);
        logOn = b;
    }

    /**
     * Writes only when logging is on and key has been registered in logEvents.
     */
    public static void logEvent(String key, String message) {
        if (logOn && logEvents.indexOf(key) > -1) {
            log(logFileName, message);
        }
    }

    /**
     * A missing or unreadable file counts as empty text, so the edit can create the file from the
     * default entry that modifyString appends.
     */
    public static void modifyFile(String fileName, String search, String target, String options) {
        File fileObj = new File(fileName);
        String textContent = "";
        try {
            textContent = readFile(fileName);
        }
        catch (IOException e) {
            textContent = "";
        }

        String backupName = fileName;
        // The backup replaces the last extension: "config.sys" becomes "config.000", or
        // "config.001" if that exists, and so on.
        int n = fileName.lastIndexOf(".");
        if (n > -1)
            backupName = fileName.substring(0, n);

        char[] suffix = new char[3];
        if (options.indexOf(BACKUP) > -1) {
            // pick the first unused numeric extension .000 - .999
            for (char c0 = '0'; c0 <= '9'; ++c0)
                for (char c1 = '0'; c1 <= '9'; ++c1)
                    for (char c2 = '0'; c2 <= '9'; ++c2) {
                        suffix[0] = c0;
                        suffix[1] = c1;
                        suffix[2] = c2;
                        if (!(new File(backupName + "." + new String(suffix))).exists()) {
                            // Setting all three counters to 'a', which is above '9', ends every
                            // loop, so only the first free suffix is taken.
                            c0 = 'a';
                            c1 = 'a';
                            c2 = 'a';
                            backupName += "." + new String(suffix);
                        }
                    }
            // The backup receives the text as it was read, before modification.
            writeFile(backupName, textContent);
        }

        textContent = modifyString(textContent, search, target, options);
        writeFile(fileName, textContent);
    }

    /**
     * In DELETE mode the whole text is handled at once with case-sensitive matching. Every other
     * mode works line by line, matches search case-insensitively, and ends each output line with
     * CRLF.
     */
    public static String modifyString(String original, String search, String target, String options) {
        String s = "";
        String lowerSearch;
        String lowerTarget;
        int searchLength;

        searchLength = search.length();
        lowerSearch = search.toLowerCase();
        lowerTarget = target.toLowerCase();

        if (options.indexOf(DELETE) > -1) {

            String findStr = (original);
            boolean done = false;

            while (done == false) {
                int n1 = findStr.indexOf(search);
                int n2 = findStr.indexOf(target, n1);
                // Each pass removes the text from the first search to the end of the first target
                // at or after it, along with one following CR, LF or CRLF. It repeats until no
                // search is left with a target after it.
                if (n1 > -1 && n2 > -1) {
                    n2 = n2 + target.length();
                    if (n2 < findStr.length() && findStr.charAt(n2) == '\r')
                        ++n2;
                    if (n2 < findStr.length() && findStr.charAt(n2) == '\n')
                        ++n2;
                    findStr = findStr.substring(0, n1) + findStr.substring(n2);
                }
                else {
                    done = true;
                }
            }
            return (findStr);

        }
        else {
            int encountered = 0;
            StringReader sr = new StringReader(original);

            try {
                BufferedReader br = new BufferedReader(sr);

                String str;
                while ((str = br.readLine()) != null) {
                    String lst = str.toLowerCase();

                    // Lines not containing search are copied unchanged.
                    if (lst.indexOf(lowerSearch) == -1) {
                        s += str + "\r\n";

                    }
                    else if (options.indexOf(REPLACE) > -1) {

                        // encountered records that a line matched, which suppresses the default
                        // entry added at the end.
                        encountered = 1;
                        String rest = str;
                        String lowerRest = rest.toLowerCase();

                        // Matching on the lower-cased copy while cutting the original keeps the
                        // case of the surrounding text, and both strings shrink by the same amount
                        // so indexes stay aligned. Example: search "foo", target "x" turns "a FOO
                        // b foo" into "a x b x".
                        int n = lowerRest.indexOf(lowerSearch);
                        while (n > -1) {

                            s = s + rest.substring(0, n) + target;
                            rest = rest.substring(n + searchLength);
                            lowerRest = lowerRest.substring(n + searchLength);

                            n = lowerRest.indexOf(lowerSearch);
                        }
                        s = s + rest + "\r\n";
                    }
                    else if (options.indexOf(REMOVE) > -1) {

                        encountered = 1;
                        String line = str;

                        // Puts target in front of each matching line unless it already starts with
                        // it, so running the edit again adds no second prefix.
                        if (!line.startsWith(target))
                            line = target + line;

                        s = s + line + "\r\n";

                    }
                    else if (options.indexOf(ADD) > -1) {
                        encountered = 1;

                        s += str + "\r\n";
                        // Writes target as a new line after each matching line, adding CRLF unless
                        // target already ends with a newline.
                        s += target;
                        if (!target.endsWith("\n"))
                            s += "\r\n";

                    }
                    else {

                        // Treats the line as name=value with a ";"-separated value list and adds
                        // target to that list once.
                        encountered = 1;
                        // find segment of string for processing
                        String line;
                        line = str;
                        // start at the = sign
                        int n = line.indexOf("=");

                        // skip characters until one from the value character set is found
                        String valueChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~.01234567890_\\/-;:";
                        // n moves from the '=' to the first value character, so in "PATH = C:\bin"
                        // it lands on 'C'.
                        while (n > -1 && n < line.length() && valueChars.indexOf(line.charAt(n)) == -1) {
                            ++n;
                        }

                        // no '=' in the line, or target already present in the value: keep the line
                        // unchanged
                        if (n < 0 || lst.indexOf(";" + lowerTarget + ";") > -1 || lst.endsWith(";" + lowerTarget) || lst.indexOf(lowerTarget + ";") == n || lst.endsWith(lowerTarget) && lst.indexOf(lowerTarget) == n) {

                            s += str + "\r\n";

                        }
                        // add order option to work with beginning or end
                        else if (options.indexOf(BEGIN) > -1) {
                            // Example: "PATH=C:\bin" with target "D:\x" gives "PATH=D:\x;C:\bin".
                            s += line.substring(0, n) + target + ";" + line.substring(n) + "\r\n";
                        }
                        else if (options.indexOf(END) > -1) {

                            // Example: "PATH=C:\bin" gives "PATH=C:\bin;D:\x"; a line already
                            // ending in ";" gets no second one.
                            s += str;

                            if (!str.endsWith(";"))
                                s += ";";
                            s += target + "\r\n";
                        }
                    }
                }

                // Errors while reading the in-memory text are ignored, and the text built so far
                // is kept.
                sr.close();
            }
            catch (Exception e) {
            }

            // no search result was found, so add on last line by default
            if (encountered == 0) {
                // Example: with no matching line, search "PATH" and target "D:\x" append the line
                // "PATH=D:\x".
                if (!s.endsWith("\r\n"))
                    s += "\r\n";
                s += search + "=" + target + "\r\n";
            }
            return s;
        }
    }

    /**
     * Plays a sound file in Java's special audio format.
     * This function returns false if the sound cannot be played for any reason.
     */

    public static boolean playSound(String resourceName) {
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(resourceName));
            Clip clip = AudioSystem.getClip();
            // open reads the whole stream into memory, so closing the file does not cut playback
            // short.
            clip.open(AudioSystem.getAudioInputStream(in));
            // start returns at once and the clip plays on its own, so true means playback began,
            // not that it finished.
            clip.start();
            in.close();
            return true;
        }
        catch (Exception e) {
        }
        return false;
    }

    /*
     * This function reads an ASCII text file as ISO 8859-1.
     */
    public static String readAsciiFile(String fileName) {
        FileInputStream fis = null;
        StringBuffer content = new StringBuffer();
        try {
            fis = new FileInputStream(fileName);
            // ISO 8859-1 maps each byte to exactly one char, so the result has one char per file
            // byte.
            InputStreamReader isr = new InputStreamReader(fis, "8859_1");
            BufferedReader br = new BufferedReader(isr);
            int n;
            while ((n = br.read()) > -1) {
                content.append((char) n);
            }
            fis.close();
        }
        catch (IOException e) {
            // On failure the characters read so far are returned.
            System.out.println(TEXT.get("Jfile.readError") + " " + fileName);
        }
        return content.toString();
    }

    /*
     * This function reads a text file using the platform default encoding.
     */
    public static String readFile(String fileName) throws IOException {
        FileInputStream fis = null;
        StringBuffer content = new StringBuffer();
        // Unlike readAsciiFile, open and read failures propagate to the caller; modifyFile catches
        // them.
        fis = new FileInputStream(fileName);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);
        int n;
        while ((n = br.read()) > -1) {
            content.append((char) n);
        }
        fis.close();
        return content.toString();
    }

    /*
     * This function reads the whole file at once and decodes it
     * using the platform default encoding.
     */
    public static String readFile1(String fileName) {
        try {
            RandomAccessFile raf = new RandomAccessFile(fileName, "r");
            // The buffer is sized from the file length so the whole file is decoded in one step
            // with the default encoding.
            byte[] bs = new byte[(int) raf.length()];
            raf.read(bs);
            String s = new String(bs);
            raf.close();
            return s;
        }
        catch (IOException e) {
            System.out.println(TEXT.get("Jfile.readError") + " " + fileName);
            return "";
        }
    }

    public static void removeLogEvent(String name) {
        logEvents.removeElement(name);
    }

    /**
     * name ends with a separator after formCorrectDirectory; one character is cut only when the
     * raw path argument itself ends with File.separatorChar.
     */
    static String trimDirectory(String path) {
        String name = formCorrectDirectory(path.trim());
        if (path.charAt(path.length() - 1) == File.separatorChar)
            return name.substring(0, name.length() - 1);
        else
            return name;
    }

    public static boolean writeFile(String fileName, String content) {
        boolean b = false;
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            // getBytes uses the platform default encoding, matching readFile; any existing content
            // is replaced.
            fos.write(content.getBytes());
            fos.close();
            b = true;
        }
        catch (IOException e) {
            System.out.println(TEXT.get("Jfile.writeError") + " " + fileName);
        }
        return b;
    }
}
