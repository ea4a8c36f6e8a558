/*
 * Runs license acceptance on the console. doLap chooses a starting locale, reads character width
 * and height from the locale's resources, asks for a language, works out lines per page and hands
 * over to displayLA. displayLA pages the wrapped agreement and loops on numeric answers until the
 * user accepts (1) or declines (2), and doLap turns that answer into a status code and records it.
 * All input comes through getInput, where an empty line reads as 0 and anything non-numeric reads
 * as -1. All output is wrapped by breakText using fontWidth and screenWidth.
 */
package com.ibm.jos.lap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.Vector;

/**
 * A command line interface for LAP.
 */
public class LAPCommandLineInterface {
	private LAPFacade lapFacade;
	private LAP lap;
  /**
   * Pixels per character for wrapping. doLap sets it from resource text 47, and it is set again
   * after each language choice, with 18 as the fallback.
   */
  private int fontWidth;
  private int screenWidth;
  /**
   * Stays 0 until doLap sets it, so displayLA needs doLap to run first.
   */
  private int linesPerPage;
  // One reader for all input, so that lines it has read ahead are not lost.
  private BufferedReader keyboard =
     new BufferedReader(new InputStreamReader(System.in));

	public LAPCommandLineInterface(LAP lap, LAPFacade lapFacade) {
		this.lap = lap;
		this.lapFacade = lapFacade;
    fontWidth = 18;
    screenWidth = LAPConstants.SCREEN_WIDTH;
	}

  /**
   * Wraps each string at BreakIterator line boundaries so that characters times fontWidth stays
   * within screenWidth. With 600 and 18, a line holds at most 33 characters (594). A segment wider
   * than the screen stays whole. Every
   * input string ends its own line, so an empty string gives one empty line. Null input returns
   * null.
   */
  private String[] breakText(int screenWidth, int fontWidth,
      String[] curText, Locale curLocale) {
    if (curText == null)
      return null;
    Vector aVector = new Vector();
    int np = curText.length;
    for (int ip=0; ip < np; ip++) {
      String curString = curText[ip];
  	  // A fresh line iterator is made for each string. Its segments keep their trailing spaces, so
  	  // spaces count toward the width: "aa bb" gives "aa " (54 at width 18) and "bb" (36).
  	  BreakIterator boundary = BreakIterator.getLineInstance(curLocale);
      boundary.setText(curString);
	    int start = boundary.first();
      int end = boundary.next();
      int i = start;
      int lineLength = 0;
      StringBuffer aStringBuffer = new StringBuffer("");
      int subLength=0;
      while (end != BreakIterator.DONE) {
        String ts = curString.substring(start, end);
        subLength = ts.length()*fontWidth; // assume constant width
        // The non-empty check stops a segment that alone exceeds the width from emitting an empty
        // line ahead of it.
        if ((lineLength + subLength) > screenWidth && aStringBuffer.length() > 0) {
          aVector.addElement(aStringBuffer.toString());
          aStringBuffer = new StringBuffer(ts);
          lineLength = subLength;
        }
        else {
          aStringBuffer.append(ts);
          lineLength +=subLength;
        }
        start = end;
        end = boundary.next();
      }
      aVector.addElement(aStringBuffer.toString());
    }
    aVector.trimToSize();
    String[] textLines = new String[aVector.size()];
    aVector.copyInto(textLines);
    return textLines;
  }

  /**
   * The same wrapping as the array form, applied to one string. A newline inside the string stays
   * in the line text rather than starting a new entry.
   */
  private String[] breakText(int screenWidth, int fontWidth,
      String curString, Locale curLocale) {
    if (curString == null)
      return null;
    Vector aVector = new Vector();
  	BreakIterator boundary = BreakIterator.getLineInstance(curLocale);
    boundary.setText(curString);
	  int start = boundary.first();
    int end = boundary.next();
    int i = start;
    int lineLength = 0;
    StringBuffer aStringBuffer = new StringBuffer("");
    int subLength=0;
    String ts;
    while (end != BreakIterator.DONE) {
      ts = curString.substring(start, end);
      subLength = ts.length()*fontWidth; // assume constant width
      if ((lineLength + subLength) > screenWidth && aStringBuffer.length() > 0) {
        aVector.addElement(aStringBuffer.toString());
        aStringBuffer = new StringBuffer(ts);
        lineLength = subLength;
      }
      else {
        aStringBuffer.append(ts);
        lineLength +=subLength;
      }
      start = end;
      end = boundary.next();
    }
    aVector.addElement(aStringBuffer.toString());
    aVector.trimToSize();
    String[] textLines = new String[aVector.size()];
    aVector.copyInto(textLines);
    return textLines;

  }

