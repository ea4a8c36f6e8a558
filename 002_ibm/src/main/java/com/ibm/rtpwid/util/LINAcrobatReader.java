/*
 * Provides the reader command for the parent class. It first tries the path printed by the shell
 * command "which acroread", then a fixed install path, and throws NullPointerException when
 * neither file exists.
 */
package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import com.ibm.itj.RunExec;

public class LINAcrobatReader extends AcrobatReader
{
  public LINAcrobatReader(Frame Parent)
  {
    super(Parent);
  }

  public LINAcrobatReader()
  {
    super();
  }

  public String readerCommand() throws NullPointerException
  {
    RunExec rExec = new RunExec();

    String whichWOutput = rExec.execGetOutput("which acroread");
    whichWOutput.trim();

    StringBuffer newSB = new StringBuffer();

    // Removes every whitespace character, including the trailing newline from the command output,
    // so the result can be tested as a file path.
    for (int i = 0, l = whichWOutput.length(); i < l; i++)
      if (Character.isWhitespace(whichWOutput.charAt(i)) == false)
        newSB.append(whichWOutput.charAt(i));

    // The bare name is returned so it is resolved through the search path when run.
    if (fileExists(newSB.toString()) == true)
      return "acroread";

    String slashUsrPath = "/usr/Acrobat4/bin/acroread";

    if (fileExists(slashUsrPath))
      return slashUsrPath;

    throw new NullPointerException("Error finding Acrobat Reader.");
  }

  private boolean fileExists(String path)
  {
    File file = new File(path);

    return file.exists();
  }
}
