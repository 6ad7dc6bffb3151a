/*
 * Adds up the communications attached to each declaration of the split file and stores the total
 * as a four-digit string padded with zeros; getValue is empty until setValue runs.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Dichiarazione;

class NumeroRecordC extends TypeRecord {
		
		private OutputSplitFile _splitFile; 
		String _value="";
		
		public NumeroRecordC(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		public void setValue() {	
	
			Dichiarazione dichiarazione;
			int number = _splitFile._vectorDichiarazioni.size();
			int numeroC = 0; 
			// Example: declarations with 2, 1 and 4 communications give 7, stored as 0007; totals
			// above 9999 keep all their digits.
			for (int i = 0;i<number; i++)
			{
				dichiarazione = (Dichiarazione)_splitFile._vectorDichiarazioni.elementAt(i);
				numeroC = numeroC + dichiarazione.getnumComunicazioniAss(); 
			}
			String valore = String.valueOf(numeroC);
			String returnString = String.valueOf(numeroC);
			
			if (valore.length()<4)
			{
				for ( int i = 0 ; i < 4 - valore.length();i++)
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
			return 12;	
		}
	}
