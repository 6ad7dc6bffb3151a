/*
 * Shows a modal dialog for one declaration of a supply, with a header line, a tab for each
 * prospetto, a central panel built from a ResourceBundle, and buttons for the PDF, F24, text print
 * and close actions. The central panel takes its layout from the bundle, and its values come from
 * the declaration's Comunicazione field table. Clicking another tab builds a new dialog for that
 * tab and disposes this one; the static indexSelTabbedPane carries the chosen index from one
 * dialog to the next. The PDF path reads a template for each prospetto code, fills the page fields
 * through CreaProspetti, flushes the result to a temporary file, stamps a barcode on the last page
 * and opens the file. The model stored in the static Costants.MODELLO by the constructor drives
 * the file names, the choice of templates and several layout branches.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.JGridPanel;

import com.lowagie.text.Image;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.modelli.Modello;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.CreaProspetti;
import zallavo.gtpi.util.ExtStringTokenizer;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.PdfGenerator;
import zallavo.gtpi.util.Scheduler;
import zallavo.gtpi.util.StampaExportTesto;
import zallavo.gtpi.util.Utility;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Uses a null layout, so every panel below is placed by absolute setBounds inside a fixed 790x540
 * window.
 */
public class WinDicSintesi extends JDialog {
    JFrame owner;

    private JLabel sel;
    private JLabel sel1;
    private Vector vec_String;
    private BufferedReader checkStr;

    private JButton jstampaPdf;
    private JButton jstampaTesto;
    private JButton jchiudi;
    private JButton jstampaF24;

    private JGridPanel grid_dic;

    private JTextPane jTextPane1;

    String scelta = "";
    Vector vect_forniture;
    SmartDichiarazione _dichiarazione;
    Fornitura _fornitura;

    /**
     * Both tables are keyed by declaration id: dichiarazioni holds Dichiarazione objects and
     * comunicazioni holds the matching Comunicazione, which carries the field values and their
     * order.
     */
    Hashtable dichiarazioni;
    Hashtable comunicazioni;
    /**
     * Not read in this class except to pass it on to the replacement dialog in cliccaProspetto.
     */
    Hashtable _props;
    /**
     * Passed to every CreaProspetti.createPage call when PDF fields are filled, and to each
     * replacement dialog.
     */
    Hashtable _posizione;

    protected Action creaToolBar;
    protected JToolBar jtb;
    protected JToggleButton jtogglePa;
    protected JPanel tp;
    /**
     * Stored so that tab clicks and text printing can refer back to the call that opened this
     * dialog.
     */
    private String _tipo_chiamata;
    /**
     * Position of this dialog's tab; it also selects the two-character slot of the prospetti
     * string used for the bundle and template names.
     */
    private int _indice_tab;
    private static final boolean DEBUG_ON = false;

    private Fornitura fornitura;

    /**
     * Maps a prospetto code to the name of its template PDF under Costants.PDF_PROSPETTI_PATH; it
     * comes from the model set in the constructor.
     */
    private Hashtable tableProspetti;
    private JPanel jpa1;
    private JPanel jpa2;
    private JPanel jpa3;
    private JPanel jpa4;
    private JPanel jpa5;
    private JPanel jpa0;
    private JPanel jpac;
    private JPanel jpa11;
    private JPanel jpa12;
    private FlowLayout flJpa1;
    private FlowLayout flJpa2;
    private FlowLayout flJpa3;
    private FlowLayout flJpa4;
    private FlowLayout flJpa5;
    private GridLayout gl;
    private LineBorder bordo;
    private LineBorder bordoBlu;
    private JTextArea area;
    private JScrollPane scroll;
    /**
     * Static, so its value outlives this dialog: the next WinDicSintesi built reads it to pick and
     * disable its current tab.
     */
    protected static int indexSelTabbedPane = 0;
    JTabbedPane tab;

    static {
        // These UIManager defaults are set once, when the class loads, and affect every Swing
        // component created afterwards in the process, not only this dialog.
        UIManager.put("TabbedPane.selected", java.awt.Color.white);
        UIManager.put("ScrollBar.thumb", new java.awt.Color(223, 223, 223));
        UIManager.put("ScrollBar.thumbHighlight", new java.awt.Color(223, 223, 223));
        UIManager.put("ProgressBar.border", new java.awt.Color(223, 223, 223));
        UIManager.put("ProgressBar.background", new java.awt.Color(223, 223, 223));
        UIManager.put("ProgressBar.foreground", new java.awt.Color(180, 180, 180));
    }


    /**
     * The supply must already hold this declaration's id in both its declaration table and its
     * communication table; the constructor dereferences both entries while it builds the panels.
     */
    public WinDicSintesi(JFrame owner, Fornitura _fornitura, SmartDichiarazione dichiarazione, String tipo_chiamata,
                         Modello m, Hashtable props, Hashtable posizione, int indice_tab) throws Exception, MissingResourceException {

        super(owner, "Preavvisi telematici di irregolarita' - Dichiarazioni 2005", true);
        this.owner = owner;
        // The global model is set before tableProspetti is read and before the panel builders run,
        // because both take the model code and prospetti from it.
        Costants.MODELLO = m;
        this._tipo_chiamata = tipo_chiamata;
        this._dichiarazione = dichiarazione;
        this._props = props;
        this._posizione = posizione;
        this._indice_tab = indice_tab;

        // With no layout manager and no resizing, each panel keeps the pixel bounds given in its
        // addJPanel method.
        getContentPane().setLayout(null);
        setResizable(false);

        bordo           = new LineBorder(java.awt.Color.white);
        bordoBlu        = new LineBorder(new java.awt.Color(178, 178,178));
        gl              = new GridLayout(4, 2);
        gl.setHgap(10);
        gl.setVgap(10);
        flJpa1          = new FlowLayout();
        flJpa1.setAlignment(FlowLayout.LEFT);
        flJpa1.setHgap(10);
        flJpa1.setVgap(5);
        flJpa2          = new FlowLayout();
        flJpa2.setAlignment(FlowLayout.LEFT);
        flJpa2.setHgap(5);
        flJpa2.setVgap(5);
        flJpa3          = new FlowLayout();
        flJpa3.setAlignment(FlowLayout.LEFT);
        flJpa3.setHgap(400);
        flJpa3.setVgap(5);
        flJpa4          = new FlowLayout();
        flJpa4.setAlignment(FlowLayout.LEFT);
        flJpa4.setHgap(0);
        flJpa4.setVgap(0);

        tableProspetti = Costants.MODELLO.getprospetti();
        setBounds(5, 25, 790, 540);
        getContentPane().setBackground(new Color(207, 207, 207));

        jstampaPdf = new JButton("Visualizza Preavviso formato PDF");
        jchiudi = new JButton("Chiudi");
        jstampaTesto = new JButton("Stampa formato Testuale");
        jstampaF24 = new JButton("Visualizza F24");

        jpa0    = new JPanel();
        jpa1 = new JPanel();
        jpa2    = new JPanel();
        jpa3 = new JPanel();
        jpa4 = new JPanel();
        jpa5 = new JPanel();
        jpac = new JPanel();
        jpa11 = new JPanel();
        jpa12 = new JPanel();

        // If the supply cannot give its tables, a message is shown and the constructor returns
        // with no panels added.
        try {
            fornitura = _fornitura;
            comunicazioni = fornitura.getComunicazioni();
            dichiarazioni = fornitura.getDichiarazioni();
        } catch (Exception e) {
            MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante il caricamento della fornitura");
            return;
        }
        // The builders run in this order; addJPanelCentraleBB can dispose this dialog and rethrow
        // MissingResourceException, so a missing bundle ends construction before the buttons are
        // added.
        addJPanelTestata();
        addJPanelCf();
        addJPanelCentraleBB(_tipo_chiamata, indice_tab);
        addJPanelBottoni();
        addJPanelToggleBotton();
        addJPanelStampaTesto();
        addJPanelChiudi();

        // This runs after the panel builders on purpose: they set the button fonts to 11 point,
        // and this shrinks them to 10 on Mac OS.
        String os = System.getProperty("os.name");
        if (os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X"))
            createGraficOS();
    }


    private void createGraficOS() {
        jstampaF24.setFont(new Font("Arial", Font.BOLD, 10));
        jstampaPdf.setFont(new Font("Arial", Font.BOLD, 10));
        jchiudi.setFont(new Font("Arial", Font.BOLD, 10));
        jstampaTesto.setFont(new Font("Arial", Font.BOLD, 10));
    }


    /**
     * Debug helper that prints to standard output with a fixed prefix.
     */
    private static void dp(String message) {
        System.out.println(" WinDichiarazioniSintesi -->  " + message);
    }


    /**
     * Replaces this dialog with a new one for the chosen prospetto, reusing the same supply,
     * declaration and lookup tables. The dialog is modal, so show() blocks until the new window
     * closes. If the new one cannot be built, this one stays, on its own tab.
     */
    protected void cliccaProspetto(String chiamata, int indice_tab) {
        // The new dialog is fully built before this one is disposed, so a failure in its
        // constructor leaves this dialog in place.
        try {
            WinDicSintesi nuova = new WinDicSintesi(owner, fornitura, _dichiarazione, chiamata, Costants.MODELLO, _props, _posizione, indice_tab);
            dispose();
            nuova.show();
        } catch (MissingResourceException mre) {
            String versione = Costants.VERSIONE_VISIBILE;
            // Restores the static index to this dialog's own tab, because the mouse handler has
            // already overwritten it with the tab that just failed.
            indexSelTabbedPane = _indice_tab;

            MessageBox.errorMessage(this,
                    "Modello " + Costants.MODELLO.getcodice() + " non gestito per la\n versione " + versione + " dell'applicazione");
            System.out.println("WinFornDic------->" + "Modello " + Costants.MODELLO.getcodice() + " non previsto al momento");
            return;
        } catch (Exception e) {
            indexSelTabbedPane = _indice_tab;
            MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante la chiamata al pannello Prospetto " + chiamata);
            return;
        }

    }

    /**
     * Builds the tab strip from each declaration's prospetti codes. Only the tab titles matter:
     * every tab holds an empty panel, and a click opens a new dialog instead of showing that
     * panel.
     */
    private void addBottoniProspetti(String[] id_dic) {

        tp = new JPanel();
        tab = new JTabbedPane();
        tab.setBounds(20, 60, 700, 35);
        tab.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));

