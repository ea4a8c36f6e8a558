package com.ibm.gsk.ikeyman.awt;

import java.awt.Image;
import java.awt.Toolkit;

public class KMAWTUtil {

    /**
     * The image of the resource name, found beside the class c (for example "images/ikeyman.gif").
     */
    public static Image makeImage(Class c, String name) {
        return Toolkit.getDefaultToolkit().getImage(c.getResource(name));
    }
}
