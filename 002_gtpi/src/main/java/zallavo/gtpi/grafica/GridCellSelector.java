/*
 * Passes each grid click on to WinRegUtente.eliminaRowsGrid with the clicked row, which copies
 * that row's user name into the text field.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAdapter;
import CoffeeTable.Grid.GridEvent;

class GridCellSelector extends GridAdapter {

  private final WinRegUtente dialog;

  GridCellSelector(WinRegUtente dialog) {
    this.dialog = dialog;
  }

  public void gridCellsClicked(GridEvent e) {
    dialog.eliminaRowsGrid(e.getRow());
  }
}
