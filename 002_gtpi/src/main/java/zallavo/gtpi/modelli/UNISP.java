/*
 * Describes the UNICO partnerships model through Modello. It shares the PDFSOC.properties file and
 * the blank-gap tax-period label with UNISC and UNIENC. initProspetti, called by the constructor,
 * fills the section-to-PDF table.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNISP implements Modello
{
   String codice            = "UNISP";
   String descrizione       = "UNICO 2005 Societa' di persone ed equiparate";
   String descrizione_breve = "Unico SP";
   String periodo_imposta   = "Periodo di imposta dal             al";
   String file_props        = "PDFSOC.properties";
   Hashtable prospetti      = null;

   public UNISP()
   {
      initProspetti();
   }

   /**
    * Only B, C and RT use USP files; A to G otherwise take the UPF PDFs and H the shared F24 one.
    * There is no RS key, so get("RS") on this table returns null.
    */
   public void initProspetti()
   {
      prospetti = new Hashtable();

      prospetti.put("A", "UPF2005_prospetto_A.pdf" );
      prospetti.put("A1", "UPF2005_prospetto_A1.pdf" );
      prospetti.put("B", "USP2005_prospetto_B.pdf" );
      prospetti.put("C", "USP2005_prospetto_C.pdf" );
      prospetti.put("D", "UPF2005_prospetto_D.pdf" );
      prospetti.put("E", "UPF2005_prospetto_E.pdf" );
      prospetti.put("F", "UPF2005_prospetto_F.pdf" );
      prospetti.put("G", "UPF2005_prospetto_G.pdf" );
      prospetti.put("RT", "USP2005_prospetto_RT.pdf" );
      prospetti.put("H", "F242005_prospetto_H.pdf" );
   }

   public String getcodice()
   {
      return codice;
   }

   public String getperiodo_imposta()
   {
      return periodo_imposta;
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

   /**
    * Callers receive the same Hashtable object each time until initProspetti runs again.
    */
   public Hashtable getprospetti()
   {
      return prospetti;
   }
}
