package com.ibm.util.ini;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * An INI file read at construction: "[section]" lines, then "key=value" lines.
 */
public class Ini
{
    private final Map<String, String> values = new HashMap<>();

    public Ini(String fileName) throws IOException
    {
        try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
            String section = "";
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]"))
                    section = line.substring(1, line.length() - 1).trim().toLowerCase();
                else if (eq > 0)
                    values.put(section + "\n" + line.substring(0, eq).trim().toLowerCase(),
                               line.substring(eq + 1).trim());
            }
        }
    }

    /**
     * The value of key in section (names compare ignoring case), or "" when it is missing.
     */
    public String getProperty(String section, String key)
    {
        return values.getOrDefault(section.toLowerCase() + "\n" + key.toLowerCase(), "");
    }
}
