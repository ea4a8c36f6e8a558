/*
 * A modal, fixed-layout dialog shows a bold thank-you label, a message pane and an exit button,
 * with text and positions read from the resource bundle held by CustInfo. Construction runs
 * initialize, which sets the Metal look and sizes the dialog from the "IDD_THANKYOU2" bounds
 * entry. It then adds the label and pane, each built lazily once, adds the button, wires the
 * listeners and centres the dialog on screen. The dialog origin from that entry is stored in
 * xvalue and yvalue and subtracted from each child's coordinates, so initialize must set them
 * before the getters run. Pressing the button runs Scheduler cleanup, waits for the register
 * thread to end and exits the JVM, while closing the window only disposes it.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Serves as its own action and window listener; initConnections registers both, so button presses
 * reach actionPerformed and window events reach windowClosing.
 */
public class ThanksDialog extends JDialog implements ActionListener, WindowListener
{	
	
    private JButton buttonExit = null;
    private JLabel labelBoldThankYou = null;
    private JTextPane jTextPaneThanksMsg = null;

	private ContactView contactView = null;
    private CustInfo custInfo = null;
    private Language language = null;

    /**
     * Upper-left point of the dialog's bounds entry, set in initialize; child controls subtract it
     * from their own entry coordinates to place themselves inside the content pane.
     */
    private int xvalue = 0;
    private int yvalue = 0;
    // Register thread.
    private OSRegister osRegister = null;

    /**
     * The register thread is stored before initialize runs; exitApplication later calls isAlive on
     * it, so a null here would throw inside that method's catch and skip the exit.
     */
    public ThanksDialog( OSRegister osRegister )
	{
		super();
		this.osRegister = osRegister;
		initialize();
	}
	
    public void actionPerformed( ActionEvent e )
    {
        // The wait cursor covers the blocking exit path; on success System.exit ends the process
        // before the cursor is reset.
        this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

        if( e.getSource() == buttonExit )
        {
            exitApplication( e );
		}

        this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }
	
    private void addButtons()
	{
		try
		{
			// Add buttons dynamically
            StrBounds tpTemp = null;
            Insets insets = null;
            Dimension textDim = null;
            int buttonWidth = 0;
            int buttonHeight = 0;
            int buttonX = 0;

            // Only the string of this bundle entry is used for the button; its position and size
            // are computed below instead.
            tpTemp = (StrBounds) getCustInfo().rb_24.getObject( "IDC_ThankYouOK" );

            buttonExit = new JButton();
            buttonExit.setName("ButtonExit");
            buttonExit.setFont( new Font( getCustInfo().type, Font.PLAIN, getCustInfo().size ) );
            buttonExit.setForeground( Color.black );
            buttonExit.setBackground( Color.lightGray );
            insets = buttonExit.getInsets();
            textDim = Utility.determineTextDimensions( buttonExit, tpTemp.returnString() );
            // Width is the measured text plus the button's left and right insets, with a floor of
            // 60; text 40 wide with 14+14 insets gives 68, while text 20 wide gives 48, raised to
            // 60.
            buttonWidth = textDim.width + insets.left + insets.right;

            if( buttonWidth < 60 )
            {
                buttonWidth = 60; // approx. min width
            }

            buttonHeight = textDim.height + insets.top + insets.bottom;
            Rectangle dialogBounds = this.getBounds();
            // Centring reads the dialog's current bounds, so addButtons must run after setSize in
            // initialize; a 300-wide dialog and a 68-wide button give x = 150 - 34 = 116.
            buttonX = ( dialogBounds.width/2 ) - ( buttonWidth/2 );

            // KO + ZH have different locations
            String language = getCustInfo().getLocale().getLanguage();

            // Korean and Chinese on AIX place the button 50 pixels above the dialog bottom; every
            // other case uses 35, and each is lifted further by offset.
            if( ( language.equals("ko") ) || ( language.equals("zh") ) )
            {
                if( getCustInfo().fieldOSName.equals( "AIX" ) )
                {
                    buttonExit.setBounds( buttonX, dialogBounds.height - 50 - getCustInfo().offset, buttonWidth, buttonHeight );
                }
                else
                {
                    buttonExit.setBounds( buttonX, dialogBounds.height - 35 - getCustInfo().offset, buttonWidth, buttonHeight );
                }
            }
            else // Default
            {
                buttonExit.setBounds( buttonX, dialogBounds.height - 35 - getCustInfo().offset, buttonWidth, buttonHeight );
            }

			buttonExit.setText( tpTemp.returnString() );
            getContentPane().add( buttonExit, buttonExit.getName() );
		}
        catch ( Throwable e )
		{
			handleException( e );
		}
	}

