/*
 * Copies a header field of the current supply into a record value. On each setValue() it reads
 * _fornitura from the output split file, takes that supply's getIntestazione() header and keeps
 * getTipo_out_interm() in _value. getValue() returns what was kept, which is the empty string
 * until setValue() runs, and order() reports the fixed position 8.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

	/**
	 * <p>Title: TipoOutIntermediario</p>
	 * <p>Description: Interfaccia Tra Split Current Record e Output Split File</p>
	 */

	class TipoOutIntermediario extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	  private  OutputSplitFile _splitFile;
	  
	  private Fornitura fornitura=null;
	  
	  String _value="";
		/*************************************** CONSTRUCTORS ***************************************/

		public TipoOutIntermediario(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		/*************************************** PUBLIC METHODS ***************************************/
	
		/**
		 * @see zallavo.gtpi.util.TypeRecord#setValue()
		 */
		public void setValue() {
		  SmartFornitura smart;
		  // If the split file holds no supply yet, this chain fails with NullPointerException
		  // rather than leaving _value empty.
		  fornitura=_splitFile._fornitura;
		  smart=fornitura.getIntestazione();
		  _value=smart.getTipo_out_interm();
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
			return 8;
		}
	}
