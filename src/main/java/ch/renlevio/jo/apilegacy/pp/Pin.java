/*
 * Carries a masterplan id and x/y coordinates and maps them to and from a JSON object with the
 * keys masterplan_id, x and y. The two private helpers hold all of the null handling: a missing or
 * JSON-null key reads as null, and a null field is written as JSON null so the key is always
 * present. The fields have setters only, and the no-argument constructor leaves them at Java's
 * default null.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class Pin extends Type {
  private final static String MASTERPLAN_ID_PROPERTY = "masterplan_id";
  private final static String X_PROPERTY = "x";
  private final static String Y_PROPERTY = "y";

  private Integer masterplanId;
  private Integer x;
  private Integer y;

  public Pin() {
  }

  public Pin(JSONObject data) throws ServiceException {
    super(data);
  }

  public void setMasterplanId(Integer masterplanId) {
    this.masterplanId = masterplanId;
  }

  public void setX(Integer x) {
    this.x = x;
  }

  public void setY(Integer y) {
    this.y = y;
  }

  @Override
  protected void setData(JSONObject data) throws ServiceException {
    this.masterplanId = getNullableInt(data, Pin.MASTERPLAN_ID_PROPERTY);
    this.x = getNullableInt(data, Pin.X_PROPERTY);
    this.y = getNullableInt(data, Pin.Y_PROPERTY);
  }

  @Override
  protected JSONObject getData() throws ServiceException {
    JSONObject data = new JSONObject();
    try {
      putNullableInt(data, Pin.MASTERPLAN_ID_PROPERTY, this.masterplanId);
      putNullableInt(data, Pin.X_PROPERTY, this.x);
      putNullableInt(data, Pin.Y_PROPERTY, this.y);
    } catch (JSONException e) {
      throw new ServiceException(e);
    }

    return data;
  }

  private void putNullableInt(JSONObject object, String name, Integer value) throws JSONException {
    object.put(name, value == null ? JSONObject.NULL : value);
  }

  private Integer getNullableInt(JSONObject object, String name) {
    // For {"x": 5} this gives x 5 and masterplan_id null; a non-numeric value such as "a" gives 0
    // rather than null.
    return object.isNull(name) ? null : object.optInt(name);
  }
}
