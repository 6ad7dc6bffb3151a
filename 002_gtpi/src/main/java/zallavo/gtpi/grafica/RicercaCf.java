/*
 * Button listener that reads the current text of the codfisc field on a WinFornDic and runs its
 * ricercaCf search with it.
 */
package zallavo.gtpi.grafica;

import javax.swing.text.JTextComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RicercaCf implements ActionListener {

  private WinFornDic _objFornDic;

  public RicercaCf(WinFornDic objFornDic) {
      _objFornDic=objFornDic;
  }

  public void actionPerformed(ActionEvent e) {
      String codicefisc=_objFornDic.codfisc.getText();
      _objFornDic.ricercaCf(codicefisc);
  }
}
