package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

/**
 * Description: Classe che rappresenta il campo "Comune" della dichiarazione. E' il campo di codice  0.<br><br>
 */
class ComuneDich extends TypeRecord {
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
	 public ComuneDich(
	OutputSplitFile splitFile) {
		 _splitFile = splitFile;
	}
	
	
	/**
	* Setta il valore del campo
	*/
	public void setValue() {
				// Read from istanceDichiarazione at call time; getValue returns "" until setValue
				// runs.
				_value = _splitFile.istanceDichiarazione.getComune_dic();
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
		// Code 0 is shared with the other dichiarazione fields.
		return 0;
	}
}
