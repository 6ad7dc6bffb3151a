/*
 * Supplies the HEAD element for generated HTML: getOpenTag emits the opening tag followed by a
 * fixed windows-1252 content-type meta, and getCloseTag emits the closing tag; the remaining
 * methods do nothing or return empty strings.
 */
package zallavo.gtpi.html;

public class Head implements Tags {

  private String tagOpenHEAD = " <HEAD> ";
  private String tagCloseHEAD = " </HEAD> ";
  private String oggettoHead = "<meta http-equiv=Content-Type content='text/html; charset=windows-1252'>";

  public void setColSpan(String col) {}
  public void setStyle(String align) {}
  public String getTestoBold(String testo) {return "";}

  public String getOpenTag()
  {
    return tagOpenHEAD + oggettoHead;
  }

  public String getOpenTag(String width, String align) {return "";}


  public String getCloseTag()
  {
    return tagCloseHEAD;
  }

}
