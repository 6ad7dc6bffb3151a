package zallavo.gtpi.util;

	/**
	 * <p>Title: TypeRecord</p>
	 * <p>Description: Classe base di ogni campo di un record della subfornitura</p>
	 */

	abstract class TypeRecord {
		/** Posizione del campo nel record (usata dai Filler) */
		int _order;
		/** Numero di spazi del campo (usato dai Filler) */
		int _numberFiller;

		/** Calcola il valore del campo */
		public abstract void setValue();

		/** Ritorna il valore del campo */
		public abstract String getValue();

		/** Ritorna la posizione del campo nel record */
		public abstract int order();
	}
