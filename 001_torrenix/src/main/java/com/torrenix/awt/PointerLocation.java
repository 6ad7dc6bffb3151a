/*
 * Turns a pixel point on an ScsGrid into an area code, the column under x with a left or right gap
 * flag near its edges, the row under y, and a cell index counted as row times column count plus
 * column. Every value is worked out once in the constructor from the grid's current geometry and
 * is not updated afterwards. The Point and MouseEvent constructors pass their coordinates to the
 * x,y constructor. The row/cell constructor sets only row and cell. isColumnClickArea and
 * isColumnResizeArea split the header area by whether a column gap was found.
 */
package com.torrenix.awt;

public class PointerLocation implements java.io.Serializable {

    public static final int AREA_NONE = 100;
    public static final int AREA_HEADER = 101;
    public static final int AREA_BODY = 102;
    public static final int AREA_OUT_BOTTOM = 103;
    public static final int AREA_OUT_TOP = 104;
    public static final int AREA_OUT_RIGHT = 105;
    public static final int AREA_OUT_LEFT = 106;
    public static final int AREA_OUT_TOP_RIGHT = 107;
    public static final int AREA_OUT_TOP_LEFT = 108;
    public static final int AREA_OUT_BOTTOM_RIGHT = 109;
    public static final int AREA_OUT_BOTTOM_LEFT = 110;
    public static final int AREA_BORDER = 111;
    public static final int AREA_HORIZONTAL_SCROLLBAR = 112;

    public static final int COLUMN_GAP_NONE = 200;
    public static final int COLUMN_GAP_LEFT = 201;
    public static final int COLUMN_GAP_RIGHT = 202;

    public static final int ROW_GAP_NONE = 300;
    public static final int ROW_GAP_BOTTOM = 301;
    public static final int ROW_GAP_TOP = 302;

    /**
     * A value of -1 means no column, cell, row or pixel location was found or given.
     */
    private int column = -1;
    /**
     * Cell counts left to right across rows, so with 5 columns, row 2, column 3 gives cell 13.
     */
    private int cell = -1; // relative to columns;
    private int row = -1;
    private int row_gap = ROW_GAP_NONE;
    private int col_gap = COLUMN_GAP_NONE;
    private int locx = -1; // pixel location
    private int locy = -1; // pixel location

    private ScsGrid scsgrid;

    private int area = AREA_NONE;

    public PointerLocation(ScsGrid g, int x, int y) {
        scsgrid = g;
        locx = x; // remember input
        locy = y; // remember input
        // Geometry is read once here, so resizing the grid later does not change this object.
        int hh = g.getHeaderHeight();
        int gw = g.getBounds().width;
        int gh = g.getBounds().height;
        int ebw = g.getEffectSize();
        // With the horizontal bar off, no scrollbar height is taken from the bottom of the body.
        int sw = (g.getHorizontalBar() == ScsGrid.HORIZONTAL_BAR_OFF) ? 0 : g
                .getScrollbarWidth();
        // The test uses y <= gh, so a point on y == gh counts as inside and lands in AREA_BORDER.
        // Example with gh 200, effect size 2, header 20 and sw 0: header is y 2 to 21, body 22 to
        // 197, the scrollbar band is empty, and y 0, 1 and 198 to 200 are border.
        if (x >= 0 && x < gw && y >= 0 && y <= gh) {
            if (y >= ebw && y < (ebw + hh)) {
                area = AREA_HEADER;
            } else if (y >= (ebw + hh) && y < (gh - ebw - sw)) {
                area = AREA_BODY;
            } else if (y >= (gh - ebw - sw) && y < (gh - ebw)) {
                area = AREA_HORIZONTAL_SCROLLBAR;
            } else {
                area = AREA_BORDER;
            } // else
        } else {
            // Corners are tested before the plain sides, so a point above and to the left is
            // reported as OUT_TOP_LEFT rather than OUT_TOP.
            if (y < 0 && (x < 0)) {
                area = AREA_OUT_TOP_LEFT;
            } else if (y > g.getBounds().height && (x >= g.getBounds().width)) {
                area = AREA_OUT_BOTTOM_RIGHT;
            } else if (y < 0 && (x >= g.getBounds().width)) {
                area = AREA_OUT_TOP_RIGHT;
            } else if (x < 0 && (y > g.getBounds().height)) {
                area = AREA_OUT_BOTTOM_LEFT;
            } else if (y < 0) {
                area = AREA_OUT_TOP;
            } else if (x < 0) {
                area = AREA_OUT_LEFT;
            } else if (x >= g.getBounds().width) {
                area = AREA_OUT_RIGHT;
            } else if (y > g.getBounds().height) {
                area = AREA_OUT_BOTTOM;
            } else {
                area = AREA_NONE;
            } // else
        } // else
        // column settings only when inside the vertical range
        if (y > -1 && y < g.getBounds().height) {
            setColumnSettings(x);
        } // if
        if (isRowClickArea()) {
            // Example: effect size 2, header 20, row height 18, row gap 2, first displayed row 10,
            // y 65 gives (65 - 22) / 20 = 2, so row 12. isRowClickArea requires y above the header
            // bottom, so the division never sees a negative value.
            row = ((y - g.getEffectSize() - g.getHeaderHeight()) / (g
                    .getRowHeight() + g.getRowGap()))
                    + g.getDisplayFirstRow();
        }
        // The cell is set only when the grid reports the row as displayed; otherwise it stays -1.
        if (row > -1 && column > -1)
            if (g.isRowDisplayed(row)) {
                cell = (row * g.getNumberOfColumns()) + column;
            }
    }

    /**
     * Sets only row and cell, so area stays AREA_NONE and column, pixel location and both gap
     * flags keep their defaults.
     */
    public PointerLocation(ScsGrid g, int row, int cell, int whichkey) {
        this.scsgrid = g;
        this.row = row;
        this.cell = cell;
    }

