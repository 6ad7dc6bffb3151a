/*
 * Sends every action event to preparaStampaMultiCom on the WinFornDic it was built with, and
 * ignores the event's own contents.
 */
package zallavo.gtpi.grafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StampaMultiCom implements ActionListener {

  private WinFornDic _objFornDic;

  public StampaMultiCom(WinFornDic objFornDic) {
      _objFornDic=objFornDic;
  }

  public void actionPerformed(ActionEvent e) {
      _objFornDic.preparaStampaMultiCom();
  }
}
