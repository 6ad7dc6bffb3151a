/*
 * Button listener that calls preparaVisualizzaComunicazione on a WinDicSintesi, picking the mode
 * from the button label given at construction.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisualizzaCom implements ActionListener {

  private WinDicSintesi _objdichiarazioni;
  private String _bottone;

    public VisualizzaCom(WinDicSintesi objdichiarazioni, String bottone) {
    _objdichiarazioni=objdichiarazioni;
    _bottone=bottone;
  }

  public void actionPerformed(ActionEvent e) {
      // The match ignores case, so "STAMPAPDF" also selects PDF, and any other label selects F24.
      if (_bottone.equalsIgnoreCase("stampaPdf"))
        _objdichiarazioni.preparaVisualizzaComunicazione("stampaPdf"); //stampa su Pdf
      else {
        _objdichiarazioni.preparaVisualizzaComunicazione("stampaF24");
      }
  }
}
