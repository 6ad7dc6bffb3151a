/*
 * Manages the user configuration file and the per-user folder tree under Costants.FILE_CONF. The
 * file's first line is a type flag and every following line is one registered user name;
 * readFileUte loads these into _isOnlyUte and _utenti, so listUtenti and isOnlyUte reflect the
 * file only after it has run. regUtente creates a user's folder with its five subfolders, or
 * renames the existing "utente" folder to the new name, then appends the name to the file.
 * createDirectory also records the last path in _trasferPath, which trasferAllDir then uses as the
 * destination root.
 */
package zallavo.gtpi.file;

import javax.swing.JFrame;

import zallavo.gtpi.grafica.MessageBox;
import zallavo.gtpi.grafica.MessageBoxFrame;
import zallavo.gtpi.util.Costants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Legge il primo file di configurazione per settaggio utente.
 */
public class FileUtente
{
  //Flag per il tracciamento
  private boolean flagTace=false;

  /**
   * Configuration file: first line is the type flag, each later line one user name.
   */
  private String _pathFile=Costants.FILE_CONF+"confute.properties";
	

  private String _path=Costants.FILE_CONF;
  
  private Vector _utenti=new Vector();  
  
  /**
   * Overwritten by every createDirectory call with the full path it handled; trasferAllDir moves
   * folders under this root, so a createDirectory call must come first.
   */
  private String _trasferPath="";
	
  /**
   * Stays true until readFileUte reads the flag line.
   */
  private boolean _isOnlyUte=true;
  
  private File _confUtente=null;
  
  private static String _uteSelezionato="";
    
  private FileOutputStream fileWrite=null;
  
  private JFrame _frame=null;
  
  
  /**
    * Costruttore.
    */  
  public FileUtente(JFrame frame)
  { 
	_confUtente=new File(_pathFile);
	_frame=frame;
  }
  
  /**
    * Controlla esistenza del file di configurazione;
    * @return boolean true se il file esiste altrimenti false.
    */
  public boolean isExists()
  {
    return _confUtente.exists();
  } 
 
  /**
   * Scrive in append uno stream complessivo nel file di configurazione.
   * @param value String.
   * @throws IOException 
   */
  public void writeFile(String value)throws IOException
  {
     // The true argument opens in append mode; each call opens, writes the value plus CRLF and
     // closes, so one call adds exactly one line.
     PrintWriter fileWrite= new PrintWriter(new FileOutputStream(_pathFile,true));
     fileWrite.write(value);
     fileWrite.write("\r\n");
     fileWrite.close();	
  }
  
  /**
   * Legge e riconosce l'utenza.
   * @param user 
   * @return boolean true se utente false se amministratore
   */
  private boolean getTypeUser(String user)
  {
    boolean utente=false;
    // Only the flag "0" yields true; the "1" written by deleteNameUte makes the next readFileUte
    // set _isOnlyUte to false.
    if(user.equalsIgnoreCase("0"))
    {
      utente=true;
    }
    return utente;
    
  }
  
  /**
   * Verifica l'esistenza della directory.
   * @param String nameDir 
   * @return boolean
   */  
  private boolean isValidDirectory(String nameDir)
  {
     File tmpFile=new File(_path+nameDir); 
     boolean isUte=tmpFile.exists();
     return isUte;
  }
  
