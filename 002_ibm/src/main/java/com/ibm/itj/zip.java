package com.ibm.itj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes a zip archive: the last argument names the archive, the arguments before it the files
 * that go into it (stored under the names given, without a leading separator).
 */
public class zip
{
  public static void main(String[] args)
  {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[args.length - 1]))) {
      for (int i = 0; i < args.length - 1; i++) {
        String name = args[i].replace(File.separatorChar, '/').replaceFirst("^([A-Za-z]:)?/+", "");
        out.putNextEntry(new ZipEntry(name));
        Files.copy(Paths.get(args[i]), out);
        out.closeEntry();
      }
    }
    catch (IOException e) {
      System.out.println("zip: " + e);
    }
  }
}
