/*
 * Provides the supply header's module version as a record value. setValue() follows the output
 * split file's _fornitura to its getIntestazione() header and stores getVersione_modulo() in
 * _value. getValue() returns the stored string, which stays empty until setValue() is called, and
 * order() gives the fixed position 15.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

	/**
	 * <p>Title: VersioneModulo</p>
	 * <p>Description: Interfaccia Tra Current Record e Output Split File</p>
	 */

	class VersioneModulo extends TypeRecord{
		/*************************************** VARIABLES ***************************************/
	 private  OutputSplitFile _splitFile;
	  
	  private Fornitura fornitura=null;
	  
	  String _value="";
		  
		/*************************************** CONSTRUCTORS ***************************************/

		public VersioneModulo(OutputSplitFile splitFile) {
			_splitFile = splitFile;
		}

		/*************************************** PUBLIC METHODS ***************************************/ 

		/**
		 * @see zallavo.gtpi.util.TypeRecord#setValue()
		 */
		public void setValue() {
		  SmartFornitura smart;
		  // Read fresh on every call; a missing supply or header raises NullPointerException here.
		  fornitura=_splitFile._fornitura;
		  smart=fornitura.getIntestazione();
		  _value=smart.getVersione_modulo();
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
			return 15;
		}
	}
