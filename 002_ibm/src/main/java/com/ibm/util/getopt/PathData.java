package com.ibm.util.getopt;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An argument that is a sequence of pathnames
 * separated by a set of characters.
 * If the <code>mnemo</code> property is <code>null</code>, then
 * it is set to <code>path</code>.
 * If the <code>description</code> property is <code>null</code>,
 * then a default description is used; it includes the
 * value of the <code>seperators</code> property.
 */
public class  PathData extends ArgList {
    protected int    fprops;
    protected String separators;        /// Separators of pathname
    Object           resetState;        /// Value restored on reset
    public  void     reset() { if ( resetState == null ) super.reset(); else setValue( resetState ); }
    public  String   getMnemo() {
        return mnemo;
    }
    public  String   getPathString( char sep ) {
        StringBuffer b = new StringBuffer();
        File[] path = getPath();
        for ( int i=0; i<path.length; i++ ) {
            if ( i > 0 ) b.append( sep == 0 ? separators.charAt(0) : sep );
            b.append( path[i].toString() );
        }
        return b.toString();
    }
    public  File     getNthFile( int i ) { return ((FileData)getNthArg( i, null )).getFile(); }
    public  File[]   getPath() {
        int n = numberOfArgs();
        File[] path = new File[n];
        for ( int i=0; i<n; i++ ) path[i] = ((FileData)getNthArg( i, null )).getFile();
        return path;
    }
   public void     addToArgv( Vector v ) { v.addElement( getPathString( (char)0 ) ); }
   public int      parse( Vector v, int i )
       throws GetOptException {
       available( v, i, 1 );
       StringTokenizer st = new StringTokenizer( (String)v.elementAt(i), separators );
       Vector targv = new Vector();
       while (st.hasMoreTokens()) targv.addElement( st.nextToken() );
       super.parse( targv, 0 );
       return i+1;
    }
   public PathData( String m, String p, String defaultValue, 
         int props,
         String  s ) {
       super( m==null ? "path" : m, 
            p == null ? GetOpt.NLS.format( "", s==null ? ":;" : s ) : p, 
            new FileData( "pathElement", p, null, false, props ), 0, Integer.MAX_VALUE, false  );
       
       separators = s == null ? ":;" : s;
       Vector v = new Vector();
       v.addElement( defaultValue );
       try {
           parse( v, 0 );
           resetState = getValue();
       } catch ( Exception e ) { 
           throw new IllegalArgumentException( "Bad default value `" + defaultValue + "': " + e.getMessage() );
       }
   }
}
