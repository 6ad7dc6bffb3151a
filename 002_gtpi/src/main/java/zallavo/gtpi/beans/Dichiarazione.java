/*
 * Serializable record of one declaration: taxpayer and declarant identity, choice and payment
 * data, and a Hashtable of payments. Most members are plain String accessors, and the protocol
 * doubles as the id through getId/setId. The amount getters send stored strings through Utility
 * helpers before display. The payment helpers treat a null table as empty where they check it.
 */
package zallavo.gtpi.beans;

import java.util.Hashtable;
import java.util.Vector;

public class Dichiarazione implements java.io.Serializable {
	private java.lang.String protocollo;  //<PROTOCOLLO>
	private java.lang.String modello; //<MODELLO NUM="00001" REDD="0" >
	private java.lang.String descrizione;//<DESCR>DICHIARAZIONE PERSONE FISICHE</DESCR>
	private java.lang.String flag_pf_pnf; //<FLAG>F</FLAG>
	private java.lang.String codice_fiscale_contr;//<CODFISCAL>
	private java.lang.String denom_contr;//<DENOM>
	private java.lang.String identif_pagam; //<DESCR>
	private java.lang.String codice_fiscale_dic;//<CODFISDC>
	private java.lang.String denom_dic;//<DENOM>
	private java.lang.String indirizzo_dic;//<INDIRIZZO>
	private java.lang.String cap_dic;//<CAP>
	private java.lang.String comune_dic;//<COMUNE>
	private java.lang.String provincia_dic;//<PROVINCIA>
	private java.lang.String cod_carica;//<CODCARICA>6</CODCARICA>
	private java.lang.String tipo_com;//<TIPOCOM>0</TIPOCOM>
	private java.lang.String eventi_eccezionali;//<EVENT>0</EVENT>
	private java.lang.String prospetti;//<PROSPETTI>4</PROSPETTI>
	private java.lang.String valuta;//<VALUTA>1</VALUTA>
	private java.lang.String importo_irr;//<IMPORTO>
	private java.lang.String tipo_scelta;
	private java.lang.String data_scelta;
	private java.lang.String importo_vers;
	/**
	 * Starts false; only setVers_insuff changes it.
	 */
	private boolean vers_insuff = false; // Indicatore versamento insufficiente

	/**
	 * Kept separately from tipo_scelta; each has its own setter and nothing here links them.
	 */
	private java.lang.String cod_tipo_scelta; //Codice Tipo scelta 

	private java.lang.String nome_file_dic; // nome da dare in fase di recupero dal database
	private java.lang.String utente; // id utente
	private java.lang.String num_com; //numero comunicazione
	private java.lang.String progr_com; //Progressivo Comunicazione
	/**
	 * Null until setVersamenti is called; hasVersamenti and getSize_versamenti tolerate that,
	 * getVersamenti does not.
	 */
	private java.util.Hashtable versamenti;
	/**
	 * Starts null; getImporto_F24_formattato calls a method on it, so setImporto_F24 must run
	 * before that getter.
	 */
	private java.lang.String importo_F24 = null;
	/**
	 * These two start as empty strings rather than null.
	 */
	private java.lang.String subFornitura = "";
	private java.lang.String campoLibero = ""; 
	
	/**
	 * Stays 0 until setnumComunicazioniAss is called.
	 */
	private int numComunicazioniAss = 0;

	/**
	 * Five labelled lines using the id, taxpayer code, prospetti, F24 amount and currency. The
	 * last line has no trailing newline, so anything appended right after continues on the VALUTA=
	 * line.
	 */
	public String toString(){
		String dich_to_string = "";
		dich_to_string
		    = new StringBuffer()
		    	.append("ID DICHIARAZIONE=").append(this.getId()).append("\n")
			   .append("CODICE FISCALE=").append(this.getCodice_fiscale_contr()).append("\n")
			   .append("PROSPETTI=").append(this.getProspetti()).append("\n")
				.append("IMPORTO=").append(this.getImporto_F24()).append("\n")
				.append("VALUTA=").append(this.getValuta()).toString();
	
		return dich_to_string;
	}
	/**
	 * The id is the protocollo field; there is no separate id member, so setId and getId read and
	 * write the protocol.
	 */
	public java.lang.String getId() {
		return protocollo;
	}

	/**
	 * Also the key Fornitura.insertDichiarazione files this declaration under, so changing it
	 * after insertion leaves the old key in that table.
	 */
	public void setId(java.lang.String newId) {
		protocollo = newId;
	}

