package zallavo.gtpi.html;

/**
 * Un tag html: ogni classe del package restituisce i propri tag di apertura e chiusura.
 */
public interface Tags {

  public void setColSpan(String col);

  public void setStyle(String align);

  public String getTestoBold(String testo);

  public String getOpenTag();

  public String getOpenTag(String width, String align);

  public String getCloseTag();

}
