/*
 * Provides a modeless AWT dialog for browsing directories and picking a file whose properties are
 * checked against a flags value. show parses a default path, fills the two lists through changeDir
 * and stores the flags. It then posts an action event so that the preset name gets validated, and
 * makes the dialog visible. List selections and typed names pass through handleEvent, which builds
 * enteredFile and enables OK only when FileData.checkFileProps reports no problem. OK or Cancel
 * calls setSelectedFile, which stores the result, sets done and wakes any thread blocked in
 * getSelectedFile.
 */
package com.ibm.util.getopt;

import com.ibm.util.Sorter;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.File;

public class FileSelector extends Dialog
{
    TextField dirSelect = new TextField(50);
    List dirDirs = new List(4, false);
    List dirContents = new List(8, false);
    Label selectedInfo = new Label(GetOpt.NLS.format(""));
    TextField selectedFile = new TextField();
    Button ok = new Button(GetOpt.NLS.format(""));
    Button cancel = new Button(GetOpt.NLS.format(""));

    String currentDir;
    String[] currentFiles;
    String lastFilter = "";
    int fprops;
    boolean done = false;
    File enteredFile;

    /**
     * Rebuilds both lists for dir: directories first and sorted, then files, with directories
     * listed in both lists; on an unreadable directory it disables the lists and shows a red
     * message instead.
     */
    private void changeDir(String dir, String filter)
    {
	// A null filter means keep the previous one, which is how handleEvent navigates without losing
	// the filter.
	if( filter == null )
	    filter = lastFilter;
	else
	    lastFilter = filter;
	dirDirs.clear();
	dirContents.clear();
	currentDir = dir.replace('\\', '/');
	currentFiles = null;
	// File.list gives null when the path is not a listable directory, and any exception is
	// swallowed, so null is the single failure signal checked next.
	try { currentFiles = (new File(dir)).list(); }
	catch( Exception e ) { }
	if( currentFiles == null )
	{
	    dirSelect.setText(currentDir);
	    dirDirs.removeAll();
	    dirContents.removeAll();
	    dirDirs.disable();
	    dirContents.disable();
	    selectedInfo.setText(GetOpt.NLS.format(""));
	    selectedInfo.setForeground(Color.red);
	    return;
	}
	else
	{
	    dirDirs.enable();
	    dirContents.enable();
	    // sort dirs first
	    int idir = -1, i, k;
	    // Partitions in place: each directory found scanning from the end is swapped to index
	    // ++idir, and i is not decremented then because a new unchecked entry now sits at i. For
	    // example, [a(file), d(dir), b(file)] becomes [d, a, b] with idir 0.
	    for( i = currentFiles.length-1; i > idir;  )
	    {
		String s = currentFiles[i];
		boolean isDir =
		    (new File(currentDir
			      + ""
			      + s)).isDirectory();
		if( isDir )
		{
		    currentFiles[i] = currentFiles[++idir];
		    currentFiles[idir] = s;
		}
		else
		    --i;
	    }
	    if( idir > 0 )
		Sorter.stringSorter.sortDestructive(currentFiles, 0, idir);
	    // From here idir is the number of directories and the index of the first file.
	    ++idir;
	    if( idir < currentFiles.length-1 )
		Sorter.stringSorter.sortDestructive(
		    currentFiles, idir, currentFiles.length-idir);
	    // Entry 0 of dirDirs is a fixed item that handleEvent treats as going to the parent
	    // directory.
	    dirDirs.addItem("");
	    for( k = 0; k < idir; k++ )
	    {
		String s = currentFiles[k] + "";
		dirDirs.addItem(s);
		dirContents.addItem(s);
	    }
	    for( k = idir; k < currentFiles.length; k++ )
		dirContents.addItem(currentFiles[k]);
	}
	dirSelect.setText(currentDir.equals("")?filter
			  :(currentDir + "" + filter));
	selectedFile.setText("");
	// OK stays disabled until handleEvent validates a new name.
	ok.disable();
    }

