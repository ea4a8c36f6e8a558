/*
 * Draws a rule that is thickness pixels high in color, centred vertically in the height the layout
 * gives it, and asks for at least thickness+2 pixels of height.
 */
package com.ibm.util.getopt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A <code>Separator</code> is a horizontal line within
 * a <code>GetOptPanel</code> used to separate components of that panel.
 */
public class  Separator extends Canvas {
    int thickness = 2;
    Color color = Color.black;
    public  Dimension minimumSize() {
       return new Dimension( 10, thickness+2 );
    }
    public  Dimension preferredSize() {
       return minimumSize();
    }
    public  void paint(  Graphics g  ) {
       Dimension size = size();
       // With height 10 and thickness 2, y is 4, so rows 4 and 5 are drawn.
       int        y = (size.height - thickness )/2;
       int        w=size.width;
       g.setColor( color );
       for ( int i=0; i<thickness; i++ ) g.drawLine( 0, y+i, w, y+i );
    }
    public Separator() {}
    public Separator( int thickness ) { this.thickness = thickness; }

}
