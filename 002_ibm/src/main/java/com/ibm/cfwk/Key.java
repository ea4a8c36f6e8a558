package com.ibm.cfwk;

import com.ibm.cfwk.key.SimpleKey;

/**
* The <code>Key</code> object contains the key material of
* various symmetric or asymmetric cryptographic keys.
*/

public final class Key {
   /**
    * Type names for symmetric keys. The other type constants below are compared as plain strings,
    * so their exact spelling matters.
    */
   public static final String SECRET      = "Secret"; // symmetric key
   public static final String SEAL        = "Seal"; // symmetric key

   public static final String DES         = "DES";
   public static final String DES3        = "DES3";
   public static final String DES40       = "DES40";
   public static final String MARS        = "MARS";

   /**
    * Public-key types are written as "algorithm/role". RSA_CRT extends RSA_PRIVATE with a further
    * "/CRT" suffix.
    */
   public static final String DH_PARAM    = "DH/param";
   public static final String DH_PUBLIC   = "DH/public";
   public static final String DH_PRIVATE  = "DH/private";

   public static final String DSA_PARAM   = "DSA/param";
   public static final String DSA_PUBLIC  = "DSA/public";
   public static final String DSA_PRIVATE = "DSA/private";

   public static final String IDEA        = "IDEA";
   public static final String PASSWORD    = "Password";

   public static final String RC2         = "RC2";
   public static final String RC4         = "RC4";
   public static final String RC5         = "RC5";
   public static final String RC6         = "RC6";

   public static final String RSA_CRT     = "RSA/private/CRT";
   public static final String RSA_PRIVATE = "RSA/private";
   public static final String RSA_PUBLIC  = "RSA/public";

   /**
   * This key usage denotes if the key can encrypt data.
   */
   public static final int ENCRYPTION              =    0x01;  // 1
   /**
   * This key usage denotes if the key can decrypt data.
   */
   public static final int DECRYPTION              =    0x02;  // 2
   /**
   * This key usage denotes if the key can sign data.
   */
   public static final int SIGNING                 =    0x08;  // 8
   /**
   * This key usage denotes if the key can verify a signature.
   */
   public static final int VERIFYING               =    0x10;  // 16

   /**
   * This key usage denotes if the key can be used to generate random data.
   */
   public static final int RANDOMIZING             =    0x20;  // 32
   /**
   * This key usage denotes if the key can be exported in plain
   * (unencrypted) form.
   */
   public static final int EXPORTABLE              =    0x40;  // 64
   /**
   * This key usage denotes if the key can be exported in encrypted form.
   */
   public static final int ARCHIVABLE              =   0x80; // 128
   /**
   * Same value as <code>ARCHIVABLE</code>.
   */
  public static final int ARCHIVING		   =   0x80;

   // these 5 constants match the KeyUsage extension bits

   public static final int DIGITAL_SIGNATURE       = 0x8000;
   public static final int NON_REPUDIATION         = 0x4000;
   public static final int KEY_ENCIPHERMENT        = 0x2000;
   public static final int DATA_ENCIPHERMENT       = 0x1000;
   public static final int KEY_AGREEMENT           =  0x800;

   // these bit constants are used when the key owns private data which are
   // significant only for a certain certificate of public key. This has
   // a significance only for private keys, and the extension bits should
   // match the key usage of the certificate mentionned above.

   public static final int KEY_CERT_SIGN           =  0x400;
   public static final int KEY_CRL_SIGN            =  0x200;

   // the "locked" state of a key. A locked key requires an explicit
   // enable() call to be always usable, including when it's just been
   // created/disclosed.

   static final int LOCKED = 0x80000;

   // the special "everything" constant

   public static final int ANYTHING          = -1;            //0xffffffff
   /**
    * Equals ~(EXPORTABLE | LOCKED), i.e. ~0x80040: every bit set except those two. setUsage uses
    * it so that a caller can keep those two bits but never grant them.
    */
   public static final int ANYTHING_BUT_EXPORTABLE =        0xfff7ffbf;
   /**
   * The bit mask for the usage provider specific bits. These can be defined
   * when creating an instance of <code>Provider</code>, if this provider
   * processes new types of keys (used only if the provider is "aware" of the
   * semantics of the new bits).
   */
   public final static int PROVIDER_SPECIFIC_USAGE_MASK   = 0xfff00000;

   // symbols used for en/decryption

   public static final boolean ENCRYPT = true;
   public static final boolean DECRYPT = false;

