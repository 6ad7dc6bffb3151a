package com.torrenix.awt;

/**
 * The ScsGrid sends a column selected event when a column header is pressed;
 * ColumnEvent contains info.
 */
public interface ColumnListener extends java.util.EventListener {

	/**
	 * The columnSelected() method is called when a column header is pressed.
	 */
	void columnSelected(ColumnEvent event);

} // ColumnListener interface

// end of file
