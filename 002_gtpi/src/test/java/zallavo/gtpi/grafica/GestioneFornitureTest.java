package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;


/** File > Gestione Forniture: the list, the search by tax code and Elimina. */
public class GestioneFornitureTest extends GtpiTestSupport {

	@Test
	public void listsSearchesAndDeletesForniture() throws Exception {
		start();
		press(main.getJMenuBar().getMenu(0).getItem(1));
		assertEquals("Non esistono forniture salvate", answer("OK"));

		importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 2));
		importa(fornitura("f2.txt", "PTI05", "UNIPF", "PTI0500002", 3));
		WinFornDic win = gestioneForniture(1);
		assertEquals("PTI0500001000", win.grid_dic.getCellText(1, 1));
		assertEquals("15/09/2005", win.grid_dic.getCellText(2, 1));
		assertEquals("PTI0500002000", win.grid_dic.getCellText(1, 2));
		assertEquals(2, win.grid_dic2.getNumRows());
		assertEquals(Arrays.asList(CF[0], "Unico PF", "123,45", pad("utente 1", 100), "FILE1.TXT   "),
				win.grid_dic2.getRowData(1).subList(0, 5));

		SwingUtilities.invokeAndWait(() -> win.codfisc.setText("bnc"));
		press(win.jricercaCf);
		Thread.sleep(300);
		assertEquals(Arrays.asList(2), win.grid_dic2.getSelectedRows());
		SwingUtilities.invokeAndWait(() -> win.codfisc.setText("ZZZ"));
		press(win.jricercaCf);
		assertEquals("Codice Fiscale non trovato", answer("OK"));

		clickRow(win.grid_dic, 1, false);
		press(win.jelimina);
		assertTrue(answer("SI").startsWith("Questa operazione"));
		Thread.sleep(300);
		File serial = new File(userDir(), "serial");
		assertFalse(new File(serial, "PTI0500001000").exists());
		assertEquals("PTI0500002000", win.grid_dic.getCellText(1, 1));
		assertEquals(" ", win.grid_dic.getCellText(1, 2));
		assertEquals(3, win.grid_dic2.getNumRows());

		press(win.jelimina);
		answer("SI");
		Thread.sleep(300);
		assertFalse(new File(serial, "FORNITURE").exists());
		assertFalse(new File(serial, "SMARTFILE").exists());
	}
}
