/*
 * Modal dialog that lists the declarations of one fornitura in a sortable, multi-select grid and
 * lets the user move a chosen group of them into a new subfornitura or export the grid to an Excel
 * file. The constructor copies the fornitura's declaration table, reads the header at
 * indice_intestazione from intestazioni, builds the widgets and then fills the grid. Every later
 * step maps grid rows back to declarations through their ids. generaSplit checks the selection
 * with isDichiarazioniOk and tags each declaration and grid row with the new subfornitura name. It
 * then writes the split file through OutputSplitFile, updates the header counters, the labels and
 * the owning WinFornDic, and saves the fornitura and all headers. The grid shows ids with a dash
 * after the 18th character, and formattaIdDaElabAVis and formattaIdDaVisAElab convert between that
 * form and the lookup key.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAdapter;
import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.GridEvent;
import CoffeeTable.Grid.JGridPanel;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.ExportTabella;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.OutputSplitFile;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WinDichiarazioniDivise extends JDialog
{
    private static final boolean DEBUG_ON = false;

    /**
     * Declarations in the order the Hashtable enumeration yields them; grid row i shows element
     * i-1. It is filled once, by the constructor's call to caricaDichiarazioni.
     */
    private Vector              v_dichiarazioni     = new Vector();
    /**
     * Id-to-declaration map rebuilt by caricaDichiarazioni; generaSplit and isDichiarazioniOk look
     * declarations up in dichiarazioni instead.
     */
    private Hashtable           hashDichiarazioni   ;
    /**
     * Working copies of the header's not-worked count, state flag and total, taken in the
     * constructor; aggiornaIntestazioneFornitura changes the first two and generaSplit writes them
     * back to the header.
     */
    private String              _dich_non_lav       = "";
    private String              _flag_stato         = "";
    private String              _tot_dic            = "";
    private int                 nro_dich_sel        = 0; //numero di dichiarazioni che saranno aggiunte ad una subfornitura

    private LineBorder  bordoBlu;  
    private FlowLayout  flJpa1;
    private GridLayout  gl;    
    /**
     * Dialog width and height, also used to centre the dialog against the risFrame size.
     */
    int  x                  = 790;
    int  y                  = 540;
    int  risFrameX          = Costants.RIS_X;
    int  risFrameY          = Costants.RIS_Y - 10;

    JTextPane    jtxp;
    //----- label ----  
    JLabel  jl_nro_sub;             
    JLabel  jl_nro;
    JLabel  sel;
    JLabel  jl_nro_sub_dic;
    JLabel  jl_nro_sub_dic_val;
    JLabel  esporta;       
    JLabel  jl_nro_sub_dic_esam;
    JLabel  jl_nro_sub_dic_esam_val;
    JLabel  jl_modello; 
    
    JPanel  jpa1;
    JPanel  jpa2;
    JPanel  jpacrea;
    JPanel  jpaLabel;

    JButton  jbcrea;        
    JButton  jbchiudi;         
    JButton  jexport;  

    JGridPanel grid_dic;
    String          currentPattern;
    Fornitura       fornitura;
    /**
     * Hashtable.clone copies only the table, so the Dichiarazione objects are shared with
     * fornitura and changes made through this map are what FileManager.salvaFornitura stores.
     */
    Hashtable       dichiarazioni;
    Hashtable       ultime_dichiarazioni;
    /**
     * Headers of all forniture; indice_intestazione picks the SmartFornitura this dialog edits,
     * and the whole vector is saved after a split.
     */
    Vector          intestazioni;
    int             indice_intestazione;

    JFrame owner;
    WinFornDic winforndic;
    Hashtable props;    
    Hashtable tipi_irr;       


    //costruttore....
    public WinDichiarazioniDivise(WinFornDic winforndic, JFrame owner, Fornitura fornitura, Vector intestazioni, int indice_intestazione)
    {
        // Modal, so the owner frame stays blocked until the dialog is closed.
        super(owner, "SubForniture   " + Costants.TITOLO_UTENTE, true);

        this.owner              = owner;
        this.fornitura          = fornitura;      

        this.intestazioni       = intestazioni;
        this.indice_intestazione= indice_intestazione;

        this.winforndic          = winforndic;      



        // Built before createGrafic, because jpa2 takes this border there.
        bordoBlu = new LineBorder(new Color(0,0,64));

        dichiarazioni        = (Hashtable)fornitura.getDichiarazioni().clone();   //tutte le dichiarazioni
        // A second shallow copy of the same table, kept apart from dichiarazioni.
        setUltimeDichiarazioniModificate((Hashtable)dichiarazioni.clone());


        // Header of this fornitura; its progressivo is shown in jl_nro and is the base for the
        // next subfornitura number.
        SmartFornitura intestazione = (SmartFornitura)intestazioni.elementAt(indice_intestazione);
        String nro_sub              = String.valueOf(intestazione.getProgressivo());
        String numero_Dic_tot       = Utility.eliminaZeriPrefissi(intestazione.getTot_dic());
        this.setResizable(false);
        // createGrafic has to run first, because createGraficOS and the add methods style and
        // place the components it creates.
        createGrafic();
        String os = System.getProperty("os.name");
        // os.name is compared to both names ignoring case; on a match the smaller fonts are
        // applied.
        if ( os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X"))
            createGraficOS();
        
        props    = FileManager.getProp_caricate();

        addJLabel();
        addJButton();
        addJPanel1();
        addJPanel2();

        //listener per eventi di finestra
        this.addWindowListener(new WindowAdapter(){
            // This path runs only chiusura; the dialog's default close operation then applies.
            public void windowClosing(WindowEvent e){  chiusura();}
        });
       //impostazioni iniziali per le labels
        this.jl_nro.setText(nro_sub);

        // Assigned declarations are the total minus those still to examine, e.g. a total of 10
        // with 4 not worked shows 6; both strings must parse as integers or new Integer throws
        // NumberFormatException.
        Integer num_lav     = new Integer(numero_Dic_tot);
        Integer nun_no_lav  = new Integer(intestazione.getNum_dich_non_lav());
        int numero = num_lav.intValue() -  nun_no_lav.intValue();
        jl_nro_sub_dic_val.setText(String.valueOf(numero));
        jl_nro_sub_dic_esam_val.setText(Utility.eliminaZeriPrefissi(intestazione.getNum_dich_non_lav()));

        _dich_non_lav = intestazione.getNum_dich_non_lav();
        _flag_stato   = intestazione.getFlag_stato();
        _tot_dic      = intestazione.getTot_dic(); 

        // The grid must exist before caricaDichiarazioni writes rows into it.
        creaGridDichiarazioni();
        caricaDichiarazioni(dichiarazioni);
    }


    private void createGrafic(){

        jtxp       = new JTextPane();
        sel        = new JLabel("Selezionare le dichiarazioni:");

        //fisso le dimensioni dell'altezza e larghezza del frame...
        this.setSize(x,y);     
        // Centres the dialog: half the resolution constant minus half the dialog size, e.g. x =
        // 790 takes 395 off the horizontal midpoint.
        this.setLocation(risFrameX/2 - x/2,risFrameY/2 - y/2);  
        // With no layout manager, every child added to the content pane must set its own bounds.
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(new Color(185,185,185));

        
        
        jbchiudi    = new JButton("Chiudi");
        jbcrea      = new JButton("Crea Subfornitura");
        jexport      = new JButton("Esegui");
        
        jl_nro_sub                = new JLabel("SubForniture  create: ");
        jl_nro                    = new JLabel("");
        jl_nro_sub_dic            = new JLabel("Dichiarazioni  assegnate: ");
        jl_nro_sub_dic_val        = new JLabel("");
        jl_nro_sub_dic_esam       = new JLabel("Dichiarazioni  da esaminare: ");
        jl_nro_sub_dic_esam_val   = new JLabel("");
        jl_modello                = new JLabel("Modello:  " + Costants.MODELLO.getdescrizione());

        jpa1        = new JPanel();
        jpa1.setLayout(null);                //nessun layout, posizionamento a mano
        jpa1.setBackground(new Color(185,185,185));
        jpa1.setBounds(180,360,250,70);

        esporta       = new JLabel(" Esporta dati in formato Excel");

        jpa2         = new JPanel();
        jpa2.setLayout(null);
        jpa2.setBackground(new Color(185,185,185));
        jpa2.setBorder(bordoBlu);
        jpa2.setBounds(290,10,460,20);

    }

    private void createGraficOS(){

        sel.setFont(new Font("Arial",Font.PLAIN,11));
        jl_modello.setFont( new Font("Dialog",Font.PLAIN,11));


        jbchiudi.setFont(new Font("Arial",Font.BOLD,10));
        jbcrea.setFont(new Font("Arial",Font.BOLD,10));
        jexport.setFont(new Font("Arial",Font.BOLD,10));

        jl_nro_sub.setFont(new Font("Arial",Font.BOLD,10));        
        jl_nro.setFont(new Font("Arial",Font.BOLD,10));               
        jl_nro_sub_dic.setFont(new Font("Arial",Font.BOLD,10));         
        jl_nro_sub_dic_val.setFont(new Font("Arial",Font.BOLD,10));          
        jl_nro_sub_dic_esam.setFont(new Font("Arial",Font.BOLD,10));    
        jl_nro_sub_dic_esam_val.setFont(new Font("Arial",Font.BOLD,10));

    }


    private void caricaDichiarazioni(Hashtable dichiaraz)
    {
        hashDichiarazioni = new Hashtable();
        int i;
        Dichiarazione  dichiarazione ;

        String      id                  ="";
        String      codiceFiscale       = "";
        String      nomeUtente          = "";
        String      nameSubFornitura    = "";
        String      campoLibero         = "";

        // The row count matches the table before filling; grid rows are numbered from 1, which is
        // why the loop below runs from 1 and reads element i-1.
        grid_dic.setNumRows(dichiaraz.size(),true);                   //imposto il numero di righe della tabella


        for (Enumeration elements = dichiaraz.elements(); elements.hasMoreElements();)
        {
            v_dichiarazioni.addElement(elements.nextElement());
        }
        for (i=1;i<=v_dichiarazioni.size();i++)
        {
            dichiarazione              = (Dichiarazione)v_dichiarazioni.elementAt(i-1);
            hashDichiarazioni.put(dichiarazione.getId(), dichiarazione);


            //genero id per visualizzare: trattino dopo i primi 18 caratteri
            id                  = formattaIdDaElabAVis(dichiarazione.getId());
            codiceFiscale       = dichiarazione.getCodice_fiscale_contr();
            nomeUtente          = dichiarazione.getUtente();
            nameSubFornitura    = dichiarazione.getSubFornitura();
            // The Campo libero column shows the declaration's file name; generaSplit later copies
            // that column into setCampoLibero.
            campoLibero         = dichiarazione.getNome_file_dic();

            // Columns 1 to 5 follow the headers set in creaGridDichiarazioni; getRowData returns
            // them 0-based, so index 0 is the dashed id and index 3 the campo libero.
            grid_dic.setCellText(1,i,id,true);
            grid_dic.setCellText(2,i,codiceFiscale,true);
            grid_dic.setCellText(3,i,nomeUtente,true);
            grid_dic.setCellText(4,i,campoLibero,true);
            grid_dic.setCellText(5,i,nameSubFornitura,true);

        }
    }    

    private void setUltimeDichiarazioniModificate(Hashtable ultime_dichiarazioni)                {
        this.ultime_dichiarazioni = ultime_dichiarazioni;
    }


    //inizializzo la tabella
    private void creaGridDichiarazioni()                                      {

        grid_dic = new JGridPanel(10,5);

        grid_dic.setGridAttributes(new GridAttributes(grid_dic,new Font("Tahoma",Font.PLAIN, 9),null,null,0,0),true);
        grid_dic.setHeaderAttributes( new GridAttributes(grid_dic,new Font("Tahoma",Font.BOLD, 10),null,null,2,0),true);

        grid_dic.setRowNumbers(true);
        grid_dic.setCellSelection(false);
        grid_dic.setRowSelection(true);
        // Multiple row selection feeds getSelectedRows in generaSplit; cell and column selection
        // are off so clicks select whole rows.
        grid_dic.setMultipleSelection(true);
        // The widths add up to 695 pixels, which together with the 25-pixel row header fits inside
        // the 740-pixel bounds set below.
        grid_dic.setColWidths("140,110,110,170,165");
        String[] items = {"Prot. telematico","Codice Fiscale","Campo utente", "Campo libero","Subfornitura"};
        grid_dic.setColHeaders(items);
        grid_dic.setColSelection(false);
        grid_dic.setColAttributes(1, new GridAttributes(grid_dic,null,null,null,2,1),true);
        grid_dic.setColAttributes(2, new GridAttributes(grid_dic,null,null,null,2,1),true);
        grid_dic.setColAttributes(3, new GridAttributes(grid_dic,null,null,null,1,1),true);
        grid_dic.setColAttributes(4, new GridAttributes(grid_dic,null,null,null,1,2),true);
        grid_dic.setColAttributes(5, new GridAttributes(grid_dic,null,null,null,2,1),true);


        // With sorting enabled rows can be reordered, so generaSplit maps a selected row back to
        // its declaration through the id in the first column, not through its position.
        grid_dic.setSortEnable(true);
        grid_dic.setSortAttributes(true);
        grid_dic.setSortColumnColor(new Color(0xEFEFEF));
        //auto resize
        grid_dic.autoResizeRows(false);
        grid_dic.setAutoResizeRows(true);
        grid_dic.setDemoText(false);
        grid_dic.setRowHeaderWidth(25); 
        grid_dic.addGridListener(new GridAdapter() {
            public void gridCellsClicked(GridEvent e) {
            }
        });
        grid_dic.setBounds(10,40,740,275);      

        this.getContentPane().add(grid_dic);

    }                                 




    private void addJLabel(){
        jpaLabel    = new JPanel();
        jpaLabel.setLayout(null);
        jpaLabel.setBackground(new Color(185,185,185));
        jpaLabel.setBounds(460,350,290,90);
        // The null layout set above is replaced here: the panel itself keeps absolute bounds,
        // while the labels inside it are placed in GridBagLayout cells.
        jpaLabel.setLayout(new GridBagLayout());
        GridBagConstraints  gbc = new GridBagConstraints();              
        String row ="003";
        String col ="002";


        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridy = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        // The right inset of 15 keeps the caption column apart from the value column.
        gbc.insets = new Insets(5,5,5,15);


        sel.setForeground(new Color(0,0,64));
        sel.setBounds(10,20,350,15);
        // sel goes straight onto the content pane above the grid, not into jpaLabel.
        this.getContentPane().add(sel);

        jl_nro_sub.setForeground(new Color(0,0,64));


        jl_nro_sub_dic.setForeground(new Color(0,0,64));

        jl_nro_sub_dic_esam.setForeground(new Color(0,0,64));

        jl_nro_sub_dic_esam_val.setForeground(new Color(0,0,64));
        jl_nro_sub_dic_esam_val.setHorizontalTextPosition(SwingConstants.LEFT);

        jl_nro_sub_dic_val.setForeground(new Color(0,0,64));
        jl_nro_sub_dic_val.setHorizontalTextPosition(SwingConstants.LEFT);

        jl_nro.setForeground(new Color(0,0,64));
        jl_nro.setHorizontalTextPosition(SwingConstants.LEFT);

        jpaLabel.setBorder(bordoBlu);

        //riga 1
        gbc.anchor = GridBagConstraints.WEST;
        // Captions sit in column 1 anchored west and values in column 2 anchored east, one grid
        // row per counter.
        gbc.gridx = 1;
        gbc.gridy = 1;
        jpaLabel.add(jl_nro_sub,gbc);

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.gridy = 1;
        jpaLabel.add(jl_nro,gbc);
        //riga 2
        gbc.anchor= GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 2;
        jpaLabel.add(jl_nro_sub_dic, gbc);

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.gridy = 2;
        jpaLabel.add(jl_nro_sub_dic_val, gbc);      
        //riga 3...............
        gbc.anchor= GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 3;
        jpaLabel.add(jl_nro_sub_dic_esam, gbc);


        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridx = 2;
        gbc.gridy = 3;
        jpaLabel.add(jl_nro_sub_dic_esam_val, gbc);

     
        this.getContentPane().add(jpaLabel);

    }

    private void addJPanel1(){

        esporta.setForeground(new Color(0,0,64));
        esporta.setBounds(40,10,150,15);

        jexport.setBounds(80,30,90,25);
        jexport.setBackground(new Color(45,89,134));
        jexport.setForeground(Color.white);
        // The export listener is given this dialog.
        jexport.addActionListener(new ExportSub(this));

        jexport.setFont(new Font("Arial",Font.BOLD,11));
        jpa1.add(jexport);

        TitledBorder    tb = new TitledBorder(BorderFactory.createLineBorder(new Color(0,0,64),1),"     Esporta dati in formato excel     ");
        tb.setTitleJustification(TitledBorder.CENTER);
        tb.setTitleColor(new Color(0,0,64));
        tb.setTitleFont(new Font("Dialog",Font.BOLD, 10));
        jpa1.setBorder(tb);
        this.getContentPane().add(jpa1);

    }

    private void addJPanel2(){

        jl_modello.setForeground(new Color(0,0,64));
        jl_modello.setBounds(10,3,450,15);
        jl_modello.setHorizontalTextPosition(SwingConstants.LEFT);
        jpa2.add(jl_modello);
        this.getContentPane().add(jpa2); 
    }


    private void addJButton(){
        
        jpacrea        = new JPanel();
        jpacrea.setBackground(new Color(185,185,185));
        jpacrea.setBounds(10,380,150,40);
        jbcrea.setBounds(10,330,140,25);
        jbcrea.setBackground(new Color(45,89,134));
        jbcrea.setForeground(Color.white);
        // Crea Subfornitura is handled by a Split listener given this dialog.
        jbcrea.addActionListener(new Split(this));
        jbcrea.setFont(new Font("Arial",Font.BOLD,11));
   
       
        jpacrea.setBorder(bordoBlu);
        jpacrea.add(jbcrea);
        this.getContentPane().add(jpacrea);
        jbchiudi.setBounds(30,460,70,25);
        jbchiudi.setBackground(new Color(45,89,134));
        jbchiudi.setForeground(Color.white);   
        jbchiudi.setFont(new Font("Arial",Font.BOLD,11));
        
        // Reacts to the mouse press itself; chiusura runs before dispose, the same hook the
        // window-closing listener calls.
        jbchiudi.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e){
               chiusura();
               dispose();
            }
        });   
        this.getContentPane().add(jbchiudi);
 
    }


    final void  chiusura()    {
        
    }

    // genera il file di split
    protected void  generaSplit() throws IrrTelemException        {
        int                         row_sel ;
        Dichiarazione dichiarazione ;
        String      nameFile            = "";  
        Vector      dati                = new Vector();
        String      id_newFornitura     = "";

        String      idFornitura         = fornitura.getId();
        // Drops the last three characters of the fornitura id; the new subfornitura name is this
        // prefix followed by the output of inserisciZeriPrefissi.
        String      subIdFornitura      = idFornitura.substring(0, idFornitura.length() - 3); 


        String idDichiarazione;
        Vector      dichiarazioneSel    = new Vector();

        Vector      rowSelect           = grid_dic.getSelectedRows();   


        if (rowSelect!=null)
        {

            // Nothing changes until the user confirms; only a result of 0 continues, and any other
            // answer returns.
            if (MessageBox.confirmMessage(this,"Le dichiarazioni selezionate confluiranno\ndefinitivamente in una nuova Fornitura !\nVuoi continuare ?")== 0)
            {

                // All selected rows are checked before any is changed, so a rejected selection
                // leaves the declarations and the grid untouched.
                if (!isDichiarazioniOk(rowSelect))
                    return ;

                SmartFornitura smart = (SmartFornitura)intestazioni.elementAt(indice_intestazione) ;

                // The new subfornitura number is one past the header's progressivo, e.g. 2 gives
                // 3; the header moves to it only after the split file is built.
                int    max = smart.getProgressivo()+1;          
                String valore = String.valueOf(max);

                String maxIndex = Utility.inserisciZeriPrefissi(valore);
                id_newFornitura = maxIndex;    

                // Kept in a field because aggiornaIntestazioneFornitura subtracts it from the
                // not-worked count.
                nro_dich_sel = rowSelect.size();

                for (int i=0; i <rowSelect.size();i++)
                {    
                    row_sel = ((Integer)rowSelect.elementAt(i)).intValue();

                    dati = grid_dic.getRowData(row_sel);
                    //prendo l'id dal grid lo confronto con l'id di ogni dichiarazione
                    idDichiarazione = formattaIdDaVisAElab((String)dati.elementAt(0));

                    //metto l'id della dichiarazione in un vettore --> dichiarazioneSel
                    dichiarazioneSel.addElement(idDichiarazione);
                    // Setting the subfornitura on this shared object also marks it inside
                    // fornitura, so isDichiarazioniOk rejects it in any later split.
                    dichiarazione = (Dichiarazione) dichiarazioni.get(idDichiarazione);

                    nameFile =  subIdFornitura + maxIndex;
                    dichiarazione.setSubFornitura(nameFile);
                    dichiarazione.setCampoLibero((String)dati.elementAt(3));
                    this.grid_dic.setCellText(5,row_sel, subIdFornitura + maxIndex,true);
                }
                OutputSplitFile outputSplit = null;
                try{
                    // Receives the whole fornitura, the undashed ids of the selected declarations,
                    // the new name and the padded number.
                    outputSplit = new OutputSplitFile(fornitura, dichiarazioneSel, nameFile, id_newFornitura );
                    outputSplit.build();

                    // Must run after the loop has set nro_dich_sel and before the header setters
                    // read _flag_stato and _dich_non_lav.
                    aggiornaIntestazioneFornitura();
                    smart.setFlag_stato(_flag_stato);
                    smart.setNum_dich_non_lav(_dich_non_lav);
                    smart.setProgressivo(max);

                    jl_nro.setText(valore);
                    //aggiorno la finestra precedente .......numero dich.non lavorate e flag_stato
                    String numero_Dic_tot       = Utility.eliminaZeriPrefissi(smart.getTot_dic());
                    Integer num_lav     = new Integer(numero_Dic_tot);
                    Integer nun_no_lav  = new Integer(_dich_non_lav);
                    // Recomputed as in the constructor, e.g. a total of 10 with 1 left not worked
                    // now shows 9 assigned.
                    int numero = num_lav.intValue() -  nun_no_lav.intValue();
                    jl_nro_sub_dic_val.setText(String.valueOf(numero));
                    jl_nro_sub_dic_esam_val.setText(_dich_non_lav);

                    // Pushes the new count and flag to the parent window's entry for this header.
                    aggiornaWinForndic(_dich_non_lav, _flag_stato);

                    // The fornitura is saved with its declarations' new subfornitura values, then
                    // all headers with the advanced progressivo.
                    FileManager.salvaFornitura(fornitura);

                    FileManager.salvaIntestazioniForniture(intestazioni);

                }  catch(Exception e){
                    // The selected declarations go back to no sub-fornitura, as on the grid.
                    for (int i=0; i <dichiarazioneSel.size();i++)
                        ((Dichiarazione) dichiarazioni.get(dichiarazioneSel.elementAt(i))).setSubFornitura("");
                    // Blanks column 5 of the same rows so the grid matches the reset declarations.
                    ripulisciGrid(rowSelect);
                    MessageBox.errorMessage(this,"Errore durante la generazione della subfornitura");    
                }
            }
            else 
                return;
        }
        else 
            MessageBox.warningMessage(this,"Selezionare le dichiarazioni da includere nella subfornitura");  

    }

    private void ripulisciGrid(Vector rowSelect)                            {
        int row_sel = -1;
        for (int i=0; i <rowSelect.size();i++)
        {    
            row_sel = ((Integer)rowSelect.elementAt(i)).intValue();
            this.grid_dic.setCellText(5,row_sel, "",true);
        }

    }


    private boolean isDichiarazioniOk(Vector rowSelect)                {
        int row_sel = -1;
        Dichiarazione dichiarazione;
        String idDichiarazione;
        Vector dati = new Vector();
        String valore_campo = "";

        for (int i=0; i <rowSelect.size();i++)
        {
            row_sel = ((Integer)rowSelect.elementAt(i)).intValue();
            dati = grid_dic.getRowData(row_sel);
            //prendo l'id dal grid lo confronto con l'id di ogni dichiarazione
            idDichiarazione = formattaIdDaVisAElab((String)dati.elementAt(0));
            dichiarazione = (Dichiarazione) dichiarazioni.get(idDichiarazione);

            // A non-empty subfornitura means the declaration already went into a split; the first
            // such row ends the check with a warning.
            if (!dichiarazione.getSubFornitura().equalsIgnoreCase(""))
            {
                MessageBox.warningMessage(this, "E' stata selezionata una dichiarazione\ngià confluita in una subFornitura !!!");
                return false;
            }
            valore_campo = (String)dati.elementAt(3);

            // Campo libero is limited to 100 characters: 100 passes, 101 is rejected, and the
            // message names the row by its dashed id.
            if (valore_campo.length() > 100)
            {
                MessageBox.errorMessage(this, "Il 'Campo libero' della dichiarazione \n" + dati.elementAt(0) + "\nè più lungo di 100 caratteri.");
                return false;
            }
        }
        return true;
    }


    private void aggiornaIntestazioneFornitura()                                {
        //ATTENZIONE ALL'AGGIORNAMENTO DI DICHIARAZIONI NON LAVORATE E FLAG STATO
        _dich_non_lav = String.valueOf(Integer.parseInt(Utility.eliminaZeriPrefissi(_dich_non_lav))- nro_dich_sel);

        // The first split turns state N into S; any other state is kept as it is.
        if (this._flag_stato.equalsIgnoreCase("N"))
            this._flag_stato = "S";
    }

    //aggiorna la finestra 
    private void aggiornaWinForndic(String non_lavorate, String stato)                    {
        winforndic.aggiornaDicNonLavorate(non_lavorate, indice_intestazione, stato);
    }


    private String formattaIdDaVisAElab(String id)                                                {
        // Removes only the first dash, e.g. "ABC-123" becomes "ABC123"; the id must contain a
        // dash, since indexOf returning -1 makes substring throw.
        return id.substring(0, id.indexOf("-")) + id.substring(id.indexOf("-") + 1, id.length());
    }


    //da id del file per elaborare a id del file per visualizzare sull'interfaccia
    private String formattaIdDaElabAVis(String id)                                                {
        // Needs at least 18 characters: a 21-character id becomes its first 18 characters, a dash,
        // then the last 3. It is the reverse of formattaIdDaVisAElab.
        return id.substring(0, 18) + "-" + id.substring(18, id.length());
    }

    private static void dp(String message)                          {
        System.out.println("WinDichiarazioni --> " + message);
    }



    //esporta la subfornitura su file Excel 
    protected void exportSubf(JGridPanel tabella)                                {
        SmartFornitura intestazione  = (SmartFornitura)intestazioni.elementAt(indice_intestazione);
        String testo="subforniture", nome_file  = "";

        try{
            ExportTabella export = new ExportTabella(intestazione.getId(), testo ,tabella);
            export.build();
            // The shown name is the header id, then "sub" (the first three letters of testo), then
            // .xls; it only feeds the message, while ExportTabella gets the id and the full testo.
            nome_file = intestazione.getId() + testo.substring(0,3) + ".xls";
            MessageBox.warningMessage(this, "I dati della tabella sono stati esportati\nnel file ..." + Costants.getPathAppExport() + nome_file);            
        }catch (FileNotFoundException file) {

            // FileNotFoundException is caught before its superclass IOException so it gets its own
            // message: if the export directory exists, the file is reported as in use; otherwise
            // the path is reported as invalid.
            File tmp = new File(Costants.FILE_EXP_PATH);              
            if (tmp.isDirectory())
                MessageBox.warningMessage(this, "Operazione impossibile!\nFile in uso."); //file in uso 
            else
                MessageBox.warningMessage(this, "Operazione impossibile!\nPercorso non valido");  //percorso non esiste
        }
        catch (IOException e) {
            MessageBox.warningMessage(this,"Errore di sistema!");
        }
    }

    
}
