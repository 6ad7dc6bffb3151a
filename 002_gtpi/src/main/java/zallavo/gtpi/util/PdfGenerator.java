/*
 * Builds a text script of "$name \"value\"" assignments and command words in one shared buffer,
 * then runs it through PjScript's TextToPdf tool. Call order sets step order: a variable such as
 * $file or $text must be appended before its command. PDFFlush adds the output file and writepdf,
 * runs the script, and empties the buffer for a new script.
 */
package zallavo.gtpi.util;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import zallavo.gtpi.grafica.Bar;

import java.io.BufferedReader;
import java.io.StringReader;

/**
 * Questa classe permette la generazione e l'append di files pdf.
 *
 */

public class PdfGenerator{
	
	private static final boolean DEBUG_ON = true;
	private StringBuffer PDFsb = null;

	public PdfGenerator()
	{
		PDFsb=new StringBuffer();
	}
	
	public void PDFTextLine(String textline)
	{
		PDFsb.append("$text \""+textline+"\"\n");
		PDFsb.append("drawtext\n");
	}
	
	public void PDFFont(String fontName)
	{
		PDFsb.append("$font \""+fontName+"\"\n");
	}
	public void PDFSize(String fontSize)
	{
		PDFsb.append("$fontsize \""+fontSize+"\"\n");
	}
	public void PDFPage(String page)
	{
		PDFsb.append("$page \""+page+"\"\n");
	}
	public void PDFXcoord(String x)
	{
		PDFsb.append("$x \""+x+"\"\n");
	}
	public void PDFYcoord(String y)
	{
		PDFsb.append("$y \""+y+"\"\n");
	}
	public void PDFRead(String PDFin)
	{
		PDFsb.append("$file \""+PDFin+"\"\n");
		PDFsb.append("readpdf\n");
	}
	public void PDFAppend(String PDFin)
	{
		PDFsb.append("$file \""+PDFin+"\"\n");
		PDFsb.append("appendpdf\n");
	}
	
	public String PDFFlush(String PDFout, Bar progress)
	{
		progress.setState(50);
		PDFsb.append("$file \""+PDFout+"\"\n");
		progress.setState(60);
		PDFsb.append("writepdf\n");
		progress.setState(70);
		StringReader sr = new StringReader(PDFsb.toString());
		progress.setState(80);
		BufferedReader br = new BufferedReader(sr);
		progress.setState(90);
		// The buffer is cleared before the script runs, so it is empty even if the script fails;
		// the reader already holds its own copy of the text.
		PDFsb.setLength(0);
		try
		{
			progress.setState(100);
			PjScript.script("TextToPdf", br, new String [0]);
			progress.setState(110);
			return "Operazione effettuata con successo.";
		}catch(PjScriptException e)
		{
			System.out.println("Eccezione PDFFlush : "+e.getMessage());
			return "Eccezione PDFFlush : "+e.getMessage();
		}
	}
	
	private void dp(String message)
	{
		System.out.println("PdfGenerator --> "+message);
	}
}
