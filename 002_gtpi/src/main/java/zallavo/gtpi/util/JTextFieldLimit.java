package zallavo.gtpi.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document di un campo di testo che non accetta piu' di max caratteri.
 */
public class JTextFieldLimit extends PlainDocument {

	private int max;

	public JTextFieldLimit(int max) {
		this.max = max;
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str != null && getLength() + str.length() <= max)
			super.insertString(offset, str, attr);
	}
}
