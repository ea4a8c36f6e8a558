package com.ibm.itj;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * A text file edited line by line in memory, then written back with writeFile.
 */
public class ModifyFile
{
  String fileName;
  Vector lines = new Vector();

  public ModifyFile(String fileName)
  {
    this.fileName = fileName;
    try {
      BufferedReader reader = new BufferedReader(new FileReader(fileName));
      String line;
      while ((line = reader.readLine()) != null)
        lines.addElement(line);
      reader.close();
    }
    catch (IOException e) {
      // a missing file starts empty
    }
  }

  /**
   * Returns the number of the first line from start on that holds the text, or -1.
   */
  public int indexOf(String text, int start)
  {
    for (int i = start; i < lines.size(); i++) {
      if (((String) lines.elementAt(i)).indexOf(text) > -1)
        return i;
    }
    return -1;
  }

  public void appendLine(String line)
  {
    lines.addElement(line);
  }

  /**
   * Inserts the line after the first line that holds the text, or at the end if none does.
   */
  public void insertLine(String after, String line)
  {
    int i = indexOf(after, 0);
    if (i < 0)
      lines.addElement(line);
    else
      lines.insertElementAt(line, i + 1);
  }

  public boolean writeFile()
  {
    StringBuffer content = new StringBuffer();
    for (int i = 0; i < lines.size(); i++)
      content.append((String) lines.elementAt(i)).append("\r\n");
    return Jfile.writeFile(fileName, content.toString());
  }
}
