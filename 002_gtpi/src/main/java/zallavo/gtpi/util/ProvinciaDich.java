package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

	/**
	 * <p>Title: ProvinciaDich</p>
	 * <p>Description: Interfaccia tra Current Record e Output Split File</p>
	 */

class ProvinciaDich extends TypeRecord {
	/*************************************** VARIABLES ***************************************/
 private  OutputSplitFile _splitFile;
  
  private Fornitura fornitura=null;
  
  String _value="";

	public ProvinciaDich(OutputSplitFile splitFile){
		_splitFile = splitFile;
	}	
	
	/**
	 * @see zallavo.gtpi.util.TypeRecord#setValue()
	 */
	public void setValue() {
		// Reads getProvincia_dic from the split file's current istanceDichiarazione, which must be
		// set first. Each call picks up whichever declaration is current.
		_value=_splitFile.istanceDichiarazione.getProvincia_dic();
	}

	/**
	 * @see zallavo.gtpi.util.TypeRecord#getValue()
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * @see zallavo.gtpi.util.TypeRecord#order()
	 */
	public int order() {
		// Order 0, the same value TipoRecordDichiarazione returns.
		return 0;
	}
}
