package com.torrenix.awt;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;

/**
 * The Cell object stores the data and formatting of the cell.
 */
class Cell {
	private String txt; // text to display for this cell
	/**
	 * Defaults to 1 until setImageStreach changes it.
	 */
	private int imgstreach = 1; // image stretch style
	private Color bcolor; // background color for this specific cell
	private Color fcolor; // foreground color (text) for this specific cell
	private boolean allowedit = true; // allow editing this cell?
	private Point xypoint = null; // position for component?
	private java.awt.Image img; // image placed to left of text
	private Object obj;

	// default constructor
	Cell() {
	}// constructor

	/**
	 * Text stays null when the default constructor is used, so getCellText may return null.
	 */
	Cell(String t) {
		this();
		txt = t;
	} // constructor

	boolean getAllowEdit() {
		return allowedit;
	} // getAllowEdit

	Color getBackColor() {
		return bcolor;
	} // getBackColor

	String getCellText() {
		return txt;
	} // getCellText

	Color getForeColor() {
		return fcolor;
	} // getForeColor

	java.awt.Image getImage() {
		return img;
	} // getImage

	int getImageStreach() {
		return imgstreach;
	} // getImageStreach

	Object getObject() {
		return obj;
	} // getObject

	Point getXYPoint() {
		return xypoint;
	} // getXYPoint

	void setAllowEdit(boolean b) {
		allowedit = b;
	} // setAllowEdit

	void setBackColor(Color c) {
		bcolor = c;
	} // setBackColor

	void setCellText(String t) {
		txt = t;
	} // setCellText

	void setForeColor(Color c) {
		fcolor = c;
	} // setForeColor

	void setImage(Image i) {
		img = i;
	} // setImage

	void setImageStreach(int is) {
		imgstreach = is;
	} // setImageStreach

	void setObject(Object o) {
		obj = o;
	} // setObject

	/**
	 * Reuses an existing Point instead of replacing it. Anyone holding the Point from getXYPoint
	 * sees later moves, because the same object is updated in place.
	 */
	void setXYPoint(int x, int y) {
		// Special case: if the Point has already been created,
		// just use it instead of creating a new one.
		if (xypoint == null)
			xypoint = new Point(x, y);
		else {
			xypoint.x = x;
			xypoint.y = y;
		} // else
	} // setXYPoint

} // Cell

// end of file
