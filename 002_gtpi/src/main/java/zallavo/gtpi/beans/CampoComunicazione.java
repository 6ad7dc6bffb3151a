/*
 * Holds a position and a font for one field, with every value kept as a String. Each constructor
 * sets the font to "Courier" at size "8", except the four-argument one, which delegates to the
 * two-argument one and then overrides both.
 */
package zallavo.gtpi.beans;

public class CampoComunicazione {
	private String coordx;
	private String coordy;
	private String font;
	private String fontsize;
/**
 * Coordinates start as empty strings, not null, so toString prints "X:" with nothing after it.
 */
public CampoComunicazione() {
	super();
	coordx = "";
		
	coordy = "";
		
	fontsize = "8"; 

	font = "Courier"; //font di default
		
}
public CampoComunicazione(String x, String y){
	super();
	this.coordx = x;
	this.coordy = y;
	this.fontsize = "8"; 
	this.font = "Courier"; //font di default
}

public CampoComunicazione(String x, String y, String fontsize, String font){
	this(x,y);
	this.fontsize = fontsize; 
	this.font = font;
}

public String getCoordx() {
	return coordx;
}
public void setCoordx(String x) {
	this.coordx = x;
}
public void setCoordy(String y) {
	this.coordy = y;
}
public String getCoordy() {
	return coordy;
}
public void setFontsize(String size) {
	this.fontsize = size;
}
public String getFontsize() {
	return fontsize;
}

public void setFont(String fontcampo) {
	this.font = fontcampo;
}
public String getFont() {
	return font;
}
public String toString() {
	StringBuffer campocomto = new StringBuffer();

	campocomto.append("X:" + this.getCoordx()+"\n");
	campocomto.append("Y:" + this.getCoordy()+"\n");
	campocomto.append("Font:" + this.getFont()+"\n");
	campocomto.append("Fontsize:" + this.getFontsize()+"\n");
		
	return campocomto.toString();
	}	
}
