/*
 * Describes the 770 model through Modello: constant code, descriptions, properties file and an
 * empty tax-period label, plus a section-to-PDF table that initProspetti fills when the object is
 * constructed.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class M770 implements Modello
{
  String codice            = "M770";
  String descrizione       = "770/2005";
  String descrizione_breve = "Mod. 770";
  String periodo_imposta   = "";
  String file_props        = "PDF770.properties";
  Hashtable prospetti      = null;

  public M770()
  {
    initProspetti();
  }

  /**
   * Keys S1 to S4 map to four distinct PDF names. F and G have their own files, and H has the
   * shared F24 file.
   */
  public void initProspetti()
  {
     prospetti = new Hashtable();

    prospetti.put("S1",  "7702005_prospetto_SXOR.pdf" );
    prospetti.put("S2",  "7702005_prospetto_SXOI.pdf" );
    prospetti.put("S3",  "7702005_prospetto_SXSR.pdf" );
    prospetti.put("S4",  "7702005_prospetto_SXSI.pdf" );
    prospetti.put("F",  "7702005_prospetto_F.pdf" );
    prospetti.put("G",  "7702005_prospetto_G.pdf" );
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
   * Hashtable refuses null keys, so a get with a null section code throws NullPointerException.
   */
  public Hashtable getprospetti()
  {
    return prospetti;
  }
}
