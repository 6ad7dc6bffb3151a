/*
 * Sends every action event to splittaFornitura on the WinFornDic it was built with, and ignores
 * the event's own contents.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplittaFornitura implements ActionListener {

  private WinFornDic _objFornDic;

  public SplittaFornitura(WinFornDic objFornDic) {
      _objFornDic=objFornDic;
  }

  public void actionPerformed(ActionEvent e) {
      _objFornDic.splittaFornitura();
  }
}
