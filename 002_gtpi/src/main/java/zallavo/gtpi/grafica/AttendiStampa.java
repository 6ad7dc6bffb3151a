/*
 * Worker thread that runs a multi-communication print job on a WinFornDic away from the caller's
 * thread and hands it the progress bar to update. When the job ends it stops the bar and the
 * scheduler, then clears the two range text fields.
 */
package zallavo.gtpi.grafica;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import zallavo.gtpi.util.Scheduler;

class AttendiStampa extends Thread {

  JDialog _ownerDialog;
  Scheduler scheduler;
  Bar progress_bar;
  WinFornDic _dichiaraz = null;
  String[] id_dic;
  String id_forn;

  public AttendiStampa(WinFornDic dichiaraz,
                        JDialog win,
                        Scheduler scheduler,
                        Bar progress_bar,
                        String[] id_dic,
                        String id_forn) 
  {
    this._dichiaraz = dichiaraz;
    this._ownerDialog = win;
    this.scheduler = scheduler;
    this.progress_bar = progress_bar;
    this.id_dic = id_dic;
    this.id_forn = id_forn;
  }

  public void run() {
    // Blocks until printing ends, so the bar and scheduler are stopped only after the whole job.
    _dichiaraz.stampaMultiCom(id_dic, id_forn, progress_bar);
    progress_bar.stopBar();
    scheduler.stopScheduler();
    _dichiaraz.jtextDa.setText("");
    _dichiaraz.jtextA.setText("");
  }

}
