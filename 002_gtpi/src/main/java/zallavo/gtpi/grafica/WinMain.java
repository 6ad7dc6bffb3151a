package zallavo.gtpi.grafica;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;

import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.file.FileUtente;
import zallavo.gtpi.file.PatchFile;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;
import zallavo.gtpi.util.Loader;
import zallavo.gtpi.util.Scheduler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Main application frame: builds the File, Multiutenza and Aiuto menus, shows the start image and
 * opens the import, user and help windows.
 */
public class WinMain  extends JFrame implements Serializable
{
	/** Attivazione / disattivazione stampe di controllo */
	private final static boolean DEBUG_ON = false;

	static{
		// Set in a static block so the colours are in UIManager before any menu of this class is
		// built.
		UIManager.put("MenuItem.pressedBackground", new Color(178,180,192));
		UIManager.put("Menu.pressedBackground", new Color(223,223,223));
		UIManager.put("Menu.pressedForeground", new Color(20,1,215));
	}
	/** Font usato per il menu in caso di OS = Mac */
	private Font linkFont = new Font("Arial", Font.BOLD, 11);
	/** Font usato per le voci di menu */
	private Font menuFont = new Font("ARIALUNI", Font.PLAIN, 12);
	/** JMenuBar */
	JMenuBar jmb;
	/** JMenu File */
	JMenu jm1;
	/** JMenu Multiutenza */
	JMenu jm2;
	/** JMenu Aiuto */
	JMenu jm3;
	/** JMenuItem Nuova Fornitura */
	JMenuItem jmnuovo;
	/** JMenuItem Gestione Forniture */
	JMenuItem jmapri;
	/** JMenuItem Chiudi Applicazione */
	JMenuItem jmchiudi;
	/** JMenuItem Informazioni Generali */
	JMenuItem jminfo;
	/** JMenuItem Guida Utilizzo */
	JMenuItem jmguida;
	/** JMenuItem Lettera Introduttiva */
	JMenuItem jmlettera;
	/** JMenuItem Informazioni Su */
	JMenuItem jmvers;
	/** JMenuItem Registra Utente */
	JMenuItem jmnewute;
	/** JMenuItem Elimina Utente */
	JMenuItem jmdelute;
	/** JMenuItem Cambio Utente */
	JMenuItem jmcambiaute;
	/** JPanel nella finestra principale */
	JPanel jpan1;
	/** JLabel contenente l'immagine nella finestra principale */
	JLabel icona1;
	/** Icona rappresentante la finestra principale */
	ImageIcon icon1;
	/** Nome dell'utente da utilizzare per il titolo della finestra principale*/
	public static String nome = "";	

