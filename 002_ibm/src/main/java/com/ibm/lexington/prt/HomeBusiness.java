package com.ibm.lexington.prt;

import java.util.Vector;

public class HomeBusiness {

	private AddInfoView ivjAddInfoView = null;
	private Brand  ivjBrand = null; // for loading diff brand HomeBusiness questions

	private int currentHB = 1;	// 0 = home 1 = business 2 = HomeBus
	private Vector homeQuest;
	private Vector businessQuest;

	public HomeBusiness( AddInfoView parentView, int HomeBus ) {
		homeQuest = new Vector(1);
		businessQuest = new Vector(1);

		ivjAddInfoView = parentView;
		ivjBrand = Brand.getBrand();
		ivjBrand.getQuestions();
		homeQuest = ivjBrand.getHome();
		businessQuest = ivjBrand.getBusiness();

		// set the scale factors from the parent view
		Question.xvalue = ivjAddInfoView.xvalue;
		Question.yvalue = ivjAddInfoView.yvalue;

		// create all the questions in the homeQuest and businessQuest vectors
		createQuestions();

		// if the Q18 field in registry has HOME, HOBU, or BUSI set the checkbuttons
		String HomeBusiness;

		HomeBusiness = ivjAddInfoView.getOSRegister().getRegistryValue( CustInfo.fieldBrandName, "q18" );

		if( HomeBusiness.length() != 0 ) {

			if( HomeBusiness.equals("HOME") ) {
				ivjAddInfoView.getCheckboxHome().setSelected(true);
				setHomeBusiness(0);
			}
			else if( HomeBusiness.equals("BUSI") ) {
				ivjAddInfoView.getCheckboxBusiness().setSelected(true);
				setHomeBusiness(1);
			}
			else if( HomeBusiness.equals("HOBU") ) {
				ivjAddInfoView.getCheckboxHomeBus().setSelected(true);
				setHomeBusiness(2);
			}
		} // end of if q18 has value
		else { // q18 HomeBusiness has no value in register set the check buttons from HomeBus
			switch (HomeBus) {
			case 0:	ivjAddInfoView.getCheckboxHome().setSelected(true);
				break;
			case 1:	ivjAddInfoView.getCheckboxBusiness().setSelected(true);
				break;
			case 2:	ivjAddInfoView.getCheckboxHomeBus().setSelected(true);
				break;
			default:		
				break;
			}
			setHomeBusiness(HomeBus);
		} // end of else no q18 value


	}


	// iterates through the questions in the vectors homeQuest and businessQuest and adds the labels and the input objects to parent 
	public void createQuestions() {
		int i;
		Question currentQuest;

		for( i = 0; i < homeQuest.size(); i++ ) {
			currentQuest = (Question) homeQuest.elementAt(i);
			ivjAddInfoView.getContentPane().add( currentQuest.getLabel() );
			ivjAddInfoView.getContentPane().add( currentQuest.getObject( ivjAddInfoView.getOSRegister() ) );
			currentQuest.addListener(ivjAddInfoView);
		}
		
		for( i = 0; i < businessQuest.size(); i++ ) {
			currentQuest = (Question) businessQuest.elementAt(i);
			ivjAddInfoView.getContentPane().add( currentQuest.getLabel() );
			ivjAddInfoView.getContentPane().add( currentQuest.getObject( ivjAddInfoView.getOSRegister() ) );
			currentQuest.addListener(ivjAddInfoView);
			if( i == 0 ) {
				currentQuest.getObject().requestFocus();
			}
		}
	}

	//	gets the coded value of the input field depending on the current home vs business selection
	public String getCodedValue(String qName) {
		int i;
		Question currentQuest;

		switch (currentHB) {
		case 0:	// Home
			if( qName.equals("q18") ) {
				return("HOME");
			} // if looking for q18
			else {
				for( i = 0; i < homeQuest.size(); i++ ) {
					currentQuest = (Question) homeQuest.elementAt(i);
					if( currentQuest.getName().equals(qName) ) {
						return( currentQuest.getCurrentAnswer().getCodedValue() );
					}
				} // end of for loop on questions
			} // end of else not looking for q18
			break;
		case 1:	// Business
			if( qName.equals("q18") ) {
				return("BUSI");
			} // if looking for q18
			else {
				for( i = 0; i < businessQuest.size(); i++ ) {
					currentQuest = (Question) businessQuest.elementAt(i);
					if( currentQuest.getName().equals(qName) ) {
						return( currentQuest.getCurrentAnswer().getCodedValue() );
					}
				} // end of for loop on questions
			} // end of else not looking for q18
			break;
		case 2:	// HomeBus
			if( qName.equals("q18") ) {
				return("HOBU");
			} // if looking for q18
			else {
				for( i = 0; i < homeQuest.size(); i++ ) {
					currentQuest = (Question) homeQuest.elementAt(i);
					if( currentQuest.getName().equals(qName) ) {
						return( currentQuest.getCurrentAnswer().getCodedValue() );
					}
				} // end of for loop on questions
			} // end of else not looking for q18
			break;
		default:		
			break;

		} // end of switch
		return("");
	}

