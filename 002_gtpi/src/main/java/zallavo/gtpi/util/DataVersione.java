package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

/**
 * Description: Classe che rappresenta il campo "Data versione" dell'intestazione della fornitura. E'
 * il campo di codice  16.<br><br>
 */
class DataVersione extends TypeRecord {
	/**
	 * Riferimento all'oggetto OutputSplitFile contenente la fornitura
	 */
	private OutputSplitFile
	_splitFile;
	/**
	 * Fornitura da scrivere
	 */
	private Fornitura
	fornitura = null;
	/**
	 * Valore dei campo da scrivere
	 */
	String
	_value = "";
	
	/**
	 * Costruttore
	 * @param splitFile fornitura da scrivere
	 */
	 public DataVersione(
	OutputSplitFile splitFile) {
		 _splitFile = splitFile;
	}
	
	
	/**
	* Setta il valore del campo
	*/
	public void setValue() {
			// Assumes _fornitura and its intestazione are set before this runs, since neither is
			// checked for null.
			fornitura = _splitFile._fornitura;
			SmartFornitura smart = fornitura.getIntestazione();
			// This is the data versione stored in the header, not Costants.DATA_VERSIONE of the
			// application.
			_value = smart.getData_versione();
	}// fine setvalue

	/**
	* Restituisce il valore del campo
	*/
	public String getValue() {
		return _value;
	} // fine getvalue()

	/**
	 * @return Ordine del campo (ovvero il suo valore di codice)
	 */
	public int order() {
		// Code 16 sets the position of this field among the fields written.
		return 16;
	}
}
