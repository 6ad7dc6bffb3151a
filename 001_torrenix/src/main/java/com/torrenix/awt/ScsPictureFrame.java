/*
 * Displays one picture loaded from a URL inside an AWT container, scaled, aligned, optionally
 * flipped or made partly transparent, with a drawn frame, a text message and a slide-in
 * transition. Setters only record settings and mark the prepared picture for rebuilding.
 * paintPicture hands the work to the background thread started in the constructor, which polls the
 * processing flag, builds the picture through getImage (loadPicture, scalePict, the flip helpers,
 * applyTransparent) and draws it through doPicture with doNone or doSlide. Drawing goes to an
 * offscreen image first and is then copied to the screen in one step. The volatile flags stop,
 * loading, stoploading and processing let a caller thread halt a running slide or load and wait
 * for the worker to go idle before the next job starts.
 */
package com.torrenix.awt;

import com.torrenix.util.ScsGraphics;
import com.torrenix.util.ScsMisc;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.image.FilteredImageSource;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class ScsPictureFrame extends Container implements Serializable, Runnable {

	/** Use no special frame effect. */
	public static final int NONE = -1;
	/** Use a raised frame effect. */
	public static final int RAISED = 0;
	/** Use a normal frame effect. */
	public static final int NORMAL = 1;
	/** Use an inset frame effect. */
	public static final int INSET = 2;

	/** position picture horizontally on left side. */
	public static final int LEFT = 0;
	/** position picture centered horizontally or vertically. */
	public static final int CENTER = 1;
	/** position picture horizontally on right side. */
	public static final int RIGHT = 2;
	/** position picture vertically on top. */
	public static final int TOP = 0;
	/** position picture vertically on bottom. */
	public static final int BOTTOM = 2;

	/** scale image. */
	public static final int SCALE = 0;
	/** display image in original size. */
	public static final int ORIGINAL = 1;
	/** Fill the display area with the image. */
	public static final int FILL = 2;

	/** Use randomly selected effects. */
	public static final int RANDOM = 1;
	/** Use no transition effect. */
	public static final int NOTRANSITION = 10;
	/** Use slide left transition effect. */
	public static final int SLIDELEFT = 11;
	/** Use slide right transition effect. */
	public static final int SLIDERIGHT = 12;

	/** draw the frame effect around the image. */
	public static final int IMAGE = 0;
	/** draw the frame effect around the whole frame. */
	public static final int FRAME = 1;
	/** rotate image by 180 degrees. */
	public static final int ROTATE180 = 20;
	/** flips the image horizontal. */
	public static final int FLIPH = 21;
	/** flips the image vertical. */
	public static final int FLIPV = 22;

	/**
	 * Picture currently shown; after getImage it is the scaled, flipped and filtered copy, so
	 * redraws need no new load.
	 */
	private Image pictureImage;
	/**
	 * Unprocessed loaded or supplied image; getImage starts from it instead of loading the URL
	 * again when only size, flip or transparency changed.
	 */
	private Image orgimage;
	private String pictureFile;
	private Image backImage;
	/**
	 * File the worker is busy with; null means no job is pending, which paint uses to choose
	 * between a plain redraw and a new job.
	 */
	private String processingfile;

	/**
	 * Size the picture is drawn at, set by scalePict from the image and the size mode.
	 */
	private int pictw;
	private int picth;
	/**
	 * Top-left corner of the picture, set by alignPicture and never less than indent.
	 */
	private int locx;
	private int locy;
	private int psize;

	private URL myURL;
	private int effect;
	private Point textpoint;
	private Color frameColor;
	private int halign;

	private int valign;
	private int indent;

	private int teffect;
	private Thread runner = null;

	private int step;
	private int delay;

	private volatile boolean stop = false;
	private boolean repaintform = true;
	private Graphics myGraphics;
	private Image myImage;
	private MediaTracker myTracker;
	/**
	 * Set by paintPicture to hand a job to the run loop and cleared by that loop when the picture
	 * is drawn; waitForTransition polls it.
	 */
	private volatile boolean processing;
	private int border;

	/**
	 * Raised before each tracker registration so every wait targets only the image just added.
	 */
	private int imageid;
	/**
	 * Lock that keeps two paintPicture calls from starting jobs at the same time.
	 */
	private Object proc = new Object();
	private boolean pstatus;
	private String mess;

	private Font messfont;
	private Color messcolor;
	private int messhalign;

	private int messvalign;
	/**
	 * True after any change that affects the prepared picture; getImage then rebuilds it,
	 * otherwise it returns the cached one.
	 */
	private boolean reload;
	private Color tclr;

	/**
	 * One of ROTATE180, FLIPH or FLIPV; any other value, such as the -1 set by reset, leaves the
	 * picture unflipped.
	 */
	private int flip;

	private volatile boolean loading;
	private volatile boolean stoploading;
	/**
	 * Whether the next drawn picture uses the transition effect; doPicture clears it after one
	 * use, so ordinary repaints draw without sliding.
	 */
	private boolean transition;

	public ScsPictureFrame() {
		textpoint = new Point(0, 0);
		myTracker = new MediaTracker(this);
		processing = false;
		messfont = new Font("Times New Roman", Font.PLAIN, 11);
		messcolor = Color.black;
		reload = true;
		transition = true;
		teffect = NOTRANSITION;
		reset();
		// The worker starts at once and keeps polling every 50 ms; only stop ends it.
		runner = new Thread(this);
		runner.start();
	}

	/**
	 * Example: width 300, pictw 100 and CENTER give locx 100; a picture wider than the area would
	 * give a negative value, which the clamp lifts to indent so the left and top edges stay
	 * visible.
	 */
	void alignPicture() {
		switch (halign) {
		case LEFT:
			locx = indent;
			break;
		case CENTER:
			locx = getBounds().width / 2 - pictw / 2;
			break;
		case RIGHT:
			locx = getBounds().width - pictw - indent;
			break;
		}
		locx = (locx < indent) ? indent : locx;
		if (valign == CENTER) {
			locy = getBounds().height / 2 - picth / 2;
		} else if (valign == TOP) {
			locy = indent;
		} else if (valign == BOTTOM) {
			locy = getBounds().height - picth - indent;
		}
		locy = (locy < indent) ? indent : locy;
	}

	/**
	 * Blocks on the tracker until the filtered copy is fully built, so the caller gets a complete
	 * image; returns null if the wait is interrupted, and the finally removes the tracker entry
	 * either way.
	 */
	Image applyTransparent(Image image, Color c) {
		Transparent tf = new Transparent();
		tf.setTransparentColor(c);
		FilteredImageSource fis = new FilteredImageSource(image.getSource(), tf);
		imageid++;
		Image newimage = createImage(fis);
		myTracker.addImage(newimage, imageid, image.getWidth(this), image.getHeight(this));
		try {
			myTracker.waitForID(imageid);
		} catch (InterruptedException e) {
			return null;
		} finally {
			myTracker.removeImage(newimage);
		}
		pause(25);
		return newimage;
	}

	/**
	 * The caller's color is put back afterwards so later drawing on the same Graphics is
	 * unaffected.
	 */
	void clearBack(Graphics g) {
		Color c = g.getColor();
		g.setColor(this.getBackground());
		g.fillRect(0, 0, getBounds().width, getBounds().height);
		g.setColor(c);
	}

	public void clearPictureFile() {
		pictureImage = null;
		paintPicture();
	}

	/**
	 * With border IMAGE the effect is drawn around the w by h rectangle at x, y; with FRAME it
	 * surrounds the whole component and the size arguments are ignored. NONE and unknown values
	 * draw nothing.
	 */
	void doEffect(Graphics g, int w, int h, int x, int y) {
		switch (effect) {
		case RAISED:
			if (border == IMAGE) {
				ScsGraphics.Raised(g, w, h, x, y);
			} else {
				ScsGraphics.Raised(this, g);
			}
			break;
		case NORMAL:
			if (border == IMAGE) {
				ScsGraphics.Normal(g, w, h, frameColor, x, y);
			} else {
				ScsGraphics.Normal(this, g, frameColor);
			}
			break;
		case INSET:
			if (border == IMAGE) {
				ScsGraphics.Inset(g, w, h, x, y);
			} else {
				ScsGraphics.Inset(this, g);
			}
			break;
		}
	}

	/**
	 * Draws background, frame, picture, message and picture border into a fresh offscreen image
	 * the size of the component, then copies it to the screen in one call so no half-drawn state
	 * is visible.
	 */
	void doNone() {
		myImage = createImage(getBounds().width, getBounds().height);
		myGraphics = myImage.getGraphics();

		alignPicture();
		if (backImage != null) {
			myGraphics.drawImage(backImage, 0, 0, getBounds().width, getBounds().height, this);
		} else {
			clearBack(myGraphics);
		}
		if (border == FRAME) {
			doEffect(myGraphics, 0, 0, 0, 0);
		}
		// Clipping to the area inside indent keeps an oversized picture from covering the margin.
		myGraphics.clipRect(indent, indent, getBounds().width - indent * 2, getBounds().height - indent * 2);
		myGraphics.drawImage(pictureImage, locx, locy, this);
		if (mess != null) {
			drawText(myGraphics, mess, messhalign, messvalign, messcolor, messfont, 0, 0);
		}
		doEffect(myGraphics, pictw, picth, locx, locy);
		Graphics g = getGraphics();
		g.drawImage(myImage, 0, 0, this);
		g.dispose();
	}

	/**
	 * Without a picture it clears the area, optionally says the image is missing, and draws the
	 * frame straight onto the screen.
	 */
	void doPicture() {
		if (pictureImage == null) {
			clearBack(getGraphics());
			if (pstatus) {
				drawText(getGraphics(), "(image not available)", CENTER, CENTER, getForeground(), getFont(), 0, 0);
			}
			if (border == FRAME) {
				doEffect(getGraphics(), 0, 0, getBounds().width, getBounds().height);
			}
		} else {
			if (transition) {
				// A local copy keeps the random choice to this one draw; the field still holds
				// RANDOM for the next picture.
				int tef = teffect;
				if (tef == RANDOM) {
					// When the sum is SLIDELEFT or SLIDERIGHT the picture slides; any other sum
					// falls to the default and draws it in place.
					tef = NOTRANSITION + ScsMisc.generateRandom(2);
				}
				switch (tef) {
				case SLIDELEFT:
				case SLIDERIGHT:
					doSlide(tef);
					break;
				default:
					doNone();
				}
				// Cleared after one use so paint and later redraws of the same picture do not
				// slide again.
				transition = false;
			} else {
				doNone();
			}
		}
	}

	/**
	 * The picture starts just outside the opposite edge and moves step pixels every delay
	 * milliseconds until it reaches locx, in the direction of teffect, the slide picked for this
	 * draw. Example: width 300, indent 10, step 5, SLIDERIGHT starts
	 * at -290 and draws -285, -280 and so on.
	 */
	void doSlide(int teffect) {
		// The default start suits SLIDERIGHT, one area width left of the visible part; SLIDELEFT
		// replaces it with a start at the right edge and a negative step.
		int cx = indent - getBounds().width;
		int sp = step;
		myImage = createImage(getBounds().width, getBounds().height);
		myGraphics = myImage.getGraphics();

		alignPicture();
		if (teffect == SLIDELEFT) {
			cx = getBounds().width - indent;
			sp = -step;
		}
		if (backImage != null) {
			myGraphics.drawImage(backImage, 0, 0, getBounds().width, getBounds().height, this);
		}
		if (border == FRAME) {
			doEffect(myGraphics, 0, 0, 0, 0);
		}
		myGraphics.clipRect(indent, indent, getBounds().width - indent * 2, getBounds().height - indent * 2);
		cx += sp;
		while (true) {
			// Clamping to locx makes the last frame land exactly on the aligned position even when
			// the distance is not a multiple of step, and lets cx == locx end the loop.
			if ((teffect == SLIDERIGHT) && (cx > locx)) {
				cx = locx;
			}
			if ((teffect == SLIDELEFT) && (cx < locx)) {
				cx = locx;
			}
			if (backImage != null) {
				myGraphics.drawImage(backImage, 0, 0, getBounds().width, getBounds().height, this);
			} else {
				clearBack(myGraphics);
			}
			myGraphics.drawImage(pictureImage, cx, locy, pictw, picth, this);
			if (mess != null) {
				drawText(myGraphics, mess, messhalign, messvalign, messcolor, messfont, cx, 0);
			}
			doEffect(myGraphics, pictw, picth, cx, locy);
			Graphics g = getGraphics();
			g.drawImage(myImage, 0, 0, this);
			g.dispose();
			pause(delay);
			// stopTransition or a new file sets stop, which ends the slide after the current
			// frame.
			if (stop) {
				return;
			}
			if (cx == locx) {
				return;
			}
			Thread.yield();
			cx += sp;
		}
	}

	/**
	 * Returns silently when font or color is null. ScsGraphics.textalign writes the text position
	 * into textpoint and returns the string to draw; the offsets shift it, which doSlide uses to
	 * move the message with the picture.
	 */
	void drawText(Graphics g, String msg, int halign, int valign, Color color, Font font, int xoffset, int yoffset) {
		if (font == null) {
			return;
		}
		if (color == null) {
			return;
		}
		FontMetrics fmet = getToolkit().getFontMetrics(font);
		String text = ScsGraphics.textalign(msg, getBounds().width, getBounds().height, valign, halign, fmet, indent, indent, indent, indent,
				textpoint);
		g.setColor(color);
		g.setFont(font);
		g.drawString(text, textpoint.x + xoffset, textpoint.y + yoffset);
	}

	/**
	 * Reverses the order of rows, mirroring the picture top to bottom. The buffer is one row
	 * taller than the image, and row y is swapped with row hei-1-y through that spare row: y goes
	 * to the spare row, hei-1-y moves up to y, the spare row moves down to hei-1-y. Example: hei 4
	 * swaps rows 0 and 3, then 1 and 2. The final copy drops the spare row; images of unknown or
	 * zero size come back unchanged.
	 */
	Image flipHImage(Image imgs) {
		if (imgs == null) {
			return null;
		}
		int hei, wid;
		hei = imgs.getHeight(this);
		wid = imgs.getWidth(this);
		if ((wid < 1) || (hei < 1)) {
			return imgs;
		}
		Image bimg = createImage(wid, hei + 1);
		Graphics bg = bimg.getGraphics();
		bg.drawImage(imgs, 0, 0, this);
		for (int y = 0; y < hei / 2; y++) {
			bg.copyArea(0, y, wid, 1, 0, hei - y);
			bg.copyArea(0, hei - y - 1, wid, 1, 0, y * 2 + 1 - hei);
			bg.copyArea(0, hei, wid, 1, 0, -1 - y);
		}
		Image rimg = createImage(wid, hei);
		rimg.getGraphics().drawImage(bimg, 0, 0, this);
		return rimg;
	}

	/**
	 * Same swap as flipHImage but on columns, with a spare column at wid, so the picture is
	 * mirrored left to right.
	 */
	Image flipVImage(Image imgs) {
		if (imgs == null) {
			return null;
		}
		int hei, wid;
		hei = imgs.getHeight(this);
		wid = imgs.getWidth(this);
		if ((wid < 1) || (hei < 1)) {
			return imgs;
		}
		Image bimg = createImage(wid + 1, hei);
		Graphics bg = bimg.getGraphics();
		bg.drawImage(imgs, 0, 0, this);
		for (int x = 0; x < wid / 2; x++) {
			bg.copyArea(x, 0, 1, hei, wid - x, 0);
			bg.copyArea(wid - x - 1, 0, 1, hei, x * 2 + 1 - wid, 0);
			bg.copyArea(wid, 0, 1, hei, -1 - x, 0);
		}
		Image rimg = createImage(wid, hei);
		rimg.getGraphics().drawImage(bimg, 0, 0, this);
		return rimg;
	}

	public Image getBackImage() {
		return this.backImage;
	}

	public int getFrameEffect() {
		return this.effect;
	}

	public int getHorizontalAlign() {
		return this.halign;
	}

	/**
	 * When nothing changed since the last build it returns the cached picture. Otherwise it starts
	 * from orgimage or loads the URL, then scales, redraws the image at pictw by picth into an
	 * offscreen image, flips and filters it, and caches the result. Returns null, leaving reload
	 * set, when no image could be obtained.
	 */
	public Image getImage() {
		if (!reload) {
			return pictureImage;
		} else {
			if (orgimage != null) {
				pictureImage = orgimage;
			} else {
				pictureImage = loadPicture(pictureFile, psize);
				orgimage = pictureImage;
			}
			if (pictureImage == null) {
				return null;
			}
		}
		scalePict(pictureImage, psize);
		myImage = createImage(pictw, picth);
		myGraphics = myImage.getGraphics();
		if (psize != ORIGINAL) {
			loadPicture(pictureFile, psize);
			myGraphics.drawImage(pictureImage, 0, 0, pictw, picth, this);
		} else {
			myGraphics.drawImage(pictureImage, 0, 0, this);
		}
		switch (flip) {
		case ROTATE180:
			myImage = rotate180(myImage);
			break;
		case FLIPH:
			myImage = flipHImage(myImage);
			break;
		case FLIPV:
			myImage = flipVImage(myImage);
			break;
		}
		if (this.tclr != null) {
			myImage = applyTransparent(myImage, this.tclr);
		}
		this.pictureImage = myImage;
		reload = false;
		return pictureImage;
	}

	public int getImageFlip() {
		return this.flip;
	}

	public int getIndent() {
		return this.indent;
	}

	public Color getMessageColor() {
		return this.messcolor;
	}

	public Font getMessageFont() {
		return this.messfont;
	}

	public int getMessageHorizontalAlign() {
		return messhalign;
	}

	public String getMessageText() {
		return this.mess;
	}

	public int getMessageVerticalAlign() {
		return this.messvalign;
	}

	public int getPictureBorder() {
		return this.border;
	}

	public String getPictureFile() {
		return this.pictureFile;
	}

	public int getPictureSize() {
		return this.psize;
	}

	public boolean getProcessing() {
		return this.processing;
	}

	public boolean getShowStatus() {
		return false;
	}

	public int getTransitionDelay() {
		return this.delay;
	}

	public int getTransitionEffect() {
		return teffect;
	}

	public int getTransitionStep() {
		return this.step;
	}

	public Color getTransparentColor() {
		return this.tclr;
	}

	public int getVerticalAlign() {
		return this.valign;
	}

	/**
	 * AWT reports -1 for a dimension not known yet, so this tells without waiting whether the
	 * toolkit already has the image's size; a malformed URL counts as not ready.
	 */
	boolean imageReady(String url, int psize) {
		URL fileURL;
		try {
			fileURL = new URL(url);
		} catch (MalformedURLException e) {
			return false;
		}
		Image newimage = getToolkit().getImage(fileURL);
		if ((newimage.getWidth(this) < 0) || (newimage.getHeight(this) < 0)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Blocks until the image at url is fully loaded, polling the tracker every 100 ms so
	 * stopLoading or stop can cancel it; returns null on a malformed URL, a load error or a
	 * cancel. stopLoading waits on the loading flag, so every exit path clears it.
	 */
	public synchronized Image loadPicture(String url, int psize) {
		loading = true;
		URL fileURL;
		try {
			fileURL = new URL(url);
		} catch (MalformedURLException e) {
			loading = false;
			return null;
		}
		Image newimage = getToolkit().getImage(fileURL);
		imageid++;
		myTracker.addImage(newimage, imageid);
		while (true) {
			if (myTracker.checkID(imageid)) {
				scalePict(newimage, psize);
				if (psize != ORIGINAL) {
					imageid++;
					// For any size mode other than ORIGINAL the image is registered again with the
					// scaled width and height, so the tracker also prepares the scaled version
					// before returning.
					myTracker.addImage(newimage, imageid, pictw, picth);
					while (!myTracker.checkID(imageid)) {
						if (stoploading || stop) {
							myTracker.removeImage(newimage);
							loading = false;
							return null;
						}
						try {
							myTracker.waitForID(imageid, 100);
						} catch (InterruptedException e) {
						}
					}
				}
				// Read before removeImage, while the entry is still registered.
				boolean error = myTracker.isErrorID(imageid);
				// The tracker keeps no loaded image, so repeated loads do not pile up in it.
				myTracker.removeImage(newimage);
				if (error) {
					newimage = null;
				}
				loading = false;
				return newimage;
			} else if (stoploading || stop) {
				break;
			}
			try {
				myTracker.waitForID(imageid, 100);
			} catch (InterruptedException e) {
			}
		}
		myTracker.removeImage(newimage);
		loading = false;
		return null;
	}

	/**
	 * urls and psizes are matched by index, so psizes needs at least as many entries as urls; a
	 * null URL leaves a null in the result.
	 */
	public Image[] loadPictures(String[] urls, int[] psizes) {
		Image[] images;
		images = new Image[urls.length];
		for (int i = 0; i < urls.length; i++) {
			if (urls[i] != null) {
				images[i] = loadPicture(urls[i], psizes[i]);
			}
		}
		return images;
	}

	/**
	 * With no job pending and a picture ready, a repaint just redraws it; otherwise it may start a
	 * new job.
	 */
	public void paint(Graphics g) {
		if ((processingfile == null) && (pictureImage != null)) {
			doNone();
		} else {
			paintPicture();
		}
	}

	/**
	 * Runs on the caller's thread and loads nothing itself. With no file set it draws only
	 * background, frame and message. When the file differs from the one being processed, it stops
	 * the running slide, waits for the worker and any load to finish, then sets processing so the
	 * run loop picks up the new file.
	 */
	public void paintPicture() {
		Graphics g = getGraphics();
		if (g == null) { // not displayable yet
			return;
		}
		if ((pictureFile == null) && (processingfile == null)) {
			myImage = createImage(getBounds().width, getBounds().height);
			myGraphics = myImage.getGraphics();
			clearBack(myGraphics);
			if (backImage != null) {
				myGraphics.drawImage(backImage, 0, 0, getBounds().width, getBounds().height, this);
			}
			if (border == FRAME) {
				doEffect(myGraphics, 0, 0, getBounds().width, getBounds().height);
			}
			if (mess != null) {
				drawText(myGraphics, mess, messhalign, messvalign, messcolor, messfont, 0, 0);
			}
			g.drawImage(myImage, 0, 0, this);
			return;
		}
		synchronized (proc) {
			// The first test covers the idle case; short-circuiting keeps equals from being called
			// on a null processingfile.
			if (((processingfile == null) && (pictureFile != null)) || (!processingfile.equals(pictureFile))) {
				processingfile = pictureFile;
				setStop(true);
				// Order matters: stop ends doSlide so processing can drop, and stop is cleared
				// again before the new job so that job is not cancelled at once.
				waitForTransition();
				stopLoading();
				setStop(false);
				setProcessing(true);
			}
		}
	}

	public void paintPicture(boolean trans) {
		this.transition = trans;
		paintPicture();
	}

	void pause(int i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Restores default settings but keeps the message text, its font, color and alignment, and the
	 * worker thread.
	 */
	public void reset() {
		stoploading = false;
		loading = false;
		frameColor = Color.black;
		halign = CENTER;
		valign = CENTER;
		indent = 0;
		teffect = NOTRANSITION;
		pictureFile = null;
		processingfile = null;
		psize = FILL;
		effect = NORMAL;
		step = 5;
		delay = 25;
		border = FRAME;
		pstatus = false;
		tclr = null;
		flip = -1;
		pictureImage = null;
		orgimage = null;
		pictureFile = null;
		backImage = null;
	}

	Image rotate180(Image img) {
		return flipVImage(flipHImage(img));
	}

	/**
	 * Every 50 ms it checks processing; when set it shows a loading note if status display is on
	 * and the image is not ready, builds the picture, draws it unless stopped, then clears
	 * processing and processingfile so paintPicture and waitForTransition see it idle.
	 */
	public void run() {
		while (true) {
			if (processing) {
				if (pstatus && (!imageReady(pictureFile, psize))) {
					clearBack(getGraphics());
					drawText(getGraphics(), "(loading image)", CENTER, CENTER, getForeground(), getFont(), 0, 0);
					if (border == FRAME) {
						doEffect(getGraphics(), 0, 0, getBounds().width, getBounds().height);
					}
				}
				getImage();
				if (!stop) {
					doPicture();
				}
				setProcessing(false);
				processingfile = null;
			}
			pause(50);
			Thread.yield();
		}
	}

	/**
	 * SCALE shrinks only pictures that do not fit inside the indented area, keeping the aspect
	 * ratio and fitting the side that overflows more; FILL stretches to the whole area; ORIGINAL
	 * keeps the image size. Example: area 400 by 300, indent 0, image 800 by 400 gives xdiff 400
	 * and ydiff 100, so pictw 400, factor 400/800 = 0.5 and picth 200.
	 */
	void scalePict(Image image, int psize) {
		pictw = image.getWidth(null);
		picth = image.getHeight(null);
		pause(50);
		if (psize == SCALE) {
			int xdiff = pictw - getBounds().width + indent * 2;
			int ydiff = picth - getBounds().height + indent * 2;
			if ((ydiff <= 0) && (xdiff <= 0)) {
				return;
			}
			float scfact;
			if ((xdiff > ydiff) || (xdiff == ydiff)) {
				pictw = getBounds().width - indent * 2;
				scfact = (float) pictw / (pictw + xdiff);
				picth = (int) (picth * scfact);
			} else {
				picth = getBounds().height - indent * 2;
				scfact = (float) picth / (picth + ydiff);
				pictw = (int) (pictw * scfact);
			}
		} else {
			if (psize == FILL) {
				pictw = getBounds().width - indent * 2;
				picth = getBounds().height - indent * 2;
			}
		}
	}

	/**
	 * Loads synchronously on the calling thread; a failed load leaves no background image.
	 */
	public void setBackImage(String filename) {
		if (filename != null) {
			backImage = loadPicture(filename, FILL);
		} else {
			backImage = null;
		}
	}

	/**
	 * Scaling and alignment depend on the bounds, so any size change marks the picture for
	 * rebuilding.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		reload = true;
		transition = true;
	}

	/**
	 * Unknown values fall back to NORMAL.
	 */
	public void setFrameEffect(int v) {
		switch (v) {
		case NONE:
		case RAISED:
		case NORMAL:
		case INSET:
			effect = v;
			break;
		default:
			effect = NORMAL;
		}
	}

	public void setHorizontalAlign(int v) {
		halign = v;
	}

	public void setImageFlip(int v) {
		flip = v;
		reload = true;
		transition = true;
	}

	public void setIndent(int v) {
		indent = v;
	}

	public void setMessageColor(Color color) {
		this.messcolor = color;
	}

	public void setMessageFont(Font font) {
		messfont = font;
	}

	public void setMessageHorizontalAlign(int align) {
		messhalign = align;
	}

	public void setMessageText(String message) {
		this.mess = message;
	}

	public void setMessageVerticalAlign(int align) {
		messvalign = align;
	}

	public void setPictureBorder(int value) {
		border = value;
	}

	/**
	 * Clearing orgimage forces the next getImage to load from the URL.
	 */
	public void setPictureFile(String pfile) {
		this.pictureFile = pfile;
		orgimage = null;
		reload = true;
		transition = true;
	}

	/**
	 * The supplied image becomes the unprocessed source, so getImage skips loading; pfile still
	 * decides whether paintPicture sees a new job.
	 */
	public void setPictureFile(String pfile, Image image) {
		this.pictureFile = pfile;
		this.orgimage = image;
		reload = true;
		transition = true;
	}

	public void setPictureSize(int size) {
		psize = size;
		reload = true;
		transition = true;
	}

	void setProcessing(boolean proc) {
		this.processing = proc;
	}

	public void setShowStatus(boolean start) {
		pstatus = start;
	}

	void setStop(boolean status) {
		stop = status;
	}

	/**
	 * Clamped to at least 1 ms.
	 */
	public void setTransitionDelay(int dly) {
		if (dly < 1) {
			dly = 1;
		}
		delay = dly;
	}

	public void setTransitionEffect(int teffect) {
		this.teffect = teffect;
	}

	/**
	 * At least 1 pixel so a slide always moves toward its target.
	 */
	public void setTransitionStep(int sp) {
		if (sp < 1) {
			sp = 1;
		}
		step = sp;
	}

	public void setTransparentColor(Color value) {
		tclr = value;
		reload = true;
		transition = true;
	}

	public void setVerticalAlign(int v) {
		valign = v;
	}

	/**
	 * Ends the worker thread; after this no job set by paintPicture is picked up.
	 */
	public void stop() {
		if (runner != null) {
			runner.stop();
			runner = null;
		}
	}

	/**
	 * Asks a running loadPicture to give up and waits, polling every 100 ms, until it has
	 * returned, then clears the request so later loads run normally.
	 */
	void stopLoading() {
		stoploading = true;
		while (loading) {
			pause(100);
		}
		stoploading = false;
	}

	public void stopTransition() {
		stop = true;
	}

	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Blocks until the worker has finished its current job.
	 */
	public void waitForTransition() {
		while (processing) {
			pause(100);
		}
	}
}
