/*
 * Draws bevelled borders (sunken with Inset, raised with Raised) and plain outlines (Normal) on an
 * AWT Graphics, and paints word-wrapped text inside a box. Each border kind has short overloads
 * that take the size from a component's bounds or use origin 0,0, then pass to the full version.
 * The full Inset and Raised versions always restore the caller's colour, and Normal does so
 * whenever it draws. paintText splits the text into lines with ScsMisc.Piece, then places each
 * line with textalign, which returns the fitted string and writes its x and y into the caller's
 * Point.
 */
package com.torrenix.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public final class ScsGraphics {

	/**
	 * LEFT/TOP share 0, CENTER is 1 for both axes and RIGHT/BOTTOM share 2, so one set of switch
	 * cases serves either alignment.
	 */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int TOP = 0;
	public static final int BOTTOM = 2;

	public static void Inset(Component comp, Graphics g)
	{
		Inset(g, 
			  comp.getBounds().width, comp.getBounds().height, 0, 0);
	}

	public static void Inset(Graphics g, int width, int height)
	{
		Inset(g, width, height, 0, 0);
	}

	public static void Inset(Graphics g, 
							 int width, int height, int sx, int sy)
	{
		Color oldColor = g.getColor();

		g.setColor(Color.black);
		// Black outer top and left edges, white double bottom and right edges, and a gray inner
		// top-left line together give the sunken look.
		g.drawLine(sx, sy, sx+width-1, sy);
		g.drawLine(sx, sy, sx, sy+height-1);

		g.setColor(Color.white);
		g.drawLine(sx, sy+height-1, sx+width-1, sy+height-1);
		g.drawLine(sx+width-1, sy, sx+width-1, sy+height-1);
		g.drawLine(sx+1, sy+height-2, sx+width-2, sy+height-2);
		g.drawLine(sx+width-2, sy+1, sx+width-2, sy+height-2);

		g.setColor(Color.gray);
		g.drawLine(sx+1, sy+1, sx+width-2, sy+1);
		g.drawLine(sx+1, sy+1, sx+1, sy+height-2);

		g.setColor(oldColor);
	}


	public static void Normal(Component comp, Graphics g, Color bdrColor)
	{
		Normal(g, comp.getBounds().width, comp.getBounds().height, bdrColor, 
			   0, 0);
	}

	public static void Normal(Graphics g, int width, int height, Color bdrColor)
	{
		Normal(g, width, height, bdrColor, 0, 0);
	}

	public static void Normal(Graphics g, 
							  int width, int height, Color bdrColor, 
							  int sx, int sy)
	{
		Color oldColor;

		// A null colour draws nothing at all.
		if (bdrColor != null) {
			oldColor = g.getColor();

			g.setColor(bdrColor);
			// drawRect spans width+1 pixels, so width-1 keeps the outline inside sx..sx+width-1.
			g.drawRect(sx, sy, width-1, height-1);

			g.setColor(oldColor);
		}
	}


	public static void Raised(Component comp, Graphics g)
	{
		Raised(g, 
			   comp.getBounds().width, comp.getBounds().height, 0, 0);
	}

	public static void Raised(Graphics g, int width, int height)
	{
		Raised(g, width, height, 0, 0);
	}

	public static void Raised(Graphics g, 
						      int width, int height, int sx, int sy)
	{
		Color oldColor = g.getColor();

		// Mirror of Inset: white double top-left edges, black outer bottom-right and gray inner
		// bottom-right give the raised look.
		g.setColor(Color.white);
		g.drawLine(sx, sy, sx+width-1, sy);
		g.drawLine(sx, sy, sx, sy+height-1);
		g.drawLine(sx+1, sy+1, sx+width-2, sy+1);
		g.drawLine(sx+1, sy+1, sx+1, sy+height-2);

		g.setColor(Color.black);
		g.drawLine(sx, sy+height-1, sx+width-1, sy+height-1);
		g.drawLine(sx+width-1, sy, sx+width-1, sy+height-1);

		g.setColor(Color.gray);
		g.drawLine(sx+1, sy+height-2, sx+width-2, sy+height-2);
		g.drawLine(sx+width-2, sy+1, sx+width-2, sy+height-2);

		g.setColor(oldColor);
	}


	/**
	 * Paint a text, and automatically word-wrap the text to fit into
	 * the width
	 */
	public static void paintText(Graphics g, 
							     String text, int width, int height, 
							     int vAlign, int hAlign, FontMetrics fontMetrics, 
							     int leftMargin, int rightMargin, int topMargin, int bottonMargin, 
							     Point offset)
	{
		String aStr, str;
		Vector lines = new Vector();
		int lineHeight;
		int lineWidth;
		int i, num = 1, numLineOut = 0;
		int start_y = 0;
		Point pos = new Point(0, 0);
		boolean carriageReturn = false;

		if ((text == null) || (text.length() == 0)) {
			return;
		}

		/* Get Font-information */
		lineHeight = fontMetrics.getHeight();

		/* Parse the Text */
		str = text;
		// Keeps collecting while one more line fits; with lineHeight 15, leading 2 and height 40,
		// the third line would need 43, so at most two are kept.
		while ((numLineOut+1)*lineHeight-fontMetrics.getLeading() <= height) {
			aStr = ScsMisc.Piece(str, " ", num);
			if ((aStr.length() == 0) &&
				(ScsMisc.Piece(str, " ", num, 999).length() == 0)) {
				/* No more words: the remaining text is the last line */
				if (str.length() > 0) {
					numLineOut++;
					lines.addElement(str);
				}
				break;
			}
			else if (aStr.indexOf("\r") > -1) {
				// The first carriage return in the remaining text becomes a space, and the flag
				// forces a break after the current word.
				str = ScsMisc.Piece(str, "\r")+" "+ScsMisc.Piece(str, "\r", 2, 999);
				aStr = ScsMisc.Piece(aStr, "\r");
				carriageReturn = true;
			}
			// Measures words 1..num+1, so it checks whether adding the next word would overflow;
			// for "aa bb cc" with num 1 it measures "aa bb".
			lineWidth = fontMetrics.stringWidth(ScsMisc.Piece(str, " ", 1, num+1))+
				leftMargin+rightMargin;

			if ((lineWidth > width) || carriageReturn) { // Line too wide or forced break
				aStr = ScsMisc.Piece(str, " ", 1, num);
				numLineOut++;
				lines.addElement(aStr);
				// The words already placed are cut off, leaving the rest for the next line.
				str = ScsMisc.Piece(str, " ", num+1, 999);
				if (str.length() == 0) {
					break;
				}
				else {
					// Reset to 0 so the increment below starts the new line at word 1.
					num = 0;
				}
				carriageReturn = false;
			}
			num++;
		}

		/* Paint the Text */
		if (numLineOut == 0) {
			return;
		}
		// TOP starts at 0 and ignores topMargin; any value other than these three also leaves 0.
		switch (vAlign) {
			case TOP    :
				start_y = 0;
				break;
			case CENTER :
				start_y = (height-topMargin-bottonMargin)/2
				-(lineHeight*numLineOut-fontMetrics.getLeading()
				  -fontMetrics.getDescent())/2+topMargin;
				break;
			case BOTTOM :
				start_y = height-bottonMargin-lineHeight*numLineOut
				+fontMetrics.getLeading();
				break;
		}
		for (i = 0; i < numLineOut; i++) {
			// Called with vAlign TOP and height lineHeight, so only pos.x is used; an overlong
			// line comes back truncated.
			str = textalign((String)lines.elementAt(i), 
							width, lineHeight, 
							0, hAlign, fontMetrics, 
							leftMargin, rightMargin, 0, 0, pos);
			// The baseline is ascent + i*(ascent+descent+leading); with ascent 12, descent 3 and
			// leading 1, lines sit at 12, 28, 44.
			g.drawString(str, 
						 pos.x+offset.x, 
						 (i+1)*fontMetrics.getAscent()+i*fontMetrics.getDescent()+i*fontMetrics.getLeading()
					 + offset.y+start_y);
		}
	}    
	
	/** This function return a text aligned in vertical and horizontal
	 * Call method should set a suitable font
	 * 
	 * @param str String
	 * @param width int
	 * @param height int
	 * @param vAlign int
	 * @param hAlign int
	 * @param fontMetrics FontMetrics
	 * @param leftMargin int
	 * @param rightMargin int
	 * @param topMargin int
	 * @param bottonMargin int
	 * @param pos Point
	 * @return String
	 */
	public static String textalign(String str, 
								   int width, int height, 
								   int vAlign, int hAlign, 
								   FontMetrics fontMetrics, 
								   int leftMargin, int rightMargin, int topMargin, int bottonMargin, 
								   Point pos)
	{
		int delta, sWidth;
		int i, x, y, strlen;

		// A null string leaves pos unchanged.
		if (str == null) {
			return str;
		}
	
		delta = width-leftMargin-rightMargin;
		sWidth = fontMetrics.stringWidth(str);
		if (sWidth > delta) {
			strlen = str.length();
			// Drops one char at a time until the string fits, but stops at a single char even if
			// that is still too wide.
			for (i = strlen-1; i > 0; i--) {
				str = str.substring(0, i);
				sWidth = fontMetrics.stringWidth(str);
				if (sWidth <= delta) {
					break;
				}
			}
		}
		y = fontMetrics.getAscent();
		switch (hAlign) {
			case LEFT   :
				x = leftMargin;
				break;
			case CENTER :
				// With delta 100 and sWidth 40, x is 30+leftMargin.
				x = delta/2-sWidth/2+leftMargin;
				break;
			case RIGHT  :
				x = width-rightMargin-sWidth;
				break;
			default     :
				x = leftMargin;
				break;
		}
		switch (vAlign) {
			case TOP    :
				break;
			case CENTER :
				y = (height-topMargin-bottonMargin)/2+y/2+topMargin;
				break;
			case BOTTOM :
				y = height-bottonMargin-fontMetrics.getDescent();
				break;
		}
		pos.x = x;
		pos.y = y;

		return str;
	}
}
