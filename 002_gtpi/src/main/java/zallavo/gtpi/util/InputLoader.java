/*
 * Loads a supply file made of fixed-width records of 1898 characters: one A header, then B records
 * each followed by one or more C records, then a Z record. caricamentoFornitura drives the steps.
 * It reads the whole file into one string, checks and parses record A, rejects an id already
 * saved, walks the B and C records by position and compares their counts with the header. When all
 * checks pass it saves the supply, the smart file and the header list through FileManager. All
 * parsing state lives in static fields shared by the helpers, so one load must end before another
 * starts.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.beans.SmartFile;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class InputLoader {
	
 	private final static boolean DEBUG_ON=false;

	/**
	 * The whole input with line breaks removed; record n occupies characters n*1898 up to
	 * (n+1)*1898.
	 */
	private static String stringone;
	/**
	 * Width of one repeating field in a C record, and the most such fields read; slot n starts at
	 * character 65 + 22*n.
	 */
	private static int battuta_campi_ripetitivi = 22;
	private static int max_num_el = 72;
	private static String s_smart_forn;
	private static String s_dic;
	private static String s_com;
	private static Comunicazione comunic;
	private static SmartFornitura intestazione;
	private static Fornitura fornitura;
	private static Hashtable campi_prospetti;
	private static Comunicazione com;
	private static final int lung_tracciato=1898;
	/**
	 * Set to 1 after each B record so that the next C record starts a new Comunicazione, then to 2
	 * so that later C records add to it.
	 */
	private static int sw_prima ;
	private static Vector v_prospetti;
	private static int rec_totali_b;
	private static int rec_totali_c;
	private static int rec_tot_letti;
	/**
	 * Records actually read, by type; each is reset at the start of a parse and checked against
	 * the header counts in verificaCongruenza_num_rec.
	 */
	private static int real_num_rec_b = 0;
	private static int real_num_rec_c = 0;
	private static int real_num_rec_a = 0;
	private static int real_num_rec_z = 0;
	/**
	 * Description of the last B record parsed; it replaces the header's modello before the headers
	 * are saved.
	 */
	private static String modello= "";
	/**
	 * One SmartDichiarazione per B record, attached to the header under the supply id.
	 */
	private static Vector v_smartdich;
	private static Vector v_smartfile;
	private static SmartFile smartfile;
	/**
	 * Maps each declaration id to its file name; it is filled only while crea_smartfile is true.
	 */
	private static Hashtable dich_file;
	private static boolean crea_smartfile;
	/**
	 * Grows by 10 for each line read and is reset to 0 at the start of each load.
	 */
	private static int status=0;

	/* metodo caricamentoFornitura
	 * - effettua lettura del file
	 * - esegue i controlli 
	 * - crea bean fornitura 
	 */
	@SuppressWarnings({"deprecation","unchecked"})
	public static void caricamentoFornitura(String percorso) throws IrrTelemException {
		String forn = "";
		Vector v_intestazioni=new Vector(); 
		// This local list, not the static field of the same name, receives the saved smart files
		// and is written back.
		Vector v_smartfile = new Vector();
		crea_smartfile = true;

		boolean sw_intestazione_esistente = false;
		try {

			InputLoader.setStatus(0);
												
			stringone = importaInputFile(percorso);
			// Record A is the first 1898 characters. A shorter file throws here and is reported as
			// a loading error.
			s_smart_forn = stringone.substring(0, lung_tracciato);
			 
			//ESEGUO I CONTROLLI SUL RECORD A
			InputLoader.controlloAnnualita(s_smart_forn);
			intestazione = InputLoader.caricaIntestazione(s_smart_forn);
			InputLoader.controlloVersione(intestazione);
			// LEGGO IL FILE DELLE INTESTAZIONI 
		    try {
		    	v_intestazioni = zallavo.gtpi.util.FileManager.caricaIntestazioniFornitureSalvate();
		    	v_smartfile = zallavo.gtpi.util.FileManager.caricaSmartFile();
		    	
		    } catch (IrrTelemException e) {
				// Files not written yet (first import) are empty lists. Unreadable saved headers
				// stop the import, so they are not overwritten; an unreadable smart file stops the
				// smart file.
				if (e.getId() == IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI)
					throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_FORNITURA);
				// When the header file is missing, the smart file is not read either, so the list
				// saved below holds only this supply.
				crea_smartfile = e.getId() == IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO
						|| e.getId() == IrrTelemException.FILE_SMARTFILE_INESISTENTE_O_VUOTO;
		    }
		    
			int ind_max = v_intestazioni.size();
			SmartFornitura sf;
			// A supply whose header id is already saved is rejected.
			for (int i = 0; i <ind_max ; i++) {
			 	sf = (SmartFornitura)v_intestazioni.elementAt(i);
					if((intestazione.getId()).equals(sf.getId())) {
							sw_intestazione_esistente = true;	
						}		
			}// endfor
			if (sw_intestazione_esistente) {

				throw new IrrTelemException(IrrTelemException.FORNITURA_GIA_PRESENTE);
			}		 			
			//i controlli sono tutti soddisfatti e carico la fornitura
			dich_file = new Hashtable();		
			// dich_file must be new before this call, because each parsed B record adds to it.
			fornitura = caricaFornitura(intestazione);
			// ESEGUO CONTROLLI ANCHE SUGLI ULTIMI RECORD
			try {
				if (verificaCongruenza_num_rec() == false) {
					throw new IrrTelemException(IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI);
				}
			}
			catch (IrrTelemException telem_ex) {
				throw telem_ex;
			}

			//se supero i controlli salvo la fornitura

			 zallavo.gtpi.util.FileManager.salvaFornitura(fornitura);
			 
			 // METTO NELLA SMARTFORNITURA IL RIFERIMENTO A SMARTDICH DEL DIRETTORY FORNITURE_SALVATE
			 intestazione.setModello(modello);
			 
			 // Links the header to the SmartDichiarazione list built while parsing.
			 intestazione.setH_Smartdich(fornitura.getId(),v_smartdich);
			 
			 v_intestazioni.addElement(intestazione);
			 if (crea_smartfile == true)
			 {
				 // The smart file ties the header id to the map of declaration ids to file names.
				 smartfile = new SmartFile();
				 smartfile.setIdForn(intestazione.getId());
				 smartfile.setDichFile(dich_file);

				 v_smartfile.addElement(smartfile);
				 zallavo.gtpi.util.FileManager.salvaSmartFile(v_smartfile);
		     }
	
			 // The header list is written last, after the supply and the smart file.
			 zallavo.gtpi.util.FileManager.salvaIntestazioniForniture(v_intestazioni);
		}
		catch (IrrTelemException telem_ex) { 
			throw telem_ex;
		} 
		catch (Exception ex) {
			// Any other failure, including short records and non-numeric counts, is a loading error.
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_FORNITURA);
		} 
	
		 	
	}// end method
	
	// METODO IMPORTA INPUT FILE 
	private static String importaInputFile(String percorso)
		throws IOException,FileNotFoundException{

			// Lines are joined with no separator, so the record offsets count record characters
			// only.
			BufferedReader br = new BufferedReader(new FileReader(percorso));
			String result = new String();
			String line;
			rec_tot_letti = 0;
			result = "";
			try {
				while((line = br.readLine()) != null) {
					result+=line;
					setStatus(getStatus()+10);
				}
			} finally {
				br.close();
			}
			
			return result;
		} //importaInputFile

	// METODO CARICA INTESTAZIONE
		private static SmartFornitura caricaIntestazione(String forn) {
			// Offsets are 0-based and end-exclusive, so the id is the 13 characters from 44 to 56.
			real_num_rec_a = 0;
			SmartFornitura intest = new SmartFornitura();
			intest.setTipoRecord(forn.substring(0,1));								
			intest.setModello(forn.substring(15,20));
			intest.setCod_intermed(forn.substring(22,38));
			intest.setSede_interm(forn.substring(38,41));
			intest.setTipo_out_interm(forn.substring(41,44));
			intest.setId(forn.substring(44,57));
			// The type is P when the id's last three characters are 000, and F otherwise.
			if (forn.substring(54,57).equalsIgnoreCase("000")){
				intest.setTipo_file("P");
			}
			else{
				intest.setTipo_file("F");
			}								
			intest.setFlag_stato("N");										
			intest.setData_fornitura(forn.substring(57,65));
			// The declaration total and the unprocessed count both come from characters 65-67, so
			// every declaration starts out unprocessed.
			intest.setTot_dic(forn.substring(65,68));
			intest.setNum_dich_non_lav(forn.substring(65,68));
			intest.setTot_rec_tipoc(forn.substring(68,72));
			// protocollo invio come stringa di 17 caratteri alfanumerici
			intest.setProtocollo_invio(forn.substring(1680,1697));
							
			intest.setVersione_modulo(forn.substring(1697,1703));
			intest.setData_versione(forn.substring(1703,1711));
			
			// Always 1 after parsing, since only the first record is read as A.
			real_num_rec_a++;
			
			return intest;																														
		} // Metodo caricaIntestazione

	// METODO CARICA FORNITURA
		private static Fornitura caricaFornitura(SmartFornitura sf) throws IrrTelemException {
			// Declarations
			Vector contenitoreC = null;

					Fornitura forn = new Fornitura();
					v_smartdich = new Vector();
				    forn.setIntestazione(sf);
					// Non-numeric header counts throw NumberFormatException here, which the caller
					// reports as a loading error.
					int rec_tipob_num = Integer.parseInt(sf.getTot_dic());
					int rec_tipoc_num = Integer.parseInt(sf.getTot_rec_tipoc());
					int rec_tot_num = rec_tipoc_num + rec_tipob_num + 2;
					
					real_num_rec_b = 0;
					real_num_rec_z = 0;
					real_num_rec_c = 0;
					// Reading starts at record 1, right after A, and stops at the first record
					// starting with Z. A file with no Z record runs past the end and throws. Any
					// other record where a B is due, or a B with no C records, is refused like a wrong
					// record count.
					int n = 1;
					// Record 1 runs from character 1898 up to 3796.
					int nx = n*lung_tracciato; 
					int ny = (n+1)*lung_tracciato;				
					s_dic = stringone.substring(nx,ny);	
					while(s_dic.substring(0,1).equals("Z") == false) {
				
				if (s_dic.substring(0,1).equals("B")){ 
				  
					Dichiarazione dic = caricaDichiarazione(s_dic,forn);
					// The raw B record is kept under its declaration id; a repeated id replaces
					// the earlier entry.
					forn.hashStringB.put(dic.getId(),s_dic);
					
					forn.insertDichiarazione(dic);

					n++;
					nx = n*lung_tracciato; 
				 ny = (n+1)*lung_tracciato;
				 s_dic = stringone.substring(nx,ny);
				 real_num_rec_b++;
				 // Makes the next C record start a new Comunicazione.
				 setSw_prima(1);
				 
				 int contatoreComunicazioni = 0;
				 contenitoreC = new Vector();
				 while(s_dic.substring(0,1).equals("C")) {
				  
				 contatoreComunicazioni++;
				  // Every C record of one B returns the same object, so com ends up with the
				  // number, progressive and protocol of the first C and the prospetti of all of
				  // them.
				  com = caricaComunicazione(s_dic);
				  contenitoreC.addElement(s_dic);
					
				  //		Posto che possa avere molti C devo fare un nuovo controllo su s_dic
				  n++;
				  nx = n*lung_tracciato; 
				  ny = (n+1)*lung_tracciato;									
				  s_dic = stringone.substring(nx,ny);	
				  real_num_rec_c++;
				 }
				 if (contatoreComunicazioni == 0) {
					 throw new IrrTelemException(IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI);
				 }
				 forn.hashContenitoreB.put(dic.getId(),contenitoreC);
				 dic.setnumComunicazioniAss(contatoreComunicazioni);
				 // The prospetti are attached once for each B, after all its C records have been
				 // read.
				 com.setCampi_prospetti(campi_prospetti);
				 com.setV_prospetti(v_prospetti);
				 forn.insertComunicazione(com);
				 
				}
				else throw new IrrTelemException(IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI);
					} //while == Z
			// The raw Z record is kept on the supply.
			forn.recordZ = s_dic;
			real_num_rec_z++;
			
			return forn;

		} // metodo carica fornitura

	// METODO CARICA DICHIARAZIONE
		private static Dichiarazione caricaDichiarazione(String d, Fornitura newforn) {
  	    
			//Salvo ora il campo per poter collegarlo alla smartdich
			SmartDichiarazione smartdich= new SmartDichiarazione();
			// s_dic and d are the same record here, since caricaFornitura passes s_dic.
			smartdich.setCodice_fiscale_dic(s_dic.substring(59,75));
			smartdich.setId(s_dic.substring(22,47));	
			smartdich.setIdFornitura(newforn.getId());
			smartdich.setImporto_F24(s_dic.substring(777,795));	 
			smartdich.setCampoUtente(d.substring(670,770));
			
			v_smartdich.addElement(smartdich);
			
			Dichiarazione dich = new Dichiarazione();
			dich.setId(d.substring(22,47));
			dich.setModello(d.substring(47,48));
			dich.setDescrizione(d.substring(48,58));
			// Overwritten by each B record, so it ends up with the last one's description.
			modello = dich.getDescrizione();
			dich.setFlag_pf_pnf(d.substring(58,59));
			dich.setCodice_fiscale_contr(d.substring(59,75));
			dich.setDenom_contr(d.substring(75,195));
			dich.setIdentif_pagam(d.substring(1697,1715));
			dich.setCodice_fiscale_dic(d.substring(59,75));
			dich.setDenom_dic(d.substring(211,331));
			dich.setIndirizzo_dic(d.substring(331,366));
			dich.setCap_dic(d.substring(366,371));
			dich.setComune_dic(d.substring(371,416));
			dich.setProvincia_dic(d.substring(416,418));
			dich.setCod_carica(d.substring(418,420));
			dich.setTipo_com(d.substring(421,422));
			dich.setEventi_eccezionali(d.substring(422,423));
			dich.setProspetti(d.substring(422,462));
			dich.setImporto_irr(d.substring(462,480));
			dich.setNome_file_dic(d.substring(480,492));
			dich.setUtente(d.substring(492,576));
			dich.setNum_com(d.substring(576,589));
			dich.setProgr_com(d.substring(589,591));
			dich.setUtente(d.substring(670,770));
			dich.setImporto_F24(d.substring(777,795));
	 
			if (crea_smartfile == true)
			{
				dich_file.put(dich.getId(),dich.getNome_file_dic());
			}
	 
			return dich;
		} //metodo Dichiarazione
		
	// METODO CARICA COMUNICAZIONE
    	private static Comunicazione  caricaComunicazione(String c) {

			// Only the first C record after a B creates the Comunicazione and fresh prospetti
			// containers and reads the header fields.
			if (getSw_prima() == 1) {

			  comunic = new Comunicazione();
			  campi_prospetti = new Hashtable();
			  v_prospetti = new Vector();
			  comunic.setNum_comunicaz(c.substring(50,63));
			  comunic.setProg_comunicaz(c.substring(63,65));
			  comunic.setProtocollo(c.substring(22,47));
				
			  setSw_prima(2);
			}
									
			for (int n = 0;n < max_num_el ; n++){
				int nx  = n*(battuta_campi_ripetitivi)+65;
				int ny = (n+1)*(battuta_campi_ripetitivi)+87;
				// The first 6 characters of a slot are the field code and the next 16 its value;
				// for n = 1 the code is at 87-92 and the value at 93-108.
				String stringhetta = c.substring(nx,ny);
				
				// A slot whose first two characters are blank ends the scan, since setting n to 72
				// exits the loop.
				if (!stringhetta.substring(0,2).equals("  ")){
					String valore = stringhetta.substring(6,22);
					
					// Values starting with $$E or $$L are reduced to the single letter E or L.
					if (valore.substring(0,3).equals("$$E")){
						valore = "E";
					}else if (valore.substring(0,3).equals("$$L")) {
							valore = "L";
						}							
					// A code seen twice keeps only its last value in the map, but it appears twice
					// in v_prospetti.
					campi_prospetti.put(stringhetta.substring(0,6),valore);
					v_prospetti.addElement(stringhetta.substring(0,6));
				
				}else n = max_num_el;
			}
			
			return comunic;
		}

	private static void dp(String message) {
		 System.out.println(  "InputLoader --> " + message);
     }
	                                                                                                                    	
	  // GETTER E SETTER	

	private static void setv_smartdich(Vector newv_smartdich) {
	  	v_smartdich = newv_smartdich;		
	}
	private static Vector getv_smartdich() {
	 	return v_smartdich;		
	}

	private static void setSw_prima(int newSw_prima) {
		sw_prima = newSw_prima;
	}

	private static int getSw_prima() {
		return sw_prima;
	}

	//CONTROLLI :
	private static boolean verificaCongruenza_num_rec(){
			
		// Example: a header with 003 declarations and 0007 C records expects 12, matched by 1 A, 3
		// B, 7 C and 1 Z.
		rec_totali_b = Integer.parseInt(intestazione.getTot_dic());
		rec_totali_c = Integer.parseInt(intestazione.getTot_rec_tipoc());
		int b = rec_totali_b + rec_totali_c + 2;	
		int a = real_num_rec_z + real_num_rec_a + real_num_rec_b + real_num_rec_c;
		if (b == a) return true;
		
		return false; 
	}

	public static void setStatus(int new_status) {
			status = new_status;	
	}
		
	public static int getStatus() {
		return status;
	}

		
	public static void controlloVersione(SmartFornitura intestazione) throws IrrTelemException{
		String dateFile = intestazione.getData_versione();
		
		// The ddmmyyyy date is reordered into a yyyymmdd integer so that comparing numbers
		// compares dates, e.g. 15032005 becomes 20050315.
		String ggFile = dateFile.substring(0,2);
		String mmFile = dateFile.substring(2,4);
		String yyFile = dateFile.substring(4,dateFile.length());
		
		int dataVersione = Integer.parseInt(yyFile + mmFile + ggFile);
		
		String moduloDate = "21072005";
		String ggModulo = moduloDate.substring(0,2);
		String mmModulo = moduloDate.substring(2,4);
		String yyModulo = moduloDate.substring(4,dateFile.length());
		int versione = Integer.parseInt(intestazione.getVersione_modulo());
		int versioneAttuale = Integer.parseInt("010001"); 
		int dataVersioneAttuale = Integer.parseInt(yyModulo + mmModulo + ggModulo);
		
		// The file passes only if both its date and its module version are not later than the
		// values fixed above.
		if ((dataVersione <= dataVersioneAttuale) && (versione <= versioneAttuale))	return;
		else throw new IrrTelemException(13);
		
	}

	public static void controlloAnnualita(String fornitura) throws IrrTelemException{
		// Characters 15-20 of record A must be PTI05.
		if (!(fornitura.substring(15,20).equalsIgnoreCase("PTI05")))
			 throw new IrrTelemException(IrrTelemException.FORNITURA_DI_ANNUALITA_DIVERSA);
	}

// end InputLoader
}
