package zallavo.gtpi.util;

/**
 * Path fields are mutable statics. Their initializers see NAME_DIR as "" at class load, and only
 * the getPath methods rebuild them with the current NAME_DIR.
 */
public class Costants {
	/**
	 * Taken from the working directory at JVM start, so every absolute path below depends on where
	 * the application was launched.
	 */
	public final static String INSTALL_PATH = System.getProperty("user.dir");
	public final static String SEPARATOR = System.getProperty("file.separator");
	/**
	 * Appended directly after "appdata", so it needs its own leading separator. For example, "/u1"
	 * gives ".../appdata/u1/serial/", while "u1" gives ".../appdatau1/serial/".
	 */
	public static String NAME_DIR = "";
	
	public static String getPathSer(){
		// Rebuilds the path and stores it back, so FILE_SER_PATH reflects NAME_DIR only after this
		// call.
		FILE_SER_PATH = INSTALL_PATH+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"serial"+SEPARATOR;
		return FILE_SER_PATH;
	}
	
	public static String getPathAppConferme(){
		// Begins with the separator and leaves out INSTALL_PATH, so the result is not an absolute
		// path.
		APP_CONFERME = ""+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"conferme"+SEPARATOR;
		return APP_CONFERME; 
	}
	
	public static String getPathSubForniture(){
		FORN_SUBFORNITURE_PATH = INSTALL_PATH+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"subforniture"+SEPARATOR;
		return FORN_SUBFORNITURE_PATH; 
	}
	
	public static String getPathExport(){
		FILE_EXP_PATH = INSTALL_PATH+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"export"+SEPARATOR;
		return FILE_EXP_PATH;
	}
	
	public static String getPathTemplateHtm(){
		// NAME_DIR is not included, so the htm templates are the same for every NAME_DIR.
		FILE_EXP_PATH = INSTALL_PATH+SEPARATOR+"appdata"+SEPARATOR+"templates_htm"+SEPARATOR;
		return FILE_EXP_PATH;
	}
	
	public static String getPathAppExport(){
		APP_EXPORT = ""+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"export"+SEPARATOR;
		return APP_EXPORT; 
	}
	
	public static String getTitoloUtente(){
		return TITOLO_UTENTE;
	}
	
	public static void setTitoloUtente(String name){
		TITOLO_UTENTE = name;
	}
	
	public static String getPathComunicazioni(){
		PDF_OUTPUT_PATH = INSTALL_PATH+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"comunicazioni"+SEPARATOR;
		return PDF_OUTPUT_PATH;
	}
	
	/**
	* Percorso base di serializzazione:
	*/
	public static String FILE_SER_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + "serial" + SEPARATOR;

	/**
	 * Percorso file properties
	 */
	public final static String FILE_PROPS = INSTALL_PATH + SEPARATOR + "appdata" + 
										SEPARATOR + "props" + SEPARATOR + "conf.properties";
	
	/**
	 * Percorso files properties x pdf
	 */
	public final static String PDF_FILE_PROPS = INSTALL_PATH + SEPARATOR + "appdata" +
										SEPARATOR + "props" + SEPARATOR;

	/**
	* Percorso da cui leggere le forniture da splittare :
	*/
	public static String FORN_SUBFORNITURE_PATH = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "subforniture" + SEPARATOR;

	/**
	 * Nome del file delle forniture
	 */
	public final static String FILE_FORNITURE = "FORNITURE";
	
	/**
	 * Percorso immagini per prospetti pdf
	 */
	public final static String IMAGES_DIR = INSTALL_PATH + SEPARATOR + "appdata" +
										SEPARATOR + "images" + SEPARATOR;
	
	/**
	 * Percorso files pdf dei prospetti
	 */
	public final static String PDF_PROSPETTI_PATH = INSTALL_PATH + SEPARATOR + "appdata"+
										SEPARATOR + "templates" + SEPARATOR;
	
