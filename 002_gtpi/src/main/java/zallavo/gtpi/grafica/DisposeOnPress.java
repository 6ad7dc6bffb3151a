/*
 * Closes the given WinVersione dialog when a mouse button is pressed on the component that has
 * this listener.
 */
package zallavo.gtpi.grafica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DisposeOnPress extends MouseAdapter {

  private final WinVersione dialog;

  DisposeOnPress(WinVersione dialog) {
    this.dialog = dialog;
  }

  /**
   * Reacts to the press itself rather than to a button action, so keyboard activation of the
   * button does not close the dialog.
   */
  public void mousePressed(MouseEvent e) {
    dialog.dispose();
  }
}