  private void deleteDirUtente(boolean isUte)
  {
    // Acts only when no "utente" folder with forniture was found, removing its leftover folders
    // and its name from the file.
    if(!isUte)
    {    
      deleteAllDir("utente");
      deleteNameUte("utente");
    }
  }
  /**
   * regUtente, registra nuovo utente.
   * @param nomeUte type String
   * @return  boolean
   */
  public boolean regUtente(String nomeUte)
  {
     // Existence of utente/serial/FORNITURE decides whether previously processed forniture are
     // offered to the new user.
     String nomeControllo="utente"+Costants.SEPARATOR+"serial"+Costants.SEPARATOR+"FORNITURE";
     boolean isUte=isValidDirectory(nomeControllo);
     // Set before the name is validated, so it changes even when registration returns false.
     Costants.NAME_DIR=Costants.SEPARATOR+nomeUte;
     if(isUte)
     {
      //visualizza messaggio informativo
       int valueScelta=MessageBox.confirmMessage(_frame,"Esistono forniture già lavorate.\nLe si vuole associare all'utente che si sta registrando?");       
       // Names beginning or ending with a slash or backslash are rejected only after the dialog
       // has been answered.
       if(nomeUte.startsWith("\\")||nomeUte.endsWith("\\")||nomeUte.startsWith("/")||nomeUte.endsWith("/"))
       {
           return false;
       }
       // A dialog result of 0 moves the whole FILE_CONF/utente folder to FILE_CONF/nomeUte by
       // renaming, keeping its contents, then drops "utente" from the file.
       if(valueScelta==0)
       {
        //si
        boolean trasfer= trasferDir(Costants.FILE_CONF+nomeUte,Costants.FILE_CONF+"utente");
        if(!trasfer)
           return false;
        deleteNameUte("utente");
       }
       else
       {
         //no
         boolean create=createDirectory(nomeUte);
         if(!create)
           return false;
         deleteNameUte("");
         String dir=nomeUte+Costants.SEPARATOR;
         // buildDir runs after createDirectory(nomeUte) because mkdir creates only the last path
         // level, so the user folder must already exist.
         buildDir(dir);  
       }        
     }
     else
     {      
       //Crea nuova cartella  
       if(nomeUte.startsWith("\\")||nomeUte.endsWith("\\")||nomeUte.startsWith("/")||nomeUte.endsWith("/"))
       {
           return false;
       }
       boolean createDir=createDirectory(nomeUte);
       if(!createDir)
         return false;
       deleteDirUtente(isUte);
       deleteNameUte("");
       String dir=nomeUte+Costants.SEPARATOR;
       buildDir(dir);
     }
     try
     {
       // The name is appended only after its folders are in place; a write failure returns false
       // but leaves the folders.
       writeFile(nomeUte);
       return true; 
     }
    
     catch(IOException e)
     {
       new MessageBoxFrame("Errore durante la scrittura\ndel file di configurazione utente.");
       return false; 
     }
  }
  
