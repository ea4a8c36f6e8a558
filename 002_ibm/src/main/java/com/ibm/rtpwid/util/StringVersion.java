package com.ibm.rtpwid.util;

/**
 * parse a version string into separate components. Sort of like <br>
 * StringTokenizer except that if a field is missing an empty string is
 * substituted<br>
 * delimiter is the single character '.', a ',' is treated as '.' <br>
 * constructor parms can be either a single version string, or
 * major.minor.build<br>
 * compareTo method does component by component string comparison between the
 * instance version string and another one <br>
 * and if all compared components are equal - returns the component count
 * difference<br>
 */
public class StringVersion {

  /**
   * null means no version. length() is then 0, and compareTo ranks it below any set version.
   */
  protected String[] _fields;

  public StringVersion() {
    _fields = null;
  }

  public StringVersion(String sMajor, String sMinor) {
    set(sMajor, sMinor);
  }

  public StringVersion(String sMajor, String sMinor, String sBuild) {
    set(sMajor, sMinor, sBuild);
  }

  public StringVersion(String sMajor, String sMinor, String sBuild, String sUpdate) {
    set(sMajor, sMinor, sBuild, sUpdate);
  }

  public StringVersion(String[] saVersion) {
    set(saVersion);
  }

  public StringVersion(String sVersion) {
    set(sVersion);
  }

  public void finalize() {
    _fields = null;
  }

  public void empty() {
    _fields = null;
  }

  public void set(String sMajor, String sMinor) {
    _fields = new String[2];
    _fields[0] = sMajor;
    _fields[1] = sMinor;
  }

  public void set(String sMajor, String sMinor, String sBuild) {
    _fields = new String[3];
    _fields[0] = sMajor;
    _fields[1] = sMinor;
    _fields[2] = sBuild;
  }

  public void set(String sMajor, String sMinor, String sBuild, String sUpdate) {
    _fields = new String[4];
    _fields[0] = sMajor;
    _fields[1] = sMinor;
    _fields[2] = sBuild;
    _fields[3] = sUpdate;
  }

  public void set(String[] saVersion) {
    // An empty array is stored as null, so a non-null _fields from here has at least one element.
    if (saVersion == null || saVersion.length == 0) {
      _fields = null;
      return;
    }
    // The array is copied, so later changes to the caller's array do not show here.
    _fields = new String[saVersion.length];
    for (int i = 0; i < saVersion.length; i++) {
      _fields[i] = saVersion[i];
    }
  }

  public void set(String sVersion) {
    if (sVersion == null) {
      _fields = null;
      return;
    }

    // "4,5" is parsed the same as "4.5".
    sVersion = sVersion.replace(',','.');

    int fc = 0;

    int iBegin = 0;
    int iEnd;

    // Counts the delimiters; there is one more field than delimiters. For example, "4..6." has
    // three dots and gives "4", "", "6", "".
    while (iBegin < sVersion.length()) {
      iEnd = sVersion.indexOf('.', iBegin);
      if (iEnd == -1) {
        break;
      }
      iBegin = iEnd + 1;
      fc++;
    }

    fc++;
    _fields = new String[fc];
    iBegin = 0;
    for (int i = 0; i < fc; i++) {
      iEnd = sVersion.indexOf('.', iBegin);
      if (iEnd > iBegin) {
        // Fields are trimmed, so "4 . 5" gives "4" and "5".
        _fields[i] = sVersion.substring(iBegin, iEnd).trim();
        iBegin = iEnd + 1;

      } else if (iEnd == iBegin) {
        // first character is field delimiter
        _fields[i] = "";
        iBegin = iEnd + 1;

      } else {
        // no more delimiters found
        if (iBegin < sVersion.length()) {
          _fields[i] = sVersion.substring(iBegin).trim();
        } else {
          _fields[i] = "";
        }
      }
    }
  }

  /**
   * number of fields
   */
  public final int length() {
    if (_fields != null) {
      return _fields.length;
    }

    return 0;
  }

  public final String getMajor() {
    if (_fields != null) {
      return _fields[0];
    }

    return "";
  }

  public final String getMinor() {
    if (_fields != null && _fields.length > 1) {
      return _fields[1];
    }

    return "";
  }

  public final String getBuild() {
    if (_fields != null && _fields.length > 2) {
      return _fields[2];
    }

    return "";
  }

  public final String getField(int iField) {
    // An index past the last field gives "".
    if (_fields != null && _fields.length > iField) {
      return _fields[iField];
    }

    return "";
  }

  public String toString() {
    if (_fields == null || _fields.length == 0) {
      return "";
    }

    StringBuffer sbVersion = new StringBuffer();

    sbVersion.append(_fields[0]);
    // Fields are joined with '.', so commas in the input come back as dots.
    for (short i = 1; i < _fields.length; i++) {
      sbVersion.append('.');
      sbVersion.append(_fields[i]);
    }
    return sbVersion.toString();
  }

  /**
   * result of the first differing field string comparison, or if all
   * compared fields are equal the difference of the field counts
   */
  public int compareTo(StringVersion that) {
    String sThis;
    String sThat;
    int cDiff;

    if (this._fields == null) {
      if (that == null || that._fields == null) {
        return 0;
      }
      return -1;
    } else if (that == null || that._fields == null) {
      return 1;
    }

    int iFieldCount = this._fields.length;
    int iThatCount = that._fields.length;

    if (iFieldCount > iThatCount) {
      iFieldCount = iThatCount;
    }

    for (int i = 0; i < iFieldCount; i++) {
      sThis = this._fields[i];
      sThat = that._fields[i];
      // Fields compare as strings, not numbers. "06" sorts before "5", so "4.06" is lower than
      // "4.5", and "10" is lower than "9". Each compared field must be non-null.
      cDiff = sThis.compareTo(sThat);
      if (cDiff != 0) {
        return cDiff;
      }
    }

    // compared fields are the same, so the field count decides
    return this._fields.length - that._fields.length;
  }

  /**
   * main line, used to test interface
   */
  public static void main (String[] args) {
    StringVersion v1;
    StringVersion v2;

    switch (args.length) {
      case 0:
        v1 = new StringVersion("4.06");
        v2 = new StringVersion("4.5");

        break;
      case 1:
        v1 = new StringVersion(args[0]);
        v2 = new StringVersion("4.5.1");

        break;
      default:
        v1 = new StringVersion(args[0]);
        v2 = new StringVersion(args[1]);
    }
    System.out.println(v1.compareTo(v2));
  }
}
