/*
 * Carries a file as a name and raw bytes and converts it to and from a JSON object whose body
 * holds Base64 text. The conversion goes through the shared Codec instance, so Codec.setInstance
 * must run before setData or getData.
 */
package ch.renlevio.jo.apilegacy.common;

import org.json.JSONException;
import org.json.JSONObject;

public class FileType extends Type {

  private String name;
  private byte[] body;

  
  public FileType(final JSONObject json) throws ServiceException {
    setData(json);
  }

  public FileType(final byte[] body) {
    init();
    setBody(body);
  }
  
  public FileType(final byte[] body, final String name) {
    init();
    setName(name);
    setBody(body);
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }

  public void setBody(byte[] body) {
    this.body = body;
  }
  
  public byte[] getBody() {
    return body;
  }

  public void init() {
    name = null;
    body = null;
  }

  @Override
  protected void setData(final JSONObject json) throws ServiceException {
    // optString gives an empty string, not null, when name is missing.
    name = json.optString("name");
    body = null;
    final String str = json.optString("body");
    // A missing or empty body skips decoding and leaves body null.
    if (str.length() > 0) {
      final byte[] buf = str.getBytes();
      body = Codec.getInstance().decodeBase64(buf);
    }
  }
  
  @Override
  public JSONObject getData() throws ServiceException {
    final JSONObject json = new JSONObject();
    try {
      json.put("name", name);
      json.put("body", new String(Codec.getInstance().encodeBase64(body)));
    } catch (JSONException e) {
      throw new ServiceException(e);
    }
    return json;
  }
  
}