   /**
    * Singly linked through SlaveKey.next. activate pushes new slaves at the head, so the newest is
    * first.
    */
   private SlaveKey slavekeys; // linked list of the active slave keys

   private KeyMaterial keyMat; // the key material
   /**
    * Absolute millisecond time, compared against System.currentTimeMillis(). destroy sets it to
    * Long.MIN_VALUE so the key reads as expired from then on.
    */
   private long timeout; // validity expiration date
   private int usage; // allowed operations
   private API owner; // owner of the key

   // a slave key is being destroyed: unlink it from the chain

   synchronized void remove( SlaveKey key )
   {
      // The head needs no predecessor. Any other node is unlinked by finding the slave whose next
      // is the key. If no such slave is found, or the list is empty, an assertion failure is
      // reported instead.
      if ( key == slavekeys ) slavekeys = key.next;
      else {
         SlaveKey sk = slavekeys;
         for ( ; sk != null && sk.next != key ; sk = sk.next );
         if ( sk == null ) API.assertionFailure(
            "Removal of a non-existing slave key" );
         else sk.next = key.next;
      }
      // The slave is destroyed even when it was not found in the chain.
      key.destroySlaveKey();
   }

   // activates a slave key of the given class for this key, reusing
   // a matching one if it is already in the chain

   public synchronized SlaveKey activate(
      Provider client, Class slavekeyclass, int usage, int flags,
      boolean forEncryption, Object param )
   {
      SlaveKey aktiv = null;

      // Checked before anything else, so a destroyed key reports this message rather than the
      // expiry message from notify.
      if ( keyMat == null )
         throw new FailedException( "Activation of a destroyed key" );

      client.checkRegistration();

      // Usage and expiry are checked on every activation, including when an existing slave is
      // reused, so a changed usage or an expired timeout takes effect at once.
      useFor( usage, flags );
      notify( 0, forEncryption );

      // looks if a matching slave key isn't there

      for ( SlaveKey sk = slavekeys; sk != null ; sk = sk.next )
         if ( sk.getClass() == slavekeyclass && sk.params == param )
         {
            // A slave matches only on exact class and the identical param object (==, not equals).
            // An equal but distinct param creates a second slave.
            sk.activate( keyMat, forEncryption );
            return sk; // nice, we can use this one...
         }

      // we have to activate one here: first, get an instance

      try {
         // newInstance needs a public no-argument constructor. Any failure is wrapped, so callers
         // only see FailedException.
         aktiv = (SlaveKey)slavekeyclass.newInstance();
      }
      catch ( Exception x1 )
      {
         throw new FailedException( "Cannot instanciate slave key", x1 );
      }

      // initializes the new one and activate it

      aktiv.init( param );
      aktiv.activate( keyMat, forEncryption );

      // stick the new slave to the list

      aktiv.next = slavekeys;
      // masterkey is set so that the slave can later find this key, for example when it is
      // removed.
      aktiv.masterkey = this;
      slavekeys = aktiv;

      return aktiv;
   }

   // fails if the key has expired or has been destroyed

   synchronized void notify( int subkeys, boolean forEncryption )
   {
      // Uses <=, the same boundary as isExpired: a key whose timeout equals the current
      // millisecond is already unusable.
      if ( timeout <= System.currentTimeMillis() )
         throw new FailedException(
            "Use of an expired/destroyed key for " +
            ( ( forEncryption == ENCRYPT )? "en" : "de" ) +
            "cryption" );
   }

   void enable()
   {
       // Only the lock bit is cleared. The granted operations are left exactly as they were.
       usage &= ~LOCKED;
   }

   KeyMaterial extractKeyMaterial()
   {
      return keyMat;
   }

   API getOwner() { return owner; }

   /**
   * Check if this <code>Key</code> can be used to perform the operation
   * described by the request given as parameter. If the key cannot be used,
   * then the method throws a <code>
   * <a href='../cfwk-ex/com/ibm/cfwk/FailedException.html'>
   * FailedException</a></code> exception.
   *
   * @param usage all the operations wanted for this key. If 0, then
   * the default usage is applied. This is tested against the
   * usage defined at the moment of the invocation.
   * @param defaultUsage default usage (applied if the requested usage
   * is 0).
   * @exception FailedException if the use of the key is forbidden.
   */

