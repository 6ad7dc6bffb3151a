/*
 * Swing variant of the focus test. A JComponent draws an outer square and an inner square that is
 * filled while it has focus. One instance listens to two buttons and to itself, and every event is
 * logged. Only events from this component type trigger a repaint. Instead of keeping its own flag,
 * paint asks Component.hasFocus() for the current state.
 */
package zallavo.gtpi.test;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A test component that responds to keyboard focus events and
 * shows whether it currently has the focus.
 *
 */
public class testFocus extends JComponent implements FocusListener {
  public testFocus() {
    super();
    setSize(30, 30);
  }

  public Dimension getMinimumSize() {
    return new Dimension(30, 30);
  }

  public void focusGained(FocusEvent e) {
    System.out.println("Focus Gained: " + e.getSource());
    if (e.getSource() instanceof testFocus)
      ((testFocus) e.getSource()).repaint();
  }

  public void focusLost(FocusEvent e) {
    System.out.println("Focus Lost: " + e.getSource());
    if (e.getSource() instanceof testFocus)
      ((testFocus) e.getSource()).repaint();
  }

  public void paint(Graphics g) {
    g.setColor(getForeground());
    g.drawRect(5, 5, 20, 20);

    // The state comes from the component itself, so the handlers only need to request a repaint.
    if(hasFocus())
      g.fillRect(10, 10, 10, 10);
    else
      g.drawRect(10, 10, 10, 10);
  }

  public static void main(String[] args) {
    JFrame window = new JFrame();
    JButton but1 = new JButton("Button 1");
    JButton but2 = new JButton("Button 2");
    testFocus testComp = new testFocus();
    but1.addFocusListener(testComp);
    but2.addFocusListener(testComp);
    // Self-registration is what makes the component's own focus changes repaint it.
    testComp.addFocusListener(testComp);
    // The JFrame content pane uses BorderLayout by default, which is what the "North", "South" and
    // "Center" constraints rely on.
    window.getContentPane().add("North", but1);
    window.getContentPane().add("South", but2);
    window.getContentPane().add("Center", testComp);
    window.setSize(200,150);
    window.show();
  }

}
