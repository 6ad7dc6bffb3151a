/*
 * Modal dialog that lets the user pick one of the registered users from a drop-down list, then
 * records the choice in the shared Costants fields and updates the owner window's title. The
 * constructor builds the label and buttons, drops the "utente" entry from the list it was given
 * and loads the rest into the combo box. Confirming goes through the Utente listener on OK, which
 * works with setScelta. Both the Esci button and closing the window end the program, so the dialog
 * cannot be left without making a choice.
 */
package zallavo.gtpi.grafica;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

import zallavo.gtpi.util.Costants;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.util.Vector;

public class WinSelUtente extends JDialog { 

  static {
    // Global UIManager defaults, so they also affect combo boxes created elsewhere after this
    // class is loaded.
    UIManager.put("ComboBox.background", new Color(207,207,207));
    UIManager.put("ComboBox.foreground", new Color(0,0,64));
    UIManager.put("ComboBox.selectedBackground", new Color(255,255,255));
  }
  
  int x = 380;
  int y = 200;
  JLabel jlabel;

  JButton jbok, jbchiudi;
  JComboBox jcomboutente;
  Vector utenti = new Vector();
  WinMain _owner;

  public WinSelUtente(WinMain owner,Vector ute) {
    super(owner, "Preavvisi telematici di irregolarita' 2005", true);
    this._owner = owner;
    this.setResizable(false);
    this.setSize(x,y);

    this.setLocation((Costants.RIS_X/2)-x/2,(Costants.RIS_Y/2)-y/2);
    this.getContentPane().setLayout(null);
      this.getContentPane().setBackground(new Color(207,207,207));
    jlabel = new JLabel("Selezionare un utente:");
    jbok = new JButton("OK");

    jbchiudi = new JButton("Esci");

    /* Controllo del tipo di Personal Computer */
    String os = System.getProperty("os.name");
    // Runs before addJLabel, which then sets its own Tahoma font on the label, so on Mac only the
    // two buttons keep the reduced fonts.
    if(os.equalsIgnoreCase("Mac OS")||os.equalsIgnoreCase("Mac OS X"))
      createGraficOS();

    addJLabel();
    addJButton();
    // The list must be filtered before caricaUtenti reads utenti to fill the combo box.
    controlloVettore(ute);
    caricaUtenti();
    this.addWindowListener(new ExitOnWindowClose());  	
  }

  private void createGraficOS() {
    jbok.setFont(new Font("Arial",Font.BOLD,10));
    jbchiudi.setFont(new Font("Arial",Font.BOLD,10));
    jlabel.setFont(new Font("Dialog",Font.PLAIN,11));
  }

  /*
   * Rimuovo dal vettore la stringa cartella: utente
   */
  private void controlloVettore(Vector ute) {
    // Builds a new vector without every "utente" entry, ignoring case, and keeps the order of the
    // others.
    Vector newUser = new Vector();
    //	Aggiorno il vetore utente
    for(int i=0;i<ute.size();i++) {
      String utente = (String)ute.elementAt(i);
      if(!utente.equalsIgnoreCase("utente"))
        newUser.addElement(utente);
    }
    utenti = newUser;

  }

  private void addJButton() {
    jbok.setBounds(270,40,80,20);
    jbok.setForeground(Color.white);
    jbok.setBackground(new Color(45,89,134));
    // OK uses an action listener, while Esci reacts to a mouse press and exits straight away.
    jbok.addActionListener(new Utente(this));
    this.getContentPane().add(jbok);

    jbchiudi.setBounds(270,110,80,20);
    jbchiudi.setForeground(Color.white);
    jbchiudi.setBackground(new Color(45,89,134));
    jbchiudi.addMouseListener(new ExitOnMousePress());

    this.getContentPane().add(jbchiudi);

  }

  private void addJLabel() {
    jlabel.setBounds(10,10,250,20);
    jlabel.setFont(new Font("Tahoma",Font.BOLD,12));
    jlabel.setForeground(new Color(0,0,64));
    this.getContentPane().add(jlabel);

  }

  private void caricaUtenti() {
    jcomboutente = new JComboBox();
    for(int i=0;i<utenti.size();i++) {
      jcomboutente.addItem(utenti.elementAt(i));
    }

    jcomboutente.setBounds(10,40,220,20);
    jcomboutente.setEditable(false);
    // With more than five users the open list scrolls.
    jcomboutente.setMaximumRowCount(5);
    this.getContentPane().add(jcomboutente);
  }

  protected void setScelta() {

    /* Prendo il valore selezionato */
    String utente_scelto = (String)jcomboutente.getSelectedItem();
    // NAME_DIR is changed before the existence check, so it stays set to the chosen user even when
    // the error message is shown.
    Costants.NAME_DIR = Costants.SEPARATOR + utente_scelto;

    /* Controllo se l'utente selezionato esiste */ 
    if(esisteUtente(utente_scelto)) {
      // On success the multi-user flag and title suffix are stored, the dialog closes, and the
      // owner's title gets the suffix added.
      Costants.MULTI_UTENTE = true;
      Costants.TITOLO_UTENTE = "      Utente: "+utente_scelto;
      this.dispose();

      ((Frame)_owner).setTitle("Preavvisi telematici di irregolarita' - Dichiarazioni 2005"+
          Costants.TITOLO_UTENTE);	  

    }
    else 
      MessageBox.errorMessage(this,"Attenzione !\n"+
          "L'utente selezionato non esiste.\n" +
          "La sua cartella è stata cancellata "+ 
          "senza utilizzare la funzione \n"+
          "'Elimina Utente' dell'applicazione.");

  }

  private boolean esisteUtente(String ute) {
    // The user is taken to exist when the path from Costants.getPathSer() exists on disk.
    File file = new File(Costants.getPathSer());
    if(file.exists())
      return true;
    else
      return false;
  }
}
