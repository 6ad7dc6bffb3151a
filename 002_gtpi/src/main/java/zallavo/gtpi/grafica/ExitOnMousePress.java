/*
 * Ends the whole program with status 0 as soon as a mouse button is pressed.
 */
package zallavo.gtpi.grafica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExitOnMousePress extends MouseAdapter {
  public void mousePressed(MouseEvent e) {
    System.exit(0);
  }
}
