package zallavo.gtpi.exception;

/**
 * Gestisce le eccezioni personalizzate .
 */
public class IrrTelemException extends Exception
{
	/**
	 * Error codes 0 to 17, stored in id and read back through getId. Callers tell errors apart by
	 * these numbers, so each must stay distinct.
	 */
	public static final int ERRORE_GENERICO=0; 
	
	public static final int FORNITURA_GIA_PRESENTE=1; 
	
	public static final int ERRORE_CARICAMENTO_FORNITURA=2; 
	
	public static final int ERRORE_CARICAMENTO_INTESTAZIONI=3; 
	
	public static final int FILE_INTESTAZIONI_INESISTENTE_O_VUOTO=4; 
	
	public static final int FORNITURA_NON_PRESENTE=5; 
	
	public static final int ERRORE_SALVATAGGIO_FORNITURA_IN_USCITA=6; 
	
	public static final int ERRORE_FILE_FORNITURA_CORROTTO=7; 
	
	public static final int ERRATO_TIPO_IRREGOLARITA=8; 
	
	public static final int FORNITURA_CON_NUM_REC_INCONGRUENTI=9; 
	
	public static final int ERRORE_PROGRESSIVO_RECORD=10; 
	
	public static final int ERRORE_NUMERO_REC_TIPOD=11;
	
	public static final int ERRORE_PROGRESSIVO_RECORD_1=12;
	
	public static final int FORNITURA_DISALLINEATA_CON_VERSIONE_MODULO=13;
	
	public static final int FORNITURA_DI_ANNUALITA_DIVERSA=14; 
	
	public static final int FILE_SMARTFILE_INESISTENTE_O_VUOTO=15;
	
	public static final int ERRORE_CARICAMENTO_SMARTFILE=16; 
	
	public static final int ERRORE_SALVATAGGIO_SMARTFILE=17; 
	
	private int id;
	
	/**
	* Costruttore.
	* Se chiamato senza argomenti mette 0 come problema di default.
	*/
	public IrrTelemException()
	{
		id=ERRORE_GENERICO;
	}	

	/**
	* Costruttore.
	* @param id L'identificativo dell'errore.
	*/
	public IrrTelemException(int id)
	{
		// Any int is accepted. It is not checked against the constants above.
		this.id=id;
	}	

	/**
	* Costruttore.
	* @param msg Il messaggio da mandare a video.
	* @param id L'identificativo dell'errore.
	*/
	public IrrTelemException(String msg,int id)
	{
			// Message and code are independent: the same code may carry different messages.
			super(msg);
			
		  this.id=id;
	}
	
	public int getId() {
		return id;
	}
}
