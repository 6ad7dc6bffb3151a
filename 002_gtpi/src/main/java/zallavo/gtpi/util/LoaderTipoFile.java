package zallavo.gtpi.util;

import java.util.Hashtable;

/**
 * Associa ad ogni codice di stato di fornitura e dichiarazione (Costants) la sua descrizione.
 */
public class LoaderTipoFile {

	private Hashtable stati = new Hashtable();

	public LoaderTipoFile() {
		stati.put(Costants.NUOVA, "Nuova");
		stati.put(Costants.APERTA, "Aperta");
		stati.put(Costants.RIAPERTA, "Riaperta");
		stati.put(Costants.CONFERMATA, "Confermata");
		stati.put(Costants.SPLITTATA, "Suddivisa");
		stati.put(Costants.INLAVORAZIONE, "In lavorazione");
	}

	/** Ritorna la descrizione dello stato indicato, null se lo stato non esiste */
	public String getHashValue(String stato) {
		return (String) stati.get(stato);
	}
}
