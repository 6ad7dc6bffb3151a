package zallavo.gtpi.util;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This JComponent is a fixed-width numeric text field with per-character caret navigation,
 * clipboard support and change listeners.
 */
public class FieldText extends JComponent implements KeyListener, FocusListener, MouseListener, ClipboardOwner {
	
	/** Day part of the value*/
	protected int day;
	/** Month part of the value; holds the parsed numeric value*/
	protected int month;
	/** Year part of the value*/
	protected int year;
	/** The currently loaded value string.  Specified by setValue()*/
	protected char[] value;
	/** Buffer of x-direction pixel positions for the start of each character*/
	protected int[] charPos;
	/** Current caret position*/
	protected int caretPos;
	/** Separator width in pixels*/
	protected int sepWidth;
	/** Preferred size to be used in getPreferredSize()*/
	protected Dimension prefSize;
	/** Color used when this component is disabled*/
	protected Color disabledForeground;
	/** Background color when selected*/
	protected Color selectionBackground;
	/** Foreground color when selected*/
	protected Color selectionForeground;
	/** true if the value string has been placed on the system Clipboard*/
	protected boolean dateInClipboard;
	/** Value mask; isFullDate() tests it for 3*/
	protected byte valueMask;
	
	/**
	 * Number of character cells. The value always holds exactly this many chars, and charPos has
	 * one entry per cell.
	 */
	protected int numberFormat = 0;
	
	protected transient ChangeEvent changeEvent;
	
	/**
	 * Creates a FieldText component with a numberFormat set at the desired format 
	 */
	public FieldText(int format) {
		caretPos = 0;
		sepWidth = 12;
		prefSize = null;
		dateInClipboard = false;
		numberFormat = format;
		
		changeEvent = null;
		addMouseListener(this);
		addKeyListener(this);
		addFocusListener(this);
		// Any mask other than 3 makes isFullDate() false; nothing in this class changes it
		// afterwards.
		valueMask = 4;
		// Must run before any value access: resetBounds, paint and the key handlers all index into
		// value.
		clearValue();
		super.setBackground(SystemColor.window);
		super.setForeground(SystemColor.controlText);
		setDisabledForeground(Color.gray);
		selectionBackground = UIManager.getColor("TextField.selectionBackground");
		selectionForeground = UIManager.getColor("TextField.selectionForeground");
	}
	
	public void addChangeListener(ChangeListener changelistener) {
		// Listeners are registered under the ChangeListener class key; fireStateChanged only
		// notifies entries carrying this same key.
		super.listenerList.add(ChangeListener.class, changelistener);
	}

	public void addNotify() {
		super.addNotify();
		// Builds charPos from the font. paint and mousePressed index charPos, so this has to
		// happen before the first paint.
		resetBounds();
	}

	/**
	 * This method reset the date value 
	 */
	protected void clearValue() {
		String s = "";
		for(int i = 0; i < numberFormat; i++)
			s += " ";
		// Blanks every cell and zeroes day, month and year; with numberFormat 3 the value becomes
		// three spaces.
		updateValues(0, 0, 0, s.toCharArray());
	}

	protected void fireStateChanged() {
		// Any change drops the copied-value marker and repaints before listeners run.
		lostOwnership(null, null);
		Object listenerlist[] = super.listenerList.getListenerList();
		// The list stores class/listener pairs, so walk backwards in steps of two; the last-added
		// listener is told first, and all listeners share one lazily created event.
		for(int i = listenerlist.length - 2; i >= 0; i -= 2) {
			if(listenerlist[i] != ChangeListener.class)
				continue;
			if(changeEvent == null)
				changeEvent = new ChangeEvent(this);
			((ChangeListener)listenerlist[i + 1]).stateChanged(changeEvent);
		}

	}

	protected void focusChanged(boolean focused) {
	}

	public void focusGained(FocusEvent focusevent) {
		focusChanged(true);
		repaint();
	}

	public void focusLost(FocusEvent focusevent) {
		// Leaving the field always returns the caret to the first cell.
		setCaretPosition(0);
		focusChanged(false);
		repaint();
	}

