package zallavo.gtpi.beans;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Header data for one supply. Every field goes through default serialization, so the Vectors
 * stored in h_smartdich must hold serializable objects, or writing fails with
 * NotSerializableException.
 */
public class SmartFornitura implements Serializable
{
	/**
	 * id through num_dich_non_lav start as null, so toString prints "null" for any of them not yet
	 * set. The fields that follow start as "".
	 */
	private String id;
	
	private String cod_intermed;
	
	private String data_fornitura;
	
	private String tot_dic;
	
	private String num_dich_non_lav;
	
	private String data_conferma;
	
	private String tot_rec_tipoc="";
	
	private String modello="";
	
	private String sede_interm="";
	
	private String tipo_out_interm="";
	
	private String protocollo_invio="";
	
	private String versione_modulo="";
	
	private String data_versione="";
	
	private String flag_stato="";
	
	private String tipo_file="";
	
	/**
	 * State counter changed by setFlag_fornitura and incrementaFlagFornitura. It starts at 0 and
	 * has no upper bound here.
	 */
	private int flag_fornitura=0;
	
	private boolean vers_insuff=false;
	
	private String dic_errate="";
	
	private String tipo_record="";
	
	private String num_dich_estratte;
	
	private String num_forn_create;
	
	/**
	 * Sub-supply progressive; starts at 0.
	 */
	private int prog_subFornitura=0;
	
	/**
	 * Kept as text so the five-digit zero padding survives. Nothing in this class increments it,
	 * so callers must keep the padding, as in "00001".
	 */
	private String prog_record="00001";
	
	/**
	 * Keyed by supply id, with a Vector of entries as each value.
	 */
	private Hashtable h_smartdich=new Hashtable();
	
	/**
	 * Costructor.
	 */
	public SmartFornitura(){}
	
	/**
	 * Metodo per settare le smartdichiarazioni presenti nella fornitura.
	*/
	public void setH_Smartdich(String fornId,Vector v)
	{
		// A second put with the same fornId replaces the earlier Vector. Hashtable rejects a null
		// key or value with NullPointerException.
		h_smartdich.put(fornId,v);
	}
	
	/**
	 * Metodo per recuperare le smartdichiarazioni presenti nella fornitura.
	*/
	public Hashtable getH_Smartdich()
	{
		// Returns the live table, so changes made by the caller show up in this bean.
		return h_smartdich;
	}
	
	/**
	 * Metodo per settare il codice dell'id fornitura
	*/
	public void setId(String newId)
	{
  		id=newId;
	}
	
	/**
	 * Metodo per recuperare il codice identificatico della fornitura.
	*/
	public String getId()
	{
  		return id;
	}
	
	/**
	 * Metodo per settare il codice dell'intermediario
	*/
	public void setCod_intermed(String newCod_intermed)
	{
  		cod_intermed=newCod_intermed;
	}
	
	/**
	 * Metodo per recuperare il codice dell'intermediario.
	*/
	public String getCod_intermed()
	{
  		return cod_intermed;
	}
	
	/**
	 * Metodo per settare la data di generazione della fornitura
	*/
	public void setData_fornitura(String newData_fornitura)
	{
  		data_fornitura=newData_fornitura;
	}
	
	/**
	 * Metodo per recuperare la data di generazione della fornitura.
	*/
	public String getData_fornitura()
	{
  		return data_fornitura;
	}
	
	/**
	 * Metodo per settare il numero totale di dichiarazioni presenti nella fornitura.
	*/
	public void setTot_dic(String newTot_dic)
	{
  		tot_dic=newTot_dic;
	}
	
	/**
	 * Metodo per recuperare il numero totale di dichiarazioni presenti nella fornitura.
	*/
	public String getTot_dic()
	{
  		return tot_dic;
	}
	
	/**
	 * Metodo per settare il numero totale di dichiarazioni non lavorate.
	*/
	public void setNum_dich_non_lav(String newNum_dich_non_lav)
	{
  		num_dich_non_lav=newNum_dich_non_lav;
	}
	
