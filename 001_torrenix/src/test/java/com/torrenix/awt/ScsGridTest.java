/*
 * Shows a three-by-three ScsGrid on a real Frame before each test and drives it with a Robot or
 * with direct calls. The listener methods record the events in a Vector, and each test compares
 * that Vector's printed form, such as "[column 1]", with what it expects. The tests cover header
 * and row clicks, cell updates, scrolling past the data and painting with a narrow column gap.
 */
package com.torrenix.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ScsGrid as a caller uses it: on a shown Frame, driven by the mouse. */
public class ScsGridTest implements CellListener, ColumnListener, RowListener {

	private Frame frame;
	private ScsGrid grid;
	private Robot robot;
	/**
	 * Filled from the listener callbacks; its toString gives the "[a, b]" form the assertions
	 * compare.
	 */
	private final Vector events = new Vector();

	public void cellChanged(CellEvent e) {
		events.addElement("changed " + e.getNewRow() + "," + e.getNewColumn() + " " + e.getOldValue() + ">" + e.getNewValue());
	}

	public void cellSelected(CellEvent e) {
	}

	public void columnSelected(ColumnEvent e) {
		events.addElement("column " + e.getColumn());
	}

	public void rowGotFocus(RowEvent e) {
		events.addElement("row " + e.getNewRow());
	}

	public void totalRows(RowEvent e) {
	}

	@Before
	public void showGrid() throws Exception {
		frame = new Frame("ScsGridTest");
		frame.setLayout(null);
		frame.setSize(400, 250);
		grid = new ScsGrid();
		grid.setColumnSettings(new String[] { "A|LEFT|CENTER|100", "B|LEFT|CENTER|100", "C|LEFT|CENTER|100" });
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				grid.setGridCell(row, col, "r" + row + "c" + col);
		// The listeners are added after the nine cells are filled, so every test starts with an
		// empty events list.
		grid.addCellListener(this);
		grid.addColumnListener(this);
		grid.addRowListener(this);
		grid.setBounds(20, 40, 340, 180);
		frame.add(grid);
		frame.setVisible(true);
		robot = new Robot();
		// Each Robot call then waits until the event queue is idle, and the 500 ms delay gives the
		// frame time to appear.
		robot.setAutoWaitForIdle(true);
		robot.delay(500);
	}

	@After
	public void close() {
		frame.dispose();
	}

	/**
	 * Converts a point relative to the grid into screen coordinates, presses the left button, and
	 * waits 200 ms for the event to be handled.
	 */
	private void click(int x, int y) {
		Point p = grid.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(200);
	}

	@Test
	public void headerClickSelectsThatColumn() {
		// With 100 as the last field of each column setting, x 150 falls in the second column,
		// index 1.
		click(150, grid.getHeaderHeight() / 2);
		assertEquals("[column 1]", events.toString());
	}

	@Test
	public void settingACellReportsOldAndNewText() {
		grid.setGridCell(2, 1, "nuovo");
		assertEquals("[changed 2,1 r2c1>nuovo]", events.toString());
		assertEquals("nuovo", grid.getGridCell(2, 1));
	}

	@Test
	public void scrolledRowsAreDisplayedAndAMissingRowIsNotSelected() throws Exception {
		// This grows the grid to 30 rows so that moveDisplay has rows to scroll over.
		for (int row = 3; row < 30; row++)
			grid.setGridCell(row, 0, "r" + row);
		grid.moveDisplay(15);
		int last = grid.getDisplayLastRow();
		assertTrue(last >= grid.getNumberOfRows());
		assertTrue(grid.isRowDisplayed(last));
		assertFalse(grid.isRowDisplayed(last + 1));

		grid.setColumnEditComponent(1, new ScsGText());
		// invokeAndWait runs the selection and the paint on the AWT event thread and blocks until
		// they finish, so the assertion sees their result. Row 40 lies past the 30 rows, and the
		// test expects it to leave no row with the focus.
		EventQueue.invokeAndWait(() -> {
			grid.setSelectedCell(40, 1);
			grid.paint(grid.getGraphics());
		});
		assertEquals(-1, grid.getRowFocus());
	}

	/** A column gap of 2 is no wider than the normal border on each side. */
	@Test
	public void narrowColumnGapStillPaints() throws Exception {
		Frame hidden = new Frame();
		hidden.setLayout(null);
		ScsGrid narrow = new ScsGrid();
		narrow.setColumnSettings(new String[] { "A|LEFT|CENTER|50" });
		narrow.setColumnGap(2);
		narrow.setBounds(0, 0, 200, 100);
		hidden.add(narrow);
		hidden.addNotify();
		// Painting runs on a separate daemon thread with a 5 second join, so a paint that never
		// returns fails the assertion instead of hanging the test run.
		Thread paint = new Thread(() -> narrow.paint(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).getGraphics()));
		paint.setDaemon(true);
		paint.start();
		paint.join(5000);
		assertFalse(paint.isAlive());
		hidden.dispose();
	}

	@Test
	public void rowClickGivesTheRowFocus() {
		// This is half a row below the top of row 1 plus one pixel, for example 20 + 32 - 8 + 1 =
		// 45 with a header of 20 and rows of 16.
		click(50, grid.getHeaderHeight() + grid.getRowHeight() * 2 - grid.getRowHeight() / 2 + 1);
		assertEquals("[row 1]", events.toString());
		assertEquals(1, grid.getRowFocus());
	}
}