    /**
     * The directory field is split at the last occurrence of a marker string into a directory and
     * a filter; OK and Cancel store the result and hide the dialog.
     */
    public boolean action(Event evt, Object what)
    {
	if( evt.target == dirSelect )
	{
	    String text = dirSelect.getText();
	    String dir, filter;
	    int i = text.lastIndexOf("");
	    if( i < 0 ) { dir = ""; filter = text; }
	    else
	    {
		// When the marker is at index 0 the first character is kept as the directory, so a path at
		// the root does not become empty.
		dir = text.substring(0, (i == 0)?1:i);
		filter = text.substring(i+1);
		if( filter.length() == 0 )
		    filter = "";
	    }
	    changeDir(dir, filter);
	    return true;
	}
	else if( evt.target == cancel ) { setSelectedFile(null); }
	else if( evt.target == ok ) { setSelectedFile(enteredFile); }
	else return false;
	hide();
	return true;
    }

    public boolean handleEvent(Event e)
    {
	if( ((e.target == dirContents) && (e.id == Event.LIST_SELECT))
	    || ((e.target == selectedFile)
		&& (e.id == Event.ACTION_EVENT)) )
	{
	    String fileName;
	    if( e.target == dirContents )
	    {
		fileName = dirContents.getSelectedItem();
		// Directory entries carry a suffix from changeDir, which is stripped so the name matches
		// the file on disk.
		if( fileName.endsWith("") )
		    fileName = fileName.substring(
			0, fileName.length() - "".length());
		selectedFile.setText(fileName);
	    }
	    else
		fileName = selectedFile.getText();
	    if( (fileName.length() == 0) && (e.target == selectedFile) )
	    {
		selectedInfo.setText(
		    GetOpt.NLS.format(""));
		ok.disable();
		return true;
	    }
	    enteredFile = new File(currentDir.equals("") || currentDir.equals("")
				   ?fileName
				   :(currentDir + "" + fileName));
	    // A non-null result is a problem message; the file is then dropped and OK disabled.
	    String problem = FileData.checkFileProps(enteredFile, fprops);
	    if( problem != null )
	    {
		selectedInfo.setText(GetOpt.NLS.format("", problem));
		selectedInfo.setForeground(Color.red);
		enteredFile = null;
		ok.disable();
		return true;
	    }
	    selectedInfo.setText(GetOpt.NLS.format(""));
	    selectedInfo.setForeground(Color.black);
	    ok.enable();
	    // A list selection stops here; a typed name is passed on to the superclass as a fresh
	    // action event.
	    if( e.target != selectedFile )
		return true;
	    e = new Event(selectedFile, Event.ACTION_EVENT, null);
	}
	else if( (e.target == dirDirs) && (e.id == Event.LIST_SELECT) )
	{
	    int sel = dirDirs.getSelectedIndex();
	    if( sel == 0 )
	    {
		// Going up: with k > 1, "/usr/lib" gives "/usr"; with k == 0, "/usr" keeps "/"; any other
		// k (no slash, or k == 1) uses the parent of the working directory.
		int k = currentDir.lastIndexOf('/');
		if( k > 1 ) ;
		else if( k == 0 )
		    k = 1;
		else
		{
		    File f = new File(new File("").getAbsolutePath());
		    changeDir(f.getParent().toString(), null);
		    return true;
		}
		changeDir(currentDir.substring(0, k), null);
	    }
	    else
	    {
		String s = dirDirs.getSelectedItem();
		// The final character of the entry, the suffix added by changeDir, is dropped before
		// joining.
		changeDir(currentDir + ""
			  + s.substring(0, s.length()-1),
			  null);
	    }
	    return true;
	}
	return super.handleEvent(e);
    }

