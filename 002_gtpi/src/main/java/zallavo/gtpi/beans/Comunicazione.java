/*
 * Serializable holder for one communication: its number, progressive and protocol strings, a table
 * from field codes to string values, and a vector of prospetti. Both collections are created empty
 * and can be swapped whole through their setters. Serialization uses the default mechanism, so
 * every stored key, value and vector element must itself be serializable.
 */
package zallavo.gtpi.beans;

public class Comunicazione implements java.io.Serializable {
	private String num_comunicaz;
	private String prog_comunicaz;
	private String protocollo;
	//progressivo + Id Fornitura + Separatore1 + Progressivo + Num Prospetto
	private java.util.Hashtable h_campi_prospetti = new java.util.Hashtable();
	private java.util.Vector v_prospetti = new java.util.Vector();

	private java.util.Hashtable testCampi(){
		java.util.Hashtable campi = new java.util.Hashtable();
		campi.put("A00001", "PAOLO BIANCHI                           BNCPLA70A01H501X");
		campi.put("A00101", "£"); //divisa
		campi.put("A00102", "     150.000.000"); //importo
		campi.put("A00601", "    23.000,56");
		campi.put("A00701", "     5.000,00");
		return campi;
	
	}
	/**
	 * Prints three header lines, then one "key value" line per table entry in the table's own
	 * enumeration order, not insertion order. keys() and elements() of the same unchanged table
	 * are walked in step. Each entry is cast to String, so a non-String key or value throws
	 * ClassCastException.
	 */
	public String toString() 
	{
		String com_to_string = "";
		com_to_string
		= new StringBuffer()
			.append("NUMERO COMUNICAZIONE=").append(this.getNum_comunicaz()).append("\n")
			.append("PROGR  COMUNICAZIONE=").append(this.getProg_comunicaz()).append("\n")
			.append("PROTOCOLLO COMUNICAZIONE=").append(this.getProtocollo()).append("\n").toString();
		
		java.util.Enumeration enum_val = h_campi_prospetti.elements();
		java.util.Enumeration enum_chiavi = h_campi_prospetti.keys();

		for (int i = 0 ; enum_val.hasMoreElements() ; i++) 
		{
			String valore = (String)enum_val.nextElement();
			String chiave = (String)enum_chiavi.nextElement();
			com_to_string
			= com_to_string 
				+ new StringBuffer()
					.append(chiave.toString())
					.append(" ")
					.append(valore.toString())
					.append("\n").toString();
		}
		return com_to_string;
	}
	
	public String getProtocollo() {
		return protocollo;
	}

	public void setProtocollo(String string) {
		protocollo = string;
	}

	public java.lang.String getNum_comunicaz() {
		return num_comunicaz;
	}
	public void setNum_comunicaz(java.lang.String newNum_comunicaz) {
		num_comunicaz= newNum_comunicaz;
	}
	public void setProg_comunicaz(java.lang.String newProg_comunicaz) {
		prog_comunicaz = newProg_comunicaz;
	}

	public java.lang.String getProg_comunicaz() {
		return prog_comunicaz;
	}
	/**
	 * Returns the live table, so callers that add entries change what toString prints.
	 */
	public java.util.Hashtable getCampi_prospetti() {
		return h_campi_prospetti;
	}

	public void setCampi_prospetti(java.util.Hashtable h) {
		h_campi_prospetti = h;
	}


	private void readObject(java.io.ObjectInputStream ois)
	throws java.io.IOException, ClassNotFoundException {
		ois.defaultReadObject();
	}
	private void writeObject(java.io.ObjectOutputStream oos)
	throws java.io.IOException {
		oos.defaultWriteObject();
	}
	public void setV_prospetti(java.util.Vector vector) {
		v_prospetti = vector;
	}

	public java.util.Vector getV_prospetti() {
		return v_prospetti;
	}

}
