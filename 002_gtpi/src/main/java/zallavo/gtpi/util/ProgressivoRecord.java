package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

/*
* classe che rappresenta il campo 2
*/

class ProgressivoRecord extends TypeRecord
{
	
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value ="";
	
	/**Costruttore (prende in input l'oggetto che usa)
	*/

	public ProgressivoRecord(OutputSplitFile splitFile){
		_splitFile = splitFile;
	}
	
	public void setValue(){
		//prendo la fornitura
		fornitura = _splitFile._fornitura;
		//recupero la stringa dallo smartBean
		SmartFornitura smart = fornitura.getIntestazione();		
		// The value is copied from the header bean as it stands, not taken from OutputSplitFile's
		// progressivo_record counter.
		_value = smart.getProgressivoRecord();
		
	}//setValue
	
	
	public String getValue(){
		return _value;
	}//getValue
	
	
	/**
	 * buildRecordA joins fields by order, so this is the second field of record A.
	 */
	public int order(){
		return 2;
	}//order


}//class
