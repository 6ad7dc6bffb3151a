package zallavo.gtpi.html;

/**
 * Tags methods with no meaning for BODY do nothing here or just return an empty string.
 */
public class Body implements Tags {

  private String tagOpenBODY = " <BODY> ";
  private String tagCloseBODY = " </BODY> ";

  public void setColSpan(String col) {}
  public void setStyle(String align) {}
  public String getTestoBold(String testo) {return "";}

  public String getOpenTag()
  {
    return tagOpenBODY;
  }

  public String getOpenTag(String width, String align) {return "";}

  public String getCloseTag()
  {
    return tagCloseBODY;
  }

}