   public void useFor( int usage, int defaultUsage )
      throws FailedException
   {
      // If both usage and defaultUsage are 0, the grant check below always passes, but the lock
      // check still applies.
      if ( usage == 0 ) usage = defaultUsage;

      // The lock is tested first, so a locked key fails even for operations it has been granted.
      if ( ( this.usage & LOCKED ) != 0 )
         throw new FailedException( "Cannot use locked key" );

      else if ( ( this.usage & usage ) != usage )

         throw new FailedException( "Key is used for ungranted operations: " +
            "granted=" + usageToString( this.usage ) +
            " requested=" + usageToString( usage ) );
   }

   /**
   * Reports whether the <code>Key</code> holds key material that has been
   * put to use, that is if it has been paired to at least a provider's
   * slave key.
   *
   * @return <code>true</code> if <code>this</code> is active.
   * @see com.ibm.cfwk.Key#activate(com.ibm.cfwk.Provider, java.lang.Class, int, int, boolean, java.lang.Object)
   */

   public boolean isActive()
   {
      return ( slavekeys != null )? true : false;
   }

   /**
   * Reports whether the <code>Key</code> holds an expired key.
   *
   * @return <code>true</code> if the <code>Key</code> has expired.
   */

   public boolean isExpired()
   {
      return ( timeout > System.currentTimeMillis() )? false : true;
   }

   /**
   * Reports whether the <code>Key</code> has been destroyed.
   *
   * @return <code>true</code> if the <code>Key</code> has been destroyed
   * (and <code>this</code> cannot be used anymore).
   * @see com.ibm.cfwk.Key#destroy(com.ibm.cfwk.API)
   */

   public boolean isDestroyed()
   {
      return ( keyMat != null )? false : true;
   }

   /**
   * Return the millisecond date until which this key is considered
   * valid. After this date, a <code>
   * <a href = '../cfwk-ex/com/ibm/cfwk/FailedException.html'>
   * FailedException</a></code> will be raised.
   *
   * @return the timeout.
   */

   public long timeout() { return timeout; }

   /**
   * Return the bit-map of the operations allowed for this key.
   *
   * @return an int usage.
   */

   public int usage() { return usage; }

   /**
   * return a string representing the type of this <code>Key</code>.
   * @return the type of this key.
   */

   public String keyType() { return keyMat.keyType; }

   /**
   * return the size (in bits) of the mathematical object represented
   * by this key, or 0 if unrelevant to the mathematical nature of
   * the key material
   * @return a non-null key's length in bits, or 0 if there is no way to
   * compute this.
   */

   public int keySize() { return keyMat.keySize(); }

   /**
   * Returns a string representation of this <code>Key</code>, showing
   * the type of the key (public or private RSA key...) and the usage
   * that is made of it.
   * @return a string representing this object.
   */

   public String toString()
   {
      int keySize = keyMat.keySize();

      return keyMat.keyType + " (" +
         usageToString( usage ) + ( keySize == 0?
            ")" : ( ", " + keyMat.keySize() + " bits)" )
         );
   }

   /**
    * Owners are compared by identity and key material with equals. Two keys with the same material
    * but different usage or timeout are not equal.
    */
   public boolean equals( Object other )
   {
      if ( other == null || !getClass().equals( other.getClass() ) )
         return false;
      else return keyMat.equals(
         ((Key)other).keyMat ) && timeout == ((Key)other).timeout &&
         usage == ((Key)other).usage && owner == ((Key)other).owner;
   }

   public int hashCode()
   {
      return Long.hashCode( timeout ) ^ usage ^
         System.identityHashCode( owner );
   }

   // a few checks for the (public) methods being accessed by users...

   private void checkOwner( API from )
   {
      // Only the exact owner object or API.SUPERVISOR passes. There is no equals comparison here.
      if ( from != owner && from != API.SUPERVISOR )
         throw new FailedException( "Not owner of the key" );
   }

   /**
   * Sets the specified timeout to the <code>Key</code>.
   *
   * @param timeout new timeout to assign.
   * @param from must be the owner of this key or the supervisor,
   * otherwise the method fails.
   * @return the previous <code>Key</code> timeout.
   */

   public synchronized long setTimeout( long timeout, API from )
   {
      checkOwner( from );
      long old = this.timeout;
      this.timeout = timeout;
      // Tells the key material about the change. The second argument is 0 for a timeout change, 1
      // for a usage change and 2 for destroy.
      keyMat.activeKeyMaterial( this, 0 );
      return old;
   }

