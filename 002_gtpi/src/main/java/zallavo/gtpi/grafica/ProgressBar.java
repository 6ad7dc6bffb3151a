/*
 * Non-modal dialog with a progress bar that tracks the static status reported by InputLoader. run
 * is meant for its own thread and polls that status every 5 ms. The loop ends when the status
 * equals the maximum from setMaximum, or when stopBar is called, and then the dialog is disposed.
 */
package zallavo.gtpi.grafica;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.InputLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;

public class ProgressBar extends JDialog implements Runnable {

   int x=400;
   int y=80;
   int risFrameX=Costants.RIS_X;
   int risFrameY=Costants.RIS_Y-30;

   private JProgressBar progressBar;
   private JFrame owner;
   private JDialog _ownerDialog;
   private volatile boolean progress=true;
   private static final boolean DEBUG_ON = false;

   static {
     UIManager.put("ProgressBar.border",new Color(223,223,223));
     UIManager.put("ProgressBar.background",new Color(223,223,223));
     UIManager.put("ProgressBar.foreground",new Color(180,180,180));
   }

   /**
    * Only this constructor passes the owner to JDialog; the JDialog variant only stores it.
    */
   public ProgressBar(JFrame owner) {
     super(owner);
     this.owner=owner;
	   setModal(false);
     setSize(x,y);
     setLocation((risFrameX/2)-(x/2),(risFrameY/2)-(y/2));
	   progressBar = new JProgressBar();
     progressBar.setValue(0);
	   progressBar.setVisible(true);
	   progressBar.setBorderPainted(true);
     progressBar.setBounds(20, 10, 350, 20);
	   getContentPane().setLayout(null);
	   getContentPane().add(progressBar);
   }

   public ProgressBar(JDialog owner) {
     _ownerDialog=owner;
	   setModal(false);
     setSize(x,y);
     setLocation((risFrameX/2)-(x/2),(risFrameY/2)-(y/2));
	   progressBar = new JProgressBar();
     progressBar.setValue(0);
	   progressBar.setVisible(true);
	   progressBar.setBorderPainted(true);
     progressBar.setBounds(20, 10, 350, 20);
	   getContentPane().setLayout(null);
	   getContentPane().add(progressBar);

   }

   public void run() {
     while(progress)  {
        try {
	        Thread.sleep(5);
          // Example: after setMaximum(50), a status of 50 fills the bar and ends the loop, while a
          // status of 30 only updates the bar and keeps the dialog shown.
          int actual_status=InputLoader.getStatus();
          if (actual_status==progressBar.getMaximum()) {
            progressBar.setValue(actual_status);
            progress=false;
          } else {
            progressBar.setValue(actual_status);
            show();
          }
        } catch (java.lang.InterruptedException e) {
          e.printStackTrace();
        }
     }
     dispose();
   }

   public void setMaximum(int max) {
     progressBar.setMaximum(max);
   }

   public void stopBar() {
    progress=false;
  }

  private static void dp(String message) {
    System.out.println("ProgressBar --> " + message);
  }
}
