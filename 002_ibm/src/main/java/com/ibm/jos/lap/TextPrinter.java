package com.ibm.jos.lap;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import com.ibm.lexington.prt.TextBreaker;

/**
 * This class takes a license agreement in text format
 * and prints to the printer.
 *
 */

public class TextPrinter implements Runnable {

    private double tMargin = 0.5; // in inch
    private double lMargin = 0.5; // in inch
    private double bMargin = 0.5; // in inch
    private double rMargin = 0.5; // in inch
    private double hMargin = 0.5; // in inch

    private double spacing = 1.0; // default line spacing
    private String[] paragraphs;
    private Thread printThread;
    private Font font;

	protected String okButName = "OK";
	private java.awt.Frame parentFrame;
	private LicenseAcceptanceProcess model;
	private LAPResources lapResources;
	private PrintTaskDistributor controller;
	private boolean controlFontSize;
	private boolean isApplet;
	private Button acceptButton;
	private Font guiFont;
	private Color background;
	private java.awt.Dimension screenSize;
	private Rectangle bounds;
	private ConfirmDialog dialog;

    private static final String copyright_notice = 
		"Licensed Materials - Property of Acme Inc. " +
		"(c) Copyright Acme Inc. YEAR     All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

/**
 * Constructor.
 * @param paragraphs the array of paragraph to be printed
 */
public TextPrinter(
		String[] paragraphs, 
		Frame pFrame,
		LicenseAcceptanceProcess pModel,
		LAPResources pResources,
		boolean pControlFont,
		boolean pApplet,
		TraversableButton pAccButton,
		Font pFont,
		Color pBackground,
		java.awt.Dimension pSize,
		Rectangle pRect) {
	this.paragraphs = paragraphs;
	this.parentFrame = pFrame;
	this.model = pModel;
	this.lapResources = pResources;
	this.controlFontSize = pControlFont;
	this.isApplet = pApplet;
	this.acceptButton = pAccButton;
	this.guiFont = pFont;
	this.background = pBackground;
	this.screenSize = pSize;
	this.bounds = pRect;
	
	controller = new PrintTaskDistributor(this);
}

/**
 * Constructor.
 * @param paragraphs the array of paragraph to be printed
 */
public TextPrinter(
		String[] paragraphs, 
		Frame pFrame,
		LicenseAcceptanceProcess pModel,
		LAPResources pResources,
		boolean pControlFont,
		boolean pApplet,
		Button pAccButton,
		Font pFont,
		Color pBackground,
		java.awt.Dimension pSize,
		Rectangle pRect) {
	this.paragraphs = paragraphs;
	this.parentFrame = pFrame;
	this.model = pModel;
	this.lapResources = pResources;
	this.controlFontSize = pControlFont;
	this.isApplet = pApplet;
	this.acceptButton = pAccButton;
	this.guiFont = pFont;
	this.background = pBackground;
	this.screenSize = pSize;
	this.bounds = pRect;
	
	controller = new PrintTaskDistributor(this);
}

/**
 * Constructor.
 * @param paragraph The text to be printed
 */
public TextPrinter(
		String paragraph,
		Frame pFrame,
		LicenseAcceptanceProcess pModel,
		LAPResources pResources,
		boolean pControlFont,
		boolean pApplet,
		TraversableButton pAccButton,
		Font pFont,
		Color pBackground,
		java.awt.Dimension pSize,
		Rectangle pRect) {
	// A single string is wrapped as a one-paragraph array, so run() handles both forms alike.
	paragraphs = new String[1];
	paragraphs[0] = paragraph;	
	this.parentFrame = pFrame;
	this.model = pModel;
	this.lapResources = pResources;
	this.controlFontSize = pControlFont;
	this.isApplet = pApplet;
	this.acceptButton = pAccButton;
	this.guiFont = pFont;
	this.background = pBackground;
	this.screenSize = pSize;
	this.bounds = pRect;
	
	controller = new PrintTaskDistributor(this);
}


/**
 * Constructor.
 * @param paragraph The text to be printed
 */
public TextPrinter(
		String paragraph,
		Frame pFrame,
		LicenseAcceptanceProcess pModel,
		LAPResources pResources,
		boolean pControlFont,
		boolean pApplet,
		Button pAccButton,
		Font pFont,
		Color pBackground,
		java.awt.Dimension pSize,
		Rectangle pRect) {
	paragraphs = new String[1];
	paragraphs[0] = paragraph;	
	this.parentFrame = pFrame;
	this.model = pModel;
	this.lapResources = pResources;
	this.controlFontSize = pControlFont;
	this.isApplet = pApplet;
	this.acceptButton = pAccButton;
	this.guiFont = pFont;
	this.background = pBackground;
	this.screenSize = pSize;
	this.bounds = pRect;
	
	controller = new PrintTaskDistributor(this);
}

