/*
 * Accessors a declaration model exposes: code, descriptions, tax-period label, properties file and
 * section PDF table.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public interface Modello
{
  String getcodice();
  String getperiodo_imposta();
  String getdescrizione();
  String getdescrizione_breve();
  String getfileProps();
  Hashtable getprospetti();
}
