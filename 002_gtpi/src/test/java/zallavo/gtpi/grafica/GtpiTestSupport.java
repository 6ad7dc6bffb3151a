package zallavo.gtpi.grafica;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import CoffeeTable.Grid.JGridPanel;

import org.junit.AfterClass;
import org.junit.BeforeClass;


/**
 * Runs the program on a copy of appdata in a temporary working directory, as a user starts it from
 * 002_gtpi, and drives its windows the way a user does. One JVM per test class (see the pom), since
 * the program keeps its paths in statics.
 */
public abstract class GtpiTestSupport {

	protected static File workDir;
	protected static File appdata;
	protected static WinMain main;

	@BeforeClass
	public static void copyAppdata() throws IOException {
		workDir = Files.createTempDirectory("gtpi").toFile();
		appdata = new File(workDir, "appdata");
		Path from = new File(System.getProperty("basedir", "."), "appdata").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				String rel = from.relativize(p).toString();
				if (rel.startsWith("utente") || rel.equals("confute.properties"))
					continue;
				Path to = appdata.toPath().resolve(rel);
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		System.setProperty("user.dir", workDir.getPath());
	}

	@AfterClass
	public static void closeWindows() throws IOException {
		for (Window w : Window.getWindows())
			w.dispose();
		try (Stream<Path> files = Files.walk(workDir.toPath())) {
			files.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/** Starts the program as its main does and returns the main window. */
	protected static WinMain start() throws Exception {
		zallavo.gtpi.Utente.main(new String[0]);
		main = (WinMain) waitWindow(WinMain.class);
		return main;
	}

	/** Presses a button or menu item on the event thread without waiting, as a click does. */
	protected static void press(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	protected static Window waitWindow(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) {
					Thread.sleep(500);
					return w;
				}
			Thread.sleep(50);
		}
		fail("no window " + type.getSimpleName());
		return null;
	}

	/** Waits for the next message box, answers it with the given button and returns its text. */
	protected static String answer(String button) throws Exception {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof Dialog) || !w.isShowing())
					continue;
				JOptionPane pane = find((Container) w, JOptionPane.class);
				if (pane == null)
					continue;
				AbstractButton b = find(pane, AbstractButton.class, button);
				assertNotNull(button, b);
				String text = String.valueOf(pane.getMessage());
				SwingUtilities.invokeAndWait(b::doClick);
				Thread.sleep(100);
				return text;
			}
			Thread.sleep(50);
		}
		fail("no message box");
		return null;
	}

	/** Chooses a file in the program's file dialog. */
	protected static void choose(File file) throws Exception {
		FileDialog fd = (FileDialog) waitWindow(FileDialog.class);
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {
			fd.setDirectory(file.getParent() + File.separator);
			fd.setFile(file.getName());
			fd.setVisible(false);
		});
	}

	protected static <T> T find(Container c, Class<T> type) {
		return find(c, type, null);
	}

	/** The first component of that type (with that text, for buttons) inside c. */
	@SuppressWarnings("unchecked")
	protected static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)
					&& (text == null || (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))))
				return (T) child;
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Imports a supply through File > Nuova Fornitura and returns the closing message. */
	protected static String importa(File file) throws Exception {
		press(main.getJMenuBar().getMenu(0).getItem(0));
		choose(file);
		return answer("OK");
	}

	/** Opens File > Gestione Forniture and selects a fornitura. */
	protected static WinFornDic gestioneForniture(int fornitura) throws Exception {
		press(main.getJMenuBar().getMenu(0).getItem(1));
		WinFornDic win = (WinFornDic) waitWindow(WinFornDic.class);
		clickRow(win.grid_forn, fornitura, false);
		return win;
	}

	/** Clicks a row of a grid with the mouse (row 0 is the header), with Ctrl held if asked. */
	protected static void clickRow(JGridPanel grid, int row, boolean ctrl) throws Exception {
		JTable table = find(grid, JTable.class);
		Rectangle r = row == 0 ? table.getTableHeader().getHeaderRect(0) : table.getCellRect(row - 1, 0, true);
		Point p = (row == 0 ? table.getTableHeader() : table).getLocationOnScreen();
		Robot robot = new Robot();
		robot.setAutoWaitForIdle(true);
		robot.mouseMove(p.x + r.x + 5, p.y + r.y + r.height / 2);
		if (ctrl)
			robot.keyPress(KeyEvent.VK_CONTROL);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		if (ctrl)
			robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.delay(200);
	}

	protected static File userDir() {
		return new File(appdata, "utente");
	}

	// ---- supply files in the format InputLoader reads ----

	protected static final String[] CF = { "RSSMRA70A01H501A", "BNCLGU65B02F205B", "VRDGPP80C03F839C" };

	private static String record(char type, Object... fields) {
		char[] r = new char[1898];
		java.util.Arrays.fill(r, ' ');
		r[0] = type;
		for (int i = 0; i < fields.length; i += 2) {
			String s = (String) fields[i + 1];
			s.getChars(0, s.length(), r, (Integer) fields[i]);
		}
		return new String(r);
	}

	/** Rewrites the text of a supply file. */
	protected static File riscrivi(File file, java.util.function.UnaryOperator<String> change) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
		Files.write(file.toPath(), change.apply(text).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
		return file;
	}

	protected static String pad(String s, int n) {
		return String.format("%-" + n + "s", s);
	}

	/**
	 * A supply of the model (UNIPF or M730) with one declaration per tax code; the first carries
	 * an F24 section H, the others do not.
	 */
	protected static File fornitura(String name, String anno, String modello, String idForn, int declarations)
			throws IOException {
		boolean m730 = modello.equals("M730");
		StringBuilder body = new StringBuilder();
		int c = 0;
		for (int d = 0; d < declarations; d++) {
			String id = pad(idForn + "DIC" + (d + 1), 18).replace(' ', '0') + String.format("%07d", d + 1);
			boolean h = d == 0;
			String[] sections = { "A0", "B0" };
			String prospetti = (m730 ? "00000000000000A0B0" : "A B ") + (h ? "H " : "");
			body.append(record('B', 22, id, 47, m730 ? "3" : "1", 48, pad(modello, 10), 58, "1", 59, CF[d],
					75, pad("CONTRIBUENTE NUMERO " + (d + 1), 120), 421, "1", 422, prospetti, 480,
					pad("FILE" + (d + 1) + ".TXT", 12), 576, String.format("%013d", d + 1), 589, "01", 670,
					pad("utente " + (d + 1), 100), 777, h ? "000000000000012345" : "000000000000000000",
					1697, h ? "123456789012345678" : pad("", 18))).append("\r\n");
			StringBuilder campi = new StringBuilder();
			for (String s : sections)
				for (int f = 1; f <= 3; f++)
					campi.append(s).append("00").append(f).append("0").append(pad("VAL" + s + f + "D" + (d + 1), 16));
			if (h)
				campi.append("H00010").append(pad("1001", 16)).append("H00011").append(pad("2005", 16));
			body.append(record('C', 22, id, 50, String.format("%013d", d + 1), 63, "01", 65, campi.toString()))
					.append("\r\n");
			c++;
		}
		String a = record('A', 15, anno, 22, "RSSMRA70A01H501A", 44, idForn + "000", 57, "15092005", 65,
				String.format("%03d", declarations), 68, String.format("%04d", c), 1680, pad("PROT", 17), 1697,
				"010001", 1703, "21072005");
		File file = new File(workDir, name);
		try (Writer w = new FileWriter(file)) {
			w.write(a + "\r\n" + body + record('Z') + "\r\n");
		}
		return file;
	}
}
