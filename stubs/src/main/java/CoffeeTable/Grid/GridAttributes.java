/*
 * Stand-in for the CoffeeTable Grid bean's GridAttributes (the library cannot be had): a font, a
 * justification (1 left, 2 centre, 4 right) and, with a last argument of 2, editable cells.
 */
package CoffeeTable.Grid;

import java.awt.Color;
import java.awt.Font;

public class GridAttributes {
	public static final int EDITABLE = 2;
	final Font font;
	final int justification;
	final int mode;

	public GridAttributes(JGridPanel grid, Font font, Color foreground, Color background,
			int justification, int mode) {
		this.font = font;
		this.justification = justification;
		this.mode = mode;
	}

	public int getJustification() {
		return justification;
	}

	int swingAlignment() {
		return justification == 4 ? javax.swing.SwingConstants.RIGHT
			: justification == 2 ? javax.swing.SwingConstants.CENTER : javax.swing.SwingConstants.LEFT;
	}
}
