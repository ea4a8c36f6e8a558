package com.ibm.cfwk.builtin;

import com.ibm.cfwk.API;
import com.ibm.cfwk.BadParameterException;
import com.ibm.cfwk.Cipher;
import com.ibm.cfwk.CipherEngine;
import com.ibm.cfwk.CryptoException;
import com.ibm.cfwk.CryptoInputStream;
import com.ibm.cfwk.CryptoOutputStream;
import com.ibm.cfwk.Digest;
import com.ibm.cfwk.DigestEngine;
import com.ibm.cfwk.FailedException;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.KeyForge;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.MalformedDataException;
import com.ibm.cfwk.Vault;
import com.ibm.cfwk.VaultItem;
import com.ibm.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

/**
 * Password-protected vault.
 *
 * <P>The vault protects the items it stores with a key derived
 * from a password. Vaults can be stored in files, URLs, or in memory.
 *
 * @see		Vault
 */

public class SoftVault extends Vault
{

public static final int		MAGIC			= 464379629;
public static final int		VERSION			= 16794880;

private static final int	SERIALIZED		= 0;
private static final int	X509CERT		= 1;
private static final int	X509CHAIN		= 2;
private static final int	KEY			= 3;

private SoftVaultItem		items;			// list of items
private SoftVault		view;			// protecting vault
private boolean			dirty;			// dirty bit

private API			api;			// Crypto API used
private Key			key;			// main key
private byte[]			iv;			// IV of vault
private KeyForge		keyForge;		// the KF method
private Cipher			cipher;			// the En/Decryption
private Digest			digest;			// the Digestion
private String			keyType;		// alg type of main key
private int			keyLen;			// key length (0 == default)
private String			keyForgeName;		// name of desired KeyForge
private String			cipherName;		// name of desired Cipher
private String			digestName;		// name of desired Digest
private byte[]			password;		// to open this thing

private DigestEngine		sha1Engine;		// SHA-1's engine
private Object			media;			// file/URL/memory

/**
 * Change authenticator.
 *
 * @param	auth		the new password, either a {@code String}
 *				or a {@code byte[]}.
 * @exception	FailedException	write access to the vault is not permitted.
 * @exception	BadParameterException the new authentication data is
 *		neither a {@code String} nor a {@code byte[]}.
 */

public synchronized void changeAuth(Object auth)
{
  checkWriteAccess();
  
  if (auth instanceof String)
    try {
      auth = ((String) auth).getBytes("8859_1");
    }
    catch (UnsupportedEncodingException e)
    { throw new CryptoException(e.toString()); }
  
  if (auth instanceof byte[])
    password = (byte[]) ((byte[]) auth).clone();
  else
    throw new BadParameterException("New authentication type does not match old one");
  
  key = null;					// will cause re-initialization
}

/**
 * Return read-only version of this vault.
 *
 * <P>This method returns a read-only version of this vault
 * that can be passed to the outside. The vault remains accessible
 * through this instance as well.
 *
 * @return	a read-only view on this vault, or this vault itself
 *		if it is already read-only. {@link #readOnly()} returns
 *		true in the returned view.
 */

public Vault readOnlyView()
{
  if (view != null || password == null) return this;
  return new SoftVault(this);
}

/**
 * Release the password of this vault.
 *
 * <P>After this call the vault is read-only.
 *
 * @exception	FailedException	write access to the vault is not permitted.
 */
public void close()
{
  checkWriteAccess();
  password = null;
}

/**
 * Write changes to permanent storage.
 *
 * @exception	IOException if the resource behind this vault could not
 *	be accessed.
 */
public synchronized void sync()
throws IOException
{
  if (readOnly()) return;			// don't bother
  if (!dirty) return;
  checkWriteAccess();
  dirty = true;
  OutputStream oout = openMediaForWriting();
  writeItems(oout);
  if (media instanceof byte[][])
    (((byte[][]) media)[0]) = (((ByteArrayOutputStream) oout).toByteArray());
  dirty = false;
}

/**
 * Find out whether you are allowed to write to this vault.
 *
 * <P>This method returns true if this is a read-only view, or if
 * the vault had previously been switched to read-only mode
 * by invoking {@link #close()}.
 *
 * @return	true if the vault is read-only, false if not
 */

public boolean readOnly()
{
  return (view != null || password == null);
}

/**
 * Add an item to this vault.
 *
 * <P>After successfully adding an object to the vault, the vault
 * returns an object which represents your item.
 *
 * @param	obj		the object to protect, either a {@link Key}
 *				or any other {@code Serializable} object. Keys
 *				must have the export/archive usage bits set.
 * @param	label		the label of this item. Must not be {@code null}.
 * @param	info		the private info of this item.
 *				May be {@code null}
 * @param	type		the item type, either {@code X509CERT} (stored
 *				unencrypted) or {@code X509CHAIN} (stored encrypted).
 * @return	an object which represents your item inside the vault.
 * @exception	FailedException	write access to the vault is not permitted.
 * @exception	BadParameterException the object, label or type is
 *		missing or invalid.
 * @exception	MalformedDataException a key cannot be exported or archived.
 */

public synchronized VaultItem add(Object obj, String label, byte[] info, int type)
{
  checkWriteAccess();
  if (obj == null ||
      label == null ||
      (type != X509CHAIN && type != X509CERT))
    throw new BadParameterException("Insufficient or corrupted vault item data");
  
  if (!(obj instanceof Serializable) &&		// Must not be Key
      !(obj instanceof Key))			// Must be Key
    throw new BadParameterException("Cannot deal with `" +
				    obj.getClass().getName() +
				    "' as vault item");
  if (obj instanceof Key)
  {
    Key key = (Key) obj;
    if ((key.usage() & 0xc0) != 0xc0)
      throw new MalformedDataException("Cannot export/archive key");
  }
  else if (!(obj instanceof Serializable))
    throw new MalformedDataException("Cannot serialize object: " + obj.getClass().getName());
  
  SoftVaultItem item = new SoftVaultItem();
  item.obj = obj;
  item.label = label;
  item.info = (info == null ? null : info.clone());
  item.type = type;
  item.vault = this;
  item.next = items;
  items = item;
  return item;
}

/**
 * Delete an item from a vault.
 *
 * <P>Never use this item again after deleting it!
 *
 * @param	item		the item
 * @throws	BadParameterException if {@code item} is not part of
 *			this vault.
 * @throws	FailedException	write access to the vault is not permitted.
 */
public synchronized void delete(VaultItem item)
{
  checkWriteAccess();
  if (item.vault() != this)
    throw new BadParameterException("Item not part of this vault");
  
  SoftVaultItem sitem = (SoftVaultItem) item;
  if (items != sitem)
    for (SoftVaultItem ii = items; ii != null; ii = ii.next)
    {
      if (ii.next == sitem)
      {
	ii.next = sitem.next;
	break;
      }
    }
  else
    items = items.next;
  
  sitem.vault = null;
  sitem.next = null;
}

/**
 * Change object and/or info of a vault item in place.
 *
 * @param	item		the item to change
 * @param	obj		the new object (if {@code null}, will stay).
 * @param	info		the new info (if {@code null}, will stay).
 * @exception	FailedException	write access to the vault is not permitted.
 * @exception	BadParameterException item does not belong to this vault.
 */

public synchronized void update(VaultItem item, Object obj, byte[] info)
{
  checkWriteAccess();
  if (item.vault() != this)
    throw new BadParameterException("Item not part of this vault");
  
  SoftVaultItem sitem = (SoftVaultItem) item;
  if (obj != null) sitem.obj = obj;
  if (info != null) sitem.info = info.clone();
  return;
}


/**
 * Query database.
 *
 * @param	type		the type of the item you want. {@code null}
 *				if you don't care.
 * @param	label		the label of the item to search for. {@code null}
 *				if you don't care.
 * @return	the first matching item, or {@code null} if none match.
 */

public synchronized VaultItem findItem(Class type, String label)
{
  if (view != null) return view.findItem(type, label);
  int matchType = (readOnly() ? X509CERT : X509CERT | X509CHAIN);

  for (SoftVaultItem ii = items; ii != null; ii = ii.next)
  {
    if ((ii.type & matchType) != 0 &&
	(type == null ||
	 type.isInstance(ii.obj)) &&
	(label == null ||
	 label.compareTo(ii.label) == 0))
      return ii;
  }
  return null;
}

/**
 * Query database.
 *
 * @param	type		the type of the item you want. {@code null}
 *				if you don't care.
 * @param	label		the label of the item to search for. {@code null}
 *				if you don't care.
 * @param	info		the private info to match.
 *				{@code null} if you don't care.
 * @param	mask		the item types to match, or 0 if you don't care.
 * @return	all matching items; an empty array if none match.
 */

public synchronized VaultItem[] findItems(Class type, String label, byte[] info, int mask)
{
  if (view != null) return view.findItems(type, label, info, mask);

  Vector pipeline = new Vector();
  int matchType = (readOnly() ? X509CERT : X509CERT | X509CHAIN) & mask;

  for (SoftVaultItem ii = items; ii != null; ii = ii.next)
  {
    if ((type == null || type.isInstance(ii.obj)) &&
	(label == null || label.compareTo(ii.label) == 0) &&
	(info == null || (ii.info != null &&
			  Util.arraycmp(info, 0, info.length,
					ii.info, 0, ii.info.length) == 0)) &&
	(mask == 0 || (ii.type & matchType) != 0))
      pipeline.addElement(ii);
  }
  
  VaultItem[] result = new VaultItem[pipeline.size()];
  pipeline.copyInto(result);
  return result;
}

/*
 * Protection mechanism.
 */

private SoftVaultItem checkMember(VaultItem item)
{
  if (item.vault() != this)
    throw new BadParameterException("Item not part of this vault");
  
  return (SoftVaultItem) item;
}

private void checkWriteAccess()
{
  if (readOnly()) throw new FailedException("Write access to vault not permitted");
  dirty = true;
  return;
}

/*
 * I/O mechanism
 */

// Polymorphism helper

private static boolean isURL(String obj)
{
  return obj.startsWith("http:") ||
    obj.startsWith("file:") ||
      obj.startsWith("ldap:") ||
	obj.startsWith("https:");
}

// Pointed at by this.media

private InputStream openMediaForReading()
throws IOException
{
  if (media instanceof File)
    try {
      return new FileInputStream((File) media);
    } catch (FileNotFoundException e) { return null; }
  else if (media instanceof URL)
    try {
      return ((URL) media).openStream();
    } catch (Exception e)
    { throw new IOException("Cannot open <" + media + ">: " + e); }
  else if (media instanceof byte[][])	// memory
  {
    byte[][] mem = (byte[][]) media;
    if ((mem)[0] == null)
      return null;
    else
      return new ByteArrayInputStream(mem[0]);
  }
  else
    throw new FailedException("Internal error in SoftVault");
}

// Reads the header, the unencrypted items, then the encrypted
// items, and finally verifies the MAC over all of them.

private void readItems(InputStream in)
throws IOException
{
  if (in == null) return;		// just came into existence :-)
  boolean reachedEncryption = false;
  
  try {
  try {						// handle CE and MAC
    sha1Engine.reset();
    CryptoInputStream cin = new CryptoInputStream(0,
						  sha1Engine,
						  null,
						  null,
						  in);
    ObjectInputStream oin = new ObjectInputStream(cin);
    if (oin.readInt() != MAGIC) throw new InvalidObjectException("Not a SoftVault - bad magic");
    int version = oin.readInt();
    if (version != VERSION)
      throw new IOException("Cannot read SoftVault of version " + makeVersion(version));
    keyType = oin.readUTF();
    keyLen = oin.readShort();
    keyForgeName = oin.readUTF();
    cipherName = oin.readUTF();
    digestName = oin.readUTF();
    evaluateCryptoParameters();		// generate key and IV

    // switch to the configured digest, seeded with
    // the SHA-1 digest of the header

    DigestEngine digEngine = digest.makeDigestEngine();
    digEngine.update(cin.digestEngine().digest());
    cin.setDigestEngine(digEngine);

    // items to read

    int nUnencItems = oin.readInt();
    int nEncItems = nUnencItems+oin.readInt();
    
    // start reading with unencrypted data

    for (int item = 0; ; item++)
    {
      if (item == nUnencItems)			// time to switch to encryption?
      {
	if (cipher == null) return;		// no.

	reachedEncryption = true;
	CipherEngine cin2 = cipher.makeDecipherEngine(key, 0);
	cin2.reset(iv);
	cin.setDecryptingEngine(cin2);
	// switch now
	if (oin.readInt() != MAGIC ||
	    oin.readInt() != VERSION)
	  throw new FailedException("Bad password");
      }
      if (item == nEncItems)
	break;

      int type = oin.readUnsignedShort();
      SoftVaultItem vi = new SoftVaultItem();
      vi.label = (String) oin.readObject();
      vi.info = (byte[]) oin.readObject();
      vi.type = oin.readInt();

      if (type == SERIALIZED)
	vi.obj = oin.readObject();
      else if (type == KEY)
      {
	long timeout = oin.readLong();		// obtain data needed
	int usage = oin.readInt();
	KeyMaterial kmat = (KeyMaterial) oin.readObject();

	Key key;
	key = Key.importKeyMaterial(kmat, api);
	key.setTimeout(timeout, api);
	key.setUsage(usage, api);
	vi.obj = key;
      }
      else
	throw new IOException("Illegal item type: " + type);
      
      vi.vault = this;				// done
      vi.next = items;
      items = vi;
    }

    cin.setDigesting(false);
    // conclude MAC processing

    byte[] dig = cin.digestEngine().digest();
    byte[] stored = (byte[]) oin.readObject();
    if (Util.arraycmp(dig, 0, dig.length, stored, 0, stored.length) != 0)
      throw new IOException("Could not verify SoftVault's MAC");
  }
  catch (ClassNotFoundException e)
  { throw new IOException("SoftVault cannot read item object: " + e); }
  catch (InvalidObjectException ioei)
  { throw ioei; }
  catch (IOException ioe)
  { throw new IOException("Corrupted SoftVault " + (reachedEncryption ? "or wrong password " : "") +
			  "(" + ioe.getMessage() + ")"); }
  }
  finally { try { in.close(); } catch (IOException e) {} // be nice
  }
}

private OutputStream openMediaForWriting()
throws IOException
{
  try {
    if (media instanceof File)
    {
      File f = (File) media;
      if (f.exists())
      {
	File backup = new File(f + ".bak");
	backup.delete();
	f.renameTo(backup);
      }
      return new FileOutputStream(f);
    }
    else if (media instanceof URL)
    {
      URLConnection conn = ((URL) media).openConnection();
      conn.setDoOutput(true);
      return conn.getOutputStream();
    }
    else if (media instanceof byte[][])	// memory
      return new ByteArrayOutputStream();
    else					// programming error
      return null;
  }
  catch (IOException e)
  { throw new IOException("Cannot write SoftVault `" + media + "': " + e); }
}

private void writeItems(OutputStream out)
{
  evaluateCryptoParameters();
  
  try {
    sha1Engine.reset();
    CryptoOutputStream cout = new CryptoOutputStream(0,
						     sha1Engine,
						     null,
						     null,
						     out);
    ObjectOutputStream oout = new ObjectOutputStream(cout);
    
    // unencrypted stuff (and MAC for integrity)

    oout.writeInt(MAGIC);
    oout.writeInt(VERSION);
    oout.writeUTF(keyType);
    oout.writeShort(keyLen);
    oout.writeUTF(keyForgeName);
    oout.writeUTF(cipherName);
    oout.writeUTF(digestName);
    oout.flush();				// complete the header

    // switch to the configured digest, seeded with
    // the SHA-1 digest of the header

    DigestEngine digEngine = digest.makeDigestEngine();
    digEngine.update(cout.digestEngine().digest());
    cout.setDigestEngine(digEngine);

    // items to write

    long nitems = scanItems();
    oout.writeInt((int) (nitems >>> 32));
    oout.writeInt((int) (nitems));	// count of encrypted items

    // unencrypted items in the first pass, encrypted ones in the second

    int altType = 1;				// start with x509cert items
    SoftVaultItem ipos = items;
    for (;;)
    {
      if (ipos == null)				// restart for encrypted items
      {
	if (altType != X509CHAIN)
	{
	  ipos = items;
	  altType = X509CHAIN;
	  // Time to switch
	  oout.flush();
	  CipherEngine cout2 = cipher.makeEncipherEngine(key, 0);
	  cout2.reset(iv);
	  cout.setEncryptingEngine(cout2);
	  oout.writeInt(MAGIC);
	  oout.writeInt(VERSION);
	  continue;
	}
	else
	  break;				// both passes done
      }
      
      if (altType == ipos.type)			// item of current type?
      {
	int type = (ipos.obj instanceof Key ? KEY : SERIALIZED);
	oout.writeShort(type);
	oout.writeObject(ipos.label);
	oout.writeObject(ipos.info);
	oout.writeInt(ipos.type);
	if (type == SERIALIZED)
	  oout.writeObject(ipos.obj);
	else
	{
	  Key key = (Key) ipos.obj;
	  oout.writeLong(key.timeout());
	  oout.writeInt(key.usage());
	  oout.writeObject(key.exportKeyMaterial(api));
	}
      }
      ipos = ipos.next;				// walk
    }

    oout.flush();
    
    // MAC
    cout.setDigesting(false);
    
    oout.writeObject(cout.digestEngine().digest());
    oout.close();
  }
  catch (CryptoException ce)
  { throw ce; }
  catch (Exception e)
  { throw new FailedException("Corrupted SoftVault or wrong password (" + e.getMessage() + ")"); }
  finally {
    try { out.close(); } catch (Exception e) {}
  }
}

// Unencrypted item count in the upper 32 bits, encrypted count in the lower

private long scanItems()
{
  SoftVaultItem ipos = items;
  long result = 0;
  while (ipos != null)
  {
    result += (ipos.type == X509CERT ? 0x0000000100000000L : 1);
    ipos = ipos.next;
  }
  return result;
}

/**
 * Retrieve the physical media associated with this vault.
 *
 * <P>The actual class of the return value depends
 * on the nature of the media. You are not allowed to modify
 * the return value.
 *
 * @return	an {@code Object} of the following classes:<BR>
 *		{
 *		<DL>
 *		<DT> File
 *		<DD> The media is a local file.
 *		<DT> URL
 *		<DD> The media is somewhere in the network.
 *		<DT> byte[][]
 *		<DD> Memory; the first element is {@code null} until
 *		     the vault has been written.
 *		</DL>
 *		}
 * @see		File
 * @see		URL
 */

public Object media()
{
  return media;
}

/**
 * Retrieve the algorithm type of the main key.
 *
 * @return	the key type.
 * @exception	FailedException	write access to the vault is not permitted.
 */

public String keyType()
{
  checkWriteAccess();
  return keyType;
}

/**
 * Retrieve the length of the main key.
 *
 * @return	The length of the main key. 0 means default.
 * @exception	FailedException	write access to the vault is not permitted.
 */

public int keyLength()
{
  checkWriteAccess();
  return keyLen;
}

/**
 * Retrieve the algorithm name of the KeyForge for this vault.
 *
 * @return	the KeyForge algorithm name.
 * @exception	FailedException	write access to the vault is not permitted.
 */

public String keyForgeName()
{
  checkWriteAccess();
  return keyForgeName;
}

/**
 * Retrieve the algorithm name of the Cipher for this vault.
 *
 * @return	the Cipher algorithm name.
 * @exception	FailedException	write access to the vault is not permitted.
 */

public String cipherName()
{
  checkWriteAccess();
  return cipherName;
}

/**
 * Retrieve the algorithm name of the Digest for this vault.
 *
 * @return	the Digest algorithm name.
 * @exception	FailedException	write access to the vault is not permitted.
 */
public String digestName()
{
  checkWriteAccess();
  return digestName;
}

/**
 * Update crypto parameters of storage.
 *
 * <P>{@code null} names and a zero key length are replaced by
 * the configured defaults.
 *
 * @param	keyType		the algorithm type of the main key.
 * @param	keyLen		the length of the main key.
 * @param	keyForgeName	the name of the KeyForge deriving the main key.
 * @param	cipherName	the name of the Cipher protecting the items.
 * @param	digestName	the name of the Digest used for the MAC.
 * @exception	FailedException	write access to the vault is not permitted,
 *		or the parameters are unusable.
 */

public void setCryptoParameter(String keyType,
			       int keyLen,
			       String keyForgeName,
			       String cipherName,
			       String digestName)
{
  checkWriteAccess();
  this.keyType = keyType;
  this.keyLen = keyLen;
  this.keyForgeName = keyForgeName;
  this.cipherName = cipherName;
  this.digestName = digestName;

  this.key = null;			// reset
  this.keyForge = null;
  this.cipher = null;
  this.digest = null;
  evaluateCryptoParameters();
  return;
}

// Evaluate crypto parameters, bomb if they tend to be dysfunctional

private void evaluateCryptoParameters()
{
  try {
    if (keyLen == 0)
      keyLen = Integer.parseInt(Provider.SETUP.getProperty("vault.keylen", "5").trim());
    if (keyType == null)
      keyType = Provider.SETUP.getProperty("vault.keytype", "DES40").trim();
    if (keyForgeName == null)
      keyForgeName = Provider.SETUP.getProperty("vault.keyforge", "PKCS#5/SHA1").trim();
    if (cipherName == null)
      cipherName = Provider.SETUP.getProperty("vault.cipher", "DES40-CBC").trim();
    if (digestName == null)
      digestName = Provider.SETUP.getProperty("vault.digest", "SHA1").trim();
    
    if (keyForge == null)
    {
      String altname = keyForgeName;
      keyForge = (KeyForge) api.findAlgorithm(altname, "KeyForge");
    }
    if (cipher == null)
    {
      String altname = cipherName;
      cipher = (Cipher) api.findAlgorithm(altname, "Cipher");
    }
    if (digest == null)
    {
      String altname = digestName;
      digest = (Digest) api.findAlgorithm(altname, "Digest");
    }
    
    // Derive main key and IV from the password
    
    if (key != null) return;
    {
      PKCS5Params p5p = new PKCS5Params();
      p5p.ivLen = cipher.sizeOfIV();
      p5p.iterations = 32;
      p5p.keyLen = keyLen;
      p5p.keyType = keyType;
      p5p.password = (password == null ? new byte[0] : password);		// "null" forbidden
      
      String altname = keyForgeName;
      KeyForge kf = (KeyForge) api.findAlgorithm(altname, "KeyForge");
      key = kf.makeNewKey(p5p, null, api);
      iv = p5p.iv;
    }
  }
  catch (Exception e)
  { throw new FailedException("Corrupted crypto parameter", e); }
  return;
}

/**
 * Open a password-protected vault, or create an empty one if the
 * media holds none yet.
 *
 * @param	ref		the location of the vault. This can be
 *				one of {@code byte[][]}, {@code URL}, {@code File}
 *				or a {@code String} naming a URL or a file.
 * @param	auth		the password. A {@code byte[]} is used as is,
 *				any other object by its string form.
 * @param	api		the API to select resources from.
 * @exception	IOException if the media type is unknown or the
 *			vault could not be read.
 */

public SoftVault(Object ref, Object auth, API api)
throws IOException
{
  this.api = api;
  if (!(auth instanceof byte[]))
    auth = ((auth.toString()).getBytes("8859_1"));
  this.password = (byte[]) ((byte[]) auth).clone();

  if (ref instanceof String) {
    String sref = (String) ref;
    ref = (isURL(sref) ? (Object) new URL(sref) : (Object) new File(sref));
  }

  if (!((ref instanceof File) || (ref instanceof URL) || (ref instanceof byte[][])))
  {
    throw new IOException("Unknown type of media: " + ref.getClass().getName());
  }
  
  this.media = ref;
  
  this.sha1Engine = ((Digest) api.findAlgorithm("SHA1", "Digest")).makeDigestEngine();

  readItems(openMediaForReading());
}

// Creates a read-only view onto another vault

private SoftVault(SoftVault real)
{
  view = real;
  return;
}

// Format a version number for error messages

private static String makeVersion(int x)
{
  byte[] c = new byte[4];
  Util.intMSBF(x, c, 0);
  StringBuffer sb = new StringBuffer(10);
  sb.append(c[0]); sb.append('.'); sb.append(c[1]);
  if (c[2] != 0)
    sb.append((char) c[2]);
  if (c[3] != 0)
    sb.append((char) c[3]);
  return sb.toString();
}

}
