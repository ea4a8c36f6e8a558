package com.ibm.rtpwid.util;

import com.ibm.ras.RASConsoleHandler;
import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASIMessageEvent;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.rtpwid.suite.WIDtools;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is used to create message and trace log files for an application.  This class can contain information supplied by the caller and retrieve information from the instmt.prp
 * or specified property file.  It creates the log and message files using the RAS API supplied with the application.
 * <p> Things to Consider for Program execution:
 * <br>1) Properties file must be accessible by the MessageTrace object.
 * <br>2) Trace and Message files names can be provided in the properties file.
 * <br>&nbsp; The default names are dftTrace.log and dftMsg.log in the temporary directory.
 * <br>3) Trace and Message file names can be changed during the program by using methods startNewLogFiles.
 * <br>4) Use the MSGID key to display both a MSGID and a String.
 */
public class MessageTrace implements RASIMessageEvent, RASITraceEvent {     final static String copyright = "\n\n(C) Copyright Example Corp. 2000.\n\n";
   private static String fileSeparator = System.getProperty("file.separator");
   private static String lineSeparator = System.getProperty("line.separator");

   private static final String defaultMsgs = "dftMsgs";
   private static final String defaultMessage = "dftMsg.log";
   private static final String defaultTrace = "dftTrace.log";
   /**
    * Every path is built as sTempDir + name with no separator added, so this value must end with
    * the file separator.
    */
   private static String sTempDir = WIDtools.m_ostools.getTempDir();
   /**
    * Message file handed to msgLogger in init unless MSG_FILE in the properties file overrides it.
    */
   private static String MSG_FILE = defaultMsgs;
   private static final String methodName = "MessageTrace";
   private static String MessageLogName = defaultMessage;
   private static String TraceLogName = defaultTrace;
   private static String TraceString = "";
   /**
    * Passing this picks the LogData overloads that send msg as a message key rather than as plain
    * text.
    */
   public static final boolean MSGID = true;
   /**
    * Checked by every LogData overload so loggers and handlers are created on first use.
    */
   private static boolean MessageTraceInitialized = false;

   //Toggle that determines that an Debug type is being used
   private static boolean bDebugType = false;
   private static boolean bTraceOn = false;

   //Defaults before the properties file is read:
   //TRACE_LOG_TYPES:  INFORMATION WARNING ERROR
   //MESSAGE_LOG_TYPES: WARNING ERROR
   private static boolean bTrace_Log_INFO = true;
   private static boolean bTrace_Log_WARN = true;
   private static boolean bTrace_Log_ERROR = true;
   private static boolean bMessage_Log_INFO = false;
   private static boolean bMessage_Log_WARN = true;
   private static boolean bMessage_Log_ERROR = true;
   private static boolean bToMessage_Log = false;
   private static boolean bToTrace_Log = true;
   private static boolean bToConsole = false;

   /**
    * Defines the Class Log Type for TYPE_INFO.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_INFO = 1L;
   /**
    * Defines the Log Type for TYPE_WARN.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_WARN = 2L;
   /**
    * Defines the Log Type for TYPE_ERR.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_ERR = 4L;
   /**
    * Defines the Log Type for TYPE_ENTRY.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_ENTRY = 5L;
   /**
    * Defines the Log Type for TYPE_EXIT.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_EXIT = 6L;
   /**
    * Defines the Log Type for TYPE_DEBUG.  Use with MessageTrace.LogData() only will display to the console.
    */
   public static final long TYPE_DEBUG = 13;
   /**
    * Defines the Log Type for TYPE_EXC.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_EXC = 4L;
   /**
    * Defines the Log Type for TYPE_EXCEPTION.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_EXCEPTION = 4L;
   /**
    * Defines the Log Type for TYPE_INFORMATION.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_INFORMATION = 1L;
   /**
    * Defines the Log Type for TYPE_WARNING.  Use with MessageTrace.LogData().
    */
   public static final long TYPE_WARNING = 2L;

   //Log Types defined in the Property file to set or override the Log Type to process.
   private final static String KEY_INFORMATION = "INFORMATION";
   private final static String KEY_WARNING = "WARNING";
   private final static String KEY_ERROR = "ERROR";
   //Generic values used in creating Trace and Message files.
   private final static String KEY_ORGANIZATION = "ORGANIZATION";
   private final static String KEY_PRODUCT = "PRODUCT";
   private final static String KEY_COMPONENT = "COMPONENT";
   private final static String KEY_CLIENT = "CLIENT";
   private static String Organization_Name = "ORGANIZATION";
   private static String Product_Name = "PRODUCT";
   private static String Component_Name = "COMPONENT";
   private static String Client_Name = "CLIENT";
   private final static String KEY_MSG_FILE = "MSG_FILE";
   private final static String KEY_TRACE_LOG_FILENAME = "TRACE_LOG_FILENAME";
   private final static String KEY_MESSAGE_LOG_FILENAME = "MESSAGE_LOG_FILENAME";
   private final static String KEY_TRACE_STRING = "TRACE_STRING";
   private final static String KEY_TRACE_LOG_TYPES = "TRACE_LOG_TYPES";
   private final static String KEY_MESSAGE_LOG_TYPES = "MESSAGE_LOG_TYPES";
   private static String MessageTraceConfig_Properties = "instmt.prp";

