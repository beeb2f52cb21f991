/*
 * Pairs an attachment's uid with its offline uid and converts them to and from the JSON keys uid
 * and offline_uid, with null meaning absent.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class Attachments extends Type {

  private String uid;
  private String offlineUid;
  
  public Attachments() {
    init();
  }
  
  public Attachments(final JSONObject json) throws ServiceException {
    super(json);
  }
  
  private void init() {
    uid = null;
    offlineUid = null;
  }
  
  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getUid() {
    return uid;
  }
  
  public void setOfflineUid(String offlineUid) {
    this.offlineUid = offlineUid;
  }

  public String getOfflineUid() {
    return offlineUid;
  }
  
  @Override
  protected void setData(final JSONObject json) throws ServiceException {
    // A missing key and a JSON null both give null; any other value is read as text by optString.
    uid = json.isNull("uid") ? null : json.optString("uid");
    offlineUid = json.isNull("offline_uid") ? null : json.optString("offline_uid");
  }
  
  @Override
  protected JSONObject getData() throws ServiceException {
    final JSONObject json = new JSONObject();
    try {
      // JSONObject.NULL keeps the key present, because put with a plain null would remove it from
      // the object.
      json.put("uid", uid == null ? JSONObject.NULL : uid);
      json.put("offline_uid", offlineUid == null ? JSONObject.NULL : offlineUid);
    } catch (JSONException e) {
      throw new ServiceException(e);
    }
    return json;
  }
  
}
