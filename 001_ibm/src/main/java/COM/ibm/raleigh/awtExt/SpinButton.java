/*
 * Shows an integer in a read-only text field next to two stacked image buttons that step it up or
 * down. Pressing a button records the direction and starts a background thread that steps the
 * value every 300 ms, and releasing the button interrupts that thread and clears it. The arrow
 * keys step by one. Stepping past either end of the range wraps around to the other end. Losing
 * focus or pressing Enter in the field runs a check that restores the shown text whenever it is
 * not an in-range number.
 */
package COM.ibm.raleigh.awtExt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.MemoryImageSource;

public class SpinButton
	extends Panel
	implements ActionListener, KeyListener, MouseListener, FocusListener, Runnable
{
	/* ********************************************************************************
	 * Constants
	 ********************************************************************************** */
	private static final String COPYRIGHT = "(C) Copyright Example Corp. 1997, 1998.  All rights reserved.\n";

	private static final int BUTTON_WIDTH = 9;
	private static final int BUTTON_HEIGHT = 4;

	/**
	 * These equal Integer.MIN_VALUE and Integer.MAX_VALUE, but both constructors then call
	 * setupSpinButton, which replaces the range with one based on the digit count.
	 */
	private static final int MIN_VALUE = 0x80000000;
	private static final int MAX_VALUE = 0x7FFFFFFF;

	private static final int UP = 0;
	private static final int DOWN = 1;

	private int value;
	private int min_value;
	private int max_value;

	private TextField edit_area;
	private SpinImageButton upButton;
	private SpinImageButton downButton;
	private int numPositionsShown;
	private boolean prependZeros;

	/**
	 * Read by the spinner thread on each step, so it must be set before start() is called, as
	 * mousePressed does.
	 */
	private int direction;
	private Color backgroundColor;
	private Color fontColor;
	/**
	 * Is volatile because stop() clears it on the event thread while run() polls it on the spinner
	 * thread.
	 */
	volatile Thread spinner;

	/*
	 * for a fixed number of fields constructor
	 */
	public SpinButton(int numPositionsShown, int start, int end)
	{
		this.min_value = MIN_VALUE;
		this.max_value = MAX_VALUE;
		this.direction = UP;
		this.backgroundColor = Color.lightGray;
		this.fontColor = Color.black;
		// Sets the range from the digit count first, and setRange then narrows it to start..end,
		// clamping the initial value 0 into that range if needed.
		setupSpinButton(numPositionsShown, false);
		setRange(start, end);
	}

	public SpinButton(int numPositionsShown, boolean prependZeros)
	{
		this.min_value = MIN_VALUE;
		this.max_value = MAX_VALUE;
		this.direction = UP;
		this.backgroundColor = Color.lightGray;
		this.fontColor = Color.black;
		setupSpinButton(numPositionsShown, prependZeros);
	}

	public void setupSpinButton(int digits, boolean prependZeros)
	{

		// Uses zero gaps so the text field and the button column sit flush against each other.
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		this.numPositionsShown = digits;
		this.prependZeros = prependZeros;
		edit_area = new TextField(this.numPositionsShown);
		edit_area.setEditable(false);
		edit_area.addKeyListener(this);
		edit_area.addFocusListener(this);
		edit_area.addActionListener(this);
		add(edit_area);

		// Create a sub panel for layout out the spin box
		Panel p = new Panel();
		p.setLayout(new GridLayout(2, 1, 0, 0));

		// Add the Up Image button
		upButton = new SpinImageButton(createUpImage(), BUTTON_WIDTH, BUTTON_HEIGHT);
		upButton.addMouseListener(this);
		downButton = new SpinImageButton(createDownImage(), BUTTON_WIDTH, BUTTON_HEIGHT);
		downButton.addMouseListener(this);
		p.add(upButton);

		// Add the Down Image button
		p.add(downButton);
		add(p);

		// use 10 to the power of digits to get the min and max ranges
		int limit = (int) Math.min(Math.pow(10, digits) - 1, Integer.MAX_VALUE);
		min_value = -limit;
		max_value = limit;

		// show the current value
		showValue();
		this.setVisible(true);

	}

	private Image createUpImage()
	{
	   int w = BUTTON_WIDTH;
	   int h = BUTTON_HEIGHT;
	   int[] src = {0,0,0,0,1,0,0,0,0,
						0,0,0,1,1,1,0,0,0,
						0,0,1,1,1,1,1,0,0,
						0,1,1,1,1,1,1,1,0
						};
	   int[] pix = new int[w * h];
	   int index = 0;
	   for (int y = 0; y < h; y++) {
		 for (int x = 0; x < w; x++) {
			if (src[ (w * y) + x] == 0)
			   pix[index++] = 0x00FFFFFF;
			else
			   pix[index++] = 0xFF000000;
		 }
	   }
	   return getToolkit().createImage(new MemoryImageSource(w, h, pix, 0, w));
	 }

	private Image createDownImage()
	{
	   int w = BUTTON_WIDTH;
	   int h = BUTTON_HEIGHT;
	   int[] src = {0,1,1,1,1,1,1,1,0,
						0,0,1,1,1,1,1,0,0,
						0,0,0,1,1,1,0,0,0,
						0,0,0,0,1,0,0,0,0
						};
	   int[] pix = new int[w * h];
	   int index = 0;
	   for (int y = 0; y < h; y++) {
		 for (int x = 0; x < w; x++) {
			if (src[ (w * y) + x] == 0)
			   pix[index++] = 0x00FFFFFF;
			else
			   pix[index++] = 0xFF000000;
		 }
	   }
	   return getToolkit().createImage(new MemoryImageSource(w, h, pix, 0, w));
	}

	/**
	 * Clamps the current value into the new range, so a value of 0 with a range of 5..10 becomes
	 * 5.
	 */
	public void setRange(int start, int end)
	{
		min_value = start;
		max_value = end;
		if (value > max_value)
			setValue(max_value);
		else if (value < min_value)
			setValue(min_value);
	}

	public int getLower()
	{
		return min_value;
	}

	public int getUpper()
	{
		return max_value;
	}

	public Dimension getMinimumSize()
	{
		// The width allows for one button because the two buttons are stacked, and the height is
		// the taller of the field and the two buttons together.
		return new Dimension(edit_area.getMinimumSize().width
						+ upButton.getPreferredSize().width,
						Math.max(edit_area.getMinimumSize().height, upButton.getPreferredSize().height + downButton.getPreferredSize().height));
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(edit_area.getMinimumSize().width
						+ upButton.getPreferredSize().width,
						Math.max(edit_area.getMinimumSize().height, upButton.getPreferredSize().height + downButton.getPreferredSize().height));
	}

	public void setValue(int value)
	{
		this.value = value;
		showValue();
	}

	public int intValue()
	{
		return this.value;
	}

	public void setColor(Color foreColor, Color backColor)
	{
		edit_area.setBackground(backColor);
		edit_area.setForeground(foreColor);
		this.backgroundColor = backColor;
		this.fontColor = foreColor;
	}

	public void setColor(Color backColor)
	{

		edit_area.setBackground(backColor);
		edit_area.setForeground(this.fontColor);
		this.backgroundColor = backColor;
	}

	public void disable()
	{
		// Setting the text colour to the background colour hides the number while the control is
		// disabled.
		edit_area.setForeground(backgroundColor);
		edit_area.setBackground(backgroundColor);
		super.disable();
	}

	public void enable()
	{

		edit_area.setForeground(this.fontColor);
		edit_area.setBackground(this.backgroundColor);
		super.enable();
	}

	private void showValue()
	{
		String p = null;
		// Get the non text numbers
		int zero_num = numPositionsShown - String.valueOf(value).length();
		if ((zero_num > 0) && (prependZeros))
		{
			for (int i = 0; i < zero_num; i++)
				if (p == null)
					p = new String("0");
				else
					p = new String(p + "0");

			edit_area.setText(value < 0 ? "-" + p + String.valueOf(value).substring(1) : p + String.valueOf(value));
		}
		else
			edit_area.setText(String.valueOf(value));
	}

	private void handleIncrement(int extra)
	{
		/* ************************************************************************************
		 * calculate the nearest number that is divisible by extra, starting from zero.
		 ********************************************************************************** */
		int place = ((value % extra) + extra) % extra;
		value = value + (extra - place);

		if (value > max_value)
			value = min_value;
		showValue();
	}

	private void handleDecrement(int extra)
	{
		/* ************************************************************************************
		 * calculate the nearest number that is divisible by extra, starting from zero.
		 ********************************************************************************** */
		int place = ((value % extra) + extra) % extra;
		if (place == 0)
			value = value - extra;
		else
			value = value - place;

		if (value < min_value)
			value = max_value;

		showValue();
	}

	public void run()
	{
		int repeatCount = 0;
		int waitTime = 300;
		int increment = 1;

		while (spinner == Thread.currentThread())
		{
			// After six single steps the size becomes 5, and handleIncrement/handleDecrement then
			// snap the value onto multiples of 5.
			if (repeatCount > 5)
				increment = 5;
			// Exceptions are swallowed, so the loop ends only when spinner no longer refers to this thread.
			try
			{
				if (direction == UP)
					handleIncrement(increment);
				else
					handleDecrement(increment);
				repeatCount++;
				Thread.sleep(waitTime);
			}
			catch (Exception e)
			{
			}
		}
	}

	public void start()
	{
		if (spinner == null)
		{
			spinner = new Thread(this);
			spinner.start();
		}
	}

	public void stop()
	{
		if (spinner != null)
		{
			// Interrupting wakes the sleep early, and the InterruptedException is swallowed.
			// Setting spinner to null then makes the loop condition fail.
			spinner.interrupt();
			spinner = null;
		}
	}

	public void keyTyped(KeyEvent e)
		{}

	public void keyPressed(KeyEvent e)
	{
		if (e.getSource() instanceof TextField)
		{
			if (e.getKeyCode() == KeyEvent.VK_UP)
				handleIncrement(1);
			else if (e.getKeyCode() == KeyEvent.VK_DOWN)
				handleDecrement(1);
		}
	}

	public void keyReleased(KeyEvent e)
		{}

	public void mouseClicked(MouseEvent e)
		{}

	public void mouseEntered(MouseEvent e)
		{}

	public void mouseExited(MouseEvent e)
		{}

	public void mousePressed(MouseEvent e)
	{
		// The cast holds because this listener is registered only on upButton and downButton.
		Object obj = e.getSource();
		((SpinImageButton) obj).drawDown();
		if ((SpinImageButton) obj == upButton)
			direction = UP;
		else
			direction = DOWN;
		start();
	}

	public void mouseReleased(MouseEvent e)
	{
		((SpinImageButton) e.getSource()).drawUp();
		stop();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() instanceof TextField)
		{
			validateValue();
		}
	}

	public void focusGained(FocusEvent e)
	{
		edit_area.selectAll();
	}

	public void focusLost(FocusEvent e)
	{
		validateValue();
	}

	private void validateValue()
	{
		int i = 0;
		StringBuffer temp_buf = new StringBuffer(edit_area.getText());
		int max = temp_buf.length();
		if (max > 0)
		{
			// Stops at the first character that is not a digit (0x30 to 0x39) or a minus sign
			// (0x2D).
			for (; i < max; i++)
				if (((temp_buf.charAt(i) < 0x30) ||
					(temp_buf.charAt(i) > 0x39)) &&
					(temp_buf.charAt(i) != 0x2D))
					break;

			// Any other character restores the text of the last accepted value and leaves value
			// unchanged. Empty text is skipped entirely.
			if (i < max)
			{
				edit_area.setText(Integer.toString(value));
				return ;
			}

			int temp_value = Integer.parseInt(edit_area.getText());
			if (temp_value > max_value || temp_value < min_value)
				edit_area.setText(Integer.toString(value));
			else
				value = temp_value;
		}
	}
}
