/*
 * Serializable pairing of a supply id with a Hashtable of declarations, both replaceable through
 * setters and written by default serialization.
 */
package zallavo.gtpi.beans;

public class SmartFile implements java.io.Serializable {

	private java.lang.String id_fornitura = "";
	/**
	 * Starts empty, not null; getDichFile returns this live table, so callers can fill it in
	 * place.
	 */
	private java.util.Hashtable dich_file = new java.util.Hashtable();
public SmartFile() {
	super();
}
public java.util.Hashtable getDichFile() {
	return dich_file;
}
public void setDichFile(java.util.Hashtable dich_file) {
	this.dich_file = dich_file;
}
public java.lang.String getIdForn() {
	return id_fornitura;
}


public void setIdForn(java.lang.String id_fornitura) {
	this.id_fornitura = id_fornitura;
}

  private void readObject(java.io.ObjectInputStream ois)
	   throws java.io.IOException, ClassNotFoundException {

		 ois.defaultReadObject();

	   }

  private void writeObject(java.io.ObjectOutputStream oos) 
	   throws java.io.IOException {

		 oos.defaultWriteObject();
	   }
	   
}
