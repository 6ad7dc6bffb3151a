/*
 * Record holding the text that getDenom_dic returns from the split file's istanceDichiarazione,
 * cached by setValue and read back by getValue.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class DenominazioneDich extends TypeRecord {
    private OutputSplitFile _splitFile;
    private Fornitura fornitura = null;
    String _value = "";
    
    public DenominazioneDich(OutputSplitFile ospf) {
        _splitFile = ospf;
    }
    
    public void setValue() {
        _value = _splitFile.istanceDichiarazione.getDenom_dic();
    }
    
    public String getValue() {
        return _value;
    }
    
    /**
     * Fixed at 0 regardless of the value held.
     */
    public int order() {
        return 0;
    }
}
