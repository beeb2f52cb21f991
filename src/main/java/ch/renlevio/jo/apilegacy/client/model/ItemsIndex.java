/*
 * Jackson bean wrapping the "items" array of a response; items stays null, not empty, when the key
 * is missing.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ItemsIndex {

  private List<Item> items = null;

  /**
   * List of items
   **/
  @JsonProperty("items")
  public List<Item> getItems() {
    return items;
  }

  public void setItems(List<Item> items) {
    this.items = items;
  }


  @Override
  public String toString()  {
    return "ItemsIndex {" + "  items: " + items + " }";
  }
}
