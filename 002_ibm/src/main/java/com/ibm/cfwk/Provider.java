package com.ibm.cfwk;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.math.BigInteger;

/**
* This class represents a module or a package of modules issuing
* services. Every single class is declared in the Security
* Manager (providing <a href = 'api-spec.html#SinglePoint'>
* single-point access controls</a>), which will allow or forbid
* a particular class to address the API with a particular set
* of privileges. Do not call directly this API unless you understand
* perfectly these mechanisms.
* @see ProviderInfo
* @see ProviderSession
*/

public abstract class Provider
{
   // The list of the registered providers.
   private static Provider[] providers = new Provider[0];

   // The current protection manager for this instance of Provider
   Securit securit;

   public static final int RSA_CHALLENGE = 0;
   /**
    * Fixed numbers given in base 36. P[2] to P[5] are each derived by subtraction from the
    * previous entry.
    */
   private static final BigInteger[] P = new BigInteger[ 6 ];
   static
   {
      P[0] = new BigInteger(
         "o8crrhtqq4wass7sm1tmxxq2t5ll9tb6ztkiu82r3qnrewjqwig78uk29x0drsfcaijl" +
         "95gc2m8rr9p68kxom1yq22hg93kra1v", 36 );
      P[1] = new BigInteger(
         "4x9rpb6e6vclp2ul38el8j8g53eludispqks2aocgbyvyxoczz",
         36 );
      P[2] = P[1].subtract( new BigInteger(
         "44x19fogyv2fkds8d4isjashgm9f8il20sl9fdsi5mobru1u", 36 ) );
      P[3] = P[2].subtract( new BigInteger(
         "1daui41zbl7m7xzdhj3kzkjp1h3mue7264i2xackhe5vi5mmqc", 36 ) );
      P[4] = P[3].subtract( new BigInteger(
         "9o9taepq89pxzefrbc5khbtjqkm6b2otec1u7s5vjo4h5tnju", 36 ) );
      P[5] = P[4].subtract( new BigInteger(
         "2ra0uagbb8pmdl6tkr0j0v6zn2ua5oe1cj26a9703r47uk18", 36 ) );
   }

   static Provider[] allProviders() { return providers; }

   /**
   * Get the supervisor (if and only if the caller has been registered
   * first).
   *
   * @return the supervisor <code>API</code>
   */

   public final API supervisor()
   {
      checkRegistration();
      return API.SUPERVISOR;
   }

   /**
   * Reports a fatal error through the supervisor.
   *
   * @param message message to display in the console
   */

   public void fatal( String message )
   {
      checkRegistration();
      API.fatal( message );
   }

   /**
   * Reports an assertion failure through the supervisor.
   *
   * @param message message to display in the logger
   */

   public void assertionFailure( String message )
   {
      checkRegistration();
      API.assertionFailure( message );
   }

   /**
   * Return the logger set up by the supervisor.
   *
   * @return the logger to use
   */

   public java.io.PrintWriter logger()
   {
      checkRegistration();
      return API.logger;
   }

   // see explanations in the Key class...

   public Key enableNewKey( Key k )
   {
      k.enable();
      return k;
   }
   public KeyMaterial extractKeyMaterial( Key key )
   {
      return key.extractKeyMaterial();
   }
   public API getKeyOwner( Key key )
   {
      return key.getOwner();
   }

   // gives access to the provider session matching the given info

   public ProviderSession findProviderSession(
      ProviderSessionInfo psi, API from )
   {
      return from.providerSession( psi );
   }

   /**
    * Requires registration. The result is null unless what is RSA_CHALLENGE and the object is a
    * BigInteger.
    */
   public Object challenge( int what, Object secureStuff )
   {
      checkRegistration();

      // two rounds of a fixed modular transformation of the given number

      if ( what == RSA_CHALLENGE && secureStuff instanceof BigInteger )
      {
         BigInteger x = (BigInteger)secureStuff;

         for ( int i = 0; i < 2; i++ )
         {
            // Each round reduces x modulo P[1] and P[2], raises each residue to a fixed exponent,
            // and recombines them using P[3]. Adding P[1] first keeps the difference non-negative
            // before the remainder.
            BigInteger p = x.remainder( P[1] ).modPow( P[4], P[1] );
            BigInteger q = x.remainder( P[2] ).modPow( P[5], P[2] );
   
            x = ( p.add( P[1] ).subtract( q ).multiply( P[3] )
               .remainder( P[1] ).multiply( P[2] ) ).add( q );

            // only for the 1st round
            if ( i  == 0 ) x = x.add( BigInteger.valueOf( 1 ) );
         }

         return x;
      }
      else return null;
   }


