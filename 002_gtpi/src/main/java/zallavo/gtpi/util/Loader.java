/*
 * Runs InputLoader.caricamentoFornitura on its own thread and shows the outcome in dialogs over
 * the given window. On success it stops the progress bar and the scheduler, then shows a success
 * message. On failure it stops only the progress bar and picks an error message from the exception
 * id.
 */
package zallavo.gtpi.util;

import javax.swing.JFrame;

import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.grafica.MessageBox;
import zallavo.gtpi.grafica.ProgressBar;

public class Loader extends Thread {

	static private final boolean DEBUG_ON = false;
	
	String input_file;
	JFrame win;
	Scheduler scheduler;
	ProgressBar progress_bar;
	
	public Loader(String input_file,JFrame win,Scheduler scheduler,ProgressBar progress_bar) { 
		this.input_file = input_file;
		this.win = win;
		this.progress_bar = progress_bar;
		this.scheduler = scheduler;
	}
	
	public void run() {
		try {
			// The bar and the scheduler keep running until the load returns, then both are stopped
			// before the dialog opens.
			InputLoader.caricamentoFornitura(input_file);
			progress_bar.stopBar();
			scheduler.stopScheduler();
			MessageBox.warningMessage(win, "Fornitura caricata con successo");
		}	catch (IrrTelemException telem_ex) {
				progress_bar.stopBar();
				// A generic error and a loading error share one message. An id with no case here stops the bar but
				// shows nothing.
				switch (telem_ex.getId()) {
					case IrrTelemException.ERRORE_GENERICO : { MessageBox.errorMessage(win, "Si è verificato un errore durante il caricamento della fornitura"); break; }
					case IrrTelemException.FORNITURA_GIA_PRESENTE : { MessageBox.errorMessage(win, "Fornitura già caricata"); break; }
					case IrrTelemException.ERRORE_CARICAMENTO_FORNITURA : { MessageBox.errorMessage(win, "Si è verificato un errore durante il caricamento della fornitura"); break; }
					case IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI : { MessageBox.errorMessage(win, "File fornitura corrotto"); break; }
					case IrrTelemException.FORNITURA_DISALLINEATA_CON_VERSIONE_MODULO : { MessageBox.errorMessage(win, "Attenzione! La versione del software è antecedente la data della fornitura.\nE' necessario scaricare l'ultima versione di PreTel."); break; }
					case IrrTelemException.FORNITURA_DI_ANNUALITA_DIVERSA : { MessageBox.errorMessage(win, "Fornitura relativa ad anno di imposta errato"); break; }
				}
			}
			catch (Exception e) { progress_bar.stopBar(); MessageBox.errorMessage(win, "Si è verificato un errore imprevisto durante il caricamento della fornitura"); }
	}
	
	private static void dp(String message) {
		System.out.println(  "Loader -->  " + message);
	}
}
