package com.ibm.itj;

/**
 * Stand-in for the OS/390 layer of the toolkit, which calls native OS/390 code: it keeps the
 * default behaviour of CPPDefault.
 */
public class CPPOS390 extends CPPDefault
{
}