   private final static boolean SendToMessageLog = true;
   protected static PropertiesFileWID propFile;
   //use to issue the message log information/trace/debug
   private static RASMessageLogger msgLogger;
   private static RASTraceLogger trcLogger;
   private static RASFileHandler msgLog;
   private static RASFileHandler trcLog;
   private static RASConsoleHandler conLog;

   /**
    * Main is used locally to perform a icheck of the class methods.
    * This main will create the Message and Trace log files and then issue different issues to illistrated results.
    */
   public static void main(String[] args) {
      MessageTrace inst = new MessageTrace();
      inst.loadPropertiesFile();
      inst.startNewLogFiles();
      inst.testit(inst);
   }

   public MessageTrace() {
      // Only loads and copies the configuration. No log file is rotated, and the handlers open on
      // the first LogData call.
      loadPropertiesFile(); //Default is used with the startNewLogFiles()
   }

   /**
    * MessageTrace - Accepts boolean value.
    */
   public MessageTrace(boolean createLogFiles)
   {
      loadPropertiesFile();
      if (createLogFiles)
         this.startNewLogFiles(); //Issue the Create with the InstmtConfig already loaded
   }

   /**
    * MessageTrace - Accepts String value .
    */
   public MessageTrace(String traceLogName) {
      loadPropertiesFile();
      startNewLogFiles(traceLogName);
   }

   /**
    * MessageTrace - Accepts two String values.
    */
   public MessageTrace(String traceLogName, String messageLogName) {
      loadPropertiesFile();
      startNewLogFiles(traceLogName, messageLogName);
   }
/**
	 * This is used by main() to issue sample messages using the types of Trace, Message, debug, Exception and Error.
	 */
   private void testit(MessageTrace inst) {
      String methodName = "(MessageTrace sampleTest)";
      System.out.println(" ");
      System.out.println("...... issue method Entry.");
      LogData(MessageTrace.TYPE_ENTRY, this, MessageTrace.methodName, methodName, false);
      String msg = "Issue Text Message testing.";
      boolean SendToMessageLog = true;
      System.out.println(" ");
      System.out.println("...... issue sample Text message.");
      LogData(MessageTrace.TYPE_INFO, this, MessageTrace.methodName, msg, SendToMessageLog);
      //Issue an search string when running with debug versions and also which show Date, classname, methodname.
      System.out.println(" ");
      System.out.println("...... Note: All MSGID (includes a message key) will include:");
      System.out.println("......       Date/Time Stamp, class name, method name,");
      System.out.println("......       Organization, Product, Component, ' ', Client name,");
      System.out.println("......       ' ' - No Server known.");
      MessageTrace.LogData(MessageTrace.TYPE_INFO, this, MessageTrace.methodName, MessageTrace.MSGID, "SEARCH_STRING", false);
      System.out.println(" ");
      System.out.println("...... issue an Exception Message which issues a message and the exception.");
      LogData(MessageTrace.TYPE_EXC, this, "LogData_1", "INS1003E", new IllegalArgumentException("Exception demo."));
      System.out.println(" ");
      System.out.println("...... issue an Error Message with the string description of an exception.");
      LogData(MessageTrace.TYPE_ERR, this, "LogData_2", MessageTrace.MSGID, "INS1002E", "Exception:", "IllegalArgumentException('Exception demo 2.')", true);
      // "EEEEE" formats the full day name, such as "Monday".
      String dayOfWeek = (new SimpleDateFormat("EEEEE")).format(new Date());
      String today = "Today is " + dayOfWeek + ". My favorite number=";
      Integer favoriteNumber = new Integer(44);
      System.out.println(" ");
      System.out.println("...... issue Generic Warning message which appends a String and an integer.");
      LogData(MessageTrace.TYPE_WARN, this, "LogData_3", MessageTrace.MSGID, "INS0002W", today, favoriteNumber, false);
      Object[] params2 = {"Integer =", new Integer(101)};
      System.out.println(" ");
      System.out.println("...... issue Generic Warning message which appends an array of objects[].");
      LogData(MessageTrace.TYPE_WARN, this, "LogData_4", MessageTrace.MSGID, "INS0002W", params2, false);
      System.out.println(" ");
      System.out.println("...... issue DEBUG message - To console only.");
      System.out.println("       can be text or a MSGID.");
      // params2 is reused, so its earlier contents are overwritten before this call.
      params2[0] = "TraceLogName=" + MessageTrace.TraceLogName;
      params2[1] = "MessageLogName=" + MessageTrace.MessageLogName;
      LogData(MessageTrace.TYPE_DEBUG, this, "LogData_4", MessageTrace.MSGID, "INS0002W", params2, false);
      System.out.println(" ");
      System.out.println("...... issue Text only message.");
      LogData(MessageTrace.TYPE_INFO, this, "LogData_5", "This method has no additional parameters.", false);
      System.out.println(" ");
      System.out.println("...... issue Text only message which appends an integer and a string.");
      LogData(MessageTrace.TYPE_WARN, this, MessageTrace.methodName, "This adds two additional parameters", new Integer(51), "StringParm 2", false);
      params2[0] = TraceLogName;
      params2[1] = MessageTrace.methodName;
      System.out.println(" ");
      System.out.println("...... issue Text only message which appends an Object[].");
      LogData(MessageTrace.TYPE_INFO, this, MessageTrace.methodName, "This method adds two additional parameters TraceLogName and methodName.", params2, false);

      String text = "StringParm1";
      int number = 44;
      int returnCode = -1;

      System.out.println(" ");
      System.out.println("...... issue Error message with an appends string and an integer");
      System.out.println("......       and uses a string for the method name.");
      LogData(MessageTrace.TYPE_ERR, this, "LogData_6", MessageTrace.MSGID, "INS0003E", new StringBuffer("LogData(").append(text).append(", ").append(number).append(")").toString(), new Integer(returnCode),
      true);
      System.out.println(" ");
      System.out.println("...... issue Error message which inserts a string and uses methodName.");
      LogData(MessageTrace.TYPE_ERR, this, MessageTrace.methodName, MessageTrace.MSGID, "INS0004E", "Example Product", true);
      System.out.println(" ");
      System.out.println("...... issue Generic Warning message which appends an array of objects[]");
      System.out.println("......       and uses a string for the method name.");
      LogData(MessageTrace.TYPE_ERR, this, "LogData_7", MessageTrace.MSGID, "INS0005E", new Integer(44), true);
      methodName = new StringBuffer("Return ").append(returnCode).toString();
      System.out.println(" ");
      System.out.println("...... issue method Exit with SendToMessageLog.");
      LogData(MessageTrace.TYPE_EXIT, this, MessageTrace.methodName, methodName, SendToMessageLog);
   }

