/*
 * Jackson bean for the server's answer to the app report: whether the app may be used, plus an
 * optional message with title and link for the user. Each getter names its JSON property, and a
 * missing key leaves its field null.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PhoneHomeResult {

  /**
   * Boxed Boolean, so an answer without "allowed" yields null, which callers must tell apart from
   * false.
   */
  private Boolean allowed = null;
  private String link = null;
  private String linkName = null;
  private String message = null;
  private String title = null;

  /**
   * Whether the app may be used
   **/
  @JsonProperty("allowed")
  public Boolean getAllowed() {
    return allowed;
  }

  public void setAllowed(Boolean allowed) {
    this.allowed = allowed;
  }

  /**
   * Link shown with the message
   **/
  @JsonProperty("link")
  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  /**
   * Text of the link
   **/
  @JsonProperty("linkName")
  public String getLinkName() {
    return linkName;
  }

  public void setLinkName(String linkName) {
    this.linkName = linkName;
  }

  /**
   * Message for the user
   **/
  @JsonProperty("message")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Title of the message
   **/
  @JsonProperty("title")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  @Override
  public String toString()  {
    return "PhoneHomeResult {" + "  allowed: " + allowed + "  " +
        " link: " + link + "  " +
        " linkName: " + linkName + "  " +
        " message: " + message + "  " +
        " title: " + title + " }";
  }
}
