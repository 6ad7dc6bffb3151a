/*
 * Shows the loaded forniture in a modal Swing dialog, lists the preavvisi of the selected one, and
 * drives opening, searching, splitting, deleting and batch printing of them. A click on a
 * fornitura row runs selezionaRowsGrid, which sets the global Costants.MODELLO and loads the PDF
 * properties. It then fills the declaration grid and the puntaVector map from declaration id to
 * bean, which apriFinestra and the print path read later. Printing checks a row range and starts a
 * worker thread beside a progress bar. stampaMultiCom then merges template pages, fills them
 * through CreaProspetti with one of three model-specific methods, flushes a temporary PDF, stamps
 * barcodes and names with iText, and opens the result. The model methods leave page counts, code
 * lines and names in shared arrays that barcode_mult reads, so they must run before it.
 */
package zallavo.gtpi.grafica;

import CoffeeTable.Grid.GridAdapter;
import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.GridEvent;
import CoffeeTable.Grid.JGridPanel;

import com.lowagie.text.Image;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.beans.SmartFile;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.modelli.Modello;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.CreaProspetti;
import zallavo.gtpi.util.DataLoader;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.JTextFieldLimit;
import zallavo.gtpi.util.LoaderTipoFile;
import zallavo.gtpi.util.PdfGenerator;
import zallavo.gtpi.util.Scheduler;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.Vector;

/**
* Finestra di visualizzazione di tutte le dichiarazioni associate alle forniture 
**/



public class WinFornDic extends JDialog
{
	/**
	 * Parent frame, passed on to WinDicSintesi and WinDichiarazioniDivise so the dialogs they open
	 * belong to the same window.
	 */
	JFrame owner;
	
	JLabel sel;
	JLabel sel1;
	JLabel selTestata;
	JLabel da;
	JLabel a;
	
	JTextField utente;
	JTextField jtextDa;
	JTextField jtextA;
	
	
	//JButton con le loro relative label
	JButton jsubforniture;
	JButton jelimina;
	JButton jchiudi;
	JButton jlavora;
	JButton jricercaCf;
	JButton jstampa;
	JButton japri;
	
	//JPanel della finestra
	JPanel jpa1;
	JPanel jpa2;
	JPanel jpa3;
	JPanel jpa4;
	JPanel jpa5;
	JPanel jpa6;
	JPanel jpa7;
	JPanel jpa8;
	JPanel jpaRicercaCf;
	JPanel jpaStampa;
	
	//Griglie per le forniture e per le dichiarazioni di una fornitura 
	JGridPanel grid_forn;
	JGridPanel grid_dic2;
	
	String scelta = "";
	
	//Vector contenente tutte le forniture 
	Vector vect_forniture;
	
	//Puntatore al modello associato alla fornitura selezionata
	Modello modFornSel;
	
	//Puntatore alla lista di dichiarazioni associata alla fornitura selezionata
	Vector v_dichiaraz_sel;
	
	//Hashtable con le properties caricate
	Hashtable props;
	
	//Hashtable ad uso interno
	Hashtable tipi_irr;
	
	/**
	 * One entry per printed declaration, written by the createMulti* method of the current model
	 * and read by barcode_mult. Entry i is the page count of that preavviso, and barcode_mult adds
	 * the entries up to find the page each barcode goes on.
	 */
	int [] num_pag;
	/**
	 * Each entry is the payment identifier followed by characters 8 to 17 of the F24 amount. With
	 * an 18-character identifier that gives 28 characters, the length barcode_mult cuts it to.
	 */
	String [] code_line;
	/**
	 * Each entry is the flag_pf_pnf value followed by the full name. barcode_mult tests the first
	 * character and prints characters 1 to 44 in two halves.
	 */
	String [] denom_contrib;
	
	/**
	 * Field positions from FileManager.getPDFPropCaricate, reloaded each time a fornitura is
	 * selected. CreaProspetti.createPage uses them to place every text field, and apriFinestra
	 * hands them to WinDicSintesi.
	 */
	private Hashtable posizione = null;
	
	private Hashtable puntaVector=null; //contenitore di puntatori ai bean delle dichiarazioni 
	// viene creato nel metodo buildGrigliaDich
	// utilizzato in apriFinestra()
	

	
	
	//LayOut utilizzati dai JPanel
	private FlowLayout fl;
	/**
	 * One FlowLayout instance is shared by most of the small panels, so any change to its gaps
	 * affects all of them. The panel methods all set the same 5/5 gaps.
	 */
	private FlowLayout flBottoni;
	private FlowLayout flJpa1;
	
	private LineBorder bordo;
	
	/**
	 * Limited to 16 characters by the JTextFieldLimit document set in addJPanelRicerca.
	 */
	JTextField codfisc;
	
	static {
		// Runs once when the class is loaded. UIManager defaults are global, so these colours also
		// apply to any Swing table, scroll bar or progress bar created later in the application.
		UIManager.put("Table.selectionBackground", new Color(223,223,223));
		UIManager.put("TableHeader.background", new Color(180,180,180));
		UIManager.put("ScrollBar.thumb", new Color(223,223,223));
		UIManager.put("ScrollBar.thumbHighlight", new Color(223,223,223));
		UIManager.put("ProgressBar.border", new Color(223,223,223));
		UIManager.put("ProgressBar.background", new Color(223,223,223));
		UIManager.put("ProgressBar.foreground", new Color(180,180,180));
		
	}
	
	public WinFornDic(JFrame owner, Vector forniture)
	{
		// The last argument makes the dialog modal: show() blocks the caller until chiudiFinestra
		// disposes it.
		super(owner, "Preavvisi telematici di irregolarita' - Dichiarazioni 2005", true);
		this.owner=owner;
		this.vect_forniture= forniture;
		setResizable(false);
		setBounds(5,25,790,540);
		// With no layout manager every panel is placed by its own setBounds. The fixed size set
		// above, with resizing turned off, keeps those coordinates valid.
		getContentPane().setLayout(null);
		getContentPane( ).setBackground(new Color(43,85,128));
		
		//Inizializzazione dei LayOut
		
		fl=new FlowLayout();
		flBottoni=new FlowLayout();//flBottoni utilizzato in tutti gli altri JPanel
		
		//Inizializzazione dei JButton 
		
		
		jsubforniture = new JButton("Subforniture");
		jchiudi = new JButton("Chiudi");
		japri = new JButton("Apri");
		jelimina = new JButton("Elimina");
		jricercaCf = new JButton("Ricerca per CF");
		
		codfisc = new JTextField("",10);
		
		jstampa= new JButton("Stampa Preavvisi");
		
		jtextDa=new JTextField("",3);
		jtextA=new JTextField("",3);
		
		da = new JLabel("da:");
		a = new JLabel("a:");
		
		//Chiamata ai metodi	
		addJPanelBottoni();
		addJPanelRicerca();
		addJPanelStampa();
		
		addJPanelChiudi();
		// addJPanelGrid creates grid_forn and grid_dic2, so it must run before buildGrid below
		// writes into them.
		addJPanelGrid();
		addJPanelTestata();
		addJPanelApri();
		
		
		// gestione dell'impostazione layout su Mac OS X
		String os = System.getProperty("os.name");
		// The comparison needs the whole name to match, ignoring case, so any other system name
		// keeps the default fonts.
		if (os.equalsIgnoreCase("Mac OS") || os.equalsIgnoreCase("Mac OS X"))
			createGraficOS();
		
		// Fills the fornitura grid only after every panel and both grids exist. The declaration
		// grid stays empty until a row is clicked.
		buildGrid();
	}
	
	//Imposta i font dei componenti per Macintosh
	private void createGraficOS() {
		// Runs after the panel methods set 11-point fonts, so on Mac these 9-point fonts replace
		// them.
		jsubforniture.setFont(new Font("Arial", Font.BOLD, 9));
		jchiudi.setFont(new Font("Arial", Font.BOLD, 9));
		japri.setFont(new Font("Arial", Font.BOLD, 9));
		jelimina.setFont(new Font("Arial", Font.BOLD, 9));
		jstampa.setFont(new Font("Arial", Font.BOLD, 9));
		jricercaCf.setFont(new Font("Arial", Font.BOLD, 9));
		codfisc.setFont(new Font("Arial", Font.BOLD, 9));
		jtextDa.setFont(new Font("Arial", Font.BOLD, 9));
		jtextA.setFont(new Font("Arial", Font.BOLD, 9));
	}
	
	
	//addJPanelBottoni - 1
	//Aggiunge i bottoni delle operazioni sulle forniture
	
	private void addJPanelBottoni()
	{
		
		// Panel for the delete and split buttons, placed at the bottom left under the fornitura
		// grid.
		jpa1 = new JPanel();
		
		flBottoni.setHgap(5);
		flBottoni.setVgap(5);
		
		jpa1.setLayout(flBottoni);
		
		jpa1.setBackground(new Color(43,85,128));
		
		jpa1.setBounds(20,440,210,90);
		
		//Aggiunta del bordo colorato al JPanel 1 
		
		TitledBorder tb = new TitledBorder(BorderFactory.createLineBorder(new Color( 223,101,30),1)
								,"  Operazioni sulle Forniture  ");
							  	
		tb.setTitleJustification(TitledBorder.CENTER);
	  	tb.setTitleColor(new Color( 223,101,30));
	  	tb.setTitleFont(new Font("Dialog",Font.PLAIN, 12));
	  	
		jpa1.setBorder(tb);
		
		//Aggiunta del tasto "Elimina" e ascoltatore per le azioni 
		
		jelimina.setBackground( new Color (183,183,183) );
	  	jelimina.setForeground( new Color (0,0,102) );
	  	jelimina.setFont(new Font("Arial", Font.BOLD, 11));
		jelimina.addActionListener(new EliminaFornitura(this));
		
		jpa1.add(jelimina);
		
		//Aggiunta del tasto "Subforniture" e ascoltatore per le azioni 
		//Il tasto Subforniture apre la finestra che consente di dividere la fornitura corrente 
		
		jsubforniture.setBackground( new Color (183,183,183) );
	  	jsubforniture.setForeground( new Color (0,0,102) );
	  	jsubforniture.setFont(new Font("Arial", Font.BOLD, 11));
	  	
		jsubforniture.addActionListener( new SplittaFornitura(this));
		
		
		jpa1.add(jsubforniture);

		getContentPane().add(jpa1);
	}
	