  private boolean deleteAllDir(String name)
  {
     String percorso=Costants.FILE_CONF+name+Costants.SEPARATOR;
     try
     {
       // Subfolders go before the parent because File.delete removes a directory only when it is
       // empty.
       deleteDir(percorso+"serial");
       deleteDir(percorso+"subforniture");
       deleteDir(percorso+"export");
       deleteDir(percorso+"conferme");
       deleteDir(percorso+"comunicazioni");
       
       deleteDir(Costants.FILE_CONF+name);
       return true;
     }
     catch(IOException e)
     {
       return false;
     }
  }
  
  
  private void deleteDir(String name)throws IOException
  {
     File deleteFile=new File(name);
     deleteFile.delete();   
  }
  
   
  /**
   * deleteNameUte, cancella utente dal DB virtuale di directory e file.
   * @param name type String 
   * @return boolean
   */
  public boolean deleteNameUte(String name)
  {
     try
     {
       // Reloads _utenti so the rewrite below starts from the current file contents.
       readFileUte();
      
       String nameDir=Costants.FILE_CONF+name+Costants.SEPARATOR+"serial"+Costants.SEPARATOR+"FORNITURE";
       File delDir=new File(nameDir);
       trace(" deleteNameUte : nameDir ",nameDir);
       if(!delDir.isFile())
       {
         String dir=Costants.FILE_CONF+name;
         boolean fileDel=deleteAllDir(name);
         if(fileDel)
         {
            // The file is recreated with flag "1" followed by every user except name, compared
            // ignoring case; e.g. lines "0", "mario", "utente" with name "utente" become "1",
            // "mario".
            File tmp=new File(_pathFile); 
            tmp.delete();
            writeFile("1");

            for(int i=0;i<_utenti.size();i++)
            {
                String tmpName=(String)_utenti.elementAt(i);
                if(!tmpName.equalsIgnoreCase(name))
                {
                  writeFile(tmpName);
                }
            }
            return true;
         }
         else
           return false;
       }       
       else
            return false;
       
 
     }
     catch(IOException e)
     {
       return false;
     }
  }
  /**
   * buildDir, costruisce dir passata se non esiste.
   * Crea cartelle serial,subforniture,export,conferme e comunicazioni
   * @param dir type String 
   */
  private void buildDir(String dir)
  {   
    trace(" buildDir dir:",dir);
    createDirectory(dir+"serial");
    createDirectory(dir+"subforniture");
    createDirectory(dir+"export");
    createDirectory(dir+"conferme");
    createDirectory(dir+"comunicazioni");
    
  }
  /**
   * readFileUte, legge file base del sistema.
   * Scrive vettore utenti.
   */   
  public void readFileUte()throws IOException
  {
    String line="";
    Vector utenti= new Vector();
    // The first line is consumed as the type flag before the user loop, so the file must have at
    // least that line.
    BufferedReader buffer= new BufferedReader(new FileReader(_pathFile));
    String valueType=buffer.readLine();
    _isOnlyUte=getTypeUser(valueType);
    while((line=buffer.readLine())!=null)
    {
      utenti.addElement(line);
    }
    buffer.close();
    _utenti=utenti;   
  }
  /**
   * listUtenti, legge vettore utenti.
   * @return Vector.
   */   
  public Vector listUtenti()
  {
    return _utenti;
  }
  /**
   * isOnlyUte, discrimina utenza.
   * @return boolean.
   */ 
  public boolean isOnlyUte()
  {
    return _isOnlyUte;
  }
  
  private void checkTrasferDir(String name,boolean returnTrasfer)
  {
    if(!returnTrasfer)
       createDirectory(name);
  }
  public void trasferAllDir()
  {
     // The destination root is read once here, so createDirectory calls made inside
     // checkTrasferDir do not redirect the later moves.
     String percorso=_trasferPath+Costants.SEPARATOR;
     String percorsoCheck="utente"+Costants.SEPARATOR;
     boolean serial= trasferDir(percorso+"serial",Costants.FILE_SER_PATH);
     // If a rename fails, an empty folder of the same name is created under "utente" so the layout
     // still exists.
     checkTrasferDir(percorsoCheck+"serial",serial);
     boolean sub= trasferDir(percorso+"subforniture",Costants.FORN_SUBFORNITURE_PATH);
     checkTrasferDir(percorsoCheck+"subforniture",sub);
     boolean export= trasferDir(percorso+"export",Costants.FILE_EXP_PATH);
     checkTrasferDir(percorsoCheck+"export",export);
     boolean comunicazioni= trasferDir(percorso+"comunicazioni",Costants.PDF_OUTPUT_PATH);
     checkTrasferDir(percorsoCheck+"comunicazioni",comunicazioni);
    
  }
  
  private boolean trasferDir(String dest,String org)
  {
     File dirDest=new File(dest);
     trace("trasferDir : destinazione ",dest);
     trace("trasferDir : origine ",org);
     File dirOrig=new File(org);
     // Moves by renaming, with no copying; false means nothing was moved.
     boolean trasfer=dirOrig.renameTo(dirDest);
     return trasfer;
  }
  
  /**
   * createDirectory, crea str passata se non esiste.
   * @param name type String 
   * @return boolean
   */
  public boolean createDirectory(String name)
  {
    boolean create=true;
    File dir= new File(_path+name);
    _trasferPath=_path+name;
    // An existing directory counts as success; mkdir is tried only when it is missing.
    if(!dir.isDirectory())
       create=dir.mkdir();
    return create;
     
  }
  
  /**
    * Trace per debug della classe.
    */
  private void trace(String desc,String value)
  {
			if(flagTace)
			{
				System.err.println(desc+value);
			}
  }
  
	
}
