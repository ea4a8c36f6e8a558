/*
 * Declares an installer's operations: state tracking, script play, install, copy notices and
 * dialog display.
 */
package com.ibm.itj;

import java.awt.Dialog;

interface BaseInstaller
{
  void addState(String state);
  String getPreviousState();
  boolean getScriptPlay();
  void install();
  void notifyCopy(String entry, String name, int state);
  void show(Dialog parent);
}
