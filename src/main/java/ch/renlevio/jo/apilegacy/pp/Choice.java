/*
 * Holds a choice's numeric id, uid and name and maps them to and from the JSON keys id, uid and
 * name, with null standing for missing or JSON-null values.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class Choice extends Type {

  private Integer id;
  private String uid;
  private String name;
  
  public Choice() {
    init();
  }
  
  public Choice(final JSONObject json) throws ServiceException {
    super(json);
  }
  
  private void init() {
    id = null;
    uid = null;
    name = null;
  }
  
  public void setId(final Integer id) {
    this.id = id;
  }
  
  public Integer getId() {
    return id;
  }
  
  public void setUid(final String uid) {
    this.uid = uid;
  }
  
  public String getUid() {
    return uid;
  }
  
  public void setName(final String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }
  
  @Override
  protected void setData(final JSONObject json) throws ServiceException {
    // optInt turns numeric strings into numbers and any other non-null value into 0, so "id": "4"
    // gives 4 and "id": "x" gives 0; only an absent or null key gives null.
    id = json.isNull("id") ? null : json.optInt("id");
    uid = json.isNull("uid") ? null : json.optString("uid");
    name = json.isNull("name") ? null : json.optString("name");
  }
  
  @Override
  protected JSONObject getData() throws ServiceException {
    final JSONObject json = new JSONObject();
    try {
      // Null fields are written as JSONObject.NULL so every key appears in the output.
      json.put("id", id == null ? JSONObject.NULL : id);
      json.put("uid", uid == null ? JSONObject.NULL : uid);
      json.put("name", name == null ? JSONObject.NULL : name);
    } catch (JSONException e) {
      throw new ServiceException(e);
    }
    return json;
  }
  
}