	public void windowActivated( WindowEvent e ) 
	{
	}

	public void windowClosed( WindowEvent e ) 
	{
	}

	public void windowClosing( WindowEvent e ) 
	{
		// Only events from this dialog close it; dispose releases the window without running
		// Scheduler cleanup or exiting.
		if( e.getSource() == this )
		{
			closeDialog( e );
		}
	}

	public void windowDeactivated( WindowEvent e ) 
	{
	}

	public void windowDeiconified( WindowEvent e ) 
	{
	}

	public void windowIconified( WindowEvent e ) 
	{
	}

	public void windowOpened( WindowEvent e ) 
	{
	}

    private void closeDialog( WindowEvent e )
	{
		try
		{
			dispose();
        }
        catch ( Throwable ex )
		{
            handleException( ex );
		}
	}

    private void exitApplication( ActionEvent e )
	{
        try
        {
            // Let the Scheduler clean up.
            Scheduler schedulerObj = new Scheduler( getCustInfo() );
            schedulerObj.cleanUp();

            // Wait for the registry thread to finish.
            if( osRegister.isAlive() )
            {
                System.out.println( "Cleaning up Registry Thread" );
            }

            // Polls once a second with no timeout, so the event thread and the UI stay blocked
            // until the register thread ends; an interrupt lands in handleException and skips the
            // exit.
            while( osRegister.isAlive() )
            {
                Thread.sleep(1000L); // Sleep for 1 second
            }

            dispose();
            // Ends the whole JVM with status 0, not just this dialog.
            System.exit( 0 );
        }
        catch ( Throwable ex )
        {
            handleException( ex );
        }
	}
	
    private ContactView getContactView()
	{
        if (contactView == null)
		{
			try
			{
                contactView = new ContactView();
                contactView.setName("ContactView");
			}
            catch ( Throwable e )
			{
				handleException( e );
			}
		}

        return contactView;
	}

    // Retrieve cust info obj
    private CustInfo getCustInfo()
    {
        // Built once and shared by every getter, so fonts, title and bundle lookups all use the
        // same instance; if construction throws, null is returned and later field access fails.
        if( custInfo == null )
        {
            try
            {
                custInfo = new CustInfo();
            }
            catch ( Throwable e )
            {
                handleException( e );
            }
        }
        return custInfo;
    }

    private JTextPane getJTextPaneThanksMsg()
	{
		if (jTextPaneThanksMsg == null)
		{
			try
			{
				jTextPaneThanksMsg = new JTextPane();
				jTextPaneThanksMsg.setName("JTextPaneThanksMsg");
                jTextPaneThanksMsg.setFont( new Font( this.getCustInfo().type, Font.PLAIN, this.getCustInfo().size ) );
				jTextPaneThanksMsg.setBackground(Color.lightGray);
				jTextPaneThanksMsg.setEditable(false);
				jTextPaneThanksMsg.setMargin( new Insets( 3, 5, 3, 5 ) );
				jTextPaneThanksMsg.setBorder(null);
				jTextPaneThanksMsg.setSelectionColor(SystemColor.control);
				jTextPaneThanksMsg.setDisabledTextColor(Color.black);
				jTextPaneThanksMsg.setEnabled(false);
                StrBounds tpTemp = null;
				tpTemp = (StrBounds) this.getCustInfo().rb_24.getObject( "IDC_STATICThanksMsg" );
				// Saves this entry into CustInfo.strBounds, overwriting any earlier value; the
				// label getter does the same.
				this.getCustInfo().strBounds = tpTemp;
				jTextPaneThanksMsg.setText( tpTemp.returnString() );
                Point upperLeft = tpTemp.returnPoint();
                Dimension dimension = tpTemp.returnDimension();
				// For an entry at (30,60) of size 200x40, a dialog origin of (10,20) and an offset
				// of 5, the bounds become (20,35,220,40), with 20 extra pixels of width.
				jTextPaneThanksMsg.setBounds(upperLeft.x - xvalue, upperLeft.y - this.getCustInfo().offset - yvalue, dimension.width + 20, dimension.height);
				// ja_JP adds 20 to the height, while fr_FR instead adds 100 to the width, matching
				// the 100 pixels initialize adds to the fr_FR dialog width; both keep the base
				// position.
				if (this.getCustInfo().getLocale().toString().equals("ja_JP"))
				{
					jTextPaneThanksMsg.setBounds(upperLeft.x - xvalue, upperLeft.y - this.getCustInfo().offset - yvalue, dimension.width + 20, dimension.height + 20);
				}
				if (this.getCustInfo().getLocale().toString().equals("fr_FR"))
				{
					jTextPaneThanksMsg.setBounds(upperLeft.x - xvalue, upperLeft.y - this.getCustInfo().offset - yvalue, dimension.width + 100, dimension.height);
				}
			}
			catch ( Throwable e )
			{
				handleException( e );
			}
		}
		return jTextPaneThanksMsg;
	}
		
