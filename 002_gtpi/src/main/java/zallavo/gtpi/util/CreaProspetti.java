package zallavo.gtpi.util;

import zallavo.gtpi.beans.CampoComunicazione;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Scrive i campi dei prospetti nei pdf, alle posizioni caricate da DataLoader.loadPDFProps.
 */
public class CreaProspetti {

	/** Scompone la stringa dei prospetti nei codici di due caratteri */
	public static Vector vectorProspetti(String pros) {
		String prospetti = pros;
		Vector tmpProsp = new Vector();
		String returnProspetti = "";
		int k = 0;

		returnProspetti = prospetti;
		for (int i = 0; i < prospetti.length(); i++) {
			k = k + 2;
			String tmpDic = returnProspetti.substring(0, 2);

			returnProspetti = prospetti.substring(k, pros.length());
			if (tmpDic.trim() != "")
				tmpProsp.addElement(tmpDic.trim());
			if (returnProspetti.trim().equalsIgnoreCase(""))
				break;
		}
		return tmpProsp;
	}

	/**
	 * Scrive il testo nella posizione del campo indicato; un campo senza posizione o un testo
	 * nullo non scrivono nulla.
	 */
	public static void createPage(String code, Hashtable posizione, PdfGenerator pdf, String text) {
		CampoComunicazione campo = (CampoComunicazione) posizione.get(code);
		if (campo == null || text == null)
			return;
		pdf.PDFXcoord(campo.getCoordx());
		pdf.PDFYcoord(campo.getCoordy());
		pdf.PDFFont(campo.getFont());
		pdf.PDFSize(campo.getFontsize());
		pdf.PDFTextLine(text);
	}
}
