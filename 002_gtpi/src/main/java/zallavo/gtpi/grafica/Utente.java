/*
 * Sends every action event to setScelta on the WinSelUtente it was built with, and ignores the
 * event itself.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Utente implements ActionListener {

  private WinSelUtente _objSelUtente;

  public Utente(WinSelUtente objSelUtente) {
      _objSelUtente=objSelUtente;
  }

  public void actionPerformed(ActionEvent e) {
      _objSelUtente.setScelta();
  }
}
