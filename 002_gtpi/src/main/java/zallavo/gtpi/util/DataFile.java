package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

/**
 * Description: Classe che rappresenta il campo "Data applicazione fisica". E'
 * il campo di codice 10.<br><br>
 */
class DataFile extends TypeRecord {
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
	 public DataFile(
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
			// Copied unchanged from the fornitura header and not reformatted here.
			_value = smart.getData_fornitura();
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
		// Code 10 sets the position of this field among the fields written.
		return 10;
	}
}
