/*
 * Image filter that turns each pixel whose RGB matches the transparent color into a fully
 * transparent pixel by clearing its alpha byte; other pixels pass unchanged.
 */
package com.torrenix.awt;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

class Transparent extends RGBImageFilter {

	private Color transparentColor;

	public int filterRGB(int x, int y, int rgb) {
		int c = rgb;
		if ((rgb & 0xffffff) == (transparentColor.getRGB() & 0xffffff)) {
			c = (rgb & 0xffffff);
		}
		return c;
	}

	Color getTransparentColor() {
		return this.transparentColor;
	}

	void setTransparentColor(Color color) {
		transparentColor = color;
	}
}
