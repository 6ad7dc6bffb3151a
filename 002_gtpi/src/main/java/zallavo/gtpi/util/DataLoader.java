/*
 * Reads a PDF layout properties file through FileManager and stores one CampoComunicazione per
 * field code in pdf_props, which callers get from getPdfProps after calling loadPDFProps. Each
 * property value is split on ";" into x, y, font size and font. A failure to load the file is
 * rethrown, while a malformed entry shows a message box and ends parsing, keeping the entries
 * already stored.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.CampoComunicazione;
import zallavo.gtpi.grafica.MessageBoxFrame;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Description: Le proprietà dei campi da caricare sono contenute in un hashtable che verrà passato
 *                a chi ne fa richiesta.
 */
public class DataLoader {

	private final static boolean DEBUG_ON = false;
	
	private Hashtable dati;
	public Hashtable getDati() {
		return dati;
	}

	private Hashtable pdf_props;

	private void dp(String message) {
		System.out.println("DataLoader --> " + message);
	}
	
	public Hashtable getPdfProps() {
		return pdf_props;
	}

	public void loadPDFProps(String nameProperties) 
			throws Exception, FileNotFoundException {
		
		Properties props;
		
		String default_font = "8";
		// Carica le properties in un oggetto Properties
		try {
			// The table is replaced before the file is read, so a failed load leaves it empty
			// rather than holding earlier results.
			pdf_props = new Hashtable();
			props =  FileManager.caricaPDFProperties(nameProperties);
		} catch (Exception e) {
			System.out.println("DataLoader-----loadprfproperties beccato eccezione generica");
			throw e;
		}
	
		try {
			for (Enumeration nomi=props.propertyNames(); nomi.hasMoreElements();) {
				String codice_campo = (String) nomi.nextElement();
				String value = props.getProperty(codice_campo);
				StringTokenizer st = new StringTokenizer(value, ";");
				CampoComunicazione campo;
				// This check consumes no token and only rejects an empty value, so
				// "100;200;8;Helvetica" gives x 100, y 200, size 8 and font Helvetica.
				if (st.hasMoreTokens()) {
					 campo = new CampoComunicazione();
				} else {
					throw new Exception();
				}
				if (st.hasMoreTokens()) {
					campo.setCoordx(st.nextToken());
				} else {
					throw new Exception();
				}
				if (st.hasMoreTokens()) {
					campo.setCoordy(st.nextToken());
				} else {
					throw new Exception();
				}
				if (st.hasMoreTokens()) {
					campo.setFontsize(st.nextToken());
					if (st.hasMoreTokens()) {
						campo.setFont(st.nextToken());
					} else {
						new MessageBoxFrame("Errore nel caricamento " +
						"del font del campo " + codice_campo);
						throw new Exception();
					}
				} else {
					new MessageBoxFrame("Errore nel caricamento " +
					"del font del campo " + codice_campo);
					throw new Exception();
				}
				pdf_props.put(codice_campo, campo);
			}
		}  catch (Exception e) {
			String versione = Costants.VERSIONE_VISIBILE;
			new MessageBoxFrame("Modello " + Costants.MODELLO.getcodice()
					+ " non gestito per la\n versione "+versione+" dell'applicazione");
		}
	} // LoadPDFProps.	
} // fine DataLoader
