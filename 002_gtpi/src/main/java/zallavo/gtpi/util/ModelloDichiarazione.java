/*
 * Takes the modello field of the split file's current declaration when setValue runs; until then
 * getValue returns an empty string.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class ModelloDichiarazione extends TypeRecord {
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value="";
	
	public ModelloDichiarazione(OutputSplitFile splitFile) {
	_splitFile = splitFile;
	}
	public void setValue() {
	_value = _splitFile.istanceDichiarazione.getModello();
	}
	public String getValue() {
	return _value;
	}
	public int order() {
	return 0;	
	}
}
