/*
 * Renders a JGridPanel as an HTML table, with title rows, a timestamp and the column headers above
 * the cells, and writes it to an .xls-named file in the export directory. The constructor records
 * the grid, its column count and headers, and composes the four title strings. build() then
 * appends tags one after another to the single paginaHtml string and finally hands it to
 * scriviFile. One shared Td instance is reused for every cell, so its colspan and style must be
 * reset before each use. rigaVuota appends empty rows as vertical spacing.
 */
package zallavo.gtpi.util;

import CoffeeTable.Grid.GridAttributes;
import CoffeeTable.Grid.JGridPanel;

import zallavo.gtpi.html.Body;
import zallavo.gtpi.html.Head;
import zallavo.gtpi.html.Html;
import zallavo.gtpi.html.Table;
import zallavo.gtpi.html.Tags;
import zallavo.gtpi.html.Td;
import zallavo.gtpi.html.Tr;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.GregorianCalendar;
import java.util.Locale;

@SuppressWarnings("unused")
public class ExportTabella {
	String identif = "";
	String oggetto = "";
	String modello = "";
	JGridPanel tabella;
	int numcol = 0;
	Integer colspan;
	String[] testo_colonna;
	String paginaHtml = new String();
	
	String TITOLO1 = "";
	String TITOLO2 = "";
	String TITOLO3 = "";
	String TITOLO4 = "";
	String IMMAGINE = "";
	
	Tags html = new Html();
	Tags head = new Head();
	Tags body = new Body();
	Tags table = new Table();
	Tags tr = new Tr();
	Tags td = new Td();
	
	
	
	/**
	 * Costruttore: imposta i titoli e legge le intestazioni della tabella
	 * 
	 * @param id
	 * @param st
	 * @param tab
	 * @throws IOException
	 */
	public ExportTabella(String id, String st,JGridPanel tab) throws IOException{
		paginaHtml = "";
		tabella = tab;
		identif = id;
		oggetto = st;
		TITOLO1 = "PREAVVISI TELEMATICI DI IRREGOLARITA'  2005";
		TITOLO2 = "Modello:  " + Costants.MODELLO.getdescrizione();
		TITOLO3 = "Fornitura " + identif ;
		TITOLO4 = "Elenco delle " + oggetto ;
		
		
		// Read once here: the header loop in build uses numcol to index testo_colonna, while the
		// data loop asks the grid for its column count again.
		numcol = tabella.getNumCols();
		testo_colonna = tabella.getColHeaders();
	}
	
