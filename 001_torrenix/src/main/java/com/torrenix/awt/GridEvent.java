package com.torrenix.awt;

import java.util.EventObject;

public class GridEvent extends EventObject {

	// Private
	private int row;
	private int col;
	private String content;

	// Constructor
	public GridEvent(Object sourceObject, int r) {

		// Row-only event: col stays 0 and content stays null.
		super(sourceObject);

		this.row = r;

	} // constructor

	// Constructor
	public GridEvent(Object sourceObject, int r, int c, String content) {
		super(sourceObject);
		this.row = r;
		this.col = c;
		this.content = content;
	} // constructor

	public int getColumn() {
		return col;
	} // getColumn

	public String getContent() {
		return content;
	} // getContent

	public int getRow() {
		return row;
	} // getRow

} // GridEvent class

// end of file
