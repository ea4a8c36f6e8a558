/*
 * Groups child options so the group behaves as one option, forwarding reset, value access, argv
 * output, printing and panel building to each child in array order. Parsing walks the argument
 * vector. It offers single-dash words to each child in turn and routes other words to the child
 * whose long name matches. It stops when an empty word is consumed or the vector runs out.
 * Long-name lookup packs the child index and the match kind into one int, so parse and the nested
 * matchLongOption share it.
 */
package com.ibm.util.getopt;

import java.util.Vector;

/**
 * A set of <code>Option</code> objects.
 * It is implemented as an <code>Option</code>
 * to permit nesting of <code>OptionSet</code>s within
 * <code>OptionSets</code>.
 *
 */
public class OptionSet extends Option {
   protected Option[] options;
   // Returns the matching index shifted left by one; the low bit is set for a
   // plain match and clear for an exact match, -1 means no match at all.
   protected  int matchAllLongOptions( String s )
      throws GetOptException {
      // Stays -1 until a child reports a plain match (code 1); a second plain match makes the name
      // ambiguous and throws.
      int firstMatchNo = -1;
      for ( int i=0; i<options.length; i++ ) {
         int match;
         if ( ( match = options[i].matchLongOption( s ) ) == 1  ) {
            if ( firstMatchNo >= 0 )
               throw new GetOptException(
                  GetOpt.NLS.format( "", s, options[i].getLongName(), options[firstMatchNo].getLongName() ) );
            firstMatchNo = i;
         }
         // An exact match (code 2) returns at once, even after an earlier plain match.
         if ( match == 2 )
            return (i << 1);
      }
      
      // With no match, (-1<<1)+1 is -1; a single plain match at index 3 gives 7.
      return (firstMatchNo << 1) + 1;
   }
   public  int matchLongOption( String s )
      throws GetOptException { 
      int m = matchAllLongOptions( s );
      if ( m == -1 )
         return 0; 
      else {
         // Converts back to the child codes: an exact match at index 3 encodes as 6, which is even
         // and gives 2; a plain one encodes as 7, which is odd and gives 1.
         return ( m & 1 ) == 0 ? 2 : 1;
      }
   }
   public  void reset() { 
      for ( int i=0; i<options.length; i++ ) options[i].reset(); 
   }
   public  String  getMnemo() {
      StringBuffer b = new StringBuffer();
      for ( int i=0; i<options.length; i++ ) 
         b.append( '[' ).append( options[i].getMnemo() ).append( ']' );
      return b.toString();
   }
   public  String  toString() { return getMnemo(); }
   public  String  getDescription() { return null; }
   public  Object  getValue() {
      Object[] value = new Object[options.length];
      for ( int i=0; i<options.length; i++ ) value[i] = options[i].getValue();
      return value;
   }
   public  void    setValue( Object value ) {
      // The value must be an Object[] laid out like the result of getValue, with one element per
      // child in the same order.
      Object[] a = (Object[]) value;
      for ( int i=0; i<options.length; i++ ) options[i].setValue( a[i] );
   }
   public  void     addToArgv( java.util.Vector argv ) {
      for ( int i=0; i<options.length; i++ ) options[i].addToArgv( argv );
   }
   public  void     print( PrintContext pc ) {
      for ( int i=0; i<options.length; i++ ) options[i].print( pc );
   }
   public  int      parse( java.util.Vector argv, int i )
      throws GetOptException {
      while ( i<argv.size() ) {
         String s = (String)argv.elementAt( i );
         // An empty word ends the group and is consumed.
         if ( "".compareTo( s ) == 0 ) return i+1;
         if ( s.length() >= 2 && s.charAt(0) == '-' && s.charAt(1) != '-' ) {
            int result = i;
            int j;
            for ( j=0; j<options.length; j++ )
               if ( ( result = options[j].parse( argv, i ) ) != i ) break;
            if ( j == options.length )
               throw new GetOptException( GetOpt.NLS.format( "", new StringBuffer("").append(s.charAt(1)).toString() ) );
            i = result;
         } else {
            int m = matchAllLongOptions( s );
            if ( m != -1 )
               i = options[m >>> 1].parse( argv, i );
            else {
               if ( s.startsWith( "" ) )
                  throw new GetOptException( GetOpt.NLS.format( "",  s ) );
               break;
            }
         }
      }
      return i;
   }
   public  GetOptControl makeControlPanel( GetOptComponent parent ) {
      return new LabelControl( parent, this, GetOpt.NLS.format( "" ) );
   }
   public  GetOptComponent makeDataPanel() {
      GetOptContainer p = new GetOptContainer();
      addPanels( p );
      return p;
   }
   public void addPanels( GetOptContainer container ) {
      for ( int i=0; i<options.length; i++ ) options[i].addPanels( container );
   }
   public OptionSet( Option[] options, String description ) {
      super( "----", '\0', 
            description == null ? GetOpt.NLS.format( "" ) : description, null );
      this.options = options;
   }
}
