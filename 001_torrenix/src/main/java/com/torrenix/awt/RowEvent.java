package com.torrenix.awt;

import java.util.EventObject;

/**
 * RowEvent returns either the old and new row the pointer moved to, or the
 * total number of rows. When the total rows constructor is used, the old and
 * new rows are left at -2.
 */
public class RowEvent extends EventObject {
	// Private
	private int oldrow = -2;
	/**
	 * -2 means not set. The total-rows constructor leaves both rows at -2, and totalrows stays -1
	 * until set.
	 */
	private int newrow = -2;
	private int totalrows = -1;

	// Constructor
	public RowEvent(Object sourceObject, int ttlrows) {
		super(sourceObject);
		this.totalrows = ttlrows;
	} // constructor

	// Constructor
	public RowEvent(Object sourceObject, int old_row, int new_row) {
		super(sourceObject);
		this.oldrow = old_row;
		this.newrow = new_row;
	} // constructor

	/**
	 * getNewRow answers the row the pointer is on during a mouse move.
	 * 
	 * @return int
	 */
	public int getNewRow() {
		return newrow;
	} // getNewRow

	/**
	 * The getOldRow answers -2 if that field is supposed to be ignored.
	 */
	public int getOldRow() {
		return oldrow;
	} // getOldRow

	public int getTotalRows() {
		return totalrows;
	} // getTotalRows

} // RowEvent class

// end of file