   /**
    * Use this method to load the default properties file.
    */
   public static void loadPropertiesFile() {
      // Reads instmt.prp from its given location, or the name set by
      // setMessageTraceConfig_Properties, applies its values and saves a copy into sTempDir, where
      // init later reads it.
      createPropertiesFile(MessageTraceConfig_Properties, sTempDir + MessageTraceConfig_Properties);
   }

   /**
    * Use this method to copy a properties file to another path and name.  This method could be used by an application to specify a properties file.
    */
   public static void setPropertiesFile(String pathAndName_sourcePropertyFile, String pathAndName_targetPropertyFile) {
      File f = new File(pathAndName_targetPropertyFile);
      // A missing target is created from the source, which also applies its values. An existing
      // target is only loaded into propFile, and its values are not copied into the static
      // settings here.
      if (!f.exists()) {   //implies that the template exists.
         copyPropertiesFile(pathAndName_sourcePropertyFile, pathAndName_targetPropertyFile);
         return;
      }
      //load the personal properties file
      propFile = getPropertiesFile(pathAndName_targetPropertyFile);
   }

   /**
    * Use this method to copy a properties file to another path, name and different properties name.
    */
   public static void createPropertiesFile(String sourceDir, String pathAndName_sourcePropertyFile, String pathAndName_targetPropertyFile) {
      // With an empty sourceDir the default properties name is used and
      // pathAndName_sourcePropertyFile is ignored. The target always lands in sTempDir.
      String sourcePropertyFile = "";
      if (sourceDir == "")
         sourcePropertyFile = MessageTrace.MessageTraceConfig_Properties;
      else
         sourcePropertyFile = sourceDir + fileSeparator + pathAndName_sourcePropertyFile;

      String targetPropertyFile = "";
      if (pathAndName_targetPropertyFile == "")
         targetPropertyFile = sTempDir + MessageTrace.MessageTraceConfig_Properties;
      else
         targetPropertyFile = sTempDir + pathAndName_targetPropertyFile;
      copyPropertiesFile(sourcePropertyFile, targetPropertyFile);
   }

