/*
 * Walks the Multiutenza menu through registering, switching and deleting users. It checks the
 * messages, the grid of users, confute.properties and the per-user folders under appdata. The
 * helpers press a menu item and wait for its window (menu), set the name field and press a button
 * (type), and pick a user in the selection window that follows a closed registration window or
 * Cambio utente (scegli). The steps build on one another: mario's import is what later blocks
 * deleting mario, and luigi being the active user blocks deleting luigi.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;


/** Multiutenza: Registra utente, Cambio utente and Elimina utente. */
public class MultiutenzaTest extends GtpiTestSupport {

	/**
	 * Items 0 (register) and 3 (delete) of menu 1 both open a WinRegUtente window; item 1 opens
	 * the selection window directly.
	 */
	private WinRegUtente menu(int item) throws Exception {
		press(main.getJMenuBar().getMenu(1).getItem(item));
		return (WinRegUtente) waitWindow(WinRegUtente.class);
	}

	private void type(WinRegUtente win, String name, javax.swing.JButton button) throws Exception {
		SwingUtilities.invokeAndWait(() -> win.utente.setText(name));
		press(button);
	}

	private void scegli(String name) throws Exception {
		WinSelUtente sel = (WinSelUtente) waitWindow(WinSelUtente.class);
		SwingUtilities.invokeAndWait(() -> sel.jcomboutente.setSelectedItem(name));
		press(sel.jbok);
		// The pause lets the user switch finish before the main title or the files are read.
		Thread.sleep(300);
	}

	private static java.util.List<String> conf() throws Exception {
		return Files.readAllLines(new File(appdata, "confute.properties").toPath());
	}

	@Test
	public void registersSwitchesAndDeletesUsers() throws Exception {
		start();
		WinRegUtente reg = menu(0);
		type(reg, "ab", reg.jregistra);
		assertEquals("Il nome utente deve essere composto\nda almeno 3 caratteri e non più di 16.", answer("OK"));
		type(reg, "a/b", reg.jregistra);
		assertEquals("Non sono ammessi i seguenti caratteri: \n     \\ / : * ? < > | ", answer("OK"));
		type(reg, "mario", reg.jregistra);
		Thread.sleep(300);
		assertEquals("mario", reg.grid_utenti.getCellText(1, 1));
		// Once a named user exists, the first line is 1 (StartTest sees 0 on a first start),
		// followed by one line per user in registration order. The default utente folder is gone
		// by then.
		assertEquals(Arrays.asList("1", "mario"), conf());
		assertTrue(new File(appdata, "mario/serial").isDirectory());
		assertFalse(new File(appdata, "utente").exists());
		type(reg, "luigi", reg.jregistra);
		Thread.sleep(300);
		assertEquals(Arrays.asList("1", "mario", "luigi"), conf());
		press(reg.jchiudi);
		scegli("mario");
		assertTrue(main.getTitle().endsWith("Utente: mario"));
		importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 1));
		assertTrue(new File(appdata, "mario/serial/FORNITURE").isFile());

		press(main.getJMenuBar().getMenu(1).getItem(1));
		scegli("luigi");
		assertTrue(main.getTitle().endsWith("Utente: luigi"));
		press(main.getJMenuBar().getMenu(0).getItem(1));
		// luigi has no supplies of his own, so his list is empty even though mario imported one.
		assertEquals("Non esistono forniture salvate", answer("OK"));

		WinRegUtente del = menu(3);
		type(del, "luigi", del.jelimina);
		assertEquals("Non è possibile eliminare l'utente\ncon cui si sta attualmente lavorando.", answer("OK"));
		type(del, "mario", del.jelimina);
		assertEquals("Non è possibile eliminare l'utente\nperchè esistono forniture già elaborate.", answer("OK"));
		press(del.jchiudi);
		scegli("luigi");

		reg = menu(0);
		type(reg, "anna", reg.jregistra);
		Thread.sleep(300);
		press(reg.jchiudi);
		scegli("luigi");
		del = menu(3);
		type(del, "anna", del.jelimina);
		assertEquals("Cancellazione effettuata.", answer("OK"));
		assertFalse(new File(appdata, "anna").exists());
		// Deleting anna removes her folder and her line, and the first line stays 1.
		assertEquals(Arrays.asList("1", "mario", "luigi"), conf());
	}
}
