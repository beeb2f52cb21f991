/*
 * Base for request objects that pass a named call and its JSON body to a Client and return the
 * reply.
 */
package ch.renlevio.jo.apilegacy.common;

import org.json.JSONObject;

public abstract class RequestType extends Type {

  private Client client;

  public RequestType() {
  }

  public RequestType(final JSONObject json) throws ServiceException {
    super(json);
  }
  
  public RequestType(final Client client) {
    this.client = client;
  }

  protected JSONObject sendRequest(final String name, final JSONObject json) throws ServiceException {
    // Only the Client constructor sets client, so instances built any other way get a
    // ServiceException here.
    if (client == null) {
      throw new ServiceException("no client");
    }
    return client.sendRequest(name, json);
  }

}
