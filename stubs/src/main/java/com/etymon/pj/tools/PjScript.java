/*
 * Stand-in for the PJ library's PjScript (the library cannot be had), doing its work with iText.
 * One command a line: $name "value" sets a variable; readpdf starts the document from $file,
 * appendpdf appends every page of $file, drawtext writes $text on page $page at $x,$y in $font
 * at $fontsize, writepdf writes the result to $file.
 */
package com.etymon.pj.tools;

import com.etymon.pj.exception.PjScriptException;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class PjScript {

	public static void script(String name, BufferedReader reader, String[] args) throws PjScriptException {
		Map variables = new HashMap();
		Vector files = new Vector();
		Vector texts = new Vector();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0)
					continue;
				if (line.startsWith("$")) {
					int first = line.indexOf('"'), last = line.lastIndexOf('"');
					if (first < 0 || last <= first)
						throw new PjScriptException(name + ": bad line: " + line);
					variables.put(line.substring(1, first).trim(), line.substring(first + 1, last));
				} else if (line.equals("readpdf")) {
					files.clear();
					texts.clear();
					files.addElement(get(variables, "file"));
				} else if (line.equals("appendpdf")) {
					files.addElement(get(variables, "file"));
				} else if (line.equals("drawtext")) {
					texts.addElement(new Object[] { new Integer((int) number(variables, "page")),
							new Float(number(variables, "x")), new Float(number(variables, "y")),
							get(variables, "font"), new Float(number(variables, "fontsize")),
							get(variables, "text") });
				} else if (line.equals("writepdf")) {
					write(files, texts, get(variables, "file"));
				} else {
					throw new PjScriptException(name + ": unknown command: " + line);
				}
			}
		} catch (IOException e) {
			throw new PjScriptException(name + ": " + e.getMessage());
		} catch (com.lowagie.text.DocumentException e) {
			throw new PjScriptException(name + ": " + e.getMessage());
		}
	}

	private static String get(Map variables, String name) throws PjScriptException {
		String value = (String) variables.get(name);
		if (value == null)
			throw new PjScriptException("variable $" + name + " not set");
		return value;
	}

	private static float number(Map variables, String name) throws PjScriptException {
		String value = get(variables, name);
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException e) {
			throw new PjScriptException("$" + name + " is not a number: " + value);
		}
	}

	private static void write(Vector files, Vector texts, String out)
			throws IOException, com.lowagie.text.DocumentException, PjScriptException {
		if (files.isEmpty())
			throw new PjScriptException("writepdf: no document read");
		ByteArrayOutputStream merged = new ByteArrayOutputStream();
		Document document = new Document();
		PdfCopy copy = new PdfCopy(document, merged);
		document.open();
		for (int i = 0; i < files.size(); i++) {
			PdfReader reader = new PdfReader((String) files.elementAt(i));
			for (int page = 1; page <= reader.getNumberOfPages(); page++)
				copy.addPage(copy.getImportedPage(reader, page));
			copy.freeReader(reader);
		}
		document.close();
		PdfReader reader = new PdfReader(merged.toByteArray());
		FileOutputStream output = new FileOutputStream(out);
		PdfStamper stamper = new PdfStamper(reader, output);
		for (int i = 0; i < texts.size(); i++) {
			Object[] text = (Object[]) texts.elementAt(i);
			int page = ((Integer) text[0]).intValue();
			if (page < 1 || page > reader.getNumberOfPages())
				throw new PjScriptException("drawtext: no page " + page);
			PdfContentByte over = stamper.getOverContent(page);
			over.beginText();
			over.setFontAndSize(BaseFont.createFont((String) text[3], BaseFont.WINANSI, false),
					((Float) text[4]).floatValue());
			over.setTextMatrix(((Float) text[1]).floatValue(), ((Float) text[2]).floatValue());
			over.showText((String) text[5]);
			over.endText();
		}
		stamper.close();
		output.close();
	}
}
