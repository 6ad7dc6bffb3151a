/*
 * Supplies a record field read from the header of the current supply. setValue() takes _fornitura
 * from the output split file, asks it for its getIntestazione() header and copies getSede_interm()
 * into _value. getValue() returns that copy, and order() gives the fixed position 7.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

	/**
	 * <p>Title: SedeIntermediario</p>
	 * <p>Description: Interfaccia tra Current Record e Output Split File</p>
	 */

	class SedeIntermediario extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	   private  OutputSplitFile _splitFile;
  
      private Fornitura fornitura=null;
    
      String _value="";
		/*************************************** CONSTRUCTORS ***************************************/
		
		public SedeIntermediario(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		/*************************************** PUBLIC METHODS ***************************************/

		public void setValue() {
		    SmartFornitura smart;
		    // The supply is read again on every call, so the value follows whatever the split file
		    // holds now; a null supply raises NullPointerException.
		    fornitura=_splitFile._fornitura;
		    smart=fornitura.getIntestazione();
		    _value=smart.getSede_interm();
		}
		
		public String getValue() {
			return _value;
		}

		/**
		 * @see zallavo.gtpi.util.TypeRecord#order()
		 */
		public int order() {
			return 7;
		}
	}