   /**
    * Use this method to copy a properties file to another target path and name.  This method could be used by an application to create another properties file.
    */
   public static void createPropertiesFile(String pathAndName_sourcePropertyFile, String pathAndName_targetPropertyFile) {
      if (pathAndName_sourcePropertyFile == "")
         pathAndName_sourcePropertyFile = MessageTraceConfig_Properties;
      if (pathAndName_targetPropertyFile == "")
         pathAndName_targetPropertyFile = sTempDir + MessageTraceConfig_Properties;
      copyPropertiesFile(pathAndName_sourcePropertyFile, pathAndName_targetPropertyFile);
   }

   /**
    * Use this method to copy the default properties file to the default environment directory.
    */
   public static void createPropertiesFile() {
      // Same copy as loadPropertiesFile, always with the default names.
      copyPropertiesFile(MessageTraceConfig_Properties, sTempDir + MessageTraceConfig_Properties);
   }

   /**
    * Use this method to get a properties object from a properties file.  This method gets the path and name of the properties file.
    */
   public static PropertiesFileWID getPropertiesFile(String pathAndName_targetPropertyFile) {
      // Replaces the shared propFile. On an IOException the empty instance is still returned.
      propFile = new PropertiesFileWID();
      try {
         propFile.load(pathAndName_targetPropertyFile);
      } catch(IOException ioex) {
         System.out.println("IOException_1! " + ioex.toString());
      }
      return propFile;
   }

   /**
    * Falls back to "localhost" when the local host cannot be resolved.
    */
   public static String getClientName() {
      String localHostName = "localhost";
      try {
         InetAddress localAddress = InetAddress.getLocalHost();
         localHostName = localAddress.getHostName();
      } catch(UnknownHostException e) {   //Local Host
      }
       return localHostName;
   }
/**
	 * Use this method to get the properties file values loaded into this class.
	 */
   private static void getInstanceProperties(PropertiesFileWID temppropFile) {
      // Loaded now get needed properties.
      MSG_FILE = temppropFile.getProperty(KEY_MSG_FILE);
      MessageLogName = temppropFile.getProperty(KEY_MESSAGE_LOG_FILENAME);
      TraceLogName = temppropFile.getProperty(KEY_TRACE_LOG_FILENAME);
      //Types
      bTrace_Log_INFO = isLogTypes(temppropFile, KEY_INFORMATION, KEY_TRACE_LOG_TYPES);
      bTrace_Log_WARN = isLogTypes(temppropFile, KEY_WARNING, KEY_TRACE_LOG_TYPES);
      bTrace_Log_ERROR = isLogTypes(temppropFile, KEY_ERROR, KEY_TRACE_LOG_TYPES);
      bMessage_Log_INFO = isLogTypes(temppropFile, KEY_INFORMATION, KEY_MESSAGE_LOG_TYPES);
      bMessage_Log_WARN = isLogTypes(temppropFile, KEY_WARNING, KEY_MESSAGE_LOG_TYPES);
      bMessage_Log_ERROR = isLogTypes(temppropFile, KEY_ERROR, KEY_MESSAGE_LOG_TYPES);
      Organization_Name = temppropFile.getProperty(KEY_ORGANIZATION);
      Product_Name = temppropFile.getProperty(KEY_PRODUCT);
      Component_Name = temppropFile.getProperty(KEY_COMPONENT);
      // Always taken from the local host name, so a CLIENT key in the properties file has no
      // effect here.
      Client_Name = getClientName();
      TraceString = temppropFile.getProperty(KEY_TRACE_STRING);
      if ("".equals(TraceString)) { //set next time in use
         setTraceString(temppropFile);
      }
   }
   /**
    * This method is used to create the TRACE_STRING value based on the default or values defined within the properties file.
    */
   private static void setTraceString(PropertiesFileWID temppropFile) {
      // Joins the four names with single spaces, for example "Org Prod Comp host1". Client_Name
      // comes from the host name, not from the properties file.
      String TRACE_STRING = Organization_Name + " " + Product_Name + " " + Component_Name + " " + Client_Name;
      if (TraceString != "") { //reset in properties file only
         temppropFile.deleteValue(KEY_TRACE_STRING, TRACE_STRING, 0);
      }
      // Stored in the properties object so the next save writes it out, and it is read back
      // instead of being rebuilt.
      temppropFile.addValue(KEY_TRACE_STRING, TRACE_STRING, 1);
      TraceString = TRACE_STRING;
   }

