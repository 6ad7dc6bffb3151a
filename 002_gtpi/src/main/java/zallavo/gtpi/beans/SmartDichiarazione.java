/*
 * Serializable summary of one declaration: supply id, protocol used as id, model, declarant fiscal
 * code, download date, F24 amount, an insufficient-payment flag and a free user field. Apart from
 * toString and the formatted amount, the members only store and return strings.
 */
package zallavo.gtpi.beans;

public class SmartDichiarazione implements java.io.Serializable {

	private java.lang.String idFornitura;//id fornitura
	private java.lang.String protocollo;  //PROTOCOLLO			
	private java.lang.String modello; //Tipo Modello
	private java.lang.String codice_fiscale_dic;//Codice Fiscale
	private java.lang.String data_scarico; //Data Scarico
	/**
	 * Starts null; getImporto_F24_formattato needs setImporto_F24 to have run first.
	 */
	private java.lang.String importo_F24 = null; //Importo		
	private boolean vers_insuff = false; // Indicatore versamento
	private java.lang.String campoUtente;

public SmartDichiarazione() {
    super();

}
	/**
	 * Three lines with the id, fiscal code and raw F24 amount; the amount label starts with a
	 * space and the result ends with a newline.
	 */
	public String toString(){
		String dich_to_string = "";
		dich_to_string
			= new StringBuffer()
				.append("ID DICHIARAZIONE=").append(this.getId()).append("\n")
				.append("CODICE FISCALE=").append(this.getCodice_fiscale_dic()).append("\n")
				.append(" IMPORTO=").append(this.getImporto_F24()).append("\n").toString();

		return dich_to_string;
	}
	/**
	 * The id is stored in protocollo; setId writes the same field.
	 */
	public java.lang.String getId() {
		return protocollo;
	}

	public void setId(java.lang.String newProtocollo) {
		protocollo = newProtocollo;
	}
	public java.lang.String getIdFornitura() {
		return idFornitura;
	}
	public void setIdFornitura(java.lang.String newIdFornitura) {
		idFornitura = newIdFornitura;
	}
	public java.lang.String getModello() {
		return modello;
	}
	public void setModello(java.lang.String newModello) {
		modello = newModello;
	}
	public java.lang.String getDataScarico() {
		return data_scarico;
	}
	public void setDataScarico(java.lang.String newDataScarico) {
		data_scarico = newDataScarico;
	}
   private void writeObject(java.io.ObjectOutputStream oos)
	   throws java.io.IOException {

		 oos.defaultWriteObject();
	   }


  private void readObject(java.io.ObjectInputStream ois)
	   throws java.io.IOException, ClassNotFoundException {

		 ois.defaultReadObject();

	   }
public String getImporto_F24() {
	return importo_F24;
}

public void setImporto_F24(String string) {
	importo_F24 = string;
}

/**
 * Same rule as in Dichiarazione: exactly eighteen '0' characters give "0,00", anything else is
 * passed to eliminaZeriPrefissi and then formattaImportoEuroPerUI, and null throws
 * NullPointerException.
 */
public String getImporto_F24_formattato() {
	if(!importo_F24.equalsIgnoreCase("000000000000000000"))
		return zallavo.gtpi.util.Utility.formattaImportoEuroPerUI(
					zallavo.gtpi.util.Utility.
					eliminaZeriPrefissi(importo_F24),false);
	else return "0,00";
}
public void setCodice_fiscale_dic(java.lang.String newCodice_fiscale_dic) {
	codice_fiscale_dic = newCodice_fiscale_dic;
}
public java.lang.String getCodice_fiscale_dic() {
	return codice_fiscale_dic;
}

/**
 * Ritorna campoUtente
 */
public String getCampoUtente() {
	return campoUtente;
}

/**
 * Inserisce campoUtente
 */
public void setCampoUtente(String string) {
	campoUtente = string;
}
}
