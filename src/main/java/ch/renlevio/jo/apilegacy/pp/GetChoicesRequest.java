/*
 * Builds the get_choices call from a single property uid. getData produces {"property_uid": ...},
 * and send passes that object to the inherited sendRequest and wraps the returned JSON in a
 * GetChoicesResponse.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChoicesRequest extends RequestType {
	private String _propertyUid;
	
	public GetChoicesRequest(Client client) {
		super(client);
		init();
	}
	
	/**
	 * Uses the superclass no-argument constructor, so no Client is passed in on this path.
	 */
	public GetChoicesRequest() {
		init();
	}
	
	public GetChoicesRequest(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_propertyUid = null;
	}
	
	public void setPropertyUid(String propertyUid) {
		this._propertyUid = propertyUid;
	}
	
	public String getPropertyUid() {
		return this._propertyUid;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		this._propertyUid = (jsObj.isNull("property_uid") ? null : jsObj.optString("property_uid"));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			// A null uid is sent as an explicit JSON null rather than by leaving the key out.
			jsObj.put("property_uid", (this._propertyUid == null ? JSONObject.NULL : this._propertyUid));
		}
		catch (JSONException e) {
			throw new ServiceException(e);
		}
		return jsObj;
	}
	
	public GetChoicesResponse send() throws ServiceException {		
		// The endpoint name and payload are fixed here. Any ServiceException from sending or from
		// building the response passes through unchanged.
		return new GetChoicesResponse(super.sendRequest("get_choices", getData()));
	}
}
