/*
 * Sends a named call with a JSON body and returns the JSON reply.
 */
package ch.renlevio.jo.apilegacy.common;

import org.json.JSONObject;

public interface Client {

  public abstract JSONObject sendRequest(String funcName, JSONObject json) throws ServiceException;

}
