/*
 * Always yields PTI05, the code the loader requires in record A, once setValue has run.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class Modello extends TypeRecord {
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value="";
	
	public Modello(OutputSplitFile splitFile) {
		_splitFile = splitFile;
	}
	public void setValue() {
		_value = "PTI05";
	}
	public String getValue() {
		return _value;
	}
	public int order() {
		return 4;	
	}
}
