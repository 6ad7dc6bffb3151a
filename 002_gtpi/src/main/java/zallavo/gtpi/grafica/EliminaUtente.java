/*
 * Sends every action event to eliminaUtente on the WinRegUtente it was built with, and ignores the
 * event's own contents.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EliminaUtente implements ActionListener {

  private WinRegUtente _objRegUtente;

  public EliminaUtente(WinRegUtente objRegUtente) {
      _objRegUtente=objRegUtente;
  }

  public void actionPerformed(ActionEvent e) {
      _objRegUtente.eliminaUtente();
  }
}
