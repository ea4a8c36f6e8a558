/*
 * Holds a version as an int array of any length, filled from separate ints, a copied array, or a
 * string split on periods and commas. A null array stands for the empty version. The getters
 * return 0 for any field the version lacks. compareTo checks fields from left to right, and when
 * one version is a prefix of the other, the shorter one is the smaller.
 */
package com.ibm.rtpwid.util;

public class NumericVersion
{
	/**
	 * Either null or at least one element long: both array and string setters turn empty input
	 * into null, so getMajor can read index 0 whenever the array is non-null.
	 */
	protected int[] _fields;

	public NumericVersion()
	{
		_fields = null;
	}

	public NumericVersion(int major, int minor)
	{
		set(major, minor);
	}

	public NumericVersion(int major, int minor, int build)
	{
		set(major, minor, build);
	}

	public NumericVersion(int major, int minor, int build, int revision)
	{
		set(major, minor, build, revision);
	}

	public NumericVersion(int[] fields)
	{
		set(fields);
	}

	public NumericVersion(String version)
	{
		set(version);
	}

	public void finalize()
	{
		_fields = null;
	}

	public void empty()
	{
		_fields = null;
	}

	public void set(int major, int minor)
	{
		_fields = new int[2];
		_fields[0] = major;
		_fields[1] = minor;
	}

	public void set(int major, int minor, int build)
	{
		_fields = new int[3];
		_fields[0] = major;
		_fields[1] = minor;
		_fields[2] = build;
	}

	public void set(int major, int minor, int build, int revision)
	{
		_fields = new int[4];
		_fields[0] = major;
		_fields[1] = minor;
		_fields[2] = build;
		_fields[3] = revision;
	}

	public void set(int[] fields)
	{
		if (fields == null || fields.length == 0)
		{
			_fields = null;
			return;
		}

		// The array is copied, so later changes to the caller's array do not change this version.
		_fields = new int[fields.length];
		for (int i = 0; i < fields.length; i++)
		{
			_fields[i] = fields[i];
		}
		return;
	}

	public void set(String version)
	{
		if (version == null || version.length() == 0)
		{
			_fields = null;
			return;
		}

		int numFields = 0;               // commas are accepted as separators too
		int iPeriodBeg = 0;
		int iPeriodEnd;
		int i;
		String vers = version.replace(',', '.');
		// First pass counts separators to size the array, e.g. "4.72,3110" becomes "4.72.3110"
		// with two periods, giving three fields; a trailing "4." stops once iPeriodBeg reaches the
		// length and still yields two fields.
		while (iPeriodBeg < vers.length() && (iPeriodEnd = vers.indexOf('.', iPeriodBeg)) != -1)
		{
			iPeriodBeg = iPeriodEnd + 1;
		numFields++;
		}
		numFields++;
		_fields = new int[numFields];
		iPeriodBeg = 0;
		// Second pass fills fields: an empty field becomes 0, so ".5" gives [0,5] and "4." gives
		// [4,0]; a non-numeric field makes parseInt throw NumberFormatException after _fields
		// already holds the new array.
		for (i = 0; i < numFields; i++)
		{
			iPeriodEnd = vers.indexOf('.', iPeriodBeg);
			if (iPeriodEnd > iPeriodBeg)
			{
				_fields[i] = Integer.parseInt(vers.substring(iPeriodBeg, iPeriodEnd));
				iPeriodBeg = iPeriodEnd + 1;
			}
			else if (iPeriodEnd == iPeriodBeg)
			{
				_fields[i] = 0;
				iPeriodBeg = iPeriodEnd + 1;
			}
			else if (iPeriodBeg < vers.length())
			{   // last field, no trailing separator
				_fields[i] = Integer.parseInt(vers.substring(iPeriodBeg));
			}
			else
				_fields[i] = 0;
		}
	}

	public final int length()
	{
		if (_fields != null) return _fields.length;
		else return 0;
	}

	public final int getMajor()
	{
		if (_fields != null) return _fields[0];
		else return 0;
	}

	public final int getMinor()
	{
		if (_fields != null && _fields.length > 1) return _fields[1];
		else return 0;
	}

	public final int getBuild()
	{
		if (_fields != null && _fields.length > 2) return _fields[2];
		else return 0;
	}

	/**
	 * num must not be negative; an index past the end returns 0 like the named getters.
	 */
	public final int getField(int num)
	{
		if (_fields != null && _fields.length > num) return _fields[num];
		else return 0;
	}

	public String toString()
	{
		if (_fields == null || _fields.length == 0) return "";
		StringBuffer buff = new StringBuffer();
		buff.append(_fields[0]);
		for (short i = 1; i < _fields.length; i++)
		{
			buff.append('.');
			buff.append(_fields[i]);
		}
		return buff.toString();
	}

	/**
	 * A null argument or empty version counts as smallest, and two empty versions are equal.
	 */
	public int compareTo(NumericVersion version)
	{
		if (_fields == null)
		{
			if (version == null || version._fields == null) return 0;
			else return -1;
		}

		else if (version == null || version._fields == null)
			return 1;
		int minLen = _fields.length;
		int len = version._fields.length;
		if (minLen > len) minLen = len;
		for (int i = 0; i < minLen; i++)
		{
			if (_fields[i] < version._fields[i]) return -1;
			else if (_fields[i] > version._fields[i]) return 1;
		}
		return _fields.length - version._fields.length;
	}

	/**
	 * With no arguments it compares 4.72.2106 with 4.72.3110 and prints -1, since the third field
	 * is smaller.
	 */
	public static void main(String[] args)
	{
		NumericVersion ver1;
		NumericVersion ver2;
		switch (args.length)
		{
			case 0:
				ver1 = new NumericVersion(4, 72, 2106);
				ver2 = new NumericVersion(4, 72, 3110);
				break;
			case 1:
				ver1 = new NumericVersion(args[0]);
				ver2 = new NumericVersion("4.72,3110");
				break;
			default:
				ver1 = new NumericVersion(args[0]);
				ver2 = new NumericVersion(args[1]);
				break;
		}
		System.out.println(ver1.compareTo(ver2));
	}
};