	/**
	 * Percorso files pdf comunicazioni
	 */
	public static String PDF_OUTPUT_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + 
									"comunicazioni" + SEPARATOR;
	
	/**
	 * FILE_EXP_PATH: percorso files di export delle forniture:
	 */
	public static String FILE_EXP_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + "export" + SEPARATOR;

	/**
	 * Percorso file properties dell'utente connesso
	 */
	public final static String FILE_CONF = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR;
	/**
	 * Nome default file properties dell'utente
	 */
	public final static String NOME_FILE_UTENTE = "confute.properties";

	/**
	 * Stringa costante usata per indicare che la fornitura caricata è di tipo smart
	 */
	public final static String SMARTFILE = "SMARTFILE";
	
	/**
	 * Percorso di installazione acrobat reader
	 */
	public final static String ACRO_READER_HOME =
		"C:" + SEPARATOR + "Programmi" + SEPARATOR + "AcroReader 5.0" +
		SEPARATOR + "Reader" + SEPARATOR + "AcroRd32.exe";

	/**
	 * Versione interna compl. 6 char:
	 */
	public final static String VERSIONE 	= "010001";

	/**
	 * Versione interna visibile 5 char - Nel formato X.Y.Z (es: 1.3.0):
	 */
	public final static String VERSIONE_VISIBILE ="1.3.0";

	/**
	 * Data versione applicazione (formato GGMMAAAA):
	 */
	public final static String DATA_VERSIONE 	= "21072005";

	/**
	 * Both begin with the separator and leave out INSTALL_PATH, and both fix NAME_DIR as it was at
	 * class load.
	 */
	public static String APP_CONFERME = ""+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"conferme"+SEPARATOR;
	public static String APP_EXPORT = ""+SEPARATOR+"appdata"+NAME_DIR+SEPARATOR+"export"+SEPARATOR;
	
	
	/**
	 * Costanti di valore sullo stato dei componenti Fornitura e Dichiarazione
	 */
	public final static String NUOVA      = "N";
	/**
	 * Single-letter status codes, which are compared as Strings.
	 */
	public final static String APERTA     = "A";
	public final static String RIAPERTA   = "R";
	public final static String CONFERMATA = "C";
	public final static String SPLITTATA  = "S";
	public final static String INLAVORAZIONE ="L";
	
	/**
	 * Costanti di valore su componente Fornitura
	 */
	public final static String TIPO_FILE_PADRE = "P";
	/**
	 * Marks whether a fornitura file is a parent (P) or a child (F).
	 */
	public final static String TIPO_FILE_FIGLIO = "F";
	
	/**
	 * Costanti di valore sulle directory dell'applicazione
	 */
	public final static String SERIAL = "serial";
	/**
	 * These are the same directory names used as path segments in the getPath methods.
	 */
	public final static String SUBFORNITURE = "subforniture";
	public final static String EXPORT = "export";
	public final static String CONFERME = "conferme";
	public final static String COMUNICAZIONI ="comunicazioni";
	public final static String UTENTE = "utente";
	public final static String FORNITURE = "FORNITURE";
	
	/**
	 * Variabile che indica se l'applicazione è usata in ambiente multiutente
	 */
	public static boolean MULTI_UTENTE = false;
	
	public static String TITOLO_UTENTE = "";
	public static int RIS_X = 800;
	public static int RIS_Y = 600;
	
	/**
	 * Stringa del modello UNIPF
	 */
	public static String MODELLO_UNIPF = "UNIPF";
	
	/**
	 * Stringa del modello M730
	 */
	public static String MODELLO_M730 = "M730";
	
	/**
	 * Package dei modelli
	 */
	public static String PACKAGE_MODELLI = "zallavo.gtpi.modelli.";
	
	/**
	 * Oggetto Modello
	 */
	public static zallavo.gtpi.modelli.Modello MODELLO = 
	null;
}