   // fails if the provider is not registered

   void checkRegistration()
   {
      // securit is set only by register and cleared by unregister. Every service method relies on
      // this check.
      if ( securit == null )
         throw new FailedException( "Provider not registered" );
   }

   // retrieves a verified resource as an input stream (the stream has
   // to be closed, of course)...

   public InputStream findVerifiedResourceAsInputStream( String resource )
   {
      checkRegistration();
      return securit.findVerifiedResourceAsInputStream( resource );
   }

   // similar service as the former one, but return a file (null in
   // an applet).

   public File findVerifiedResourceAsFile( String resource )
   {
      checkRegistration();
      // Always returns null when Securit.applet is set, even for a registered provider.
      return Securit.applet? null :
         (File)securit.findVerifiedResource( resource, true, false );
   }

   // loads a native library through the protection manager

   public File loadVerifiedLibrary( String libname )
   {
      checkRegistration();
      return securit.loadVerifiedLibrary( libname );
   }

   /**
   * Register the provider: it is now able to issue services.
   */

   public void register()
   {
      PrintWriter logger = API.logger;

      // The lock is the Provider class, so this block serialises against every registration and
      // removal.
      synchronized( Provider.class )
      {
         int i, len = providers.length;

         // Duplicates are detected with equals. A duplicate leaves this instance's securit as it
         // was.
         for ( i = 0; i < len; ) if ( equals( providers[ i++ ] ) )
         {
            logger.println( this + " is already registered!" );
            return;
         }

         // here's where we give access rights...

         securit = Securit.checkAccess0( getClass().getName() );

         // grow the list for the new one

         Provider[] np = new Provider[ len + 1 ];

         // The array grows by exactly one. The old entries are copied, and the new provider goes
         // last.
         System.arraycopy( providers, 0, np, 0, len );

         providers = np;
         providers[ len ] = this;
      }
   }

   /**
   * Unregister the provider: services are no longer issued by
   * this instance of provider.
   */

   public void unregister()
   {
      synchronized( Provider.class )
      {
         // Cleared before the search, so this instance loses access even if it turns out not to be
         // in the list.
         securit = null;

         // builds a list without this in it...

         int i, len = providers.length;

         // Searched by identity, unlike the equals test in register.
         for ( i = 0; i < len && providers[ i ] != this; i++ );

         if ( i == len )
         {
            API.logger.println( this +
               " removed itself though it isn't registered!" );
            return;
         }

         Provider[] np = new Provider[ len - 1 ];

         System.arraycopy( providers, 0, np, 0, i );
         // Copies the parts on either side of index i. For example, with len 4 and i 1, np is
         // built from old index 0 followed by old indices 2 and 3.
         System.arraycopy( providers, i + 1, np, i, len - i - 1 );

         providers = np;
      }
   }

   public String toString()
   {
      return "<" + info() + '>';
   }

   /**
   * Return the provider's authentication info.
   *
   * @return the provider's authentication info.
   */

   public abstract ProviderInfo info();

   /**
   * Perform a logon of a client to the provider.
   *
   * @param pkiclient the API object from the authenticating client.
   * @param user user name from the login dialog  
   * @param password authentication information (could be whatever).
   * @return an instance of <code>ProviderSession</code>, or
   * <code>null</code> if no session should be issued.
   * @exception FailedException if the provider software aborted the
   * logon process in some way that cannot be considered as an authentication
   * refusal (if the authentication fails, this is to be dealt with in the
   * returned <code>ProviderSession</code>.
   */

   public abstract ProviderSession logon(
      API pkiclient, String user, Object password )
      throws FailedException;

   /**
   * The minimal provider constructor.
   */

   protected Provider() {}
}
