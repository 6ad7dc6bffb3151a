package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

/**
 * Description: Classe che rappresenta il campo "Codice fiscale dell'intermediario". E' il campo di codice 6.<br><br>
 */
class CodFiscaleIntermediario extends TypeRecord {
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
	 public CodFiscaleIntermediario(
	OutputSplitFile splitFile) {
		 _splitFile = splitFile;
	}
	
	
	/**
	* Setta il valore del campo
	*/
	public void setValue() {		
		// Il codice intermediario viene letto dall'intestazione (SmartFornitura) della fornitura
		fornitura = _splitFile._fornitura;
		// Assumes _fornitura and its intestazione are already set on the split file, because
		// neither is checked here.
		SmartFornitura smart = fornitura.getIntestazione();
		// The value comes from the header of the fornitura, not from the dichiarazione, so it is
		// the same for every dichiarazione.
		_value = smart.getCod_intermed();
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
		return 6;
	}
}
