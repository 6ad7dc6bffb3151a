/*
 * Sends every action event to generaSplit on the WinDichiarazioniDivise it was built with. An
 * IrrTelemException is not passed on; it becomes an error message box over that window.
 */
package zallavo.gtpi.grafica;

import zallavo.gtpi.exception.IrrTelemException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Split implements ActionListener {

  private WinDichiarazioniDivise _objDivise;

  public Split(WinDichiarazioniDivise objDivise) {
      _objDivise=objDivise;
  }

  public void actionPerformed(ActionEvent e) {
      try {
          _objDivise.generaSplit();
      } catch (IrrTelemException ex) {
          MessageBox.errorMessage(_objDivise,"Errore durante la generazione della subfornitura");
      }
  }
}
