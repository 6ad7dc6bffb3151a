/*
 * Stand-in for the CoffeeTable Grid bean's JGridPanel (the library cannot be had): a JTable in a
 * scroll pane. Cells are addressed (col, row), both from 1; row 0 is the header.
 */
package CoffeeTable.Grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class JGridPanel extends JPanel {
	private final int numCols;
	private final Vector rows = new Vector();
	private String[] headers;
	private String widths;
	private final GridAttributes[] colAttributes;
	private GridAttributes gridAttributes;
	private final Vector listeners = new Vector();
	private final Model model = new Model();
	private final JTable table = new JTable(model);
	private final JTable rowNumbers = new JTable(new AbstractTableModel() {
		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return 1;
		}

		public Object getValueAt(int row, int col) {
			return String.valueOf(row + 1);
		}
	});
	private final JScrollPane scroll = new JScrollPane(table);

	public JGridPanel(int numRows, int numCols) {
		super(new BorderLayout());
		this.numCols = numCols;
		headers = new String[numCols];
		colAttributes = new GridAttributes[numCols + 1];
		model.fireTableStructureChanged();
		setNumRows(numRows, false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.getTableHeader().setReorderingAllowed(false);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
					boolean focus, int row, int col) {
				super.getTableCellRendererComponent(t, value, selected, focus, row, col);
				GridAttributes attributes = getCellAttributes(col + 1, row + 1);
				setHorizontalAlignment(attributes == null ? LEFT : attributes.swingAlignment());
				if (attributes != null && attributes.font != null)
					setFont(attributes.font);
				return this;
			}
		});
		rowNumbers.setEnabled(false);
		rowNumbers.setBackground(new Color(230, 229, 234));
		add(scroll, BorderLayout.CENTER);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				int col = table.columnAtPoint(e.getPoint());
				if (row >= 0 && col >= 0)
					fireClicked(row + 1, col + 1);
			}
		});
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int col = table.columnAtPoint(e.getPoint());
				if (col >= 0)
					fireClicked(0, col + 1);
			}
		});
	}

	/** The grid keeps the size its caller gave it with setBounds, inside layouts too. */
	public java.awt.Dimension getPreferredSize() {
		return getWidth() > 0 ? getSize() : super.getPreferredSize();
	}

	private void fireClicked(int row, int col) {
		GridEvent event = new GridEvent(this, row, col);
		for (int i = 0; i < listeners.size(); i++)
			((GridAdapter) listeners.elementAt(i)).gridCellsClicked(event);
	}

	public void addGridListener(GridAdapter listener) {
		listeners.addElement(listener);
	}

	private String[] row(int row) {
		return (String[]) rows.elementAt(row - 1);
	}

	public void setCellText(int col, int row, String text, boolean repaint) {
		row(row)[col - 1] = text;
		if (repaint)
			model.fireTableRowsUpdated(row - 1, row - 1);
	}

	public String getCellText(int col, int row) {
		String text = row(row)[col - 1];
		return text == null ? "" : text;
	}

	public Vector getRowData(int row) {
		Vector data = new Vector();
		for (int col = 1; col <= numCols; col++)
			data.addElement(getCellText(col, row));
		return data;
	}

	public void setNumRows(int numRows, boolean repaint) {
		rows.setSize(numRows);
		for (int i = 0; i < numRows; i++)
			if (rows.elementAt(i) == null)
				rows.setElementAt(new String[numCols], i);
		model.fireTableDataChanged();
		repaintGrid();
	}

	public int getNumRows() {
		return rows.size();
	}

	public int getNumCols() {
		return numCols;
	}

	public void deleteRow(int row) {
		rows.removeElementAt(row - 1);
		model.fireTableDataChanged();
	}

	public void repaintGrid() {
		((AbstractTableModel) rowNumbers.getModel()).fireTableDataChanged();
		table.repaint();
	}

	public void setColHeaders(String[] items) {
		headers = items;
		model.fireTableStructureChanged();
		if (widths != null)
			setColWidths(widths);
	}

	public String[] getColHeaders() {
		return headers;
	}

	public void setColWidths(String widths) {
		this.widths = widths;
		String[] width = widths.split(",");
		for (int i = 0; i < width.length && i < numCols; i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(Integer.parseInt(width[i].trim()));
		}
	}

	public void setRowHeaderWidth(int width) {
		rowNumbers.setPreferredScrollableViewportSize(new java.awt.Dimension(width, 0));
	}

	public void setRowHeight(int height) {
		table.setRowHeight(height);
		rowNumbers.setRowHeight(height);
	}

	public void setRowNumbers(boolean show) {
		scroll.setRowHeaderView(show ? rowNumbers : null);
	}

	public void setRowSelection(boolean rowSelection) {
		table.setRowSelectionAllowed(rowSelection);
	}

	public void setCellSelection(boolean cellSelection) {
		table.setCellSelectionEnabled(cellSelection);
	}

	public void setColSelection(boolean colSelection) {
		table.setColumnSelectionAllowed(colSelection);
	}

	public void setMultipleSelection(boolean multiple) {
		table.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
			: ListSelectionModel.SINGLE_SELECTION);
	}

	public void selectRow(int row, boolean repaint) {
		table.addRowSelectionInterval(row - 1, row - 1);
	}

	public void deselectAll(boolean repaint) {
		table.clearSelection();
	}

	/** The selected rows as Integers from 1, or null when nothing is selected. */
	public Vector getSelectedRows() {
		int[] selected = table.getSelectedRows();
		if (selected.length == 0)
			return null;
		Vector result = new Vector();
		for (int i = 0; i < selected.length; i++)
			result.addElement(new Integer(selected[i] + 1));
		return result;
	}

	/** Orders the rows by the text of a column: ascending for 1, descending for -1. */
	public void setSortColumn(final int col, boolean repaint, final int direction) {
		table.clearSelection();
		Collections.sort(rows, new Comparator() {
			public int compare(Object a, Object b) {
				String x = ((String[]) a)[col - 1], y = ((String[]) b)[col - 1];
				return direction * (x == null ? "" : x).compareTo(y == null ? "" : y);
			}
		});
		model.fireTableDataChanged();
	}

	public void setGridAttributes(GridAttributes attributes, boolean repaint) {
		gridAttributes = attributes;
		if (attributes.font != null) {
			table.setFont(attributes.font);
			rowNumbers.setFont(attributes.font);
		}
	}

	public void setHeaderAttributes(GridAttributes attributes, boolean repaint) {
		if (attributes.font != null)
			table.getTableHeader().setFont(attributes.font);
	}

	public void setColAttributes(int col, GridAttributes attributes, boolean repaint) {
		colAttributes[col] = attributes;
	}

	public GridAttributes getCellAttributes(int col, int row) {
		return colAttributes[col] != null ? colAttributes[col] : gridAttributes;
	}

	public void setSortEnable(boolean enable) {
	}

	public void setSortAttributes(boolean sortAttributes) {
	}

	public void setSortColumnColor(Color color) {
	}

	public void autoResizeRows(boolean repaint) {
	}

	public void setAutoResizeRows(boolean autoResize) {
	}

	public void setDemoText(boolean demo) {
	}

	private class Model extends AbstractTableModel {
		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return numCols;
		}

		public String getColumnName(int col) {
			return headers != null && col < headers.length && headers[col] != null ? headers[col] : "";
		}

		public Object getValueAt(int row, int col) {
			return getCellText(col + 1, row + 1);
		}

		public boolean isCellEditable(int row, int col) {
			return colAttributes[col + 1] != null && colAttributes[col + 1].mode == GridAttributes.EDITABLE;
		}

		public void setValueAt(Object value, int row, int col) {
			setCellText(col + 1, row + 1, String.valueOf(value), false);
		}
	}
}
