package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zallavo.gtpi.grafica.DichiarazioneTest.apri;
import static zallavo.gtpi.grafica.DichiarazioneTest.id;
import static zallavo.gtpi.grafica.DichiarazioneTest.labels;
import static zallavo.gtpi.grafica.DichiarazioneTest.pdf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Test;


/** Apri and the PDF for the models with their own rules. */
public class AltriModelliTest extends GtpiTestSupport {

	/** M730 reads its prospetti from character 14 and has its own page layout; UNISC uses the company one. */
	@Test
	public void otherModelsShowAndPrintTheirProspetti() throws Exception {
		start();
		// an M730 value with a space before it and one at its end
		importa(riscrivi(fornitura("f3.txt", "PTI05", "M730", "PTI0500003", 1), t -> t.replace(pad("VALA02D1", 16), " 12345678901234 ")));
		importa(fornitura("f4.txt", "PTI05", "UNISC", "PTI0500004", 1));
		String[][] expected = { { "PTI0500003", "Prospetto A0|Rigo 1|VALA01D1|" }, { "PTI0500004", "Prospetto A|Rigo 1|VALA01D1|" } };
		for (int f = 0; f < 2; f++) {
			WinFornDic forn = gestioneForniture(f + 1);
			WinDicSintesi win = apri(forn, 1);
			assertEquals("Prosp. A", win.tab.getTitleAt(0));
			assertEquals("Prosp. B", win.tab.getTitleAt(1));
			String shown = labels(win);
			assertTrue(shown, shown.contains(expected[f][1]));
			press(find(win, JButton.class, "Visualizza Preavviso formato PDF"));
			answer("OK");
			String text = pdf(id(expected[f][0], 1) + ".pdf", 3);
			assertTrue(text, text.contains("VALA01D1") && text.contains("VALB03D1"));
			assertTrue(text, text.contains("<123456789012345678>         00000123+45>"));
			if (f == 0) {
				press(find(win, JButton.class, "Stampa formato Testuale"));
				Thread.sleep(500);
				String htm = new String(Files.readAllBytes(new File(userDir(), "export/M730_prospetto_A0_OUT.htm").toPath()),
						StandardCharsets.ISO_8859_1);
				assertTrue(htm, htm.contains("&nbsp;12345678901234&nbsp;"));
			}
			press(find(win, JButton.class, "Chiudi"));
			Thread.sleep(300);
			press(forn.jchiudi);
			Thread.sleep(300);
		}
	}
}
