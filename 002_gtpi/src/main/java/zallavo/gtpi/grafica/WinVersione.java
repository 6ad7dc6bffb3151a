/*
 * Modal information dialog that shows a fixed image filling the whole window, with a Chiudi button
 * that closes it on a mouse press through DisposeOnPress.
 */
package zallavo.gtpi.grafica;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import zallavo.gtpi.util.Costants;

import java.awt.Color;

public class WinVersione extends JDialog {

  private static final boolean DEBUG_ON = false;

  int x = 500;
  int y = 400;

  ImageIcon icona_info_screen;
  JLabel jlicona_info_screen;
  JButton jbchiudi;

  public WinVersione(JFrame owner) {
    super(owner,"Informazioni sull'applicazione",true);
    this.setResizable(false);
    this.setSize(x,y);

    // Centred on the screen size held in Costants, in the same way as the other dialogs.
    this.setLocation((Costants.RIS_X/2)-x/2,(Costants.RIS_Y/2)-y/2);

    this.getContentPane().setLayout(null);

    icona_info_screen = new ImageIcon(Costants.IMAGES_DIR+"Info_screen.gif");
    jlicona_info_screen = new JLabel(icona_info_screen);

    jbchiudi = new JButton("Chiudi");
    jbchiudi.setBounds(300,302,80,30);
    jbchiudi.setBackground(new Color(153,153,204));
    jbchiudi.setForeground(Color.white);
    // Reacts to a mouse press, not to the button's action event.
    jbchiudi.addMouseListener(new DisposeOnPress(this));

    // The button is added before the full-size image label; in a null layout the component added
    // first is drawn on top, so the button stays visible over the image.
    this.getContentPane().add(jbchiudi);

    jlicona_info_screen.setBounds(0,0,500,400);
    this.getContentPane().add(jlicona_info_screen);

  }

}
