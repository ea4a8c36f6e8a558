package com.ibm.gsk.ikeyman;

import javax.swing.JApplet;

/*
 Applet gui tool entry class
*/
public class IkeymanApplet extends JApplet {

    /*
    init GUI,
    */
    public void init() {
        // Passing this applet makes Ikeyman read its settings from applet parameters.
        new Ikeyman(this).init();
    } //end init
}