    private JLabel getLabelBoldThankYou()
	{
		if (labelBoldThankYou == null)
		{
			try
			{
				labelBoldThankYou = new JLabel();
				labelBoldThankYou.setName("LabelBoldThankYou");
                labelBoldThankYou.setBackground( Color.lightGray );
                labelBoldThankYou.setForeground( Color.black );

                // Uses bold only when the Language object allows it; otherwise the same face and
                // size in plain style.
                if( getLanguage().isAllowBoldSupported() )
                {
                    labelBoldThankYou.setFont( new Font( this.getCustInfo().type, Font.BOLD, this.getCustInfo().size ) );
                }
                else
                {
                    labelBoldThankYou.setFont( new Font( this.getCustInfo().type, Font.PLAIN, this.getCustInfo().size ) );
                }

                StrBounds tpTemp = null;
				tpTemp = (StrBounds) this.getCustInfo().rb_24.getObject("IDC_STATICBoldThankYou");
				this.getCustInfo().strBounds = tpTemp;
                labelBoldThankYou.setText( tpTemp.returnString() );
                Point upperLeft = tpTemp.returnPoint();
                Dimension dimension = tpTemp.returnDimension();
				labelBoldThankYou.setBounds( upperLeft.x - xvalue, upperLeft.y - this.getCustInfo().offset - yvalue, dimension.width, dimension.height );
			}
			catch (Throwable e)
			{
				handleException( e );
			}
		}

		return labelBoldThankYou;
	}

    // Setup language object
    private Language getLanguage()
    {
        if( language == null )
        {
            try
            {
                language = new Language();
            }
            catch ( Throwable e )
            {
                handleException( e );
            }
        }
        return language;
    }
	
    /**
     * Prints the trace to standard output and returns, so callers carry on and a failed getter
     * hands back null.
     */
    private void handleException( Throwable e )
	{
        System.out.println( "--------- UNCAUGHT EXCEPTION ---------" );
        e.printStackTrace( System.out );
	}
	
	/**
	 * Must run after addButtons, because buttonExit stays null until that method creates it.
	 */
	private void initConnections()
	{
        addWindowListener( this );
        buttonExit.addActionListener( this );
	}
	
    private void initialize()
	{
        setName("ThanksDialog");
        setFont( new Font( this.getCustInfo().type, Font.PLAIN, this.getCustInfo().size ) );
        setResizable( false );
        setModal( true );
        getContentPane().setLayout( null );
        getContentPane().setBackground( Color.lightGray );
        setModal( true );
        setTitle( this.getCustInfo().title );
        setBackground( Color.lightGray );

        try
        {
            // The theme and look and feel are installed globally through UIManager before any
            // child component is created, so the new controls pick them up; a failure only prints
            // a trace.
            MetalLookAndFeel plaf = new MetalLookAndFeel();
            MetalLookAndFeel.setCurrentTheme( new BlueMetalTheme() );
            UIManager.setLookAndFeel( plaf );
            UIManager.put( "ToolTip.background", new Color( 95, 127, 191 ) );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.getCustInfo();
        // Dialog size and origin both come from this bounds entry, which is also saved as
        // CustInfo.bounds.
        this.getCustInfo().bounds = (Bounds) this.getCustInfo().rb_24.getObject("IDD_THANKYOU2");
        Dimension dimension = this.getCustInfo().bounds.returnDimension();
        Point upperLeft = this.getCustInfo().bounds.returnPoint();
        this.xvalue = upperLeft.x;
        this.yvalue = upperLeft.y;

        setSize( dimension.width, dimension.height );
        getContentPane().setSize( dimension.width, dimension.height );

        if ( this.getCustInfo().getLocale().toString().equals("fr_FR"))
        {
            setSize( dimension.width + 100 , dimension.height );
            getContentPane().setSize( dimension.width + 100 , dimension.height );
        }

        // The label and pane are added before addButtons, which needs the dialog size set above.
        getContentPane().add(getLabelBoldThankYou(), getLabelBoldThankYou().getName());
        getContentPane().add(getJTextPaneThanksMsg(), getJTextPaneThanksMsg().getName());
		this.addButtons();
        initConnections();

        // Calculate the center of a screen view
        Dimension dialogSize = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // A 1024x768 screen and a 300x200 dialog give the location (362, 284).
        int y = screenSize.height / 2 - dialogSize.height / 2;
        setLocation( screenSize.width / 2 - dialogSize.width / 2, y );
	}
}