	/**
	* Inserisce la funzionalità per il campo di ricerca del codice fiscale
	*/
	private void addJPanelRicerca()
	{
		// Sets the same gaps again on the shared layout, so the layout does not depend on which
		// panel method runs first.
		flBottoni.setHgap(5);
		flBottoni.setVgap(5);
		
	
		jpaRicercaCf=new JPanel();
		
		//Aggiunta del bordo colorato al JPanel jpaRicercaCf
			
		TitledBorder tb = new TitledBorder(BorderFactory.createLineBorder(new Color( 223,101,30),1)
								,"    Ricerca per Codice Fiscale di un Preavviso   ");
			 
		tb.setTitleJustification(TitledBorder.CENTER);
	  	tb.setTitleColor(new Color( 223,101,30));
	  	tb.setTitleFont(new Font("Dialog",Font.PLAIN, 12));
	  	
	  	
		jpaRicercaCf.setBorder(tb);
		
		//Campo di testo in cui inserire il codice fiscale
		
		codfisc.setBackground(Color.white);
		// Installing the limited document replaces any earlier one, so the 16-character cap holds
		// from the first keystroke.
		codfisc.setDocument(new JTextFieldLimit(16));

		jpaRicercaCf.setBackground(new Color(43,85,128));
		
		// Sits between the declaration grid and the print panel, in the right-hand column.
		jpaRicercaCf.setBounds(270,340,300,60);
		
		jpaRicercaCf.setLayout(flBottoni);
		jricercaCf.setFont(new Font("Arial", Font.BOLD, 11));
		jricercaCf.setBackground(new Color(166,166,166));
		
		jricercaCf.setForeground(new Color(0,0,102));
		
		jricercaCf.addActionListener(new RicercaCf(this));
		
		
		jpaRicercaCf.add(jricercaCf);
		jpaRicercaCf.add(codfisc);
		
		getContentPane().add(jpaRicercaCf);
	}
	
	
	
	/**
	* Aggiunge la possibilità di stampa multipla dei preavvisi telematici
	*/
	private void addJPanelStampa()
	{
		flBottoni.setHgap(5);
		flBottoni.setVgap(5);
		
		jpaStampa=new JPanel();
		
		//Aggiunta del bordo colorato al JPanel jpaStampa
			
		TitledBorder ts = new TitledBorder(BorderFactory.createLineBorder(new Color( 223,101,30),1)
								,"    Stampa multipla in formato PDF    ");
			 
		ts.setTitleJustification(TitledBorder.CENTER);
	  	ts.setTitleColor(new Color( 223,101,30));
	  	ts.setTitleFont(new Font("Dialog",Font.PLAIN, 12));
	  	
		jpaStampa.setBorder(ts);
		
		jpaStampa.setBackground(new Color(43,85,128));
		
		// Same width as the search panel and 100 pixels below it.
		jpaStampa.setBounds(270,440,300,60);
		
		jpaStampa.setLayout(flBottoni);
		
		jstampa.setBackground(new Color(183,183,183));
		
		jstampa.setForeground(new Color(0,0,102));

		jstampa.setFont(new Font("Arial", Font.BOLD, 11));
		
		jstampa.addActionListener(new StampaMultiCom(this));
		
		jpaStampa.add(jstampa);
		
		
		
		da.setForeground(new Color(223,101,30));
		da.setFont(new Font("Dialog",Font.PLAIN, 12));
		jpaStampa.add(da);
		
		jtextDa.setBackground(Color.white);
		// Three characters allow row numbers up to 999 in the range fields that
		// preparaStampaMultiCom parses.
		jtextDa.setDocument(new JTextFieldLimit(3));
		jpaStampa.add(jtextDa);
		
		
		a.setForeground(new Color(223,101,30));
		a.setFont(new Font("Dialog",Font.PLAIN, 12));
		jpaStampa.add(a);
		
		
		jtextA.setBackground(Color.white);
		jtextA.setDocument(new JTextFieldLimit(3));
		jpaStampa.add(jtextA);
		
		getContentPane().add(jpaStampa);
		
	}
	
	
	//addJPanelChiudi - 3
	//Aggiunge il bottone che chiude la finestra corrente
	private void addJPanelChiudi()
	{
		// Closing button on the right, level with the print panel. It shares the flBottoni layout.
		jpa2 = new JPanel();
		jpa2.setLayout(flBottoni);
		jpa2.setBackground(new Color(43,85,128));
		jpa2.setBounds(650,450,70,40);
		jchiudi.setBackground( new Color (207,207,207) );
	  	jchiudi.setForeground( new Color (0,0,102) );
		jchiudi.addActionListener( new ChiudiFinestra(this) );
		jchiudi.setFont(new Font("Arial", Font.BOLD, 11));
		jpa2.add(jchiudi);
	
		getContentPane().add(jpa2);
	}
	
	
	
	//addJPanelApri - 8
	//Aggiunge il bottone che apre il preavviso selezionato
	private void addJPanelApri()
	{
		// Open button, level with the search panel. It acts on the declaration grid selection
		// through apriFinestra.
		jpa8= new JPanel();
		jpa8.setLayout(flBottoni);
		jpa8.setBackground(new Color(43,85,128));
		jpa8.setBounds(650,350,70,40);
		japri.setBackground( new Color (207,207,207) );
	  	japri.setForeground( new Color (0,0,102) );
		japri.addActionListener( new ApriFinestra(this) );
		japri.setFont(new Font("Arial", Font.BOLD, 11));
		jpa8.add(japri);
	
		getContentPane().add(jpa8);
	}
	
	/**
	 * Title strip across the full width at the top. It is 800 pixels wide, wider than the
	 * 790-pixel dialog, so it reaches the right edge.
	 */
	private void addJPanelTestata() {
		jpa3 = new JPanel();
		jpa3.setLayout(flBottoni);
		jpa3.setBackground(new Color(230,229,234));
		jpa3.setBorder(BorderFactory.createRaisedBevelBorder());
		jpa3.setBounds(0,0,800,26);
		
		selTestata = new JLabel("Forniture - Preavvisi");
    	selTestata.setForeground(new Color(0,0,102));
    	selTestata.setFont(new Font("Arial", Font.BOLD, 15));
		
		jpa3.add(selTestata);
		getContentPane().add(jpa3);
	}
	
	//addJPanelGrid - 4
	//Inserisce le griglie delle forniture e 
	//delle dichiarazioni associate alla fornitura selezionata nei JPanel jpa4 e jpa5
	private void addJPanelGrid()
	{

		jpa4 = new JPanel();
		jpa5 = new JPanel();
		
		jpa4.setBackground(new Color(43,85,128));
		jpa5.setBackground(new Color(43,85,128));
		
		// fl is shared by jpa4 and jpa5, so these gaps apply to both grid panels.
		fl.setHgap(15);
		fl.setVgap(6);
		
		jpa4.setLayout(fl);
		jpa5.setLayout(fl);
		
		jpa4.setBounds(20,30,210,400);
		jpa5.setBounds(270,30,490,300);
		
		//aggiunta la bordo colorato al JPanel 4
		TitledBorder tb = new TitledBorder(BorderFactory.createLineBorder(new Color(223,101 ,30 ),1)
								,"  Selezionare la Fornitura  ");
		
		tb.setTitleJustification(TitledBorder.CENTER);
	  	tb.setTitleColor(new Color(223,101 ,30 ));
	  	
		jpa4.setBorder(BorderFactory.createCompoundBorder(tb,BorderFactory.createEmptyBorder(0,0,0,0)));
		
		//aggiunta la bordo colorato al JPanel 5
		tb = new TitledBorder(BorderFactory.createLineBorder(new Color(223,101 ,30 ),1),
							  "     Selezionare il Preavviso     ");
		tb.setTitleColor(new Color(223,101 ,30 ));					
  		tb.setTitleJustification(TitledBorder.CENTER);
		
		jpa5.setBorder(tb);
		
		
		//Griglia riferita alle forniture
		creaGridForniture();
		jpa4.add(this.grid_forn);
		
		//Griglia riferita alle  dichiarazioni specifiche di ciasuna Fornitura
		creaGridDichiarazioni2();
		// A Swing component has a single parent, so adding the grid to jpa5 on the next line moves
		// it out of the content pane and into jpa5.
		getContentPane().add(this.grid_dic2);
		jpa5.add(this.grid_dic2);
		
		getContentPane().add(jpa4);
		getContentPane().add(jpa5);
	}
	
	/**
	 * Builds two white title labels at fixed positions over the grid area and adds them straight
	 * to the content pane.
	 */
	private void addLabel() {
		sel = new JLabel("  Selezionare la Fornitura  ");
    	sel.setFont(new Font("Dialog",Font.BOLD, 12));
    	sel.setForeground(Color.white);
    	sel.setBounds(60,55,150,10);
    	
    	sel1 = new JLabel("  Selezionare il Preavviso  ");
    	sel1.setFont(new Font("Dialog",Font.BOLD, 12));
    	sel1.setForeground(Color.white);
    	sel1.setBounds(380,55,150,10);
    	
    	getContentPane().add(sel);
    	getContentPane().add(sel1);
	}
	
