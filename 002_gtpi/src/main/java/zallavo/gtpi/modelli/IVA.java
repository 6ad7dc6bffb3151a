/*
 * Describes the IVA declaration model through Modello, with a constant code, descriptions,
 * properties file name and an empty tax-period label. The constructor calls initProspetti to fill
 * a table from section code to PDF file name.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class IVA implements Modello
{
  String codice            = "IVA";
  String descrizione       = "IVA 2005";
  String descrizione_breve = "Dich. IVA";
  String periodo_imposta   = "";
  String file_props        = "PDFIVA.properties";
  Hashtable prospetti      = null;

  public IVA()
  {
    initProspetti();
  }

  /**
   * Each call replaces the table with a new one, so changes made through getprospetti are lost.
   * Key H points to the same F24 file that the other Modello implementations map H to.
   */
  public void initProspetti()
  {
     prospetti = new Hashtable();

    prospetti.put("A",  "IVA2005_prospetto_A.pdf" );
    prospetti.put("B",  "IVA2005_prospetto_B.pdf" );
    prospetti.put("C",  "IVA2005_prospetto_C.pdf" );
    prospetti.put("E",  "IVA2005_prospetto_E.pdf" );
    prospetti.put("H",  "F242005_prospetto_H.pdf"  );
  }

  public String getcodice()
  {
     return codice;
  }
  public String getdescrizione()
  {
     return descrizione;
  }
  public String getdescrizione_breve()
  {
    return descrizione_breve;
  }
  public String getfileProps()
  {
    return file_props;
  }
  public String getperiodo_imposta()
  {
    return periodo_imposta;
  }
  public Hashtable getprospetti()
  {
    return prospetti;
  }
}