   /**
    * This method is used to copy a properties file from one path and name to a target path and name.
    */
   private static void copyPropertiesFile(String pathAndName_sourcePropertyFile, String pathAndName_targetPropertyFile) {
      // The order is load, then apply the values, then save. getInstanceProperties may add a
      // generated TRACE_STRING to propFile, so the saved target carries it. If loading fails,
      // nothing is applied or written, and propFile is left as an empty instance.
      propFile = new PropertiesFileWID(); //Read the personal properties file
      try {
         propFile.load(pathAndName_sourcePropertyFile);
      } catch(IOException ioex) {
         System.out.println("IOException_2! " + ioex.toString());
         return;
      }
      //Get the values from the property file(s).
      getInstanceProperties(propFile);
      //write the file back out to the final place.
      try {
         propFile.save(pathAndName_targetPropertyFile);
      } catch(IOException ioex) {
         System.out.println("IOException_3! " + ioex.toString());
      }
   }
   /**
    * This method is used to create a new Trace or Message log file.
    */
   public static void startNewLogFiles(String newTraceLogName) {
      if(newTraceLogName != " ") {
         setTraceLogName(newTraceLogName);
      }
      NewLogFiles();
   }
   /**
    * This method is used to create new Trace and Message log files.
    * When creating both the Trace log name and the Message log name needs to be set prior to calling NewLogFiles.
    */
   public static void startNewLogFiles(String newTraceLogName, String newMessageLogName) {
      System.out.println("InputTraceLogName 2 = > " + newTraceLogName);
      if( (newTraceLogName != " ") &&
            (newTraceLogName != "")) {
         setTraceLogName(newTraceLogName);
      }
      System.out.println("TraceLogName 2 = > " + TraceLogName);
      System.out.println("InputMessageLogName 2 = > " + newMessageLogName);
      if(newMessageLogName != " ") {
         setMessageLogName(newMessageLogName);
      }
      NewLogFiles();
   }
   /**
    * This method is used to create both the Trace and Message log files with the current names.
    */
   public static void startNewLogFiles() {
      NewLogFiles();
   }
   /**
    * This method is used to determine the Log Type within a property.
    */
   private static boolean isLogTypes(PropertiesFileWID temppropFile, String searchValue, String key) {
      String sValue = temppropFile.getProperty(key);
      // This is a substring match. TRACE_LOG_TYPES = "INFORMATION ERROR" enables INFO and ERROR
      // but not WARNING. Any value containing "ERROR", such as "ERRORS", also enables ERROR.
      if(sValue.indexOf(searchValue) != -1) {
         return true;
      }
      return false;
   }
   /**
    * This method is used to define an alternate name for the MessageTrace properties file.
    */
   public static void setMessageTraceConfig_Properties(String PropertiesFile) {
      // Affects only later loads and init. If init has already run, the loggers keep the old
      // settings.
      MessageTrace.MessageTraceConfig_Properties = PropertiesFile;
   }
/**
	 * This method is used to set the Trace log file name.
	 */
   public static void setTraceLogName(String TraceLogName) {
      MessageTrace.TraceLogName = TraceLogName;
   }
/**
	 * This method is used to set the Message log file name.
	 */
   public static void setMessageLogName(String MessageLogName) {
      MessageTrace.MessageLogName = MessageLogName;
   }
/**
	 * This method is used to move existing Trace and Message log files aside before new ones are written.
	 * This keeps up to four backup copies of each file type.
	 */
   private static void NewLogFiles() {
      // Takes sTempDir up to and including the first separator found from index 1 on, skipping a
      // leading one. For example "C:\Temp\" gives "C:\" and "/tmp/work/" gives "/tmp/". If there
      // is no such separator, indexOf returns -1 and the result is "".
      String sDir = sTempDir.substring(0, sTempDir.indexOf(fileSeparator, 1) + 1);
      boolean bLongFilenamesSupported = WIDtools.m_ostools.areLongFilenamesSupported(sDir);
      //Message Log Processing for NewLogFiles method which uses start method
      String sFileName = sTempDir + MessageLogName;
      File mNewLogFile = new File(sFileName);
      String sTemp = "";

      String sFileName2 = "";
      String sFileName3 = "";
      String sFileName4 = "";

      File mNewLogFile2 = null;
      File mNewLogFile3 = null;
      File mNewLogFile4 = null;

      if (mNewLogFile.exists()) {
         if (bLongFilenamesSupported) {
            sFileName2 = sFileName + ".bck.1";
            sFileName3 = sFileName + ".bck.2";
            sFileName4 = sFileName + ".bck.3";
            sTemp = sFileName + ".bck.4";
         } else {
            //name without the extension, example: dftMsg
            sFileName = sFileName.substring(0, sFileName.lastIndexOf("."));
            sFileName2 = sFileName + ".bk1";
            sFileName3 = sFileName + ".bk2";
            sFileName4 = sFileName + ".bk3";
            sTemp = sFileName + ".bk4";
         }
         mNewLogFile2 = new File(sFileName2);
         mNewLogFile3 = new File(sFileName3);
         mNewLogFile4 = new File(sFileName4);
         File mNewLogFile5 = new File(sTemp);

         // Rotation runs from the oldest slot to the newest. Each rename needs its target to have
         // been deleted or moved already, so reordering these steps would leave renames failing
         // and backups stranded. Afterwards the current log is slot 1 and at most four backups
         // remain.
         if (mNewLogFile5.exists()) {
            mNewLogFile5.delete();
            mNewLogFile5 = new File(sTemp);
         }
         if (mNewLogFile4.exists()) {
            mNewLogFile4.renameTo(mNewLogFile5);
            mNewLogFile4 = new File(sFileName4);
         }
         if (mNewLogFile3.exists()) {
            mNewLogFile3.renameTo(mNewLogFile4);
            mNewLogFile3 = new File(sFileName3);
         }
         if (mNewLogFile2.exists()) {
            mNewLogFile2.renameTo(mNewLogFile3);
            mNewLogFile2 = new File(sFileName2);
         }
         mNewLogFile.renameTo(mNewLogFile2);
      }
      // Kept before sFileName is reused for the trace log so both names can be printed at the end.
      String sMessageFileName = sFileName;

      //Trace Log Processing for NewLogFiles method which uses start method
      sFileName = sTempDir + TraceLogName;
      mNewLogFile = new File(sFileName);
      // Same rotation as the message log, applied to the trace log.
      if (mNewLogFile.exists()) {
         if (bLongFilenamesSupported) {
            sFileName2 = sFileName + ".bck.1";
            sFileName3 = sFileName + ".bck.2";
            sFileName4 = sFileName + ".bck.3";
            sTemp = sFileName + ".bck.4";
         } else {
            //name without the extension, example: dftTrace
            sFileName = sFileName.substring(0, sFileName.lastIndexOf("."));
            sFileName2 = sFileName + ".bk1";
            sFileName3 = sFileName + ".bk2";
            sFileName4 = sFileName + ".bk3";
            sTemp = sFileName + ".bk4";
         }
         mNewLogFile2 = new File(sFileName2);
         mNewLogFile3 = new File(sFileName3);
         mNewLogFile4 = new File(sFileName4);
         File mNewLogFile5 = new File(sTemp);

         if (mNewLogFile5.exists()) {
            mNewLogFile5.delete();
            mNewLogFile5 = new File(sTemp);
         }
         if (mNewLogFile4.exists()) {
            mNewLogFile4.renameTo(mNewLogFile5);
            mNewLogFile4 = new File(sFileName4);
         }
         if (mNewLogFile3.exists()) {
            mNewLogFile3.renameTo(mNewLogFile4);
            mNewLogFile3 = new File(sFileName3);
         }
         if (mNewLogFile2.exists()) {
            mNewLogFile2.renameTo(mNewLogFile3);
            mNewLogFile2 = new File(sFileName2);
         }
         mNewLogFile.renameTo(mNewLogFile2);
      }

      // Both logs are only renamed aside here. The handlers opened in init keep the file names
      // they were given then.
      System.out.println("NewLogFiles.start() Message Log FileName => " + sMessageFileName);
      System.out.println("......              & Trace Log FileName => " + sFileName);
   }
   /**
	 * This method will load a properties file and create Trace and Message log files.
	 * This method will load MSG_FILE to be used with RAS API message file processing.
	 */
   private static void init() {
      //Read the Properties file to get the information about the Trace and Messages logs file names.
      propFile = new PropertiesFileWID();
      // init always reads the copy in the temp directory that loadPropertiesFile or
      // createPropertiesFile wrote, not the source file. If this load fails, the loggers are
      // created with the values already in effect.
      String sFileName = sTempDir + MessageTraceConfig_Properties;
      boolean bLoaded = true;
      try {
         propFile.load(sFileName);
      } catch(IOException ioex) {
         System.out.println("IOException_4! " + ioex.toString());
         bLoaded = false;
      }
      //Get the values from the property file, keeping the current log file names.
      String sMessageLogName = MessageLogName;
      String sTraceLogName = TraceLogName;
      if (bLoaded) {
         getInstanceProperties(propFile);
      }
      MessageLogName = sMessageLogName;
      TraceLogName = sTraceLogName;
      //Create the Logger instance
      msgLogger = new RASMessageLogger("MsgLogger", "Message Logger");
      trcLogger = new RASTraceLogger("TrcLogger", "Trace Logger");
      //Create handlers
      conLog = new RASConsoleHandler("Console", "Console Handler");
      conLog.openDevice();
      msgLog = new RASFileHandler("MsgLog", "Message Handler");
      sFileName = sTempDir + MessageLogName;
      msgLog.setFileName(sFileName);
      msgLog.openDevice();
      trcLog = new RASFileHandler("TrcLog", "Trace Handler");
      sFileName = sTempDir + TraceLogName;
      trcLog.setFileName(sFileName);
      trcLog.openDevice();
      //Set the Trace file, Message files and Message file.
      msgLogger.setSynchronous(true);
      msgLogger.setMessageFile(MSG_FILE); //define for message processing
      // trcLog is the handler attached between calls. msgLog and conLog are attached per message
      // and removed again in resetLoggingValues.
      msgLogger.addHandler(trcLog);
      // Set only after all handlers are open, so a partly completed init is retried.
      MessageTraceInitialized = true;
   }

