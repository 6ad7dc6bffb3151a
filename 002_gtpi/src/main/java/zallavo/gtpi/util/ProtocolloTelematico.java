/*
 * Supplies a record value taken from the output split file's _nameFile: setValue() copies that
 * name into _value at the moment it runs, getValue() returns the copy, and order() gives the fixed
 * position 4. Until setValue() has run, getValue() returns the empty string.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

	/**
	 * <p>Title: ProtocolloTelematico</p>
	 * <p>Description: Interfaccia Protocollo telematico</p>
	 */

	class ProtocolloTelematico extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	  private  OutputSplitFile _splitFile;
	  
	  private Fornitura fornitura=null;
	  
	  String _value="";

		public ProtocolloTelematico (OutputSplitFile splitFile){
			_splitFile = splitFile;
		}
		
		/**
		 * @see zallavo.gtpi.util.TypeRecord#setValue()
		 */
		public void setValue() {
			_value=_splitFile._nameFile;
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
			return 4;
		}
	}