	public void setCodice_fiscale_contr(java.lang.String newCodice_fiscale_contr) {
		codice_fiscale_contr = newCodice_fiscale_contr;
	}

	public java.lang.String getCodice_fiscale_contr() {
		return codice_fiscale_contr;
	}

	public void setProspetti(java.lang.String newProspetti) {
		prospetti= newProspetti;
	}

	public java.lang.String getProspetti() {
		return prospetti;
	}

	/**
	 * The argument goes through Utility.eliminaZeriPrefissi before it is stored, so getImporto_irr
	 * returns that helper's result, not the raw input.
	 */
	public void setImporto_irr(java.lang.String newImporto_irr) {
		newImporto_irr = zallavo.gtpi.util.Utility.eliminaZeriPrefissi(newImporto_irr);
		importo_irr = newImporto_irr;
	}

	public java.lang.String getImporto_irr() {
		return importo_irr;
	}
	/**
	 * Applies eliminaZeriPrefissi again to the stored value, then formattaImportoEuroPerUI with
	 * false; the stored field itself is left untouched.
	 */
	public String getImporto_irr_formattato() {
		return zallavo.gtpi.util.Utility.
				formattaImportoEuroPerUI(
					zallavo.gtpi.util.Utility.eliminaZeriPrefissi(importo_irr), 
					false);
	}

	public void setTipo_scelta(java.lang.String newTipo_scelta) {
		tipo_scelta = newTipo_scelta;
	}
	public java.lang.String getTipo_scelta() {
		return tipo_scelta;
	}
	public void setData_scelta(java.lang.String newData_scelta) {
		data_scelta = newData_scelta;
	}
	public java.lang.String getData_scelta() {
		return data_scelta;
	}
	public void setImporto_vers(java.lang.String newImporto_vers) {
		importo_vers = newImporto_vers;
	}
	public java.lang.String getImporto_vers() {
		return importo_vers;
	}
	public void setValuta(java.lang.String newValuta) {
		valuta = newValuta;
	}
	public java.lang.String getValuta() {
		return valuta;
	}
	/**
	 * Builds a new Vector from the table's values on each call, dropping the keys, in the table's
	 * enumeration order. Adding to or removing from the result leaves the table unchanged.
	 * Requires setVersamenti to have been called, as the table is used without a null check.
	 */
	public Vector getVersamenti() {
		Vector vers = new Vector();
		java.util.Enumeration enumeration = versamenti.elements();
		while(enumeration.hasMoreElements()){
			vers.addElement(enumeration.nextElement());
		}
		return vers;
	}

	/**
	 * Null-safe: a null table and an empty one both give false.
	 */
	public boolean hasVersamenti() {
		if(versamenti != null && versamenti.size() > 0)
			return true;
		else return false;
	}

	/**
	 * Stores the table by reference; later changes to it show in getVersamenti, hasVersamenti and
	 * getSize_versamenti.
	 */
	public void setVersamenti(Hashtable hashtable) {
		versamenti = hashtable;
	}

