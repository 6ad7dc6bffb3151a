/*
 * Builds a window with a three-column ScsGrid and an ScsPictureFrame side by side, and prints
 * every cell, column and row event the grid sends. The grid is filled before its listeners are
 * added. The image is the file named by the first argument, or example.gif in the working
 * directory.
 */
package com.torrenix.example;

import com.torrenix.awt.CellEvent;
import com.torrenix.awt.CellListener;
import com.torrenix.awt.ColumnEvent;
import com.torrenix.awt.ColumnListener;
import com.torrenix.awt.RowEvent;
import com.torrenix.awt.RowListener;
import com.torrenix.awt.ScsGText;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsPictureFrame;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Example: a Frame holding an ScsGrid of three columns, whose listeners print what they receive,
 * and an ScsPictureFrame showing an image file (the first argument, else example.gif).
 */
public class GridExample implements CellListener, ColumnListener, RowListener {

	/**
	 * Prints the cell position and its text before and after the change.
	 */
	public void cellChanged(CellEvent e) {
		System.out.println("cellChanged row " + e.getNewRow() + " col " + e.getNewColumn()
				+ ": '" + e.getOldValue() + "' -> '" + e.getNewValue() + "'");
	}

	public void cellSelected(CellEvent e) {
		System.out.println("cellSelected row " + e.getNewRow() + " col " + e.getNewColumn());
	}

	public void columnSelected(ColumnEvent e) {
		System.out.println("columnSelected " + e.getColumn());
	}

	/**
	 * Prints the row that had the focus and the row that now has it.
	 */
	public void rowGotFocus(RowEvent e) {
		System.out.println("rowGotFocus " + e.getOldRow() + " -> " + e.getNewRow());
	}

	public void totalRows(RowEvent e) {
		System.out.println("totalRows " + e.getTotalRows());
	}

	public static void main(String[] args) throws Exception {
		Frame frame = new Frame("torrenix");
		// With no layout manager, the setBounds calls below are what place and size the grid and
		// the picture in the frame.
		frame.setLayout(null);
		frame.setSize(640, 300);
		ScsGrid grid = new ScsGrid();
		// Each setting packs four fields separated by '|', one setting per column.
		grid.setColumnSettings(new String[] { "Nome|LEFT|CENTER|120", "Citta|LEFT|CENTER|120",
				"Anno|RIGHT|CENTER|80" });
		String[][] data = { { "Rossi", "Roma", "2005" }, { "Bianchi", "Milano", "2004" },
				{ "Verdi", "Napoli", "2003" } };
		// Filling the cells before the listeners are added at 123 keeps the 9 setGridCell calls
		// from printing cellChanged lines at startup.
		for (int row = 0; row < data.length; row++)
			for (int col = 0; col < data[row].length; col++)
				grid.setGridCell(row, col, data[row][col]);
		// Column 1, the city column, gets an ScsGText as its edit component.
		grid.setColumnEditComponent(1, new ScsGText());
		GridExample listener = new GridExample();
		grid.addCellListener(listener);
		grid.addColumnListener(listener);
		grid.addRowListener(listener);
		grid.setBounds(10, 40, 340, 200);
		frame.add(grid);
		ScsPictureFrame picture = new ScsPictureFrame();
		// A relative name such as example.gif resolves against the working directory, and the file
		// is passed as a file: URI string.
		picture.setPictureFile(new File(args.length > 0 ? args[0] : "example.gif").toURI().toString());
		picture.setBounds(370, 40, 250, 200);
		frame.add(picture);
		// Closing the window ends the whole program.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
