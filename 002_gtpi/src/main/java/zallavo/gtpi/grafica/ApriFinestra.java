/*
 * Sends every action event to apriFinestra on the WinFornDic it was built with, and ignores the
 * event itself.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApriFinestra implements ActionListener {

  private WinFornDic _objFornDic;

  public ApriFinestra(WinFornDic objFornDic) {
      _objFornDic=objFornDic;
  }

  public void actionPerformed(ActionEvent e) {
      _objFornDic.apriFinestra();
  }
}
