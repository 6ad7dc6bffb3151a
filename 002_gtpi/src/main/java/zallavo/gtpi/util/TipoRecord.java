/*
 * Holds one header value of the current supply for output. setValue() reads _fornitura from the
 * output split file, gets its header through getIntestazione() and saves getTipoRecord() in
 * _value. getValue() returns the saved value, which is empty until setValue() has been called, and
 * order() gives the fixed position 1.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

	/**
	 * <p>Title: TipoRecord</p>
	 * <p>Description: Interfaccia</p>
	 */

	class TipoRecord extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	  private  OutputSplitFile _splitFile;
	  
	  private Fornitura fornitura=null;
	  
	  String _value="";
        /*************************************** CONSTRUCTORS ***************************************/
		
		public TipoRecord(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		

		/**
		 * @see zallavo.gtpi.util.TypeRecord#setValue()
		 */
		public void setValue() {
		  SmartFornitura smart;
		  // Each call reads the split file again, so repeated calls follow supply changes.
		  fornitura=_splitFile._fornitura;
		  smart=fornitura.getIntestazione();
		  _value=smart.getTipoRecord();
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
			return 1;
		}
	}
