package com.ibm.lexington.prt;

import java.util.Vector;

/**
 * <P>
 * <B>Title:</B> Brand
 *
 * <P>
 * <B>Description:</B> This is the Brand for the SQA Lexington application. Its subclasses 
 * 	represent the various brands that the app supports: IBM, Lotus, etc.
 *
 * <P>
 * <B>Comments:</B> Brand is a bag of methods for dealing with the various queries about 
 * 					customer's brand; number of steps, content for each step, etc. This 
 * 					can be considered a case statement on the customer's brand. The 
 * 					subclasses must implement all of the abstract methods
 */
public abstract class Brand 
{
	static final int HOME = 0;
	static final int BUSINESS = 1;
	static final int HOMEBUSINESS = 2;
	static final int NUMBER_OF_URLS = 3;
    static final int NUMBER_OF_QUESTIONS = 6;
    static final int MAX_NUMBER_OF_QUESTIONS = 3;
    /**
     * Shared instance cached by getBrand; stays null until a brand name matches.
     */
    public static Brand m_pDefaultBrand = null;

    public int    		numberOfQuestions;
    public    int  		questionIds[];
    public    int  		numberOfSelections[];
    public    int  		selectionBase[];
    public    int  		maxNumberOfQuestions;
    public    int  		questionEntryIds[];
    public    int  		questionTextIds[];
    public    int  		numberOfURLs;
    public    int  		urlCheckIds[];
    public    int  		urlCheckTextIds[];
    public	  int  		qRequiredMsg[];
    public    String 	urlStrings[];
    /**
     * Both start with capacity 10 and are returned directly, so callers share and can change the
     * same vectors.
     */
    Vector home     = new Vector(10);
    Vector business = new Vector(10);

	public boolean equals(Object pObj) 
	{
		return(super.equals(pObj));
	}
    /**
     * Builds the brand once from the customer's brand name and returns that same instance
     * afterwards, whatever the name later says. Matching is exact and case-sensitive: "ibm",
     * "lotus", "tivoli".
     */
    public static Brand getBrand()
    {
    	CustInfo custinfo = new CustInfo(); 
        if (m_pDefaultBrand == null)
        {
			// Any Throwable, including one from a null brand name, is printed and swallowed. The
			// cache stays null, so the next call tries again.
			try
			{ 
		        if (custinfo.getBrandName().equals("ibm"))
		        {
		       		m_pDefaultBrand = new IBM();
		       	}
		        else if (custinfo.getBrandName().equals("lotus"))
		        {
		        	m_pDefaultBrand = new Lotus();
		        }
                else if (custinfo.getBrandName().equals("tivoli")) 
                {
		            m_pDefaultBrand = new Tivoli();
                }
	            
			} 
			catch (Throwable e) 
			{	
				System.out.println("Error with Brand " + e);
			}
        }
        // Null when the name matches none of the three brands.
        return(m_pDefaultBrand);
    }       
    /**
     * These defaults return 0 and are separate from the public fields of the same names.
     */
    public int maxNumberOfQuestions()
    {
        return(0);
    }    
    public int numberOfQuestions()
    {
        return(0);
    }
    public int numberOfURLs()
    {
        return(0);
    }

    public abstract String getPhoneString(); 	
	public abstract void getQuestions();
    public abstract boolean hasAlternateVoicePhoneNumbers();
    public abstract boolean isCityRequired();
	public abstract boolean isCompanyRequired();
	public abstract boolean isCountryRequired();
	public abstract boolean isEMailRequired();
	public abstract boolean isExtensionRequired();
	public abstract boolean isFirstNameRequired();
	public abstract boolean isInitialRequired();
	public abstract boolean isJobTitleRequired();
	public abstract boolean isLastNameRequired();
	public abstract boolean isPhoneRequired();
	public abstract boolean isPOBoxOrStreetRequired();
	public boolean isPrefixRequired()
	{
		return(true);
	}
	public boolean isPrivacySupported()
	{
		return(true);
	}
	public abstract boolean isQuestionRequired(int number);
	public abstract boolean isQuestionSupported(int selectionBase, int numberOfSelections);
	public abstract boolean isStateRequired();
	public abstract boolean isSuffixRequired();
	public abstract boolean isURLSupported(int pageNumber, int checkBoxNumber);
	public abstract boolean isZipRequired();
	public boolean showAlternateLanguageQuestion()
	{
		return(false);
	}
	public abstract void loadBusinessQuestions();
    public abstract void loadHomeBusinessQuestions();
	public abstract void loadHomeQuestions();
    
    /**
     * Defaults: no question text (null) and an empty selection string.
     */
    public String getQuestion(int questionNumber)
    {
    	return(null);
    }    
    public String getSelection(int questionNumber, int selectionNumber)
    {
    	return("");
    }
    public int hashCode() 
	{
		return(super.hashCode());
	}
	public Vector getBusiness()
	{
		return(business);
	}
	public Vector getHome()
	{
		return(home);
	}
    /**
     * Retrieve the number of selections pertaining to the specified question.
     *
     * @param questionNumber The question to be queried. <i>(zero based)</i>
     */   
    public int getNumberOfSelections(int questionNumber)
    {
        // Compares with the field, not numberOfQuestions(), and only logs. The array read still
        // runs, so an index outside numberOfSelections throws ArrayIndexOutOfBoundsException.
        if (questionNumber > numberOfQuestions)
        {
            System.out.println("Error - Question number > Number of Questions");
        }
        return(this.numberOfSelections[questionNumber]);
    }    
    /**
     * Get the unique identifier for the FindID of an entry field for
     * a question's 'other' selection.
     *
     * @param questionNumber The question to be queried. <i>(zero based)</i>
     * @return The requested question's FindID for the other entry field.
     */
    public int getQuestionEntryId(int questionNumber)
    {
        // Reading any of these arrays before it is assigned throws NullPointerException. An index
        // past its length throws ArrayIndexOutOfBoundsException.
        return(this.questionEntryIds[questionNumber]);
    }  
    /**
     * Retrieve the unique identifier for the FindID of the text entry
     * that appears above a set of selection choices for a question.
     *
     * @param questionNumber The question to be queried. <i>(zero based)</i>
     */
    public int getQuestionTextId (int questionNumber)
    {	
        return(this.questionTextIds[questionNumber]);
    } 
    /**
     * Retrieve the required question message index for a question.
     *
     * @param questionNumber The question to be queried. <i>(zero based)</i>
     */       
    public int getRequiredQuestionMsg(int questionNumber)
    {
        return(this.qRequiredMsg[questionNumber]);
    }   
    /**
     * Get the URL check box identifier.
     *
     * @param checkBoxNumber The check box to be queried.
     * @return The check box's FindID.
     */
    public int getURLCheckBoxId(int checkBoxNumber)
    {
        return(this.urlCheckIds[checkBoxNumber]);
    }
    /**
     * Provides access to the URL check box text IDs.
     *
     * @param checkBoxNumber The check box to be queried.
     * @return The FindID of the check box's text.
     */   
    public int getURLCheckTextId(int checkBoxNumber)
    {
        return(this.urlCheckTextIds[checkBoxNumber]); 
    }
    /**
     * Provides access to the relevant URL strings.
     *
     * @param checkBoxNumber The URL check box to be queried.
     * @return The URL string that corresponds to the checkBoxNumber.
     */   
    public String getURLString(int checkBoxNumber)
    {
        return(this.urlStrings[checkBoxNumber]);
    }
}
