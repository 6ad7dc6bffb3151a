/*
 * Stand-in for the CoffeeTable Grid bean's GridAdapter (the library cannot be had): callers
 * override gridCellsClicked.
 */
package CoffeeTable.Grid;

public class GridAdapter implements java.util.EventListener {
	public void gridCellsClicked(GridEvent e) {
	}
}
