/*
 * Static helpers that show a modal option dialog titled "Attenzione" with a warning icon image.
 * The dialog has either a single OK button or SI/NO buttons, and each call blocks until the user
 * closes it.
 */
package zallavo.gtpi.grafica;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import zallavo.gtpi.util.Costants;

import java.awt.Component;

public class MessageBox {

	public static void errorMessage(Component owner, String mess){
		Object[] opzioni = {"OK"};
		JOptionPane.showOptionDialog(
			owner,
			mess,
			"Attenzione",
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.WARNING_MESSAGE,
			new ImageIcon(Costants.IMAGES_DIR + "logo_pti_error.gif"),
			opzioni,
			opzioni[0]);
	  }

	  public static void warningMessage(Component owner, String mess){
		Object[] opzioni = {"OK"};
		JOptionPane.showOptionDialog(
			owner,
			mess,
			"Attenzione",
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.WARNING_MESSAGE,
			new ImageIcon(Costants.IMAGES_DIR + "logo_pti_error.gif"),
			opzioni,
			opzioni[0]);
	  }

	  /**
	   * Returns the index of the chosen button: 0 for SI, 1 for NO, or JOptionPane.CLOSED_OPTION
	   * (-1) if the dialog is closed without a choice.
	   */
	  public static int confirmMessage(Component owner, String mess){
		Object[] opzioni = {"SI","NO"};
		return JOptionPane.showOptionDialog(
			owner,
			mess,
			"Attenzione",
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.WARNING_MESSAGE,
			new ImageIcon(Costants.IMAGES_DIR + "logo_pti_error.gif"),
			opzioni,
			opzioni[0]);
	  }

}
