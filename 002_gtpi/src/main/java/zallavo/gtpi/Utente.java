/*
 * Starts the application from the user configuration read through FileUtente. With one user,
 * Costants.NAME_DIR becomes the separator plus that name and then WinMain opens. With several
 * users, WinMain opens together with a WinSelUtente dialog given the user list. With no
 * configuration, a default "utente" setup is written first. Any IOException shows a warning box
 * instead.
 */
package zallavo.gtpi;

public class Utente {
	
	private boolean flagTace = true;

public Utente() {
	super();
	zallavo.gtpi.file.FileUtente confUtente = new zallavo.gtpi.file.FileUtente(new javax.swing.JFrame());
	try{
		if(confUtente.isExists()){
			confUtente.readFileUte();
			if(confUtente.isOnlyUte()){
				//carico l'unico utente
				zallavo.gtpi.util.Costants.NAME_DIR = 
					zallavo.gtpi.util.Costants.SEPARATOR + (String) confUtente.listUtenti().elementAt(0);
				//apro win principale
				java.awt.Window win = new zallavo.gtpi.grafica.WinMain();
				win.show();
			}else{
				java.util.Vector utente = confUtente.listUtenti();
				zallavo.gtpi.grafica.WinMain win = new zallavo.gtpi.grafica.WinMain();
				win.show();
				java.awt.Window winUtente = new zallavo.gtpi.grafica.WinSelUtente(win, utente);
				winUtente .show();
			}
		}else{
			confUtente.createDirectory("utente");
			confUtente.trasferAllDir();
			confUtente.writeFile("0");
			confUtente.writeFile("utente");
			zallavo.gtpi.util.Costants.NAME_DIR = zallavo.gtpi.util.Costants.SEPARATOR + "utente";
			//apro win principale
			java.awt.Window win = new zallavo.gtpi.grafica.WinMain();
			win.show();
		}
	}catch(java.io.IOException e){
		new zallavo.gtpi.grafica.MessageBoxFrame("Attenzione!\nSi è verificato un errore di sistema\ndurante l'accesso al file di configurazione.");
	}
}
/**
 * Prints only while flagTace is true; it starts true and nothing in this class changes it.
 */
private void trace(String desc, String value) {
	if ( flagTace )
		System.err.println(desc + value);
}
public static void main(String[] args) {
	new Utente();
}
}
