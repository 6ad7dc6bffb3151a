/*
 * Worker thread that asks a WinDicSintesi to display the communications for the given ids and
 * button label. Once that call returns, it stops the progress bar and the scheduler.
 */
package zallavo.gtpi.grafica;

import javax.swing.JDialog;

import zallavo.gtpi.util.Scheduler;

  class AttendiVisualizzaC extends Thread {
    private static final boolean DEBUG_ON = false;

    JDialog _ownerDialog;
    Scheduler scheduler;
    Bar progress_bar;
    WinDicSintesi _dichiaraz = null;
    String[] id_dic;
    String _bottone;

    public AttendiVisualizzaC(WinDicSintesi dichiaraz,JDialog win,Scheduler scheduler,Bar progress_bar,String[] id_dic,String bottone)
	  {
      _dichiaraz = dichiaraz;
      _ownerDialog = win;
      this.scheduler = scheduler;
      this.progress_bar = progress_bar;
      this.id_dic = id_dic;
      _bottone=bottone;
    }

    public void run() {
      // The bar keeps running for the whole display step, because stopping waits for this call to
      // return.
      _dichiaraz.visualizzaComunicazione(id_dic,progress_bar,_bottone);
      progress_bar.stopBar();
      scheduler.stopScheduler();
    }

    private static void dp(String message) {
      System.out.println(" AttendiVisualizzaC -->  " + message);
    }

  }
