/*
 * Sends every action event to apriHelp with the file name "GuidaUtilizzo.pdf" on the WinMain it
 * was built with.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpGuida implements ActionListener {

  private WinMain _objMain;

  public HelpGuida(WinMain objMain) {
      _objMain=objMain;
  }

  public void actionPerformed(ActionEvent e) {
      _objMain.apriHelp("GuidaUtilizzo.pdf");
  }
}