    public PointerLocation(ScsGrid g, java.awt.Point p) {
        this(g, p.x, p.y);
    }

    public PointerLocation(ScsGrid g, java.awt.event.MouseEvent me) {
        this(g, me.getX(), me.getY());
    }

    /**
     * For AREAS specifies the PointerLocation::AREA_xxxx
     */
    public int getArea() {
        return area;
    }

    // Gets
    public int getCell() {
        return cell;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Specifies the PointerLocation::COLUMN_GAP_xxx
     */
    public int getColumnGap() {
        return col_gap;
    }

    public int getLocX() {
        return locx;
    }

    public int getLocY() {
        return locy;
    }

    public java.awt.Point getPoint() {
        return new java.awt.Point(locx, locy);
    }

    public int getRow() {
        return row;
    }

    /**
     * Specifies the PointerLocation::ROW_GAP_xxx
     */
    public int getRowGap() {
        return row_gap;
    }

    // methods to determine area
    public boolean isColumnClickArea() {
        return (getArea() == AREA_HEADER && getColumnGap() == COLUMN_GAP_NONE);
    }

    public boolean isColumnResizeArea() {
        return (getArea() == AREA_HEADER && getColumnGap() != COLUMN_GAP_NONE);
    }

    /**
     * The right limit removes the vertical scrollbar width when that bar is on. The bottom limit
     * removes only the border and not the horizontal scrollbar, so this range can include the
     * scrollbar strip that the area test treats separately.
     */
    public boolean isRowClickArea() {
        return (locx > scsgrid.getEffectSize()
                && locx < scsgrid.getBounds().width - scsgrid.getEffectSize()
                        - ((scsgrid.getVerticalScrollbar() == true) ? scsgrid
                                .getScrollbarWidth() : 0)
                && locy > (scsgrid.getEffectSize() + scsgrid.getHeaderHeight()) && locy < (scsgrid
                .getBounds().height - scsgrid.getEffectSize()));
    }

    /**
     * Walks the columns left to right. Each showing column takes its width plus one column gap,
     * starting after the effect border. Columns that are not showing take no space but still
     * advance i, so the result is the column's index in the grid and not its screen position.
     * Example with effect size 2, gap 4 and widths 35 and 50: column 0 covers x 3 to 41 and column
     * 1 covers x 42 to 95. In column 0, x 3 is below 2 + 2 and gives LEFT, and x 40 is above 2 +
     * 35 + 2 and gives RIGHT.
     */
    private void setColumnSettings(int x) {
        int sx = scsgrid.getEffectSize(); // start at the beginning
        int i = 0;
        for (; i != scsgrid.getNumberOfColumns(); i++) {
            if (scsgrid.getColumn(i).getShowing()) {
                int s = sx + scsgrid.getColumn(i).getWidth()
                        + scsgrid.getColumnGap();
                if (x > sx && x <= s) {
                    if (x < sx + scsgrid.getColumnGap() / 2) {
                        col_gap = COLUMN_GAP_LEFT;
                    } else if (x > sx + scsgrid.getColumn(i).getWidth()
                            + scsgrid.getColumnGap() / 2) {
                        col_gap = COLUMN_GAP_RIGHT;
                    }
                    break;
                }
                // On to the next
                sx = s;
            } // if
        } // for
        // When the loop runs to the end without a match, no column contains x, so -1 is stored.
        if (i == scsgrid.getNumberOfColumns())
            i = -1;
        column = i;
    }

    /**
     * A code outside the known set adds nothing after its label. The border and scrollbar areas
     * print with an AREA_ prefix, while the other areas print without one.
     */
    public String toString() {
        String s = "row: " + row + " col: " + column + " cell: " + cell
                + " row gap: ";
        switch (row_gap) {
        case ROW_GAP_NONE:
            s += "NONE";
            break;
        case ROW_GAP_BOTTOM:
            s += "BOTTOM";
            break;
        case ROW_GAP_TOP:
            s += "TOP";
            break;
        default:
            break;
        }
        s += " col gap: ";
        switch (col_gap) {
        case COLUMN_GAP_NONE:
            s += "NONE";
            break;
        case COLUMN_GAP_LEFT:
            s += "LEFT";
            break;
        case COLUMN_GAP_RIGHT:
            s += "RIGHT";
            break;
        default:
            break;
        }
        s += " area: ";
        switch (area) {
        case AREA_NONE:
            s += "NONE";
            break;
        case AREA_HEADER:
            s += "HEADER";
            break;
        case AREA_BODY:
            s += "BODY";
            break;
        case AREA_OUT_BOTTOM:
            s += "OUT_BOTTOM";
            break;
        case AREA_OUT_TOP:
            s += "OUT_TOP";
            break;
        case AREA_OUT_RIGHT:
            s += "OUT_RIGHT";
            break;
        case AREA_OUT_LEFT:
            s += "OUT_LEFT";
            break;
        case AREA_OUT_TOP_RIGHT:
            s += "OUT_TOP_RIGHT";
            break;
        case AREA_OUT_TOP_LEFT:
            s += "OUT_TOP_LEFT";
            break;
        case AREA_OUT_BOTTOM_RIGHT:
            s += "OUT_BOTTOM_RIGHT";
            break;
        case AREA_OUT_BOTTOM_LEFT:
            s += "OUT_BOTTOM_LEFT";
            break;
        case AREA_BORDER:
            s += "AREA_BORDER";
            break;
        case AREA_HORIZONTAL_SCROLLBAR:
            s += "AREA_HORIZONTAL_SCROLLBAR";
            break;
        default:
            break;
        }
        return s;
    }
}
