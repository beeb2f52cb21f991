/*
 * Holds a profile record for Jackson: total attachment size, assigned filter list, item count,
 * name, uid and a list of uids, each null until set, with toString printing all six fields.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Profile {
  
  /**
   * Boxed types let null mean the value was not sent.
   */
  private Long attachmentsSize = null;
  /**
   * Getters return the stored lists themselves, so changes made through them alter this object.
   */
  private List<AttributeResource> filterList = null;
  private Long itemCount = null;
  private String name = null;
  private String uid = null;
  /**
   * The JSON key uid_list comes from the getter's JsonProperty, and Jackson groups the unannotated
   * setUidList with that getter, so reading uses the same name.
   */
  private List<String> uid_list = null;

  /**
   * Attachments Total Size
   **/
  @JsonProperty("attachmentsSize")
  public Long getAttachmentsSize() {
    return attachmentsSize;
  }

  public void setAttachmentsSize(Long attachmentsSize) {
    this.attachmentsSize = attachmentsSize;
  }

  /**
   * List of assigned filters
   **/
  @JsonProperty("filterList")
  public List<AttributeResource> getFilterList() {
    return filterList;
  }

  public void setFilterList(List<AttributeResource> filterList) {
    this.filterList = filterList;
  }

  /**
   * Profile total item count
   **/
  @JsonProperty("itemCount")
  public Long getItemCount() {
    return itemCount;
  }

  public void setItemCount(Long itemCount) {
    this.itemCount = itemCount;
  }

  /**
   * Profile name
   **/
  @JsonProperty("name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Profile UID
   **/
  @JsonProperty("uid")
  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  /**
   * List of UID
   **/
  @JsonProperty("uid_list")
  public List<String> getUidList() {
    return uid_list;
  }

  public void setUidList(List<String> uid_list) {
    this.uid_list = uid_list;
  }


  @Override
  public String toString()  {
    return "Profile {" + "  attachmentsSize: " + attachmentsSize + "  " +
        " filterList: " + filterList + "  " +
        " itemCount: " + itemCount + "  " +
        " name: " + name + "  " +
        " uid: " + uid + "  " +
        " uid_list: " + uid_list + " }";
  }
}
