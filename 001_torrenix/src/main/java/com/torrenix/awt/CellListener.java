package com.torrenix.awt;

/**
 * The ScsGrid sends a cell changed event and a cell selected event; CellEvent contains info.
 */
public interface CellListener extends java.util.EventListener {

	/**
	 * The cellChanged() method is called when the contents of a cell change.
	 */
	void cellChanged(CellEvent event);

	/**
	 * The cellSelected() method is called when the pointer moves to a cell.
	 */
	void cellSelected(CellEvent event);

} // CellListener interface

// end of file
