/*
 * Serializable container for one supply: a SmartFornitura header whose fields are read and written
 * through delegating accessors, plus tables of declarations keyed by id and communications keyed
 * by protocol. Three public fields, two Hashtables and a string, are also carried and serialized
 * as they are. toString prints the header and then every declaration.
 */
package zallavo.gtpi.beans;

import java.util.Hashtable;

public class Fornitura implements java.io.Serializable {

	/**
	 * Every header accessor below delegates here, so setIntestazione swaps all of their values at
	 * once.
	 */
	private SmartFornitura intestazione;
	private java.util.Hashtable dichiarazioni;
	private java.util.Hashtable comunicazioni;
	public Hashtable hashContenitoreB = new Hashtable();
	public Hashtable hashStringB = new Hashtable();
	public String recordZ =  "";
public Fornitura() {
	super();
	intestazione = new SmartFornitura();
	dichiarazioni = new java.util.Hashtable();
	comunicazioni = new java.util.Hashtable();
}



public java.util.Hashtable getDichiarazioni() {
	return dichiarazioni;
}

/**
 * Hashtable.put replaces any declaration already stored under the same id, and a null id throws
 * NullPointerException.
 */
public void insertDichiarazione(Dichiarazione dichiarazione) {
	dichiarazioni.put(dichiarazione.getId(), dichiarazione);
}

/**
 * Keyed by getProtocollo, so the same rules apply: a repeated protocol replaces the earlier
 * communication, and a null one throws.
 */
public void insertComunicazione(Comunicazione comunicazione) {
	comunicazioni.put(comunicazione.getProtocollo(), comunicazione);
}

public void setId(java.lang.String newId) {
	intestazione.setId(newId);
}
public java.lang.String getId() {
	return intestazione.getId();
}
public void setCod_intermed(java.lang.String newCod_intermed) {
	intestazione.setCod_intermed(newCod_intermed);
}
public java.lang.String getCod_intermed() {
	return intestazione.getCod_intermed();
}
public void setData_fornitura(java.lang.String newData_fornitura) {
	intestazione.setData_fornitura(newData_fornitura);
}
public java.lang.String getData_fornitura() {
	return intestazione.getData_fornitura();
}
public void setTot_dic(java.lang.String newTot_dic) {
	intestazione.setTot_dic(newTot_dic);
}
public java.lang.String getTot_dic() {
	return intestazione.getTot_dic();
}
public void setNum_dich_non_lav(java.lang.String newNum_dich_non_lav) {
	intestazione.setNum_dich_non_lav(newNum_dich_non_lav);
}
public java.lang.String getNum_dich_non_lav() {
	return intestazione.getNum_dich_non_lav();
}

public void setData_conferma(java.lang.String newData_conferma) {
	intestazione.setData_conferma(newData_conferma);
}

public java.lang.String getData_conferma() {
	return intestazione.getData_conferma();
}

public int getFlag_fornitura() {
	return intestazione.getFlag_fornitura();
}

public void setFlag_fornitura(int newFlag_fornitura) {
	intestazione.setFlag_fornitura(newFlag_fornitura);
}

public void setIntestazione(SmartFornitura intestazione) {
	this.intestazione = intestazione;
}

public SmartFornitura getIntestazione() {
	return intestazione;
}

public void setDichiarazioni(java.util.Hashtable newDichiarazioni) {
	dichiarazioni = newDichiarazioni;
}
 
/**
 * Returns the live table; insertComunicazione is the only method here that adds to it.
 */
public java.util.Hashtable getComunicazioni() {
	return comunicazioni;
}

  /**
   * Default serialization writes the header, both tables and the public fields, so SmartFornitura
   * and every stored value must be serializable.
   */
  private void readObject(java.io.ObjectInputStream ois)
	   throws java.io.IOException, ClassNotFoundException {

		 ois.defaultReadObject();

	   }
   private void writeObject(java.io.ObjectOutputStream oos)
	   throws java.io.IOException {

		 oos.defaultWriteObject();
	   }
/**
 * Header lines, then each declaration's toString in the table's enumeration order with nothing
 * between them; communications are not printed.
 */
public String toString() {
	String forn_to_string = "";
	forn_to_string
		+= new StringBuffer()
			.append("ID=").append(this.getId()).append("\n")
			.append("CODICE INTERMEDIARIO=").append(this.getCod_intermed()).append("\n")
			.append("DATA FORNITURA=").append(this.getData_fornitura()).append("\n")
			.append("TOTALE DICHIARAZIONI=").append(this.getTot_dic()).append("\n")
			.append("TOTALE DICHIARAZIONI NON LAVORATE=").append(this.getNum_dich_non_lav()).append("\n").append("DICHIARAZIONI:\n").toString();

	java.util.Enumeration enumeration = dichiarazioni.elements();
	while (enumeration.hasMoreElements()) {
		Dichiarazione dich = (Dichiarazione) enumeration.nextElement();
		forn_to_string += dich.toString();
		
	}
	
	return forn_to_string;
}
}
