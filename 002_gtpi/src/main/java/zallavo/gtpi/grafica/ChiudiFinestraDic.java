/*
 * Sends every action event to chiudiFinestra on the WinDicSintesi it was built with, and ignores
 * the event's own contents.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChiudiFinestraDic implements ActionListener {

  private WinDicSintesi _objdichiarazioni;

  public ChiudiFinestraDic(WinDicSintesi objdichiarazioni) {
      _objdichiarazioni=objdichiarazioni;
  }

  public void actionPerformed(ActionEvent e) {
      _objdichiarazioni.chiudiFinestra();
  }
}
