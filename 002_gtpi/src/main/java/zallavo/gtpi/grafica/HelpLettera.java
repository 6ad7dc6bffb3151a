/*
 * Sends every action event to apriHelp with the file name "LetteraIntroduttiva.pdf" on the WinMain
 * it was built with.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpLettera implements ActionListener {

  private WinMain _objMain;

  public HelpLettera(WinMain objMain) {
      _objMain=objMain;
  }

  public void actionPerformed(ActionEvent e) {
      _objMain.apriHelp("LetteraIntroduttiva.pdf");
  }
}
