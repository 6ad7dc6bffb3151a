package com.torrenix.awt;

import java.util.EventObject;

/**
 * The CellEvent class is used to return data about an individual editable cell.
 * There are two constructors, one when it is returning the old/new location,
 * the other is when the contents has changed. <code>getNewRow()</code>and
 * <code>getNewColumn</code> are always filled. If
 * <code>getOldRow()</code> is returned as -1, then the CellEvent()
 * constructor was used that does not have row information.
 */
public class CellEvent extends EventObject {
	// private Class Member Variables
	private int oldrow = -1;
	/**
	 * The -1 defaults mark fields that the chosen constructor did not fill.
	 */
	private int oldcol = -1;
	private int newrow = -1;
	private int newcol = -1;
	private String oldvalue = null;
	private String newvalue = null;

	// Constructor
	public CellEvent(Object source, int old_row, int old_col, int new_row,
			int new_col) {
		// Move event: oldvalue and newvalue stay null.
		super(source);

		oldrow = old_row;
		oldcol = old_col;
		newrow = new_row;
		newcol = new_col;

	} // constructor

	// Constructor
	public CellEvent(Object source, int new_row, int new_col, String old,
			String newval) {
		// Content-change event: oldrow and oldcol stay -1, which is how callers tell the two kinds
		// of event apart.
		super(source);

		newrow = new_row;
		newcol = new_col;
		oldvalue = old;
		newvalue = newval;

	} // constructor

	/**
	 * The newcol property is the new column position in the grid.
	 */
	public int getNewColumn() {
		return newcol;
	} // getNewColumn

	/**
	 * The getNewRow() property is the new row position in the grid.
	 */
	public int getNewRow() {
		return newrow;
	} // getNewRow

	/**
	 * The getNewValue() property is the new cell contents.
	 */
	public String getNewValue() {
		return newvalue;
	} // getNewValue

	/**
	 * The getOldColumn() property is the old column position in the grid.
	 */
	public int getOldColumn() {
		return oldcol;
	} // getOldColumn

	/**
	 * The getOldRow() property is the old row position in the grid.
	 */
	public int getOldRow() {
		return oldrow;
	} // getOldRow

	/**
	 * The getOldValue() property is the old cell contents.
	 */
	public String getOldValue() {
		return oldvalue;
	} // getOldValue

} // CellEvent class

// end of file
