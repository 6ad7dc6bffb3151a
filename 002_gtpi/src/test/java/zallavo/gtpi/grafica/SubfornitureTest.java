/*
 * Builds subforniture from the split-declarations window of a three-declaration supply, then
 * exports that window's grid. The helpers find a declaration's grid row by the tax code in column
 * 2 (row), write the free-text column through the underlying JTable (campoLibero), and select rows
 * with the mouse, Ctrl held from the second one, before pressing Crea and confirming (crea). The
 * test runs through five cases: a refusal for a note over 100 characters, a build that fails
 * because a directory already has the output name, a good build of two declarations, a refusal to
 * reuse a declaration, and the .xls export.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.util.FileManager;

/** Subforniture: Crea Subfornitura and Esegui (export), from Gestione Forniture. */
public class SubfornitureTest extends GtpiTestSupport {

	/**
	 * Set once the window opens; the helpers below read it.
	 */
	private WinDichiarazioniDivise win;

	/** The grid row showing the tax code. */
	private int row(String cf) {
		for (int r = 1; r <= win.grid_dic.getNumRows(); r++)
			if (win.grid_dic.getCellText(2, r).equals(cf))
				return r;
		throw new AssertionError(cf);
	}

	private void campoLibero(String cf, String text) throws Exception {
		JTable table = find(win.grid_dic, JTable.class);
		// setValueAt takes a 0-based row and column, so grid row r becomes r - 1 and index 3 is
		// the fourth grid column.
		SwingUtilities.invokeAndWait(() -> table.setValueAt(text, row(cf) - 1, 3));
	}

	private String crea(String... cfs) throws Exception {
		for (int i = 0; i < cfs.length; i++)
			clickRow(win.grid_dic, row(cfs[i]), i > 0);
		press(win.jbcrea);
		assertTrue(answer("SI").startsWith("Le dichiarazioni selezionate"));
		// crea answers two boxes, the SI confirmation and then the OK result, and returns the text
		// of the second.
		return answer("OK");
	}

	@Test
	public void createsSubfornitureAndExportsTheTable() throws Exception {
		start();
		importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 3));
		WinFornDic forn = gestioneForniture(1);
		press(forn.jsubforniture);
		win = (WinDichiarazioniDivise) waitWindow(WinDichiarazioniDivise.class);

		String lungo = pad("x", 101);
		campoLibero(CF[2], lungo);
		assertTrue(crea(CF[2]).endsWith("è più lungo di 100 caratteri."));

		// a failed build leaves the declarations free for the next try
		File sub = new File(userDir(), "subforniture/PTI0500001001");
		// A directory under PTI0500001001, the name the first subfornitura gets, makes writing
		// that file fail.
		assertTrue(sub.mkdirs());
		assertEquals("Errore durante la generazione della subfornitura", crea(CF[0], CF[1]));
		assertTrue(sub.delete());

		campoLibero(CF[0], "nota");
		clickRow(win.grid_dic, row(CF[0]), false);
		clickRow(win.grid_dic, row(CF[1]), true);
		press(win.jbcrea);
		answer("SI");
		Thread.sleep(500);
		String text = new String(Files.readAllBytes(sub.toPath()), StandardCharsets.ISO_8859_1);
		// Two declarations give the records A, B, C, B, C and Z. Each record is 1898 characters
		// plus CR LF, so 1900, and the record types sit at multiples of 1900.
		assertEquals(6 * 1900, text.length());
		assertEquals("BCBCZ", "" + text.charAt(1900) + text.charAt(3800) + text.charAt(5700) + text.charAt(7600) + text.charAt(9500));
		assertEquals("PTI0500001001", win.grid_dic.getCellText(5, row(CF[0])));
		assertEquals("PTI0500001001", win.grid_dic.getCellText(5, row(CF[1])));
		assertEquals("", win.grid_dic.getCellText(5, row(CF[2])));
		assertEquals("1", win.jl_nro.getText());
		assertEquals("2", win.jl_nro_sub_dic_val.getText());
		// The state flag of the saved supply header becomes S once a subfornitura exists.
		assertEquals("S", ((SmartFornitura) FileManager.caricaIntestazioniFornitureSalvate().elementAt(0)).getFlag_stato());

		assertTrue(crea(CF[0]).startsWith("E' stata selezionata una dichiarazione\ngià confluita"));

		press(win.jexport);
		assertTrue(answer("OK").startsWith("I dati della tabella sono stati esportati"));
		String xls = new String(Files.readAllBytes(new File(userDir(), "export/PTI0500001000sub.xls").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(xls.contains("<b>Codice Fiscale</b>"));
		assertTrue(xls.contains("<TD style='text-align:center';> " + CF[1] + " </TD>"));
		assertTrue(xls.contains("<TD style='text-align:left';> nota </TD>"));
	}
}
