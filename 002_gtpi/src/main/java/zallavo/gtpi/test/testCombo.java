/*
 * Opens a dialog with absolute positioning that holds a white panel containing one combo box with
 * a single item.
 */
package zallavo.gtpi.test;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;

public class testCombo extends JDialog {

	public testCombo(JFrame owner) {
		int x=750;
		int y=510;
		int risx=800;
		int risy=610;
		this.setSize(x,y);
		// Centres the dialog on an 800x610 area: (800/2 - 750/2, 610/2 - 510/2) gives (25, 50).
		this.setLocation((risx / 2) - (x / 2),(risy / 2) - (y / 2));
		// With a null layout nothing is positioned automatically, so each component below needs
		// explicit bounds.
		getContentPane().setLayout(null);
		getContentPane().setBackground(new Color(45,89,134));
		JComboBox jcb_sezione = new JComboBox();
		jcb_sezione.insertItemAt(" pippo",0);
		
		// These bounds are relative to the panel the combo is added to, not to the dialog.
		jcb_sezione.setBounds(65, 27, 150, 15);
		jcb_sezione.setBackground(new Color(255,255,255));
		JPanel jpan = new JPanel();
		jpan.setLayout(null);
		jpan.setBackground(new Color(255,255,255));
		jpan.setBounds(20,60,680,135);
		jpan.add(jcb_sezione);
		getContentPane().add(jpan);
	}
	
	public static void main(String[] args) {
		testCombo testCombo1 = new testCombo(new JFrame());
		testCombo1.show();
	}
}
