/*
 * Sends every action event to apriNuovaFornitura on the WinMain it was built with, and ignores the
 * event itself.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NuovaFornitura implements ActionListener {

  private WinMain _objMain;

  public NuovaFornitura(WinMain objMain) {
      _objMain=objMain;
  }

  public void actionPerformed(ActionEvent e) {
      _objMain.apriNuovaFornitura();
  }
}