	//	gets the value of the input field depending on the current home vs business selection
	public String getPrintedValue(String qToken) {
		int i;
		Question currentQuest;

		switch (currentHB) {
		case 0:	// Home
			if( qToken.equals("7518") ) {
				return("1");
			} // if looking for q18
			else {
				for( i = 0; i < homeQuest.size(); i++ ) {
					currentQuest = (Question) homeQuest.elementAt(i);
					if( currentQuest.getToken().equals(qToken) ) {
						return( currentQuest.getCurrentAnswer().getPrintValue() );
					}
				} // end of for loop on questions
			} // end of else not looking for q18
			break;
		case 1:	// Business
			if( qToken.equals("7518") ) {
				return("2");
			} // if looking for q18
			else {
				for( i = 0; i < businessQuest.size(); i++ ) {
					currentQuest = (Question) businessQuest.elementAt(i);
					if( currentQuest.getToken().equals(qToken) ) {
						return( currentQuest.getCurrentAnswer().getPrintValue() );
					}
				} // end of for loop on questions
			} // end of else not looking for q18
			break;
		case 2:	// HomeBus
			if( qToken.equals("7518") ) {
				return("3");
			} // if looking for q18
			else {
				for( i = 0; i < homeQuest.size(); i++ ) {
					currentQuest = (Question) homeQuest.elementAt(i);
					if( currentQuest.getToken().equals(qToken) ) {
						return( currentQuest.getCurrentAnswer().getPrintValue() );
					}
				} // end of for loop on questions
			} // end of else not looking for q18
			break;
		default:		
			break;

		} // end of switch
		return("");
	}

	public void setHomeBusiness( int newHomeBus ) {
		int previousHB = currentHB;
		currentHB = newHomeBus;

		// make all questions inactive for the previous home vs business vector
		switch (previousHB) {
		case 0:	// make homeQuest inactive
			for( int i = 0; i < homeQuest.size(); i++ ) {
				((Question) homeQuest.elementAt(i)).deActivate();
			}
			break;
		case 1:	// make businessQuest inactive
			for( int i = 0; i < businessQuest.size(); i++ ) {
				((Question) businessQuest.elementAt(i)).deActivate();
			}
			break;
		case 2:	// make homeQuest inactive
			for( int i = 0; i < homeQuest.size(); i++ ) {
				((Question) homeQuest.elementAt(i)).deActivate();
			}
			break;
		default:		
			break;
		} // end of inactivate questions

		// make all questions active for the new currentHB vector
		switch (currentHB) {
		case 0:	// activate homeQuest
			if(!homeQuest.isEmpty() ) {
				((Question) homeQuest.elementAt(0)).getObject().requestFocus();
				((Question) homeQuest.elementAt(0)).activate();
			}
			for( int i = 1; i < homeQuest.size(); i++ ) {
				((Question) homeQuest.elementAt(i)).activate();
			}
			break;
		case 1:	// activate businessQuest
			if(!businessQuest.isEmpty() ) {
				((Question) businessQuest.elementAt(0)).getObject().requestFocus();
				((Question) businessQuest.elementAt(0)).activate();
			}
			for( int i = 1; i < businessQuest.size(); i++ ) {
				((Question) businessQuest.elementAt(i)).activate();
			}
			break;
		case 2:	// activate homeQuest
			if(!homeQuest.isEmpty() ) {
				((Question) homeQuest.elementAt(0)).getObject().requestFocus();
				((Question) homeQuest.elementAt(0)).activate();
			}
			for( int i = 1; i < homeQuest.size(); i++ ) {
				((Question) homeQuest.elementAt(i)).activate();
			}
			break;
		default:		
			break;
		} // end of activate questions


	}

	public void writeToRegistry( OSRegister osReg ) {
		switch (currentHB) {
		case 0:	// writeToreg homeQuest 
			osReg.addToRegistry( CustInfo.fieldBrandName, "q18" , "HOME" ); 
			for( int i = 0; i < homeQuest.size(); i++ ) {
				((Question) homeQuest.elementAt(i)).writeToRegistry( osReg );
			}
			break;
		case 1:	// writeToreg businessQuest
			osReg.addToRegistry( CustInfo.fieldBrandName, "q18" , "BUSI" ); 
			for( int i = 0; i < businessQuest.size(); i++ ) {
				((Question) businessQuest.elementAt(i)).writeToRegistry( osReg );
			}
			break;
		case 2:	// writeToreg homeQuest
			osReg.addToRegistry( CustInfo.fieldBrandName, "q18" , "HOBU" ); 
			for( int i = 0; i < homeQuest.size(); i++ ) {
				((Question) homeQuest.elementAt(i)).writeToRegistry( osReg );
			}
			break;
		default:		
			break;
		} // end of switch write questions to reg

		osReg.addToRegistry( CustInfo.fieldBrandName, "q10" , "9" );
		osReg.addToRegistry( CustInfo.fieldBrandName, "q11" , CustInfo.fieldBenefits );
		osReg.addToRegistry( CustInfo.fieldBrandName, "q26" , CustInfo.fieldPrivacy );
	}
}
