/*
 * Record that caches the getDescrizione text of the split file's istanceDichiarazione when
 * setValue runs; getValue then returns it unchanged.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class DescrizioneDichiarazione extends TypeRecord {
    private OutputSplitFile _splitFile;
    private Fornitura fornitura = null;
    String _value = "";
    
    public DescrizioneDichiarazione(OutputSplitFile splitFile) {
      
        this._splitFile = splitFile;
    }
    
    public void setValue() {
        _value = _splitFile.istanceDichiarazione.getDescrizione();
    }
    
    /**
     * Returns the empty string if setValue has not yet run.
     */
    public String getValue() {
        return _value;
    }
    
    public int order() {
        return 0;
    }
}
