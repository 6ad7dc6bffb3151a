package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.exception.IrrTelemException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This static class is the responsible class to manage the input and output
 * file managment and memorization for the Telemisure program.
 * 
 * This class provided a property file loading and read operation
 * Iside a corresponding set of methods to obtain the requested 
 * properties value
 *
 */
public class FileManager {
	
	private final static boolean  DEBUG_ON							= false;
	
	
	/**
	 * Null until setDataLoader. The getters dereference it, so setDataLoader must be called first.
	 */
	private static DataLoader dataloader			= null;
	private static Hashtable  ass_prospetti 		= null;
	private static Hashtable  ass_DescModello		= null;
	private static Hashtable  prospettiModello	= null;
	private static Hashtable  prospetti 			= null;
		
	/**
	 * Returns a Fornitura object read from the given file; currently always null.
	 * 
	 * @param fileTel the file to import
	 */
	public static Fornitura leggiNuovaFornitura(File fileTel)	{
			
		Fornitura forniturarec = null;
		
		
		return forniturarec;
			
	}

    /**
     * Serializes the given Fornitura to a file named after its id
     * 
     * @param fornitura the Fornitura to save
     * @throws IrrTelemException if fornitura is null
     */
	public static void salvaFornitura(Fornitura fornitura) throws Exception  {
		
		File salvataggioFornitura					= null;		
		ObjectOutputStream salvataggioFornituraSer  = null;
	
		if (fornitura != null) {
			
			String s_salvataggio = fornitura.getId();
								
			// The file name is the Fornitura id, and an existing file is overwritten;
			// caricaFornitura reads it back by the same name.
			salvataggioFornitura = new File(Costants.FILE_SER_PATH, s_salvataggio);
			salvataggioFornituraSer = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(salvataggioFornitura)));
			try {
				salvataggioFornituraSer.writeObject(fornitura);
				salvataggioFornituraSer.flush();
			} finally {
				salvataggioFornituraSer.close();
			}
			
		} else throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_FORNITURA);
		
	}
	
 	
	/**
	 * Getter 
	 */
    public static Hashtable getProp_caricate()   {	return dataloader.getDati(); }
    
    
    /**
     * Return the DataLoader that holds the loaded data set
     */
    public static DataLoader getDataLoader()  {  return dataloader;  }
   
    
    /**
     * Return an Hashtable containing all PDF properties loaded
     * 
     */
    public static Hashtable getPDFPropCaricate()   {  return dataloader.getPdfProps();   }
     
	
	/**
	 * Returns a last saved Fornitura object from the memorized .ser  
	 * read
	 */
	public static Fornitura caricaFornitura(String s_idFornitura) throws Exception {
		
		File caricamento = null;
		ObjectInputStream caricaFornituraObj = null;
		
		try {
			
			// A missing file, a read failure or a failed cast all end as a message-less Exception
			// after the stack trace is printed.
			caricamento = new File(Costants.FILE_SER_PATH, s_idFornitura);
		
			if (caricamento.exists()) {
				caricaFornituraObj = new ObjectInputStream(new BufferedInputStream(new FileInputStream(caricamento)));
				Fornitura fornitureSer = (Fornitura)caricaFornituraObj.readObject();
				return fornitureSer;
			} 
			else throw new Exception();

		} catch (Exception e) {
			
			e.printStackTrace();
			throw new Exception();
		
		} finally {
	
			// Runs on every path, including the early return.
			if (caricaFornituraObj != null) caricaFornituraObj.close();	
		
		}
		
	}
	
	
	public static Vector caricaIntestazioniFornitureSalvate() throws Exception {
		File caricamento = null;
		ObjectInputStream caricaFornituraObjDaCaricare = null;
		Vector v_fornituraCaricata					   = null;
		try {
			caricamento = new File(Costants.getPathSer(), "FORNITURE");
		
			if (caricamento.exists()) {
				caricaFornituraObjDaCaricare = new ObjectInputStream(new BufferedInputStream(new FileInputStream(caricamento)));
				v_fornituraCaricata = (Vector) caricaFornituraObjDaCaricare.readObject();
				
				// A null or empty vector is reported with the same code as a missing file.
				if (v_fornituraCaricata == null || v_fornituraCaricata.size() == 0) {
					throw new IrrTelemException(IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO);
				} else return v_fornituraCaricata;
				
			} else throw new IrrTelemException(IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO);
		} catch (IrrTelemException irr) { throw irr;	
		} catch (Exception e) { throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI);
		} finally {
	
			if (caricaFornituraObjDaCaricare != null) caricaFornituraObjDaCaricare.close();	
		}

		
	}
	
	public static Vector caricaSmartFile() throws Exception	{
		
		File caricamento = null;
		ObjectInputStream caricaFornituraObjDaCaricare = null;
		Vector v_sfile									   = null;
		try {
			caricamento = new File(Costants.getPathSer(), "SMARTFILE");
		
			if (caricamento.exists()) {
				caricaFornituraObjDaCaricare = new ObjectInputStream(new BufferedInputStream(new FileInputStream(caricamento)));
				v_sfile = (Vector) caricaFornituraObjDaCaricare.readObject();
				
				// A missing file and empty content are told apart from any other read failure.
				if (v_sfile == null || v_sfile.size() == 0) {  
					throw new IrrTelemException(IrrTelemException.FILE_SMARTFILE_INESISTENTE_O_VUOTO);
				} else 	return v_sfile;
				
			} else throw new IrrTelemException(IrrTelemException.FILE_SMARTFILE_INESISTENTE_O_VUOTO);
		
		} catch (IrrTelemException irr) {
			throw irr;	
		} catch (Exception e) {
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_SMARTFILE);
		} finally {
			
			if (caricaFornituraObjDaCaricare != null) caricaFornituraObjDaCaricare.close();	
		
		}
		
	}	
	

	/**
	 * 
	 * Salva la collection delle intestazioni di forniture appena passata come parametro
	 * 
	 * @param v_intestazioni
	 * @throws Exception
	 */
	public static void salvaIntestazioniForniture(Vector v_intestazioni) throws Exception	{
		
		File caricamento							= null;
		ObjectOutputStream salvaFornituraObj		= null;
		try {
			
			caricamento = new File(Costants.FILE_SER_PATH, "FORNITURE");
			// Overwrites the previous file; any failure is reported as a headers error.
			salvaFornituraObj = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(caricamento)));
			salvaFornituraObj.writeObject(v_intestazioni);
			salvaFornituraObj.flush();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI);
		} finally {
			if (salvaFornituraObj != null) {
				salvaFornituraObj.close();
			}
		}

	}
	
	
	/**
	 * Save actually the vector of SmartFile
	 *  
	 * @param v_sfile
	 * @throws Exception
	 */
	public static void salvaSmartFile(Vector v_sfile) throws Exception {
		
		File sfile								= null;
		ObjectOutputStream sfile_obj		    = null;
		
		try {
			
			sfile = new File(Costants.getPathSer(), "SMARTFILE");
			sfile_obj = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(sfile)));
			sfile_obj.writeObject(v_sfile);
			sfile_obj.flush();
		
		} catch (Exception e) {
			
			e.printStackTrace();
			throw new IrrTelemException(IrrTelemException.ERRORE_SALVATAGGIO_SMARTFILE);
		
		} finally {
		
			if (sfile_obj != null) {
				sfile_obj.close();
			}
		
		}

	}
	
	
	public static void inviaFornitura(String nome){
	
	}
	
	/**
	 * Checks integrity of the input file; currently always true.
	 * 
	 * @param file
	 * @return
	 */
	private static boolean verificaIntegritaInputFile(File file)	{
		
		boolean ritorno = true;
		return ritorno;
	
	}
	
	
	/**
	 * Loads a property file and returns a Property objects that contains
	 * read data from the configuration file
	 * 
	 * @param namePdf Name of the file to be loaded
	 * 
	 * @return a Properties Object to retrieve properties, or null if the file cannot be read
	 */
	public static Properties caricaPDFProperties(String namePdf)    {
			
		// Every failure is swallowed and null is returned, so callers must check for null.
		try {
		
			Properties props = new Properties();
			FileInputStream in = new FileInputStream(namePdf);
			try {
				props.load(in);
			} finally {
				in.close();
			}
			return props;
	
		} catch (FileNotFoundException f) {
		} catch (Exception e) {
		}
		
		return null;
	}
	
	/**
	 * Loads the default property file and builds a Properties Object that contains
	 * read data from the configuration file
	 * 
	 * @return a Properties Object to retrieve properties, or null on error
	 */
	public static Properties caricaProperties() {
		
		try 			
		{
		
			Properties props = new Properties();
			FileInputStream in = new FileInputStream(Costants.FILE_PROPS);
			try {
				props.load(in);
			} finally {
				in.close();
			}
			return props;
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;

	}


	/**
	 * Sets the DataLoader holding the application data
	 *
	 */
	public static void setDataLoader(DataLoader dl)    { 

		 dataloader = dl;
		
	}
	
	/**
	 * Opens the given file with the system's default handler, depending on the operating system
	 * 
	 * @param path complete path of the file to open
	 * @return always 0
	 * @throws IOException
	 */
	public static int executeCommand(String path) throws IOException
    {
		String os,title="PreTel";
 
		Process p = null;
        Runtime runtime;
    	boolean start = false;
    	int choice = 0;
    	String cmd = new String("");
    	String[] args = null;
		
		os = System.getProperty("os.name");
        
        // The OS name must match exactly, ignoring case, but for the Windows versions after XP.
        // For an unlisted OS the command prefix stays empty and the path itself is executed.
        if (os.equalsIgnoreCase("Windows 95") || os.equalsIgnoreCase("Windows 98"))
    	{
            // Checked before the path is wrapped in quotes below.
            checkQuotablePath(path);
            cmd = "start \"";
            path = path+"\"";
            
    	}
        else if (os.equalsIgnoreCase("Windows Me"))
    	{
            checkQuotablePath(path);
            cmd = "start \"";
            path = path+"\"";
    	}
        else if (os.equalsIgnoreCase("Windows NT") || os.equalsIgnoreCase("Windows XP"))
    	{
            checkQuotablePath(path);
            // start takes its first quoted argument as the window title, so the title is supplied
            // before the quoted path.
            cmd = "cmd.exe /C start \"" + title+"\" \"";
            path = path+"\"";
    	}
        else if (os.regionMatches(true, 0, "Windows", 0, 7))
    	{
            checkQuotablePath(path);
            cmd = "cmd.exe /C start \"" + title+"\" \"";
            path = path+"\"";
    	}
        else if (os.equalsIgnoreCase("Mac OS"))
    	{
            cmd = "/Macintosh%20HD/Cartella%20Sistema/Finder ";
            path = Utility.replaceString(path, "%20");
    	}
        else if (os.equalsIgnoreCase("Mac OS X"))
        {
            args = new String[] { "open", path };
        }
        else if (os.equalsIgnoreCase("Linux"))
        {
            args = new String[] { "xdg-open", path };
        }
       
        	runtime = Runtime.getRuntime();
            // Runtime.exec(String) splits the command at whitespace, so open and xdg-open get the
            // path as one argument of their own. The process is not waited on, so 0 is returned
            // whatever it does.
            p = args != null ? runtime.exec(args) : runtime.exec(cmd + path);
        
       
			start = true;

    	return (0);
    
    }

    /**
     * Windows file names never contain double quotes, so a path holding one
     * cannot be placed inside the quoted argument of the start command.
     */
    private static void checkQuotablePath(String path) throws IOException {
    	// A null path passes this check.
    	if (path != null && path.indexOf('"') >= 0)
    		throw new IOException("Invalid file path: " + path);
    }

    private static void dp(String s)  { 
    	
    	System.out.println("FileManager --> "+s); 
    
    }
    
}
