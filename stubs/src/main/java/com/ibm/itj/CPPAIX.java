package com.ibm.itj;

/**
 * Stand-in for the AIX layer of the toolkit, which calls native AIX code: it keeps the default
 * behaviour of CPPDefault.
 */
public class CPPAIX extends CPPDefault
{
}