	//Creazione della tabella con tutte le forniture
	private void buildGrid() 
	{
		// Grid rows are 1-based because row 0 is the header, which the grid listeners treat as a
		// sort click.
		int j=1;
		
		for(int i=0;i<this.vect_forniture.size();i++) {

		SmartFornitura value = (SmartFornitura)vect_forniture.elementAt(i);

		String id = value.getId();
		
		// data_fornitura is read as gg, mm and aaaa in its first eight characters and rewritten as
		// gg/mm/aaaa. A value shorter than eight characters throws StringIndexOutOfBoundsException
		// out of the constructor.
		String data_forn = value.getData_fornitura();
		String gg=data_forn.substring(0,2);
		String mm=data_forn.substring(2,4);
		String aaaa=data_forn.substring(4,8);
		data_forn=gg.concat("/").concat(mm).concat("/").concat(aaaa);
		
		if(vect_forniture.size()!=0) {
			grid_forn.setCellText(1,j,id,false );
			grid_forn.setCellText(2,j,data_forn,false);
			j++;
			}

		}
		
		// Cells are written with false as the last argument and repainted once here, after the
		// loop.
		grid_forn.repaintGrid();
	}
	
	/**
	* ricercaCf(String)- Permette la ricerca di una dichiarazione nella griglia
	* di un preavviso tramite la digitazione nel campo di ricerca del codice fiscale 
	* @param	cod_fisc
	*/
	protected void ricercaCf(String cod_fisc)
	{
		// Row numbers of every matching declaration, collected first and selected together
		// afterwards.
		Vector selezioni=new Vector();
		
		// The selection is cleared before the empty check, so an empty search still deselects
		// everything.
		grid_dic2.deselectAll(true);
		
		if(!cod_fisc.equalsIgnoreCase("")){
		
		for(int i=0;i<grid_dic2.getNumRows();i++){
		
		String codice = grid_dic2.getCellText(1,(i+1));
			// Prefix match that ignores case. The cell is trimmed but the input is not, so "rss"
			// matches a cell holding "RSSABC..." while "rss " with a trailing space matches
			// nothing.
			if(codice.toUpperCase().trim().startsWith(cod_fisc.toUpperCase()))
			{
				// Stored 1-based to match the grid's row numbering.
				Integer valore = new Integer(i+1);
				selezioni.addElement(valore);
			}
		
		}
			if(selezioni.size()!=0){
				for(int j=0;j<selezioni.size();j++){
				Integer selezionati=(Integer)selezioni.elementAt(j);	
				grid_dic2.selectRow(selezionati, true);
				
				}
			}
			else MessageBox.warningMessage(this,"Codice Fiscale non trovato");
			
			// The field is cleared only after a non-empty search, whether or not it found
			// anything.
			codfisc.setText(""); 
		}
	}
	
	/**
	 * Loads the PDF property file of the current model into a new DataLoader, installs it in
	 * FileManager, then reads props and posizione back from FileManager. Both exceptions are
	 * rethrown so the caller can tell a missing file apart from other failures.
	 */
	private void carica_properties() throws Exception, FileNotFoundException
    {
        DataLoader dataloader;
        String namePropsPDF;
        dataloader = new DataLoader();
        // The file name comes from Costants.MODELLO, so impostaModello must have set the model of
        // the selected fornitura first.
        namePropsPDF = Costants.PDF_FILE_PROPS + Costants.MODELLO.getfileProps();
        try {
            dataloader.loadPDFProps(namePropsPDF);
        }
        catch(FileNotFoundException fne)
        {
            throw fne;
        }
        catch(Exception e)
        {
            throw e;
        }
        // Reached only after a successful load. If loading throws, props and posizione keep the
        // values of the previous selection.
        FileManager.setDataLoader(dataloader);
        props = FileManager.getProp_caricate();
        posizione = FileManager.getPDFPropCaricate();
    }
	
	/**
	 * Fills grid_dic2 with one row per declaration of fornitura id_forn, together with the name of
	 * its generated file if one is recorded. It also rebuilds puntaVector from scratch for this
	 * fornitura.
	 */
	private void buildGrigliaDich(Vector v_dichiarazioni, String id_forn)
	{
		String nome_file=null;
		
		Hashtable dich_file = new Hashtable();
		
		// Replaced on every selection, so it holds only the beans of the fornitura currently
		// shown. apriFinestra and preparaStampaMultiCom resolve grid rows through it.
		puntaVector = new Hashtable(v_dichiarazioni.size());//contenitore di puntatori ai bean delle dichiarazioni
		
		// Sets the row count to exactly the number of declarations before any cell is written.
		grid_dic2.setNumRows(v_dichiarazioni.size(),true);
//-----------------------------------------------------
		try{
		
		// Takes the first SmartFile whose fornitura id matches, ignoring case. If none matches,
		// dich_file stays empty and column 5 gets null in every row.
		Vector v = FileManager.caricaSmartFile();
		
		for(int i=0;i<v.size();i++)
		{
			SmartFile smf=(SmartFile)v.elementAt(i);
			
			if(smf.getIdForn().equalsIgnoreCase(id_forn))
			{
				dich_file=smf.getDichFile();
				break;
			}
		}
//-----------------------------------------------------
	
		//Contatore per la numerazione corretta delle dichiarazioni 
		
		int j=1;
		for(int i=0;i<v_dichiarazioni.size();i++){
	
		// nome_file is reset for each declaration so a match from the previous row does not carry
		// over.
		SmartDichiarazione value = (SmartDichiarazione)v_dichiarazioni.elementAt(i);
		nome_file=null;
		
		String cf=value.getCodice_fiscale_dic();
		
		String id=value.getId();
		
		//inserisce in hash l'associazione: id della dichiarazione -> bean della dichiarazione	
		puntaVector.put(id,value);
		
		String importo=value.getImporto_F24_formattato();
		String modello= Costants.MODELLO.getdescrizione_breve();
		String campo_utente=value.getCampoUtente();
		
		value.getImporto_F24();
		
//-----------------------------------------------------		
			Enumeration e_key = dich_file.keys();
			Enumeration e_el = dich_file.elements();
			
			while(e_key.hasMoreElements())
			{
				String e_id_dich=(String)e_key.nextElement();
				String e_nome_file=(String)e_el.nextElement();
			
				if(id.equalsIgnoreCase(e_id_dich))
				{
					nome_file=e_nome_file;
					break;
				}
			}
//-----------------------------------------------------		
		
		 if(v_dichiarazioni.size()!=0){
			
			grid_dic2.setCellText(1,j,cf,false);
			grid_dic2.setCellText(2,j,modello,false);
			grid_dic2.setCellText(3,j,importo,false);
			grid_dic2.setCellText(4,j,campo_utente,false);
			grid_dic2.setCellText(5,j,nome_file,false);
			// Columns 6 and 7 are 1 pixel wide with empty headers. They carry the fornitura id and
			// the declaration id, so a row can be traced back to its bean even after the grid is
			// sorted.
			grid_dic2.setCellText(6,j,id_forn,false);
			grid_dic2.setCellText(7,j,id,false);
			
			j++;
		 }
		
		}//chiusura for
		
		}
		catch(Exception e){
		// Returns before repainting. puntaVector may then hold only the declarations handled
		// before the failure.
		MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante il caricamento della fornitura");
		return;
		}
		grid_dic2.repaintGrid();	
		
	}
	
	
	
