/*
 * Describes the UNICO personal model through Modello, with an empty tax-period label and its own
 * properties file. The constructor fills a section-to-PDF table via initProspetti, and
 * getprospetti hands out that same table.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNIPF implements Modello
{
   String codice            = "UNIPF";
   String descrizione       = "UNICO 2005 Persone fisiche";
   String descrizione_breve = "Unico PF";
   String periodo_imposta   = "";
   String file_props        = "PDFUPF.properties";
   Hashtable prospetti      = null;

  public UNIPF()
  {
    initProspetti();
  }

  /**
   * Every section file comes from the UPF set except H. B3 and B4 reuse the B2 PDF, so those three
   * keys return one name. Calling this again discards the previous table and any edits made to it.
   */
  public void initProspetti()
  {
     prospetti = new Hashtable();

    prospetti.put("A",  "UPF2005_prospetto_A.pdf" );
    prospetti.put("A1", "UPF2005_prospetto_A1.pdf" );
    prospetti.put("B",  "UPF2005_prospetto_B.pdf" );
    prospetti.put("B1", "UPF2005_prospetto_B1.pdf" );
    prospetti.put("B2", "UPF2005_prospetto_B2.pdf" );
    prospetti.put("B3", "UPF2005_prospetto_B2.pdf" );
    prospetti.put("B4", "UPF2005_prospetto_B2.pdf" );
    prospetti.put("C",  "UPF2005_prospetto_C.pdf" );
    prospetti.put("D",  "UPF2005_prospetto_D.pdf" );
    prospetti.put("E",  "UPF2005_prospetto_E.pdf" );
    prospetti.put("F",  "UPF2005_prospetto_F.pdf" );
    prospetti.put("G",  "UPF2005_prospetto_G.pdf" );
    prospetti.put("RS",  "UPF2005_prospetto_RS.pdf" );
    prospetti.put("RT", "UPF2005_prospetto_RT.pdf" );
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
