/*
 * Reads a text script into memory, feeds it to PjScript's TextToPdf command, then passes a fixed
 * PDF path to FileManager.executeCommand. Script errors and file-reading errors are caught
 * separately and printed with their messages.
 */
package zallavo.gtpi.test;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import zallavo.gtpi.util.FileManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

public class testPDF {
	public testPDF() {
		try{
			StringBuffer PDFsb = new StringBuffer();
			PDFsb = importaInputFile("C:/Preavvisi telematici/TestPDF_Script/SCRIPT_2005/IVA2005/MIOscript_E_IVA.txt");
			// The buffered script text is wrapped in a reader because PjScript.script consumes a
			// BufferedReader.
			StringReader sr = new StringReader(PDFsb.toString());
			BufferedReader br = new BufferedReader( sr );
			try{
				PjScript.script("TextToPdf",br,new String[]{});
				FileManager.executeCommand("C:/Preavvisi telematici/PreTel2005/appdata/Prova.pdf");
			}catch (PjScriptException e){
				System.out.println("Eccezione PDFFlush : "+e.getMessage());
			}            
		}catch (IOException e){
			System.out.println("Eccezione lettura script : "+e.getMessage());
		}
	}
	/**
	 * Each line gets "\n" appended because readLine strips line terminators; this keeps the
	 * script's line structure whatever endings the file used. A missing file throws
	 * FileNotFoundException, which the caller's IOException handler catches.
	 */
	private static StringBuffer importaInputFile(String percorso) throws IOException,FileNotFoundException{
		BufferedReader br = new BufferedReader(new FileReader(percorso));
		String s;
		StringBuffer PDFsb = new StringBuffer();
		while((s = br.readLine()) != null){
			PDFsb.append(s+"\n");
		}
		br.close();
		return PDFsb;
	}
	public static void main(String[] args) {
	  testPDF testPDF = new testPDF();
	}
}