    /**
     * The default path's directory part overrides defaultDir; fprops is stored before the posted
     * action event is handled, because that handling checks against it.
     */
    public void show(File defaultDir, String fileFilter, String defaultPath,
		     int fprops)
    {
	String path = defaultPath.replace('\\', '/');
	File dir = defaultDir;
	String file;
	int sep = path.lastIndexOf("");
	if( sep == 0 )
	{
	    dir = new File("");
	    file = path.substring(1);
	}
	else if( sep > 0 )
	{
	    dir = new File(path.substring(0, sep));
	    file = path.substring(sep+1, path.length());
	}
	else
	{
	    file = path;
	}
	changeDir(((dir == null)?"":dir.toString()),
		  (fileFilter == null)?"":fileFilter);
	selectedFile.setText(file == null?null:file);
	this.fprops = fprops;
	// The synthetic action on selectedFile runs the preset name through the same validation as a
	// typed name.
	postEvent(new Event(selectedFile, Event.ACTION_EVENT, null));
	// done is cleared before showing, so getSelectedFile blocks until OK or Cancel.
	done = false;
	show();
    }

    protected synchronized void setSelectedFile(File file)
    {
	enteredFile = file;
	done = true;
	notifyAll();
    }

    /**
     * Blocks until the dialog is closed with OK or Cancel.
     * The result is the file entered by the terminal user, or null if cancelled.
     */
    public synchronized File getSelectedFile()
    {
	// Loops to absorb spurious wakeups; interrupts are ignored, so only setSelectedFile ends the
	// wait.
	while( !done )
	{
	    try { wait(); }
	    catch( InterruptedException e ) { }
	}
	return enteredFile;
    }

    /**
     * Create an instance of the file selector dialog.
     * The dialog is not active (visible) by default.
     * First initial call to {@link #show(File, String, String, int)} method shows it.
     * During the dialog screen displays a list of the files under current directory.
     */
    public FileSelector(Frame parent, String title)
    {
	// false makes the dialog modeless, which is why callers wait on getSelectedFile rather than on
	// show.
	super(parent, title, false);
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints cnstr = new GridBagConstraints();
	setLayout(gbl);
	cnstr.weightx = 1.0; cnstr.fill = GridBagConstraints.HORIZONTAL;
	cnstr.gridwidth = GridBagConstraints.REMAINDER;
	cnstr.ipady = 4; cnstr.ipadx = 4;
	Label y = new Label(GetOpt.NLS.format(""));
	add(y); gbl.setConstraints(y, cnstr);
	add(dirSelect); gbl.setConstraints(dirSelect, cnstr);
	y = new Label(GetOpt.NLS.format(""));
	add(y); gbl.setConstraints(y, cnstr);
	// dirDirs gets vertical weight 1 and dirContents 3, so extra height is split one to three.
	add(dirDirs); cnstr.weighty = 1.0; cnstr.fill = GridBagConstraints.BOTH;
	gbl.setConstraints(dirDirs, cnstr);
	y = new Label(GetOpt.NLS.format(""));
	add(y); cnstr.weighty = 0.0; cnstr.fill = GridBagConstraints.HORIZONTAL;
	gbl.setConstraints(y, cnstr);
	add(dirContents); cnstr.weighty = 3.0; cnstr.fill = GridBagConstraints.BOTH;
	gbl.setConstraints(dirContents, cnstr);
	add(selectedInfo); cnstr.weighty = 0.0; cnstr.fill = GridBagConstraints.HORIZONTAL;
	gbl.setConstraints(selectedInfo, cnstr);
	add(selectedFile); gbl.setConstraints(selectedFile, cnstr);
	Container p = new Panel();
	p.add(ok); p.add(cancel);
	p.setLayout(new FlowLayout(FlowLayout.CENTER));
	cnstr.ipady = 8;
	gbl.setConstraints(p, cnstr);
	ok.disable();
	add(p);
	gbl.setConstraints(selectedInfo, cnstr);
	pack();
	resize(preferredSize());
    }
}
