/*
 * Sends every action event to stampaTesto on the WinDicSintesi it was built with, and ignores the
 * event itself and its own contents.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StampaTesto implements ActionListener {

  private WinDicSintesi _objdichiarazioni;

  public StampaTesto(WinDicSintesi objdichiarazioni) {
      _objdichiarazioni=objdichiarazioni;
  }

  public void actionPerformed(ActionEvent e) {
      _objdichiarazioni.stampaTesto();
  }
}
