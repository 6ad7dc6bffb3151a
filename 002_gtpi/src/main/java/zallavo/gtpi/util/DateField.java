package zallavo.gtpi.util;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import java.awt.Color;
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
import java.util.GregorianCalendar;

/**
 * A date editor that keeps its text in a fixed-length char array, one slot per digit, and edits it
 * in place at the caret. Every accepted keystroke is parsed back into day, month and year before
 * it is stored.
 */
public class DateField extends JComponent implements KeyListener, FocusListener, MouseListener,
    ClipboardOwner {

	/***** protected properties *****/

	/**
	 * Package variables keeping track of the current day, month and year
	 */
	protected int day, month, year;

	/**
	 * The string representation of the current date.
	 */
	protected char[] value;

	/**
	 * An array of int containing the distance between the left hand edge of
	 * the field and the left hand edge of each character in the 'value'
	 * array.
	 */
	protected int[] charPos;

	/**
	 * The index into the 'value' array of the currently active character
	 */
	protected int caretPos = 0;

	/**
	 * The distance in pixels added after each sub-component of the field
	 * (except the last one) to make room for the '/' separator.
	 */
	protected int sepWidth = 12;

	/**
	 * The preferred size of the field; null if this is to be calculated
	 * from the font metrics
	 */
	protected Dimension prefSize = null;

	/**
	 * The color to be used to paint the field when it is disabled
	 */
	protected Color disabledForeground;

	/**
	 * When the component has focus, the background of the character at the
	 * caret position.
	 */
	protected Color selectionBackground;

	/**
	 * When the component has focus, the foreground of the character at the
	 * caret position.
	 */
	protected Color selectionForeground;

	protected boolean dateInClipboard = false;

	/**
	 * Month is always shown. DD adds two day digits in front and YYYY adds four year digits
	 * behind, so value holds 2, 4, 6 or 8 characters.
	 */
	protected byte valueMask; // defines which parts (DD,MM and YYYY) are
							  // displayed

	/***** public constants *****/
	public static final byte MM = 0x00; // month only

	public static final byte DD = 0x01; // day flag

	public static final byte YYYY = 0x02; // year flag

	public static final byte COMPLETE = 0x03; // day, month and year

	/**
	 * Indexed from 0 for January.
	 */
	public static final int[] MONTH_LENGTH = {
	                                          31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	public static final int[] LEAP_MONTH_LENGTH = {
	                                               31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	protected boolean includeYear = false;

	/***** data *****/
	protected transient ChangeEvent changeEvent = null;

	/** Constructor */
    public DateField() {
		this(COMPLETE);
	}

	public DateField(byte mask) {
		addMouseListener(this);
		addKeyListener(this);
		addFocusListener(this);

		valueMask = mask;
		// clearValue must run first, because it creates the value array that resetBounds and
		// painting take their sizes from.
		clearValue();
		setBackground(SystemColor.window);
		setForeground(SystemColor.controlText);
		setDisabledForeground(Color.gray);
		selectionBackground = UIManager.getColor("TextField.selectionBackground");
		selectionForeground = UIManager.getColor("TextField.selectionForeground");
	}

	/**
	 * Shows day and month only. The given year stays fixed, since clearValue keeps year whenever
	 * the year is not displayed.
	 */
	public DateField(int year) {
		this(DD);
		this.year = year;
	}

	public void addChangeListener(ChangeListener l) {
		// fireStateChanged and removeChangeListener must use the same key.
		listenerList.add(ChangeListener.class, l);
	}

	public void addNotify() {
		super.addNotify();
		// Sizes come from font metrics, so they are recomputed once the component is attached.
		resetBounds();
	}

	protected void clearValue() {
		// Two blanks for the month, doubled when the day is shown, plus four for a year; a
		// complete date starts as eight blanks.
		String val = "  ";

		if (hasDay())
			val = val.concat(val);

		if (hasYear())
			val = val.concat("    ");

		updateValues(0, 0, hasYear() ? 0 : year, val.toCharArray());
	}

	/**
	 * Draws a dashed rectangle using the current color of the given graphics
	 * context.
	 */
	public static void drawDashedRect(Graphics g, int x, int y, int width, int height) {
		int bottom = y + (height - 1);
		int right = x + (width - 1);
		// draw horizontal lines
		int i;
		int yOffs = bottom % 2;
		int xOffs = right % 2;

		for (i = x; i < x + width; i += 2) {
			g.drawLine(i, y, i, y);
			g.drawLine(i + yOffs, bottom, i + yOffs, bottom);
		}

		// draw vertical lines
		if (height > 3) {
			for (i = y; i < y + height; i += 2) {
				if (i >= y + 2 && i <= y + height - 1)
					g.drawLine(x, i, x, i);

				if (i + xOffs >= y + 1 && i + xOffs <= y + height - 2)
					g.drawLine(right, i + xOffs, right, i + xOffs);
			}
		}
	}

	/**
	 * returns the given int right aligned with a width of 'noZeros' and
	 * filled with 0 zeros.
	 */
	String fillZero(int i, int noZeros) {
		String ret;

		// Longer numbers are not cut: fillZero(7, 2) gives "07", fillZero(12345, 4) gives "12345".
		for (ret = String.valueOf(i); ret.length() < noZeros; ret = "0" + ret)
			;

		return ret;
	}

	/**
	 * Notify all listeners that have registered interest for notification
	 * on this event type. The event instance is lazily created.
	 * 
	 * @see EventListenerList
	 */
	protected void fireStateChanged() {
		// Any change of the date makes copied text stale, so the clipboard marker is dropped; the
		// system clipboard contents are left as they are.
		lostOwnership(null, null);

		Object[] listeners = listenerList.getListenerList();

		// Listeners are called last-registered first and share a single ChangeEvent.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == ChangeListener.class) {
				if (changeEvent == null)
					changeEvent = new ChangeEvent(this);

				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}

	}

	/**
	 * Hook for subclasses, called after focus is gained and after the value is formatted on focus
	 * loss.
	 */
	protected void focusChanged(boolean focused) {}

	public void focusGained(FocusEvent fe) {
		focusChanged(true);
		repaint();
	}

	public void focusLost(FocusEvent fe) {
		// Leaving the field pads partial entries with zeros, e.g. a month of " 5" becomes "05".
		formatValue();
		setCaretPosition(0);
		focusChanged(false);
		repaint();
	}

	public void formatValue() {
		// An all-zero date stays blank instead of turning into zeros.
		if (isEmpty())
			return;

		// convert in a String readable text
		String val = fillZero(month, 2);

		// Order is day, month, year, matching the layout of value; 5 March 2000 gives "05032000".
		if (hasDay())
			val = fillZero(day, 2) + val;

		if (hasYear())
			val = val + fillZero(year, 4);

		value = val.toCharArray();
	}

	public Dimension getPreferredSize() {
		// Placeholder until resetBounds has measured the font.
		return prefSize != null ? prefSize : new Dimension(10, 10);
	}

	/**
	 * Returns the current Color used to paint the background of the
	 * character at the caret position.
	 */
	public Color getSelectionBackground() {
		return selectionBackground;
	}

	/**
	 * Returns the current Color used to paint the foreground of the
	 * character at the caret position.
	 */
	public Color getSelectionForeground() {
		return selectionForeground;
	}

	public int getSeparatorWidth() {
		return sepWidth;
	}

	/**
	 * Returns the current date as a string of digits, or an empty string
	 * if no date is set. When the field has no year but the year is
	 * included, the year is appended.
	 */
	public String getValue() {
		if (isEmpty())
			return "";

		String ret = new String(value);

		// With mask DD, includeYear set and a fixed year 2000, "0503" becomes "05032000".
		if (!hasYear() && includeYear)
			ret = ret.concat(fillZero(year, 4));

		return ret;
	}

	protected Rectangle getViewRect() {
		Insets insets = getInsets();

		return new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
		    getHeight() - insets.top - insets.bottom);
	}

	public Color getVisibleForeground() {
		return isEnabled() ? getForeground() : disabledForeground;
	}

	public boolean hasDay() {
		// Month has no bit: MM is 0, so a mask of MM shows the month alone.
		return (valueMask & DD) == DD;
	}

	public boolean hasYear() {
		return (valueMask & YYYY) == YYYY;
	}

	public void includeYear(boolean value) {
		includeYear = value;
	}

	public boolean isEmpty() {
		// A year that is not displayed does not count, so a field with a fixed year and blank day
		// and month is empty.
		return day + month + (hasYear() ? year : 0) == 0;
	}

	/**
	 * This component can always receive focus.
	 */
	public boolean isFocusTraversable() {
		return true;
	}

	public boolean isFullDate() {
		return valueMask == COMPLETE;
	}

	public boolean isYearIncluded() {
		return includeYear;
	}

	/**
	 * Digits overwrite the slot under the caret; Backspace and Delete blank it and then move left
	 * or right. Arrow, Home and End keys only move the caret within 0..value.length-1.
	 */
	public void keyPressed(KeyEvent e) {
		// non modifiers and 0..9 pressed?
		if (e.getModifiers() == 0 && e.getKeyChar() >= '0' && e.getKeyChar() <= '9' && e.getKeyChar() != '*') {
			if (updateValueAt(caretPos, e.getKeyChar())) {
				fireStateChanged(); // notify (changeEvent) listeners that state has changed

				// At the last slot the caret cannot advance and setCaretPosition does not repaint,
				// so the edited character is repainted here.
				if (!setCaretPosition(caretPos + 1))
					repaint(getViewRect());
			}
		}
	 	else
 		// Right Arrow Pressed?
		if (e.getKeyCode() == KeyEvent.VK_RIGHT)
			setCaretPosition(caretPos + 1);
 		// Left Arrow Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_LEFT)
			setCaretPosition(caretPos - 1);
 		// Home Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_HOME)
			setCaretPosition(0);
 		// End Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_END)
			setCaretPosition(value.length - 1);
 		// Backspace Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			if (updateValueAt(caretPos, ' ')) {
				fireStateChanged();

				if (!setCaretPosition(caretPos - 1))
					repaint(getViewRect());
			}
		}
	 	// Delete Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			if (updateValueAt(caretPos, ' ')) {
				fireStateChanged();

				if (!setCaretPosition(caretPos + 1))
					repaint(getViewRect());
			}
		}
	 	// CTRL-C Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_C && e.isControlDown()) {
			// Formats first so the clipboard receives zero-padded digits; an empty date copies
			// nothing.
			formatValue();

			String s = getValue();

			if (s.length() > 0) {
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(s), this);

				dateInClipboard = true;
				repaint(getViewRect());
			}
		}
	 	// CTRL-V Pressed?
		else
		if (e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()) {
			Transferable data = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);

			if (data != null)
				try {
					String val = (String) data.getTransferData(DataFlavor.stringFlavor);
					// Pasted text goes through setValue, so each character is checked like a
					// keystroke and rejected ones stay blank.
					setValue(val);
				}
	 			catch (Exception ex) {

					// Contents that are not text end here with a beep, and the field keeps its
					// value.
					Toolkit.getDefaultToolkit().beep();
					System.err.println("Couldn't get clipboard contents in format: ".concat(String
					    .valueOf(String.valueOf(DataFlavor.stringFlavor.getHumanPresentableName()))));
				}

		}
	}

	public void keyReleased(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

	/**
	 * Called by the clipboard when this field no longer owns its contents;
	 * clears the clipboard marker and repaints.
	 */
	public void lostOwnership(Clipboard clip, Transferable cont) {
		// Also called by fireStateChanged with null arguments.
		dateInClipboard = false;
		repaint(getViewRect());
	}

	/**
	 * Returns the no. of days in the given month (0 = January). The
	 * usualMonth length is altered for Feb if year is specified.
	 */
	public int monthLength(int month, int year) {
		// -1 skips the calendar and always returns the non-leap length.
		if (year == -1)
			return MONTH_LENGTH[month];

		GregorianCalendar gc = new GregorianCalendar();
		// Years before the Gregorian cutover follow the Julian rule. Year 0, which updateValueAt
		// passes while the year is incomplete, therefore counts as leap and allows 29 February.
		return gc.isLeapYear(year) ? LEAP_MONTH_LENGTH[month] : MONTH_LENGTH[month];
	}

	public void mouseClicked(MouseEvent event) {}

	public void mouseEntered(MouseEvent event) {}

	public void mouseExited(MouseEvent event) {}

	public void mousePressed(MouseEvent e) {
		// The +1 makes a click exactly on a character's left edge select that character. Only a
		// click on an already focused field picks a character; the first click focuses and puts
		// the caret at 0.
		int pixel = e.getX() - getInsets().left + 1, pos = 0;

		// find the character under the mouse (only when already focused)
                if (hasFocus())
                    for (; pos < charPos.length && pixel > charPos[pos]; pos++);

		requestFocus();
		setCaretPosition(Math.max(0, pos - 1));
	}

	public void mouseReleased(MouseEvent event) {}

	public void paint(Graphics g) {
		super.paint(g);
		Rectangle cr = g.getClipBounds();
		Rectangle vr = getViewRect();

		// text might be too long: have the view scroll
		int offset = 0;

                /* with a long date the caret might be at the right hand edge
                   of the field, the date will be drawn too to the right
                */
              	if ((charPos[caretPos] + charPos[1]) > getViewRect().width && hasFocus())
                       offset = charPos[caretPos] + charPos[1] - getViewRect().width;

                // offset shifts the drawing left so the caret character's right edge,
                // charPos[caretPos] plus one character width, stays inside the view.
                g.translate(vr.x - offset, vr.y);
		// The clip is given in translated coordinates, shifted by offset so it still covers the
		// visible view.
		Rectangle clip = new Rectangle(vr.x - getInsets().left + offset, vr.y - getInsets().top,
		    vr.width, vr.height);

		g.setClip(g.getClipBounds().intersection(clip));
		g.setFont(getFont());

		FontMetrics fm = getFontMetrics(getFont());
		Point pp = new Point(0, fm.getAscent());
		g.setColor(getBackground());
		// Widened by offset because the origin was moved left by that amount.
		g.fillRect(0, 0, vr.width + offset, vr.height);
		g.setColor(getVisibleForeground());

                int dayBeginIdx=0, dayEndIdx=2;

		// draw left sub field (DD when present, MM otherwise)
		if (hasDay()) {
			paintSubValue(g, dayBeginIdx, dayEndIdx, pp, fm, false);
                        dayBeginIdx = dayEndIdx;
                        dayEndIdx += 2;
		}

		// Month is the last part only when no year follows, so no separator is drawn after it.
		paintSubValue(g, dayBeginIdx, dayEndIdx, pp, fm, !hasYear());

		// draw right part (YEAR when present)
		if (hasYear()) {
                        int yearBeginIdx = dayEndIdx;
                        int yearEndIdx = value.length;

			paintSubValue(g, yearBeginIdx, yearEndIdx, pp, fm, true);
		}

		if (dateInClipboard) {
			g.setXORMode(getBackground());
			g.setPaintMode();
		}

		g.setClip(cr);
	}

	public void paintSeparator(Graphics g, Point pp) {
		g.drawString("/", pp.x + 4, pp.y);
	}

	/**
	 * This method takes care to draw the character at the caret position in
	 * the correct <code>selection color</code>.
	 */
	protected void paintSubValue(Graphics g, int from, int to, Point pp, FontMetrics fm, boolean lastPart) {
		for (int i = 0; i < to - from; i++) {
			pp.x = charPos[from + i];

                        if (from + i == caretPos && hasFocus()) {
                                g.setColor(selectionBackground);
                                // The highlight is one character wide; charPos[1] is the left edge
                                // of the second character, which no separator precedes.
                                g.fillRect(charPos[caretPos], 0, charPos[1], fm.getHeight());
				g.setColor(selectionForeground);
				g.drawChars(value, from + i, 1, pp.x, pp.y);
				g.setColor(getVisibleForeground());
			} else
				g.drawChars(value, from + i, 1, pp.x, pp.y);
		}

		// paint separator unless this is the last part
		if (!lastPart) {
			// pp.x held the last character's left edge. paintSeparator adds 4 more pixels, which
			// fits inside the default sepWidth of 12.
			pp.x += charPos[1]; // advance x to draw separator '/' at correct position
			paintSeparator(g, pp);
			g.setColor(getVisibleForeground());
		}
	}

        public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
              }

	/**
	 * value must already exist, since its length fixes the whole layout.
	 */
	protected void resetBounds() {
		Insets i = getInsets();
                FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		// With a 7-pixel digit and sepWidth 12, a complete date is 8*7 + 2*12 = 80 pixels wide
		// plus the left inset. Every other mask counts one separator.
		int charWidth = fm.charWidth('0');

		// set component dimension
		prefSize = new Dimension((charWidth * value.length) + (sepWidth * (isFullDate() ? 2 : 1)) + i.left,
					  fm.getHeight() + i.top + i.bottom);

		// precalculate position of each character
		int pos = 0;
		charPos = new int[value.length];
		charPos[0] = 0;

		// A separator gap comes before index 2, and before index 4 only for a complete date. In
		// the same example this gives 0, 7, 26, 33, 52, 59, 66, 73.
		for (int i1 = 1; i1 < value.length; i1++) {
			if (i1 == 2 || (isFullDate() && i1 == 4))
				pos += sepWidth;

			pos += charWidth;
			charPos[i1] = pos;
		}
	}

	public void setBlankValue() {
		clearValue();
		fireStateChanged();
	}

	/**
	 * Try to set the caret position to position <code>pos</code> and return
	 * <code>true</code> if successful.
         *
	 */
	public boolean setCaretPosition(int pos) {
            // Out-of-range positions change nothing and return false; callers rely on that at
            // either end.
            if (pos >= 0 && pos < value.length) {
                caretPos = pos;
                repaint(getViewRect());
                return true;
            }
            else return false;
	}

	public void setDisabledForeground(Color disabledForeground) {
		this.disabledForeground = disabledForeground;
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		setRequestFocusEnabled(enable);
		repaint();
	}

	public void setFont(Font font) {
		super.setFont(font);
		// Character positions and preferred size depend on the font, so they are recomputed.
		resetBounds();
	}

	/**
	 * Sets the Color used to paint the background of the character at the
	 * caret position. Default value is defined by the L&F. When this
	 * component has focus, this Color is painted.
	 */
	public void setSelectionBackground(Color b) {
		selectionBackground = b;
	}

	/**
	 * Sets the Color used to paint the foreground of the character at the
	 * caret position. Default value is defined by the L&F. When this
	 * component has focus, this Color is painted.
	 */
	public void setSelectionForeground(Color f) {
		selectionForeground = f;
	}

	public void setSeparatorWidth(int width) {
		// Takes effect at the next resetBounds, from setFont or addNotify.
		sepWidth = width;
	}

	public void setValue(String val) {
		setValue(val, true);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
	}

	public void setValue(String val, boolean repaint) {
		// Starts from blanks, then feeds each character through the same checks as a typed key.
		// Extra characters are ignored and rejected ones stay blank. Listeners are notified once,
		// even for an empty string.
		clearValue();

		for (int i = 0; i < value.length && i < val.length(); i++) {
			// Moving the caret repaints the view even when repaint is false. The caret ends on the
			// last character handled.
			setCaretPosition(i);
			updateValueAt(i, val.charAt(i));
		}

		fireStateChanged();

		if (repaint)
			repaint();
	}

	/**
	 * Tries key at pos on a copy of value. Fields and array are replaced only when the parsed date
	 * passes the checks; an invalid date beeps.
	 */
	private boolean updateValueAt(int pos, char key) {
		boolean ret = false;
		int day = this.day, month = this.month, year = this.year;

		char[] oldValue = new char[value.length];
		System.arraycopy(value, 0, oldValue, 0, value.length);
		oldValue[pos] = key;

                try {
                     int beginIdx = 0;
                     int endIdx = beginIdx + 2;
			
                     if ( hasDay() ) {
                         // string contents is stripped of all whitespaces
			 String strText = (new String(oldValue, beginIdx, 2)).trim();
                         day = strText.length() != 0 ?
			       Integer.parseInt(strText) :
                               0;

                         beginIdx = endIdx;
                         endIdx += 2;
                             }

                     String strText = (new String(oldValue, beginIdx, endIdx-beginIdx)).trim();

                     month = strText.length() != 0 ?
                                 Integer.parseInt(strText) :
                                 0;

                     if (hasYear()) {
                         beginIdx = endIdx;
                         // A year with an inner blank, e.g. "20 5", is taken as 0; outer blanks
                         // are trimmed away.
                         strText = (new String(oldValue, beginIdx, 4)).trim();
                         /* year is an int so a space means that the field was discarded,
                            as any other text will raise an exception
                         */                         
                         year = (strText.length() != 0 && strText.indexOf(" ") == -1) ?
                                 Integer.parseInt(strText) :
                                 0;
                             }
                       }
                 catch(Exception exc) {
                    // Non-digit text, such as pasted letters, is rejected here silently and with
                    // no change.
                    return false;
		 }
		
		// month lengths are defined by day AND year
		int maxDays = month > 0 && month <= 12 ? monthLength(month - 1, year <= 999 ? 0 : year) : 31;
		boolean dayOK = day <= maxDays;
                // True when pos is the first digit of the month.
                boolean dayOrMonth = hasDay() ? pos == 2 : pos == 0;

                ret = month <= 12 && dayOK;

		// Day and key pressed is the first figure of the month?
		if (!ret && hasDay() && (pos == 0)) {
			// A first day digit that makes the day too large is kept and the second digit blanked.
			// Typing 4 over "15" in February yields "4 " instead of a beep.
			ret = true;
			updateValues(day, month, year, oldValue);
			updateValueAt(pos + 1, ' ');
		}
		// Day OK and key pressed is the first figure of the month?
		else
		if (!ret && dayOK && dayOrMonth) {
                            // month / 10 is the digit just typed. Typing 2 over "05" gives 25,
                            // which is checked against February's length and then becomes "2 ".
                            if (day <= monthLength(month / 10 - 1, year)) {
				ret = true;
				updateValues(day, month, year, oldValue);
				updateValueAt(pos + 1, ' ');
			    }
			    else
				getToolkit().beep();
			}
			else
				if (ret)
					updateValues(day, month, year, oldValue);
				else // invalid input: beep
					getToolkit().beep();

		// if date updated or not, return ret value
		return ret;
	}

	/**
	 * The array is stored as given, not copied; callers pass a fresh one.
	 */
	private void updateValues(int day, int month, int year, char[] value) {
		this.day = day;
		this.month = month;
		this.year = year;
		this.value = value;
	}
}