	/**
	* Permette la stampa di un range di preavvisi pdf
	*/
	protected void preparaStampaMultiCom() 
	{
		// Reads the 1-based inclusive row range typed in the two three-character fields. Checks
		// it, collects the declaration ids of those rows, and starts the threads that print them.
		String range_low = jtextDa.getText();
		String range_high = jtextA.getText();
		
		if(range_low.equals("") || range_high.equals("")) 
		{
			MessageBox.warningMessage(this, "Indicare range di stampa");
		}
		else
		{
		
		
			
			// Created before the range is checked and handed to the worker and its own thread only
			// when the range is accepted.
			Bar pb = new Bar(this);
			
			int limite_inf = Integer.parseInt(range_low);
			int limite_sup = Integer.parseInt(range_high);
			
			//Controllo sul range proposto e sul numero massimo di preavvisi stampabili per volta
			
			if((limite_inf >limite_sup)||(limite_inf<1)||(limite_sup-limite_inf>14)||(limite_sup>grid_dic2.getNumRows())) {
				if(limite_sup-limite_inf>14) {
					MessageBox.warningMessage(this, "Range di stampa errato. E' possibile stampare un massimo\ndi 15 preavvisi per volta");
				}
				else
				MessageBox.warningMessage(this, "Range di stampa errato");
			}
			else {
				// One slot per row in the range, so da=3 and a=5 gives three slots.
				String []id_dich=new String[limite_sup-limite_inf+1]; 
			
				int i=0;
				for(i=limite_inf;i<=limite_sup;i++) {
					// Rows are read by their displayed position, so the print follows the current
					// sort order of the grid.
					String id = grid_dic2.getCellText(7,i);
					try{
					SmartDichiarazione dic = (SmartDichiarazione)puntaVector.get(id);
				
					// If no bean is found for the id, the NullPointerException is caught, an error
					// is shown, that slot stays null and the loop goes on.
					id_dich[i-limite_inf] = dic.getId();
				
			 		}
			 		catch(Exception exc)
			 		{
			 			MessageBox.errorMessage(this,"Si è verificato un errore di sistema");
			 			exc.printStackTrace();
			 		}
			 	}	
			 	
			 	// After the loop i is limite_sup+1, so this reads the fornitura id from the last
			 	// printed row. Every row of the grid belongs to the one fornitura selected.
			 	String id_forn = grid_dic2.getCellText(6,i-1);
			 	
			 	MessageBox.warningMessage(this,"Per la stampa con Acrobat Reader è necessario selezionare solo \nl'opzione \"Riduci automaticamente e centra\". Per maggiori informazioni,\nconsultare la guida all'utilizzo di PreTel");
				           	      				
				//Creazione di un oggetto Scheduler per la gestione della progress Bar 
				Scheduler scheduler = new Scheduler(10);
			
				Thread progress_bar = new Thread(pb);
				
				//Istanziazione dell'oggetto AttendiStampa che avvia il metodo stampaMultiCom
				AttendiStampa attendiStampa = new AttendiStampa(this,this,scheduler,pb,id_dich, id_forn);
				
				scheduler.start();
				attendiStampa.start();
				progress_bar.start();
		
			}

			
		}
	}
	
	
	//Effettua la stampa di un range di comunicazioni PDF
	protected void stampaMultiCom( String[] id_dic, String id_forn, Bar pb)
	{
	
		//Inizializzazione della classe per la creazione di un PDF
		PdfGenerator pdf = new PdfGenerator();
		
		String nome_file = "";
		
		// The progress bar runs on a scale of 0 to 120. This method moves it to 10, 30 and 40, and
		// to 120 just before opening the file.
		pb.setMaximum(120);
		pb.show();
		pb.setState(10);
		
		try
		{
			Fornitura forn = FileManager.caricaFornitura(id_forn);
			// Sets up the merged stack of template pages for all requested declarations. The model
			// method that follows then writes the fields into those pages, so the order cannot be
			// swapped.
			appendMultiProspetti(id_dic, pdf, forn);
			
			// The model code selects one of three fillers. Each one also rebuilds num_pag,
			// code_line and denom_contrib for barcode_mult.
			if(Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_UNIPF)) 
			{
				createMultiProspettiUPF(id_dic, pdf, forn);
			}
			
			else if(Costants.MODELLO.getcodice().equalsIgnoreCase(Costants.MODELLO_M730)) 
			{
				createMultiProspetti730(id_dic,pdf,forn);
			}
			else
			{
				createMultiProspettiSC_SP(id_dic,pdf, forn);
			}
		}		
		catch(Exception e)
		{
			// Nothing is flushed or stamped, so no stale barcode data of an earlier print is used.
			e.printStackTrace();
			MessageBox.errorMessage(this,"Si è verificato un errore durante la creazione dei preavvisi");
			return;
		}
		
		pb.setState(30);
		
		
		Random number = new Random();
			
		if(id_dic.length==1) 
		{
			// A single preavviso gets "temp" plus its id. A range gets a random int, which can be
			// negative, so names such as "tempintervallo-7.pdf" occur. The four-character "temp"
			// prefix is what barcode_mult removes.
			nome_file="temp"+id_dic[0]+".pdf";
		}
		else nome_file="tempintervallo"+number.nextInt()+".pdf";
			
		
		pb.setState(40);
		// Writes the temporary file to the communications folder. barcode_mult reads it from there
		// as its input.
		pdf.PDFFlush(Costants.getPathComunicazioni()+ nome_file, pb);
		// The code_line, num_pag and denom_contrib arrays come from the createMulti* call above,
		// with one entry per printed declaration.
		nome_file=barcode_mult(code_line,num_pag,nome_file,denom_contrib);
		if(nome_file==null)
			return;
		