	public void setDescrizione(java.lang.String newDescrizione) {
		descrizione = newDescrizione;
	}
	public java.lang.String getDescrizione() {
		return descrizione;
	}
	public void setCod_tipo_scelta(java.lang.String newCod_tipo_scelta) {
		cod_tipo_scelta = newCod_tipo_scelta;
	}
	public java.lang.String getCod_tipo_scelta() {
		return cod_tipo_scelta;
	}
	public void setModello(java.lang.String newModello) {
		modello = newModello;
	}
	public java.lang.String getModello() {
		return modello;
	}
	public void setFlag_pf_pnf(java.lang.String newFlag_pf_pnf) {
		flag_pf_pnf = newFlag_pf_pnf;
	}
	public java.lang.String getFlag_pf_pnf() {
		return flag_pf_pnf;
	}
	public void setDenom_contr(java.lang.String newDenom_contr) {
		denom_contr = newDenom_contr;
	}
	public void setIdentif_pagam(java.lang.String newIdentif_pagam) {
		identif_pagam = newIdentif_pagam;
	}
	public java.lang.String getDenom_contr() {
		return denom_contr;
	}
	public java.lang.String getIdentif_pagam() {
		return identif_pagam;
	}
	public void setCodice_fiscale_dic(java.lang.String newCodice_fiscale_dic) {
		codice_fiscale_dic = newCodice_fiscale_dic;
	}
	public java.lang.String getCodice_fiscale_dic() {
		return codice_fiscale_dic;
	}
	public void setDenom_dic(java.lang.String newDenom_dic) {
		denom_dic = newDenom_dic;
	}
	public java.lang.String getDenom_dic() {
		return denom_dic;
	}
	public void setIndirizzo_dic(java.lang.String newIndirizzo_dic) {
		indirizzo_dic = newIndirizzo_dic;
	}
	public java.lang.String getIndirizzo_dic() {
		return indirizzo_dic;
	}
	public void setCap_dic(java.lang.String newCap_dic) {
		cap_dic = newCap_dic;
	}
	public java.lang.String getCap_dic() {
		return cap_dic;
	}
	public void setComune_dic(java.lang.String newComune_dic) {
		comune_dic = newComune_dic;
	}
	public java.lang.String getComune_dic() {
		return comune_dic;
	}
	public void setProvincia_dic(java.lang.String newProvincia_dic) {
		provincia_dic = newProvincia_dic;
	}
	public java.lang.String getProvincia_dic() {
		return provincia_dic;
	}
	public void setCod_carica(java.lang.String newCod_carica) {
		cod_carica = newCod_carica;
	}
	public java.lang.String getCod_carica() {
		return cod_carica;
	}
	public void setTipo_com(java.lang.String newTipo_com) {
		tipo_com = newTipo_com;
	}
	public java.lang.String getTipo_com() {
		return tipo_com;
	}
	public void setEventi_eccezionali(java.lang.String newEventi_eccezionali) {
		eventi_eccezionali = newEventi_eccezionali;
	}
	public java.lang.String getEventi_eccezionali() {
		return eventi_eccezionali;
	}
	public void setNome_file_dic(java.lang.String newNome_file_dic) {
		nome_file_dic = newNome_file_dic;
	}
	public java.lang.String getNome_file_dic() {
		return nome_file_dic;
	}
	public void setUtente(java.lang.String newUtente) {
		utente = newUtente;
	}
	public java.lang.String getUtente() {
		return utente;
	}
	public void setNum_com(java.lang.String newNum_com) {
		num_com = newNum_com;
	}
	public java.lang.String getNum_com() {
		return num_com;
	}
	public void setProgr_com(java.lang.String newProgr_com) {
		progr_com = newProgr_com;
	}
	public java.lang.String getProgr_com() {
		return progr_com;
	}
   /**
    * Default serialization: every field, including the versamenti table and whatever it holds, is
    * written, so its entries must be serializable.
    */
   private void writeObject(java.io.ObjectOutputStream oos)
	   throws java.io.IOException {

		 oos.defaultWriteObject();
	   }


  private void readObject(java.io.ObjectInputStream ois)
	   throws java.io.IOException, ClassNotFoundException {

		 ois.defaultReadObject();

	   }
/**
 * Returns the raw stored string, possibly null; getImporto_F24_formattato is the display form.
 */
public String getImporto_F24() {
	return importo_F24;
}

public void setImporto_F24(String string) {
	importo_F24 = string;
}

/**
 * A value made of exactly eighteen '0' characters returns "0,00" directly. Any other value,
 * including a shorter run of zeros, goes through eliminaZeriPrefissi and then
 * formattaImportoEuroPerUI. A null value throws NullPointerException at the comparison.
 */
public String getImporto_F24_formattato() {
	if(!importo_F24.equalsIgnoreCase("000000000000000000"))
		return zallavo.gtpi.util.Utility.formattaImportoEuroPerUI(
					zallavo.gtpi.util.Utility.
					eliminaZeriPrefissi(importo_F24),false);
	else return "0,00";
}

public void setVers_insuff(boolean newVers_insuff) {
	vers_insuff = newVers_insuff;
}

public boolean isVers_insuff() {
	return vers_insuff;
}

public String getSubFornitura() {
	return subFornitura;
}

public void setSubFornitura(String string) {
	subFornitura = string;
}
public String getCampoLibero() {
	return campoLibero;
}

public void setCampoLibero(String string) {
	campoLibero = string;
}

	/**
	 * Returns 0 for a null table instead of throwing, matching hasVersamenti.
	 */
	public int getSize_versamenti(){
		if(versamenti == null) return 0;
		else
			return versamenti.size();
	}
	
	/** Inserisce il numero di comunicazioni associate
	 */
	public void setnumComunicazioniAss(int campo) {
		this.numComunicazioniAss = campo;
	}

	/** Ritorna il numero di comunicazioni associate
	 */
	public int getnumComunicazioniAss() {
		return this.numComunicazioniAss;
	}

}
