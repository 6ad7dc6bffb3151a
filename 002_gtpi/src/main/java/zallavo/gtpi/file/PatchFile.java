package zallavo.gtpi.file;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFile;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Classe per la creazione del file SMARTFILE.
 */
 
public class PatchFile 
{
	private Vector v_forniture=new Vector();
	
	private File smartFile=null;
	
	private String pathFile=Costants.getPathSer()+"SMARTFILE";
	
	private Fornitura fornitura;
	
	private Hashtable dichiarazioni;
	
	private Dichiarazione dic;
	
	private Hashtable dich_file;
	
	private Vector v_sfile;
	
	
	/**
	 * Costruttore.
	 */
	public PatchFile() throws Exception
	{	
	    // SMARTFILE is built only when it is absent. An existing file is left untouched.
	    smartFile=new File(pathFile);
	    //Il file SMARTFILE non risulta essere presente.
	    if(!smartFile.exists())
	    {
	    	//Struttura dove immagazzinare i dati di smartfile.
	    	v_sfile=new Vector();
			try
		  {
		  	//Vettore contenente tutte le forniture salvate.
		  	v_forniture=FileManager.caricaIntestazioniFornitureSalvate();
		  	// For each saved header, the full supply is loaded by its id, and a map from each
		  	// declaration's id to its file name is built from it.
		  	int ind_max=v_forniture.size();
		  	for(int i=0;i<ind_max;i++)
		  	{
		  		SmartFornitura sf=(SmartFornitura)v_forniture.elementAt(i);
		  		//Costruisce il bean con tutti i gli oggetti all'interno.
		  		fornitura=FileManager.caricaFornitura(sf.getId());
		  		dichiarazioni=fornitura.getDichiarazioni();
		  		Enumeration e=dichiarazioni.elements();
		  		dich_file=new Hashtable();
		  		while(e.hasMoreElements())
		  		{
		  			//dichiarazioni
		  			dic=(Dichiarazione)e.nextElement();
		  			// A repeated declaration id keeps the last file name. A null id or a null file
		  			// name throws NullPointerException.
		  			dich_file.put(dic.getId(),dic.getNome_file_dic());
		  		} 
		  		SmartFile sfile=new SmartFile();
		  		sfile.setIdForn(sf.getId());
		  		sfile.setDichFile(dich_file);
		  		v_sfile.addElement(sfile);
		  	}
		  	// The file is saved only after every supply has loaded. Any failure before this writes
		  	// nothing, so the next construction tries again.
		  	FileManager.salvaSmartFile(v_sfile);
		  }
		  catch(IrrTelemException ex)
		  {
		  	// Rethrown unchanged, so callers still see the original error code.
		  	throw ex;
		  }
		  catch(Exception e)
		  {
		  	throw e;
		  }
	    }
	}
}