   /**
   * Convert a usage (a bit-map) into a string of characters representing
   * the usage bits. The characters are one of 'E', 'D', 'S', 'V', 'R',
   * 'X', 'A', when the corresponding usage constant <code>ENCRYPTION</code>,
   * <code>DECRYPTION</code>, <code>SIGNING</code>, <code>VERIFYING</code>
   * <code>RANDOMIZING</code>, <code>EXPORTABLE</code> or <code>ARCHIVABLE
   * </code> is used.
   */

   public static String usageToString( int usage )
   {
      // Only the seven low usage bits are shown. KeyUsage, provider-specific and LOCKED bits
      // produce no character. For example, 0x1B gives "EDSV", and ARCHIVING prints as 'A' because
      // it has the same value as ARCHIVABLE.
      StringBuffer buf = new StringBuffer( 16 );

      if ( ( usage & ENCRYPTION ) != 0 ) buf.append( 'E' );
      if ( ( usage & DECRYPTION ) != 0 ) buf.append( 'D' );
      if ( ( usage & SIGNING ) != 0 ) buf.append( 'S' );
      if ( ( usage & VERIFYING ) != 0 ) buf.append( 'V' );
      if ( ( usage & RANDOMIZING ) != 0 ) buf.append( 'R' );
      if ( ( usage & EXPORTABLE ) != 0 ) buf.append( 'X' );
      if ( ( usage & ARCHIVABLE ) != 0 ) buf.append( 'A' );

      return buf.toString();
   }

   /**
   * Sets the authorized operations for the <code>Key</code>.
   *
   * @param usage the requested usage bits.
   * @param from must be the owner of this key or the supervisor,
   * otherwise the method fails.
   * @return old usage for this key.
   */

   public synchronized int setUsage( int usage, API from )
   {
      checkOwner( from );
      int old = this.usage;
      // Every requested bit is kept, except that EXPORTABLE and LOCKED survive only if already
      // set. For example, with usage 0x03 (ED), a request for 0x43 yields 0x03, and a locked key
      // stays locked.
      this.usage = usage & ( this.usage &
         ( EXPORTABLE | LOCKED ) | ANYTHING_BUT_EXPORTABLE );
      keyMat.activeKeyMaterial( this, 1 );
      return old;
   }

   /**
   * Destroys the <code>Key</code> and all dependent internal objects.
   * Once <code>destroy</code> was called on a key, this key cannot
   * be used anymore.
   *
   * @param from must be the owner of this key or the supervisor,
   * otherwise the method fails.
   */

   public synchronized void destroy( API from )
   {
      checkOwner( from );

      if ( keyMat != null )
      {
         // Replacing usage with LOCKED alone withdraws every grant. The MIN_VALUE timeout makes
         // notify reject any further use.
         usage = LOCKED;
         timeout = Long.MIN_VALUE;

         // destroySlaveKey returns the next slave, so the chain is walked while it is being torn
         // down.
         for ( SlaveKey sk = slavekeys; sk != null; )
            sk = sk.destroySlaveKey();

         slavekeys = null;

         // The key material is notified before the reference is dropped. After this, the keyMat !=
         // null test makes further destroy calls do nothing, although the owner check still runs.
         keyMat.activeKeyMaterial( this, 2 );
         keyMat = null;
      }
   }

   protected void finalize()
   {
      // Passes the key's own owner, so the owner check always succeeds here.
      destroy( owner );
   }

   /**
   * Dump this object's key material. The key must be exportable.
   *
   * @param keyOwner must be the owner of this key, or the
   * <code>API.SUPERVISOR</code> object.
   */

   public KeyMaterial exportKeyMaterial( API keyOwner )
   {
      checkOwner( keyOwner );
      // Fails for a locked key as well as for one without EXPORTABLE. A default of 0 means no
      // usage is substituted for the request.
      useFor( EXPORTABLE, 0 );
      return ( KeyMaterial )keyMat.clone();
   }

   /**
   * Perform a conversion of this key to another format through the
   * owner of this object. The parameters to be given to the 'KeyForge'
   * of the new object are given in the string using the
   * "param1=value1, param2=value2, ..." syntax.
   *
   * @param targetType the key type into which this key should be converted.
   * @param parameters the optional conversion parameters...
   * @return the new key, or <code>this</code> if an equivalent key was
   * found in that type.
   */