	public WinMain(){
		super("Preavvisi telematici di irregolarita' - Dichiarazioni 2005");
		setSize(Costants.RIS_X, Costants.RIS_Y-30);
		setLocation(0,0);
		// With no layout manager, every child needs explicit bounds, as the panel and label get in
		// addJPanel1.
		getContentPane().setLayout(null);
		//Creo la JMenuBar
		jmb = new JMenuBar();
		jmb.setBackground(new Color(230, 229, 234));
		jmb.setBorder(BorderFactory.createRaisedBevelBorder());
		//Inserisco l'icona
		setIconImage(Toolkit.getDefaultToolkit().getImage(Costants.IMAGES_DIR+"logo.gif"));
		// 1 - Costruisco finestra principale dell'applicazione
		icon1 = new ImageIcon(Costants.IMAGES_DIR+"mainscreen.gif");
		icona1 = new JLabel(icon1);
		//============ MENU FILE ################
		//Inizializzo JMenu File
		jm1 = new JMenu("File");
		jm1.setMnemonic('F');//'shortcut'
		jm1.setFont(new Font("ARIALUNI", Font.BOLD, 12));
		jm1.setBackground(new Color(230, 229, 234));
		jm1.setForeground(new Color(0, 0, 65));
		//Inizializzo JMenuItem Nuova Fornitura
		jmnuovo = new JMenuItem("Nuova Fornitura");
		jmnuovo.setFont(menuFont);
		jmnuovo.setForeground(new Color(0, 0, 65));
		jmnuovo.setBackground(new Color(230, 229, 234));
		//Inizializzo JMenuItem Gestione Forniture
		jmapri = new JMenuItem("Gestione Forniture");
		jmapri.setFont(menuFont);
		jmapri.setForeground(new Color(0, 0, 65));
		jmapri.setBackground(new Color(230, 229, 234));
		//Inizializzo JMenuItem Chiudi Applicazione
		jmchiudi = new JMenuItem("Chiudi Applicazione");
		jmchiudi.setFont(menuFont);
		jmchiudi.setForeground(new Color(0, 0, 65));
		jmchiudi.setBackground(new Color(230, 229, 234));
		//============ MENU MULTIUTENZA ################
		//Inizializzo JMenu Multiutenza
		jm2 = new JMenu("Multiutenza");
		jm2.setMnemonic('M');
		jm2.setFont(new Font("ARIALUNI", Font.BOLD, 12));
		jm2.setBackground(new Color(230, 229, 234));
		jm2.setForeground(new Color(0, 0, 65));
		//Inizializzo JMenuItem Registra Utente
		jmnewute = new JMenuItem("Registra utente");
		jmnewute.setFont(menuFont);
		jmnewute.setBackground(new Color(230, 229, 234));
		jmnewute.setForeground(new Color(0, 0, 65));
		//Inizializzo JMenuItem Elimina Utente
		jmdelute = new JMenuItem("Elimina utente");
		jmdelute.setFont(menuFont);
		jmdelute.setBackground(new Color(230, 229, 234));
		jmdelute.setForeground(new Color(0, 0, 65));
		//Inizializzo JMenuItem Cambio Utente
		jmcambiaute = new JMenuItem("Cambio utente");
		jmcambiaute.setFont(menuFont);
		jmcambiaute.setBackground(new Color(230, 229, 234));
		jmcambiaute.setForeground(new Color(0, 0, 65));
		//============ MENU AIUTO ################
		//Inizializzo JMenu Aiuto
		jm3 = new JMenu("Aiuto");
		jm3.setMnemonic('A');
		jm3.setFont(new Font("ARIALUNI", Font.BOLD, 12));
		jm3.setBackground(new Color(230, 229, 234));
		jm3.setForeground(new Color(0, 0, 65));
		//Inizializzo JMenuItem Lettera Introduttiva
		jmlettera = new JMenuItem("Lettera introduttiva");
		jmlettera.setFont(menuFont);
		jmlettera.setForeground(new Color(0, 0, 65));
		jmlettera.setBackground(new Color(230, 229, 234));
		//Inizializzo JMenuItem Informazioni Generali
		jminfo = new JMenuItem("Informazioni generali");
		jminfo.setFont(menuFont);
		jminfo.setForeground(new Color(0, 0, 65));
		jminfo.setBackground(new Color(230, 229, 234));
		//Inizializzo JMenuItem Guida Utilizzo
		jmguida = new JMenuItem("Guida all'utilizzo");
		jmguida.setFont(menuFont);
		jmguida.setForeground(new Color(0, 0, 65));
		jmguida.setBackground(new Color(230, 229, 234));
		//Inizializzo JMenuItem Informazioni Su
		jmvers = new JMenuItem("Informazioni su ...");
		jmvers.setFont(menuFont);
		jmvers.setForeground(new Color(223,101,30));
		jmvers.setBackground(new Color(230, 229, 234));
		
		//Inserisco JLabel in JPanel
		jpan1= new JPanel();
		jpan1.setLayout(null);
		// Same 800x515 size as the image label, so the picture fills the panel exactly.
		jpan1.setBounds(0,0,800,515);
		addJPanel1();
		
		//Gestione grafica OS
		String os = System.getProperty("os.name");
		// Only these two exact os.name values, in any letter case, switch the items to linkFont;
		// the menu headers keep their bold ARIALUNI font.
		if(os.equalsIgnoreCase("Mac OS")|| os.equalsIgnoreCase("Mac OS X")){
			createGraficOS();
		}

		//aggiungo le JMenuItem alla JMenu with JMenuBar with Frame
		addJMenu1();
		addJMenu2();
		addJMenu3();
		
		//Listener per la pressione del pulsante di chiusura della finestra principale
		addWindowListener (new WindowAdapter (){
			public void windowClosing (WindowEvent e) {
				// Closing the window ends the JVM at once, including any import threads still
				// running.
				System.exit(0);
			}
		});
	}
	
	/** Caratteri diversi per menu di OS.X */
	private void createGraficOS(){
		jmnuovo.setFont(linkFont);
		jmapri.setFont(linkFont);
		jmchiudi.setFont(linkFont);
		jmlettera.setFont(linkFont);
		jminfo.setFont(linkFont);
		jmguida.setFont(linkFont);
		jmvers.setFont(linkFont);
		jmnewute.setFont(linkFont);
		jmdelute.setFont(linkFont);
		jmcambiaute.setFont(linkFont);
	}
	
	/** Costruisco la finestra principale dell'applicazione */
	private void addJPanel1(){
		//1.1 Aggiungo l'immagine
		icona1.setBounds(0,0,800,515);
		jpan1.add(icona1);
		//1.2 Aggiungo pannello a frame
		getContentPane().add(jpan1);
	}

