package com.torrenix.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * ScsGrid component encapsulates textbox.
 */
public class ScsGText extends ScsGComponent implements ActionListener,
		KeyListener, java.io.Serializable {
	/**
	 * Clear ("X") reloads the original cell text. Enter (">") writes the field into the cell.
	 */
	private Button clearbutt = new Button("X"); // clears data back to before
												// edit
	private Button enterbutt = new Button(">"); // tells grid to place new data
												// into cell
	private TextField tf = new TextField();
	/**
	 * Compared with the field text in doAction to decide whether to write back. Edit position -1
	 * means no edit has started yet.
	 */
	private String savetext = null; // original cell value

	private int row = -1, col = -1; // captures start edit point

	public ScsGText() {

		setLayout(null);
		clearbutt.setSize(20, 20);
		clearbutt.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		clearbutt.setLocation(0, 0);
		clearbutt.addActionListener(this);
		enterbutt.setSize(20, 20);
		enterbutt.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		enterbutt.setLocation(20, 0);
		enterbutt.addActionListener(this);
		tf.setSize(60, 25);
		tf.setFont(new Font("Courier", Font.PLAIN, 11));
		tf.addKeyListener(this);
		setSize(100, 25);
		add(enterbutt);
		add(clearbutt);
		add(tf);
	} // ScsGText

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == clearbutt)
			startEdit(row, col); // reset
		else
			doAction();
	} // actionPerformed

	/**
	 * Commits the edit when focus moves to another cell.
	 */
	public void cellSelected(int orow, int ocol, int nrow, int ncol) {

		// Commits only when focus leaves the cell being edited, an edit has started and the event
		// carries a real old row.
		if (nrow != row || ncol != col)
			if (row >= 0)
				if (orow != -1)
					doAction();

	} // cellSelected

	/**
	 * Method called when cell edit actually completed. If no data has changed,
	 * then do nothing. Send the cell value to the cell.
	 */
	private void doAction() {

		if (!tf.getText().equals(savetext)) {
			savetext = tf.getText();
			grid.setGridCell(row, col, savetext, false);
		} // if
	} // doAction

	/**
	 * An action component is one that will show the "..." button at the right
	 * side of the cell during an edit.
	 */
	public boolean getActionComponent() {
		return super.isActionComponent();
	} // getActionComponent

	/**
	 * Get the background color the text field
	 */
	public Color getTextBackColor() {
		return tf.getBackground();
	} // getTextBackColor

	/**
	 * Get the text field reference
	 */
	public TextField getTextBox() {
		return tf;
	} // getTextBox

	public Color getTextColor() {
		return tf.getForeground();
	} // getTextColor

	public Font getTextFont() {
		return tf.getFont();
	} // getTextFont

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			doAction();
			break;
		case KeyEvent.VK_ESCAPE:
			startEdit(row, col);
			break;
		// Tab goes back to the grid so it can move between cells.
		case KeyEvent.VK_TAB:
			grid.requestFocus();
			grid.dispatchEvent(e);
			break;
		case KeyEvent.VK_UP:
			// Up at row 0 and Down at the last row are swallowed. Otherwise the grid handles the
			// move and the new cell's text is selected.
			if (row == 0) // topmost row
				e.consume();
			else {
				grid.requestFocus();
				grid.keyPressed(e);
				e.consume();
				tf.selectAll();
			} // else
			break;
		case KeyEvent.VK_DOWN:
			if (row == grid.getTotalRows() - 1) // bottom row
				e.consume();
			else {
				grid.requestFocus();
				grid.keyPressed(e);
				e.consume();
				tf.selectAll();
			} // else
		default:
			break;
		} // switch

	} // keyPressed

	public void keyReleased(KeyEvent e) {
	} // keyReleased

	public void keyTyped(KeyEvent e) {
	} // keyTyped

	public void setActionComponent(boolean b) {
		super.setActionComponent(b);
	} // setActionComponent

	/**
	 * Sets position and size of this component; the height is always 25.
	 */
	public void setBounds(int x, int y, int width, int height) {
		// Height is forced to 25 whatever is asked. The two 20-pixel buttons occupy x 0..39 and
		// the field gets the rest. A width of 100 gives a 60-pixel field, matching the
		// constructor.
		super.setBounds(x, y, width, 25);
		clearbutt.setLocation(0, 0);
		enterbutt.setLocation(20, 0);
		tf.setSize(width - 40, 25);
		tf.setLocation(40, 0);
	} // setBounds

	/**
	 * Set the background color the text field
	 */
	public void setTextBackColor(Color c) {
		tf.setBackground(c);
	} // setTextBackColor

	public void setTextColor(Color c) {
		tf.setForeground(c);
	} // setTextColor

	public void setTextFont(Font f) {
		tf.setFont(f);
	} // setTextFont

	/**
	 * Loads the cell text into the text field and starts editing.
	 */
	public void startEdit(int r, int c) {
		row = r;
		col = c;
		// A null cell shows as empty text.
		savetext = grid.getGridCell(r, c);
		if (savetext != null)
			tf.setText(savetext);
		else
			tf.setText(new String());
		tf.requestFocus();
		tf.selectAll();
	} // startEdit

} // end of file