		try {
			pb.setState(120);
			// Opens the stamped file, whose name barcode_mult returned, through
			// FileManager.executeCommand.
			FileManager.executeCommand(Costants.getPathComunicazioni()+nome_file) ;
		}
		catch (IOException e) {
			MessageBox.errorMessage(this,"Problemi nel lancio di Adobe Acrobat Reader");
		}	
	}
	
	
	/**
	*	barcode_mult(String [] , int [] , String , String []) Definisce l'immagine di un barcode con modalità 128 e 
	* 	cambia la posizione del nome del contribuente  
	*	@param codeline 		array contenente il codice di pagamento ed il valore complessivo delle somme da versare
	*	@param numpag 			array contenente il numero totale di pagine del preavviso
	* 	@param nomefile 		nome del file PDF del preavviso
	* 	@param denomcontrib		array contenente il nome completo del contribuente
	**/
	private String barcode_mult( String [] codeline, int [] numpag, String nomefile, String [] denomcontrib) {
	//input : array di codici a barre, array di pagine dei preavvisi, nome file temporaneo, array dei nomi del contribuente
	//se ci sono piu' preavvisi si calcola la pagina di ciascun preavviso in cui
	//mettere i barcode
	
		String app = nomefile.substring(4);
		// Running sum of the page counts, giving the page of the merged document that the current
		// preavviso's barcode goes on.
		int tot_pag=0;
		PdfReader reader = null;
		FileOutputStream fos = null;
		
		try
		{	
			// Reads the temporary file named by the caller. The stamped copy goes to the same
			// folder under the shortened name app.
			reader = new PdfReader (Costants.getPathComunicazioni()+nomefile); //file pdf di input
			
			//set del font per i valori testuali associati al barcode
			BaseFont ocr = BaseFont.createFont(Costants.IMAGES_DIR+"OCRB.TTF","Cp1252",true);
			BaseFont courier = BaseFont.createFont("Courier","Cp1252",true);
			
			//recupera le misure della pagina di origine
	        reader.getPageSize(1);
			
			//file pdf di output
			fos = new FileOutputStream(Costants.getPathComunicazioni()+app);
			
			// Copies every page of the input to fos and lets content be added on top. Nothing is
			// written out until stamp.close().
			PdfStamper stamp = new PdfStamper(reader, fos);		
			
			// One pass per printed declaration. numpag, codeline and denomcontrib must all have
			// the same length and order.
			for(int i=0;i<numpag.length;i++)
			{
				// definisco un barcode di tipo 128
				Barcode128 pd = new Barcode128();				
				pd.setCode(codeline[i]);
				
				// With numpag {3,2} the first barcode goes on page 3 and the second on page 5, the
				// last page counted for each preavviso.
				tot_pag=tot_pag+numpag[i];//pagina del preavviso in cui inserire il barcode
				
				// Over-content draws above what the page already holds, so the barcode and text
				// cover the template.
				PdfContentByte under = stamp.getOverContent(tot_pag);
				
				// Two copies of the same barcode, one near the bottom (y 78) and one about
				// mid-page (y 462). Both are scaled to 130% across and to a vertical percentage of
				// four times the bar height.
				Image img = pd.createImageWithBarcode(under, null, Color.white);
				img.setAbsolutePosition(307,78);
				
				img.scalePercent(130,4*pd.getBarHeight());
				
				Image img2 = pd.createImageWithBarcode(under, null, Color.white);
				img2.setAbsolutePosition(307,462);
				img2.scalePercent(130,4*pd.getBarHeight());
					
				//il barcode viene inserito solo se il codice di pagamento e' valorizzato
				if (!(codeline[i].substring(0,18).equalsIgnoreCase("                  "))) {
							
					// Reached only when the first 18 characters are not all spaces. The images are
					// built in every case but added only here, and the text line and names are
					// skipped too.
					under.addImage(img);
					under.addImage(img2);
		
					under.beginText();
					under.setFontAndSize(ocr, 10f);
	        		under.setCharacterSpacing(1.205f);
	        		
					// Prints the identifier in angle brackets, then nine spaces, then the ten
					// amount characters split eight plus two. An amount slice of 0000012345 is
					// printed as 00000123+45>.
					under.showTextAligned(PdfContentByte.ALIGN_CENTER, "<"+
						codeline[i].substring(0,18)+">         "+codeline[i].substring(18,26)+"+"+codeline[i].substring(26,28)+">", 
						271, 24, 0);
					under.endText();
					// Only when the flag character is "1" is the name overprinted in two parts,
					// characters 1–23 and 24–44, both right-aligned, at two heights. denomcontrib
					// must then be at least 45 characters long, or the substring throws and the
					// catch below returns null.
					if (denomcontrib[i].substring(0,1).equalsIgnoreCase("1")){
						under.beginText();
						under.setFontAndSize(courier, 10);
						under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(1,24), 260,696, 0);
						under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(24,45), 504,696, 0);
						under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(1,24), 260,313, 0);
						under.showTextAligned(PdfContentByte.ALIGN_RIGHT, denomcontrib[i].substring(24,45), 504,313, 0);
						under.endText();
					}

				}
	     	}

			// Closing the stamper writes the output file and closes the reader and the stream.
			stamp.close();
		}
		catch(Exception de)
		{
			de.printStackTrace();
			// On failure the reader and the stream are closed by hand, because stamp.close() was
			// not reached.
			if(reader!=null) reader.close();
			try { if(fos!=null) fos.close(); } catch(IOException e) {}
			MessageBox.errorMessage(this,"Si è verificato un errore durante la creazione dei preavvisi");
			app=null;
		}

		// The temporary input is deleted whether stamping worked or not.
		File tmp = new File (Costants.getPathComunicazioni()+nomefile);
		tmp.delete();

        // app is the input name without its first four characters. "temp123.pdf" becomes "123.pdf"
        // and "tempintervallo42.pdf" becomes "intervallo42.pdf". It is null when stamping threw,
        // and the caller then opens nothing.
        return app;
    }
	
	/**
	* Apre la finestra WinDicSintesi relativa ad una dichiarazione 
	*/
	
	protected void apriFinestra()
	{
		// Opens WinDicSintesi for the declaration on the selected row. It uses the props and
		// posizione loaded by the last fornitura selection.
		String versione;
		
		Vector rows=grid_dic2.getSelectedRows();
		
		if(rows!=null){
		
		// Only the first selected row is used. The grid allows a single selection anyway.
		int row_sel = ( (Integer) rows.elementAt(0)).intValue();
			
		// Column 7 holds the declaration id, which stays right after sorting, unlike the row
		// number.
		String id = grid_dic2.getCellText(7,row_sel);
		
		//Recupera la dichiarazione selezionata e carica la fornitura associata
		try
		{
				SmartDichiarazione dic = (SmartDichiarazione)puntaVector.get(id);
				
				Fornitura fornitura = FileManager.caricaFornitura(dic.getIdFornitura());
				
				// Set before the window is built so it opens on its first tab.
				WinDicSintesi.indexSelTabbedPane=0;
				WinDicSintesi graficaDic =new WinDicSintesi(owner,
															fornitura, 
															dic, 
															"A", 
															Costants.MODELLO, 
															props,
															posizione, 
															0);
				graficaDic.show();
		}
		catch(MissingResourceException mre){
					// Raised when a resource for the current model is missing. The message names
					// the model code and the visible version.
					versione = Costants.VERSIONE_VISIBILE;
					MessageBox.errorMessage(this,"Modello "+Costants.MODELLO.getcodice()+" non gestito per la\n " +
								"versione "+versione+" dell'applicazione");
				}
			catch(Exception exc)
			{
				MessageBox.errorMessage(this,"Si è verificato un errore IMPREVISTO durante\n" +
						"la selezione di una delle dichiarazioni");
				exc.printStackTrace();
			}
		}
		else MessageBox.warningMessage(this, "Selezionare la dichiarazione che si desidera visualizzare ");
	}
	
	/**
	 * Opens WinDichiarazioniDivise to split the selected fornitura. Any exception is only printed.
	 */
	protected void splittaFornitura()
	{
		try{
		
		Vector rows=grid_forn.getSelectedRows();
		
		if(rows!=null){
				
			int row_sel = posizioneFornitura(( (Integer) rows.elementAt(0)).intValue());
		
		
			// row_sel is the 1-based position in vect_forniture of the fornitura shown on the
			// selected grid row, so it is element row_sel-1.
			SmartFornitura intestazione = (SmartFornitura)vect_forniture.elementAt(row_sel-1);
			// Two checks in order: a fornitura of file type "F" cannot be split again, and only
			// flag states "N" and "S" may be split.
			if(intestazione.getTipo_file().equalsIgnoreCase("F")){
				MessageBox.errorMessage(this, "Operazione impossibile!\n" +
						"La fornitura selezionata deriva da una suddivisione precedente\n" +
						"e non è possibile suddividerla ulteriormente.");
				return;
			}
			// controllo sul flag
			if (!intestazione.getFlag_stato().equalsIgnoreCase("N") && !intestazione.getFlag_stato().equalsIgnoreCase("S")){
				MessageBox.errorMessage(this, "Le forniture 'In lavorazione' o 'Confermate'\n" +
						"non possono essere suddivise.");
				return;
			}	
				
			try
        	{
            	// Replaces the global model before the fornitura is loaded, so the split window
            	// works with the model of this fornitura and not of the last one shown.
            	String nome_classe = Costants.PACKAGE_MODELLI + intestazione.getModello().trim();
            	Costants.MODELLO = (Modello)Class.forName(nome_classe).newInstance();
        	}
        	catch(Exception e)
        	{
            	MessageBox.errorMessage(this, "Si è verificato un errore di sistema durante l'allocazione dei Modelli.");
            	return;
        	}
		
			Fornitura fornitura = FileManager.caricaFornitura(intestazione.getId());
		
			// Passes the 0-based index of the fornitura in vect_forniture along with the shared
			// vector itself.
			WinDichiarazioniDivise grafica_divise =new WinDichiarazioniDivise(this,owner, fornitura, vect_forniture, (row_sel - 1));
			grafica_divise.show();
		}
		else MessageBox.warningMessage(this, "Selezionare la fornitura che si desidera suddividere ");
		
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// A header click sorts the grid, so a grid row is matched to vect_forniture by the id it
	// shows. The result is 1-based like the grid row, which it stays for a row with no fornitura.
	private int posizioneFornitura(int row)
	{
		// After sorting by date, row 1 may show the fornitura stored at index 4, so the method
		// returns 5.
		String id = grid_forn.getCellText(1,row);
		for(int i=0;i<vect_forniture.size();i++)
			if(((SmartFornitura)vect_forniture.elementAt(i)).getId().equals(id))
				return i+1;
		return row;
	}
	
	//aggiornaDicNonLavorate(String,int,String)
	//Recupera tramite LoaderTipoFile il valore associato allo stato indicato
	public void aggiornaDicNonLavorate(String non_lavorate, int row, String stato)
	{
		LoaderTipoFile tipofile=new LoaderTipoFile();
    	tipofile.getHashValue(new String(stato));
	}
	
	protected void chiudiFinestra()
	{
		// Disposing ends the modal show() call that opened the dialog.
		this.dispose();
	}
	
	//eliminaFornitura()
	//Elimina la fornitura selezionata se questa non è nello stato 'S', 'C' o 'R'
	protected void eliminaFornitura()
	{
		// Deletes the selected fornitura after confirmation. It removes its entry from
		// vect_forniture and from the SmartFile list, deletes its serialized file, then saves or
		// removes the index files and redraws the grid.
		int risposta;
		try{
		
		Vector rows=grid_forn.getSelectedRows();
		
		if(rows!=null){
		
			int row_sel = posizioneFornitura(( (Integer) rows.elementAt(0)).intValue());
				
				
			SmartFornitura intestazione = (SmartFornitura)vect_forniture.elementAt(row_sel-1);
				
			String stato_file = intestazione.getFlag_stato();
			// Forniture in state "S", "C" or "R" are refused before any question is asked.
			if(stato_file.equalsIgnoreCase("S") || stato_file.equalsIgnoreCase("C") || stato_file.equalsIgnoreCase("R")) {   
				MessageBox.warningMessage(this, "Attenzione!\n Non è possibile eliminare forniture suddivise");
				return;
			}

			// A return value of 0 is the user's confirmation. Any other value leaves everything as
			// it was.
			risposta=MessageBox.confirmMessage(this, "Questa operazione comporterà l'eliminazione\ndella fornitura selezionata. Continuare?");
		
			
			Vector v_smartfile = FileManager.caricaSmartFile();
				
			if(risposta==0)//L'utente ha confermato l'eliminazione della fornitura
			{
				// Removed first so that the size check below sees the list without this fornitura.
				vect_forniture.removeElementAt(row_sel-1);
				
				for(int i=0;i<v_smartfile.size();i++)
				{
					SmartFile smf = (SmartFile)v_smartfile.elementAt(i);
					if(smf.getIdForn().equalsIgnoreCase(intestazione.getId())) 
						{
							// Only the first SmartFile with this id is removed. The break stops
							// the loop before the shifted indexes could skip an element.
							v_smartfile.removeElementAt(i);
							break;
						}
				}
				
				//Elimino il file serializzato relativo alla fornitura selezionata 
				File file_ser = new File ((Costants.getPathSer())+(intestazione.getId()));
				// The serialized file is named by the fornitura id alone, inside the getPathSer
				// folder.
				file_ser.delete();
				
				//Se è stata tolta l'ultima fornitura, bisogna eliminare
				//il file con tutti gli id delle forniture 
				if(vect_forniture.size()==0)
				{
					// When the last fornitura is gone, both index files are deleted instead of
					// being saved empty.
					File file_forn = new File ((Costants.getPathSer())+"FORNITURE");
					file_forn.delete();
					
					File file_smart = new File ((Costants.getPathSer())+"SMARTFILE");
					file_smart.delete();
					
				}
				
				//Se il vector delle forniture è ancora popolato bisogna salvare 
				//il file con tutti gli id delle forniture al posto del precedente
				else
				{
					// Otherwise both lists are written back, replacing the previous files.
					FileManager.salvaIntestazioniForniture(vect_forniture);
					FileManager.salvaSmartFile(v_smartfile);
				}
				// buildGrid writes only rows 1 to n, so the grid is blanked first. With 3
				// forniture reduced to 2, row 3 would otherwise keep showing the removed one.
				pulisciGrigliaForn();
				buildGrid();
				// Selects the same row number again, which now shows the next fornitura. If that
				// row is blank, selezionaRowsGrid just clears the declaration grid.
				int r_sel = ( (Integer) rows.elementAt(0)).intValue();
				selezionaRowsGrid(r_sel);
				this.show();
				return;
			}
		}
		else MessageBox.errorMessage(this, "Selezionare la fornitura che si desidera eliminare");
		
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	private void creaGridForniture()
	{
		// Fixed at 100 rows and 2 columns: id and formatted date. buildGrid fills rows from the
		// top.
		grid_forn = new JGridPanel(100,2);
		grid_forn.setGridAttributes( new GridAttributes(grid_forn, new java.awt.Font("Tahoma",Font.PLAIN,9),null,null,0 ,0),true);
		grid_forn.setHeaderAttributes( new GridAttributes(grid_forn,new java.awt.Font("Tahoma",Font.BOLD,9),null,null,2 ,0),true);
		
		grid_forn.setRowNumbers( true );
        grid_forn.setCellSelection( false );
		grid_forn.setRowSelection( true);
        grid_forn.setMultipleSelection( false );
        grid_forn.setColWidths("70,70");
		
		String [] items={"Fornitura","Data"};
		grid_forn.setColHeaders(items);
		grid_forn.setColSelection(false);
		
		grid_forn.setColAttributes(1, new GridAttributes(grid_forn, null,
                null , null, 2, 1), true);
    	grid_forn.setColAttributes(2, new GridAttributes(grid_forn, null,
                null , null, 2, 1), true);
               
        
        grid_forn.setDemoText( false );
        grid_forn.setRowHeaderWidth(20);
        grid_forn.setRowHeight(15);
        
        grid_forn.addGridListener(new GridAdapter() {

            public void gridCellsClicked(GridEvent e) {
            
                if (e.getRow() == 0 ) {
               
               			// A header click sorts that column and changes the order of the rows. That
               			// is why posizioneFornitura finds forniture by id and not by row number.
               			grid_forn.setSortColumn(e.getCol(), true, -1 );
                } 
                else {
                	//recupera la selezione della fornitura e carica le dichiarazioni associate
                	selezionaRowsGrid(e.getRow());        
                }
            }
        });    
                
        grid_forn.setBounds(30,0,180,350);
        
	}
	
	private void creaGridDichiarazioni2() 
	{
		
		// Starts with no rows. buildGrigliaDich sets the row count for each fornitura.
		grid_dic2 = new JGridPanel(0,7);
		grid_dic2.setGridAttributes( new GridAttributes(grid_dic2, new java.awt.Font("Tahoma",Font.PLAIN,9),null,null,0 ,0),true);
		grid_dic2.setHeaderAttributes( new GridAttributes(grid_dic2,new java.awt.Font("Tahoma",Font.BOLD,10),null,null,2 ,0),true);
		
		grid_dic2.setRowNumbers( true );
        grid_dic2.setCellSelection( false );
		grid_dic2.setRowSelection( true);
        grid_dic2.setMultipleSelection( false );
        // The last two widths of 1 pixel hide the fornitura id and declaration id columns, which
        // keep the link from a row to its bean.
        grid_dic2.setColWidths("100,60,90,90,95,1,1");
		
		String [] items={"Codice Fiscale","Modello","Importo F24","Campo utente","Nome File","",""};
		grid_dic2.setColHeaders(items);
		grid_dic2.setColSelection(false);
		
		grid_dic2.setColAttributes(1, new GridAttributes(grid_dic2, null,
                null , null, 1, 1), true);
    	grid_dic2.setColAttributes(2, new GridAttributes(grid_dic2, null,
                null , null, 2, 1), true);
       	grid_dic2.setColAttributes(3, new GridAttributes(grid_dic2, null,
                null , null, 4, 1), true);
        grid_dic2.setColAttributes(4, new GridAttributes(grid_dic2, null,
                null , null, 1, 1), true);
        grid_dic2.setColAttributes(5, new GridAttributes(grid_dic2, null,
                null , null, 1, 1), true);
        grid_dic2.setColAttributes(6, new GridAttributes(grid_dic2, null,
                null , null, 1, 1), true);
        grid_dic2.setColAttributes(7, new GridAttributes(grid_dic2, null,
                null , null, 4, 1), true);
               
        
        grid_dic2.setDemoText( false );
        grid_dic2.setRowHeaderWidth(20);
        grid_dic2.setRowHeight(15);
        
        grid_dic2.addGridListener(new GridAdapter() {

            public void gridCellsClicked(GridEvent e) {
            
            	if (e.getRow() == 0 ) {
					
               		// A click on the Importo F24 header sorts by column 7, the hidden declaration
               		// id, with order argument -1. A click on any other header sorts that column
               		// with 1.
               		if(e.getCol()!=3)	grid_dic2.setSortColumn(e.getCol(), true, 1 );
               		if(e.getCol()==3) grid_dic2.setSortColumn(7, true, -1 );
                } 
            }
        });    
                
         grid_dic2.setBounds(280,110,460,260);    
	}
	
	/**
	 * Loads the declarations of the fornitura shown on the given grid row. It clears the
	 * declaration grid, finds the fornitura by the id in column 1, sets the model, loads
	 * properties and fills the grid.
	 */
	final void selezionaRowsGrid(int row) 
    {
		//Ogni volta che viene cambiata la selezione nella 
		//griglia si provvede a cancellare la grid delle dichiarazioni 
 		pulisciGrigliaDich();
		
 		try{
 			String row_sel = grid_forn.getCellText(1,row);
 		
 				// Rows blanked by pulisciGrigliaForn hold a single space and are skipped here.
 				if(!row_sel.equalsIgnoreCase("") && !row_sel.equalsIgnoreCase(" "))
				{
					Enumeration element = vect_forniture.elements();
					
					while(element.hasMoreElements())//Scorre tutte le forniture
					{
				       	SmartFornitura sm=(SmartFornitura)element.nextElement();
				       	
				       	// Only the first key and value of each h_Smartdich are read, so every
				       	// fornitura must hold at least one entry. The key is compared with the id
				       	// shown in the grid.
				       	Hashtable h_sd = sm.getH_Smartdich();
				       	Enumeration chiavi = h_sd.keys();
						Enumeration el = h_sd.elements();
				       	String id = (String)chiavi.nextElement();
				       	Vector v_dichiaraz = (Vector)el.nextElement();
				       	
				       	if(id.equals(row_sel))
				       	{
				       		//Imposta il modello riferito alla fornitura corrente 
				       		impostaModello(sm);
				       		
				       		//Carica le properties
				       		try{
				       			// Runs after impostaModello, because the property file name
				       			// depends on the model just set.
				       			carica_properties();
				       		}
				       		catch(FileNotFoundException fne)
				       		{
				       			//Se le properties non esistono si prosegue comunque
				       			fne.printStackTrace();
				       		}
				       		catch(Exception e)
				       		{
				       			e.printStackTrace();
				       		}
							
				       		// Builds the grid and puntaVector only for the fornitura that matched.
				       		buildGrigliaDich(v_dichiaraz, sm.getId());
				       		
							v_dichiaraz_sel=v_dichiaraz;
						}
						
				       }
					
				       
				       
				}
 		}
 		catch (ArrayIndexOutOfBoundsException array)
 		{
 			// Only an out-of-range index is caught here. Other runtime exceptions go back to the
 			// grid listener.
 			array.printStackTrace();
 		}
    }

	
	
	//=========================================================
	// GESTIONE STAMPA PREAVVISI MULTIPLI
	//==========================================================
	
	private void appendMultiProspetti(String[] id_dic, PdfGenerator pdf, Fornitura forn)
	{
		// Maps each page code to a template file name under PDF_PROSPETTI_PATH.
		Hashtable tableProspetti = Costants.MODELLO.getprospetti();
		
		Hashtable dichiarazioni = forn.getDichiarazioni();
		int k=0;
	
		for(int i=0;i<id_dic.length;i++)
		{
			Dichiarazione dic = (Dichiarazione)dichiarazioni.get(id_dic[i]);
			Vector codProspetti = CreaProspetti.vectorProspetti(dic.getProspetti());
			String path = "";
			// Declarations of model "3" use codes from index 7 on and skip empty ones. Other
			// models use every code.
			if(dic.getModello().equalsIgnoreCase("3")){
				int p=7;
				for(k=p;k<codProspetti.size();k++)
				{
					String s=(String)codProspetti.elementAt(k);
					if(!s.equalsIgnoreCase("")) {
						path = Costants.PDF_PROSPETTI_PATH+tableProspetti.get(s);
						// The first template of the first declaration starts the document with
						// PDFRead. Every later template is appended, so all declarations end up in
						// one file.
						if((k==p)&&(i==0))
							pdf.PDFRead(path);
						else
							pdf.PDFAppend(path);
					}
				}
			}
			else{
				for(k=0;k<codProspetti.size();k++) {
					path = Costants.PDF_PROSPETTI_PATH+tableProspetti.get(codProspetti.elementAt(k));
					if((k==0)&&(i==0))
						pdf.PDFRead(path);
					else
						pdf.PDFAppend(path);
				}
			}
			
		}
	
	}
	
	
	
	/**
	* createMultiProspetti730(String[],PdfGenerator,Fornitura)
	*/
	private void createMultiProspetti730(String [] id_dic, PdfGenerator pdf, Fornitura forn)
	{
//------------------
		String intesta_pagine = "";
		String identificativo = "";
		String numcom = "";
		String comp_nome="";
		// Fills the pages of a 730 batch. page numbers the pages across the whole batch, while pp
		// counts the pages of one preavviso for barcode_mult. Each new two-character section
		// prefix in the ordered codes starts a new page.
		Hashtable dichiarazioni = forn.getDichiarazioni(); 
		Hashtable comunicazioni = forn.getComunicazioni();
		
		int page=0;
		int pp=1;
		// Recreated on every call, one slot per declaration, so each print starts with fresh
		// arrays.
		num_pag = new int[id_dic.length];
		code_line = new String[id_dic.length];
		denom_contrib = new String[id_dic.length];
//-------------------
		for(int ind=0;ind<id_dic.length;ind++)
		{
			page++;
			int ind_prospetto=0;
//-------------------
			Dichiarazione dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);
			//richiama la procedura compattaNome nella UTILITY
			comp_nome=zallavo.gtpi.util.Utility.compattaNome(dic.getDenom_contr());
			intesta_pagine = comp_nome.trim()+" - Codice Fiscale "+dic.getCodice_fiscale_contr();
			identificativo = dic.getId();
			numcom = dic.getNum_com();
//--------------------
			Comunicazione com = (Comunicazione)comunicazioni.get(id_dic[ind]);
			Hashtable campi_prospetti = com.getCampi_prospetti();
			Vector codici_ordinati = com.getV_prospetti();
			// The codes must be in section order and non-empty. The first one sets the section of
			// the first page.
			String codiceTmp = (String) codici_ordinati.elementAt(0);
			String prospetto_attuale = codiceTmp.substring(0,2);
//-------------------		
			
			pdf.PDFPage(new Integer(page).toString());
			
			// The page heading goes in field 0001, skipped for H0, B1, B5, B6 and B7. The centered
			// model description goes in field 0000, skipped for H0.
			if(!(codiceTmp.substring(0,2).equals("H0")||codiceTmp.substring(0,2).equals("B1")||codiceTmp.substring(0,2).equals("B5")||codiceTmp.substring(0,2).equals("B6")|| codiceTmp.substring(0,2).equals("B7"))){
				CreaProspetti.createPage(codiceTmp.substring(0,2)+"0001", posizione, pdf, intesta_pagine);
			}
			if(!codiceTmp.substring(0,2).equals("H0")){
				CreaProspetti.createPage(codiceTmp.substring(0,2)+"0000", posizione, pdf, zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getdescrizione(),90));
			}
//-------------------		
			//Ciclo esterno -> Comunicazione
			for(int j=0;j<codici_ordinati.size();j++)
			{
				String codice = (String) codici_ordinati.elementAt(j);
				String descrizione = (String) campi_prospetti.get(codice);
				
				// A change of the two-character prefix opens a new page, and the new page gets the
				// same header fields as the first.
				if(!codice.substring(0, 2).equals(prospetto_attuale))
				{
					prospetto_attuale= codice.substring(0, 2);
					
					page++;
					
					pdf.PDFPage(new Integer(page).toString());
					
					// Remembers where this section starts, so the identifier fields below go on
					// its first code only.
					ind_prospetto=j;
					
					if(!(codice.substring(0,2).equals("H0")||codice.substring(0, 2).equals("B1")||codice.substring(0,2).equals("B5")||codice.substring(0,2).equals("B6")|| codice.substring(0,2).equals("B7")))
						{
							CreaProspetti.createPage(codice.substring(0,2)+"0001", posizione, pdf, intesta_pagine);
						}
					if(!codice.substring(0,2).equals("H0")){
						CreaProspetti.createPage(codice.substring(0,2)+"0000", posizione, pdf, zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getdescrizione(),90));
					}
					
					// Each new section other than H0 adds a page to pp. The H0 page is counted
					// further down, and only when a payment identifier exists. Sections A0, B1 and
					// H0 with a payment give pp = 1+1+1 = 3.
					if(codice.substring(0, 2).equals("H0")==false)
						pp++;
					else {
						// The H0 page gets the spaced tax code twice, the spaced payment
						// identifier twice and, for flag "2", the full name twice.
						CreaProspetti.createPage(codice.substring(0,2)+"0020", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
						CreaProspetti.createPage(codice.substring(0,2)+"0040", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
						
						CreaProspetti.createPage(codice.substring(0,2)+"0060", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getIdentif_pagam(),""));
						CreaProspetti.createPage(codice.substring(0,2)+"0070", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getIdentif_pagam(),""));
						
						if ((dic.getFlag_pf_pnf()).equalsIgnoreCase("2")){
							CreaProspetti.createPage(codice.substring(0,2)+"0030", posizione, pdf ,dic.getDenom_contr());
							CreaProspetti.createPage(codice.substring(0,2)+"0050", posizione, pdf ,dic.getDenom_contr());
						}
					}
				}
				
				
				// Identifier and communication number go on the first code of each section whose
				// code does not start with H.
				if(codice.substring(0, 1).equals("H")==false &&((j==0)||(j==ind_prospetto)))
				{
					CreaProspetti.createPage(codice.substring(0,2)+"0002",posizione,pdf, identificativo);
					CreaProspetti.createPage(codice.substring(0,2)+"0003", posizione,pdf, numcom);
					
				}
				
				CreaProspetti.createPage(codice, posizione,pdf, descrizione);
				
			}
			
			
			// An identifier made only of 18 spaces adds no page. barcode_mult then also skips the
			// barcode.
			if((dic.getIdentif_pagam()).equalsIgnoreCase("                  ")==false)
				pp++;
			
			num_pag[ind]=pp;
			
							
			denom_contrib[ind]= dic.getFlag_pf_pnf() + dic.getDenom_contr();
			// Characters 8 to 17 of the amount are used, so getImporto_F24 must return at least 18
			// characters.
			code_line[ind]= dic.getIdentif_pagam().concat((dic.getImporto_F24()).substring(8,18));
							
			//resetto il numero di pagine..
			pp=1;
		}
	}//fine createMulti.730
	
	/**
	 * Same page walk as the 730 filler. Here every non-H0 page gets the description in field 0000
	 * and the heading, centered to 112, in field 0001. pp goes up in that same branch, and the
	 * identifier fields go only on a first code of A0 or A1.
	 */
	private void createMultiProspettiUPF(String [] id_dic, PdfGenerator pdf, Fornitura forn)
	{

		String intesta_pagine = "";
		String identificativo = "";
		String numcom = "";
		int page=0;
		int pp=1;
		String comp_nome="";
		//prelevo i dati relativi alle interrogazioni stessa procedura del 730 
		Hashtable dichiarazioni = forn.getDichiarazioni(); 
		Hashtable comunicazioni = forn.getComunicazioni();
//--------------------------------//array relativi alle pagine posizioni a barcode e dati		
		num_pag= new int[id_dic.length];
		code_line = new String[id_dic.length];
		denom_contrib = new String[id_dic.length];
//-------------------------------
		for(int ind=0;ind<id_dic.length;ind++)
		{
			
			page++;
//----------------
			Dichiarazione dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);
			comp_nome=zallavo.gtpi.util.Utility.compattaNome(dic.getDenom_contr());
			intesta_pagine = comp_nome.trim()+" - Codice Fiscale "+dic.getCodice_fiscale_contr();
			identificativo = dic.getId();
			numcom = dic.getNum_com();
//-------------------		
			
			Comunicazione com = (Comunicazione)comunicazioni.get(id_dic[ind]);
			
			Hashtable campi_prospetti = com.getCampi_prospetti();
			Vector codici_ordinati = com.getV_prospetti();
			
			String codiceTmp = (String) codici_ordinati.elementAt(0);
			String prospetto_attuale = codiceTmp.substring(0,2);
//-------------------		
			pdf.PDFPage(new Integer(page).toString());
			
			// A first section of H0 gets no header fields on its page.
			if(!codiceTmp.substring(0,2).equals("H0")){
				CreaProspetti.createPage(codiceTmp.substring(0,2)+"0000", posizione, pdf, zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getdescrizione(),90));
				CreaProspetti.createPage(codiceTmp.substring(0,2)+"0001", posizione, pdf, zallavo.gtpi.util.Utility.centra(intesta_pagine,112));
			}
//-------------------		
			//Ciclo esterno -> Comunicazione

			for(int j=0;j<codici_ordinati.size();j++)
			{
				String codice = (String) codici_ordinati.elementAt(j);
				String descrizione = (String) campi_prospetti.get(codice);
								
				if(!codice.substring(0, 2).equals(prospetto_attuale))
				{
					prospetto_attuale= codice.substring(0, 2);
					
					page++;
				
					pdf.PDFPage(new Integer(page).toString());
					if(!codice.substring(0, 2).equals("H0")){
						CreaProspetti.createPage(codice.substring(0,2)+"0000", posizione, pdf, zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getdescrizione(),90));
						CreaProspetti.createPage(codice.substring(0,2)+"0001", posizione, pdf, zallavo.gtpi.util.Utility.centra(intesta_pagine,112));
						pp++;
					}
					else {
						//aggiunta delle informazioni contribuente
						CreaProspetti.createPage(codice.substring(0,2)+"0020", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
						CreaProspetti.createPage(codice.substring(0,2)+"0040", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getCodice_fiscale_contr(), dic.getFlag_pf_pnf()));
						
						CreaProspetti.createPage(codice.substring(0,2)+"0060", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getIdentif_pagam(),""));
						CreaProspetti.createPage(codice.substring(0,2)+"0070", posizione, pdf,
								zallavo.gtpi.util.Utility.CF_spaziato(dic.getIdentif_pagam(),""));
						
						if ((dic.getFlag_pf_pnf()).equalsIgnoreCase("2")) {
							
						CreaProspetti.createPage(codice.substring(0,2)+"0030", posizione, pdf ,dic.getDenom_contr());
						CreaProspetti.createPage(codice.substring(0,2)+"0050", posizione, pdf ,dic.getDenom_contr());
						}
					}
					
				}
					
				// Because of j==0, only a declaration whose very first code is in A0 or A1 gets
				// the identifier and number.
				if((codice.substring(0,2).equals("A0") || codice.substring(0,2).equals("A1")) && j==0){
					CreaProspetti.createPage(codice.substring(0,2)+"0002", posizione, pdf, identificativo);
					CreaProspetti.createPage(codice.substring(0,2)+"0003", posizione, pdf, numcom);
				}
				
				CreaProspetti.createPage(codice, posizione, pdf,descrizione);
			}
		
			// The payment page is counted as in the 730 filler, giving num_pag its final value.
			if((dic.getIdentif_pagam()).equalsIgnoreCase("                  ")==false)
				pp++;
			
			num_pag[ind]=pp;
			denom_contrib[ind]= dic.getFlag_pf_pnf() + dic.getDenom_contr();
			code_line[ind]= dic.getIdentif_pagam().concat((dic.getImporto_F24()).substring(8,18));
			//resetto il numero di pagine..
			pp=1;
		}
			
	}//fine createMultiProspettiUPF
	
	/*
	* createMultiProspettiSC_SP(String[],PdfGenerator,Fornitura) 
	*/
	private void createMultiProspettiSC_SP(String [] id_dic, PdfGenerator pdf, Fornitura forn)
	{

		// Fills pages for the remaining models. It differs from the other two fillers in how the
		// name is built, in the 85-character heading cap, in the tax period field and in per-model
		// identifier fields.
		String intesta_pagine = "";
		String identificativo = "";
		String numcom = "";
		String appo="";
		String denominazione="";
		
		int page=0;
		int pp=1;

		//prelevo i dati relativi alle interrogazioni
		Hashtable dichiarazioni = forn.getDichiarazioni(); 
		Hashtable comunicazioni = forn.getComunicazioni();
		
//--------------------------------//array relativi alle pagine posizioni a barcode e dati		
		num_pag= new int[id_dic.length];
		code_line = new String[id_dic.length];
		denom_contrib = new String[id_dic.length];
//-------------------------------
		for(int ind=0;ind<id_dic.length;ind++)
		{
			page++;
//----------------
			Dichiarazione dic = (Dichiarazione) dichiarazioni.get(id_dic[ind]);
			// Flag "2" sends the name through charReplace; other flags compact it. The same text
			// goes into the heading and into the H0 name fields.
			if((dic.getFlag_pf_pnf()).equalsIgnoreCase("2"))
				denominazione = zallavo.gtpi.util.Utility.charReplace(dic.getDenom_contr());
			else
				denominazione = zallavo.gtpi.util.Utility.compattaNome(dic.getDenom_contr());
			appo = "Codice Fiscale "+dic.getCodice_fiscale_contr().trim()+" - "+denominazione;
			// Capped at 85 characters, so a 90-character heading loses its last 5.
			if(appo.length()>=85)
				intesta_pagine = appo.substring(0,85);//l'intestazione e' limitata a 85 caratteri
			else	
				intesta_pagine = appo; 
		 		
			identificativo = dic.getId();
		
			numcom = dic.getNum_com();
			
			Comunicazione com = (Comunicazione)comunicazioni.get(id_dic[ind]);
			
			Hashtable campi_prospetti = com.getCampi_prospetti();
			Vector codici_ordinati = com.getV_prospetti();
			
			String codiceTmp = (String) codici_ordinati.elementAt(0);
			String prospetto_attuale = codiceTmp.substring(0,2);
//-------------------		
			pdf.PDFPage(new Integer(page).toString());
				
			if(!codiceTmp.substring(0,2).equals("H0")){
				// Field 0004 with the tax period is written for every model except "7" and "4", on
				// the first page here and on each new non-H0 page below.
				CreaProspetti.createPage(codiceTmp.substring(0,2)+"0000", posizione, pdf, 
						zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getdescrizione(),90));
				CreaProspetti.createPage(codiceTmp.substring(0,2)+"0001", posizione, pdf, 
						zallavo.gtpi.util.Utility.centra(intesta_pagine,112));

				//scrittura periodo di imposta nei riepiloghi, esclusi i modelli 7 e 4
				if(!(dic.getModello().equals("7")||dic.getModello().equals("4")))
					CreaProspetti.createPage(codiceTmp.substring(0,2)+"0004", posizione, pdf, 
						zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getperiodo_imposta(),100)); 
				
			}

