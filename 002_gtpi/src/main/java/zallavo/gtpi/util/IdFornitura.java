/*
 * Builds a supply id from the split file's header id by dropping its last three characters and
 * appending the split's new supply id.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

class IdFornitura extends TypeRecord {
	
		private OutputSplitFile _splitFile; 
		private Fornitura fornitura= null;
		String _value="";
		
		public IdFornitura(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		public void setValue() {				
			fornitura = _splitFile._fornitura;
			SmartFornitura smart= fornitura.getIntestazione(); 
			// The cut keeps everything but the last three characters, so an id shorter than three
			// characters throws here.
			int esterno =  smart.getId().length()-3 ;
			String id = smart.getId().substring(0,esterno);
			_value = id + _splitFile._idNewFornitura;
		}
		public String getValue() {
			return _value;
		}
		public int order() {
			return 9;	
		}
	}
