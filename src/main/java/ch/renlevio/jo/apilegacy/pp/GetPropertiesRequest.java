/*
 * Builds the get_properties call from a definition uid and an optional without_choices flag.
 * getData writes both keys, and send passes them to the inherited sendRequest and wraps the reply
 * in a GetPropertiesResponse.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;
import ch.renlevio.jo.apilegacy.common.RequestType;
import ch.renlevio.jo.apilegacy.common.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPropertiesRequest extends RequestType {
	private String _definitionUid;
	/**
	 * A boxed Boolean gives three states, true, false and null, and null is sent as JSON null
	 * rather than false.
	 */
	private Boolean _withoutChoices;
	
	public GetPropertiesRequest(Client client) {
		super(client);
		init();
	}
	
	public GetPropertiesRequest() {
		init();
	}
	
	public GetPropertiesRequest(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_definitionUid = null;
		_withoutChoices = null;
	}
	
	public void setDefinitionUid(String definitionUid) {
		this._definitionUid = definitionUid;
	}
	
	public String getDefinitionUid() {
		return this._definitionUid;
	}

	public void setWithoutChoices(Boolean withoutChoices) {
		this._withoutChoices = withoutChoices;
	}
	
	public Boolean getWithoutChoices() {
		return this._withoutChoices;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		this._definitionUid = (jsObj.isNull("definition_uid") ? null : jsObj.optString("definition_uid"));
		// optBoolean gives true only for JSON true or the string "true" in any letter case. Any
		// other non-null value, such as 1, becomes false.
		this._withoutChoices = (jsObj.isNull("without_choices") ? null : jsObj.optBoolean("without_choices"));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("definition_uid", (this._definitionUid == null ? JSONObject.NULL : this._definitionUid));
			// Both keys are always written, with JSONObject.NULL for unset values.
			jsObj.put("without_choices", (this._withoutChoices == null ? JSONObject.NULL : this._withoutChoices));
		}
		catch (JSONException e) {
			throw new ServiceException(e);
		}
		return jsObj;
	}
	
	public GetPropertiesResponse send() throws ServiceException {		
		// The endpoint name is fixed here. Errors from sending or from building the response
		// arrive as ServiceException.
		return new GetPropertiesResponse(super.sendRequest("get_properties", getData()));
	}
}
