/*
 * Frame that owns an error message. The constructor sizes, colours and centres it, then shows the
 * text through MessageBox.errorMessage.
 */
package zallavo.gtpi.grafica;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import zallavo.gtpi.util.Costants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;

public class MessageBoxFrame extends JFrame {

  int x=600;
  int y=110;

  JLabel sel;
  String messaggio;
  JLabel icona1;
  ImageIcon icon1;

	public MessageBoxFrame(String errore) {
    super("Messaggio errore");
    messaggio=errore;
    setResizable(false);
    setIconImage((Toolkit.getDefaultToolkit().getImage(Costants.IMAGES_DIR + "logo.gif")));
    setSize(x,y);
    getContentPane().setLayout(null);
    getContentPane().setBackground(new Color(55, 89, 124));
    setLocation((Costants.RIS_X/2)-(x/2),(Costants.RIS_Y/2)-(y/2));
    // The dialog is modal, so the constructor does not return until OK is pressed or the dialog is
    // closed.
    MessageBox.errorMessage(this,errore);
	}
}
