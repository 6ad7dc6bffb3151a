/*
 * Prints payment notices for a range of declarations from Gestione Forniture and reads back the
 * resulting PDF. The range helper fills the da and a fields and presses Stampa. The test checks an
 * empty range and a range of 16, then a run with the OCR-B font moved away, which must report an
 * error and leave comunicazioni empty. Finally, a two-declaration run must produce a single
 * intervallo PDF, which the com.lowagie PdfReader opens.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;


/** Stampa Preavvisi da/a in Gestione Forniture. */
public class StampaPreavvisiTest extends GtpiTestSupport {

	private void range(WinFornDic win, String da, String a) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			win.jtextDa.setText(da);
			win.jtextA.setText(a);
		});
		press(win.jstampa);
	}

	@Test
	public void printsOnePdfForTheRange() throws Exception {
		start();
		importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 3));
		WinFornDic win = gestioneForniture(1);

		range(win, "", "");
		assertEquals("Indicare range di stampa", answer("OK"));
		range(win, "1", "16");
		assertEquals("Range di stampa errato. E' possibile stampare un massimo\ndi 15 preavvisi per volta", answer("OK"));

		// without the OCR-B font nothing is stamped, and nothing is opened
		File font = new File(appdata, "images/OCRB.TTF"), away = new File(workDir, "OCRB.TTF");
		assertTrue(font.renameTo(away));
		range(win, "1", "2");
		// Two message boxes follow this press: the first is closed without its text being checked,
		// and the second carries the error.
		answer("OK");
		assertEquals("Si è verificato un errore durante la creazione dei preavvisi", answer("OK"));
		File dir = new File(userDir(), "comunicazioni");
		Thread.sleep(300);
		assertEquals(0, dir.list().length);
		assertTrue(away.renameTo(font));

		range(win, "1", "2");
		assertTrue(answer("OK").startsWith("Per la stampa con Acrobat Reader"));
		File[] pdf = null;
		// Polls up to 200 times, 100 ms apart, until the folder holds exactly one file and that
		// file starts with intervallo.
		for (int i = 0; i < 200; i++, Thread.sleep(100)) {
			pdf = dir.listFiles((d, name) -> name.startsWith("intervallo"));
			if (pdf.length == 1 && dir.list().length == 1)
				break;
		}
		PdfReader reader = new PdfReader(pdf[0].getPath());
		// Two notices take five pages: pages 1 and 3 are read for the first notice and pages 4 and
		// 5 for the second, while page 2 is not checked.
		assertEquals(5, reader.getNumberOfPages());
		PdfTextExtractor text = new PdfTextExtractor(reader);
		String notice1 = text.getTextFromPage(1) + text.getTextFromPage(3);
		assertTrue(notice1, notice1.contains("VALA01D1"));
		// The first declaration carries the amount 12345 and the code 123456789012345678 in
		// fornitura; the notice prints the amount as 00000123+45.
		assertTrue(notice1, notice1.contains("<123456789012345678>         00000123+45>"));
		String notice2 = text.getTextFromPage(4) + text.getTextFromPage(5);
		assertTrue(notice2, notice2.contains("VALA01D2") && notice2.contains("VALB03D2"));
	}
}
