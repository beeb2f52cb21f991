/*
 * Jackson bean carrying the app version, flavor, language, OS version and username that the app
 * reports to the server. Each getter names its JSON property, and because ApiInvoker's mapper
 * omits null fields, any value left unset is not sent.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PhoneHomeRequestData {

  /**
   * All five fields start as null and keep that value until a setter is called.
   */
  private String appVersion = null;
  private String flavor = null;
  private String language = null;
  private String osVersion = null;
  private String user = null;

  /**
   * Version of the app
   **/
  @JsonProperty("appVersion")
  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  /**
   * Build flavor of the app
   **/
  @JsonProperty("flavor")
  public String getFlavor() {
    return flavor;
  }

  public void setFlavor(String flavor) {
    this.flavor = flavor;
  }

  /**
   * Language of the device
   **/
  @JsonProperty("language")
  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * Version of the OS
   **/
  @JsonProperty("osVersion")
  public String getOsVersion() {
    return osVersion;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  /**
   * Username
   **/
  @JsonProperty("user")
  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }


  @Override
  public String toString()  {
    // The text includes the username, so anything that logs this object also logs the user.
    return "PhoneHomeRequestData {" + "  appVersion: " + appVersion + "  " +
        " flavor: " + flavor + "  " +
        " language: " + language + "  " +
        " osVersion: " + osVersion + "  " +
        " user: " + user + " }";
  }
}