   private static void issueMessageLog() {
      setToMessageLog(true);
   }

   /**
    * Only TYPE_DEBUG sets the debug flag. WARN and ERR attach the message-log handler when
    * MESSAGE_LOG_TYPES enables them, and INFO never does. A type that is still TYPE_ENTRY (5) or
    * TYPE_EXIT (6) matches no branch and changes nothing.
    */
   private static void checkType(long type) {
      if (type == TYPE_DEBUG) { //which by passes trace and message log
         bDebugType = true;
      } else {
         if ( ((type == TYPE_WARN) & bMessage_Log_WARN) |
             ((type == TYPE_ERR) & bMessage_Log_ERROR)) {
            issueMessageLog();
         }
         if ( ((type == TYPE_INFO) & bTrace_Log_INFO) |
             ((type == TYPE_WARN) & bTrace_Log_WARN) |
             ((type == TYPE_ERR) & bTrace_Log_ERROR)) {
            bToTrace_Log = true;
         }
      }
   }

   /**
    * Restores the state every call starts from: only trcLog attached to msgLogger, msgLog and
    * conLog detached, and the debug flag cleared. Each issueTraceLog ends here, otherwise the next
    * message would inherit this call's handlers.
    */
   private static void resetLoggingValues() {
      //reset the trace log is no good toggle is disabled
      if (!bToTrace_Log) {
         msgLogger.addHandler(trcLog);
         bToTrace_Log = true;
      }
      if (bToMessage_Log) {
         msgLogger.removeHandler(msgLog);
         bToMessage_Log = false;
      }
      if (bToConsole) {
         msgLogger.removeHandler(conLog);
         bToConsole = false;
      }
      bDebugType = false;
   }

