/*
 * Holds one question as a label plus a drop-down of Answer choices, placed with absolute bounds
 * from resource entries. Callers set the question text, bounds and answers first, then call
 * getLabel and getObject(registry), which each build their component once and leave it hidden
 * until activate. Building the drop-down sorts the answers by locale, appends the optional other
 * answer, puts a blank entry first and preselects the value stored in the registry.
 * writeToRegistry stores the selected answer back under the brand name and the question name.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** extends <tt>Question</tt>; Stores data to be used in creating a drop down selection box with 
 *  all of the choices for a customer to select the answer from.
 *  <br>
 *	@see com.ibm.lexington.prt.Question
 *	@see com.ibm.lexington.prt.Answer
 */

public class QuestionComboBox extends Question {

	private JLabel ivjLabel = null;
	private JComboBox ivjComboBox = null;
	private StrBounds labelStrBounds = null;
	private Bounds comboBoxBounds = null;
	/**
	 * Choices in insertion order until getObject sorts them in place and adds the blank and other
	 * entries.
	 */
	private Vector answers;
	private boolean sort = true;
	private Answer otherAnswer = null;
	
public QuestionComboBox() {
	super();
	answers = new Vector(10);
}

/**
 * Requires getLabel and getObject(registry) to have built both components first, since the fields
 * are null until then.
 */
public void activate() {
	
	ivjLabel.setVisible(true);
	ivjComboBox.setVisible(true);
}

/**
 * Answers whose text is empty or only whitespace are dropped.
 */
public void addAnswer(Answer pAnswer) {

	if (!(pAnswer.getAnswer().trim()).equals("")) {
		answers.addElement(pAnswer);
	}
} 
public void addListener(EventListener listener) {
	
	// The listener must be an ItemListener or the cast throws, and the combo box must already
	// exist.
	ivjComboBox.addItemListener((ItemListener) listener);
}

public void addOtherAnswer(Answer other) {
	
	otherAnswer=other;	
}

public void deActivate() {
	
	ivjLabel.setVisible(false);
	ivjComboBox.setVisible(false);
}
public String getAnswer() {

	return (getCurrentAnswer().toString());		
}

public Answer getCurrentAnswer() {

	Answer newAnswer = (Answer) ivjComboBox.getSelectedItem();
	return newAnswer;		
}

public JLabel getLabel() {
			
	if ( ivjLabel == null )
	{
		try	{
	
	 		ivjLabel = new JLabel(getQuestion());
	 		ivjLabel.setFont(new Font(CustInfo.type,Font.PLAIN, CustInfo.size));
			ivjLabel.setBackground (Color.lightGray);
			ivjLabel.setForeground (Color.black);
			
			Point p = labelStrBounds.returnPoint();
			Dimension dim = labelStrBounds.returnDimension();
			// The label is 20 wider than its resource width; on AIX it is 50 wider for Korean, and
			// for simplified Chinese it is 2 higher and 2 taller.
			ivjLabel.setBounds (p.x -xvalue - 0, p.y - (CustInfo.offset + yvalue) - 0, dim.width+20, dim.height);
			
			//get the OS name, and set accordingly
			if(CustInfo.fieldOSName.equals("AIX") ) {
				if(CustInfo.fieldLocale.toString().equals("ko_KR")){
					ivjLabel.setBounds (p.x -xvalue - 0, p.y - (CustInfo.offset + yvalue) - 0, dim.width+50, dim.height);
				} else if(CustInfo.fieldLocale.toString().equals("zh_CN")){
					ivjLabel.setBounds (p.x -xvalue - 0, p.y - (CustInfo.offset + yvalue + 2) - 0, dim.width+20, dim.height+2);
				}
			}
			
			ivjLabel.setVisible(false);			
		}catch (Throwable ex) {
			System.out.println("Exception: " + ex);
		}
	}	
	
	return ivjLabel;

}

public String getName() {
	return name;
}

public JComponent getObject() {

	return ivjComboBox;
}

/**
 * Builds the drop-down only on the first call; later calls return the same box and ignore the
 * registry argument.
 */
public JComponent getObject(OSRegister registry) {
	
		
	if ( ivjComboBox == null )
	{
		
		try	{
		
			int k = -1;
	 		 		 
	 		 if(sort){
					
                Collator collator = Collator.getInstance(CustInfo.fieldLocale);
                
				// insertion sort by the locale's collation order
				for ( int i=1; i<answers.size();i++){
				   boolean sorted = false;
                   Answer temp_answer=(Answer)answers.elementAt(i);
                   String temp = temp_answer.toString();
				   for ( int j=0; j<i;j++){
					// Moves the element in front of the first earlier one for which the collator
					// returns -1. Example: with answers b, c, a, the c stays after b, then a moves
					// to index 0, giving a, b, c.
					if (((collator.compare(temp, ((Answer)answers.elementAt(j)).toString())) == k) && sorted == false) {
						answers.removeElementAt(i);
						answers.insertElementAt(temp_answer, j);
						j=i+1;
						sorted = true;
					}
				  }
             }	
	 		 }
			// Added after sorting so the other answer stays last.
			if (otherAnswer!=null)
				answers.addElement(otherAnswer);
			
			// empty first entry so that no answer is preselected
			answers.insertElementAt (new Answer("","",""), 0);

	 		ivjComboBox = new JComboBox(answers);
	 				
			ivjComboBox.setFont(new Font(CustInfo.type,Font.PLAIN, CustInfo.size));
			ivjComboBox.setBackground (Color.white);
			
			Point p = comboBoxBounds.returnPoint();
			Dimension dim = comboBoxBounds.returnDimension();
			
			ivjComboBox.setBounds (p.x - xvalue, p.y - (CustInfo.offset + yvalue), dim.width, dim.height);	
			
			//get the OS name, and set accordingly
			if(CustInfo.fieldOSName.equals("AIX") ) {
				if(CustInfo.fieldLocale.toString().equals("ko_KR")){
					ivjComboBox.setBounds (p.x - xvalue, p.y - (CustInfo.offset + yvalue), dim.width+70, dim.height);
				} else if(CustInfo.fieldLocale.toString().equals("zh_CN")){
					ivjComboBox.setBounds (p.x - xvalue, p.y - (CustInfo.offset + yvalue), dim.width, dim.height+5);
				}
			}
			
			//get answers from registry
	 		try {
			 	// Selects the blank entry, so nothing is preselected unless the registry holds a
			 	// matching value.
			 	ivjComboBox.setSelectedIndex(0);
		 		} catch (IllegalArgumentException e) {
				}
	 		String val = registry.getRegistryValue(CustInfo.fieldBrandName, name);
	 		
	 		if(val.length()!=0){
	 		    int i = 1;
	 			// The search starts at 1 to skip the blank entry; the first match is selected, and
	 			// setting i to the size ends the loop.
	 			while(i<answers.size())
	 			{
	 				if(((Answer)(answers.elementAt(i))).toString().equals(val)){
	 					if( i<ivjComboBox.getItemCount() )
	 					ivjComboBox.setSelectedIndex(i);
	 					else
	 					System.out.println("i:"+i);
						i = answers.size();
				    } 
				i++;
				} 
			}
			
			ivjComboBox.setVisible(false);
		}catch (Throwable ex) {
			System.out.println("Exception: " + ex);
		}
			
	}
	
	return ivjComboBox;
}

public String getQuestion() {
						 
			return label;
}

public String getToken() {

	return token;
}

public void setLabelBounds(StrBounds l) {

	labelStrBounds = l;
}

public void setObjectBounds(Bounds b) {

	comboBoxBounds = b;
}


public void setQuestion(String qText, String qName, String qToken) {

	label = new String (qText);
	name = new String (qName);
	token = new String (qToken);
}

public void sort(boolean b) {

	sort = b;
}

public void writeToRegistry(OSRegister registry) {

	// Stores Answer.getAnswer() of the selection, while the lookup in getObject compares stored
	// values against each Answer's toString.
	registry.addToRegistry(CustInfo.fieldBrandName, getName(), getCurrentAnswer().getAnswer());
}
}
