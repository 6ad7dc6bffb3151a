package zallavo.gtpi.html;

/**
 * Tags methods with no meaning for HTML do nothing here or just return an empty string.
 */
public class Html implements Tags {

  private String tagOpenHTML = " <HTML> ";
  private String tagCloseHTML = " </HTML> ";

  public void setColSpan(String col) {}
  public void setStyle(String align) {}
  public String getTestoBold(String testo) {return "";}

  public String getOpenTag()
  {
    return tagOpenHTML;
  }

  public String getOpenTag(String width, String align) {return "";}

  public String getCloseTag()
  {
    return tagCloseHTML;
  }

}
