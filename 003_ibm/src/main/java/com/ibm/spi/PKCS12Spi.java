/*
 * A KeyStoreSpi that holds at most one private key with its X.509 chain and reads and writes it as
 * PKCS#12 bytes through PrivateKeyAndCertificateChain. engineLoad or engineSetKeyEntry fills three
 * parallel pieces of state (the certificate array, the key and the alias vector) and then sets
 * validEntry. Alias i names certificate i, and alias 0 also names the key entry. Every getter
 * checks validEntry first and reports an empty store while it is false. engineStore needs a filled
 * store and writes it out with a fresh random salt.
 */
package com.ibm.spi;

import com.ibm.cfwk.pkcs.PKCS12PBE;
import com.ibm.cfwk.pki.X509Cert;
import com.ibm.cfwk.pki.X509Chain;
import com.ibm.cfwk.tools.PrivateKeyAndCertificateChain;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class PKCS12Spi extends KeyStoreSpi {
	
	/**
	 * Chain in the order given or loaded; position i pairs with aliases position i.
	 */
	private X509Certificate[] x509Cert;
	private Key rsaKey;
	/**
	 * Element 0 is the key alias; each later element is a certificate alias.
	 */
	private Vector aliases;
	/**
	 * The other fields are read only while this is true.
	 */
	private boolean validEntry;
	
	public PKCS12Spi(){
		x509Cert=null;
		rsaKey=null;
		aliases=null;
		validEntry=false;
	}

	public Enumeration engineAliases() {
		if (validEntry){
			return aliases.elements();
		}
		
		return new Vector().elements();
	}

	public boolean engineContainsAlias(String alias) {
		if (validEntry){
			return aliases.contains(alias);
		}
		
		return false;
	}

	public void engineDeleteEntry(String alias){
		// Only the key alias removes the entry. Only the flag is cleared, so every getter then
		// reports an empty store while the fields keep their old values.
		if (engineIsKeyEntry(alias)){
			validEntry=false;
		}
	}

	public Certificate engineGetCertificate(String alias) {
		if (validEntry) {
			if (aliases.contains(alias)) {
				// Alias 0 yields the key's own certificate, the first element of the chain.
				int index = aliases.indexOf(alias);
				return x509Cert[index];
			}
		}

		return null;
	}

	public String engineGetCertificateAlias(Certificate cert) {
		if (validEntry) {
			if (cert instanceof X509Certificate) {
				// Matches by public key rather than whole-certificate equality; the first index
				// with an equal key wins, and an exception while reading a stored key ends the
				// search with null.
				PublicKey pubKey = ((X509Certificate) cert).getPublicKey();
				for (int i = 0; i < x509Cert.length; i++) {
					try {
						if (pubKey.equals(x509Cert[i].getPublicKey())) {
							return (String) aliases.elementAt(i);
						}
					} catch (Exception e) {
						return null;
					}

				}
			}
		}
		
		return null;
	}

	public Certificate[] engineGetCertificateChain(String alias) {
		if (engineIsKeyEntry(alias)){
			// The whole stored chain belongs to the key alias.
			return x509Cert;
		}
		
		return null;
	}

	public Date engineGetCreationDate(String alias) {
		return null;
	}

	public Key engineGetKey(String alias, char[] password){
		if (engineIsKeyEntry(alias)){
			return rsaKey;
		}
		
		return null;
	}

	public boolean engineIsCertificateEntry(String alias) {
		if (!validEntry){
			return false;
		}
		
		// An alias equal to alias 0 is treated as the key entry, even if a later certificate
		// carries the same name.
		if (aliases.contains(alias) && !aliases.elementAt(0).equals(alias)){
			return true;
		}
		
		return false;
	}

	public boolean engineIsKeyEntry(String alias) {
		if (!validEntry){
			return false;
		}
		
		if (aliases.elementAt(0).equals(alias)){
			return true;
		}
		
		return false;
	}

	public void engineSetCertificateEntry(String alias, Certificate cert)
			throws KeyStoreException {
		throw new KeyStoreException("Method not supported, PKCS#12 cannot contain trusted cert entries");
	}

	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException{
 		if (key.getFormat().equals("PKCS#8")){	//Can this key be encoded!
			// Stored below, once the chain and names have been checked.
		} else {
			throw new KeyStoreException("Key does not support PKCS#8 encoding");
		}
		
		// Nothing is assigned to the fields until every check passes, so a rejected call keeps the
		// previous entry.
		Vector newAliases = new Vector(chain.length);
		
		for (int i=0; i<chain.length; i++){ // Ensure types are X.509
			if (! (chain[i] instanceof X509Certificate) ){
				throw new KeyStoreException("Chain not X.509");
			}
		}
		
		newAliases.add(alias);
		
		int pos;
		
		// Certificate aliases come from each subject DN after the first, searching cn=, CN=, ou=,
		// OU= in that priority and taking the text after the three-character tag up to the next ",
		// " or the end; for example "CN=Root CA, O=Example" gives "Root CA".
		for (int i=1; i<chain.length; i++){
			String name = ((X509Certificate)chain[i]).getSubjectDN().getName();
				
			if ((pos=name.indexOf("cn="))==-1){
				if ((pos=name.indexOf("CN="))==-1){
					if ((pos=name.indexOf("ou="))==-1){
						if ((pos=name.indexOf("OU="))==-1){
							throw new KeyStoreException("Cannot find a suitable friendly name");
						}
					}
				}
			}
			
			if(name.indexOf(", ", pos) == -1) {
				/* No comma? Name to end of string */
				newAliases.add(name.substring(pos+3));
			} else {
				/* Comma, name to end of CN... */
				newAliases.add(name.substring(pos+3, name.indexOf(", ", pos)));
			}
		}
		
		// The new entry replaces the old one wholesale; the password argument is not used.
		rsaKey = key;
		aliases = newAliases;
		// Copied into a new array, so later changes to the caller's array do not reach the store.
		x509Cert = new X509Certificate[chain.length];
		for (int i=0; i<chain.length; i++){
			x509Cert[i] = (X509Certificate)chain[i];
		}
		
		validEntry=true; // Valid entry
	}

	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
			throws KeyStoreException {
		throw new KeyStoreException("Method not supported");
	}

	public int engineSize() {
		// One for the key alias plus one for each chain certificate after the first.
		return (validEntry) ? aliases.size() : 0;
	}

	public void engineStore(OutputStream output, char[] password)
			throws IOException, CertificateException {
		
		if (!validEntry){
			throw new CertificateException("Nothing to make a PKCS#12 out of.");
		} else if (rsaKey == null || x509Cert == null || aliases == null){
			throw new CertificateException("Some components are missing.");
		}
		
		byte[] p12 = null;
		byte[] salt = new byte[8];
		// A new salt on each call, so storing the same entry twice gives different bytes.
		new SecureRandom().nextBytes(salt);
		X509Chain chain;
		String[] friendly = new String[aliases.size()];
		for (int i=0; i<aliases.size(); i++){
			friendly[i]=(String)aliases.elementAt(i);
		}
		
		try {
			// Each JCA certificate is handed over as its DER encoding; any failure is rethrown as
			// CertificateException.
			X509Cert[] x509chain = new X509Cert[x509Cert.length];
			for (int i=0; i<x509Cert.length; i++){
				x509chain[i]=new X509Cert(x509Cert[i].getEncoded());
			}
			chain = new X509Chain(x509chain);
		} catch (Exception e){
			throw new CertificateException("Error during encoding of X.509 Certificates, " + e.getMessage() );
		}

		try {
			PrivateKeyAndCertificateChain p12_obj = new PrivateKeyAndCertificateChain(rsaKey.getEncoded(), chain, friendly, salt);
			// SHA1_3DES3 selects the password-based encryption scheme; the char[] password is
			// turned into a String first.
			p12 = p12_obj.makePKCS12PDU(new String(password), PKCS12PBE.SHA1_3DES3, null, 1000);
		} catch (Exception e){
			e.printStackTrace();
			throw new CertificateException("Error during creation of PKCS#12 object: " + e.getMessage());
		}
		
		// The stream is flushed but left open for the caller.
		output.write(p12);
		output.flush();
		
		return;
	}

	public void engineLoad(InputStream input, char[] password)
			throws IOException, CertificateException {
		
		
		// Null input means a new keystore
		if (input == null){
			// Returns with the current state unchanged, so an entry already held stays in place.
			return;
		}
		
		// Convert the input stream
		byte[] buffer = new byte[4096];
		int read;
		BufferedInputStream bufInput = null;
		ByteArrayOutputStream bufOutput = new ByteArrayOutputStream();
		bufInput = new BufferedInputStream(input);
		
		// The whole stream is read into memory, because the parser takes a byte array.
		while ((read = bufInput.read(buffer)) != -1) {
			bufOutput.write(buffer, 0, read);           
		}

		// Closing the buffered wrapper also closes the caller's stream.
		bufInput.close();
		bufOutput.flush();
		byte[] pfxPDU = bufOutput.toByteArray();
		
		PrivateKeyAndCertificateChain pkcs12_obj;
		
		try {
			pkcs12_obj=new PrivateKeyAndCertificateChain(pfxPDU, new String(password));
		} catch (Exception e){
			e.printStackTrace();
			throw new CertificateException("PKCS#12 load error: " + e.getMessage());
		}
		
		// Fetch the chain
		X509Cert[] chain = pkcs12_obj.getCertificateChain().getCertArray();
		
		X509Certificate[] certs = new X509Certificate[chain.length];
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		for (int i=0; i<chain.length; i++){
			// Certificates go back to JCA form by re-parsing their DER encoding.
			certs[i]=(X509Certificate)cf.generateCertificate(new ByteArrayInputStream(chain[i].getEncoded()));
		}
		
		//Fetch the key
		
		byte[] pk=null;
		Key newKey=null;
		try {
			pk = pkcs12_obj.getPrivateKey();
			// The key is always parsed as RSA through the default provider.
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(pk);
			newKey = kf.generatePrivate(ks);
		} catch (Exception e){
			throw new CertificateException("Error during encoding of Private Key, " + e.getMessage());
		}
		
		// The fields are assigned only after the chain and the key have parsed, so an earlier
		// exception leaves the previous entry intact.
		String[] friendly = pkcs12_obj.getFriendlyNames();
		x509Cert = certs;
		rsaKey = newKey;

		// Fetch the friendly names
		aliases = new Vector(friendly.length);
		// Names are taken in the parsed order, keeping alias i paired with certificate i.
		for (int i=0; i<friendly.length; i++){
			aliases.add(friendly[i]);
		}

		// The store reads as filled only after all three fields are set.
		validEntry = true;
	}


}
