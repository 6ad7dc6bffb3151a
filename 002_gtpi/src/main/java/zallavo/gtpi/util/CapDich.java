package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

/**
 * Description: Classe che rappresenta il campo "CAP" della dichiarazione. E' il campo di codice  0.<br><br>
 */
class CapDich extends TypeRecord {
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
	 public CapDich(
	OutputSplitFile splitFile) {
		 _splitFile = splitFile;
	}
	
	
	/**
	* Setta il valore del campo
	*/
	public void setValue() {
			// Reads the current dichiarazione of the split file each time it is called, so
			// setValue must run after istanceDichiarazione points to the right dichiarazione.
			_value = _splitFile.istanceDichiarazione.getCap_dic();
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
		// Several other fields also return code 0.
		return 0;
	}
}