        Dichiarazione dic;
        int k;

        for (int i = 0; i < id_dic.length; i++) {
            dic = (Dichiarazione) dichiarazioni.get(id_dic[i]);

            Vector codProspetti = vectorProspetti(dic.getProspetti());

            JPanel jpaDue = new JPanel();
            tab.setForeground(java.awt.Color.white);
            // Reads the clicked tab and passes its title, minus the leading "Prosp. ", to
            // cliccaProspetto. The current tab is disabled, so pressing it fails the isEnabledAt
            // test and does nothing.
            tab.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent event) {
                    if (event.getSource().equals(tab)) {
                        if (tab.isEnabledAt(tab.getSelectedIndex()) == true) {
                            tab.setSelectedIndex(tab.getSelectedIndex());
                            String appo = tab.getTitleAt(tab.getSelectedIndex());
                            // "Prosp. " is seven characters, so substring(7) of "Prosp. B2" gives
                            // "B2", which becomes the new dialog's call type.
                            String tipo_prospetto = tab.getTitleAt(tab.getSelectedIndex()).substring(7, appo.length());
                            indexSelTabbedPane = tab.getSelectedIndex();
                            cliccaProspetto(tipo_prospetto, tab.getSelectedIndex());

                        }
                    }
                }
            });



            // For model "3" the first seven codes are skipped, and "H" and empty codes get no tab.
            // Each tab is titled with just the first character of its code, so a code "B1" becomes
            // "Prosp. B".
            if (dic.getModello().equalsIgnoreCase("3")) {
                for (k = 7; k < codProspetti.size(); k++) {
                    String s = (String) codProspetti.elementAt(k);
                    if (!s.equalsIgnoreCase("H") && !s.equalsIgnoreCase("")) {
                        tab.addTab("Prosp. " + s.substring(0, 1), new JPanel());
                    }
                    tab.setBackground(new java.awt.Color(178, 178,178));

                }
            }

            // For other models some codes share one title: A0 or A1 become "Prosp. A", B3 or B4
            // become "Prosp. B2", and S1 to S4 or SX become "Prosp. SX". Any other non-H code
            // keeps its own name.
            if (!dic.getModello().equalsIgnoreCase("3")) {
                for (k = 0; k < codProspetti.size(); k++) {
                    String s = (String) codProspetti.elementAt(k);
                    int modificaTab = 0;

                    if (!s.equalsIgnoreCase("H")) {
                        if (s.equalsIgnoreCase("A1") || s.equalsIgnoreCase("A0")) {
                            tab.addTab("Prosp. A", new JPanel());
                            modificaTab = 1;
                        }
                        if (s.equalsIgnoreCase("B3") || s.equalsIgnoreCase("B4")) {
                            tab.addTab("Prosp. B2", new JPanel());
                            modificaTab = 1;
                        }
                        if (s.equalsIgnoreCase("S1") || s.equalsIgnoreCase("S2") ||
                                s.equalsIgnoreCase("S3") || s.equalsIgnoreCase("S4") ||
                                s.equalsIgnoreCase("SX")) {
                            tab.addTab("Prosp. SX", new JPanel());
                            modificaTab = 1;
                        }

                        if (modificaTab == 0)
                            tab.addTab("Prosp. " + s, new JPanel());
                    }
                    tab.setBackground(new java.awt.Color(178, 178,178));

                }
            }
            // The tab carried over from the previous dialog is selected and then disabled, marking
            // it as current and keeping it from being clicked again.
            tab.setSelectedIndex(indexSelTabbedPane);
            tab.setEnabledAt(indexSelTabbedPane, false);


        }
        getContentPane().add(tab);

    }

    /**
     * Column widths of 150+150+150+200 = 650 plus the 20-pixel row header add up to the 670-pixel
     * width given to the grid.
     */
    private void creaGridDichiarazioni() {
        grid_dic = new JGridPanel(50, 4);
        grid_dic.setGridAttributes(new GridAttributes(grid_dic, new java.awt.Font("Tahoma", Font.PLAIN, 10), null, null, 0, 0), true);
        grid_dic.setHeaderAttributes(new GridAttributes(grid_dic, new java.awt.Font("Tahoma", Font.BOLD, 11), null, null, 2, 0), true);
        grid_dic.setRowNumbers(true);
        grid_dic.setSortEnable(false);
        grid_dic.setCellSelection(false);
        grid_dic.setRowSelection(true);
        grid_dic.setMultipleSelection(false);
        grid_dic.setColWidths("150,150,150,200");
        String[] items = {"Quadro,modulo,rigo", "importo trasmesso", "importo variato",
                "fonte della variazione"};
        grid_dic.setColHeaders(items);
        grid_dic.setColSelection(false);
        grid_dic.setColAttributes(1, new GridAttributes(grid_dic, null, null, null, 2, 1), true);
        grid_dic.setColAttributes(2, new GridAttributes(grid_dic, null, null, null, 4, 1), true);
        grid_dic.setColAttributes(3, new GridAttributes(grid_dic, null, null, null, 4, 1), true);
        grid_dic.setColAttributes(4, new GridAttributes(grid_dic, null, null, null, 2, 1), true);

        grid_dic.setDemoText(false);
        grid_dic.setRowHeaderWidth(20);
        grid_dic.setBounds(40, 100, 670, 300);

        getContentPane().add(grid_dic);

    }

    /**
     * Checks whether the request can go ahead and then starts the work on background threads, so
     * this method returns before the PDF exists. Exceptions are only printed.
     */
    protected void preparaVisualizzaComunicazione(String tipo_chiamata) {
        try {
            Bar pb = new Bar(this);
            String[] id_dich = new String[1];
            id_dich[0] = _dichiarazione.getId();
            Dichiarazione doc = (Dichiarazione) dichiarazioni.get(id_dich[0]);

            // An F24 request is refused when the trimmed prospetti string does not end in "H". The
            // PDF request ("StampaPdf") is never refused here.
            if (!doc.getProspetti().trim().endsWith("H") && !tipo_chiamata.equalsIgnoreCase("StampaPdf"))
                MessageBox.warningMessage(this, "Prospetto F24 non presente per questa dichiarazione");
            else {
                MessageBox.warningMessage(this, "Per la stampa con Acrobat Reader è necessario selezionare solo \n" +
                        "l'opzione \"Riduci automaticamente e centra\". Per maggiori informazioni,\n" +
                        "consultare la guida all'utilizzo di PreTel");
                Scheduler scheduler = new Scheduler(10L);
                Thread progress_bar = new Thread(pb);

                AttendiVisualizzaC attendiVisualizza = new AttendiVisualizzaC
                        (this, this, scheduler, pb, id_dich, tipo_chiamata);

                // Three threads are started: the scheduler, the AttendiVisualizzaC worker and the
                // one running pb. The worker gets the id array and the call type, and the rest of
                // the work happens there.
                scheduler.start();
                attendiVisualizza.start();
                progress_bar.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts a dash after the first 18 characters, so "ABCDEFGHIJKLMNOPQR12" becomes
     * "ABCDEFGHIJKLMNOPQR-12". The id must have at least 18 characters.
     */
    private String formattaIdDaElabAVis(String id) {
        return id.substring(0, 18) + "-" + id.substring(18, id.length());
    }

    /**
     * Removes the first dash, the reverse of formattaIdDaElabAVis: "ABCDEFGHIJKLMNOPQR-12" gives
     * back "ABCDEFGHIJKLMNOPQR12".
     */
    private String formattaIdDaVisAElab(String id) {
        return id.substring(0, id.indexOf("-")) + id.substring(id.indexOf("-") + 1, id.length());
    }

    /**
     * Loads the template PDFs in order, one for each prospetto code of each declaration. The very
     * first template is opened with PDFRead and each later one is added with PDFAppend, so that
     * order must be kept.
     */
    private void appendProspetti(String[] id_dic, PdfGenerator pdf, String bottone) {

        int p = 0;
        for (int i = 0; i < id_dic.length; i++) {
            Dichiarazione dic;
            dic = (Dichiarazione) dichiarazioni.get(id_dic[i]);
            Vector codProspetti;
            // The PDF button uses every prospetto code and starts model-3 declarations at index 7.
            // The F24 path keeps only the "H" codes and starts model-3 declarations at index 1.
            if (bottone.equalsIgnoreCase("StampaPdf")) {
                codProspetti = vectorProspetti(dic.getProspetti());
                p = 7;
            } else {
                codProspetti = vectorProspettiF24(dic.getProspetti());
                p = 1;
            }
            int k = 0;
            String path = "";

            // For model "3", empty codes are skipped and the templates come from index p onward.
            // For other models every code from index 0 is used, with no empty check.
            if (dic.getModello().equalsIgnoreCase("3")) {
                for (k = p; k < codProspetti.size(); k++) {
                    String s = (String) codProspetti.elementAt(k);
                    if (!s.equalsIgnoreCase("")) {
                        // The code is looked up in tableProspetti to get the template file name
                        // under the prospetti directory.
                        path = Costants.PDF_PROSPETTI_PATH + tableProspetti.get(s);

                        if (k == p && i == 0) {
                            pdf.PDFRead(path);
                        } else
                            pdf.PDFAppend(path);
                    }
                }
            } else {
                for (k = 0; k < codProspetti.size(); k++) {
                    path = Costants.PDF_PROSPETTI_PATH + tableProspetti.get(codProspetti.elementAt(k));

                    if (k == 0 && i == 0)
                        pdf.PDFRead(path);
                    else
                        pdf.PDFAppend(path);
                }
            }

        }
    }


    private Vector vectorProspetti(String pros) {
        return CreaProspetti.vectorProspetti(pros);
    }


    /**
     * Reads the prospetti string two characters at a time and keeps only the slots that trim to
     * "H". For "A0B1H " the slots are "A0", "B1" and "H ", giving the vector ["H"]. The loop stops
     * once the remaining text trims to empty.
     */
    private Vector vectorProspettiF24(String pros) {
        String prospetti = pros;
        Vector tmpProsp = new Vector();
        String returnProspetti = "";
        int k = 0;

        returnProspetti = prospetti;
        for (int i = 0; i < prospetti.length(); i++) {
            k = k + 2;
            String tmpDic = returnProspetti.substring(0, 2);
            // The remainder is always cut from the original string at offset k, which moves
            // forward two characters per pass.
            returnProspetti = prospetti.substring(k, pros.length());
            if (tmpDic.trim().equalsIgnoreCase("H"))
                tmpProsp.addElement(tmpDic.trim());
            if (returnProspetti.trim().equalsIgnoreCase(""))
                break;
        }
        return tmpProsp;
    }


    /**
     * Fills the pages for the UNIPF model. A declaration's ordered field codes share a page for as
     * long as their first two characters, the prospetto, stay the same, and each change of
     * prospetto starts a new page.
     */
    private void createProspettiUPF(String[] id_dic, PdfGenerator pdf, String bottone) {
        Dichiarazione dic;
        String intesta_pagine = "";

        String identificativo = "";
        String numcom = "";
        String comp_nome = "";

        int page = 0;
        for (int ind = 0; ind < id_dic.length; ind++) {
            // The page counter goes up once per declaration and once per prospetto change, so
            // pages are numbered in sequence across all the declarations.
            page++;
            dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);

            comp_nome = Utility.compattaNome(dic.getDenom_contr());
            intesta_pagine = comp_nome.trim() + " - Codice Fiscale " + dic.getCodice_fiscale_contr();
            identificativo = dic.getId();
            numcom = dic.getNum_com();

            Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);

            Hashtable campi_prospetti = com.getCampi_prospetti();

            // Field codes come in the Comunicazione's own order; the first two characters name the
            // prospetto and the rest name the field. An empty vector would fail at elementAt(0).
            Vector codici_ordinati = com.getV_prospetti();
            String codiceTmp = (String) codici_ordinati.elementAt(0);
            String prospetto_attuale = codiceTmp.substring(0, 2);

            pdf.PDFPage(new Integer(page).toString());

            // The first prospetto's title (field 0000, centered in 90 characters) and its
            // name-and-tax-code header (field 0001, centered in 112) are placed here, because the
            // loop below only adds headers when the prospetto changes.
            if (!codiceTmp.substring(0, 2).equals("H0")) {
                CreaProspetti.createPage(codiceTmp.substring(0, 2) + "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
                CreaProspetti.createPage(codiceTmp.substring(0, 2) + "0001", _posizione, pdf, Utility.centra(intesta_pagine, 112));
            }

            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);
                if (!codice.substring(0, 2).equals(prospetto_attuale)) {
                    prospetto_attuale = codice.substring(0, 2);

                    page++;
                    pdf.PDFPage(new Integer(page).toString());

                    // A non-F24 prospetto gets the same two header fields. An F24 page (H0)
                    // instead gets the spaced tax code in fields 0020 and 0040 and the payment id
                    // in fields 0060 and 0070.
                    if (!codice.substring(0, 2).equals("H0")) {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0001", _posizione, pdf, Utility.centra(intesta_pagine, 112));
                    } else {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0020", _posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0040", _posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0060", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0070", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));

                        // When the flag is "2", the F24 page also gets the raw denomination in
                        // fields 0030 and 0050.
                        if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
                            CreaProspetti.createPage(codice.substring(0, 2) + "0030", _posizione, pdf, dic.getDenom_contr());
                            CreaProspetti.createPage(codice.substring(0, 2) + "0050", _posizione, pdf, dic.getDenom_contr());
                        }
                    }
                }

                // The declaration id and communication number go into fields 0002 and 0003 only
                // when the very first code is an A0 or A1 prospetto.
                if ((codice.substring(0, 2).equals("A0") || codice.substring(0, 2).equals("A1")) && j == 0) {
                    CreaProspetti.createPage(codice.substring(0, 2) + "0002", _posizione, pdf, identificativo);
                    CreaProspetti.createPage(codice.substring(0, 2) + "0003", _posizione, pdf, numcom);
                }
                // Each code's own value is placed under the code itself, for example code "A00105"
                // with its text from campi_prospetti.
                CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
            }
        }
    }


    /**
     * Fills the pages for the M730 model using the same page-per-prospetto scheme as
     * createProspettiUPF. It differs in which prospetti get the header, and in placing the id and
     * number fields on every prospetto rather than only the first.
     */
    private void createProspetti730(String[] id_dic, PdfGenerator pdf, String bottone) {
        Dichiarazione dic;
        String intesta_pagine = "";

        String identificativo = "";
        String numcom = "";
        String comp_nome = "";

        int page = 0;

        for (int ind = 0; ind < id_dic.length; ind++) {
            page++;
            // Index of the code where the current prospetto began; it is reset for each
            // declaration so that the j == 0 test and this index agree on the first prospetto.
            int ind_prospetto = 0;
            dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);

            comp_nome = Utility.compattaNome(dic.getDenom_contr());
            intesta_pagine = comp_nome.trim() + " - Codice Fiscale " + dic.getCodice_fiscale_contr();

            identificativo = dic.getId();
            numcom = dic.getNum_com();

            Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);

            Hashtable campi_prospetti = com.getCampi_prospetti();

            Vector codici_ordinati = com.getV_prospetti();
            String codiceTmp = (String) codici_ordinati.elementAt(0);
            String prospetto_attuale = codiceTmp.substring(0, 2);

            pdf.PDFPage(new Integer(page).toString());

            // The name-and-tax-code header (field 0001, not centered here) is left out for H0, B1,
            // B5, B6 and B7. The model title in field 0000 is left out only for H0.
            if (!codiceTmp.substring(0, 2).equals("H0") &&
                    !codiceTmp.substring(0, 2).equals("B1") && !codiceTmp.substring(0, 2).equals("B5") &&
                    !codiceTmp.substring(0, 2).equals("B6") && !codiceTmp.substring(0, 2).equals("B7"))
                CreaProspetti.createPage(codiceTmp.substring(0, 2) + "0001", _posizione, pdf, intesta_pagine);
            if (!codiceTmp.substring(0, 2).equals("H0"))
                CreaProspetti.createPage(codiceTmp.substring(0, 2) + "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));


            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);

                String descrizione = (String) campi_prospetti.get(codice);

                if (!codice.substring(0, 2).equals(prospetto_attuale)) {
                    prospetto_attuale = codice.substring(0, 2);

                    page++;
                    pdf.PDFPage(new Integer(page).toString());
                    // Records where the new prospetto starts so that its first code gets the id
                    // and number fields below.
                    ind_prospetto = j;

                    if (!codice.substring(0, 2).equals("H0") &&
                            !codice.substring(0, 2).equals("B1") && !codice.substring(0, 2).equals("B5") &&
                            !codice.substring(0, 2).equals("B6") && !codice.substring(0, 2).equals("B7"))
                        CreaProspetti.createPage(codice.substring(0, 2) + "0001", _posizione, pdf, intesta_pagine);
                    if (!codice.substring(0, 2).equals("H0"))
                        CreaProspetti.createPage(codice.substring(0, 2) + "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));

                    if (codice.substring(0, 2).equals("H0")) {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0020", _posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0040", _posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0060", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0070", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));

                        if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
                            CreaProspetti.createPage(codice.substring(0, 2) + "0030", _posizione, pdf, dic.getDenom_contr());
                            CreaProspetti.createPage(codice.substring(0, 2) + "0050", _posizione, pdf, dic.getDenom_contr());
                        }
                    }
                }

                // For every non-H prospetto, its first code adds the id in field 0002 and the
                // number in field 0003. For codes A00101, A00102, B10101 this happens at index 0
                // and at index 2.
                if (!codice.substring(0, 1).equals("H") && (j == 0 || j == ind_prospetto)) {
                    CreaProspetti.createPage(codice.substring(0, 2) + "0002", _posizione, pdf, identificativo);
                    CreaProspetti.createPage(codice.substring(0, 2) + "0003", _posizione, pdf, numcom);
                }
                CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
            }
        }
    }


    /**
     * Fills the pages for the other models. Unlike the UNIPF and M730 fillers it opens every page
     * inside the loop, and the page counter is not advanced per declaration.
     */
    private void createProspettiSC_SP(String[] id_dic, PdfGenerator pdf, String bottone) {
        String identificativo = "";
        String cod_fisc = "";
        String numcom = "";
        String appo = "";
        String denominazione = "";
        Dichiarazione dic;

        int page = 0;

        for (int ind = 0; ind < id_dic.length; ind++) {
            // Starting from a single space makes the first code always count as a new prospetto,
            // which opens the first page.
            String prospetto_attuale = " ";
            dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);

            identificativo = dic.getId();
            // Flag "2" keeps the full denomination and only runs charReplace on it; any other flag
            // passes it through compattaNome.
            if (dic.getFlag_pf_pnf().equalsIgnoreCase("2"))
                denominazione = Utility.charReplace(dic.getDenom_contr());
            else
                denominazione = Utility.compattaNome(dic.getDenom_contr());


            appo = "Codice Fiscale " + dic.getCodice_fiscale_contr().trim() + " - " + denominazione;
            // The header is capped at 85 characters. "Codice Fiscale " takes 15 of them, so the
            // tax code, the separator and the name share the other 70.
            if (appo.length() >= 85)
                cod_fisc = appo.substring(0, 85);
            else
                cod_fisc = appo;

            Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);

            numcom = dic.getNum_com();

            Hashtable campi_prospetti = com.getCampi_prospetti();
            Vector codici_ordinati = com.getV_prospetti();


            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);

                if (!codice.substring(0, 2).equals(prospetto_attuale)) {
                    prospetto_attuale = codice.substring(0, 2);
                    page++;
                    pdf.PDFPage(new Integer(page).toString());

                    if (!codice.substring(0, 2).equals("H0")) {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0000", _posizione, pdf, Utility.centra(Costants.MODELLO.getdescrizione(), 90));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0001", _posizione, pdf, Utility.centra(cod_fisc, 112));
                        // The tax period line, field 0004 centered in 100 characters, is placed on
                        // every non-F24 prospetto except for models "7" and "4".
                        if (!(dic.getModello()).equals("7") && !(dic.getModello()).equals("4"))
                            CreaProspetti.createPage(codice.substring(0, 2) + "0004", _posizione, pdf,
                                    Utility.centra(Costants.MODELLO.getperiodo_imposta(), 100));

                    } else {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0020", _posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0040", _posizione, pdf, Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0060", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0070", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));

                        if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
                            CreaProspetti.createPage(codice.substring(0, 2) + "0030", _posizione, pdf, denominazione);
                            CreaProspetti.createPage(codice.substring(0, 2) + "0050", _posizione, pdf, denominazione);
                        }
                    }
                }

                // The id and number fields are added only on the first code of the declaration.
                // Model "7" uses them when that code is S1 to S4, and models 4, 5, 6 and 8 when it
                // is A0 or A1; any other model gets none.
                String mod = dic.getModello();
                if (mod.equals("7")) {
                    if (codice.substring(0, 2).equals("S1") && j == 0) {
                        CreaProspetti.createPage("S10002", _posizione, pdf, identificativo);
                        CreaProspetti.createPage("S10003", _posizione, pdf, numcom);
                    }
                    if (codice.substring(0, 2).equals("S2") && j == 0) {
                        CreaProspetti.createPage("S20002", _posizione, pdf, identificativo);
                        CreaProspetti.createPage("S20003", _posizione, pdf, numcom);
                    }
                    if (codice.substring(0, 2).equals("S3") && j == 0) {
                        CreaProspetti.createPage("S30002", _posizione, pdf, identificativo);
                        CreaProspetti.createPage("S30003", _posizione, pdf, numcom);
                    }
                    if (codice.substring(0, 2).equals("S4") && j == 0) {
                        CreaProspetti.createPage("S40002", _posizione, pdf, identificativo);
                        CreaProspetti.createPage("S40003", _posizione, pdf, numcom);
                    }
                }
                if (mod.equals("5") || mod.equals("6") || mod.equals("8")) {
                    if ((codice.substring(0, 2).equals("A0") || codice.substring(0, 2).equals("A1")) && j == 0) {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0002", _posizione, pdf, identificativo);
                        CreaProspetti.createPage(codice.substring(0, 2) + "0003", _posizione, pdf, numcom);
                    }
                }
                if (mod.equals("4"))
                    if ((codice.substring(0, 2).equals("A0") || codice.substring(0, 2).equals("A1")) && j == 0) {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0002", _posizione, pdf, identificativo);
                        CreaProspetti.createPage(codice.substring(0, 2) + "0003", _posizione, pdf, numcom);
                    }
                CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
            }
        }
    }

    /**
     * Fills only the F24 (H0) fields, placing each H0 code's value on page "1" of the generated
     * document.
     */
    private void createProspettiF24(String[] id_dic, PdfGenerator pdf) {
        String identificativo = "";
        String cod_fisc = "";
        String denom_contr = "";
        Dichiarazione dic;

        int page = 1;
        // Declared outside the declaration loop, so the tax code, payment id and denomination
        // fields are placed only for the first H0 code of all the declarations passed in.
        int count = 0;
        for (int ind = 0; ind < id_dic.length; ind++) {
            String prospetto_attuale = " ";
            dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);

            identificativo = dic.getId();
            cod_fisc = dic.getCodice_fiscale_contr().trim();
            denom_contr = Utility.charReplace(dic.getDenom_contr().trim());

            Comunicazione com = (Comunicazione) comunicazioni.get(id_dic[ind]);

            Hashtable campi_prospetti = com.getCampi_prospetti();
            Vector codici_ordinati = com.getV_prospetti();

            for (int j = 0; j < codici_ordinati.size(); j++) {
                String codice = (String) codici_ordinati.elementAt(j);
                String descrizione = (String) campi_prospetti.get(codice);
                // Codes of other prospetti are ignored here because only the F24 templates were
                // loaded by appendProspetti.
                if (codice.substring(0, 2).equals("H0")) {
                    count++;
                    pdf.PDFPage(new Integer(page).toString());
                    CreaProspetti.createPage(codice, _posizione, pdf, descrizione);
                    if (count == 1) {
                        CreaProspetti.createPage(codice.substring(0, 2) + "0020", _posizione, pdf, Utility.CF_spaziato(cod_fisc, dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0040", _posizione, pdf, Utility.CF_spaziato(cod_fisc, dic.getFlag_pf_pnf()));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0060", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));
                        CreaProspetti.createPage(codice.substring(0, 2) + "0070", _posizione, pdf, Utility.CF_spaziato(dic.getIdentif_pagam(), ""));

                        if (dic.getFlag_pf_pnf().equalsIgnoreCase("2")) {
                            CreaProspetti.createPage(codice.substring(0, 2) + "0030", _posizione, pdf, denom_contr);
                            CreaProspetti.createPage(codice.substring(0, 2) + "0050", _posizione, pdf, denom_contr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the generated PDF to a name without its first four characters ("temp123.pdf" becomes
     * "123.pdf"). It stamps the last page of the copy and returns the new name, or null if stamping
     * failed. The source file is deleted afterwards in both cases.
     */
    private String barcode(String codeline, String nomefile, String contr) {
        // Drops the first four characters, "temp", to get the output name, so "temp123.pdf"
        // becomes "123.pdf".
        String app = nomefile.substring(4);
        PdfReader reader = null;
        FileOutputStream fos = null;
        try {
            reader = new PdfReader(Costants.getPathComunicazioni() + nomefile);
            // The OCR-B font is loaded from the images directory and embedded, together with a
            // built-in Courier, both in the CP1252 encoding.
            BaseFont ocr = BaseFont.createFont(Costants.IMAGES_DIR + "OCRB.TTF", BaseFont.CP1252, true);
            BaseFont courier = BaseFont.createFont("Courier", BaseFont.CP1252, true);
            Barcode128 pd = new Barcode128();
            pd.setCode(codeline);
            reader.getPageSize(1);

            fos = new FileOutputStream(Costants.getPathComunicazioni() + app);
            PdfStamper stamp = new PdfStamper(reader, fos);
            // Draws over the content of the last page only, which is where the payment slip sits.
            PdfContentByte under = stamp.getOverContent(reader.getNumberOfPages());
            Image img = pd.createImageWithBarcode(under, null, java.awt.Color.white);
            // The same Code 128 image is placed twice, at heights 78 and 462, and scaled to 130
            // percent in width with a height of four times the bar height.
            img.setAbsolutePosition(307, 78);
            img.scalePercent(130, 4 * pd.getBarHeight());
            Image img2 = pd.createImageWithBarcode(under, null, java.awt.Color.white);
            img2.setAbsolutePosition(307, 462);
            img2.scalePercent(130, 4 * pd.getBarHeight());

            // Nothing is stamped when the first 18 characters of the code line are all blanks,
            // which is the case when there is no payment id.
            if (!codeline.substring(0, 18).equalsIgnoreCase("                  ")) {
                under.addImage(img);
                under.addImage(img2);
                under.beginText();
                under.setFontAndSize(ocr, 10);
                under.setCharacterSpacing((float) 1.205);
                // Prints the code line in OCR-B as "<" plus characters 0-18, ">", nine spaces,
                // characters 18-26, "+", characters 26-28 and ">". The code line must therefore be
                // at least 28 characters long.
                under.showTextAligned(PdfContentByte.ALIGN_CENTER, "<" + codeline.substring(0, 18) + ">         " + codeline.substring(18, 26) + "+" + codeline.substring(26, 28) + ">", 271, 24, 0);
                under.endText();
                // When the first character of contr is "1", its characters 1-24 and 24-45 are
                // printed right-aligned at x 260 and 504, once at height 696 and once at 313.
                // contr must then be at least 45 characters.
                if (contr.substring(0, 1).equalsIgnoreCase("1")) {
                    under.beginText();
                    under.setFontAndSize(courier, 10);
                    under.showTextAligned(PdfContentByte.ALIGN_RIGHT, contr.substring(1, 24), 260, 696, 0);
                    under.showTextAligned(PdfContentByte.ALIGN_RIGHT, contr.substring(24, 45), 504, 696, 0);
                    under.showTextAligned(PdfContentByte.ALIGN_RIGHT, contr.substring(1, 24), 260, 313, 0);
                    under.showTextAligned(PdfContentByte.ALIGN_RIGHT, contr.substring(24, 45), 504, 313, 0);
                    under.endText();
                }
            }
            // Closing the stamper writes the stamped copy to the output stream.
            stamp.close();

        } catch (Exception de) {
            // On failure the reader and the stream are closed, a message is shown and the null
            // result tells the caller to stop.
            de.printStackTrace();
            if (reader != null) reader.close();
            try { if (fos != null) fos.close(); } catch (IOException e) {}
            MessageBox.errorMessage(this, "Si è verificato un errore durante la creazione del preavviso");
            app = null;
        }
        File tmp = new File(Costants.getPathComunicazioni() + nomefile);
        tmp.delete();
        return app;
    }

    /**
     * Builds the PDF for the given ids. The button value chooses between the full prospetti
     * ("StampaPdf") and the F24 only, with any other value treated as F24. The model code chooses
     * the field filler.
     */
    protected void visualizzaComunicazione(String id_dic[], Bar pb, String bottone) {
        PdfGenerator pdf = new PdfGenerator();
        Dichiarazione dic;
        String nome_file = "";
        pb.setMaximum(120);
        pb.show();
        pb.setState(10);
        // The templates must be loaded before any filler runs, because the fillers only place
        // fields on pages already held by pdf.
        appendProspetti(id_dic, pdf, bottone);
        // UNIPF and M730 have their own fillers; every other model code goes to
        // createProspettiSC_SP. The F24 case uses the same filler for all models.
        if (Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_UNIPF)) {
            if (bottone.equalsIgnoreCase("StampaPdf"))
                createProspettiUPF(id_dic, pdf, bottone);
            else
                createProspettiF24(id_dic, pdf);
        }
        if (Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_M730)) {
            if (bottone.equalsIgnoreCase("StampaPdf"))
                createProspetti730(id_dic, pdf, bottone);
            else
                createProspettiF24(id_dic, pdf);
        }

        if (!Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_UNIPF) &&
                !Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_M730)) {
            if (bottone.equalsIgnoreCase("StampaPdf"))
                createProspettiSC_SP(id_dic, pdf, bottone);
            else
                createProspettiF24(id_dic, pdf);
        }

        pb.setState(30);
        Random number = new Random();
        // One id gives "temp<id>.pdf". Several ids give "tempintervallo" plus a random int, which
        // can be negative, for example "tempintervallo-42.pdf".
        if (id_dic.length == 1)
            nome_file = "temp" + id_dic[0] + ".pdf";
        else
            nome_file = "tempintervallo" + number.nextInt() + ".pdf";
        pb.setState(40);
        pdf.PDFFlush(Costants.getPathComunicazioni() + nome_file, pb);
        // The barcode and the contributor text come from the first declaration only, even when
        // several ids are printed.
        dic = (Dichiarazione) dichiarazioni.get(id_dic[0]);
        String contrib = dic.getFlag_pf_pnf() + dic.getDenom_contr();
        // The code line is the payment id followed by characters 8-18 of the F24 amount. For the
        // 28-character code line that barcode needs, the payment id must be 18 characters long.
        String code_line = dic.getIdentif_pagam() + dic.getImporto_F24().substring(8, 18);
        nome_file = barcode(code_line, nome_file, contrib);
        // A null name means stamping failed and the error message has already been shown.
        if (nome_file == null)
            return;
        try {
            pb.setState(120);
            // Opens the stamped file, the one without the "temp" prefix, through the system
            // command helper.
            FileManager.executeCommand(Costants.getPathComunicazioni() + nome_file);
        } catch (IOException e) {
            MessageBox.errorMessage(this, "Problemi nel lancio di Adobe Acrobat Reader");
        }
    }


    /**
     * The PDF and F24 buttons share one listener class and differ only in the string they pass,
     * which is the button value checked later.
     */
    private void addJPanelBottoni() {

        jpa1.setBackground(new java.awt.Color(207, 207, 207));
        jpa1.setBounds(20, 470, 420, 35);
        jpa1.setLayout(flJpa1);
        jstampaPdf.setFont(new Font("Arial", Font.BOLD, 11));
        jstampaPdf.setBackground(new java.awt.Color(166, 166, 166));
        jstampaPdf.setForeground(new java.awt.Color(0, 0, 102));
        jstampaPdf.addActionListener(new VisualizzaCom(this, "StampaPdf"));
        jpa1.add(jstampaPdf);
        jstampaF24.setBackground(new java.awt.Color(166, 166, 166));
        jstampaF24.setForeground(new java.awt.Color(0, 0, 102));
        jstampaF24.setFont(new Font("Arial", Font.BOLD, 11));
        jstampaF24.addActionListener(new VisualizzaCom(this, "StampaF24"));
        jpa1.add(jstampaF24);

        jpa1.setBorder(bordo);
        this.getContentPane().add(jpa1);
    }

    /**
     * Adds the text print button, which calls stampaTesto through its listener.
     */
    private void addJPanelStampaTesto() {

        jpa4.setBackground(new java.awt.Color(207, 207, 207));
        jpa4.setBounds(450, 470, 210, 35);
        jpa4.setLayout(flJpa2);
        jstampaTesto.setBackground(new java.awt.Color(166, 166, 166));
        jstampaTesto.setForeground(new java.awt.Color(0, 0, 102));
        jstampaTesto.setFont(new Font("Arial", Font.BOLD, 11));
        jstampaTesto.addActionListener(new StampaTesto(this));
        jpa4.add(jstampaTesto);

        jpa4.setBorder(bordo);
        this.getContentPane().add(jpa4);
    }

    /**
     * Adds the close button, which calls chiudiFinestra through its listener.
     */
    private void addJPanelChiudi() {

        jpa5.setBackground(new java.awt.Color(207, 207, 207));
        jpa5.setBounds(680, 470, 200, 35);
        jpa5.setLayout(flJpa2);
        jchiudi.setBackground(new java.awt.Color(0, 51, 102));
        jchiudi.setForeground(java.awt.Color.white);
        jchiudi.setFont(new Font("Arial", Font.BOLD, 11));
        jchiudi.addActionListener(new ChiudiFinestraDic(this));
        jpa5.add(jchiudi);
        this.getContentPane().add(jpa5);
    }

    /**
     * Only the current declaration's id is passed, so the tabs show that one declaration's
     * prospetti.
     */
    private void addJPanelToggleBotton() {

        jpa3.setBounds(20, 60, 700, 35);
        jpa3.setLayout(flJpa4);

        String id_dich[] = new String[1];
        id_dich[0] = _dichiarazione.getId();
        addBottoniProspetti(id_dich);
    }

    /**
     * Builds the header line with the tax code, the first 40 characters of the denomination, the
     * short model description and the supply date.
     */
    private void addJPanelCf() {

        String id_dich[] = new String[1];
        id_dich[0] = _dichiarazione.getId();
        Dichiarazione dic = (Dichiarazione) dichiarazioni.get(id_dich[0]);

        jpa2.setBounds(20, 25, 750, 25);
        jpa2.setLayout(flJpa2);
        jpa2.setBorder(bordo);
        // The supply date must be eight characters in ddmmyyyy order: "31122005" is shown as
        // "31/12/2005".
        String dataVis = fornitura.getData_fornitura();
        String gg = dataVis.substring(0, 2);
        String mm = dataVis.substring(2, 4);
        String aaaa = dataVis.substring(4, 8);
        String s = gg + "/" + mm + "/" + aaaa;

        // The denomination is cut with substring(0, 40), so it must be at least 40 characters
        // long.
        sel = new JLabel("CODICE FISCALE : " + _dichiarazione.getCodice_fiscale_dic().toUpperCase() + "   -  " + dic.getDenom_contr().substring(0, 40).trim() +
                "          MODELLO: " + Costants.MODELLO.getdescrizione_breve().toUpperCase() + "        DATA : " + s);
        sel.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        sel.setForeground(new java.awt.Color(0, 0, 102));
        jpa2.add(sel);
        this.getContentPane().add(jpa2);
    }


    private void addJPanelTestata() {
        jpa0.setBounds(0, 0, 800, 25);
        jpa0.setLayout(flJpa2);
        // The panel uses a left-aligned FlowLayout, so the leading spaces push the title toward
        // the middle of the 800-pixel strip.
        sel1 = new JLabel("                                                                          - Preavviso -");
        sel1.setFont(new java.awt.Font("Tahoma", Font.BOLD, 15));
        sel1.setForeground(new java.awt.Color(236, 140, 0));
        jpa0.add(sel1);
        this.getContentPane().add(jpa0);

    }

    /**
     * Lays out the central panel from the ResourceBundle named after the model code and the
     * prospetto slot chosen by indice_tab. The tipo_pannello parameter is not read.
     */
    private void addJPanelCentraleBB(String tipo_pannello, int indice_tab) throws MissingResourceException
    {
        vec_String = new Vector();
        ResourceBundle bundle = null;
        String nameFile = "";

        String id_dich[] = new String[1];
        id_dich[0] = _dichiarazione.getId();

        Dichiarazione dic;
        Comunicazione com1 = (Comunicazione) comunicazioni.get(id_dich[0]);
        Hashtable campi_prospetti = com1.getCampi_prospetti();
        Vector codici_ordinati = com1.getV_prospetti();
        String spazio = "               ";
        // Takes the first ordered code, so the declaration's communication must have at least one
        // field code.
        String codiceTmp = (String) codici_ordinati.elementAt(0);

        jpac.setBounds(20, 84, 750, 375);
        jpac.setBackground(java.awt.Color.white);
        jpac.setBorder(bordoBlu);

        if (Costants.MODELLO.getcodice().equalsIgnoreCase("M730")) {
            dic = (Dichiarazione) dichiarazioni.get(id_dich[0]);

            // For M730, the two characters at positions 1+2i and 3+2i of prospetti characters
            // 13-22 are used. For indice_tab 1 that is prospetti characters 16-18, not trimmed.
            String prospetti = dic.getProspetti().substring(13, 22);
            nameFile = Costants.MODELLO.getcodice() + "_prospetto_" + prospetti.substring(indice_tab * 2 + 1, (indice_tab * 2) + 3);
        } else {
            dic = (Dichiarazione) dichiarazioni.get(id_dich[0]);

            String prospetti = dic.getProspetti().substring(0, 22);
            // For other models, slot i is prospetti characters 2i to 2i+2, trimmed. For indice_tab
            // 2 and code IVA, a slot of "B1" gives the name "IVA_prospetto_B1".
            nameFile = Costants.MODELLO.getcodice() + "_prospetto_" + prospetti.substring(indice_tab * 2, (indice_tab * 2) + 2).trim();
        }

        try {
            bundle = ResourceBundle.getBundle(nameFile);
        } catch (MissingResourceException mre) {
            // The half-built dialog is disposed before the exception goes up to cliccaProspetto,
            // which then shows the unsupported-model message.
            dispose();
            throw mre;
        }

        jpac.setLayout(new GridBagLayout());
        GridBagConstraints gbc   = new GridBagConstraints();
        String chiave   = null;
        String chiaveScomposta[] = null;
        String key      = null;
        String row      = "001";
        String col      = "001";
        JLabel lblAppo  = null;

        // One constraints object is reused for every label; each branch below sets the anchor it
        // needs, because the value would otherwise carry over from the previous label.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 5, 5, 15);

        // Keys carry row and column after "_"; each "#" value starts with a prefix
        // telling whether it is fixed text or a field code looked up in campi_prospetti.
        for (Enumeration chiavi=bundle.getKeys(); chiavi.hasMoreElements(); ) {
            chiave = (String)chiavi.nextElement();
            chiaveScomposta = new ExtStringTokenizer(chiave,"_").scomponiRecord();

            // Element 2 of the split key is the base column and element 1 is the grid row.
            int x = Integer.parseInt(chiaveScomposta[2]);
            gbc.gridy = Integer.parseInt(chiaveScomposta[1]);


            String valori = bundle.getString(chiave);
            String[] valoriScomposti = new ExtStringTokenizer(valori,"#").scomponiRecord();
            for (int i=0; i<valoriScomposti.length; i++) {
                // Each value of the entry goes one column further right. For a key with base
                // column 2 holding "!Title#|A10001", the labels go to columns 3 and 4.
                gbc.gridx = x + i +1;
                lblAppo = null;

                String strAppo = valoriScomposti[i];
                String strAppoSimbolo = strAppo.substring(0,1);

                // "!" and "/" show the text after the symbol as it is, centered or left-aligned.
                if (strAppo.startsWith("!")) {
                    String strAppoVis = strAppo.substring(1,strAppo.length());
                    lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo.setFont(new Font("Dialog",Font.BOLD,11));
                } else if (strAppo.startsWith("/")) {
                    String strAppoVis = strAppo.substring(1, strAppo.length());
                    lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                } else if (strAppo.startsWith("|")) {
                    // "|", "^", "$" and "*" look up the text after the symbol in the field table.
                    // They differ only in alignment and font size, and a missing code gives a
                    // label with no text.
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                    if (strAppoVis != null)
                        lblAppo = new JLabel(strAppoVis.trim());
                    else
                        lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                } else if (strAppo.startsWith("^")) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                    if (strAppoVis != null)
                        lblAppo = new JLabel(strAppoVis.trim());
                    else
                        lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));

                } else if (strAppo.startsWith("$")) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                    if (strAppoVis != null)
                        lblAppo = new JLabel(strAppoVis.trim());
                    else
                        lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.EAST;  
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));  
                } else if (strAppo.startsWith("?")) {
                    // "?" wraps the looked-up value in a fixed sentence, one for UNIPF and one for
                    // IVA. When the value is missing, the sentence keeps blank space where the
                    // value would go.
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                    if (strAppoVis != null) {
                        if(Costants.MODELLO.getcodice().equalsIgnoreCase("UNIPF"))
                            lblAppo = new JLabel("( " + strAppoVis.trim() + " %  dei contributi e del minor credito da versare)");
                        if(Costants.MODELLO.getcodice().equalsIgnoreCase("IVA"))
                            lblAppo = new JLabel("Rimborso da restituire + interessi già riscossi (       " + strAppoVis.trim() + ")");
                    }else {
                        if(Costants.MODELLO.getcodice().equalsIgnoreCase("UNIPF"))
                            lblAppo = new JLabel("(          %  dei contributi e del minor credito da versare)");
                        if(Costants.MODELLO.getcodice().equalsIgnoreCase("IVA"))
                            lblAppo = new JLabel("Rimborso da restituire + interessi già riscossi(             )");
                    }
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                } else if (strAppo.startsWith("*")) {
                    String strAppoVis = (String) campi_prospetti.get(strAppo.substring(1, strAppo.length()));
                    if (strAppoVis != null)
                        lblAppo = new JLabel(strAppoVis.trim());
                    else
                        lblAppo = new JLabel(strAppoVis);
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                } else if ((strAppo.startsWith("@")) || (strAppo.startsWith("&"))) {
                    // The text after the symbol is read as a run of six-character field codes
                    // whose values are joined together, with a single space for each missing code.
                    // Its length must be a multiple of six: "A10001A10002" looks up two codes.
                    String strAppoVis = strAppo.substring(1, strAppo.length());
                    String concatena = "";
                    int inizio = 0;
                    int fine = 6;
                    while (inizio < strAppoVis.length()) {
                        if ((campi_prospetti.get(strAppoVis.substring(inizio, fine)) == null))
                            concatena += " ";
                        else
                            concatena += (String) campi_prospetti.get(strAppoVis.substring(inizio, fine));
                        inizio = fine;
                        fine = fine + 6;
                    }
                    // "@" left-aligns the joined text and "&" centers it; M730 uses an 11-point
                    // font, other models 9 point.
                    if (strAppo.startsWith("@"))
                        gbc.anchor = GridBagConstraints.WEST;
                    else
                        gbc.anchor = GridBagConstraints.CENTER;

                    lblAppo = new JLabel(concatena);
                    if(Costants.MODELLO.getcodice().equalsIgnoreCase("M730"))
                        lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                    else
                        lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));

                } else if (strAppo.startsWith("£")) {
                    // "£" joins codes the same way but always centers them in an 11-point font.
                    String strAppoVis = strAppo.substring(1, strAppo.length());
                    String concatena = "";
                    int inizio = 0;
                    int fine = 6;
                    while (inizio < strAppoVis.length()) {
                        if ((campi_prospetti.get(strAppoVis.substring(inizio, fine)) == null))
                            concatena += " ";
                        else
                            concatena += (String) campi_prospetti.get(strAppoVis.substring(inizio, fine));
                        inizio = fine;
                        fine = fine + 6;
                    }
                    gbc.anchor = GridBagConstraints.CENTER;
                    lblAppo = new JLabel(concatena);
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 11));
                } else if (strAppo.startsWith("$")||strAppo.startsWith("*")||
                        strAppo.startsWith("!")||strAppo.startsWith("@")||
                        strAppo.startsWith("&")||strAppo.startsWith("^")||
                        strAppo.startsWith("|")) {

                } else {
                    // A value with none of the known symbols is shown as plain left-aligned text.
                    lblAppo = new JLabel(valoriScomposti[i]);
                    gbc.anchor = GridBagConstraints.WEST;
                    lblAppo.setFont(new Font("Dialog", Font.BOLD, 9));
                }
                lblAppo.setForeground(new java.awt.Color(0, 0, 102));
                jpac.add(lblAppo, gbc);
            }
        }
        // The panel goes inside a scroll pane with the same bounds, so a bundle with many rows
        // scrolls instead of being cut off.
        scroll = new JScrollPane(jpac);
        scroll.setBorder(bordoBlu);
        scroll.setBounds(20, 84, 750, 375);

        this.getContentPane().add(scroll);
    }

    private String formattaStringa(String s, int maxLunghezza) {
        String sOut  = new String("");
        for(int j=0; j<maxLunghezza; j++)
            sOut = " " + s;
        return sOut;
    }

    /**
     * True only for text of 3 to 16 characters, inclusive.
     */
    private boolean lenghtCampotesto(String campoTesto) {
        if (campoTesto.length() <= 16 && campoTesto.length() >= 3)
            return true;
        else
            return false;
    }

    /**
     * Exports the current prospetto as HTML from a template and opens the result. The template
     * name is built in the same way as the bundle name in addJPanelCentraleBB.
     */
    protected void stampaTesto() {
        String id_dich[] = new String[1];
        id_dich[0] = _dichiarazione.getId();

        Dichiarazione dic1;
        dic1 = (Dichiarazione) dichiarazioni.get(id_dich[0]);

        Comunicazione com = (Comunicazione) comunicazioni.get(id_dich[0]);

        Hashtable campi_prospetti = com.getCampi_prospetti();
        String nameFile = "";

        try {
            Vector vec = vec_String;
            if (Costants.MODELLO.getcodice().equalsIgnoreCase("M730")) {
                // For M730, prospetti characters 14-23 with slot 2i to 2i+2 select original
                // characters 14+2i to 16+2i, the same slot as the central panel's 13-22 range with
                // its +1 offset.
                String prospetti = dic1.getProspetti().substring(14, 23);
                nameFile = Costants.MODELLO.getcodice() + "_prospetto_" + prospetti.substring(_indice_tab * 2, (_indice_tab * 2) + 2);
            } else {
                String prospetti = dic1.getProspetti().substring(0, 22);
                nameFile = Costants.MODELLO.getcodice() + "_prospetto_" + prospetti.substring(_indice_tab * 2, (_indice_tab * 2) + 2).trim();
            }

            StampaExportTesto stampa = new StampaExportTesto(Costants.getPathTemplateHtm(),
                    Costants.getPathExport(),
                    nameFile,
                    campi_prospetti,
                    dic1);
            // The generated file is named after the template with "_OUT.htm" appended in the
            // export directory, and is opened there.
            stampa.readWorkWriteHtml();

            try {
                FileManager.executeCommand(Costants.getPathExport() + nameFile + "_OUT.htm");
            } catch (IOException e) {
                MessageBox.errorMessage(this, "Problemi nel lancio di Internet Explorer");
            }
        }
        catch (FileNotFoundException file) {
            // When the export file cannot be opened, the message depends on whether FILE_EXP_PATH
            // is a directory: in use or missing if it is, invalid path if not.
            File tmp = new File(Costants.FILE_EXP_PATH);
            if (tmp.isDirectory())
                MessageBox.warningMessage(this, "Operazione impossibile!\nFile in uso o inesistente.");
            else
                MessageBox.warningMessage(this, "Operazione impossibile!\nPercorso non valido");
        } catch (IOException e) {
            MessageBox.warningMessage(this, "Errore di sistema!");
        }

    }

    /**
     * Disposing ends the modal dialog, so the show() call that opened it returns.
     */
    protected void chiudiFinestra() {
        dispose();
    }


}
