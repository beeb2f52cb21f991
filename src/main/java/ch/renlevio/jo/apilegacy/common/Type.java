/*
 * Base for objects converted to and from JSON: subclasses supply setData and getData, the JSON
 * constructor fills fields through setData, and toString shows getData's JSON or its error
 * message.
 */
package ch.renlevio.jo.apilegacy.common;

import org.json.JSONObject;

public abstract class Type {

  public Type() {
  }

  public Type(final JSONObject json) throws ServiceException {
    setData(json);
  }

  @Override
  public String toString()  {
    String str;
    try {
      str = getData().toString();
    } catch (ServiceException e) {
      str = e.getMessage();
    }
    return str;
  }

  protected abstract void setData(final JSONObject json) throws ServiceException;
  protected abstract JSONObject getData() throws ServiceException;

}