	/**
	 * The dialog reference is cleared so that a later error shows a newly built dialog.
	 */
	private void onOK() {
		dialog.dispose();
		dialog = null;
	}

/**
 * Print the text
 */
public void print() {	
    // Only one print thread runs at a time. A call made while a print is still running is ignored.
    if ((printThread == null) || (!printThread.isAlive())) {
        // catch thread.start exception
        printThread = new Thread(this);
     	try {
        	printThread.start();
        } catch (IllegalThreadStateException e) {
        	e.printStackTrace();
        } 
    }
}

/**
 * override of Runnable interface
 */
public void run() {
	// The panel buttons stay disabled while printing. They are re-enabled after the job ends, or
	// when no print job or page graphics can be obtained.
	model.getLAPPanel().disableButtons();
	Frame f = new Frame();
	
	// This makes the frame displayable without showing it, so it can own the print dialog and
	// supply a default font and locale.
	f.addNotify();
   
	// Get the printing job
	if (font == null) {
	    font = f.getFont(); 
	}
	Locale locale = f.getLocale();
	PrintJob pj = f.getToolkit().getPrintJob(
							f, "Software License Agreement", null);
	// getPrintJob returns null when the user cancels the print dialog or no job can be created.
	if (pj == null) {
		f.dispose();
		showPrintErrDialog();
		model.getLAPPanel().enableButtons();
		acceptButton.requestFocus();
		return;
	}
	Graphics g = pj.getGraphics();
	if (g == null) {
		f.dispose();
		showPrintErrDialog();
		model.getLAPPanel().enableButtons();
		acceptButton.requestFocus();
		return;
	}
	
	g.setFont(font);
	FontMetrics fm = g.getFontMetrics(font);
	int fh = fm.getHeight();

	f.getToolkit().getScreenResolution();

	// Check the size of the paper; assume 8.5 inch wide paper
	Dimension d = pj.getPageDimension();
	// Resolution is inferred from the page width, assuming 8.5 inch paper. For example, a page
	// width of 612 gives 72 units per inch.
	double dpi = d.width / 8.5;
	int effWidth = d.width;
	// The hidden margin is subtracted here but not added to xStart. It shrinks the text width on
	// the right only. With default margins at 72 dpi: 612 - (int)(1.5 * 72) = 504.
	effWidth -= (int) ((lMargin + rMargin + hMargin) * dpi);
	int effHeight = d.height;
	// As with width, the hidden margin only reduces usable height at the bottom. For example, 792
	// - 108 = 684.
	effHeight -= (int) ((tMargin + bMargin + hMargin) * dpi);
	
	// For example, 684 / (12 * 1.0) gives 57 lines per page.
	int linesPerPage = (int) (effHeight/(fh * spacing));
	TextBreaker breaker = 
		new TextBreaker(fm, locale, effWidth);
	String[] textLines = breaker.getTextLines(paragraphs);
	int lines = textLines.length;	
	
	int xStart, yStart;
	xStart = (int)(lMargin * dpi);
	yStart = (int)(tMargin * dpi);	
	// print the text
	int y = yStart;
	int i = 0;
	for(; i < lines; i++) {	
		// drawString places text by its baseline, so y advances before drawing. The first baseline
		// then lies one line height below the top margin.
		y += fh;
		
		// print the line
		g.drawString(textLines[i], xStart, y);
	
		// Disposing the page graphics sends the page. A fresh Graphics is fetched only when more
		// lines follow; the last page's graphics is disposed before pj.end().
		if (((i + 1) % linesPerPage == 0) && (i != lines - 1)) {
			// send it to the printer
			g.dispose();
			g = pj.getGraphics();
			if (g == null) {
				pj.end();
				f.dispose();
				model.getLAPPanel().enableButtons();
				acceptButton.requestFocus();
				return;
			}
			g.setFont(font); // and set the font
			y = yStart;
		}
		// extra space
		y += (int) (fh * (spacing - 1.0));
	}
	 
	g.dispose();
	pj.end();
	f.dispose();
	model.getLAPPanel().enableButtons();
	acceptButton.requestFocus();
}

/**
 * Define your own font.
 * default: the font of a new frame
 * @param aFont Font to use in the print
 */
public void setFont(Font aFont) {
	font = aFont;
}

/**
 * Set the outer-margin of the panel.
 * The margin represents the space the text CANNOT be printed.
 * If not set, default value is 0.5inch.
 * @param top In inch
 * @param left In inch
 * @param bottom In inch
 * @param right In inch
 */
public void setMargin(double top, double left, double bottom, double right) {
	tMargin = top;
	lMargin = left;
	bMargin = bottom;
	rMargin = right;
}

/**
 * Set the line spacing.
 * If not set, default value is single.
 * Set 2.0 for 200% line spacing.
 * @param aSpacing Line spacing
 */
public void setSpacing(double aSpacing) {
	spacing = aSpacing;
}

