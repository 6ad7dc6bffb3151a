/*
 * Stand-in for the CoffeeTable Grid bean's GridEvent (the library cannot be had): the cell that
 * a mouse click reached, row 0 being the header, columns from 1.
 */
package CoffeeTable.Grid;

public class GridEvent extends java.util.EventObject {
	private final int row;
	private final int col;

	public GridEvent(Object source, int row, int col) {
		super(source);
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}
