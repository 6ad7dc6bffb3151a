/*
 * Checks a first start on an appdata with no users: the program writes confute.properties with 0
 * and the default user utente, creates that user's four folders, and shows a main window with the
 * File, Multiutenza and Aiuto menus.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JMenuBar;

import org.junit.Test;

public class StartTest extends GtpiTestSupport {

	@Test
	public void firstStartCreatesTheDefaultUserAndShowsTheMainWindow() throws Exception {
		start();
		assertEquals(Arrays.asList("0", "utente"), Files.readAllLines(new File(appdata, "confute.properties").toPath()));
		for (String dir : new String[] { "serial", "subforniture", "export", "comunicazioni" })
			assertTrue(dir, new File(userDir(), dir).isDirectory());
		JMenuBar bar = main.getJMenuBar();
		assertEquals(3, bar.getMenuCount());
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals("Multiutenza", bar.getMenu(1).getText());
		assertEquals("Aiuto", bar.getMenu(2).getText());
	}
}
