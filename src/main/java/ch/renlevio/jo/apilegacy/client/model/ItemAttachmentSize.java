/*
 * Jackson bean linking an item UID to the total size of that item's attachments, in bytes.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemAttachmentSize {

  private String itemUid = null;
  /**
   * Boxed, so a missing size reads as null rather than zero.
   */
  private Long size = null;

  /**
   * Item UID
   **/
  @JsonProperty("itemUid")
  public String getItemUid() {
    return itemUid;
  }

  public void setItemUid(String itemUid) {
    this.itemUid = itemUid;
  }

  /**
   * Total size of the attachments of the item in bytes
   **/
  @JsonProperty("size")
  public Long getSize() {
    return size;
  }

  public void setSize(Long size) {
    this.size = size;
  }


  @Override
  public String toString()  {
    return "ItemAttachmentSize {" + "  itemUid: " + itemUid + "  " +
        " size: " + size + " }";
  }
}