	/**
	 * Costruisce la pagina HMTL e la scrive su file
	 * @throws IOException
	 */
	public void build() throws IOException{
		paginaHtml = html.getOpenTag();
	    paginaHtml += head.getOpenTag();
	    paginaHtml += head.getCloseTag();
	    paginaHtml+= body.getOpenTag();
	    paginaHtml+= table.getOpenTag();
	    
	    paginaHtml+= tr.getOpenTag();
		
		// The spacer spans all but the last two columns so the two-column timestamp cell sits at
		// the right edge; with 8 columns the colspan is 6, and below 2 columns the text is zero or
		// negative.
		colspan = new Integer(numcol-2);
        td.setColSpan(colspan.toString());
        paginaHtml+= td.getOpenTag();
		paginaHtml+= td.getCloseTag();
		
		GregorianCalendar gc  = new GregorianCalendar(Locale.ITALY);
		// MONTH is zero-based, hence the +1; no field is zero-padded, so day 5 of month index 2
		// yields "5/3/" followed by the year.
		String data = new StringBuffer().append(gc.get(GregorianCalendar.DAY_OF_MONTH)).append("/").append(gc.get(GregorianCalendar.MONTH)+1).append("/").append(gc.get(GregorianCalendar.YEAR))+"";
		String ora  = new StringBuffer().append(gc.get(GregorianCalendar.HOUR_OF_DAY)).append(":").append(gc.get(GregorianCalendar.MINUTE)).append(":").append(gc.get(GregorianCalendar.SECOND))+"";
		
		td.setColSpan("2");
        paginaHtml+= td.getOpenTag();
        
        paginaHtml = paginaHtml+"Prospetto del: "+data+" ore "+ora;
       
		paginaHtml+= td.getCloseTag();
		paginaHtml+= tr.getCloseTag();
		paginaHtml= rigaVuota(paginaHtml,2);
		
		
		
		paginaHtml+= tr.getOpenTag();
		
		// Integer division roughly centres the three-wide title: 10 columns give (10-3)/2 = 3
		// leading empty columns, and 11 columns give 4.
		colspan = new Integer((numcol-3)/2);
        td.setColSpan(colspan.toString());
        paginaHtml+= td.getOpenTag();
		paginaHtml+= td.getCloseTag();
        
		td.setColSpan("3");
		paginaHtml+= td.getOpenTag();
		paginaHtml+= td.getTestoBold(TITOLO1);
		paginaHtml+= td.getCloseTag();
		paginaHtml+= tr.getCloseTag();
		
		paginaHtml+= tr.getOpenTag();
		colspan = new Integer((numcol-3)/2);
        td.setColSpan(colspan.toString());
        paginaHtml+= td.getOpenTag();
		paginaHtml+= td.getCloseTag();
		td.setColSpan("4");
		paginaHtml+= td.getOpenTag();
		paginaHtml+= td.getTestoBold(TITOLO2);
		paginaHtml+= td.getCloseTag();
		paginaHtml+= tr.getCloseTag();
		
		
		paginaHtml= rigaVuota(paginaHtml,2);
		
		paginaHtml+= tr.getOpenTag();
		td.setColSpan("3");
		paginaHtml+= td.getOpenTag();
		paginaHtml+= td.getTestoBold(TITOLO3);
		paginaHtml+= td.getCloseTag();
		paginaHtml+= tr.getCloseTag();
		
		paginaHtml= rigaVuota(paginaHtml,1);
		
		paginaHtml+= tr.getOpenTag();
		td.setColSpan("3");
		paginaHtml+= td.getOpenTag();
		paginaHtml+= TITOLO4 ;
		paginaHtml+= td.getCloseTag();
		paginaHtml+= tr.getCloseTag();
		paginaHtml= rigaVuota(paginaHtml,2);
		
		
		
		
		paginaHtml+= tr.getOpenTag();
		
		for(int i=0;i<numcol;i++){
			// Cleared because the shared td still carries the colspan of "3" from the previous
			// title row.
			td.setColSpan("");
			td.setStyle ("center");
			paginaHtml+= td.getOpenTag();
			paginaHtml+= td.getTestoBold(testo_colonna[i]);
			paginaHtml+= td.getCloseTag();
		}
		paginaHtml+= tr.getCloseTag();
		
		paginaHtml= rigaVuota(paginaHtml,1);
		
		// Rows and columns here are 1-based and passed as (col, row), unlike the 0-based header
		// array above.
		for(int riga=1;riga<=tabella.getNumRows();riga++){
			paginaHtml+= tr.getOpenTag();
			for(int col=1;col<=tabella.getNumCols();col++){
				GridAttributes campo = tabella.getCellAttributes(col,riga);
				// giustificazione della cella: 1 sinistra, 2 centro, 4 destra
				if (campo.getJustification()==1 )
					td.setStyle("left");
				if (campo.getJustification()==2 )
					td.setStyle("center");
				if (campo.getJustification()==4 )
					td.setStyle("right");
				td.setColSpan("");
				paginaHtml+= td.getOpenTag();
				paginaHtml+=tabella.getCellText(col,riga);
				paginaHtml+= td.getCloseTag();
			}
			paginaHtml+= tr.getCloseTag();
		}
		paginaHtml+= table.getCloseTag();
		paginaHtml+= body.getCloseTag();
		paginaHtml+= html.getCloseTag();
		
		this.scriviFile(paginaHtml);
	}
	
	/**
	 * 	Inserisco n righe vuote all'interno della pagina HTML
	 * @param numrow
	 */
	private String rigaVuota(String pagina ,int numrow){
		
		// A separate Tr is used so the tr field is left untouched; numrow of zero or less returns
		// the page unchanged.
		Tags riga = new Tr();
		if(numrow>0){
			for(int i=0;i<numrow;i++){
				pagina+=riga.getOpenTag();
				pagina+=riga.getCloseTag();
			}
		}
		
		return pagina;
	}
	
	/**
	 * Scrive la pagina Html su file dal nome identif + prime tre lettere di oggetto + estensione(.xls)
	 * @param stream
	 * @throws IOException
	 */
	private void scriviFile(String stream) throws IOException {
		
		// The name is identif followed by the first three characters of oggetto, so "AB1" and
		// "Avvisi" give "AB1Avv.xls"; an oggetto shorter than three characters throws
		// StringIndexOutOfBoundsException.
		String nome_file = new StringBuffer(identif+"").append(oggetto.substring(0,3)).append(".xls")+ "";
		
		// The name is appended to the export path with no separator added here, and FileWriter
		// replaces any existing file of that name.
		PrintWriter fout = new PrintWriter(new FileWriter(Costants.getPathExport()+ nome_file));
		fout.println(stream);
		fout.close();
 }


	
}
