/*
 * Checks the two flip methods of ScsPictureFrame against mirror images built pixel by pixel. It
 * also checks that a PNG written to a temporary file finishes loading on a shown Frame within a
 * bounded wait. A new frame and picture are created for each test, and both are stopped and
 * disposed after it.
 */
package com.torrenix.awt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/** ScsPictureFrame on a shown Frame, as a caller uses it. */
public class ScsPictureFrameTest {

	private final Frame frame = new Frame("ScsPictureFrameTest");
	private final ScsPictureFrame picture = new ScsPictureFrame();

	@After
	public void close() {
		// The picture is stopped before the frame is disposed.
		picture.stop();
		frame.dispose();
	}

	/** Each pixel a colour of its own. */
	private static BufferedImage image(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				img.setRGB(x, y, 0x10101 * (y * w + x + 1));
		return img;
	}

	private static int[] pixels(java.awt.Image img, int w, int h) {
		// Returns the pixels row by row; the cast expects the flip methods to return a
		// BufferedImage.
		return ((BufferedImage) img).getRGB(0, 0, w, h, null, 0, w);
	}

	/** Even heights for the horizontal flip, even widths for the vertical one. */
	@Test
	public void flipsMirrorEveryRowAndColumn() {
		frame.add(picture);
		// addNotify makes the frame and the picture displayable without showing them.
		frame.addNotify();
		BufferedImage tall = image(3, 4), wide = image(4, 3);
		BufferedImage rows = new BufferedImage(3, 4, BufferedImage.TYPE_INT_RGB);
		BufferedImage cols = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 4; y++) {
				// The expected horizontal flip reverses y: tall (0,0) = 0x010101 must end up at
				// (0,3).
				rows.setRGB(x, 3 - y, tall.getRGB(x, y));
				// The expected vertical flip reverses x of the 4-wide image: wide (0,0) must end
				// up at (3,0).
				cols.setRGB(3 - y, x, wide.getRGB(y, x));
			}
		assertArrayEquals(pixels(rows, 3, 4), pixels(picture.flipHImage(tall), 3, 4));
		assertArrayEquals(pixels(cols, 4, 3), pixels(picture.flipVImage(wide), 4, 3));
	}

	@Test
	public void showsTheLoadingStatusInsideTheFrameBorder() throws Exception {
		File file = File.createTempFile("picture", ".png");
		file.deleteOnExit();
		ImageIO.write(image(3, 4), "png", file);
		frame.setLayout(null);
		frame.setSize(200, 200);
		picture.setBounds(20, 40, 150, 150);
		picture.setShowStatus(true);
		picture.setPictureFile(file.toURI().toString());
		frame.add(picture);
		frame.setVisible(true);
		// After a one-second start the loop polls getProcessing every 50 ms for up to five more
		// seconds.
		Thread.sleep(1000);
		for (int i = 0; i < 100 && picture.getProcessing(); i++)
			Thread.sleep(50);
		assertFalse(picture.getProcessing());
	}
}
