/*
 * Presses the first three items of the Aiuto menu and the item at index 4, then closes the version
 * window with a real mouse click. It checks that no dialog is showing and that the three help PDFs
 * exist under templates.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JMenu;

import org.junit.Test;


/** Aiuto: the three help PDFs and Informazioni su... */
public class AiutoTest extends GtpiTestSupport {

	@Test
	public void opensTheHelpAndTheVersionWindow() throws Exception {
		start();
		// The Aiuto menu is the third menu of the main window's menu bar.
		JMenu aiuto = main.getJMenuBar().getMenu(2);
		for (int i = 0; i < 3; i++)
			press(aiuto.getItem(i));
		Thread.sleep(1000);
		// Any JDialog still showing here counts as an error message from one of the three help
		// items.
		for (java.awt.Window w : java.awt.Window.getWindows())
			assertFalse("no error message", w instanceof javax.swing.JDialog && w.isShowing());
		for (String help : new String[] { "LetteraIntroduttiva", "InformazioniGenerali", "GuidaUtilizzo" })
			assertTrue(help, new File(appdata, "templates/" + help + ".pdf").isFile());

		press(aiuto.getItem(4));
		WinVersione win = (WinVersione) waitWindow(WinVersione.class);
		Point p = find(win, JButton.class, "Chiudi").getLocationOnScreen();
		Robot robot = new Robot();
		// The click lands 10 pixels inside the Chiudi button's top-left corner.
		robot.mouseMove(p.x + 10, p.y + 10);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(300);
		assertFalse(win.isShowing());
	}
}
