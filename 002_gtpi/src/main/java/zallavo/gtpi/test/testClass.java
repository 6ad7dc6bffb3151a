/*
 * Loads the UNIPF model class by reflection, casts it to Modello and prints its code,
 * descriptions, properties file and prospetti table to standard error. Any failure, including a
 * missing class or a failed cast, prints only a generic message.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.modelli.Modello;

public class testClass {
  public testClass() {
	  try { 	  
			Modello modello = (Modello) Class.forName("zallavo.gtpi.modelli.UNIPF").newInstance( );
			System.err.println(" codice "+modello.getcodice());
			System.err.println(" descrizione "+modello.getdescrizione());
			System.err.println(" descrizione breve "+modello.getdescrizione_breve());
			System.err.println(" file props "+modello.getfileProps());
			System.err.println(" hashtable "+modello.getprospetti());
	  }
	  catch(Exception e){
		System.out.println("eccezione");
	  }
}	  

  public static void main(String[] args) {
    testClass testClass1 = new testClass();
}
}
