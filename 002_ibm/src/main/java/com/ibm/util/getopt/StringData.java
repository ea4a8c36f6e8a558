/*
 * Holds one string argument: parse takes the next word once available has checked that it exists,
 * and reset restores the constructor's default.
 */
package com.ibm.util.getopt;

import java.util.Vector;

/**
 * An argument that is a character string.
 */
public class StringData extends Data {
   protected String string;
   protected String resetString;
   public  void   reset() { string = resetString; }
   public  void   addToArgv( Vector v ) { v.addElement( string ); }
   public  void    setValue( Object s ) { string = (String)s; }
   public  Object  getValue() { return string; }
   public  String getString() { return string; }
   public  int    parse( Vector v, int i )
      throws GetOptException {
      available( v, i, 1 );
      string = (String)v.elementAt( i );
      return i+1;
   }
   public  GetOptComponent makeDataPanel() {
       return new TextFieldData( this, 20, true, null );
   }
   public StringData( String mnemo, String description, String defaultValue ) {
      super( mnemo==null ? "arg" : mnemo, description == null ? GetOpt.NLS.format( "" ) : description);
      // A null default becomes the empty string, so reset restores a non-null string.
      string = resetString = defaultValue != null ? defaultValue : "";
   }
}
