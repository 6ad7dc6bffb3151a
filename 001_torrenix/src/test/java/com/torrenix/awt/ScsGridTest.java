package com.torrenix.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ScsGrid as a caller uses it: on a shown Frame, driven by the mouse. */
public class ScsGridTest implements CellListener, ColumnListener, RowListener {

	private Frame frame;
	private ScsGrid grid;
	private Robot robot;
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
		grid.addCellListener(this);
		grid.addColumnListener(this);
		grid.addRowListener(this);
		grid.setBounds(20, 40, 340, 180);
		frame.add(grid);
		frame.setVisible(true);
		robot = new Robot();
		robot.setAutoWaitForIdle(true);
		robot.delay(500);
	}

	@After
	public void close() {
		frame.dispose();
	}

	private void click(int x, int y) {
		Point p = grid.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(200);
	}

	@Test
	public void headerClickSelectsThatColumn() {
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
	public void rowClickGivesTheRowFocus() {
		click(50, grid.getHeaderHeight() + grid.getRowHeight() * 2 - grid.getRowHeight() / 2 + 1);
		assertEquals("[row 1]", events.toString());
		assertEquals(1, grid.getRowFocus());
	}
}
