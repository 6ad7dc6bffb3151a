/*
 * Sends every action event to registraUtente on the WinRegUtente it was built with, and ignores
 * the event's own contents.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistraUtente implements ActionListener {

  private WinRegUtente _objRegUtente;

  public RegistraUtente(WinRegUtente objRegUtente) {
      _objRegUtente=objRegUtente;
  }

  public void actionPerformed(ActionEvent e) {
      _objRegUtente.registraUtente();
  }
}
