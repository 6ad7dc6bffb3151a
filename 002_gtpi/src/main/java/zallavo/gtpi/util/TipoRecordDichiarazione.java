package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

	/**
	 * <p>Title: TipoRecordDichiarazione</p>
	 * <p>Description: Interfaccia Tra Split Current Record e Output Split File</p>
	 */

	class TipoRecordDichiarazione extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	  private  OutputSplitFile _splitFile;
	  
	  private Fornitura fornitura=null;
	  
	  String _value="";
		/*************************************** CONSTRUCTORS ***************************************/

		public TipoRecordDichiarazione(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}
		/*************************************** PUBLIC METHODS ***************************************/

		/**
		 * @see zallavo.gtpi.util.TypeRecord#setValue()
		 */
		public void setValue() {
			// Takes getComune_dic from the split file's current istanceDichiarazione, which must
			// already be set when setValue is called.
			_value=_splitFile.istanceDichiarazione.getComune_dic();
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
			// Order 0, the same value ProvinciaDich returns.
			return 0;
		}
	}