   private static void setLoggingValues() {
      //the Trace is always set.
      bToTrace_Log = true;
      if (!bToTrace_Log) {
         if (! (bToMessage_Log | bToConsole)) {
            return;
         } else {
            msgLogger.removeHandler(trcLog); //is not desired since not needed.
         }
      }
      if (bDebugType) { //issue to the console?
         bToConsole = true;
      }
      if (bToConsole | bDebugType) {
         msgLogger.addHandler(conLog);
      }
   }

   private static void setToMessageLog(boolean bEnabled) {
      if (bEnabled) {
         msgLogger.addHandler(msgLog);
         bToMessage_Log = true;
      } else {
         msgLogger.removeHandler(msgLog);
         bToMessage_Log = false;
      }
   }

   private static void issueTraceLog(long type, Object source, String methodName, String msg) {
      // Cleared first so the console handler is attached only for TYPE_DEBUG on this text path.
      bToConsole = false;
      setLoggingValues();
      // setLoggingValues always leaves bToTrace_Log true, so this test reduces to !bDebugType.
      // Debug text therefore never reaches msgLogger and appears only through the println below.
      if ( ! (bDebugType | !(bToTrace_Log | bToMessage_Log))) {
         msgLogger.textMessage(type, source, methodName, msg);
      }
      // Every text message is also echoed to standard output, whatever its type.
      System.out.println(methodName + "() " + msg);
      resetLoggingValues();
   }

   /**
    * msg is a message key resolved through the MSG_FILE set in init.
    */
   private static void issueTraceLog(long type, Object source, String methodName, boolean MSGID, String msg) {
      setLoggingValues();
      msgLogger.message(type, source, methodName, msg);
      resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object source, String methodName, String msg, Exception ex) {
      setLoggingValues();
      try {
         // Logged as two events: the key at TYPE_INFO, then the exception at TYPE_ERR.
         msgLogger.message(TYPE_INFO, source, methodName, msg);
         msgLogger.exception(TYPE_ERR, source, methodName, ex);
      } catch(Exception ex2) {
         System.out.println("MessageTrace.LogData(exception) exception caught.");
      }
      resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object source, String methodName, String msg, java.lang.Object p1) {
      setLoggingValues();
      msgLogger.message(type, source, methodName, msg, p1);
      resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object source, String methodName, String msg, java.lang.Object p1, java.lang.Object p2) {
      setLoggingValues();
      msgLogger.message(type, source, methodName, msg, p1, p2);
      resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object source, String methodName, String msg, java.lang.Object[] params) {
      setLoggingValues();
      msgLogger.message(type, source, methodName, msg, params);
      resetLoggingValues();
   }

