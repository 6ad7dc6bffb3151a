/*
 * Sends every action event to gestioneUtente("R") on the WinMain it was built with, and ignores
 * the event itself.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewUtente implements ActionListener {

  private WinMain _objMain;

  public NewUtente(WinMain objMain) {
      _objMain=objMain;
  }

  public void actionPerformed(ActionEvent e) {
      _objMain.gestioneUtente("R");
  }
}