	/** Aggiungo MenuVoci a Menu File */
	private void addJMenu1(){
		jm1.add(jmnuovo);
		jm1.add(jmapri);
		jm1.add(jmchiudi);
		// Index 2 places the separator between "Gestione Forniture" and "Chiudi Applicazione".
		jm1.insertSeparator(2);
		jmb.add(jm1);
		
		//AzioniPerJMenuItem
		jmnuovo.addActionListener(new NuovaFornitura(this));//Apri nuova fornitura
		jmapri.addActionListener(new ApriFornitura(this));//Apri forniture salvate
		// Exit is tied to a mouse press, and to the action for a choice from the keyboard.
		jmchiudi.addMouseListener(
				new MouseAdapter(){
					public void mousePressed(MouseEvent e){
						System.exit(0);
					}
				}
		);
		jmchiudi.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						System.exit(0);
					}
				}
		);
		setJMenuBar(jmb);
	}

	/** Aggiungo MenuVoci a Menu Multiutenza */
	private void addJMenu2(){
		jm2.add(jmnewute);
		jm2.add(jmcambiaute);
		// The separator goes after the first two items, so "Elimina utente" sits alone below it.
		jm2.insertSeparator(2);
		jm2.add(jmdelute);		
		jmb.add(jm2);
		
		jmnewute.addActionListener(new NewUtente(this));
		jmdelute.addActionListener(new DeleteUtente(this));
		jmcambiaute.addActionListener(new CambiaUtente(this));
	}
	
	/** Aggiungo MenuVoci a Menu Aiuto */
	private void addJMenu3(){
		jm3.add(jmlettera);
		jm3.add(jminfo);
		jm3.add(jmguida);
		jm3.add(jmvers);
		// Index 3 places the separator just before "Informazioni su ...".
		jm3.insertSeparator(3);
		jmb.add(jm3);
		//AzioniPerJMenuItem
		jmguida.addActionListener(new HelpGuida(this));
		jminfo.addActionListener(new HelpInfo(this));
		jmlettera.addActionListener(new HelpLettera(this));	
		jmvers.addActionListener(new HelpVersione(this));
	}

	/** Apro un nuovo file di fornitura
	 *  (1) Seleziono file di fornitura + 
	 *  (2) Lancio finestra di avanzamento import files di fornitura
	 */
	protected void apriNuovaFornitura(){
		// (1) Seleziono file di fornitura
		FileDialog fg = new FileDialog(this, "Scelta fornitura", FileDialog.LOAD);
		// The user suffix is added to the title only in multi-user mode.
		if(Costants.MULTI_UTENTE){
			fg.setTitle("Scelta fornitura"+Costants.TITOLO_UTENTE);
		}
		if(DEBUG_ON) dp("*** Apro FileDialog ***");
		// FileDialog is modal, so execution resumes here only after the user picks a file or
		// cancels.
		fg.show();
		//Acquisisco nome file scelto dall'utente
		String file = fg.getFile();
		// getFile() is null when the dialog is cancelled; in that case nothing is imported and no
		// progress window opens.
		if(file != null){
			if(DEBUG_ON)dp("Inizio import dati: "+file);
			//Inizializzo la ProgressBar
			ProgressBar pb = new ProgressBar(this);
			if(DEBUG_ON)dp("*** Apro ProgressBar ***");
			//Stabilisco la lunghezza massima
			long maxProgress = importaInputFile(fg.getDirectory()+file);
			Long longValue = new Long(maxProgress);
			// The long size is narrowed to int and then divided by 195, so a 390,000-byte file
			// gives a maximum of 2000, and any file under 195 bytes gives 0.
			pb.setMaximum(longValue.intValue()/195);
			pb.show();
			//Inizio import file
			Scheduler scheduler = new Scheduler(10L);
			// The bar was already shown above, so it is visible before any of these threads start.
			Thread progress_bar = new Thread(pb);
			Loader load = new Loader(fg.getDirectory()+file, this, scheduler, pb);
			if(DEBUG_ON)dp("*** Riferimento a Loader ***");
			// The scheduler, loader and progress-bar thread all get the same ProgressBar and run
			// concurrently, and this method returns without waiting for the import to end.
			scheduler.start();
			load.start();
			progress_bar.start();
		}//(2) annullamento della scelta del file pertanto non proseguo nell'import
	}

	/** Ritorna la dimensione del file di input */
	private long importaInputFile(String percorso){
		
		File fileInput = null;
		try{
			fileInput = new File(percorso);
		}catch(Exception e){
			if(DEBUG_ON)dp("Il file "+ percorso +" non esiste");
		}
		
		// File.length() returns 0 when the path does not exist, so a missing file gives a progress
		// maximum of 0 rather than an error.
		return fileInput.length();
	}

	/** Apro le forniture salvate in formato SMART */
	protected void apriFornitura(){
		try{
			PatchFile patchFile = new PatchFile();
			Vector forniture = FileManager.caricaIntestazioniFornitureSalvate();
			//creo la finestra che contiene
			//le forniture salvate
			if(DEBUG_ON)dp("Ho caricato "+forniture.size()+" forniture");
			WinFornDic fin_fordich = new WinFornDic(this, forniture);
			fin_fordich.show();
		}catch(IrrTelemException ex){
			// Only these ids show a message; an IrrTelemException with any other id is dropped
			// with no feedback.
			switch (ex.getId()){
				case IrrTelemException.ERRORE_GENERICO:
					MessageBox.errorMessage(this,"Si è verificato un errore\ndurante il caricamento delle forniture salvate");
					break;
				case IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI:
					MessageBox.errorMessage(this,"Si è verificato un errore\ndurante il caricamento delle forniture salvate");
					break;
				case IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO:
					MessageBox.errorMessage(this,"Non esistono forniture salvate");
					break;
				case IrrTelemException.ERRORE_CARICAMENTO_SMARTFILE:
					MessageBox.errorMessage(this,"Si è verificato un errore\ndurante il caricamento dello SMARTFILE");
					break;
				case IrrTelemException.ERRORE_SALVATAGGIO_SMARTFILE:
					MessageBox.errorMessage(this,"Si è verificato un errore\ndurante il salvataggio dello SMARTFILE");
					break;
			}
		}catch(Exception exc){
			MessageBox.errorMessage(this,"Si è verificato un errore IMPREVISTO\n"
									+"durante il caricamento delle forniture salvate");
			exc.printStackTrace();
		}
	}

	/** Apri il file di help
	 * @param file File da visualizzare
	 */
	protected void apriHelp(String file){
		try{
			// The help file name is appended directly to PDF_PROSPETTI_PATH, so the caller passes
			// only the file name.
			FileManager.executeCommand(Costants.PDF_PROSPETTI_PATH+file);
		}catch(IOException e)
		{
			MessageBox.errorMessage(this,"Problemi nel lancio di Adobe Acrobat Reader");
			return;
		}
	}

	/** Creo finestra informazioni versione dell'applicazione */
	protected void apriWinVersione(){
		WinVersione win_versione = new WinVersione(this);
		win_versione.show();
	}

	/** Debug su System.out */
	private static void dp(String message){
		// Every call is guarded by DEBUG_ON, so with the flag false nothing is printed.
		System.out.println("WinMain -->  "+message);
	}

	/** Metodo innescato dalla voce di menu 'Cambio Utente'.
	 * 1) Verifico che ci sia almeno un utente
	 * 2) Apro la finestra di selezione utente
	 */
	protected void cambiaUtente(){
		//Verifico che ci sia almeno un utente
		FileUtente confUtente = new FileUtente(this);
		try{
			// A missing configuration file is reported as a system error, separately from a file
			// that holds no registered user.
			if(confUtente.isExists()){
				confUtente.readFileUte();
				//Verifico che ci sia almeno un utente registrato
				if(!confUtente.isOnlyUte()){
					//Ricavo la lista degli utenti
					Vector utente = confUtente.listUtenti();
					//2)Creo la finestra di selezione utente
					WinSelUtente winUtente = new WinSelUtente(this, utente);
					winUtente.show();
				}else{
					MessageBox.errorMessage(this,"Non esistono utenti registrati.");
				}
			}else{
				MessageBox.errorMessage(this,"Errore di sistema.\n"
									+"Non esiste il file confute.properties");
			}
		}catch(IOException e){
			MessageBox.errorMessage(this,"Errore durante la lettura del file confute.properties");
		}
	}
	
	/** Apertura finestra di gestione utente.
	 * @param action Particolarizza l'azione a seconda se l'utente deve essere registrato oppure eliminato
	 */
	protected void gestioneUtente(String action){
		try{
			FileUtente fileUtente = new FileUtente(this);
			//Ricaricare il file solo per avere dati aggiornati
			fileUtente.readFileUte();
			Vector utenti = fileUtente.listUtenti();
			if(utenti.size()==1 && action == "E"){
				String name = (String)utenti.elementAt(0);
				if(name.equalsIgnoreCase("utente")){
					//il combo utenti contiene solo la parola utente
					//ovvero non esistono utenti registrati
					//Visualizzare messaggio di errore e ritornare  
					MessageBox.warningMessage(this, "Non esistono utenti registrati.");
					return;
				}
			}
			WinRegUtente utente = new WinRegUtente(this, action);
			utente.show();
		}catch(IOException e){
			MessageBox.errorMessage(this,"Attenzione!\n" +
									"Si è verificato un errore di sistema\n" +
									"durante l'accesso al file di configurazione.");
		}
	}

}
