/*
 * Copies the address of the split file's current declaration into the value in setValue; getValue
 * returns an empty string before that call.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class IndirizzoDich extends TypeRecord {
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value="";
	
	public IndirizzoDich(OutputSplitFile splitFile) {
		_splitFile = splitFile;
	}
	public void setValue() {
		_value = _splitFile.istanceDichiarazione.getIndirizzo_dic();
	}
	public String getValue() {
		return _value;
	}
	public int order() {
		return 0;	
	}
}
