/*
 * Copies the pf/pnf flag of the split file's current declaration in setValue; getValue returns an
 * empty string until then.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class FlagPfPnf extends TypeRecord {
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value="";
	
	public FlagPfPnf(OutputSplitFile splitFile) {
		_splitFile = splitFile;
	}
	public void setValue() {
		_value = _splitFile.istanceDichiarazione.getFlag_pf_pnf();
	}
	public String getValue() {
		return _value;
	}
	public int order() {
		return 0;	
	}
}
