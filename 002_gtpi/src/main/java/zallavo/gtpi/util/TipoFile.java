/*
 * Supplies a record field taken from the header of the supply that the output split file currently
 * holds. setValue() walks _fornitura, then getIntestazione(), then getTipo_file() and stores the
 * result in _value. getValue() hands back that stored value, or the empty string before the first
 * setValue(), and order() reports the fixed position 10.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

	/**
	 * <p>Title: TipoFile</p>
	 * <p>Description: Interfaccia </p>
	 */

	class TipoFile extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	  private  OutputSplitFile _splitFile;
	  
	  private Fornitura fornitura=null;
	  
	  String _value="";
		/*************************************** CONSTRUCTORS ***************************************/
		
		public TipoFile(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}

		/*************************************** PUBLIC METHODS ***************************************/
		/**
		 * @see zallavo.gtpi.util.TypeRecord#setValue()
		 */
		public void setValue() {
		  SmartFornitura smart;
		  // Looked up on each call rather than in the constructor, so a supply set on the split
		  // file after construction is still picked up.
		  fornitura=_splitFile._fornitura;
		  smart=fornitura.getIntestazione();
		  _value=smart.getTipo_file();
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
			return 10;
		}
	}
