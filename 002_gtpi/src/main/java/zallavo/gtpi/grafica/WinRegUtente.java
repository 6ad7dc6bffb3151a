/*
 * Modal dialog that either registers a new user name or deletes a registered one, keeping a
 * one-column grid in step with the user file read through FileUtente. The constructor reads the
 * file, lays out the register or delete controls depending on the call type, creates the grid, and
 * only then fills it from listUtenti(). The listeners attached to the buttons and the grid call
 * back into registraUtente, eliminaUtente, eliminaRowsGrid and chiudiUtente, which change the file
 * first and then the grid. The text field, the grid and fileUtente are the state these methods
 * share.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.JGridPanel;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import zallavo.gtpi.file.FileUtente;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.Utility;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.Vector;

public class WinRegUtente extends JDialog {

  static {
    // UIManager defaults are global, so these colours apply to every table and scroll bar created
    // after this class is loaded, not only to this dialog.
    UIManager.put("Table.selectionBackground", new Color(223, 223, 223));
    UIManager.put("TableHeader.background", new Color(180, 180, 180));
    UIManager.put("ScrollBar.thumb", new Color(223, 223, 223));
    UIManager.put("ScrollBar.thumbHighlight", new Color(223, 223, 223));
  }

  /**
   * Dialog width and height, used both for setSize and for centring the dialog on the screen.
   */
  int x = 540;
  int y = 290;

  JFrame owner;

  JLabel sel;
  JTextField utente;
  JButton jregistra, jelimina, jchiudi;
  JPanel jpa1, jpa2, jpa3;
  JGridPanel grid_utenti;

  /**
   * "R" selects the registration layout; any other value selects the deletion layout. It is
   * compared ignoring case.
   */
  String scelta = "";
  FileUtente fileUtente = null;

  public WinRegUtente(JFrame owner, String tipo_chiamata) {
    super(owner, "Multiutenza - Registrazione nuovo utente", true);
    this.owner = owner;
    this.scelta = tipo_chiamata;
    try {
      // If the file cannot be read, the error box is shown and construction still goes on with
      // whatever fileUtente holds.
      this.fileUtente = new FileUtente(this.owner);
      fileUtente.readFileUte();
    } catch (IOException ioe) {
      MessageBox.errorMessage(owner, "Errore durante la lettura del file confute.properties");
    }

    if (scelta.equalsIgnoreCase("E"))
      this.setTitle("Multiutenza - Eliminazione utenti registrati");
    this.setResizable(false);
    this.setSize(x, y);
    // Centres the dialog: with a screen width of 1024 the left edge is 512 - 270 = 242.
    this.setLocation(Costants.RIS_X / 2 - x / 2, Costants.RIS_Y / 2 - y / 2);

    // With a null layout every component must be given explicit bounds, as the addJPanel methods
    // do.
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(new Color(207, 207, 207));

    this.sel = new JLabel("Inserire il nome utente:");
    this.utente = new JTextField();

    this.jregistra = new JButton("Registra");
    this.jchiudi = new JButton("Chiudi");
    this.jelimina = new JButton("Elimina");

    this.jpa1 = new JPanel();
    this.jpa1.setLayout(null);
    this.jpa1.setBackground(new Color(207, 207, 207));
    // Only added to the dialog in registration mode; it sits to the right of the grid, which
    // starts at x = 20.
    this.jpa1.setBounds(230, 30, 700, 200);

    this.jpa2 = new JPanel();
    this.jpa2.setLayout(null);
    this.jpa2.setBackground(new Color(207, 207, 207));
    this.jpa2.setBounds(1, 5, 600, 120);

    // addJPanel2 and addJPanel3 both create grid_utenti. This step must run before buildGrid, which
    // writes into the grid.
    if (scelta.equalsIgnoreCase("R")) {
      addJPanel1();
      addJPanel2();
    } else
      addJPanel3();
    /* Controllo del tipo di Personal Computer */
    String os = System.getProperty("os.name");
    // Only the exact Mac names, ignoring case, get the smaller fonts; every other system keeps the
    // default ones.
    if (os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X"))
      createGraficOS();

    // Must come after the grid has been created above, since it writes cells into grid_utenti.
    buildGrid();

  }

  /**
   * Sets smaller fonts on the label and on all three buttons, whether or not the current layout
   * shows them.
   */
  private void createGraficOS() {
    this.sel.setFont(new Font("Dialog", Font.PLAIN, 11));

    this.jregistra.setFont(new Font("Arial", Font.BOLD, 10));
    this.jchiudi.setFont(new Font("Arial", Font.BOLD, 10));
    this.jelimina.setFont(new Font("Arial", Font.BOLD, 10));
  }

  //	'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
  //  				PANNELLO PER LA REGISTRAZIONE DEI NUOVI UTENTI
  //	'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
  private void addJPanel1() {

    sel.setBounds(10, 5, 150, 20);
    sel.setForeground(new Color(0, 0, 64));
    jpa1.add(sel);

    utente.setBounds(155, 5, 130, 20);
    utente.setBackground(new Color(217, 217, 217));

    utente.setEditable(true);
    utente.setText("");
    jpa1.add(utente);

    jregistra.setBounds(175, 55, 110, 20);
    jregistra.setBackground(new Color(45, 89, 134));
    jregistra.setForeground(Color.white);
    // In registration mode only Registra and Chiudi are shown; Elimina is built but never added.
    jregistra.addActionListener(new RegistraUtente(this));
    jpa1.add(jregistra);

    jchiudi.setBounds(175, 165, 110, 20);
    jchiudi.setBackground(new Color(45, 89, 134));
    jchiudi.setForeground(Color.white);
    jchiudi.addActionListener(new ChiudiUtente(this));
    jpa1.add(jchiudi);

    this.getContentPane().add(jpa1);
  }

  //	'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
  //	 								PANNELLO DI SUPPORTO
  //	'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
  private void addJPanel2() {
    creaGridUtenti();
    this.getContentPane().add(grid_utenti);

  }

  //	'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
  //	 							PANNELLO PER LA CANCELLAZIONE DEGLI UTENTI
  //	'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
  private void addJPanel3() {

    sel.setBounds(10, 30, 150, 20);
    sel.setForeground(new Color(0, 0, 64));
    this.getContentPane().add(sel);

    utente.setBounds(150, 30, 130, 20);
    utente.setBackground(new Color(217, 217, 217));

    utente.setEditable(true);
    utente.setText("");
    this.getContentPane().add(utente);

    jelimina.setBounds(170, 90, 110, 20);
    jelimina.setBackground(new Color(45, 89, 134));
    jelimina.setForeground(Color.white);
    // In deletion mode Elimina replaces Registra, and the label, field and buttons go straight
    // onto the content pane, left of the grid at x = 310.
    jelimina.addActionListener(new EliminaUtente(this));
    this.getContentPane().add(jelimina);

    jchiudi.setBounds(170, 190, 110, 20);
    jchiudi.setBackground(new Color(45, 89, 134));
    jchiudi.setForeground(Color.white);
    jchiudi.addActionListener(new ChiudiUtente(this));
    this.getContentPane().add(jchiudi);

    creaGridUtenti();

    this.getContentPane().add(grid_utenti);

  }
  /*
     * Costruisco la grid contenente i nomi degli utenti 
     * che in precedenza hanno utilizzato l'applicazione 
     * 
     */
  private void buildGrid() {
    // Rows are filled from 1 in list order. Empty entries and the entry "utente" (any case) are
    // skipped without leaving gaps, so three valid names among five entries fill rows 1 to 3.
    Vector element = fileUtente.listUtenti();
    int j = 1;
    for (int i = 0; i < element.size(); i++) {
      String value = (String) element.elementAt(i);
      if (value.length() != 0 && !value.equalsIgnoreCase("utente")) {
        grid_utenti.setCellText(1, j, value, false);
        j++;
      }

    }

  }
  /* Controllo la lunghezza del campo di testo */
  private boolean lenghtCampotesto(String campoTesto) {
    // Accepts lengths 3 to 16 inclusive: "ab" fails, "abc" passes, and a 17-character name fails.
    if (campoTesto.length() <= 16 && campoTesto.length() >= 3)
      return true;
    else
      return false;
  }

  /*
     * Controllo preliminare alla registrazione di un nuovo utente
     */
  protected void registraUtente() {

    // j ends as one more than the count of filled rows, which is the next free row as long as the
    // filled rows start at row 1 with no gaps: with rows 1 to 3 filled, j is 4.
    int element = grid_utenti.getNumRows();
    int j = 1;
    for (int i = 0; i < element; i++) {
      String valore = grid_utenti.getCellText(1, i + 1).toString();

      if (valore.length() != 0 && !valore.equalsIgnoreCase("utente")) {
        j++;
      }
    }

    String value = utente.getText();
    // Surrounding blanks are trimmed before Utility.replaceString runs, and the length check
    // applies to the string that comes back.
    String valueNoBlank = value.trim();
    String valueOk = new Utility().replaceString(valueNoBlank, "");
    value = valueOk;
    boolean esitoControlloLenght = lenghtCampotesto(value);
    if (!esitoControlloLenght) {
      MessageBox
        .warningMessage(this, "Il nome utente deve essere composto\nda almeno 3 caratteri e non più di 16.");
      // A name that fails the length check is cleared, and nothing is written to the file or the
      // grid.
      utente.setText("");
      return;
    } else {

      /* se l'utente e' gia' presente nella grid questo e' segnalato
            * valorizzando a true il valore esiste
            */
      boolean esiste = false;

      // The match ignores case, so "ABC" counts as already registered when the grid holds "abc".
      for (int i = 0; i < element; i++) {
        String valore = grid_utenti.getCellText(1, i + 1).toString();
        if (valore.equalsIgnoreCase(value)) {
          esiste = true;
        }
      }

      if (!esiste) {

        /* Se l'utente non risulta trovato procedo
             * con la registrazione del nuovo utente
             */
        boolean createUte = fileUtente.regUtente(value);
        if (createUte) {

          grid_utenti.setCellText(1, j, value, false);
          grid_utenti.repaintGrid();

          utente.setText("");

        } else {
          // On failure the typed text stays in the field, because the method returns before
          // clearing it.
          MessageBox
            .errorMessage(this, "Non sono ammessi "
                + "i seguenti caratteri: \n" + "     \\ / : * ? < > | ");
          return;
        }
      } else {
        MessageBox.warningMessage(this, "Utente gia' registrato");
        utente.setText("");

      }
    }
  }

  /**
   * Riporta nel campo di testo l'utente della riga selezionata nella grid
   * @param row riga selezionata
   */
  final void eliminaRowsGrid(int row) {
    try {

      // Row 0 is ignored. An index outside the grid is caught and only reported on standard error,
      // leaving the field unchanged.
      if (row != 0) {
        String row_sel = grid_utenti.getCellText(1, row);
        utente.setText(row_sel);
      }

    } catch (ArrayIndexOutOfBoundsException array) {
      System.err.println("Errore di sistema!!!!!!");
    }
  }
  /*
     * Controllo dell'utente da cancellare. Se l'utente e' trovato nella grid
     * questo e' segnalato valorizzando a true il valore esiste
     *
     */
  protected void eliminaUtente() {

    int element = grid_utenti.getNumRows();
    String value = utente.getText();
    // The separator is put in front of the typed name to compare it with Costants.NAME_DIR,
    // ignoring case, so the user now in use cannot be deleted.
    String controllo = Costants.SEPARATOR + value;
    /* Controllo se la cartella da eliminare e' attiva */
    if (controllo.equalsIgnoreCase(Costants.NAME_DIR)) {
      MessageBox
        .warningMessage(this, "Non è possibile eliminare l'utente\n"
            + "con cui si sta attualmente lavorando.");
      utente.setText("");
      grid_utenti.repaintGrid();
    }
    /* Se il campo di testo e' vuoto */
    else if (value.length() == 0) {
      MessageBox
        .warningMessage(this, "Digitare il nome utente \n"
            + "o selezionarlo dalla lista.");
      grid_utenti.repaintGrid();

    } else {

      boolean esiste = false;
      int row = 0;
      // The search starts at row 1 and stops before row element; if several rows match, the last
      // one is the one used.
      for (int i = 1; i < element; i++) {

        String valore = grid_utenti.getCellText(1, i).toString();
        if (valore.equalsIgnoreCase(value)) {
          esiste = true;
          row = i;
        }
      }
      /* Se l'utente da eliminare e' tra i registrati */
      if (esiste) {
        // The name sent for deletion is read back from the grid, so typing "abc" deletes the
        // stored "ABC" with the grid's own casing.
        String rowDelete = grid_utenti.getCellText(1, row).toString();
        boolean returnDelete = fileUtente.deleteNameUte(rowDelete);
        if (returnDelete) {
          MessageBox.warningMessage(this, "Cancellazione effettuata.");
          // The grid row is removed only after deleteNameUte has returned true.
          grid_utenti.deleteRow(row);
          grid_utenti.repaintGrid();
          utente.setText("");
        } else {
          // When deleteNameUte returns false, the message tells the user that processed supplies
          // still exist for that user; the grid stays unchanged.
          MessageBox
            .warningMessage(this, "Non è possibile eliminare l'utente\n"
                + "perchè esistono forniture già elaborate.");
          grid_utenti.repaintGrid();
          utente.setText("");
        }
      } else {
        MessageBox.warningMessage(this, "Utente non registrato.");
        utente.setText("");
        grid_utenti.repaintGrid();
      }

    }

  }

  /*
     * Chiusura della finestra e, se esistono piu' utenti,
     * apertura della finestra di selezione dell'utente
     */
  protected void chiudiUtente() {

    // Only assigned when the file reports more than one user; otherwise the dialog just closes.
    WinSelUtente winUtente;
    try {
      // The users are read again from file so that registrations and deletions made in this dialog
      // are reflected. The selection window opens only when isOnlyUte() is false. owner must be a
      // WinMain, or the cast throws. If reading fails, nothing opens and the error is shown.
      this.dispose();
      FileUtente ute = new FileUtente(owner);
      ute.readFileUte();

      /* Controllo se esitono cartelle operative */
      if (ute.isOnlyUte() == false) {
        /* Lanciare la finestra di selezione dell'utenza */
        winUtente = new WinSelUtente((WinMain)owner, ute.listUtenti());
        winUtente.show();
      }
    } catch (IOException ioe) {
      MessageBox.errorMessage(owner, "Errore durante la lettura del file confute.properties");
    }
  }

  private void creaGridUtenti() {

    // Fixed grid of 99 rows and one column; cells are addressed as (column 1, row), with data from
    // row 1.
    grid_utenti = new JGridPanel(99, 1);
    grid_utenti.setGridAttributes(new GridAttributes(grid_utenti, new Font(
        "Tahoma", Font.PLAIN, 12), null, null, 0, 0), true);

    grid_utenti.setHeaderAttributes(new GridAttributes(grid_utenti, new Font(
        "Tahoma", Font.BOLD, 12), null, null,
        2, 0),
        true);

    // Row numbers are shown, sorting is off and only one whole row can be selected, so a click
    // always selects a single user.
    grid_utenti.setRowNumbers(true);
    grid_utenti.setSortEnable(false);
    grid_utenti.setCellSelection(false);
    grid_utenti.setRowSelection(true);
    grid_utenti.setMultipleSelection(false);

    grid_utenti.setColWidths("155");

    String items[] = { "Utenti registrati" };

    grid_utenti.setColHeaders(items);
    grid_utenti.setColSelection(false);

    // Column 1 gets its own attributes on top of the grid-wide font set above.
    grid_utenti.setColAttributes(1, new GridAttributes(grid_utenti, null, null,
        null, 1,
        1), true);

    grid_utenti.setDemoText(false);
    grid_utenti.setRowHeaderWidth(20);

    // Clicks on the grid go through GridCellSelector to eliminaRowsGrid.
    grid_utenti.addGridListener(new GridCellSelector(this));
    // The grid goes on the left in registration mode and on the right in deletion mode, matching
    // where the addJPanel methods place the other controls.
    if (scelta.equalsIgnoreCase("R"))
      grid_utenti.setBounds(20, 20, 195, 195);
    else
      grid_utenti.setBounds(310, 20, 195, 195);

  }

}
