/*
 * A table component painted on an AWT Panel: cell data sits in one flat Vector indexed by row
 * times column count plus column, beside a Vector of Column settings and a Vector of Row objects.
 * Mouse and key handlers move a focused row and cell, update row selection through
 * updateSelectedRows, and scroll rows with the vertical bar or columns by hiding and unhiding
 * them. paint draws rows, header, lines and border into an offscreen image, then places the
 * focused column's edit component over or beside the selected cell. A nesting counter behind
 * setRepaint and refresh makes a batch of changes paint once, and a background thread repeats
 * selection updates while a drag runs past the grid's edge.
 */
package com.torrenix.awt;

import com.torrenix.util.ScsGraphics;
import com.torrenix.util.ScsMisc;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ScsGrid extends Panel implements AdjustmentListener, MouseMotionListener, MouseListener, KeyListener, Serializable, Runnable
{
	public static final int BOTTOM = 2;
	public static final int CENTER = 1;
	public static final int FILL = 1;
	public static final int INSET = 2;
	public static final int LEFT = 0;
	public static final int NONE = -1;
	public static final int NORMAL = 1;
	public static final int ORIGINAL = 0;
	public static final int RAISED = 0;
	public static final int RIGHT = 2;
	public static final int TOP = 0;
	public static final int FIXEDWIDTH = 0;
	public static final int ADJUSTGRIDWIDTH = 1;
	public static final int ADJUSTCOLUMNWIDTHS = 2;
	public static final int ADJUSTNUMBEROFROWS = 0;
	public static final int ADJUSTGRIDHEIGHT = 1;
	public static final int ROW_SELECT_SINGLE = 100;
	public static final int ROW_SELECT_MULTIPLE = 101;
	public static final int HORIZONTAL_BAR_ON = 200;
	public static final int HORIZONTAL_BAR_OFF = 201;
	public static final int HORIZONTAL_BAR_OPT = 202;
	private static final int DRAG_UP = 100;
	private static final int DRAG_DOWN = 101;
	private static final int DRAG_NONE = 102;
	/**
	 * oldrowclicked and newrowclicked hold the previous and current focused row, -1 for none;
	 * changeRow shifts the new value into the old one before storing the next.
	 */
	private int oldrowclicked;
	private int newrowclicked;
	/**
	 * Cell focus is kept as a flat index row * number of columns + column, or -1; with 3 columns,
	 * row 2 column 1 is cell 7, and calRow and calCol turn it back into 2 and 1.
	 */
	private int oldcellclicked;
	private int newcellclicked;
	/**
	 * Count of data rows, not of visible rows; getNewCell raises it when a cell past the last row
	 * is written and deleteGridRow lowers it, and both pass it to the vertical bar as its maximum.
	 */
	private int numberofentries;
	private int rowheight = 20;
	/**
	 * Number of rows that fit in the view; it drives calGridHeight, the vertical block increment
	 * and how far keyCell scrolls to bring a row into view.
	 */
	private int numberofrows = 5;
	private int hdrheight = 20;
	private int hdrvalign = CENTER;
	private int hdreffect = NONE;
	private int rowgap = 2;
	private int columngap = 10;
	/**
	 * Index of the first data row painted; moveDisplay keeps it within the stored rows.
	 */
	private int displayfrom = 0;
	private int effect = NORMAL;
	private int scrollwidth = 15;
	/**
	 * Cell whose edit component was last told to startEdit, so paint starts an edit once per newly
	 * focused cell rather than on every repaint; initGrid sets it back to -1.
	 */
	private int compcell = -1;
	/**
	 * Nesting depth of setRepaint(false) calls; refresh only paints while it is zero, so the
	 * outermost setRepaint(true) does the one paint for the whole batch.
	 */
	private int repaint = 0;
	private int widthadjustment = ADJUSTGRIDWIDTH;
	private int heightadjustment = ADJUSTGRIDHEIGHT;
	private int mincolwidth = 5;
	private int rowselecttype = ROW_SELECT_SINGLE;
	private int horizontalbar = HORIZONTAL_BAR_OFF;
	private Font fbold = new Font("Dialog", Font.BOLD, 12);
	private Font fplain = new Font("Dialog", Font.PLAIN, 12);
	private Font fheader = new Font("Dialog", Font.BOLD, 12);
	private Color selectcolor = Color.blue;
	private Color hdrtext = Color.black;
	private Color hdrbackground = Color.yellow;
	private Color gridtextcolor = Color.black;
	private Color selectborder = Color.black;
	private Color selcellbackcolor = null;
	private Color selcellbordercolor = Color.black;
	private Color linecolor = Color.black;
	private Color rowselectbackcolor = null;
	private Image myImage;
	private Image backimage;
	private Vector cols;
	/**
	 * Row objects that count as selected; getSelectedRows turns them into row numbers, and inside
	 * this class selection changes go through Row.setSelected.
	 */
	Vector selectedrows = new Vector();
	private Vector rows;
	/**
	 * Flat cell storage of size at least rows * columns; slots may be null where no cell was ever
	 * written, and every reader checks for that.
	 */
	private Vector cells;
	private Vector celllisteners;
	private Vector rowlisteners;
	private Vector columnlisteners;
	private FontMetrics myMetrics;
	private Graphics myGraphics;
	private Scrollbar sb;
	private Scrollbar hsb;
	private boolean scrollbar;
	private boolean hlines;
	private boolean vlines;
	private boolean allowcellselect;
	private boolean showheader;
	private boolean lines;
	private boolean selectenabled;
	private boolean mousemove;
	private boolean allowcolumnresize;
	private boolean hbarshowing;
	private Cursor width_cursor;
	private Cursor default_cursor;
	private Object proc;
	private ScsGComponent prevcomp;
	private Point prevcompxy;
	private Point myPoint;
	/**
	 * Hidden component added in the constructor; paint shows it in place of a column's edit
	 * component when that component reports isActionComponent and the status flag here is true.
	 */
	private Action actcomp;
	private GridListener gridlistener;
	/**
	 * State of the last mouse press and of the last key move; each handler clears the other, so
	 * updateSelectedRows follows either the mouse or the keyboard path, never both.
	 */
	private transient MousePressed mpressed;
	private transient KeyPressed kpressed;
	/**
	 * Direction of an edge drag, read by the background thread in run; volatile so the loop there
	 * sees mouseReleased set DRAG_NONE.
	 */
	private volatile int drag;
	private volatile Thread thread;
	/**
	 * Header column drawn inset while the mouse is held on it as a header button, -1 otherwise.
	 */
	private int mousedown;
	private boolean demo;

	public ScsGrid()
	{				
		cols = new Vector();
		rows = new Vector();
		celllisteners = new Vector();
		rowlisteners = new Vector();
		columnlisteners = new Vector();
		sb = new Scrollbar(Scrollbar.VERTICAL);
		hsb = new Scrollbar(Scrollbar.HORIZONTAL);
		scrollbar = true;
		hlines = true;
		vlines = true;
		allowcellselect = true;
		showheader = true;
		lines = false;
		selectenabled = true;
		mousemove = false;
		allowcolumnresize = false;
		hbarshowing = false;
		width_cursor = new Cursor(Cursor.W_RESIZE_CURSOR);
		default_cursor = new Cursor(Cursor.DEFAULT_CURSOR);
		proc = new Object();
		prevcomp = null;
		prevcompxy = new Point(-1, -1);
		myPoint = new Point(0, 0);
		mpressed = null;
		kpressed = null;
		drag = DRAG_NONE;
		thread = null;
		mousedown = -1;
		demo = true;

		// No layout manager: the scrollbars and edit components are sized and placed by hand in
		// updateScrollBar and paint.
		setLayout(null);
		// initGrid needs the scrollbars, which are built above, because it resets their values
		// along with the cell store.
		initGrid();
		actcomp = new Action(this);
		actcomp.setVisible(false);
		add(actcomp);
		// The grid starts with one column, so the index math that divides by the column count has
		// a non-zero divisor from the first call.
		Column c0 = new Column();
		c0.setHeading("Col1");
		setColumn(c0, 0);
		setGridHeight();
		sb.setUnitIncrement(1);
		sb.addAdjustmentListener(this);
		hsb.setUnitIncrement(1);
		hsb.addAdjustmentListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		// Only the vertical bar is added here; the horizontal bar is added by setHorizontalBar or
		// by updateShowing in the optional mode.
		add(sb);
	}

	public void addCellListener(CellListener cl)
	{
		// Duplicate listeners are ignored, so each one is notified once per event.
		if(celllisteners.indexOf(cl) == -1)
			celllisteners.addElement(cl);
	}

	public void addColumnListener(ColumnListener cl)
	{
		if(columnlisteners.indexOf(cl) == -1)
			columnlisteners.addElement(cl);
	}

	public void addGridListener(GridListener gl)
	{
		// Only one grid listener is kept; a second call is ignored until removeGridListener clears
		// the first.
		if(gridlistener == null)
			gridlistener = gl;
	}

	void addRow(Row row)
	{
		rows.addElement(row);
	}

	public void addRowListener(RowListener rl)
	{
		if(rowlisteners.indexOf(rl) == -1)
			rowlisteners.addElement(rl);
	}

	public void adjustmentValueChanged(AdjustmentEvent ae)
	{
		// Work is done only when the event value matches the bar's current value; the vertical
		// case scrolls rows without writing back to the bar, since the bar already holds that
		// value.
		if(ae.getSource() == sb && ae.getValue() == sb.getValue())
			moveDisplay(sb.getValue(), true, false);
		else
		if(ae.getSource() == hsb && ae.getValue() == hsb.getValue())
		{
			// A block increment makes the last showing column the first scrollable one.
			if(ae.getAdjustmentType() == AdjustmentEvent.BLOCK_INCREMENT)
				displayColumn(getLastShowingColumn(-1));
			else
			if(ae.getAdjustmentType() == AdjustmentEvent.BLOCK_DECREMENT)
			{
				// Block decrement pages left: hidden columns are revealed one at a time until the
				// column that was first on screen stops showing, then the last step is undone, so
				// the old first column stays in view at the right.
				setRepaint(false);
				int i = getFirstDisplayColumn();
				for(int j = 0; j < cols.size(); j++)
				{
					scrollLeft();
					updateShowing();
					if(!getColumn(i).getShowing())
					{
						scrollRight();
						break;
					}
				}

				setRepaint(true);
			} else
			{
				// find the column whose position among the scrollable visible columns matches the bar value
				int col = 0;
				int i;
				// Counts visible unfrozen columns until the count matches the bar value; with
				// column 0 frozen, columns 1 to 3 unfrozen and a bar value of 2, the loop stops at
				// column 3.
				for(i = 0; i < cols.size() && (!getColumn(i).getVisible() || getColumn(i).getFreeze() || col++ != hsb.getValue()); i++);
				if(i < cols.size())
					displayColumn(i);
			}
		}
	}

	private boolean allowRowFocus(int row)
	{
		// Clearing focus with -1 is never vetoed; for any other row the grid listener may refuse
		// focus, and without one every row is allowed.
		if(row == -1)
			return true;
		if(gridlistener != null)
		{
			GridEvent ge = new GridEvent(this, row);
			return gridlistener.allowRowFocus(ge);
		} else
		{
			return true;
		}
	}

	private int calCol(int cell)
	{
		// Column of a flat cell index; -1 stays -1 so an empty focus passes through unchanged.
		if(cell == -1)
			return -1;
		else
			return cell % cols.size();
	}

	private int calGridHeight()
	{
		// Height from its parts: with 5 rows of height 20 and gap 2, a NORMAL border of 1 per
		// side, a 20-pixel header and no horizontal bar, the result is 100 + 2 + 20 + 10 = 132.
		return numberofrows * rowheight + getEffectSize() * 2 + getHeaderHeight() + numberofrows * rowgap + (hbarshowing || horizontalbar == HORIZONTAL_BAR_OPT ? scrollwidth : 0);
	}

	private int calGridWidth()
	{
		// Sums showing column widths plus one column gap each, two borders and the vertical bar;
		// columns of width 50 and 80 with gap 10, border 1 and bar 15 give 130 + 20 + 2 + 15 =
		// 167.
		int w = 0;
		int totalcols = 0;
		for(int i = 0; i < cols.size(); i++)
		{
			Column col = getColumn(i);
			if(col == null || col.getHidden() || !col.getVisible())
				continue;
			w += col.getWidth();
			totalcols++;
		}

		w += getEffectSize() * 2 + totalcols * columngap;
		if(scrollbar)
			w += scrollwidth;
		return w;
	}

	private int calRow(int cell)
	{
		// Row of a flat cell index by integer division; with 3 columns cell 7 is row 2, and -1
		// stays -1.
		if(cell == -1)
			return -1;
		else
			return cell / cols.size();
	}

	private void cellChanged(int row, int col, String oldtext, String newtext)
	{
		CellEvent ce = new CellEvent(this, row, col, oldtext, newtext);
		int i = 0;
		// Cell listeners are called in the order they were added, on the caller's thread.
		while(i < celllisteners.size()) 
		{
			CellListener cl = (CellListener)celllisteners.elementAt(i++);
			cl.cellChanged(ce);
		}
	}

	private int cellIndex(int row, int col)
	{
		return row * cols.size() + col;
	}

	private void cellSelected(int ocellrow, int ocellcol, int ncellrow, int ncellcol)
	{
		CellEvent ce = new CellEvent(this, ocellrow, ocellcol, ncellrow, ncellcol);
		int i = 0;
		while(i < celllisteners.size()) 
		{
			CellListener cl = (CellListener)celllisteners.elementAt(i++);
			cl.cellSelected(ce);
		}
	}

	private void changeRow(int newrow, boolean firealert)
	{
		// The old value is overwritten on every call, so it always holds the focus from just
		// before the last change; firealert false changes focus without telling row listeners.
		oldrowclicked = newrowclicked;
		newrowclicked = newrow;
		if(firealert)
			rowGotFocus(oldrowclicked, newrowclicked);
	}

	private boolean checkXY(int x, int y, int w, int h)
	{
		// True only if the rectangle lies wholly inside the body, strictly clear of the border,
		// the header and both scrollbars; getCompXY uses it to test each candidate position.
		if(x + w < getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0) && x > getEffectSize() && y + h < getBounds().height - getEffectSize() - (hbarshowing ? scrollwidth : 0) && y > getEffectSize() + getHeaderHeight())
			return true;
		else
			return false;
	}

	public void deleteGridRow(int row)
	{
		// The row's cells start at row * column count; rows past the stored cells or negative rows
		// are ignored.
		int cell = row * cols.size();
		if(cell >= cells.size() || row < 0)
			return;
		int i = 0;
		synchronized(cells)
		{
			// Removing at the same index repeatedly pulls the following cells down, so one row's
			// worth of removals deletes the row and shifts every later row up by one.
			while(i < cols.size() && cell < cells.size()) 
			{
				cells.removeElementAt(cell);
				i++;
			}
		}
		numberofentries--;
		sb.setMaximum(numberofentries);
		totalRows(numberofentries);
		if(oldrowclicked == row)
		{
			oldrowclicked = -1;
			oldcellclicked = -1;
		}
		if(newrowclicked == row)
		{
			newrowclicked = -1;
			newcellclicked = -1;
		}
		// Focus below the deleted row moves up with the data: the row drops by one and the flat
		// cell index by the column count, so with 3 columns, cell 10 on row 3 becomes cell 7 on
		// row 2 after deleting row 1.
		if(oldrowclicked > row)
		{
			oldrowclicked--;
			oldcellclicked -= cols.size();
		}
		if(newrowclicked > row)
		{
			newrowclicked--;
			newcellclicked -= cols.size();
		}
		refresh();
	}

	public void deselectAllRows()
	{
		// Selected row numbers are read into an array before unselecting each one, and painting
		// waits until all are cleared.
		setRepaint(false);
		int srows[] = getSelectedRows();
		for(int i = 0; i < srows.length; i++)
			getRow(srows[i]).setSelected(false);

		setRepaint(true);
	}

	private void displayColumn(int col)
	{
		setRepaint(false);
		boolean scrollcols = false;
		// Direction is picked once by comparing the first scrollable showing column with the
		// target; the loop then scrolls one column per step, at most once per column.
		if(getFirstDisplayColumn() < col)
			scrollcols = true;
		for(int j = 0; j < cols.size() && getFirstDisplayColumn() != col; j++)
			if(scrollcols)
				scrollRight();
			else
				scrollLeft();

		setRepaint(true);
	}

	/**
	 * With streach FILL the image is scaled to the cell. Otherwise it is aligned LEFT or TOP, CENTER,
	 * RIGHT or BOTTOM. For example, center in width 60 for a 20-wide image gives ix =
	 * x+20.
	 */
	private void drawCellImage(int row, int col, Image img, int x, int y, int w, int h, int horiz, int vert)
	{
		int ix = x;
		int iy = y;
		// A cell that does not exist counts as FILL, in which case the image is stretched over the
		// whole cell.
		int streach = getCellImageStreach(row, col);
		int imageH = img.getHeight(this);
		int imageW = img.getWidth(this);
		if(imageW < 1 || imageH < 1)
			return;
		if(streach == FILL)
		{
			myGraphics.drawImage(img, ix, iy, w, h, this);
			return;
		}
		switch(horiz)
		{
		default:
			break;

		case CENTER:
			ix = (ix + w / 2) - imageW / 2;
			break;

		case RIGHT:
			ix = ix + w - imageW;
			break;
		}
		switch(vert)
		{
		default:
			break;

		case CENTER:
			iy = (iy + h / 2) - imageH / 2;
			break;

		case BOTTOM:
			iy = iy + h - imageH;
			break;
		}
		// An image larger than its cell could give a negative offset, so both are clamped to 0
		// before drawing one pixel in from the cell edge.
		if(ix < 0)
			ix = 0;
		if(iy < 0)
			iy = 0;
		myGraphics.drawImage(img, ix + 1, iy + 1, this);
	}

	private void drawCellText(int row, int col, int cellwidth, int x, int y, int horiz, int vert, boolean wrap, Color txtcolor)
	{
		// Text goes through paintCell first so a grid listener may replace it; null from the cell
		// or the listener leaves the cell blank.
		String gridval = paintCell(row, col, getGridCell(row, col));
		if(gridval == null)
			return;
		// Rows in the selection use the bold font and the select color; others use the plain font
		// and the cell's own foreground, or the grid text color when the cell has none.
		if(isRowSelected(row))
		{
			myMetrics = myGraphics.getFontMetrics(fbold);
			myGraphics.setColor(selectcolor);
			myGraphics.setFont(fbold);
		} else
		{
			myMetrics = myGraphics.getFontMetrics(fplain);
			myGraphics.setColor(txtcolor == null ? gridtextcolor : txtcolor);
			myGraphics.setFont(fplain);
		}
		if(!wrap)
		{
			// Without wrapping, textalign returns the text to draw and writes its offset within
			// the cell into myPoint, which is then added to the cell origin.
			gridval = ScsGraphics.textalign(gridval, cellwidth, rowheight, vert, horiz, myMetrics, 0, 0, 0, 0, myPoint);
			myGraphics.drawString(gridval, myPoint.x + x, myPoint.y + y);
		} else
		{
			myPoint.x = x;
			myPoint.y = y;
			ScsGraphics.paintText(myGraphics, gridval, cellwidth, rowheight, vert, horiz, myMetrics, 0, 0, 0, 0, myPoint);
		}
	}

	private void drawHeader(int x, int tw)
	{
		// Headings start half a column gap past the border, matching where paintRow draws cell
		// text.
		int nx = getEffectSize() + columngap / 2;
		int ny = getEffectSize();
		int ht = getHeaderHeight();
		myMetrics = myGraphics.getFontMetrics(fheader);
		myGraphics.setFont(fheader);
		myGraphics.setColor(hdrbackground);
		myGraphics.fillRect(x, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
		myGraphics.setColor(hdrtext);
		int i;
		int headereffect;
		// Past the last column, one filler header cell reaches the right edge.
		for(i = 0; nx <= getBounds().width; i++)
		{
			String temp = null;
			int tcw;
			if(i < cols.size())
			{
				// Columns that are not showing are skipped without moving nx, so the next showing
				// column's header follows directly.
				if(!getColumn(i).getShowing())
					continue;
				Column ccol = getColumn(i);
				myPoint.x = nx;
				myPoint.y = ny;
				if(ccol.getHeading() != null)
				{
					if(!ccol.getWrap())
					{
						temp = ScsGraphics.textalign(ccol.getHeading(), ccol.getWidth(), getHeaderHeight(), hdrvalign, ccol.getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
						myGraphics.drawString(temp, myPoint.x + nx, myPoint.y);
					} else
					{
						ScsGraphics.paintText(myGraphics, ccol.getHeading(), ccol.getWidth(), getHeaderHeight(), hdrvalign, ccol.getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
					}
				}
				tcw = ccol.getWidth() + columngap;
				x = nx - columngap / 2;
				// A header drawn as a button shows inset for the column under a held press; all
				// others use the configured header effect.
				if(isHeaderButtonEffect() && i == mousedown)
					headereffect = INSET;
				else
					headereffect = getHeaderEffect();
			} else
			{
				// filler header cell up to the right edge
				x = nx - columngap / 2;
				tcw = getBounds().width - x - getEffectSize();
				headereffect = getHeaderEffect();
			}
			switch(headereffect)
			{
			default:
				break;

			case RAISED:
				ScsGraphics.Raised(myGraphics, tcw, ht, x, ny);
				break;

			case NORMAL:
				ScsGraphics.Normal(myGraphics, tcw, ht, Color.black, x, ny);
				break;

			case INSET:
				ScsGraphics.Inset(myGraphics, tcw, ht, x, ny);
				break;
			}
			// The loop ends after the filler cell, or when nx passes the right edge of the grid.
			nx += tcw;
			if(i >= cols.size())
				break;
		}

	}

	public Image getBackImage()
	{
		return backimage;
	}

	public int getBorderEffect()
	{
		return effect;
	}

	/**
	 * Resolves a flat index through calRow and calCol, so out-of-range or empty slots give null.
	 */
	private Cell getCell(int cell)
	{
		return getCell(calRow(cell), calCol(cell));
	}

	private Cell getCell(int row, int col)
	{
		int cell = cellIndex(row, col);
		Cell cl = null;
		synchronized(cells)
		{
			// Out-of-range indexes and never-written slots both give null, and the lock keeps the
			// size check and the read together against other threads changing the store.
			if(cell >= cells.size() || cell < 0 || cells.elementAt(cell) == null)
				return null;
			cl = (Cell)cells.elementAt(cell);
		}
		return cl;
	}

	private Color getCellBackColor(int row, int col)
	{
		Cell cl = getCell(row, col);
		if(cl == null)
			return null;
		else
			return cl.getBackColor();
	}

	private Color getCellForeColor(int row, int col)
	{
		Cell cl = getCell(row, col);
		if(cl == null)
			return null;
		else
			return cl.getForeColor();
	}

	public Image getCellImage(int row, int col)
	{
		Cell cl = getCell(row, col);
		if(cl != null)
			return cl.getImage();
		else
			return null;
	}

	private int getCellImageStreach(int row, int col)
	{
		Cell cl = getCell(row, col);
		// Missing cells report FILL, the same default as setCellImage without a stretch mode.
		if(cl == null)
			return FILL;
		else
			return cl.getImageStreach();
	}

	public Object getCellObject(int row, int col)
	{
		Cell cl = getCell(row, col);
		if(cl != null)
			return cl.getObject();
		else
			return null;
	}

	public Color getCellSelectBack()
	{
		return selcellbackcolor;
	}

	public Color getCellSelectBorder()
	{
		return selcellbordercolor;
	}

	public boolean getCellSelectable(int row, int col)
	{
		boolean sel = false;
		// A cell counts as selectable only when it exists and allows editing.
		Cell cl = getCell(row, col);
		if(cl != null)
			sel = cl.getAllowEdit();
		return sel;
	}

	public boolean getCellSelection()
	{
		return allowcellselect;
	}

	public Column getColumn(int col)
	{
		Column cl = null;
		synchronized(cols)
		{
			// Columns outside the range give null, so callers can pass -1 from a pointer lookup.
			if(col >= cols.size() || col < 0 || cols.elementAt(col) == null)
				return null;
			cl = (Column)cols.elementAt(col);
		}
		return cl;
	}

	public boolean getColumnAllowResize()
	{
		return allowcolumnresize;
	}

	public int getColumnGap()
	{
		return columngap;
	}

	int getColumnSelected(int x)
	{
		// Probes the pointer one pixel above the body, inside the header, to get the column at
		// that x.
		return (new PointerLocation(this, x, getEffectSize() + getHeaderHeight() - 1)).getColumn();
	}

	/**
	 * Each entry is heading|horizontal|vertical|width|wrap|visible|freeze|widthtype. Any width
	 * type other than FIXEDWIDTH is written as VARIABLEWIDTH.
	 */
	public String[] getColumnSettings()
	{
		String s = null;
		// One entry per column, in the pipe-separated format that setColumnSettings reads back.
		String colset[] = new String[cols.size()];
		for(int i = 0; i < cols.size(); i++)
		{
			Column col = getColumn(i);
			colset[i] = col.getHeading();
			int han = col.getHorizontalAlign();
			s = "";
			// An alignment other than the three known values leaves that field empty.
			if(han == LEFT)
				s = "LEFT";
			else
			if(han == CENTER)
				s = "CENTER";
			else
			if(han == RIGHT)
				s = "RIGHT";
			colset[i] += "|" + s;
			int van = col.getVerticalAlign();
			s = "";
			if(van == TOP)
				s = "TOP";
			else
			if(van == CENTER)
				s = "CENTER";
			else
			if(van == BOTTOM)
				s = "BOTTOM";
			colset[i] += "|" + s;
			colset[i] += "|" + col.getWidth();
			s = col.getWrap() ? "true" : "false";
			colset[i] += "|" + s;
			s = col.getVisible() ? "true" : "false";
			colset[i] += "|" + s;
			s = col.getFreeze() ? "true" : "false";
			colset[i] += "|" + s;
			int wt = col.getWidthType();
			s = "";
			if(wt == FIXEDWIDTH)
				s = "FIXEDWIDTH";
			else
				s = "VARIABLEWIDTH";
			colset[i] += "|" + s;
		}

		return colset;
	}

	/**
	 * Places an edit component for the focused cell, using the position paintRow last stored in
	 * the cell.
	 */
	private Point getCompXY(int r, int c, ScsGComponent cmp)
	{
		Cell cl = getCell(r, c);
		Point p1 = cl.getXYPoint();
		int x = p1.x;
		int y = p1.y;
		// Overlay components sit on the cell itself, inset by half the gaps, and are resized to
		// the column width and two pixels less than the row height whenever their size differs.
		if(cmp.isOverlayComponent())
		{
			p1.x += columngap / 2;
			p1.y = p1.y + rowgap / 2 + 2;
			if(cmp.getBounds().width != getColumn(c).getWidth() || cmp.getBounds().height != rowheight - 2)
				cmp.setSize(getColumn(c).getWidth(), rowheight - 2);
			return p1;
		}
		// try positions around the cell until the component fits inside the grid
		int colw = getColumn(c).getWidth();
		int w = cmp.getBounds().width;
		int h = cmp.getBounds().height;
		p1.x = x + colw + columngap - w - 1;
		p1.y = y + rowheight + rowgap + 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x + 1;
		p1.y = y + rowheight + rowgap + 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x + colw + columngap - w - 1;
		p1.y = y - h - 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x + 1;
		p1.y = y - h - 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x - w - 1;
		p1.y = y - 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x - w - 1;
		p1.y = y - h + rowheight + rowgap - 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x + colw + columngap + 1;
		p1.y = y + 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x + colw + columngap + 1;
		p1.y = y - h + rowheight + rowgap - 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x - w - 1;
		p1.y = getEffectSize() + getHeaderHeight() + 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = x + colw + columngap + 1;
		p1.y = getEffectSize() + getHeaderHeight() + 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		p1.x = getEffectSize() + 1;
		p1.y = y + rowheight + rowgap + 1;
		if(checkXY(p1.x, p1.y, w, h))
			return p1;
		// If nothing fits, the component goes to the top-left of the body without a check.
		p1.x = getEffectSize() + 1;
		p1.y = getEffectSize() + getHeaderHeight() + 1;
		return p1;
	}

	public int getDisplayFirstRow()
	{
		return displayfrom;
	}

	public int getDisplayLastRow()
	{
		// Last row shown, cut back to the last stored row; with 30 rows, 5 visible and a first row
		// of 28, this gives 29.
		int ret = displayfrom + numberofrows - 1;
		if(ret >= numberofentries)
			ret = numberofentries - 1;
		return ret;
	}

	/**
	 * Border width per side: effect NONE gives 0, effect NORMAL gives 1, anything else gives 2.
	 */
	int getEffectSize()
	{
		int ret = 2;
		switch(effect)
		{
		default:
			ret = 2;
			break;

		case NONE:
			ret = 0;
			break;

		case NORMAL:
			ret = 1;
			break;
		}
		return ret;
	}

	private int getFirstDisplayColumn()
	{
		// First column that is showing and not frozen, which is where horizontal scrolling starts;
		// -1 when every showing column is frozen.
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getShowing() && !getColumn(i).getFreeze())
				return i;

		return -1;
	}

	private int getFirstVisibleColumn()
	{
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getVisible())
				return i;

		return -1;
	}

	public String getGridCell()
	{
		Point p = getSelectedCell();
		return getGridCell(p.x, p.y);
	}

	public String getGridCell(int row, int col)
	{
		Cell cl = getCell(row, col);
		if(cl == null)
			return null;
		else
			return cl.getCellText();
	}

	public Color getGridTextColor()
	{
		return gridtextcolor;
	}

	public Font getGridTextFont()
	{
		return fplain;
	}

	public Color getHeaderBackground()
	{
		return hdrbackground;
	}

	public Color getHeaderColor()
	{
		return hdrtext;
	}

	public int getHeaderEffect()
	{
		return hdreffect;
	}

	public Font getHeaderFont()
	{
		return fheader;
	}

	public int getHeaderHeight()
	{
		if(getShowHeader())
			return hdrheight;
		else
			return 0;
	}

	public int getHeaderVerticalAlign()
	{
		return hdrvalign;
	}

	public int getHeightAdjustment()
	{
		return heightadjustment;
	}

	public int getHorizontalBar()
	{
		return horizontalbar;
	}

	public boolean getHorizontalLines()
	{
		return hlines;
	}

	private int getLastFullColumn(int last)
	{
		int lastfullcol = -1;
		// Scans columns before last, or all columns when last is out of range, and keeps the
		// highest one showing in full, so a partly shown column is never returned.
		for(int i = 0; i < cols.size() && i != last; i++)
			if(getColumn(i).getShowing() && !getColumn(i).getPartial())
				lastfullcol = i;

		return lastfullcol;
	}

	private int getLastShowingColumn(int exclude)
	{
		int lastshowingcol = -1;
		// With -1 as exclude, every column is scanned and the last showing one, partial or not, is
		// returned.
		for(int i = 0; i < cols.size() && i != exclude; i++)
			if(getColumn(i).getShowing())
				lastshowingcol = i;

		return lastshowingcol;
	}

	private int getLastVisibleColumn()
	{
		int lastcolvis = -1;
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getVisible())
				lastcolvis = i;

		return lastcolvis;
	}

	public Color getLineColor()
	{
		return linecolor;
	}

	private int getMinimumColWidth()
	{
		return mincolwidth;
	}

	public boolean getMouseMove()
	{
		return mousemove;
	}

	private Cell getNewCell(int row, int col)
	{
		// Unlike getCell, this creates the cell when it is missing, growing the row count and the
		// store as needed.
		int cell = cellIndex(row, col);
		Cell cl = null;
		// Writing past the last row extends the data; with 4 columns, writing row 2 column 3 on an
		// empty grid makes cell 11, sets the row count to 3 and notifies row listeners of the new
		// total.
		if(row + 1 > numberofentries)
		{
			numberofentries = row + 1;
			sb.setMaximum(numberofentries);
			totalRows(numberofentries);
		}
		synchronized(cells)
		{
			// setSize pads the store with nulls up to the new index, so rows before it may hold
			// empty slots.
			if(cells.size() < cell + 1)
				cells.setSize(cell + 1);
			if(cells.elementAt(cell) == null)
			{
				cl = new Cell();
				cells.setElementAt(cl, cell);
			} else
			{
				cl = (Cell)cells.elementAt(cell);
			}
		}
		return cl;
	}

	public int getNumberOfColumns()
	{
		return cols.size();
	}

	public int getNumberOfRows()
	{
		return numberofrows;
	}

	public int getRepaint()
	{
		return repaint;
	}

	public Row getRow(int row)
	{
		// Callers always get a Row: the stored one with that number, or one newly constructed for
		// it.
		if(getRowIfExist(row) == null)
			return new Row(row, this);
		else
			return getRowIfExist(row);
	}

	public int getRowFocus()
	{
		return newrowclicked;
	}

	public int getRowGap()
	{
		return rowgap;
	}

	public int getRowHeight()
	{
		return rowheight;
	}

	public Row getRowIfExist(int row)
	{
		// Rows past the total give null without searching; otherwise the stored Row objects are
		// scanned in order for a matching number.
		if(row > getTotalRows())
			return null;
		Row r;
		for(Enumeration e = rows.elements(); e.hasMoreElements(); r = null)
			if((r = (Row)e.nextElement()).getRowNumber() == row)
				return r;

		return null;
	}

	public Color getRowSelectBackgroundColor()
	{
		return rowselectbackcolor;
	}

	public boolean getRowSelectBorder()
	{
		return selectenabled;
	}

	public Color getRowSelectBorderColor()
	{
		return selectborder;
	}

	public Color getRowSelectColor()
	{
		return selectcolor;
	}

	public Font getRowSelectFont()
	{
		return fbold;
	}

	public int getRowSelectType()
	{
		return rowselecttype;
	}

	public int getScrollbarWidth()
	{
		return scrollwidth;
	}

	/**
	 * The Point carries the row in x and the column in y; with no focused cell both are -1.
	 */
	public Point getSelectedCell()
	{
		Point p = new Point(0, 0);
		p.x = calRow(newcellclicked);
		p.y = calCol(newcellclicked);
		return p;
	}

	public int[] getSelectedRows()
	{
		// The array is built in the order the rows sit in selectedrows, not sorted by number.
		int rows[] = new int[selectedrows.size()];
		int i = 0;
		for(Enumeration e = selectedrows.elements(); e.hasMoreElements();)
			rows[i++] = ((Row)e.nextElement()).getRowNumber();

		return rows;
	}

	public boolean getShowHeader()
	{
		return showheader;
	}

	public int getTotalRows()
	{
		return numberofentries;
	}

	/**
	 * Steps from cell by flow, which is 1 or -1 for right or left and plus or minus the column
	 * count for down or up, to the first cell that allows editing on a row that may take focus.
	 */
	private int getValidCell(int cell, int flow)
	{
		for(int nextcell = cell + flow; nextcell >= 0; nextcell += flow)
		{
			// Left and right moves stay on the same row: stepping left from column 0 or right from
			// the last column returns the starting cell; with 3 columns, stepping right from cell
			// 5 reaches cell 6 on the next row and stops at 5.
			if(flow == -1 && calCol(nextcell) == cols.size() - 1)
				return cell;
			if(flow == 1 && calRow(cell) != calRow(nextcell))
				return cell;
			Cell cl = getCell(nextcell);
			if(cl == null)
			{
				// An empty slot inside the stored rows is filled with an empty cell and chosen;
				// past the last stored row the move is refused.
				if(calRow(nextcell) <= calRow(cells.size() - 1))
				{
					setGridCell(calRow(nextcell), calCol(nextcell), null);
					return nextcell;
				} else
				{
					return cell;
				}
			}
			if(cl.getAllowEdit() && allowRowFocus(calRow(nextcell)))
				return nextcell;
		}

		return cell;
	}

	public boolean getVerticalLines()
	{
		return vlines;
	}

	public boolean getVerticalScrollbar()
	{
		return scrollbar;
	}

	public int getWidthAdjustment()
	{
		return widthadjustment;
	}

	public boolean getWidthAutoResize()
	{
		if(getWidthAdjustment() == ADJUSTGRIDWIDTH)
			return true;
		else
			return false;
	}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
	{
		boolean ret = false;
		// The grid repaints only when flags equal exactly one of ALLBITS, ERROR and ABORT.
		// Returning true keeps updates coming.
		if(flags == ALLBITS)
			ret = true;
		if(flags == ERROR)
			ret = true;
		if(flags == ABORT)
			ret = true;
		if(ret)
			repaint();
		return true;
	}

	public void initGrid()
	{
		// Clears the data, the scroll position and all focus, but keeps the columns and their
		// settings.
		numberofentries = 0;
		cells = new Vector();
		// Value 0, visible amount 1, minimum 0 and maximum 0: the bar has no range until rows are
		// added.
		sb.setValues(0, 1, 0, 0);
		hsb.setValues(0, 1, 0, 0);
		displayfrom = 0;
		oldrowclicked = -1;
		newrowclicked = -1;
		oldcellclicked = -1;
		newcellclicked = -1;
		compcell = -1;
		prevcomp = null;
		prevcompxy.setLocation(-1, -1);
	}

	/**
	 * Header buttons need a raised header and at least one column listener.
	 */
	public boolean isHeaderButtonEffect()
	{
		if(getHeaderEffect() == RAISED && columnlisteners.size() > 0)
			return true;
		else
			return false;
	}

	public boolean isRowDisplayed(int row)
	{
		// True only for a stored row between the first and last rows on screen.
		if(row == -1 || row > getTotalRows() - 1)
			return false;
		if(row >= getDisplayFirstRow() && row <= getDisplayLastRow())
			return true;
		else
			return false;
	}

	public boolean isRowSelected(int row)
	{
		// Linear scan over the selected rows, rebuilt from selectedrows on each call.
		int selrows[] = getSelectedRows();
		for(int i = 0; i < selrows.length; i++)
			if(selrows[i] == row)
				return true;

		return false;
	}

	public boolean isScrollbarShowing()
	{
		return scrollbar;
	}

	private void keyCell(KeyEvent ke)
	{
		// Left and right also scroll the target column into view without repainting, since
		// keyPressed repaints once at the end.
		int targetcell = newcellclicked;
		int keyevent = ke.getKeyCode();
		// Shift+Tab moves left.
		if(keyevent == KeyEvent.VK_LEFT || keyevent == KeyEvent.VK_TAB && ke.isShiftDown())
		{
			targetcell = getValidCell(newcellclicked, -1);
			showColumn(calCol(targetcell), false);
			ke.consume();
		} else
		if(keyevent == KeyEvent.VK_RIGHT || keyevent == KeyEvent.VK_TAB)
		{
			targetcell = getValidCell(newcellclicked, 1);
			showColumn(calCol(targetcell), false);
			ke.consume();
		} else
		if(keyevent == KeyEvent.VK_DOWN)
			targetcell = getValidCell(newcellclicked, cols.size());
		else
		if(keyevent == KeyEvent.VK_UP)
			targetcell = getValidCell(newcellclicked, -cols.size());
		// When no other cell is reachable the key has no effect.
		if(targetcell == newcellclicked)
			return;
		int targetrow = calRow(targetcell);
		// Records the move for updateSelectedRows: the first KeyPressed keeps the focused row at
		// that time as its anchor, later keys only move the target.
		if(kpressed == null)
			kpressed = new KeyPressed(getRowFocus(), targetrow);
		else
			kpressed.trow = targetrow;
		kpressed.event = ke;
		mpressed = null;
		if(targetrow != getRowFocus())
		{
			// A target above the view becomes the first row shown; one below becomes the last, so
			// with 5 rows visible row 12 is shown as rows 8 to 12.
			if(targetrow < displayfrom)
				moveDisplay(targetrow, false, true);
			else
			if(targetrow > getDisplayLastRow())
				moveDisplay(targetrow - numberofrows + 1, false, true);
			changeRow(targetrow, true);
			// Shift in multiple-select mode keeps the selection and extends it; otherwise the
			// target row becomes the only selected row.
			if(!ke.isShiftDown() || getRowSelectType() == ROW_SELECT_SINGLE)
				deselectAllRows();
			getRow(targetrow).setSelected(true);
		}
		moveCell(newcellclicked, targetcell);
		updateSelectedRows();
	}

	public void keyPressed(KeyEvent ke)
	{
		setRepaint(false);
		// Cell navigation applies when a cell has focus, row navigation when only a row has;
		// either way the grid repaints once at the end.
		if(newcellclicked != -1)
			keyCell(ke);
		else
		if(newrowclicked != -1)
			keyRow(ke);
		setRepaint(true);
	}

	public void keyReleased(KeyEvent keyevent)
	{
	}

	private void keyRow(KeyEvent ke)
	{
		int currow = getRowFocus();
		int flow;
		if(ke.getKeyCode() == KeyEvent.VK_DOWN)
			flow = 1;
		else
		if(ke.getKeyCode() == KeyEvent.VK_UP)
			flow = -1;
		else
			return;
		// Skips rows the grid listener refuses; if none is found before either end, focus stays
		// where it was.
		for(int nextrow = currow + flow; nextrow >= 0 && nextrow < numberofentries;)
		{
			if(allowRowFocus(nextrow))
			{
				currow = nextrow;
				break;
			}
			nextrow += flow;
		}

		if(kpressed == null)
			kpressed = new KeyPressed(getRowFocus(), currow);
		else
			kpressed.trow = currow;
		kpressed.event = ke;
		mpressed = null;
		if(currow != getRowFocus())
		{
			if(currow < displayfrom)
				moveDisplay(currow, false, true);
			else
			if(currow > getDisplayLastRow())
				moveDisplay(currow - numberofrows + 1, false, true);
			changeRow(currow, true);
		}
		updateSelectedRows();
	}

	public void keyTyped(KeyEvent keyevent)
	{
	}

	public void mouseClicked(MouseEvent mouseevent)
	{
	}

	public void mouseDragged(MouseEvent me)
	{
		// Only a drag that began with a press in this grid is handled.
		if(mpressed == null)
			return;
		mpressed.mmotion = mpressed.MOUSE_MOTION_DRAG;
		mpressed.event = me;
		if(getColumnAllowResize() && mpressed.pl.isColumnResizeArea() && mpressed.column != -1)
		{
			PointerLocation pl = new PointerLocation(this, me);
			// New width is the width at press time plus how far the pointer moved right; a column
			// of 80 pressed at x 200 and dragged to 230 becomes 110, kept between the minimum
			// width and the limit worked out at press.
			int w = mpressed.columnwidth - (mpressed.pl.getPoint().x - pl.getPoint().x);
			if(w < getMinimumColWidth())
				w = getMinimumColWidth();
			else
			if(w > mpressed.maxwidth)
				w = mpressed.maxwidth;
			getColumn(mpressed.column).setWidth(w);
		} else
		if(isHeaderButtonEffect() && mousedown != -1)
		{
			PointerLocation pl = new PointerLocation(this, me);
			// A held header button pops back up once the pointer leaves its column or the area
			// where a click counts.
			if(pl.getColumn() != mousedown || getColumnAllowResize() && !pl.isColumnClickArea() || !getColumnAllowResize() && !pl.isColumnClickArea() && !pl.isColumnResizeArea())
			{
				mousedown = -1;
				refresh();
			}
		} else
		if(mpressed.pl.isRowClickArea())
			updateSelectedRows();
	}

	public void mouseEntered(MouseEvent mouseevent)
	{
	}

	public void mouseExited(MouseEvent mouseevent)
	{
	}

	public void mouseMoved(MouseEvent me)
	{
		// Pointer motion matters only for column resize cursors or for hover focus.
		if(!getColumnAllowResize() && !getMouseMove())
			return;
		PointerLocation pl = new PointerLocation(this, me);
		int col = pl.getColumn();
		// A pointer in the gap left of a column refers to the last full column before it, whose
		// right edge it sits on; partly shown columns cannot be resized.
		if(pl.getColumnGap() == PointerLocation.COLUMN_GAP_LEFT)
			col = getLastFullColumn(pl.getColumn());
		if(col > -1 && getColumn(col).getPartial())
			col = -1;
		if(getColumnAllowResize())
		{
			if(pl.isColumnResizeArea())
			{
				if(col != -1)
					setCursor(width_cursor);
			} else
			{
				setCursor(default_cursor);
			}
		}
		// Hover focus works only when cell selection is off: the row under the pointer takes
		// focus, without row listeners being told.
		if(!allowcellselect && getMouseMove())
		{
			int x = me.getX();
			int y = me.getY();
			int mrow = -1;
			if(y >= getEffectSize() + getHeaderHeight() && y <= getBounds().height - getEffectSize())
				if(x > getEffectSize() && x <= getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0))
				{
					// With border 1, header 20, row height 20 and gap 2, y = 70 and a first row of
					// 10 give (70 - 21) / 22 + 10 = 12.
					mrow = (y - getEffectSize() - getHeaderHeight()) / (rowheight + rowgap) + displayfrom;
					if(mrow != getRowFocus())
						if(mrow >= displayfrom && mrow != -1 && mrow <= getDisplayLastRow() && allowRowFocus(mrow))
						{
							if(newcellclicked >= 0)
								moveCell(newcellclicked, -1);
							changeRow(mrow, false);
							refresh();
						}
				}
		}
	}

	public void mousePressed(MouseEvent me)
	{
		requestFocus();
		// If no press is on record but a row has focus, that row becomes the anchor, so a first
		// Shift-click can extend from it.
		if(mpressed == null && getRowFocus() != -1)
		{
			PointerLocation pl = new PointerLocation(this, getRowFocus(), -1, -1);
			mpressed = new MousePressed(pl);
		}
		// A plain press, or one with nothing to extend from, starts a new anchor at the pointer;
		// Shift keeps the earlier anchor.
		if(!me.isShiftDown() || mpressed == null)
		{
			PointerLocation pl = new PointerLocation(this, me);
			mpressed = new MousePressed(pl);
		}
		kpressed = null;
		mpressed.event = me;
		mpressed.mmotion = mpressed.MOUSE_MOTION_PRESSED;
		setRepaint(false);
		if(mpressed.column != -1)
		{
			if(mpressed.pl.isColumnResizeArea() && getColumnAllowResize())
			{
				if(getColumnAllowResize())
				{
					// At the start of a resize, showing columns store their current width as
					// preferred, which updateColumnWidths uses to share out the width.
					for(int i = 0; i < getNumberOfColumns(); i++)
					{
						Column c = getColumn(i);
						if(c.getShowing())
							c.setPreferredWidth(c.getWidth());
					}

				}
			} else
			if(mpressed.pl.isColumnClickArea() || mpressed.pl.isColumnResizeArea())
			{
				// A header press fires columnSelected to each column listener, and the header
				// button effect also holds the column down until release.
				if(isHeaderButtonEffect())
					mousedown = mpressed.pl.getColumn();
				ColumnEvent ce = new ColumnEvent(this, mpressed.pl.getColumn());
				int i = 0;
				while(i < columnlisteners.size()) 
				{
					ColumnListener cl = (ColumnListener)columnlisteners.elementAt(i++);
					cl.columnSelected(ce);
				}
			} else
			if(mpressed.pl.isRowClickArea())
			{
				// With hover focus on, the row may already hold focus without row listeners
				// knowing, so a click on it still fires focus.
				if((mpressed.pl.getRow() != getRowFocus() || mousemove) && mpressed.pl.getRow() >= getDisplayFirstRow() && mpressed.pl.getRow() != -1 && mpressed.pl.getRow() <= getDisplayLastRow() && allowRowFocus(mpressed.pl.getRow()))
					changeRow(mpressed.pl.getRow(), true);
				if(mpressed.pl.getRow() >= getDisplayFirstRow() && mpressed.pl.getRow() <= getDisplayLastRow() && allowRowFocus(mpressed.pl.getRow()))
					setSelectedCell(mpressed.pl.getRow(), mpressed.pl.getColumn(), false);
			}
		}
		updateSelectedRows();
		setRepaint(true);
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
		// Setting DRAG_NONE lets the drag thread finish its loop and end.
		setDrag(DRAG_NONE);
		if(isHeaderButtonEffect())
		{
			mousedown = -1;
			refresh();
		}
	}

	private void moveCell(int ocellclick, int ncellclick)
	{
		oldcellclicked = ocellclick;
		newcellclicked = ncellclick;
		ScsGComponent c = null;
		// Any move of the cell focus arms actcomp again, so paint may show it for the next cell.
		actcomp.setStatus(true);
		// The old column's edit component is told about the move only when the column changes; the
		// new column's component is always told.
		if(calCol(ocellclick) != calCol(ncellclick) && ocellclick != -1 && getColumn(calCol(ocellclick)).getEditComponent() != null)
			getColumn(calCol(ocellclick)).getEditComponent().cellSelected(calRow(ocellclick), calCol(ocellclick), calRow(ncellclick), calCol(ncellclick));
		if(ncellclick != -1)
			c = getColumn(calCol(ncellclick)).getEditComponent();
		if(c != null)
			c.cellSelected(calRow(ocellclick), calCol(ocellclick), calRow(ncellclick), calCol(ncellclick));
		// Focus on a frozen column unhides every visible column, scrolling the grid back to its
		// left edge.
		if(ncellclick >= 0 && getColumn(calCol(ncellclick)).getFreeze())
			resetCell();
		cellSelected(calRow(ocellclick), calCol(ocellclick), calRow(ncellclick), calCol(ncellclick));
	}

	public void moveDisplay(int startrow)
	{
		moveDisplay(startrow, true, true);
	}

	private void moveDisplay(int startrow, boolean repaint, boolean updatesb)
	{
		// Clamps the first row to the stored rows: with 30 rows a start of 35 gives 29.
		if(startrow < 0)
			displayfrom = 0;
		else
		if(startrow >= numberofentries)
			displayfrom = numberofentries - 1;
		else
			displayfrom = startrow;
		// The vertical bar is moved only when asked and only when it differs, which keeps the
		// adjustment handler from echoing back.
		if(updatesb && sb.getValue() != displayfrom)
			sb.setValue(displayfrom);
		refresh();
	}

	public void paint(Graphics g)
	{
		int h = getBounds().height;
		int w = getBounds().width;
		if(g == null || w < 1 || h < 1)
			return;
		// double buffering: recreate the offscreen image when the size changes
		if(myImage == null || w != myImage.getWidth(this) || h != myImage.getHeight(this))
		{
			if(myImage != null)
				myGraphics.dispose();
			myImage = createImage(w, h);
			myGraphics = myImage.getGraphics();
		}
		myGraphics.clearRect(0, 0, getBounds().width, getBounds().height);
		if(backimage != null)
		{
			// The background image is scaled to the body area between the border, header and
			// vertical bar.
			prepareImage(backimage, getBounds().width - getEffectSize() * 2 - (scrollbar ? scrollwidth : 0), getBounds().height - getEffectSize() * 2 - getHeaderHeight(), this);
			int stat = checkImage(backimage, getBounds().width - getEffectSize() * 2 - (scrollbar ? scrollwidth : 0), getBounds().height - getEffectSize() * 2 - getHeaderHeight(), this);
			if(stat >= 47 && stat < 64)
				myGraphics.drawImage(backimage, getEffectSize(), getEffectSize() + getHeaderHeight(), getBounds().width - getEffectSize() * 2 - (scrollbar ? scrollwidth : 0), getBounds().height - getEffectSize() * 2 - getHeaderHeight() - 1, this);
		}
		if(demo)
		{
			myGraphics.setFont(new Font("Dialog", Font.PLAIN, 10));
			for(int i = 40; i < getBounds().height; i += 40)
			{
				Color c = null;
				switch(i)
				{
				case 40:
					c = Color.white;
					break;

				case 80:
					c = Color.black;
					break;

				case 120:
					c = Color.blue;
					break;

				default:
					c = Color.gray;
					break;
				}
				myGraphics.setColor(c);
			}

		}
		// Showing and partial flags are recomputed for the current width before anything is
		// measured or drawn.
		updateShowing();
		int i = getEffectSize();
		int tw = 0;
		// Total width of the showing columns including gaps, used as the width of row backgrounds
		// and the focus border.
		for(int i1 = 0; i1 < cols.size(); i1++)
			if(getColumn(i1).getShowing())
				tw += getColumn(i1).getWidth() + getColumnGap();

		int row;
		for(row = displayfrom; row < numberofentries && row < displayfrom + numberofrows; row++)
			paintRow(row, i, tw);

		// Header is drawn after the rows, then lines, then the border effect on top of both.
		if(showheader)
			drawHeader(i, tw);
		paintLines();
		switch(effect)
		{
		default:
			ScsGraphics.Normal(this, myGraphics, Color.black);
			break;

		case NONE:
			break;

		case RAISED:
			ScsGraphics.Raised(this, myGraphics);
			break;

		case INSET:
			ScsGraphics.Inset(this, myGraphics);
			break;
		}
		ScsGComponent newcomp = null;
		Point compxy = null;
		row = calRow(newcellclicked);
		int col = calCol(newcellclicked);
		if(newcellclicked != -1 && getColumn(col).getShowing())
		{
			newcomp = getColumn(col).getEditComponent();
			// An action-type edit component is swapped for actcomp while actcomp is armed.
			if(newcomp != null && newcomp.isActionComponent() && actcomp.getStatus())
				newcomp = actcomp;
			if(newcomp != null && getCell(newcellclicked).getAllowEdit())
			{
				compxy = getCompXY(row, col, newcomp);
				// The previous component is hidden only if a different component or a new position
				// is needed.
				if(prevcomp != null && prevcomp.isVisible() && (prevcomp != newcomp || compxy.x != prevcompxy.x || compxy.y != prevcompxy.y))
					prevcomp.setVisible(false);
			} else
			if(prevcomp != null)
				prevcomp.setVisible(false);
		} else
		if(prevcomp != null)
			prevcomp.setVisible(false);
		// The buffer is copied to the screen before the edit component is shown, so the component
		// appears on top of the painted cells.
		g.drawImage(myImage, 0, 0, null);
		if(newcomp != null && getCell(row, col).getAllowEdit() && row >= displayfrom && row <= getDisplayLastRow() && newcomp.isVisibleComponent())
		{
			newcomp.setLocation(compxy.x, compxy.y);
			newcomp.setVisible(true);
		}
		prevcomp = newcomp;
		// startEdit runs once per newly focused cell and never for actcomp.
		if(newcomp != null && newcomp != actcomp && compcell != newcellclicked && newcellclicked != -1)
		{
			compcell = newcellclicked;
			newcomp.startEdit(calRow(newcellclicked), calCol(newcellclicked));
		}
		if(compxy != null)
		{
			prevcompxy.x = compxy.x;
			prevcompxy.y = compxy.y;
		}
	}

	private String paintCell(int row, int col, String val)
	{
		// The grid listener may return different text to display; the stored cell text stays
		// unchanged.
		if(gridlistener != null)
		{
			GridEvent ge = new GridEvent(this, row, col, val);
			val = gridlistener.paintCell(ge);
		}
		return val;
	}

	private void paintLines()
	{
		myGraphics.setColor(linecolor);
		if(hlines)
		{
			int y = getEffectSize() + getHeaderHeight();
			int w = getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0);
			if(getShowHeader())
				myGraphics.drawLine(getEffectSize(), y, w, y);
			// One line under each visible row slot, whether or not a data row fills it.
			for(int i = 0; i < numberofrows; i++)
			{
				y = y + rowheight + rowgap;
				myGraphics.drawLine(getEffectSize(), y, w, y);
			}

		}
		if(vlines)
		{
			// One vertical line after each showing column, running from below the header to above
			// the horizontal bar.
			int x = getEffectSize() - 1;
			for(int i = 0; i < cols.size(); i++)
				if(getColumn(i).getShowing())
				{
					x = x + getColumn(i).getWidth() + columngap;
					myGraphics.drawLine(x, getEffectSize() + getHeaderHeight() + 1, x, getBounds().height - 1 - getEffectSize() - (hbarshowing ? scrollwidth : 0));
				}

		}
	}

	private void paintRow(int row, int x, int w)
	{
		int row0 = row - displayfrom;
		// Row position on screen: row 7 with a first row of 5, border 1, header 20, height 20 and
		// gap 2 is at 1 + 20 + 40 + 4 = 65.
		int y = getEffectSize() + getHeaderHeight() + row0 * rowheight + row0 * rowgap;
		int x1 = x;
		Point p = new Point(0, 0);
		// The selected-row background wins over the row's own background; both fill the width of
		// the showing columns.
		if(isRowSelected(row) && getRowSelectBackgroundColor() != null)
		{
			myGraphics.setColor(getRowSelectBackgroundColor());
			myGraphics.fillRect(x, y, w, getRowHeight() + getRowGap());
		} else
		if(getRowIfExist(row) != null && getRow(row).getBackgroundColor() != null)
		{
			myGraphics.setColor(getRow(row).getBackgroundColor());
			myGraphics.fillRect(x, y, w, getRowHeight() + getRowGap());
		}
		for(int col = 0; col < cols.size(); col++)
		{
			Color colback = null;
			Column column = getColumn(col);
			if(!column.getShowing())
				continue;
			Cell cl = getCell(row, col);
			// An empty slot is skipped, but its column width still advances x so later cells line
			// up.
			if(cl == null)
			{
				x1 = x1 + column.getWidth() + columngap;
				continue;
			}
			p.setLocation(x1, y);
			// The cell remembers where it was drawn; getCompXY places edit components from this
			// point.
			cl.setXYPoint(p.x, p.y);
			if(getCellBackColor(row, col) != null)
				colback = getCellBackColor(row, col);
			// The focused cell's background overrides the cell's own color, even when the select
			// background is null.
			if(cellIndex(row, col) == newcellclicked)
				colback = selcellbackcolor;
			if(colback != null)
			{
				myGraphics.setColor(colback);
				myGraphics.fillRect(p.x, p.y, column.getWidth() + columngap, rowheight + rowgap);
			}
			Image img = cl.getImage();
			// An image is used only if it is smaller than the cell and loaded; otherwise the cell
			// shows its text.
			if(img != null && cl.getImage().getWidth(this) < column.getWidth() && cl.getImage().getHeight(this) < getRowHeight())
			{
				prepareImage(img, column.getWidth(), rowheight - 1, this);
				int stat = checkImage(img, column.getWidth(), rowheight - 1, this);
				if(stat >= 47 && stat < 64)
					drawCellImage(row, col, img, x1 + columngap / 2, y + rowgap / 2, column.getWidth(), rowheight - 1, column.getHorizontalAlign(), column.getVerticalAlign());
				else
				{
					Color txtcolor = getCellForeColor(row, col);
					drawCellText(row, col, column.getWidth(), x1 + columngap / 2, y + rowgap / 2, column.getHorizontalAlign(), column.getVerticalAlign(), column.getWrap(), txtcolor);
				}
			} else
			{
				Color txtcolor = getCellForeColor(row, col);
				drawCellText(row, col, column.getWidth(), x1 + columngap / 2, y + rowgap / 2, column.getHorizontalAlign(), column.getVerticalAlign(), column.getWrap(), txtcolor);
			}
			if(cellIndex(row, col) == newcellclicked && selcellbordercolor != null)
			{
				myGraphics.setColor(selcellbordercolor);
				// Focus rectangle is pulled in one pixel at the left and right edges of the row so
				// it stays inside the row focus border when that is drawn.
				myGraphics.drawRect(p.x + (p.x == x ? selectenabled ? 1 : 0 : 1), p.y + (selectenabled ? 2 : 1), column.getWidth() + columngap - (p.x == x ? selectenabled ? 2 : 1 : 2) - (w == (p.x + column.getWidth() + columngap) - 1 ? selectenabled ? 1 : 0 : 0), rowheight + rowgap - (selectenabled ? 4 : 2));
			}
			x1 = x1 + column.getWidth() + columngap;
		}

		// The focused row gets a border only when the row select border is on.
		if(newrowclicked == row && selectenabled)
		{
			myGraphics.setColor(selectborder);
			myGraphics.drawRect(x, y + 1, w - 1, getRowHeight() + getRowGap() - 2);
		}
	}

	private void pause(int mtime)
	{
		try
		{
			Thread.sleep(mtime);
		}
		catch(InterruptedException interruptedexception) { }
	}

	private int processRowSelects(int lastmultrowselect, int startrow, int endrow)
	{
		// Selects from startrow to endrow inclusive in either direction, skipping rows the grid
		// listener refuses, and returns endrow as the new end of the range.
		int flow = startrow > endrow ? -1 : 1;
		// deselect rows from the previous range that fall outside the new one
		if(lastmultrowselect != -1)
			if(lastmultrowselect > startrow && endrow < lastmultrowselect)
			{
				for(int i = lastmultrowselect; i > startrow && i != endrow; i--)
					getRow(i).setSelected(false);

			} else
			if(lastmultrowselect < startrow && endrow > lastmultrowselect)
			{
				for(int i = lastmultrowselect; i < startrow && i != endrow; i++)
					getRow(i).setSelected(false);

			}
		for(int i = startrow; i != endrow + flow; i += flow)
			if(allowRowFocus(i))
				getRow(i).setSelected(true);

		return endrow;
	}

	public void refresh()
	{
		// Inside a setRepaint(false) batch this does nothing; the batch's end paints instead.
		if(repaint == 0)
			repaint();
	}

	public void removeCellListener(CellListener cl)
	{
		int i = celllisteners.indexOf(cl);
		if(i > -1)
			celllisteners.removeElementAt(i);
	}

	public void removeColumnListener(ColumnListener cl)
	{
		int i = columnlisteners.indexOf(cl);
		if(i > -1)
			columnlisteners.removeElementAt(i);
	}

	public void removeGridListener(GridListener gl)
	{
		if(gl == gridlistener)
			gridlistener = null;
	}

	public void removeRowListener(RowListener rl)
	{
		int i = rowlisteners.indexOf(rl);
		if(i > -1)
			rowlisteners.removeElementAt(i);
	}

	public void repaint()
	{
		// Paints at once on the calling thread instead of scheduling, so each refresh outside a
		// batch redraws in full.
		paint(getGraphics());
	}

	private void resetCell()
	{
		// Unhides every visible column, undoing horizontal scrolling.
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getVisible())
				getColumn(i).setHidden(false);

	}

	private void rowGotFocus(int oldrow, int newrow)
	{
		RowEvent re = new RowEvent(this, oldrow, newrow);
		for(int i = 0; i < rowlisteners.size(); i++)
		{
			RowListener rl = (RowListener)rowlisteners.elementAt(i);
			rl.rowGotFocus(re);
		}

	}

	/**
	 * Repeats the selection update every 500 ms while dragging, so holding the pointer past an
	 * edge keeps scrolling and extending the range without mouse motion. The update runs on the
	 * event thread, like the one from the mouse.
	 */
	public void run()
	{
		do
		{
			EventQueue.invokeLater(new Runnable() {
				public void run()
				{
					updateSelectedRows();
				}
			});
			try
			{
				Thread.sleep(500L);
			}
			catch(InterruptedException interruptedexception) { }
		} while(drag != DRAG_NONE);
		// Clearing the thread lets setDrag start a new one on the next edge drag.
		thread = null;
	}

	public void scrollLeft()
	{
		int inpos = -1;
		// Finds the visible hidden column just before the first showing one after it: with column
		// 0 showing, 1 and 2 hidden and 3 showing, column 2 is unhidden.
		for(int i = 0; i < cols.size(); i++)
		{
			if(getColumn(i).getVisible() && !getColumn(i).getShowing())
				inpos = i;
			if(inpos > -1 && getColumn(i).getShowing())
				break;
		}

		if(inpos != -1)
		{
			getColumn(inpos).setHidden(false);
			refresh();
		}
	}

	public void scrollRight()
	{
		// Hides the first showing column that is visible and not frozen, so the columns after it
		// move left.
		int outpos = 0;
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getVisible() && !getColumn(i).getFreeze() && getColumn(i).getShowing())
			{
				getColumn(i).setHidden(true);
				getColumn(i).setShowing(false);
				refresh();
				break;
			}

	}

	public void setBackImage(Image backimage)
	{
		this.backimage = backimage;
		if(backimage != null)
			prepareImage(backimage, getBounds().width - getEffectSize() * 2, getBounds().height - getEffectSize() * 2 - getHeaderHeight() - (hbarshowing ? scrollwidth : 0), this);
		refresh();
	}

	public void setBorderEffect(int effect)
	{
		this.effect = effect;
		setGridWidth();
		setGridHeight();
	}

	public void setBounds(int x, int y, int width, int height)
	{
		// The width and height asked for may be replaced: the grid sizes itself to its columns and
		// rows, or resizes columns and row count to fit the given size.
		if(getWidthAdjustment() == ADJUSTGRIDWIDTH)
			width = calGridWidth();
		else
		if(getWidthAdjustment() == ADJUSTCOLUMNWIDTHS)
			updateColumnWidths(width, true);
		if(getHeightAdjustment() == ADJUSTGRIDHEIGHT)
			height = calGridHeight();
		else
		if(getHeightAdjustment() == ADJUSTNUMBEROFROWS)
			updateNumberOfRows(height);
		super.setBounds(x, y, width, height);
		// Scrollbars are placed after the new bounds take effect, since their size depends on
		// them.
		updateScrollBar();
	}

	public void setCellBackColor(int row, int col, Color cclr)
	{
		Cell cl = getNewCell(row, col);
		if(cl != null)
			cl.setBackColor(cclr);
	}

	public void setCellForeColor(int row, int col, Color cclr)
	{
		Cell cl = getNewCell(row, col);
		if(cl != null)
			cl.setForeColor(cclr);
	}

	public void setCellImage(int row, int col, Image img)
	{
		setCellImage(row, col, img, FILL);
	}

	public void setCellImage(int row, int col, Image img, int streach)
	{
		// Unlike the color setters, an image is only set on a cell that already exists.
		Cell cl = getCell(row, col);
		if(cl != null)
		{
			cl.setImageStreach(streach);
			cl.setImage(img);
		}
	}

	public void setCellObject(int row, int col, Object obj)
	{
		setCellObject(row, col, obj, true);
	}

	public void setCellObject(int row, int col, Object obj, boolean usegrid)
	{
		// With a column edit component present, the object is handed to that component instead of
		// being stored in the cell.
		if(usegrid && col < cols.size() && getColumn(col).getEditComponent() != null)
		{
			getColumn(col).getEditComponent().setObject(row, col, obj);
		} else
		{
			Cell cl = getNewCell(row, col);
			if(cl != null)
				cl.setObject(obj);
		}
	}

	public void setCellSelectBack(Color cclr)
	{
		selcellbackcolor = cclr;
	}

	public void setCellSelectBorder(Color cclr)
	{
		selcellbordercolor = cclr;
	}

	public void setCellSelectable(int row, int col, boolean sel)
	{
		Cell cl = getCell(row, col);
		int cell = cellIndex(row, col);
		// Only a real change acts, and a repaint is needed only when the focused cell changes
		// state.
		if(cl != null && cl.getAllowEdit() != sel)
		{
			cl.setAllowEdit(sel);
			if(cell == newcellclicked)
				refresh();
		}
	}

	public void setCellSelection(boolean sel)
	{
		allowcellselect = sel;
		// Turning cell selection off drops the focused cell.
		if(!sel && newcellclicked != -1)
		{
			moveCell(newcellclicked, -1);
			refresh();
		}
	}

	public void setColumn(Column col, int colnumber)
	{
		// Grows the column count to reach colnumber, remapping the stored cells, before the slot
		// is replaced.
		setNumberOfColumns(colnumber + 1);
		cols.setElementAt(col, colnumber);
		col.setParent(this);
		updateFreeze();
		// The column's edit component becomes a hidden child of the grid until paint shows it.
		if(col.getEditComponent() != null)
		{
			ScsGComponent c = col.getEditComponent();
			setColumnEditComponent(c);
		}
		setGridWidth();
		refresh();
	}

	public void setColumnAllowResize(boolean sel)
	{
		allowcolumnresize = sel;
	}

	public void setColumnEditComponent(int col, ScsGComponent cmp)
	{
		Column c = getColumn(col);
		if(c != null)
			c.setEditComponent(cmp);
	}

	void setColumnEditComponent(ScsGComponent c)
	{
		if(c != null)
		{
			// Package variant that adopts the component into the grid; the public one above only
			// stores it on the column.
			c.setParent(this);
			c.setVisible(false);
			add(c);
		}
	}

	public void setColumnGap(int gap)
	{
		columngap = gap;
		setGridWidth();
	}

	public void setColumnSettings(String colset[])
	{
		String s = null;
		setRepaint(false);
		// The column count follows the array length first, so entry i always has a Column to
		// update.
		if(colset.length != getNumberOfColumns())
		{
			setNumberOfColumns(colset.length);
			setGridWidth();
		}
		for(int i = 0; i < colset.length; i++)
		{
			Column col = getColumn(i);
			// Pieces 1 to 8 hold heading, horizontal alignment, vertical alignment, width, wrap,
			// visible, freeze and width type; unknown words and non-numeric widths leave that
			// setting as it was.
			for(int pos = 1; pos < 9; pos++)
			{
				s = ScsMisc.Piece(colset[i], "|", pos);
				if(s != null)
					switch(pos)
					{
					default:
						break;

					case 3:
						if(s.equals("TOP"))
						{
							col.setVerticalAlign(TOP);
							break;
						}
						if(s.equals("CENTER"))
						{
							col.setVerticalAlign(CENTER);
							break;
						}
						if(s.equals("BOTTOM"))
							col.setVerticalAlign(BOTTOM);
						break;

					case 2:
						if(s.equals("LEFT"))
						{
							col.setHorizontalAlign(LEFT);
							break;
						}
						if(s.equals("CENTER"))
						{
							col.setHorizontalAlign(CENTER);
							break;
						}
						if(s.equals("RIGHT"))
							col.setHorizontalAlign(RIGHT);
						break;

					case 1:
						col.setHeading(s);
						break;

					case 4:
						try
						{
							col.setWidth(Integer.parseInt(s));
						}
						catch(NumberFormatException numberformatexception) { }
						break;

					case 5:
						if(s.equals("true"))
						{
							col.setWrap(true);
							break;
						}
						if(s.equals("false"))
							col.setWrap(false);
						break;

					case 6:
						if(s.equals("true"))
						{
							col.setVisible(true);
							break;
						}
						if(s.equals("false"))
							col.setVisible(false);
						break;

					case 7:
						if(s.equals("true"))
						{
							col.setFreeze(true);
							break;
						}
						if(s.equals("false"))
							col.setFreeze(false);
						break;

					case 8:
						if(s.equals("FIXEDWIDTH"))
						{
							col.setWidthType(Column.FIXEDWIDTH);
							break;
						}
						if(s.equals("VARIABLEWIDTH"))
							col.setWidthType(Column.VARIABLEWIDTH);
						break;
					}
			}

		}

		setRepaint(true);
	}

	/**
	 * One background thread is started per drag. It keeps running while drag is not DRAG_NONE,
	 * and mouseReleased ends it by setting DRAG_NONE.
	 */
	private synchronized void setDrag(int direction)
	{
		if(thread == null && direction != DRAG_NONE)
		{
			thread = new Thread(this);
			thread.start();
		}
		drag = direction;
	}

	public void setGridCell(int row, int col, String val)
	{
		setGridCell(row, col, val, true);
	}

	public void setGridCell(int row, int col, String val, boolean usegrid)
	{
		// Writes to a column that does not exist are ignored.
		if(getColumn(col) == null)
			return;
		// With an edit component, the value goes to the component; otherwise it is stored directly
		// and cell listeners get the old and new text.
		if(usegrid && getColumn(col).getEditComponent() != null)
		{
			getColumn(col).getEditComponent().setValue(row, col, val);
		} else
		{
			Cell cl = getNewCell(row, col);
			String temp = cl.getCellText();
			cl.setCellText(val);
			cellChanged(row, col, temp, val);
			refresh();
		}
	}

	void setGridHeight()
	{
		setSize(getBounds().width, calGridHeight());
	}

	public void setGridTextColor(Color clr)
	{
		gridtextcolor = clr;
		refresh();
	}

	public void setGridTextFont(Font f)
	{
		fplain = f;
		refresh();
	}

	void setGridWidth()
	{
		int wa = getWidthAdjustment();
		// Fixed width only repaints; the other modes resize the grid to its columns or the columns
		// to the grid.
		if(wa == FIXEDWIDTH)
			refresh();
		else
		if(wa == ADJUSTGRIDWIDTH)
			setSize(calGridWidth(), getBounds().height);
		else
		if(wa == ADJUSTCOLUMNWIDTHS)
			updateColumnWidths(getBounds().width, false);
	}

	public void setHeaderBackground(Color clr)
	{
		hdrbackground = clr;
		refresh();
	}

	public void setHeaderColor(Color clr)
	{
		hdrtext = clr;
		refresh();
	}

	public void setHeaderEffect(int effect)
	{
		hdreffect = effect;
		refresh();
	}

	public void setHeaderFont(Font f)
	{
		fheader = f;
		refresh();
	}

	public void setHeaderHeight(int height)
	{
		hdrheight = height;
		setGridHeight();
	}

	public void setHeaderVerticalAlign(int align)
	{
		hdrvalign = align;
		refresh();
	}

	public void setHeightAdjustment(int ha)
	{
		if(ha == getHeightAdjustment())
			return;
		heightadjustment = ha;
		// Switching mode resizes the grid to its rows, or recomputes the rows from the current
		// height.
		if(ha == ADJUSTGRIDHEIGHT)
			setGridHeight();
		else
		if(ha == ADJUSTNUMBEROFROWS)
			updateNumberOfRows(getBounds().height);
	}

	/**
	 * HORIZONTAL_BAR_ON always shows the bar, HORIZONTAL_BAR_OPT leaves the decision to
	 * updateShowing, and anything else removes it.
	 */
	public void setHorizontalBar(int bar)
	{
		horizontalbar = bar;
		if(bar == HORIZONTAL_BAR_ON)
		{
			hbarshowing = true;
			add(hsb);
		} else
		if(bar == HORIZONTAL_BAR_OPT)
		{
			updateShowing();
		} else
		{
			hbarshowing = false;
			remove(hsb);
		}
		setGridHeight();
	}

	public void setHorizontalLines(boolean val)
	{
		if(hlines == val)
		{
			return;
		} else
		{
			hlines = val;
			refresh();
			return;
		}
	}

	public void setLineColor(Color clr)
	{
		linecolor = clr;
		// Line color matters only if either kind of line is drawn.
		if(hlines | vlines)
			refresh();
	}

	public void setMouseMove(boolean sel)
	{
		mousemove = sel;
	}

	private void setNumberOfColumns(int numberofcolumns)
	{
		// Existing cells are remapped in place so each keeps its row and column under the new row
		// width.
		if(numberofcolumns == cols.size())
			return;
		Vector newcells = new Vector();
		if(numberofcolumns > cols.size())
		{
			// spread the existing cells out to the wider row layout
			int colstoadd = numberofcolumns - cols.size();
			// Uses calRow while cols still has the old size, so rows come from the old layout;
			// with 2 columns and 6 cells the new store for 3 columns holds (3 + 1) * 3 = 12 slots.
			if(cells.size() > 0)
				newcells.setSize((calRow(cells.size()) + 1) * numberofcolumns);
			for(int i = 0; i < cells.size(); i++)
			{
				int row = calRow(i);
				// Each row gains the new columns at its end, so cell i moves up by row * added
				// columns: cell 4, row 2 column 0 of the 2-column layout, moves to 6, row 2 column
				// 0 with 3 columns.
				newcells.setElementAt(cells.elementAt(i), colstoadd * row + i);
			}

			for(int i = cols.size(); i < numberofcolumns; i++)
			{
				Column col = new Column();
				col.setParent(this);
				cols.addElement(col);
			}

			cells = newcells;
		} else
		{
			// Shrinking keeps only cells whose column still exists, so each remaining row closes
			// up.
			for(int i = 0; i < cells.size(); i++)
				if(calCol(i) < numberofcolumns)
					newcells.addElement(cells.elementAt(i));

			cells = newcells;
			cols.setSize(numberofcolumns);
		}
	}

	public void setNumberOfRows(int numberofrows)
	{
		this.numberofrows = numberofrows;
		// A page of the vertical bar equals the visible rows.
		sb.setBlockIncrement(numberofrows);
		if(getHeightAdjustment() == ADJUSTGRIDHEIGHT)
			setGridHeight();
	}

	public void setRepaint(boolean sel)
	{
		// Each false must be matched by a true; the count cannot go below zero, and a true that
		// reaches zero paints.
		if(!sel)
			repaint++;
		else
		{
			if(repaint > 0)
				repaint--;
			if(repaint == 0)
				repaint();
		}
	}

	public void setRowFocus(int row)
	{
		// Rejected when there are no rows, the row is out of range or the grid listener refuses
		// it.
		if(numberofentries <= 0 || row < -1 || row >= numberofentries || !allowRowFocus(row))
		{
			return;
		} else
		{
			setRepaint(false);
			// Drops cell focus and makes the row both the focused row and the only selected one,
			// painting once.
			moveCell(newcellclicked, -1);
			changeRow(row, true);
			deselectAllRows();
			getRow(row).setSelected(true);
			setRepaint(true);
			return;
		}
	}

	public void setRowGap(int gap)
	{
		rowgap = gap;
		setGridHeight();
	}

	public void setRowHeight(int hgt)
	{
		rowheight = hgt;
		setGridHeight();
	}

	public void setRowSelectBackgroundColor(Color cclr)
	{
		rowselectbackcolor = cclr;
		refresh();
	}

	public void setRowSelectBorder(boolean val)
	{
		selectenabled = val;
		refresh();
	}

	public void setRowSelectBorderColor(Color clr)
	{
		selectborder = clr;
		refresh();
	}

	public void setRowSelectColor(Color clr)
	{
		selectcolor = clr;
		refresh();
	}

	public void setRowSelectFont(Font f)
	{
		fbold = f;
		refresh();
	}

	public void setRowSelectType(int rs)
	{
		if(rowselecttype != rs)
		{
			rowselecttype = rs;
			// Going back to single select keeps only the focused row selected.
			if(rs == ROW_SELECT_SINGLE && newrowclicked > -1)
				setRowFocus(getRowFocus());
		}
	}

	public void setSelectedCell(int row, int col)
	{
		setSelectedCell(row, col, true);
	}

	private void setSelectedCell(int row, int col, boolean refresh)
	{
		if(!allowcellselect)
			return;
		// A negative row or column clears focus.
		if(row < 0 || col < 0)
		{
			setRowFocus(-1);
		} else
		{
			int cell = cellIndex(row, col);
			Cell cl = getCell(cell);
			// Creates an empty cell for a gap inside the stored rows. cl stays null for such a
			// cell, so the edit check below does not apply. A row past the stored ones has no
			// cell to select.
			if(cl == null && calRow(cell) <= calRow(cells.size() - 1))
				setGridCell(calRow(cell), calCol(cell), null);
			else
			if(cl == null)
				return;
			if(cl != null && !cl.getAllowEdit())
				return;
			// A new row gets focus and becomes the only selected row before the cell moves.
			if(calRow(cell) != newrowclicked)
			{
				changeRow(calRow(cell), true);
				deselectAllRows();
				getRow(calRow(cell)).setSelected(true);
			}
			moveCell(newcellclicked, cell);
			if(refresh)
				refresh();
		}
	}

	public void setSelectedRow(int row, boolean select)
	{
		Row r = getRow(row);
		if(r != null)
			r.setSelected(select);
	}

	void setShowActComp()
	{
		// Hides the edit component on screen and arms actcomp so the next paint can show it.
		if(prevcomp != null)
			prevcomp.setVisible(false);
		if(actcomp != null)
			actcomp.setStatus(true);
		refresh();
	}

	public void setShowHeader(boolean sel)
	{
		if(showheader != sel)
		{
			showheader = sel;
			setGridHeight();
		}
	}

	public void setVerticalLines(boolean val)
	{
		if(vlines == val)
		{
			return;
		} else
		{
			vlines = val;
			refresh();
			return;
		}
	}

	public void setVerticalScrollbar(boolean sel)
	{
		scrollbar = sel;
		// The vertical bar is added or removed, then the width is worked out again, since the bar
		// is part of the grid width.
		if(sel)
			add(sb);
		else
			remove(sb);
		setGridWidth();
	}

	public void setWidthAdjustment(int wa)
	{
		if(wa == widthadjustment)
		{
			return;
		} else
		{
			widthadjustment = wa;
			// Any mode but fixed width shows all visible columns again before recomputing widths.
			if(widthadjustment != FIXEDWIDTH)
			{
				resetCell();
				setGridWidth();
			}
			return;
		}
	}

	public void setWidthAutoResize(boolean val)
	{
		if(getWidthAutoResize() != val)
		{
			// Toggles only between ADJUSTGRIDWIDTH and FIXEDWIDTH; a grid in ADJUSTCOLUMNWIDTHS
			// becomes grid width when turned on.
			if(val)
				widthadjustment = ADJUSTGRIDWIDTH;
			else
				widthadjustment = FIXEDWIDTH;
			if(widthadjustment != FIXEDWIDTH)
			{
				resetCell();
				setGridWidth();
			}
		}
	}

	public void showColumn(int col)
	{
		showColumn(col, true);
	}

	private void showColumn(int col, boolean show)
	{
		// A column already showing needs no change.
		if(getColumn(col).getShowing())
			return;
		int i = 0;
		int lastfixed = -1;
		int w = getBounds().width - getEffectSize() * 2 - (scrollbar ? scrollwidth : 0);
		int c;
		// leading frozen or invisible columns always stay in place
		for(c = 0; c < cols.size() && (getColumn(c).getFreeze() || !getColumn(c).getVisible()); c++)
		{
			lastfixed = c;
			i += getColumn(c).getWidth() + columngap;
			getColumn(c).setHidden(false);
		}

		// If the leading columns alone overflow, nothing is changed.
		if(i > w)
			return;
		// Fills backward from the target and hides what does not fit: with width 300, a frozen
		// column of 60 and gap 10, then columns of 80, target 4 unhides 4 and 3 (totals 160 and
		// 250) and hides 2 and 1 (340 and 430).
		for(c = col; c > -1 && c > lastfixed; c--)
			if(getColumn(c).getVisible())
			{
				i += getColumn(c).getWidth() + columngap;
				if(i < w)
					getColumn(c).setHidden(false);
				else
					getColumn(c).setHidden(true);
			}

		// Remaining space is then filled with the columns after the target.
		for(c = col + 1; c < cols.size() && i < w; c++)
			if(getColumn(c).getVisible())
			{
				i += getColumn(c).getWidth() + columngap;
				getColumn(c).setHidden(false);
			}

		if(show)
			refresh();
	}

	private void totalRows(int tot)
	{
		RowEvent re = new RowEvent(this, tot);
		for(int i = 0; i < rowlisteners.size(); i++)
		{
			RowListener rl = (RowListener)rowlisteners.elementAt(i);
			rl.totalRows(re);
		}

	}

	private void updateColumnWidths(int gridwidth, boolean onresize)
	{
		int colClicked;
		// During a resize drag, the dragged column and those before it keep their preferred
		// widths; only the columns after it share the rest.
		if(onresize || mpressed == null)
			colClicked = -1;
		else
			colClicked = mpressed.column;
		int nocols = getNumberOfColumns();
		int varwidcnt = 0;
		float totalprefwidth = 0.0F;
		int fixedwidth = 0;
		// Width left for columns after the border and vertical bar.
		gridwidth = gridwidth - getEffectSize() * 2 - (scrollbar ? scrollwidth : 0);
		for(int i = 0; i < nocols; i++)
		{
			Column c = getColumn(i);
			if(!c.getVisible())
				continue;
			if(c.getWidthType() == Column.FIXEDWIDTH || colClicked != -1 && i <= colClicked)
			{
				fixedwidth += c.getPreferredWidth() + getColumnGap();
				continue;
			}
			if(c.getWidthType() == Column.VARIABLEWIDTH)
			{
				varwidcnt++;
				totalprefwidth += c.getPreferredWidth();
			}
		}

		// share the remaining width among variable columns by preferred width
		gridwidth -= fixedwidth + varwidcnt * getColumnGap();
		int widthleft = gridwidth;
		int varcolsleft = varwidcnt;
		// If the remaining space cannot give each variable column the minimum width, all variable
		// columns are hidden.
		float freeplus = gridwidth - varwidcnt * getMinimumColWidth() <= -1 ? 0.0F : 1.0F;
		for(int i = 0; i < nocols; i++)
		{
			Column c = getColumn(i);
			if(!c.getVisible())
				continue;
			if(c.getWidthType() == Column.FIXEDWIDTH || colClicked != -1 && i <= colClicked)
			{
				c.setHidden(false);
			} else
			if(c.getWidthType() == Column.VARIABLEWIDTH && freeplus == 0.0F)
				c.setHidden(true);
			else
			{
				int w = 0;
				// The last variable column takes whatever is left, so rounding never leaves a gap
				// at the right.
				if(varcolsleft == 1)
					w = widthleft;
				else
				{
					float dpw = c.getPreferredWidth() / totalprefwidth * gridwidth;
					if(dpw < getMinimumColWidth())
						dpw = getMinimumColWidth();
					w = (int)dpw;
				}
				widthleft -= w;
				varcolsleft--;
				c.setWidth(w, false);
				c.setHidden(false);
			}
		}

	}

	void updateFreeze()
	{
		// Frozen columns must form a run from column 0: flags frozen, unfrozen, frozen leave the
		// third unfrozen.
		for(int i = 1; i < cols.size(); i++)
			if(getColumn(i).getFreeze() && !getColumn(i - 1).getFreeze())
				getColumn(i).setFreeze(false);

	}

	void updateNumberOfRows(int gridheight)
	{
		// Rows that fit the height: 200 high, border 1, header 20, row height 20 and gap 2 give
		// (200 - 2 - 20) / 22 = 8.
		setNumberOfRows((gridheight - getEffectSize() * 2 - getHeaderHeight() - (hbarshowing ? scrollwidth : 0)) / (getRowHeight() + getRowGap()));
	}

	private void updateScrollBar()
	{
		// The vertical bar sits at the right, below the header; the horizontal bar spans the
		// bottom up to the vertical bar.
		sb.setSize(scrollwidth, getBounds().height - getHeaderHeight() - getEffectSize() * 2 - (hbarshowing ? scrollwidth : 0));
		sb.setLocation(getBounds().width - getEffectSize() - sb.getBounds().width + 1, getEffectSize() + getHeaderHeight() + 1);
		hsb.setSize(getBounds().width - getEffectSize() * 2 - (scrollbar ? scrollwidth : 0), scrollwidth);
		hsb.setLocation(getEffectSize(), getBounds().height - scrollwidth - 1);
	}

	private void updateSelectedRows()
	{
		setRepaint(false);
		PointerLocation pl = null;
		// A recorded press takes priority; a key move is used only when no press is on record.
		if(mpressed != null)
		{
			pl = new PointerLocation(this, mpressed.event);
			Row r = getRow(mpressed.pl.getRow());
			if(getRowSelectType() == ROW_SELECT_MULTIPLE)
			{
				int frow = -1;
				int trow = -1;
				// Control toggles one row, Shift extends from the anchor, and a plain click in the
				// body resets the selection to that row.
				if(mpressed.mmotion == mpressed.MOUSE_MOTION_PRESSED && pl.getRow() >= getDisplayFirstRow() && pl.getRow() <= getDisplayLastRow())
				{
					if(mpressed.event.isControlDown())
					{
						if(allowRowFocus(r.getRowNumber()))
							r.setSelected(!r.isSelected());
					} else
					if(mpressed.event.isShiftDown() && mpressed.pl.getRow() != -1)
						mpressed.lastmultrowselect = processRowSelects(mpressed.lastmultrowselect, mpressed.pl.getRow(), pl.getRow());
					else
					if(mpressed.pl.getArea() == PointerLocation.AREA_BODY && allowRowFocus(r.getRowNumber()))
					{
						deselectAllRows();
						r.setSelected(true);
					}
				} else
				if(mpressed.mmotion == mpressed.MOUSE_MOTION_DRAG)
				{
					// While dragging, the range runs from the press row to the row under the
					// pointer.
					frow = mpressed.pl.getRow();
					trow = pl.getRow();
					if(frow != trow)
					{
						// dragging past the top or bottom scrolls the grid
						switch(pl.getArea())
						{
						case PointerLocation.AREA_OUT_BOTTOM:
						case PointerLocation.AREA_HORIZONTAL_SCROLLBAR:
							setDrag(DRAG_DOWN);
							trow = getDisplayLastRow() + 1;
							if(trow <= getTotalRows() - 1 && !isRowDisplayed(trow))
								moveDisplay(trow - getNumberOfRows() + 1, false, true);
							break;

						case PointerLocation.AREA_HEADER:
						case PointerLocation.AREA_OUT_TOP:
							setDrag(DRAG_UP);
							trow = getDisplayFirstRow() - 1;
							if(!isRowDisplayed(trow))
								moveDisplay(trow);
							break;
						}
						if(trow != -1 && pl.getArea() != PointerLocation.AREA_OUT_LEFT && pl.getArea() != PointerLocation.AREA_OUT_RIGHT)
							mpressed.lastmultrowselect = processRowSelects(mpressed.lastmultrowselect, frow, trow);
					} else
					if(mpressed.lastmultrowselect != -1)
					{
						// Dragging back onto the anchor row unselects the rows the drag had added.
						trow = mpressed.lastmultrowselect > frow ? -1 : 1;
						for(int i = mpressed.lastmultrowselect; i != frow; i += trow)
							getRow(i).setSelected(false);

					}
				}
			} else
			if(getRowSelectType() == ROW_SELECT_SINGLE && allowRowFocus(r.getRowNumber()))
			{
				deselectAllRows();
				r.setSelected(true);
			}
		} else
		if(kpressed != null)
		{
			Row nr = getRow(kpressed.trow);
			// Without Shift, or in single mode, the target row becomes the only selection and the
			// key record is dropped, so the next Shift move starts from a fresh anchor.
			if(getRowSelectType() == ROW_SELECT_SINGLE || !kpressed.event.isShiftDown())
			{
				if(allowRowFocus(nr.getRowNumber()))
				{
					deselectAllRows();
					nr.setSelected(true);
					kpressed = null;
				}
			} else
			if(getRowSelectType() == ROW_SELECT_MULTIPLE)
				kpressed.lastmultrowselect = processRowSelects(kpressed.lastmultrowselect, kpressed.frow, kpressed.trow);
		}
		setRepaint(true);
	}

	private void updateShowing()
	{
		int x = getEffectSize();
		// mark which columns fit in the grid; the first one that overflows is shown partially
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getHidden() || !getColumn(i).getVisible())
			{
				getColumn(i).setShowing(false);
			} else
			{
				int cwid = getColumn(i).getWidth();
				if(x + cwid + (scrollbar ? scrollwidth : 0) + getEffectSize() + columngap > getBounds().width)
				{
					getColumn(i).setShowing(true);
					getColumn(i).setPartial(true);
					for(int j = ++i; j < cols.size(); j++)
						getColumn(j).setShowing(false);

					break;
				}
				getColumn(i).setShowing(true);
				getColumn(i).setPartial(false);
				x = x + cwid + columngap;
			}

		int first = -1;
		int total = 0;
		int j = 0;
		// total counts the scrollable positions, visible columns except showing frozen ones; first
		// is the position of the first showing unfrozen column, which becomes the horizontal bar's
		// value.
		for(int i = 0; i < cols.size(); i++)
			if(getColumn(i).getVisible())
			{
				if(getColumn(i).getShowing())
				{
					if(!getColumn(i).getFreeze())
					{
						first = first != -1 ? first : j;
						total++;
						j++;
					}
				} else
				{
					total++;
					j++;
				}
			}

		hsb.setEnabled(total != 0);
		// The listener is detached while the bar's range and value are reset, then attached again.
		hsb.removeAdjustmentListener(this);
		hsb.setMaximum(total);
		hsb.setValue(first);
		hsb.addAdjustmentListener(this);
		// In optional mode the bar appears only when there is something to scroll, and the row
		// count and scrollbar layout are recomputed when it comes or goes.
		if(getHorizontalBar() == HORIZONTAL_BAR_OPT)
			if(total == 0 && hbarshowing)
			{
				remove(hsb);
				hbarshowing = false;
				updateNumberOfRows(getBounds().height);
				updateScrollBar();
			} else
			if(total > 0 && !hbarshowing)
			{
				add(hsb);
				hbarshowing = true;
				updateNumberOfRows(getBounds().height);
				updateScrollBar();
			}
	}

	/**
	 * Record of a key move: the row focused when the sequence started, the target row, the last
	 * key event and the end of any Shift range.
	 */
	class KeyPressed
	{

		int frow;
		int trow;
		KeyEvent event;
		int lastmultrowselect;

		public KeyPressed(int f, int t)
		{
			frow = -1;
			trow = -1;
			event = null;
			lastmultrowselect = -1;
			frow = f;
			trow = t;
		}
	}

	/**
	 * Record of a mouse press: the pointer location, the column it refers to and its width at
	 * press time, and the drag state used by mouseDragged and updateSelectedRows.
	 */
	class MousePressed
	{

		final int MOUSE_MOTION_DRAG = 100;
		final int MOUSE_MOTION_PRESSED = 101;
		int column;
		int columnwidth;
		PointerLocation pl;
		int maxwidth;
		MouseEvent event;
		int mmotion;
		int lastmultrowselect;

		public MousePressed(PointerLocation ppl)
		{
			column = -1;
			columnwidth = -1;
			pl = null;
			maxwidth = -1;
			event = null;
			mmotion = -1;
			lastmultrowselect = -1;
			pl = ppl;
			int tw = 0;
			int snc = 0;
			// In the body, or in the header away from a column gap, the column under the pointer
			// is used; in a gap left of a column, the last full column before it is the one being
			// resized.
			if(ppl.getArea() == PointerLocation.AREA_BODY || ppl.getArea() == PointerLocation.AREA_HEADER && ppl.getColumnGap() == PointerLocation.COLUMN_GAP_NONE)
			{
				column = ppl.getColumn();
				if(column != -1)
					columnwidth = getColumn(column).getWidth();
			} else
			{
				column = ppl.getColumnGap() == PointerLocation.COLUMN_GAP_LEFT ? getLastFullColumn(ppl.getColumn()) : ppl.getColumn();
				if(column != -1)
					columnwidth = getColumn(column).getWidth();
			}
			// widest the column may grow while the columns before it stay showing
			int tcols = 1;
			for(int i = 0; i < column; i++)
			{
				Column c = getColumn(i);
				if(c.getShowing())
				{
					tcols++;
					tw += c.getWidth();
				}
			}

			// Widest the column may grow while the columns before it stay on screen: grid width
			// minus their widths, all gaps, border and vertical bar.
			maxwidth = getSize().width - tw - getEffectSize() * 2 - tcols * getColumnGap() - (scrollbar ? scrollwidth : 0);
		}
	}

}
