/*
 * Describes the 730 model through Modello: constant code, descriptions and properties file, an
 * empty tax-period label, and a table from section code to PDF file name that initProspetti builds
 * in the constructor.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class M730 implements Modello
{
  String codice            = "M730";
  String descrizione       = "730/2005";
  String descrizione_breve = "730";
  String periodo_imposta   = "";
  String file_props        = "PDF730.properties";
  Hashtable prospetti      = null;

  public M730()
  {
    initProspetti();
  }

  /**
   * Several keys share a file: B1 maps to the B0 PDF, and B5, B6 and B7 map to the B2, B3 and B4
   * PDFs, so lookups by those keys return the same names.
   */
  public void initProspetti()
  {
     prospetti = new Hashtable();

    prospetti.put("A0",  "M7302005_prospetto_A0.pdf" );
    prospetti.put("A1",  "M7302005_prospetto_A1.pdf" );
    prospetti.put("A2",  "M7302005_prospetto_A2.pdf" );
    prospetti.put("A3",  "M7302005_prospetto_A3.pdf" );
    prospetti.put("B0",  "M7302005_prospetto_B0.pdf" );
    prospetti.put("B1",  "M7302005_prospetto_B0.pdf" );
    prospetti.put("B2",  "M7302005_prospetto_B2.pdf" );
    prospetti.put("B3",  "M7302005_prospetto_B3.pdf" );
    prospetti.put("B4",  "M7302005_prospetto_B4.pdf" );
    prospetti.put("B5",  "M7302005_prospetto_B2.pdf" );
    prospetti.put("B6",  "M7302005_prospetto_B3.pdf" );
    prospetti.put("B7",  "M7302005_prospetto_B4.pdf" );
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
  /**
   * Returns the live table itself, so a caller that modifies it changes this instance.
   */
  public Hashtable getprospetti()
  {
    return prospetti;
  }
}
