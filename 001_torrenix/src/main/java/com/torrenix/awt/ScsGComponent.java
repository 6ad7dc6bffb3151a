package com.torrenix.awt;

/**
 * ScsGComponents are AWT panels that act as cell editors inside the grid.
 * Subclasses may override the protected hooks below.
 */
public abstract class ScsGComponent extends java.awt.Panel implements
		java.io.Serializable {
	private boolean isvisible = true; // notify grid if comp is to be shown
										// first time
	private boolean isaction = false; // notify grid to determine whether to
										// show the action component button
	private boolean isoverlay = false; // use component as "popup" not in object
										// cell

	protected ScsGrid grid = null; // me grid

	/**
	 * Editors start hidden; the grid shows them when an edit begins.
	 */
	public ScsGComponent() {

		// Keep hidden until needed.
		setVisible(false);

	} // constructor

	/**
	 * This is called when the component is assigned to a grid.
	 */
	protected void assignedParent(ScsGrid g) {
	} // assignedParent

	/**
	 * Called when a cell is given focus. If the component is a direct object
	 * editor, it may need to know when the focus moves to another cell to save
	 * anything that may have changed.
	 */
	protected void cellSelected(int old_row, int old_col, int new_row,
			int new_col) {
	} // cellSelected

	/**
	 * System method for use internally in the system. Interface method.
	 */
	public boolean isActionComponent() {
		return isaction;
	} // isActionComponent

	/**
	 * System method for use internally in the system. Interface method.
	 */
	public boolean isOverlayComponent() {
		return isoverlay;
	} // isOverlayComponent

	/**
	 * System method for use internally in the system. Interface method.
	 */
	public boolean isVisibleComponent() {
		return isvisible;
	} // isVisibleComponent

	/**
	 * The setActionComponent(boolean) marks whether the grid should show the
	 * action component button.
	 */
	protected void setActionComponent(boolean b) {
		isaction = b;
	} // setActionComponent

	/**
	 * The setObject() is for use with a direct object editor.
	 */
	protected void setObject(int r, int c, Object o) {
		grid.setCellObject(r, c, o, false); // refresh the object
	} // setObject

	/**
	 * An overlay component is one that is manually shown and manually hidden.
	 * It is not linked to the row of the grid.
	 */
	protected void setOverlayComponent(boolean b) {
		isoverlay = b;
	} // setOverlayComponent

	/**
	 * Informs the component which grid it belongs to.
	 */
	void setParent(ScsGrid g) {
		// The grid is stored before the hook runs, so assignedParent overrides can already use it.
		grid = g;
		assignedParent(g);
	} // setParent

	/**
	 * The setValue() method tells the grid to refresh the cell being edited.
	 */
	protected void setValue(int r, int c, String s) {
		// setValue and setObject need the grid from setParent; they dereference it without a
		// check.
		grid.setGridCell(r, c, s, false); // refresh the value
	} // setValue

	/**
	 * The setVisibleComponent(boolean) tells the grid that the component
	 * requires that it always be visible.
	 */
	protected void setVisibleComponent(boolean b) {
		isvisible = b;
	} // setVisibleComponent

	/**
	 * Asks the grid to show the action button.
	 */
	protected void showActionButton() {
		// Does nothing until the component has a grid.
		if (grid != null)
			grid.setShowActComp();
	} // showActionButton

	/**
	 * The startEdit() is called when the grid wants the component to edit the
	 * given cell.
	 */
	protected void startEdit(int r, int c) {
	} // startEdit

} // ScsGComponent

// end of file