//-------------------
			for(int j=0;j<codici_ordinati.size();j++)
			{
				String codice = (String) codici_ordinati.elementAt(j);
				String descrizione = (String) campi_prospetti.get(codice);
//-------------------				
				
				if(!codice.substring(0, 2).equals(prospetto_attuale))
				{
					prospetto_attuale= codice.substring(0, 2);
					
					page++;
					
					pdf.PDFPage(new Integer(page).toString());
					if(!codice.substring(0, 2).equals("H0")){
						CreaProspetti.createPage(codice.substring(0,2)+"0000", posizione, pdf, 
							zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getdescrizione(),90));
						CreaProspetti.createPage(codice.substring(0,2)+"0001", posizione, pdf, 
							zallavo.gtpi.util.Utility.centra(intesta_pagine,112));
						if(!(dic.getModello().equals("7")||dic.getModello().equals("4")))
						CreaProspetti.createPage(codice.substring(0,2)+"0004", posizione, pdf, 
							zallavo.gtpi.util.Utility.centra(Costants.MODELLO.getperiodo_imposta(),100));
						pp++;
					}
					else
						{
						CreaProspetti.createPage(codice.substring(0,2)+"0020", posizione, pdf,
					zallavo.gtpi.util.Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
						CreaProspetti.createPage(codice.substring(0,2)+"0040", posizione, pdf,
					zallavo.gtpi.util.Utility.CF_spaziato(dic.getCodice_fiscale_contr(),dic.getFlag_pf_pnf()));
					
						CreaProspetti.createPage(codice.substring(0,2)+"0060", posizione, pdf,
					zallavo.gtpi.util.Utility.CF_spaziato(dic.getIdentif_pagam(),""));
						CreaProspetti.createPage(codice.substring(0,2)+"0070", posizione, pdf,
					zallavo.gtpi.util.Utility.CF_spaziato(dic.getIdentif_pagam(),""));
					
					if ((dic.getFlag_pf_pnf()).equalsIgnoreCase("2")) {	
							CreaProspetti.createPage(codice.substring(0,2)+"0030", posizione, pdf,denominazione);
							CreaProspetti.createPage(codice.substring(0,2)+"0050", posizione, pdf,denominazione);
						}
						}
				}
//---------------------		
				
				String mod= dic.getModello();
				// Model "7" writes its identifier and number on section S1 to S4, and only when
				// that section holds the very first code.
				if(mod.equals("7")) {
					if(codice.substring(0,2).equals("S1") && j==0){
						CreaProspetti.createPage("S10002", posizione, pdf,identificativo);
						CreaProspetti.createPage("S10003", posizione, pdf,numcom);
						}
					if(codice.substring(0,2).equals("S2") && j==0){
						CreaProspetti.createPage("S20002", posizione, pdf,identificativo);
						CreaProspetti.createPage("S20003", posizione, pdf,numcom);
						}
					if(codice.substring(0,2).equals("S3") && j==0){
						CreaProspetti.createPage("S30002", posizione, pdf,identificativo);
						CreaProspetti.createPage("S30003", posizione, pdf,numcom);
						}
					if(codice.substring(0,2).equals("S4") && j==0){
						CreaProspetti.createPage("S40002", posizione, pdf,identificativo);
						CreaProspetti.createPage("S40003", posizione, pdf,numcom);
						}	
				}
				// questo blocco consente la visualizz. di identificativo e numero della comunicazione
				// accanto al nome dei quadri [A0] , [A1] solo per i modelli 5, 6, 8	
				if(((mod.equals("5"))||(mod.equals("6"))||(mod.equals("8")))&& 
			 			(codice.substring(0,2).equals("A0") || codice.substring(0,2).equals("A1")) && j==0){
					CreaProspetti.createPage(codice.substring(0,2)+"0002", posizione, pdf, identificativo);
					CreaProspetti.createPage(codice.substring(0,2)+"0003", posizione, pdf, numcom);
					}
				// Model "4" gets the same two fields on a first A0 or A1 code as models 5, 6 and
				// 8.
				if((mod.equals("4"))&& 
			 			(codice.substring(0,2).equals("A0") || codice.substring(0,2).equals("A1")) && j==0){
					CreaProspetti.createPage(codice.substring(0,2)+"0002", posizione, pdf, identificativo);
					CreaProspetti.createPage(codice.substring(0,2)+"0003", posizione, pdf, numcom);
					}
				
				CreaProspetti.createPage(codice, posizione, pdf,descrizione);
				
			}
			
			
			if((dic.getIdentif_pagam()).equalsIgnoreCase("                  ")==false)
				pp++;
			
			num_pag[ind]=pp;
			denom_contrib[ind]= dic.getFlag_pf_pnf() + dic.getDenom_contr();
			// Same code line as the other fillers: payment identifier plus amount characters 8 to
			// 17.
			code_line[ind]= dic.getIdentif_pagam().concat((dic.getImporto_F24()).substring(8,18));
			//resetto il numero di pagine..
			pp=1;
		}
	}//fine createMultiProspettiSC_SP

	/**
	 * Creates the model class named in the fornitura by reflection and stores it in the global
	 * Costants.MODELLO. On failure the stack trace is printed and the previous model stays in
	 * place.
	 */
	private void impostaModello(SmartFornitura intestazione) {
		try
    	{
           	String pathModello = Costants.PACKAGE_MODELLI + intestazione.getModello().trim();
           	Costants.MODELLO = (Modello)Class.forName(pathModello).newInstance();
    	}
    	catch(Exception e)
    	{
			e.printStackTrace();
    	}		
	}
	
	private void pulisciGrigliaDich()
	{
		// Writes a single space into columns 1 to 5 of every row. Columns 6 and 7 keep their
		// hidden ids until buildGrigliaDich overwrites them.
		for(int i=0;i<grid_dic2.getNumRows();i++){
		
			String cf=" ";
			String importo=" ";
			String modello=" ";
			String campo_utente=" ";
			String nome_file=" ";
			
			grid_dic2.setCellText(1,(i+1),cf,true);
			grid_dic2.setCellText(2,(i+1),modello,true);
			grid_dic2.setCellText(3,(i+1),importo,true);
			grid_dic2.setCellText(4,(i+1),campo_utente,true);
			grid_dic2.setCellText(5,(i+1),nome_file,true);

		}
	
	}
	
	private void pulisciGrigliaForn()
	{
		// Blanks both columns of every row. selezionaRowsGrid treats the single space as an empty
		// row.
		for(int i=0;i<grid_forn.getNumRows();i++){
		
			String id=" ";
			String data=" ";
		
			grid_forn.setCellText(1,(i+1),id,true);
			grid_forn.setCellText(2,(i+1),data,true);
			
		}
	
	}
	
	private boolean lenghtCampotesto(String campoTesto )
	{
		// True only for lengths 3 to 16: a 16-character tax code passes, a 2-character entry does
		// not.
		if(((campoTesto.length())>16)||((campoTesto.length())<3)){
			return false;
		}
		return true;
	}
	
	
}
