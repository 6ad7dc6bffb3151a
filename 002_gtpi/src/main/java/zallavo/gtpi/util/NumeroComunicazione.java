/*
 * Takes the communication number of the split file's current Comunicazione in setValue; getValue
 * returns an empty string before that call.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class NumeroComunicazione extends TypeRecord {
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value="";
	
	public NumeroComunicazione(OutputSplitFile splitFile) {
		_splitFile = splitFile;
	}
	public void setValue() {
				
		_value = _splitFile.istanceComunicazione.getNum_comunicaz();
	}
	public String getValue() {
		return _value;
	}
	public int order() {
		return 0;	
	}
}
