/*
 * Builds the get_offline_map call for one map id. getData produces {"id": n} or {"id": null}, and
 * send passes it to the inherited sendRequest and wraps the reply in a GetOfflineMapResponse.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOfflineMapRequest extends RequestType {
	private Integer _id;
	
	public GetOfflineMapRequest(Client client) {
		super(client);
		init();
	}
	
	public GetOfflineMapRequest() {
		init();
	}
	
	public GetOfflineMapRequest(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_id = null;
	}
	
	public void setId(Integer id) {
		this._id = id;
	}
	
	public Integer getId() {
		return this._id;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		// A missing or null id gives null. A non-numeric value becomes 0 through optInt.
		this._id = (jsObj.isNull("id") ? null : jsObj.optInt("id"));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			// A null id is sent as an explicit JSON null, so the key is always present.
			jsObj.put("id", (this._id == null ? JSONObject.NULL : this._id));
		}
		catch (JSONException e) {
			throw new ServiceException(e);
		}
		return jsObj;
	}
	
	public GetOfflineMapResponse send() throws ServiceException {		
		// Any ServiceException from the send or from building the response passes through
		// unchanged.
		return new GetOfflineMapResponse(super.sendRequest("get_offline_map", getData()));
	}
}
