package com.torrenix.awt;

/**
 * The Column object allows you to get the components of a Column or set them
 * during design.
 */
public class Column implements java.io.Serializable {
	/**
	 * The vertical constants reuse the horizontal values. TOP equals LEFT (0) and BOTTOM equals
	 * RIGHT (2), so CENTER (1) serves both axes.
	 */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int BOTTOM = 2;
	public static final int TOP = 0;

	public static final int FIXEDWIDTH = 0;
	public static final int VARIABLEWIDTH = 1;

	private int width = 35; // in pixels
	private int preferredwidth = 35; // width preferred by user
	private int widthtype = VARIABLEWIDTH;
	private String hdrtext = ""; // column header
	private boolean visible = true;
	private int halign = CENTER;
	private int valign = CENTER;
	private boolean wrap = false; // text headers and text in cell
	private ScsGComponent editc;

	/**
	 * showing, partial and hidden are layout state set by the grid through package-private
	 * setters. They never trigger a refresh.
	 */
	private boolean showing = false; // column is visible in window
	private boolean freeze = false;
	private boolean hidden = false;
	private boolean partial = false; // column is shown partially in window

	private ScsGrid parent = null;

	public ScsGComponent getEditComponent() {
		return editc;
	} // getEditComponent

	public boolean getFreeze() {
		return freeze;
	} // getFreeze

	public String getHeading() {
		return hdrtext;
	} // getHeading

	boolean getHidden() {
		return hidden;
	} // getHidden

	public int getHorizontalAlign() {
		return halign;
	} // getHorizontalAlign

	ScsGrid getParent() {
		return parent;
	} // getParent

	boolean getPartial() {
		return partial;
	} // getPartial

	public int getPreferredWidth() {
		return preferredwidth;
	} // getPreferredWidth

	boolean getShowing() {
		return showing;
	} // getShowing

	public int getVerticalAlign() {
		return valign;
	} // getVerticalAlign

	public boolean getVisible() {
		return visible;
	} // getVisible

	public int getWidth() {
		return width;
	} // getWidth

	public int getWidthType() {
		return widthtype;
	} // getWidthType

	public boolean getWrap() {
		return wrap;
	} // getWrap

	public void setEditComponent(ScsGComponent e) {
		// Each public setter below changes state and notifies the grid only when the value
		// actually differs and a parent grid is set.
		if (editc != e) {
			editc = e;
			if (parent != null)
				parent.setColumnEditComponent(e);
		} // if
	} // setEditComponent

	public void setFreeze(boolean b) {
		if (freeze != b) {
			freeze = b;
			if (parent != null)
				parent.updateFreeze();

		} // if
	} // setFreeze

	public void setHeading(String h) {
		if (hdrtext != h) {
			hdrtext = h;
			if (parent != null)
				parent.refresh();
		} // if

	} // setHeading

	void setHidden(boolean h) {
		hidden = h;
	} // setHidden

	public void setHorizontalAlign(int b) {
		if (halign != b) {
			halign = b;
			if (parent != null)
				parent.refresh();
		} // if
	} // setHorizontalAlign

	void setParent(ScsGrid p) {
		parent = p;
	} // setParent

	void setPartial(boolean b) {
		partial = b;
	} // setPartial

	void setPreferredWidth(int pw) {
		preferredwidth = pw;
	} // setPreferredWidth

	void setShowing(boolean b) {
		showing = b;
		// A column that is not showing cannot be partially shown, so partial is cleared as well.
		if (b == false)
			setPartial(b); // showing false so setPartiall = setshowing
	} // setShowing

	public void setVerticalAlign(int b) {
		if (valign != b) {
			valign = b;
			if (parent != null)
				parent.refresh();
		} // if
	} // setVerticalAlign

	public void setVisible(boolean b) {
		if (visible != b) {
			visible = b;
			if (parent != null) {
				// Grid width is recomputed before the refresh, so the repaint uses the new layout.
				parent.setGridWidth();
				parent.refresh();
			} // if
		} // if
	} // setVisible

	public void setWidth(int w) {
		setWidth(w, true);
	} // setWidth

	/**
	 * Sets the width; when resetpw is true the preferred width is updated and
	 * the grid is refreshed as well.
	 */
	void setWidth(int w, boolean resetpw) {
		// With resetpw false only the width changes. The preferred width stays as it was and the
		// grid is not notified.
		if (width != w) {
			width = w;
			if (resetpw) {
				preferredwidth = width;
				if (parent != null) {
					parent.setGridWidth();
					parent.refresh();
				} // if
			} // if
		} // if
	} // setWidth

	public void setWidthType(int t) {
		if (t == widthtype)
			return;
		// Same order as setVisible: recompute the grid width, then refresh.
		widthtype = t;
		if (parent != null) {
			parent.setGridWidth();
			parent.refresh();
		} // if
	} // setWidthType

	public void setWrap(boolean b) {
		if (wrap != b) {
			wrap = b;
			if (parent != null)
				parent.refresh();
		} // if
	} // setWrap

} // Column

// end of file
