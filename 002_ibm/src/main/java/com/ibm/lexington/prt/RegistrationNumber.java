package com.ibm.lexington.prt;

import java.security.SecureRandom;
import java.util.Random;

/** Generates a registration number and stores it in CustInfo.
 *  
 */

public class RegistrationNumber extends Thread {

	/**
	 * The result has 15 characters: 13 random digits or upper-case letters, followed by the first
	 * two characters of the upper-cased user name.
	 */
	static final int MAX_AMT = 15;
	static final int SEED_MAX = 240;
	
	char[] registration = new char[MAX_AMT];
	byte[] seedNumber = new byte[SEED_MAX];
	
	public RegistrationNumber() {}
	
	public void numGeneration () {

			try {
				Random sRandom = new Random();
				sRandom.nextBytes(seedNumber);
			} catch (Error e) {
					System.out.println("Secure Random Prob " + e); 
			}
			
			new CustInfo();
			
			int i = 0;
			
			String user =System.getProperty("user.name");
			String upperUser = user.toUpperCase();
			i = -1;

			// take the first 13 random bytes that are digits or upper case letters
			for (int n = 0; n < SEED_MAX; n++) {
				
				int seedVal = Math.abs(seedNumber[n]);	
				
				if (seedVal > 47 && seedVal < 91){
					if (seedVal < 58 || seedVal > 64) {
						i = i + 1;
						registration[i] = (char)seedVal;
						
						if (i > 12) {
							n = SEED_MAX;
						}
					}
				}
			
			}
			
			// Throws StringIndexOutOfBoundsException if the user name is empty; a one-character
			// name fills both positions.
			registration[13] = upperUser.charAt(0);
			registration[14] = upperUser.length() > 1 ? upperUser.charAt(1) : upperUser.charAt(0);

			String final_ = new String(registration);
			System.out.println("final= " + final_);
			System.out.println("USER = " + user);
			CustInfo.registrationNumber = final_;
	}

	public void run() {
		
			String user =System.getProperty("user.name");
			String upperUser = user.toUpperCase();
			int i = -1;
			
			new CustInfo();

			try {
				// Same steps as numGeneration(), but the bytes come from SecureRandom.
				SecureRandom sRandom = new SecureRandom(SecureRandom.getSeed(20));
				sRandom.nextBytes(seedNumber);
				
			} catch (Exception e) {
					System.out.println("Secure Random Error " + e); 
			}
			
			// take the first 13 random bytes that are digits or upper case letters
			for (int n = 0; n < SEED_MAX; n++) {
				
				int seedVal = Math.abs(seedNumber[n]);
					
				if (seedVal > 47 && seedVal < 91) {
					if (seedVal < 58 || seedVal > 64) {
						i = i + 1;
						registration[i] = (char)seedVal;
						
						if (i > 12) {
							n = SEED_MAX;
						}
					}
				}
			
			}
		registration[13] = upperUser.charAt(0);
		registration[14] = upperUser.length() > 1 ? upperUser.charAt(1) : upperUser.charAt(0);

		String final_ = new String(registration);
		System.out.println("final= " + final_);
		System.out.println("USER = " + user);
		CustInfo.registrationNumber = final_;
	}
}
