package com.ibm.rtpwid.suite.demo;

import java.awt.Frame;
import java.util.Vector;

import com.ibm.itj.InstallProperties;
import com.ibm.itj.MainFrame;
import com.ibm.rtpwid.suite.*;
import com.ibm.rtpwid.util.MessageTrace;

/** A suite of one product, "Script", on one volume. */
public class DemoSuite extends IMSuite {
    public DemoSuite(InstallProperties ip, Frame frame) {
        super("Demo", "com.ibm.rtpwid.suite.demo", ip, frame, WIDtools.INSTALL);
        addProduct("Script");                    // loads com.ibm.rtpwid.suite.demo.ScriptLINProduct on Linux
        m_baQuitOnFailure = new boolean[] { true };
        m_iaVolumes = new int[] { 1 };
        LineItem item = new LineItem("Script", m_sSuitePackage);
        item.addProduct("Script");
        m_vLineItems.addElement(item);
    }
    public void configure(ManagerInterface manager) { }
    public void unconfigure() { }
    public Vector listKeyFiles(int volume) { return new Vector(); }

    public static void main(String[] args) {     // args[0]: the volume, a folder holding install.sh
        MessageTrace.loadPropertiesFile();       // instmt.prp of the folder it starts in
        InstallProperties ip = new InstallProperties();
        ip.put("Volume1Location", args[0]);
        ip.put("ScriptSelected", "true");
        MainFrame frame = new MainFrame("Demo");
        frame.setVisible(true);
        DemoSuite suite = new DemoSuite(ip, frame);
        suite.checkPrereqs();                    // the selected line item's products: ScriptInstall=true
        boolean ok = new InstallScheduler(suite).startInstmgr();
        System.out.println("installed: " + ok);
        System.exit(ok ? 0 : 1);
    }
}
