/*
 * Small non-modal dialog with a progress bar whose value another thread sets through setState. run
 * is meant for its own thread and polls that value every 5 ms. The loop ends when the value
 * reaches the maximum set by setMaximum, or when stopBar is called, and then the dialog is
 * disposed.
 */
package zallavo.gtpi.grafica;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import zallavo.gtpi.util.Costants;

import java.awt.Component;
import java.awt.Dialog;

public class Bar extends JDialog implements Runnable
{
   int x=400;
   int y=80;
   int risFrameX=Costants.RIS_X;
   int risFrameY=Costants.RIS_Y-30;

   private JProgressBar progressBar;
   private JFrame owner;
   private JDialog _ownerDialog;
   private volatile boolean progress=true;
   private static final boolean DEBUG_ON = false;
   /**
    * Volatile because setState writes it and the polling thread reads it.
    */
   private volatile int actual_status=0;

   public Bar(JDialog owner) {
     _ownerDialog=owner;
	   setModal(false);
     setSize(x,y);
     // Centres the 400x80 dialog in the Costants area, so the left edge is at RIS_X/2 - 200 and 30
     // pixels come off the height first.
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
     while(progress) {
       try {
	       Thread.sleep(5);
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

   public void setState(int state) {
     actual_status=state;
   }

 private static void dp(String message) {
    System.out.println("ProgressBar --> " + message);
 }

}
