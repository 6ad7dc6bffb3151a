/*
 * Imports a fornitura with two declarations, opens the first in a WinDicSintesi, and checks its
 * tabs and labels, the stamped PDF, the F24 PDF and the HTML text export. It then switches tab
 * with a real click and finally checks the message for a declaration without an F24. The static
 * helpers here are shared with AltriModelliTest.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;


/** Apri: the declaration window, its prospetto tabs, the PDF, the F24 and the text print. */
public class DichiarazioneTest extends GtpiTestSupport {

	private static String id(int d) {
		return id("PTI0500001", d);
	}

	static String id(String fornitura, int d) {
		// Builds the PDF file name base: fornitura + "DIC" + d padded to 18 characters with the
		// padding turned into zeros, then d in seven digits, such as 0000001 for d = 1.
		return pad(fornitura + "DIC" + d, 18).replace(' ', '0') + String.format("%07d", d);
	}

	static WinDicSintesi apri(WinFornDic forn, int row) throws Exception {
		// The declaration row is selected first, because the japri press acts on the selected row.
		clickRow(forn.grid_dic2, row, false);
		press(forn.japri);
		return (WinDicSintesi) waitWindow(WinDicSintesi.class);
	}

	/**
	 * Joins the text of every JLabel in the window, depth first, each followed by '|', so that
	 * assertions can match a run such as "Prospetto A|Rigo 1|VALA01D1|".
	 */
	static String labels(WinDicSintesi win) {
		StringBuilder text = new StringBuilder();
		for (java.awt.Component c : ((java.awt.Container) win.getContentPane()).getComponents())
			collect(c, text);
		return text.toString();
	}

	private static void collect(java.awt.Component c, StringBuilder text) {
		if (c instanceof JLabel)
			text.append(((JLabel) c).getText()).append('|');
		if (c instanceof java.awt.Container)
			for (java.awt.Component child : ((java.awt.Container) c).getComponents())
				collect(child, text);
	}

	/** Waits for the stamped PDF that the print leaves in comunicazioni and returns its text. */
	static String pdf(String name, int pages) throws Exception {
		File file = new File(userDir(), "comunicazioni/" + name);
		// Waits up to 200 × 100 ms for the file to exist and for its "temp"-prefixed sibling to be
		// gone.
		for (int i = 0; i < 200 && !(file.isFile() && !new File(file.getParentFile(), "temp" + name).exists()); i++)
			Thread.sleep(100);
		PdfReader reader = new PdfReader(file.getPath());
		// The page count is checked before any text is read.
		assertEquals(pages, reader.getNumberOfPages());
		StringBuilder text = new StringBuilder();
		for (int p = 1; p <= pages; p++)
			text.append(new PdfTextExtractor(reader).getTextFromPage(p)).append('\n');
		// Deleting the file lets a later call for the same name, such as the F24 at 1221, wait for
		// the new file and not read the old one.
		file.delete();
		return text.toString();
	}

	@Test
	public void showsPrintsAndExportsADeclaration() throws Exception {
		start();
		importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 2));
		WinFornDic forn = gestioneForniture(1);
		WinDicSintesi win = apri(forn, 1);

		assertEquals(2, win.tab.getTabCount());
		assertEquals("Prosp. A", win.tab.getTitleAt(0));
		assertEquals("Prosp. B", win.tab.getTitleAt(1));
		String shown = labels(win);
		assertTrue(shown, shown.contains("Prospetto A|Rigo 1|VALA01D1|"));

		press(find(win, JButton.class, "Visualizza Preavviso formato PDF"));
		// The press raises a message box; answer closes it with OK and returns its text.
		assertTrue(answer("OK").startsWith("Per la stampa con Acrobat Reader"));
		String text = pdf(id(1) + ".pdf", 3);
		assertTrue(text, text.contains("UPF2005 prospetto A"));
		assertTrue(text, text.contains("VALA01D1"));
		assertTrue(text, text.contains("VALB03D1"));
		assertTrue(text, text.contains("<123456789012345678>         00000123+45>"));

		press(find(win, JButton.class, "Visualizza F24"));
		answer("OK");
		text = pdf(id(1) + ".pdf", 1);
		assertTrue(text, text.contains("F242005 prospetto H"));
		assertTrue(text, text.contains("1001"));

		press(find(win, JButton.class, "Stampa formato Testuale"));
		Thread.sleep(500);
		String htm = new String(Files.readAllBytes(new File(userDir(), "export/UNIPF_prospetto_A_OUT.htm").toPath()),
				StandardCharsets.ISO_8859_1);
		assertTrue(htm, htm.contains("UNICO 2005 Persone fisiche - Prospetto A"));
		assertTrue(htm, htm.contains("<td align=right>VALA02D1</td>"));
		assertTrue(htm, htm.contains(CF[0]));

		Rectangle r = win.tab.getBoundsAt(1);
		Point p = win.tab.getLocationOnScreen();
		Robot robot = new Robot();
		// The click goes to the centre of the second tab's bounds, converted to screen
		// coordinates.
		robot.mouseMove(p.x + r.x + r.width / 2, p.y + r.y + r.height / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(300);
		// The test expects the tab change to close this window and open a second WinDicSintesi
		// that shows prospetto B.
		assertFalse(win.isShowing());
		WinDicSintesi second = (WinDicSintesi) waitWindow(WinDicSintesi.class);
		shown = labels(second);
		assertTrue(shown, shown.contains("Prospetto B|Rigo 1|VALB01D1|"));
		press(find(second, JButton.class, "Chiudi"));
		Thread.sleep(300);

		// The second declaration is expected to have no F24, so the press gives a message in place
		// of a PDF.
		win = apri(forn, 2);
		press(find(win, JButton.class, "Visualizza F24"));
		assertEquals("Prospetto F24 non presente per questa dichiarazione", answer("OK"));
	}
}
