package zallavo.gtpi.html;

/**
 * Tags methods with no meaning for TABLE do nothing here or just return an empty string.
 */
public class Table implements Tags {

  private String tagOpenTABLE = " <TABLE BORDER=1> ";
  private String tagCloseTABLE = " </TABLE> ";

  public void setColSpan(String col) {}
  public void setStyle(String align) {}
  public String getTestoBold(String testo) {return "";}

  public String getOpenTag()
  {
    return tagOpenTABLE;
  }

  public String getOpenTag(String width, String align) {return "";}

  public String getCloseTag()
  {
    return tagCloseTABLE;
  }

}
