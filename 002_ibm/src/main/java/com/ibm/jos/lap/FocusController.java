package com.ibm.jos.lap;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Window;
import java.util.Vector;

/**
 * Manages the focus in the window of the components added to it: Tab moves among them in
 * container order, leaving out the removed ones, and the focus component gets the focus when the
 * window opens. Nothing is managed for a Traversable that is not traversable.
 */
public class FocusController extends ContainerOrderFocusTraversalPolicy {

    private Vector components = new Vector();
    private Vector removed = new Vector();
    private Component focusComponent;
    private boolean traversable = true;

    public void addComponent(Component component) {
        if (component instanceof Traversable && !((Traversable) component).isTraversable())
            traversable = false;
        components.addElement(component);
    }

    public void removeComponent(Component component) {
        removed.addElement(component);
    }

    public void setFocusComponent(Component component) {
        focusComponent = component;
        Component window = component;
        while (window != null && !(window instanceof Window))
            window = window.getParent();
        if (traversable && window != null)
            ((Window) window).setFocusTraversalPolicy(this);
    }

    public Component getDefaultComponent(Container root) {
        return focusComponent != null ? focusComponent : super.getDefaultComponent(root);
    }

    protected boolean accept(Component component) {
        if (!super.accept(component) || removed.contains(component))
            return false;
        for (Component c = component; c != null; c = c.getParent()) {
            if (components.contains(c))
                return true;
        }
        return false;
    }
}
