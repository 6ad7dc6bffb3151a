/*
 * Sends every action event to exportSubf on the WinDichiarazioniDivise it was built with, passing
 * that window's own grid_dic.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportSub implements ActionListener {

  private WinDichiarazioniDivise _objDivise;

  public ExportSub(WinDichiarazioniDivise objDivise) {
      _objDivise=objDivise;
  }

  public void actionPerformed(ActionEvent e) {
      _objDivise.exportSubf(_objDivise.grid_dic);
  }
}
