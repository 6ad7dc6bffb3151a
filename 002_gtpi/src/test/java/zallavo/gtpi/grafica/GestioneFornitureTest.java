/*
 * Drives File > Gestione Forniture from start to finish on two imported supplies. It checks the
 * empty-list message, the fornitura and declaration grids, the tax-code search, the header sort,
 * the split-declarations window, and two deletions that leave no saved supply behind. Every step
 * goes through the GtpiTestSupport helpers: press queues a click on the event thread without
 * waiting, answer waits for the next message box and clicks a button in it, and clickRow moves the
 * real mouse over a grid row. Because presses do not wait, the sleeps give the program time to act
 * before the grids or the files under utente/serial are read.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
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
		// Before any import, the item answers with this message box, and the box must be closed
		// before the next press.
		assertEquals("Non esistono forniture salvate", answer("OK"));

		importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 2));
		// In the second supply the section-H amount, 12345 in fornitura, is rewritten to 50. Its
		// first declaration later shows 0,50 where the first supply shows 123,45.
		importa(riscrivi(fornitura("f2.txt", "PTI05", "UNIPF", "PTI0500002", 3), t -> t.replace("000000000000012345", "000000000000000050")));
		WinFornDic win = gestioneForniture(1);
		assertEquals("PTI0500001000", win.grid_forn.getCellText(1, 1));
		assertEquals("15/09/2005", win.grid_forn.getCellText(2, 1));
		assertEquals("PTI0500002000", win.grid_forn.getCellText(1, 2));
		assertEquals(2, win.grid_dic2.getNumRows());
		assertEquals(Arrays.asList(CF[0], "Unico PF", "123,45", pad("utente 1", 100), "FILE1.TXT   "),
				win.grid_dic2.getRowData(1).subList(0, 5));

		SwingUtilities.invokeAndWait(() -> win.codfisc.setText("bnc"));
		press(win.jricercaCf);
		Thread.sleep(300);
		// The lower-case bnc selects row 2, the declaration of CF[1], whose code starts with BNC.
		assertEquals(Arrays.asList(2), win.grid_dic2.getSelectedRows());
		SwingUtilities.invokeAndWait(() -> win.codfisc.setText("ZZZ"));
		press(win.jricercaCf);
		assertEquals("Codice Fiscale non trovato", answer("OK"));

		// the header sorts the forniture by id, the last first
		clickRow(win.grid_forn, 0, false);
		assertEquals("PTI0500002000", win.grid_forn.getCellText(1, 1));
		// After the sort, row 2 holds PTI0500001000, the two-declaration supply.
		clickRow(win.grid_forn, 2, false);
		press(win.jsubforniture);
		WinDichiarazioniDivise divise = (WinDichiarazioniDivise) waitWindow(WinDichiarazioniDivise.class);
		assertEquals(2, divise.grid_dic.getNumRows());
		// Chiudi closes on the mouse press
		Point p = divise.jbchiudi.getLocationOnScreen();
		Robot robot = new Robot();
		robot.mouseMove(p.x + 10, p.y + 10);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(300);

		// Deleting PTI0500001000 removes its file from serial and leaves one fornitura in row 1,
		// with row 2 blank.
		clickRow(win.grid_forn, 2, false);
		press(win.jelimina);
		assertTrue(answer("SI").startsWith("Questa operazione"));
		Thread.sleep(300);
		File serial = new File(userDir(), "serial");
		assertFalse(new File(serial, "PTI0500001000").exists());
		assertEquals("PTI0500002000", win.grid_forn.getCellText(1, 1));
		assertEquals(" ", win.grid_forn.getCellText(1, 2));
		clickRow(win.grid_forn, 1, false);
		assertEquals(3, win.grid_dic2.getNumRows());
		assertEquals("0,50", win.grid_dic2.getCellText(3, 1));

		// Deleting the last fornitura also removes the FORNITURE and SMARTFILE files.
		press(win.jelimina);
		answer("SI");
		Thread.sleep(300);
		assertFalse(new File(serial, "FORNITURE").exists());
		assertFalse(new File(serial, "SMARTFILE").exists());
	}
}
