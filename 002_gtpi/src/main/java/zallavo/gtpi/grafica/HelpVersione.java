/*
 * Sends every action event to apriWinVersione on the WinMain it was built with, and ignores the
 * event itself.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpVersione implements ActionListener {

  private WinMain _objMain;

  public HelpVersione(WinMain objMain) {
      _objMain=objMain;
  }

  public void actionPerformed(ActionEvent e) {
      _objMain.apriWinVersione();
  }
}
