package com.torrenix.awt;

import java.util.EventObject;

/**
 * ColumnEvent returns the column whose header was pressed.
 */
public class ColumnEvent extends EventObject {
	// Private
	private int column = -1;

	// Constructor
	public ColumnEvent(Object sourceObject, int col) {
		super(sourceObject);
		this.column = col;
	} // constructor

	public int getColumn() {
		return column;
	} // getColumn

} // ColumnEvent class

// end of file
