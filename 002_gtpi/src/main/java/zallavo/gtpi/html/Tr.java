package zallavo.gtpi.html;

/**
 * Tags methods with no meaning for TR do nothing here or just return an empty string.
 */
public class Tr implements Tags {

  private String tagOpenTR = " <TR> ";
  private String tagCloseTR = " </TR> ";

  public void setColSpan(String col) {}
  public void setStyle(String align) {}
  public String getTestoBold(String testo) {return "";}

  public String getOpenTag()
  {
    return tagOpenTR;
  }

  public String getOpenTag(String width, String align) {return "";}

  public String getCloseTag()
  {
    return tagCloseTR;
  }

}