	/**
	 * Metodo per recuperare il numero totale di dichiarazioni non lavorate.
	*/
	public String getNum_dich_non_lav()
	{
  		return num_dich_non_lav;
	}
	
	/**
	 * Metodo per settare la data di conferma.
	*/
	public void setData_conferma(String newData_conferma)
	{
  		data_conferma=newData_conferma;
	}
	
	/**
	 * Metodo per recuperare la data di conferma.
	*/
	public String getData_conferma()
	{
  		return data_conferma;
	}
	
	/**
	 * Metodo per settare lo stato della fornitura.
	*/
	public void setFlag_fornitura(int newFlag_fornitura)
	{
  		flag_fornitura=newFlag_fornitura;
	}
	
	/**
	 * Metodo per incrementare il valore del flag_fornitura.
	*/
	public void incrementaFlagFornitura()
	{
  		flag_fornitura++;
	}
	
	/**
	 * Metodo per recuperare lo stato della fornitura.
	*/
	public int getFlag_fornitura()
	{
  		return flag_fornitura;
	}
	
	/**
	 * Utilizzato per la serializzazione.
	*/
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
	    // No field is transient, so this restores every field, including the table.
	    ois.defaultReadObject();
	}
	
	/**
	 * Utilizzato per la serializzazione.
	*/
 	private void writeObject(ObjectOutputStream oos) throws IOException
 	{
	    // Writes every field as declared. The custom hook changes nothing over plain default
	    // handling.
	    oos.defaultWriteObject();
	}
	
	/**
	 * Metodo per mostrare i parametri dell'intestazione della fornitura.
	*/
	public String toString()
	{
		String forn_to_string="";
		// Only the identifying header fields are included. Counters, flags and the table are left
		// out.
		forn_to_string+="ID="+getId()+
				 		"\nCODICE INTERMEDIARIO="+getCod_intermed()+"\nDATA FORNITURA="+
				 		getData_fornitura()+"\nTOTALE DICHIARAZIONI="+getTot_dic()+
				 		"\nTOTALE DICHIARAZIONI NON LAVORATE="+getNum_dich_non_lav();
	
				 		
		return forn_to_string;
	}
	
	/**
	 * Metodo per settare il totale record di tipo C.
	*/
	public void setTot_rec_tipoc(String newTot_rec_tipoc)
	{
		tot_rec_tipoc=newTot_rec_tipoc;
	}
	
	/**
	 * Metodo per recuperare il totale record di tipo C.
	*/
	public String getTot_rec_tipoc()
	{
		return tot_rec_tipoc;
	}
	
	/**
	 * Metodo per settare la versione del modello di invio.
	*/
	public void setModello(String newModello)
	{
  		modello=newModello;
	}
	
	/**
	 * Metodo per recuperare la versione del modello di invio.
	*/
	public String getModello()
	{
  		return modello;
	}
	
	/**
	 * Metodo per settare la sede dell'intermediario.
	*/
	public void setSede_interm(String newSede_interm)
	{
  		sede_interm=newSede_interm;
	}
	
	/**
	 * Metodo per recuperare la sede dell'intermediario.
	*/
	public String getSede_interm()
	{
  		return sede_interm;
	}
	
	/**
	 * Metodo per settare la tipologia di intermediario.
	*/
	public void setTipo_out_interm(String newTipo_out_interm)
	{
  		tipo_out_interm=newTipo_out_interm;
	}
	
	/**
	 * Metodo per recuperare la tipologia di intermediario.
	*/
	public String getTipo_out_interm()
	{
  		return tipo_out_interm;
	}
	
	/**
	 * Metodo per settare il protocollo di invio.
	*/
	public void setProtocollo_invio(String newProtocollo_invio)
	{
  		protocollo_invio=newProtocollo_invio;
	}
	
	/**
	 * Metodo per recuperare il protocollo di invio.
	*/
	public String getProtocollo_invio()
	{
  		return protocollo_invio;
	}
	
	/**
	 * Metodo per settare la versione del modulo.
	*/
	public void setVersione_modulo(String newVersione_modulo)
	{
  		versione_modulo=newVersione_modulo;
	}
	
	/**
	 * Metodo per recuperare la versione del modulo.
	*/
	public String getVersione_modulo()
	{
  		return versione_modulo;
	}
	
	/**
	 * Metodo per settare la data di versione del modulo.
	*/
	public void setData_versione(String newData_versione)
	{
  		data_versione=newData_versione;
	}
	
	/**
	 * Metodo per recuperare la data di versione del modulo.
	*/
	public String getData_versione()
	{
  		return data_versione;
	}
	
	/**
	 * Metodo per settare il flag di stato.
	*/
	public void setFlag_stato(String newFlag_stato)
	{
  		flag_stato=newFlag_stato;
	}
	
	/**
	 * Metodo per recuperare il flag di stato.
	*/
	public String getFlag_stato()
	{
  		return flag_stato;
	}
	
	/**
	 * Metodo per settare il flag di versione insufficiente del modulo.
	*/
	public void setVers_insuff(boolean newVers_insuff)
	{
  		vers_insuff=newVers_insuff;
	}
	
	/**
	 * Metodo per recuperare il flag di versione insufficiente del modulo.
	*/
	public boolean isVers_insuff()
	{
  		return vers_insuff;
	}
	
	/**
	 * Metodo per settare il campo di dichiarazioni errate.
	*/
	public void setDic_errate(String newDic_errate)
	{
  		dic_errate=newDic_errate;
	}
	
	/**
	 * Metodo per recuperare il campo di dichiarazioni errate.
	*/
	public String getDic_errate()
	{
  		return dic_errate;
	}
	
	/**
	 * Metodo per settare il tipo record.
	*/
	public void setTipoRecord(String newDic_errate)
	{
  		// Stores the record type. The parameter name does not match the field it sets.
  		tipo_record=newDic_errate;
	}
	
	/**
	 * Metodo per recuperare il tipo record.
	*/
	public String getTipoRecord()
	{
  		return tipo_record;
	}
	
	/**
	 * Metodo per settare il numero di dichiarazioni estratte.
	*/
	public void setNum_dich_estratte(String newNum_dich_estratte)
	{
  		num_dich_estratte=newNum_dich_estratte;
	}
	
	/**
	 * Metodo per recuperare il numero di dichiarazioni estratte.
	*/
	public String getNum_dich_estratte()
	{
  		return num_dich_estratte;
	}
	
	/**
	 * Metodo per settare il numero di forniture create.
	*/
	public void setNum_forn_create(String newNum_forn_create)
	{
  		num_forn_create=newNum_forn_create;
	}
	
	/**
	 * Metodo per recuperare il numero di forniture create.
	*/
	public String getNum_forn_create()
	{
  		return num_forn_create;
	}
	
	/**
	 * Metodo per settare il tipo di file.
	*/
	public void setTipo_file(String newTipo_file)
	{
  		tipo_file=newTipo_file;
	}
	
	/**
	 * Metodo per recuperare il tipo di file.
	*/
	public String getTipo_file()
	{
  		return tipo_file;
	}
	
	/**
	* Metodo per settare il progressivo.
	*/
	public void setProgressivo(int newProgressivo)
	{
		prog_subFornitura=newProgressivo;
	}
	
	/**
	* Metodo per recuperare il progressivo.
	*/
	public int getProgressivo()
	{
  		return prog_subFornitura;
	}
	
	/**
	* Metodo per settare il progressivo del record in mod. multipli.
	*/
	public void setProgressivoRecord(String newProgressivoRecord)
	{
		prog_record=newProgressivoRecord;
	}
	
	/**
	* Metodo per recuperare il progressivo del record in mod. multipli.
	*/
	public String getProgressivoRecord()
	{
  		return prog_record;
	}
	
} // Fine SmartFornitura