  /**
   * Repeats resource text 45 until the answer is 0, 1 or 2, with an empty line counting as 0. In
   * displayLA, a 0 keeps paging and a 1 or 2 ends the loops.
   */
  private int confirmDecline() {
    Locale curLocale =
        lapFacade.getLicenseAcceptanceProcess().getCurrentLocale();
    String[] msgLines = breakText(screenWidth, fontWidth,
      lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
        45), curLocale);
    int inputValue = -1;
    while ((inputValue != 0)&&
        (inputValue != 1)&&
        (inputValue != 2)) {
      for (int i=0; i < msgLines.length; i++) {
        System.out.println(msgLines[i]);
      }
      inputValue = getInput();
    }
      return inputValue;
  }

	protected int displayLA() {
    Locale curLocale =
        lapFacade.getLicenseAcceptanceProcess().getCurrentLocale();

    String[] msgLines = breakText(screenWidth, fontWidth,
      lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
        44), curLocale);

    String[] textLines = breakText(screenWidth, fontWidth,
        lapFacade.getLicenseAgreement(curLocale), curLocale);
		  int numLines = textLines.length;
      int startLine = 0;
      // Leaves room for the blank line and the prompt, plus one spare line: with linesPerPage 18
      // and a two-line prompt, 14 agreement lines show per page.
      int LALinesPerPage = linesPerPage - (msgLines.length + 2);
		  int inputValue = -1;
		  // display license until accepted or declined
		  while ((inputValue != 1)&&(inputValue != 2)) {
          while ((startLine < numLines)&&(inputValue != 1)&&(inputValue != 2)) {
              for (int i=startLine; i < startLine+LALinesPerPage; i++) {
              	if (i < numLines)
                  System.out.println(textLines[i]);
              }

            inputValue = -1;
    		  	// Prompts again on anything but 0 (Enter alone), 1, 2 or 99. An answer of 1 ends
    		  	// both loops at once.
    		  	while ((inputValue != 0)&&
                (inputValue != 1)&&
                (inputValue != 2)&&
                (inputValue != 99)) {
            	System.out.println("");
              for (int j=0; j < msgLines.length; j++)
                System.out.println(msgLines[j]);
            	inputValue = getInput();
            }
        	switch(inputValue) {
          case 0:
        		if (startLine < numLines) {
                     // Advances one page. Once startLine reaches numLines the inner loop ends and
                     // the final prompt follows: 30 lines at 14 per page start at 0, 14 and 28,
                     // and 42 ends the loop.
                     startLine += LALinesPerPage;
           		  }
        		break;
          case 2:
            // A 0 from the confirmation leaves startLine alone, so the same page is shown again; 1
            // or 2 ends the loops.
            inputValue = confirmDecline();
            break;
          case 99:
            // On the first page, 99 reselects the language and rewraps both the prompt and the
            // agreement in it. On later pages it steps back one page, clamped at 0.
            if (startLine == 0) {
              curLocale = getLanguage();
              msgLines = breakText(screenWidth, fontWidth,
                lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
                    44), curLocale);
              textLines = breakText(screenWidth, fontWidth,
                  lapFacade.getLicenseAgreement(curLocale), curLocale);
              numLines = textLines.length;
		          startLine = 0;
              LALinesPerPage = linesPerPage - (msgLines.length + 1);
            }
            else {
                startLine -= LALinesPerPage;
                if (startLine < 0)
                  startLine = 0;
            }
            break;
          default:
            break;
          }
         }
         // Reached after the last page. Resource text 46 repeats until the answer is 1 or 2, and a
         // decline confirmed with 0 restarts paging from the top, because the outer loop's test
         // still holds.
         if ((inputValue != 1)&&(inputValue != 2)) {
           // put up last message
        	inputValue = -1;
          String[] lastMessage = breakText(screenWidth, fontWidth,
            lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
              46), curLocale);
        	while ((inputValue != 1)&&
              (inputValue != 2)) {
            for (int k=0; k < lastMessage.length; k++) {
              System.out.println(lastMessage[k]);
            }
            inputValue = getInput();
          }
      	  switch(inputValue) {
          case 2:
            inputValue = confirmDecline();
            if (inputValue == 0) {
              // go back to top of message
              startLine = 0;
            }
            break;
          }
    		}
		}
		return inputValue;
	}

	public int doLap() {
		Locale defaultLocale = new Locale("en", "");
		Locale preferredLocale = null;
		SupportedCLILanguages supportedLangs = null;
		try {
			supportedLangs = new SupportedCLILanguages();
    } catch (Exception e) {
	}


    // Try system-specific default system language
		preferredLocale =
			supportedLangs.getSupportedLocale(Locale.getDefault());

		// The system default locale, mapped through SupportedCLILanguages, becomes current only if
		// a license exists for it; otherwise the current locale stays.
		if (lapFacade.getLicenseAcceptanceProcess().getLicense().
        isLicenseAvailable(preferredLocale))
			lapFacade.getLicenseAcceptanceProcess().
                          setCurrentLocale(preferredLocale);
    try {
      // Character width comes from the current locale's resources, with 18 used when the text is
      // not an integer.
      fontWidth = Integer.parseInt(lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(47));
    } catch (NumberFormatException e) {
      fontWidth = 18;
    }
	// allow customer to select language
    Locale curLocale = getLanguage();

		int returnCode;

    int inputValue=-1;
    // calculate # lines per page
    int fontHeight = 18;
    try {
      fontHeight =Integer.parseInt(
          lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
          48));
    } catch (NumberFormatException e) {
      fontHeight = 18;
    }
    // With SCREEN_HEIGHT 340 and the fallback height of 18, integer division gives 18 lines per
    // page.
    linesPerPage = LAPConstants.SCREEN_HEIGHT/fontHeight;
	  inputValue = displayLA();
    // Acceptance (1) gives 9 and a decline (2) gives 3. displayLA returns only after a 1 or a 2,
    // and any other value would also give 9.
    switch (inputValue) {
      case 1:
        returnCode = 9;
        break;
      case 2:
        returnCode = 3;
        break;
      default:
        returnCode = 9;
        break;
    }

		lapFacade.setStatus(returnCode);

		return returnCode;
	}

  private int getInput() {
    String inStr = "";
    try {
       inStr = keyboard.readLine();
    } catch (IOException e) {   }

    // Pressing Enter alone is the same as typing 0.
    if (inStr.length()==0)
      return 0;

    int returnValue = -1;
    try {
      returnValue = Integer.parseInt(inStr);
    } catch (NumberFormatException e) {
        // -1 matches no value that any caller accepts, so the prompt repeats.
        returnValue = -1;
    }
    return returnValue;
  }

  private Locale getLanguage() {

    Locale curLocale =
        lapFacade.getLicenseAcceptanceProcess().getCurrentLocale();

    Locale newLocale = new Locale("en", "");
    int inputValue = -1;
    String msgString =
      lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
        40);
    String[] msgLines = breakText(screenWidth, fontWidth,
      lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
        41), curLocale);

    // Only answers from 1 to 12 leave the loop, and each one maps to a single language in the
    // switch below.
    while ((inputValue < 1) || (inputValue > 12)){
        // until valid selection is made
        System.out.println(msgString);
        for (int x = 0; x < msgLines.length; x++)
          System.out.println(msgLines[x]);
        inputValue = getInput();
    }

      switch (inputValue) {
        case 1:
          newLocale = SupportedLanguages.ENGLISH;
          break;
        case 2:
          newLocale = SupportedLanguages.DANISH;
          break;
        case 3:
          newLocale = SupportedLanguages.DUTCH;
          break;
        case 4:
          newLocale = SupportedLanguages.FINNISH;
          break;
        case 5:
          newLocale = SupportedLanguages.FRENCH;
          break;
        case 6:
          newLocale = SupportedLanguages.GERMAN;
          break;
        case 7:
          newLocale = SupportedLanguages.ITALIAN;
          break;
        case 8:
          newLocale = SupportedLanguages.NORWEGIAN;
          break;
        case 9:
          newLocale = SupportedLanguages.PORTUGUESE;
          break;
        case 10:
          newLocale = SupportedLanguages.RUSSIAN;
          break;
        case 11:
          newLocale = SupportedLanguages.SPANISH;
          break;
        case 12:
          newLocale = SupportedLanguages.SWEDISH;
          break;
        default:
          // impossible condition
          newLocale = SupportedLanguages.DEFAULT_LANGUAGE;
      }

      // The chosen locale goes to lap, to the process and to its resources, so the texts read
      // below and in displayLA come from the new language.
      lap.setLocale(newLocale);

      lapFacade.getLicenseAcceptanceProcess().setCurrentLocale(newLocale);
      lapFacade.getLicenseAcceptanceProcess().getLAPResources().setLocale(
        newLocale);

      try {
        // Character width can differ by language, so it is read again from the new resources.
        fontWidth = Integer.parseInt(lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(47));
      } catch (NumberFormatException e) {
        fontWidth = 18;
      }
      msgLines = breakText(screenWidth, fontWidth,
        lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
          42), newLocale);
      for (int y = 0; y < msgLines.length; y++)
        System.out.println(msgLines[y]);
      msgLines = breakText(screenWidth, fontWidth,
        lapFacade.getLicenseAcceptanceProcess().getLAPResources().getText(
          43), newLocale);
      for (int y = 0; y < msgLines.length; y++)
        System.out.println(msgLines[y]);
      // Waits for one line after texts 42 and 43, and does not use its value.
      inputValue = getInput();
    return newLocale;
   }
}
