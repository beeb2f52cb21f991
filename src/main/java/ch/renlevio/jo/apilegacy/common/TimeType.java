/*
 * Wraps a single Date value as a Type.
 */
package ch.renlevio.jo.apilegacy.common;

import java.util.Date;

import org.json.JSONObject;

public class TimeType extends Type {

  private Date time;

  /**
   * Calls setData directly rather than going through Type's JSON constructor.
   */
  public TimeType(final JSONObject json) throws ServiceException {
    setData(json);
  }
  
  /**
   * init clears the time first, then the given Date is stored as is, not copied.
   */
  public TimeType(final Date time) {
    init();
    setTime(time);
  }
  
  public void setTime(Date time) {
    this.time = time;
  }

  public void init() {
    time = null;
  }

  @Override
  protected void setData(final JSONObject json) throws ServiceException {
    throw new ServiceException("TODO");
  }
  
  @Override
  public JSONObject getData() throws ServiceException {
    throw new ServiceException("TODO");
  }
  
}
