/*
 * Describes the UNICO non-commercial entities model through Modello. Its tax-period label is a
 * filled string, and it reads PDFSOC.properties, the same file UNISC and UNISP use. The
 * constructor builds the section table.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNIENC implements Modello
{
  String codice            = "UNIENC";
  String descrizione       = "UNICO 2005 Enti non commerciali ed equiparati";
  String descrizione_breve = "Unico ENC";
  /**
   * The label is returned as is, blanks included; the personal, 730, 770 and IVA models return an
   * empty string here.
   */
  String periodo_imposta   = "Periodo di imposta dal             al";
  String file_props        = "PDFSOC.properties";
  Hashtable prospetti      = null;

  public UNIENC()
  {
    initProspetti();
  }

  /**
   * The table mixes file families: B comes from the USC set, C and RS from UENC, and RT from USP.
   * The remaining letters use UPF, plus the shared F24 file for H.
   */
  public void initProspetti()
  {
     prospetti = new Hashtable();

    prospetti.put("A",  "UPF2005_prospetto_A.pdf" );
    prospetti.put("A1", "UPF2005_prospetto_A1.pdf" );
    prospetti.put("B",  "USC2005_prospetto_B.pdf" );
    prospetti.put("C",  "UENC2005_prospetto_C.pdf" );
    prospetti.put("D",  "UPF2005_prospetto_D.pdf" );
    prospetti.put("E",  "UPF2005_prospetto_E.pdf" );
    prospetti.put("F",  "UPF2005_prospetto_F.pdf" );
    prospetti.put("G",  "UPF2005_prospetto_G.pdf" );
    prospetti.put("RS",  "UENC2005_prospetto_RS.pdf" );
    prospetti.put("RT", "USP2005_prospetto_RT.pdf" );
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
