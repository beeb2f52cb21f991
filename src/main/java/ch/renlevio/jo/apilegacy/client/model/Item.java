/*
 * Jackson bean holding one item UID under the JSON key "uid"; ItemsIndex carries a list of these.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Item {

  private String uid = null;

  /**
   * Item UID
   **/
  @JsonProperty("uid")
  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }


  @Override
  public String toString()  {
    return "Item {" + "  uid: " + uid + " }";
  }
}
