/*
 * Builds the get_offline_map_marker call from a marker id and a requested marker dimension.
 * getData writes them under "id" and "map_marker_dimension", and send passes that object to the
 * inherited sendRequest and wraps the reply in a GetOfflineMapMarkerResponse.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOfflineMapMarkerRequest extends RequestType {
	private Integer _id;
	/**
	 * Sent unchanged as an integer. Null is sent as an explicit JSON null, not as 0.
	 */
	private Integer _mapMarkerDimension;
	
	public GetOfflineMapMarkerRequest(Client client) {
		super(client);
		init();
	}
	
	public GetOfflineMapMarkerRequest() {
		init();
	}
	
	public GetOfflineMapMarkerRequest(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_id = null;
		_mapMarkerDimension = null;
	}
	
	public void setId(Integer id) {
		this._id = id;
	}
	
	public Integer getId() {
		return this._id;
	}

	public void setMapMarkerDimension(Integer mapMarkerDimension) {
		this._mapMarkerDimension = mapMarkerDimension;
	}
	
	public Integer getMapMarkerDimension() {
		return this._mapMarkerDimension;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		// A missing or null key gives null. A present non-numeric value becomes 0 through optInt,
		// and 64.9 would become 64.
		this._id = (jsObj.isNull("id") ? null : jsObj.optInt("id"));
		this._mapMarkerDimension = (jsObj.isNull("map_marker_dimension") ? null : jsObj.optInt("map_marker_dimension"));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			// Both keys are always written, with JSONObject.NULL standing in for unset values.
			jsObj.put("id", (this._id == null ? JSONObject.NULL : this._id));
			jsObj.put("map_marker_dimension", (this._mapMarkerDimension == null ? JSONObject.NULL : this._mapMarkerDimension));
		}
		catch (JSONException e) {
			throw new ServiceException(e);
		}
		return jsObj;
	}
	
	public GetOfflineMapMarkerResponse send() throws ServiceException {		
		// The endpoint name is fixed here. Errors from the send or from parsing the reply arrive
		// as ServiceException.
		return new GetOfflineMapMarkerResponse(super.sendRequest("get_offline_map_marker", getData()));
	}
}
