/*
 * Counts the split file's declarations and stores the count as a three-digit string padded with
 * zeros.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class NumeroRecordB extends TypeRecord {
	
		private OutputSplitFile _splitFile; 
		private Fornitura fornitura= null;
		String _value="";
		
		public NumeroRecordB(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		public void setValue() {	
		
			int number = _splitFile._vectorDichiarazioni.size();	
			
			String valore = String.valueOf(number);
			String returnString = String.valueOf(number);
			
			// valore keeps its length while returnString grows, so the loop adds exactly the zeros
			// needed: 7 becomes 007, and 1000 or more is left unpadded.
			if (valore.length()<3)
			{
				for ( int i = 0 ; i < 3 - valore.length();i++)
				{
					returnString = "0" + returnString;
				}//fine for
			}//fine if
			_value = returnString;
		}
		public String getValue() {
			return _value;
		}
		public int order() {
			return 11;	
		}
	}
