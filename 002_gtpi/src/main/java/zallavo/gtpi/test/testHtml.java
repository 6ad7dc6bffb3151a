/*
 * Builds an HTML report page by concatenating tags from reusable Html, Head, Body, Table, Tr and
 * Td helpers. It writes the page to a fixed file and passes that path to
 * FileManager.executeCommand. The page starts with a table holding a date row, a title row, a
 * subtitle naming a supply id, and a six-column header. One row follows for each declaration of
 * the supply loaded under that same id. The single Td instance keeps its colspan and style between
 * calls, so each cell sets them before getOpenTag.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.html.Body;
import zallavo.gtpi.html.Head;
import zallavo.gtpi.html.Html;
import zallavo.gtpi.html.Table;
import zallavo.gtpi.html.Tags;
import zallavo.gtpi.html.Td;
import zallavo.gtpi.html.Tr;
import zallavo.gtpi.util.FileManager;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class testHtml {
	private final String TITOLO = "PREAVVISI TELEMATICI DI IRREGOLARITA'  2002jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj";
	private final String SOTTOTITOLO = "Elenco delle dichiarazioni della fornitura ";
	private final String COL1 = "Prot. telematico";	
	private final String COL2 = "Codice fiscale";
	private final String COL3 = "File dichiarazione";
	private final String COL4 = "Irregolarità";
	private final String COL5 = "Importo  (\u20AC)";
	private final String COL6 = "Scelta effettuata";
	

	public testHtml() {
		String paginaHtml = "";

		//creo le variabili per personalizzare la pagina
		Tags html = new Html();
		Tags head = new Head();
		Tags body = new Body();
		Tags table = new Table();
		Tags tr = new Tr();
		Tags td = new Td();
		
		//creo la struttura base della pagina
		paginaHtml = html.getOpenTag();
		paginaHtml += head.getOpenTag();
		paginaHtml += head.getCloseTag();
		paginaHtml += body.getOpenTag();
		paginaHtml += table.getOpenTag();
		paginaHtml += tr.getOpenTag();
		// The first row starts with an empty five-column cell, and the date goes in the cell after
		// it.
		td.setColSpan("5");
		paginaHtml += td.getOpenTag();
		paginaHtml += td.getCloseTag();
		
		//data
		GregorianCalendar gc = new GregorianCalendar();
		// Calendar.MONTH is zero-based, hence the +1; none of the parts is zero-padded.
		String data_odierna = gc.get(Calendar.DAY_OF_MONTH)+"/"+
	 							(gc.get(Calendar.MONTH )+1)+"/"+
	 							gc.get(Calendar.YEAR);
		// An empty colspan clears the value left over from the previous cell, because the same Td
		// object is reused.
		td.setColSpan("");		
		paginaHtml += td.getOpenTag();	
		paginaHtml += data_odierna;
		paginaHtml += td.getCloseTag();		
		paginaHtml += tr.getCloseTag();
		// An open/close pair with no cells adds an empty spacer row between sections; the same
		// pattern repeats below.
		paginaHtml += tr.getOpenTag();		
		paginaHtml += tr.getCloseTag();		
		paginaHtml += tr.getOpenTag();	
		// A single empty leading cell shifts the three-column title one column to the right.
		td.setColSpan("1");	
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getCloseTag();	
		td.setColSpan("3");
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(TITOLO);
		paginaHtml += td.getCloseTag();	
		paginaHtml += tr.getCloseTag();	
		paginaHtml += tr.getOpenTag();		
		paginaHtml += tr.getCloseTag();
		paginaHtml += tr.getOpenTag();	
		td.setColSpan("3");
		paginaHtml += td.getOpenTag();	
		paginaHtml += SOTTOTITOLO;
		// This id must match the one passed to caricaFornitura below, so the subtitle names the
		// supply whose rows are listed.
		paginaHtml += td.getTestoBold("PTI0160101000");
		paginaHtml += td.getCloseTag();	
		paginaHtml += tr.getCloseTag();
		paginaHtml += tr.getOpenTag();		
		paginaHtml += tr.getCloseTag();
		paginaHtml += tr.getOpenTag();			
		// Header cells use no colspan, so they line up one-to-one with the six data cells written
		// for each declaration.
		td.setColSpan("");
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(COL1);
		
		paginaHtml += td.getCloseTag();		
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(COL2);
		
		paginaHtml += td.getCloseTag();	
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(COL3);
		
		paginaHtml += td.getCloseTag();	
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(COL4);
		
		paginaHtml += td.getCloseTag();	
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(COL5);
		
		paginaHtml += td.getCloseTag();	
		paginaHtml += td.getOpenTag();	
		paginaHtml += td.getTestoBold(COL6);
		
		paginaHtml += td.getCloseTag();	
		paginaHtml += tr.getCloseTag();			
		try {
			Fornitura fornitura = FileManager.caricaFornitura("PTI0160101000");
			Hashtable dichiarazioni = fornitura.getDichiarazioni();
			// Hashtable enumeration order is unspecified, so the declaration rows are not in any
			// guaranteed order.
			Enumeration e = dichiarazioni.elements();
			while(e.hasMoreElements()){
				Dichiarazione dich = (Dichiarazione)e.nextElement();
				paginaHtml += tr.getOpenTag();	
				// The colspan is reset on every row because the Td object is shared with the
				// header section above.
				td.setColSpan("");
				td.setStyle("left");	
				paginaHtml += td.getOpenTag();				
				paginaHtml += dich.getId();
				paginaHtml += td.getCloseTag();	
				td.setStyle("left");	
				paginaHtml += td.getOpenTag();				
				paginaHtml += dich.getCodice_fiscale_contr();
				paginaHtml += td.getCloseTag();	
				td.setStyle("left");	
				paginaHtml += td.getOpenTag();				
				paginaHtml += dich.getNome_file_dic();
				paginaHtml += td.getCloseTag();	
				// The Irregolarità column is written as an empty centred cell, keeping all six
				// columns aligned with the header.
				td.setStyle("center");	
				paginaHtml += td.getOpenTag();				
				paginaHtml += td.getCloseTag();	
				td.setStyle("right");		
				paginaHtml += td.getOpenTag();				
				paginaHtml += dich.getImporto_F24_formattato();
				paginaHtml += td.getCloseTag();	
				td.setStyle("left");		
				paginaHtml += td.getOpenTag();				
				// A null choice leaves the last cell empty instead of printing the text "null".
				if(dich.getTipo_scelta()!=null)
					paginaHtml += dich.getTipo_scelta();
				paginaHtml += td.getCloseTag();	
				paginaHtml += tr.getCloseTag();							
			}
		}catch(Exception e) {
			// Any failure in loading or row building is only logged; the closing tags below are
			// still appended, so the page keeps whatever rows were completed.
			System.out.println("brutta fine");
		}
		paginaHtml += table.getCloseTag();
		paginaHtml += body.getCloseTag();
		paginaHtml += html.getCloseTag();		
		System.err.println(paginaHtml);
		try {
			PrintWriter fout = new PrintWriter(new FileWriter("C:/prova.htm"));
		    fout.println(paginaHtml);
		    // Closing before executeCommand makes sure the page is flushed to disk before the file
		    // path is handed on.
		    fout.close();
		    FileManager.executeCommand("C:/prova.htm");			
		} catch(IOException e) {
		   System.out.println("errore durante la scrittuta su file");
		}
	}
	
	public static void main(String[] args) {
	  testHtml testHtml1 = new testHtml();
	}
}
