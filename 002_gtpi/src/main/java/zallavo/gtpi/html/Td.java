/*
 * Builds TD cell markup. setColSpan and setStyle store attribute fragments that the no-argument
 * getOpenTag joins into the opening tag, so they must be called before it. getTestoBold wraps
 * non-empty text in b tags.
 */
package zallavo.gtpi.html;

public class Td implements Tags {

  private String tagOpenTD = " <TD";
  private String tagCloseTD = " </TD> ";
  private String tagClose = "> ";
  private String colSpan = "";
  private String style = "";

  public Td() {
  }

  /**
   * An empty value clears the attribute; a null argument throws NullPointerException.
   */
  public void setColSpan(String col)
  {
    colSpan = "";
    if (!col.equalsIgnoreCase(""))
      colSpan = " COLSPAN=" + col;
  }

  public void setStyle(String align)
  {
    style = "";
    if (!align.equalsIgnoreCase(""))
      style = " style='text-align:"+align+"';";
  }

  public String getOpenTag()
  {
    String tagTD = "";

    tagTD = tagOpenTD+colSpan+style+tagClose;
    return tagTD;
  }

  /**
   * Ignores the stored style: width 50 and align left give " <TD WIDTH=50% ALIGN = left> ".
   */
  public String getOpenTag(String width, String align)
  {
    String tagTD = "";
    String _align = "ALIGN = " + align ;
    String _width = " WIDTH=" + width +"%";

    tagTD = tagOpenTD+_width+colSpan+" "+_align + tagClose;
    return tagTD;
  }

  public String getTestoBold(String testo)
  {
    String s = "";
    if (!testo.equalsIgnoreCase(""))
      s = "<b>"+testo+"</b>";
    return s;
  }

  public String getCloseTag()
  {
    return tagCloseTD;
  }

}
