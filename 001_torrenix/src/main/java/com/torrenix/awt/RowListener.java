package com.torrenix.awt;

/**
 * The ScsGrid sends a total rows event and a row got focus event; RowEvent contains info.
 */
public interface RowListener extends java.util.EventListener {

	/**
	 * The rowGotFocus() method is called when a row gets focus. 
	 */
	void rowGotFocus(RowEvent event);
    
    /** 
     * Receives the number of rows in the grid.
     */
    public void totalRows(RowEvent event);
	
} // RowListener interface

// end of file
