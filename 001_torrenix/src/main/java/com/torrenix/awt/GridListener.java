package com.torrenix.awt;

public interface GridListener extends java.util.EventListener {

	/**
	 * Both callbacks receive a GridEvent. Row-only events carry column 0 and null content.
	 */
	boolean allowRowFocus(GridEvent event);

	String paintCell(GridEvent event);

} // GridListener interface

// end of file
