package com.torrenix.awt;

/**
 * The Row object allows you to get the components of a Row or set them during
 * design.
 */
public class Row implements java.io.Serializable {
	private int number;
	private boolean selected = false;

	private ScsGrid scsgrid;

	private java.awt.Color backgroundcolor = null;

	public Row(int rownumber, ScsGrid g) {
		this.number = rownumber;
		this.scsgrid = g;
		// The row registers itself with the grid as soon as it is built.
		scsgrid.addRow(this);
	} // constructor

	/**
	 * Only removes the row from the grid's selected list. The selected flag itself is left as it
	 * was.
	 */
	void delete() {
		// de-select me as well just to make sure.
		scsgrid.selectedrows.removeElement(this);
	} // delete

	public java.awt.Color getBackgroundColor() {
		return backgroundcolor;
	} // getBackgroundColor

	int getRowNumber() {
		return number;
	} // getRowNumber

	public boolean isSelected() {
		return selected;
	} // isSelected

	public void setBackgroundColor(java.awt.Color col) {
		if (backgroundcolor != col) {
			backgroundcolor = col;
			scsgrid.refresh();
		} // if
	} // setBackgroundColor

	void setRowNumber(int i) {
		number = i;
	} // setRowNumber

	public void setSelected(boolean b) {
		// The selected flag and membership in the grid's selectedrows list change together, so the
		// list holds exactly the rows marked selected through this setter.
		if (selected != b) {
			selected = b;
			// true means it's selected, thus it is added so that the grid
			// can keep track of it; deselecting removes it again.
			if (!b)
				scsgrid.selectedrows.removeElement(this);
			else
				scsgrid.selectedrows.addElement(this);
			scsgrid.refresh();
		} // if
	} // setSelected

} // Row

// end of file
