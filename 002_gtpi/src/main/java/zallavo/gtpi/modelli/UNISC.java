/*
 * Describes the UNICO capital companies model through Modello: constant codes and descriptions, a
 * tax-period label with a blank gap, PDFSOC.properties shared with UNIENC and UNISP, and a
 * section-to-PDF table built in the constructor.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNISC implements Modello
{
  String codice = "UNISC";
  String descrizione = "UNICO 2005 Societa' di capitali, enti commerciali ed equiparati";
  String descrizione_breve = "Unico SC";
  String periodo_imposta = "Periodo di imposta dal             al";
  String file_props = "PDFSOC.properties";
  Hashtable prospetti = null;

  public UNISC()
  {
    initProspetti();
  }

  /**
   * Only B, C, RS and TN use USC files. A, A1 and D through G reuse the UPF PDFs, and TN appears
   * in no other model of this package.
   */
  public void initProspetti()
  {
     prospetti = new Hashtable();

    prospetti.put("A",  "UPF2005_prospetto_A.pdf" );
    prospetti.put("A1", "UPF2005_prospetto_A1.pdf" );
    prospetti.put("B",  "USC2005_prospetto_B.pdf" );
    prospetti.put("C",  "USC2005_prospetto_C.pdf" );
    prospetti.put("D",  "UPF2005_prospetto_D.pdf" );
    prospetti.put("E",  "UPF2005_prospetto_E.pdf" );
    prospetti.put("F",  "UPF2005_prospetto_F.pdf" );
    prospetti.put("G",  "UPF2005_prospetto_G.pdf" );
    prospetti.put("RS", "USC2005_prospetto_RS.pdf" );
    prospetti.put("TN",  "USC2005_prospetto_TN.pdf" );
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
   * The returned table is the instance's own, so edits by a caller persist until initProspetti
   * rebuilds it.
   */
  public Hashtable getprospetti()
  {
    return prospetti;
  }
}