   /**
	 * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
	 * @param type (long) = type to issue.
	 * @param source = source object
	 * @param methodName (String) = calling class methodname.
	 * @param msg (String) = Message to be displayed.
	 * @param SendToMessageLog (boolean) - not used.
	 * <p> NOTE: Error, exception and warning types are not issued by this method.
	 */
   public static void LogData(long type, Object source, String methodName, String msg, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      //Error, exception and warning types are skipped.
      if ( (type == TYPE_ERR) | (type == TYPE_EXC) | (type == TYPE_WARN)) {
      }
      else {
         //Determine Type
         if (type == TYPE_ENTRY) {
            msg = "Entry --> " + msg;
            type = TYPE_INFO;
         } else if (type == TYPE_EXIT) {
            msg = "Exit <-- " + msg;
            type = TYPE_INFO;
         }
         checkType(type);
         issueTraceLog(type, source, methodName, msg);
      }
   }
   /**
	 * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
	 * @param type (long) = type to issue.
	 * @param source = source object
	 * @param methodName (String) = calling class methodname.
	 * @param MSGID (boolean) - 'true' means the next parameter is a MSGID.
	 * @param msg (String) = Message key to be issued.
	 * @param SendToMessageLog (boolean) - not used.
	 * <p> NOTE: This method will log the Message to the message log if the Message Type is enabled in the MESSAGE_LOG_TYPES Key.
	 */
   public static void LogData(long type, Object source, String methodName, boolean MSGID, String msg, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      checkType(type);
      // Set after checkType, so MSGID messages always go through the console handler too. The
      // MSGID issueTraceLog overloads do not clear it.
      bToConsole = true;
      issueTraceLog(type, source, methodName, MSGID, msg);
   }

   /**
    * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
    * Only the TYPE_EXC (TYPE_ERR) type is issued.
    */
   public static void LogData(long type, Object source, String methodName, String MSGID, Exception ex) {
      if (MessageTraceInitialized == false) {
         init();
      }
      // TYPE_EXC and TYPE_EXCEPTION equal TYPE_ERR (4), so all three are logged. Any other type is
      // dropped without output.
      if (type == TYPE_ERR) {
         if (bMessage_Log_ERROR) {
            issueMessageLog();
         }
         if (bTrace_Log_ERROR) {
            bToTrace_Log = true;
         }
         // Error exceptions are always sent to the console handler as well.
         bToConsole = true;
         issueTraceLog(type, source, methodName, MSGID, ex);
      }
   }

   /**
    * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
    */
   public static void LogData(long type, Object source, String methodName, boolean MSGID, String msg, Object p1, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      checkType(type);
      bToConsole = true;
      issueTraceLog(type, source, methodName, msg, p1);
   }

   /**
    * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
    */
   public static void LogData(long type, Object source, String methodName, boolean MSGID, String msg, Object p1, Object p2, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      checkType(type);
      bToConsole = true;
      issueTraceLog(type, source, methodName, msg, p1, p2);
   }

   /**
    * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
    */
   public static void LogData(long type, Object source, String methodName, boolean MSGID, String msg, Object[] params, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      checkType(type);
      bToConsole = true;
      issueTraceLog(type, source, methodName, msg, params);
   }

   /**
    * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
    */
   public static void LogData(long type, Object source, String methodName, String msg, Object p1, Object p2, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      if (type == TYPE_ENTRY) {
         msg = "Entry -->" + msg;
         type = TYPE_INFO;
      } else if (type == TYPE_EXIT) {
         msg = "Exit <--" + msg;
         type = TYPE_INFO;
      }
      checkType(type);
      // Values are appended with string concatenation, so null prints as "null". For example,
      // "Text", 51 and "S" give "Text p1=51, p2=S".
      issueTraceLog(type, source, methodName, msg + " p1=" + p1 + ", p2=" + p2);
   }

   /**
	 * This method will use the RAS API format and issue a RASTextMessageEvent message or RASITraceEvent trace.
	 * @param type (long) = type to issue.
	 * @param source = source object
	 * @param methodName (String) = calling class methodname.
	 * @param msg (String) = Message to be displayed prior to the params values.
	 * @param params (Object[]) = parameter values appended to the message, ie Object[] params = {"Integer =", new Integer (101)};
	 * @param SendToMessageLog (boolean) - not used.
	 */
   public static void LogData(long type, Object source, String methodName, String msg, Object[] params, boolean SendToMessageLog) {
      if (MessageTraceInitialized == false) {
         init();
      }
      checkType(type);
      // TYPE_ENTRY and TYPE_EXIT are not rewritten on this path.
      msg += convertArrayToString(params);
      issueTraceLog(type, source, methodName, msg);
   }

   private static String convertArrayToString(java.lang.Object[] params) {
      String msgString = "";
      if (params != null) {
         // Null entries are skipped but keep their index. {"Integer =", 101} gives " p[0]=Integer
         // = p[1]=101", {null, "a"} gives " p[1]=a", and a null array gives "".
         for (int x = 0; x < params.length; x++) {
            if (params[x] != null) {
               msgString += " p["+ x + "]=" + params[x].toString();
            }
         }
      }
      return msgString;
   }
}