	/**
	 * @see JComponent.getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		// Fallback until resetBounds has run.
		return prefSize != null ? prefSize : new Dimension(10, 10);
	}

	public int getSeparatorWidth() {
		return sepWidth;
	}

	public String getValue() {
		return new String(value);
	}

	protected Rectangle getViewRect() {
		Insets insets = super.getInsets();
		return new Rectangle(insets.left, insets.top, super.getWidth() - insets.left - insets.right, super.getHeight() - insets.top - insets.bottom);
	}

	public Color getVisibleForeground() {
		return isEnabled() ? super.getForeground() : disabledForeground;
	}

	public boolean isEmpty() {
		return true;
	}

	public boolean isFocusTraversable() {
		return true;
	}

	public boolean isFullDate() {
		return valueMask == 3;
	}

	public void keyPressed(KeyEvent keyevent) {	
		
		// Only unmodified digit keys edit a cell. Other keys fall through to right, left, home, end,
		// backspace, delete, Ctrl+C and Ctrl+V.
		if(keyevent.getModifiers() == 0 && keyevent.getKeyChar() >= '0' && keyevent.getKeyChar() <= '9' && keyevent.getKeyChar() != '*') {
			
			if(updateValueAt(caretPos, keyevent.getKeyChar())) {
				fireStateChanged();
				// At the last cell the caret cannot advance, so setCaretPosition returns false and
				// the repaint is done here.
				if(!setCaretPosition(caretPos + 1))
					super.repaint(getViewRect());
			}
			
		} else if(keyevent.getKeyCode() == KeyEvent.VK_RIGHT)
			setCaretPosition(caretPos + 1);
		else if(keyevent.getKeyCode() == KeyEvent.VK_LEFT)
			setCaretPosition(caretPos - 1);
		else if(keyevent.getKeyCode() == KeyEvent.VK_HOME)
			setCaretPosition(0);
		else if(keyevent.getKeyCode() == KeyEvent.VK_END)
			setCaretPosition(value.length - 1);
		else if(keyevent.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			// Backspace blanks the cell under the caret, not the one before it, then moves left.
			// In "123" at cell 1 this yields "1 3", which does not parse, so the key does nothing.
			if(updateValueAt(caretPos, ' ')) {
				fireStateChanged();
				if(!setCaretPosition(caretPos - 1))
					super.repaint(getViewRect());
			}
		} else if(keyevent.getKeyCode() == KeyEvent.VK_DELETE) {
			// Delete blanks the caret cell and moves right. It is subject to the same
			// no-internal-gap rule as backspace.
			if(updateValueAt(caretPos, ' ')) {
				fireStateChanged();
				if(!setCaretPosition(caretPos + 1))
					super.repaint(getViewRect());
			}
		} else if(keyevent.getKeyCode() == KeyEvent.VK_C && keyevent.isControlDown()) {
			String s = getValue();
			if(s.length() > 0) {
				// Copies the whole fixed-width value, padding spaces included.
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(s), this);
				dateInClipboard = true;
				super.repaint(getViewRect());
			}
		} else if(keyevent.getKeyCode() == KeyEvent.VK_V && keyevent.isControlDown()) {
			
			Transferable transferable = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
			if(transferable != null)
				try {
					String pasted = (String)transferable.getTransferData(DataFlavor.stringFlavor);
					// Pasted text goes through setValue, so it is truncated to the field width and
					// each char is checked by updateValueAt.
					setValue(pasted);
				}
				catch(Exception exception) {
					Toolkit.getDefaultToolkit().beep();
					System.err.println("Couldn't get clipboard contents in format: " + DataFlavor.stringFlavor.getHumanPresentableName());
				}
		}
	}

	public void keyReleased(KeyEvent keyevent) {
	}

	public void keyTyped(KeyEvent keyevent) {
	}

	public void lostOwnership(Clipboard clipboard, Transferable transferable) {
		dateInClipboard = false;
		super.repaint(getViewRect());
	}

	public int monthLength(int i, int j) {
		return 3;
	}

	public void mouseClicked(MouseEvent mouseevent) {
	}

	public void mouseEntered(MouseEvent mouseevent) {
	}

	public void mouseExited(MouseEvent mouseevent) {
	}

	public void mousePressed(MouseEvent mouseevent) {

		// The + 1 puts a click exactly on a cell's left edge into that cell. With digit width 8
		// and charPos {0,8,16}, x=10 gives clickX=11 and cell=2, so the caret lands on cell 1.
		int clickX = mouseevent.getX() - super.getInsets().left + 1;
		
		int cell;
		// hasFocus is read before requestFocus, so the click that focuses the field leaves cell
		// at 0 and the caret at cell 0.
		for(cell = 0; cell < charPos.length && super.hasFocus() && clickX > charPos[cell]; cell++);

		super.requestFocus();
		setCaretPosition(Math.max(0, cell - 1));
	}

	public void mouseReleased(MouseEvent mouseevent) {
	}

	public void paint(Graphics g) {
		super.paint(g);
		Rectangle rectangle = getViewRect();
		int offset = 0;
		
		// charPos[1] is one digit width. If the caret cell's right edge passes the view, scroll
		// left by the overflow: caret 5 with width 8 and a view of 30 gives 48 - 30 = 18.
		if(charPos[caretPos] + charPos[1] > getViewRect().width && super.hasFocus())
			offset = (charPos[caretPos] + charPos[1]) - getViewRect().width;
		
		g.translate(rectangle.x - offset, rectangle.y);
		rectangle = new Rectangle((rectangle.x - super.getInsets().left) + offset, rectangle.y - super.getInsets().top, rectangle.width, rectangle.height);
		g.setClip(g.getClipBounds().intersection(rectangle));
		g.setFont(super.getFont());
		FontMetrics fontmetrics = super.getFontMetrics(super.getFont());
		Point point = new Point(0, fontmetrics.getAscent());
		g.setColor(super.getBackground());
		// Widened by offset because the origin was shifted left by offset.
		g.fillRect(0, 0, rectangle.width + offset, rectangle.height);
		g.setColor(getVisibleForeground());
		
		paintSubValue(g, 0, numberFormat, point, fontmetrics, false);
	}

	protected void paintSubValue(Graphics g, int offset, int length, Point point, FontMetrics fontmetrics, boolean lastPart) {
		
		// paint always passes offset 0, so every cell is drawn.
		for(int i = 0; i < length - offset; i++) {
			
			point.x = charPos[i];
			// With focus only the caret cell is highlighted, in its own pass.
			if(super.hasFocus() && i == caretPos) {
				g.setColor(selectionBackground);
				// The caret cell is highlighted one digit wide, which needs at least two cells for
				// charPos[1] to exist.
				g.fillRect(charPos[caretPos], 0, charPos[1], fontmetrics.getHeight());
				g.setColor(selectionForeground);
				g.drawChars(value, i, 1, point.x, point.y);
				g.setColor(getVisibleForeground());
			} else {
				g.drawChars(value, offset + i, 1, point.x, point.y);
			}
		}
		if(!lastPart) {
			point.x += charPos[1];
			g.setColor(getVisibleForeground());
		}
	}

	public void removeChangeListener(ChangeListener changelistener) {
		super.listenerList.remove(ChangeListener.class, changelistener);
	}

	protected void resetBounds() {
		Insets insets = super.getInsets();
		FontMetrics fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(super.getFont());
		int charWidth = fontmetrics.charWidth('0');
		prefSize = new Dimension(charWidth * value.length + insets.left + insets.right, fontmetrics.getHeight() + insets.top + insets.bottom);
		int pos = 0;
		// Every cell is as wide as '0'. With a digit width of 7 and three cells this gives
		// {0,7,14}.
		charPos = new int[value.length];
		charPos[0] = 0;
		for(int k = 1; k < value.length; k++) {
			pos += charWidth;
			charPos[k] = pos;
		}

	}

	public void setBlankValue() {
		clearValue();
		fireStateChanged();
	}

	public boolean setCaretPosition(int position) {
	
		// Valid positions are 0 to value.length - 1. Outside that range nothing changes and
		// nothing repaints.
		if(position >= 0 && position < value.length) {
			caretPos = position;
			super.repaint(getViewRect());
			return true;
		}
		return false;
	}

	public void setDisabledForeground(Color color) {
		disabledForeground = color;
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		// Gray is set first and replaced by white only when enabled.
		super.setBackground(new Color(192, 192, 192));
		if(enable)
			super.setBackground(Color.white);
		super.setRequestFocusEnabled(enable);
		repaint();
	}

	public void setFont(Font font) {
		super.setFont(font);
		resetBounds();
	}

	public void setSelectionBackground(Color color) {
		selectionBackground = color;
	}

	public void setSelectionForeground(Color color) {
		selectionForeground = color;
	}

	public void setSeparatorWidth(int i) {
		sepWidth = i;
	}

	public void setValue(String s) {
		setValue(s, true);
	}

	public void setBounds(int x, int y, int w, int h) {
			super.setBounds(x, y, w, h);
	}

	public void setValue(String s, boolean repaint) {
		clearValue();
		// Chars beyond the field width are ignored, and a shorter string leaves trailing blanks. A
		// rejected char stays blank, so with width 3, "1a2" gives "1  ", because "1 2" does not
		// parse.
		for(int index = 0; index < value.length && index < s.length(); index++) {
			setCaretPosition(index);
			updateValueAt(index, s.charAt(index));
		}
		// Fires once, even when nothing was accepted.
		fireStateChanged();
		if(repaint)
			repaint();
	}

	/**
	 * Sets the character <em>ch</em> at string position <em>pos</em> and parses the resulting value into the month field
	 * 
	 * @param pos Position of the character to change
	 * @param ch Character to put at that position
	 * @return false if the resulting value is not numeric, true if the value was changed
	 */
	private boolean updateValueAt(int pos, char ch) {
		int day = this.day;
		int month = this.month;
		int year = this.year;
		// The edit is made on a copy, so a rejected char leaves value untouched.
		char newValue[] = new char[value.length];
		System.arraycopy(value, 0, newValue, 0, value.length);
		newValue[pos] = ch;
		try {

			// The whole value is parsed after trimming. All blanks give 0, and blanks between
			// digits are rejected. Integer.parseInt also accepts a leading sign, so pasted "-5" is
			// kept.
			String s = new String(newValue, 0, numberFormat).trim();
			if(s.length() == 0)
				month = 0;
			else
				month = Integer.parseInt(s);
			
		}
		catch(Exception e) {
			return false;
		}

		updateValues(day, month, year, newValue);
		
		return true;
	}

	private void updateValues(int day2, int month2, int year2, char[] newValue) {
		day = day2;
		month = month2;
		year = year2;
		value = newValue;
	}

}
