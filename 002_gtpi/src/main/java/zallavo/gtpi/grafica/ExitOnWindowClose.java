/*
 * Ends the whole program with status 0 when the user asks to close the window.
 */
package zallavo.gtpi.grafica;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnWindowClose extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