   public Key convertKey( String targetType, String parameters )
   {
      // Conversion is delegated to the owner. Getting the same material back means no new key is
      // needed.
      KeyMaterial km = owner.convertKey( targetType, keyMat, parameters );
      if ( km == keyMat ) return this;
      else {
         // The new key grants every operation but export unless this key is exportable, and keeps
         // this key's timeout and lock state.
         Key k = new Key( km, timeout, ANYTHING_BUT_EXPORTABLE | usage, owner );
         k.usage &= ~LOCKED | usage;
         return k;
      }
   }

   /**
   * Perform a conversion of this key to another format through the
   * owner of this object, without conversion parameters. Use
   * <code>convertKey(String, String)</code> instead when parameters
   * are needed.
   *
   * @param targetType the key material type into which this key should be
   * converted.
   * @return the new key, or <code>this</code> if an equivalent key was found
   * in that type.
   */

   public Key convertKey(
      String targetType )
   {
      return convertKey( targetType, null );
   }

   // a few static helpers creating keys through the given API

   public static Key importKeyMaterial(
      KeyMaterial keyMaterial, Object params, API keyOwner )
   {
      return keyOwner.importKeyMaterial( keyMaterial, params );
   }

   public static Key importKeyMaterial(
      KeyMaterial keyMaterial, API keyOwner )
   {
      return keyOwner.importKeyMaterial( keyMaterial, null );
   }

   public static Key importKeyMaterial(
      String password, API keyOwner )
   {
      // getBytes uses the platform default charset, so the same password may give different bytes
      // on different platforms. A null password throws NullPointerException.
      SimpleKey sk = new SimpleKey( PASSWORD, password.getBytes() );
      return keyOwner.importKeyMaterial( sk, null );
   }

   public static Key makeNewKey(
      String forType, API keyOwner )
   {
      // The forge is looked up in the "KeyForge" category and cast. It is called with null for
      // both of its first two arguments.
      return ((KeyForge)keyOwner.findAlgorithm( forType, "KeyForge" )
         ).makeNewKey( null, null, keyOwner );
   }

   /**
   * Creates a new key by giving a timeout, a usage bitmask and a
   * <code>KeyMaterial</code> object way to retrieve the key
   * basic values. The new key is locked.
   *
   * @param keyMat a valid (for this <code>Key</code>)
   * <code>KeyMaterial</code> object containing the key hard
   * values.
   * @param timeout the millisecond date until which this key is
   * to considered usable.
   * @param usage bit-map indicating the operations allowed for
   * this key.
   * @param owner the owner of this key. Only this owner will be
   * allowed to obtain the key material later (by calling the
   * <code>exportKeyMaterial</code> method).
   * @exception BadParameterException if the owner is not an API object.
   */

   public Key( KeyMaterial keyMat, long timeout, int usage, API owner )
   {
      if ( owner instanceof API )
      {
         this.keyMat = keyMat;
         this.owner = owner;
         this.timeout = timeout;
         // Every key built through this constructor starts locked. It must be enabled before
         // useFor accepts it.
         this.usage = usage | LOCKED;
      }
      else throw new BadParameterException( "Bad owner object" );
   }

   /**
   * Creates a new key by giving a <code>KeyMaterial</code> object
   * way to retrieve the key basic values. The key never expires
   * and allows any operation.
   *
   * @param keyMat a valid (for this <code>Key</code>)
   * <code>KeyMaterial</code> object containing the key hard
   * values.
   * @param owner the owner of this key. Only this owner will be
   * allowed to obtain the key material later (by calling the
   * <code>exportKeyMaterial</code> method).
   * @exception BadParameterException if the owner is not an API object.
   */

   public Key( KeyMaterial keyMat, API owner )
   {
      // Never expires and grants every bit, including EXPORTABLE. Because ANYTHING is -1, adding
      // LOCKED leaves the value at -1, and the key still counts as locked.
      this( keyMat, Long.MAX_VALUE, Key.ANYTHING, owner );
   }

   public Key( KeyMaterial keyMat, Key prototype )
   {
      // Copies the prototype's lock bit along with its usage.
      this( keyMat, prototype.timeout, prototype.usage, prototype.owner );
   }

   /**
   * Build a key with the <code>KeyMaterial</code> given as argument,
   * owned by the supervisor and in an unlocked state.
   */

   Key( KeyMaterial keyMat )
   {
      // Supervisor-owned keys are unlocked at once, with no enable() call.
      this( keyMat, API.SUPERVISOR );
      usage &= ~LOCKED;
   }
}
