/*
 * Shows a small AWT canvas that draws an outer square and an inner square. The inner square is
 * filled while the canvas holds keyboard focus and hollow otherwise. One instance listens for
 * focus events from two buttons and from itself. Every event is logged, but only events whose
 * source is this canvas type update the hasFocus flag and request a repaint, and paint reads that
 * flag.
 */
package zallavo.gtpi.test;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A test component that responds to keyboard focus events and
 * shows whether it currently has the focus.
 *
 */
class FocusTestNorm extends Canvas implements FocusListener {
  /**
   * Written only by the focus handlers and read by paint; it starts false, so the inner square is
   * first drawn hollow.
   */
  public boolean hasFocus = false;

  public FocusTestNorm() {
    super();
    setSize(30, 30);
  }

  public Dimension getMinimumSize() {
    return new Dimension(30, 30);
  }

  public void focusGained(FocusEvent e) {
    System.out.println("Focus Gained: " + e.getSource());
    // Button events fall through here after logging, so only the canvas's own focus changes alter
    // its drawing.
    if (e.getSource() instanceof FocusTestNorm) {
      ((FocusTestNorm) e.getSource()).repaint();
      ((FocusTestNorm) e.getSource()).hasFocus = true;
    }
  }

  public void focusLost(FocusEvent e) {
    System.out.println("Focus Lost: " + e.getSource());
    if (e.getSource() instanceof FocusTestNorm) {
      ((FocusTestNorm) e.getSource()).repaint();
      ((FocusTestNorm) e.getSource()).hasFocus = false;
    }
  }

  public void paint(Graphics g) {
    g.setColor(getForeground());
    g.drawRect(5, 5, 20, 20);

    if(hasFocus)
      g.fillRect(10, 10, 10, 10);
    else
      g.drawRect(10, 10, 10, 10);
  }

  public static void main(String[] args) {
    Frame window = new Frame();
    Button but1 = new Button("Button 1");
    Button but2 = new Button("Button 2");
    FocusTestNorm testComp = new FocusTestNorm();
    but1.addFocusListener(testComp);
    but2.addFocusListener(testComp);
    // Without registering the canvas as its own listener, its focus changes would never reach the
    // handlers above.
    testComp.addFocusListener(testComp);
    window.add("North", but1);
    window.add("South", but2);
    window.add("Center", testComp);
    window.setSize(200,150);
    window.show();
  }
}
