package com.ibm.lexington.prt;

/**
 * <P>
 * <B>Title:</B> Answer
 *
 * <P>
 * <B>Description:</B> This is the Answer for the SQA Lexington application.
 */
public class Answer 
{
	private/*@  spec_public @*/ String codedValue = null;
	private/*@  spec_public @*/ String printValue = null;
	private/*@  spec_public @*/ String answer = null;
	
	/**
	 * Copies each argument with new String, so a null argument throws NullPointerException here.
	 */
	public Answer(String aAnswer, String aCodedValue, String aPrintValue)
	{
		codedValue = new String(aCodedValue);
		printValue = new String(aPrintValue);
		answer = new String(aAnswer);
	}
	public String getAnswer()
	{
		return(answer);
	}
	public String getCodedValue()
	{
		return(codedValue);
	}
	public String getPrintValue()
	{
		return(printValue);
	}
    /**
     * Lists and combo boxes that render Answer objects show the answer text.
     */
    public String toString()
    {
        return(answer);
    }
}