	private void showPrintErrDialog() {
		// Without a parent, a hidden, displayable frame is created to own the dialog. It is kept
		// for later errors.
		if (parentFrame == null) {
			parentFrame = new java.awt.Frame();
			parentFrame.addNotify();
			parentFrame.setVisible(false);
		}

		dialog =
			new ConfirmDialog(
				parentFrame,
				model.getLAPResources().getText(0),
				true);
		dialog.setButtonNames(null, null, okButName);
		dialog.setMessage(lapResources.getMessage(49));
		dialog.setContentInsets(new Insets(10, 20, 10, 20));
		dialog.setButtonLabels(null, null, okButName);
		dialog.setDefaultFocus(okButName);
		dialog.addActionListener(controller);
		dialog.addKeyListener(controller);

		if (controlFontSize) {
			dialog.setFont(guiFont);
		}

		dialog.setBackground(background);

		java.awt.Dimension dim = screenSize;
		if (isApplet) {
			// The dialog is centered on the given screen size.
			bounds = new Rectangle((dim.width - 360) / 2, (dim.height - 250) / 2, 360, 280);
		} else {
			int width = 360;
			int height = 250;
			if (!controlFontSize) {
				// larger dialog when the font size is not controlled
				width = 500;
				height = 400;
			}
			bounds = new Rectangle((dim.width - width) / 2, (dim.height - height) / 2, width, height);
		}
		dialog.setBounds(bounds);

		if (controlFontSize) {
			dialog.setResizable(false);
		} else
			dialog.setResizable(true);

		// re-enable the accept button when the dialog is closed
		dialog.addWindowListener(
			new WindowAdapter() {
				// Re-enables the accept button only when the dialog window is actually closed.
				public void windowClosed(WindowEvent event) {
					if(acceptButton != null) {
						acceptButton.setEnabled(true);
						acceptButton.requestFocus();
					}
				}
			});
		dialog.setVisible(true);

	}

	/**
	 * Routes Enter and action events from the error dialog by component name; only the OK button's
	 * name triggers onOK. Tab moves focus and is consumed.
	 */
	static class PrintTaskDistributor extends KeyAdapter implements ActionListener {

		TextPrinter textPrinter;

		public void keyPressed(KeyEvent ke) {

			if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
				dispatchTo(ke.getComponent().getName());
			} else if (ke.getKeyCode() == KeyEvent.VK_TAB) {
				ke.getComponent().transferFocus();
				ke.consume();
			}
		}

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source instanceof Component) {
				dispatchTo(((Component) source).getName());
			}
		}

		private void dispatchTo(String compName) {
			if (compName.equals(textPrinter.okButName)) {
				textPrinter.onOK();
			}
		}

		PrintTaskDistributor(TextPrinter textPrinter) {
			this.textPrinter = textPrinter;
		}
	}

/**
 * Set the hidden-margin of the panel.
 * The margin represents the space the text CANNOT be printed.
 * If not set, default value is 0.5inch.
 * @param ahMargin The margin to be set. In inch. Default: 0.5
 */
public void setHiddenMargin(double ahMargin) {
	hMargin = ahMargin;
}

}
