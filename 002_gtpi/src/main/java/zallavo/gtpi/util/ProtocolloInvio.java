package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

/*
* classe che rappresenta il campo Protocollo Invio
*/

class ProtocolloInvio extends TypeRecord
{
	
	private OutputSplitFile _splitFile;
	private Fornitura fornitura = null;
	String _value ="";
	
	/**Costruttore (prende in input l'oggetto che usa)
	*/

	public ProtocolloInvio(OutputSplitFile splitFile){
		_splitFile = splitFile;
	}
	
	public void setValue(){
		fornitura = _splitFile._fornitura;
		//recupero la stringa dallo smartBean
		SmartFornitura smart = fornitura.getIntestazione();		
		_value =smart.getProtocollo_invio();
		
	}//setValue
	
	
	public String getValue(){
		return _value;
	}//getValue
	
	
	public int order(){
		// buildRecordA joins fields by order, so this comes right after the order-13 filler,
		// matching offset 1680.
		return 14;
	}//order


}//class
