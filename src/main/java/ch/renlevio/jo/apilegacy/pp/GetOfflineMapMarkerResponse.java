/*
 * Holds a reply with four independent parts: an OfflineMapMarker, two FileType images under
 * "image" and "image_selected", and a State. setData builds each nested object only when its key
 * is present and not null. getData writes JSONObject.NULL for any field left null, so missing
 * parts come back from a round trip as explicit nulls.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.FileType;
import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOfflineMapMarkerResponse extends Type {
	private OfflineMapMarker _offlineMapMarker;
	/**
	 * Filled from the "image" key and written back under the same key.
	 */
	private FileType _image;
	/**
	 * Filled from the "image_selected" key and kept separate from _image.
	 */
	private FileType _imageSelected;
	private State _state;
	
	public GetOfflineMapMarkerResponse() {
		super();
		init();
	}
	
	public GetOfflineMapMarkerResponse(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_offlineMapMarker = null;
		_image = null;
		_imageSelected = null;
		_state = null;
	}
	
	public void setOfflineMapMarker(OfflineMapMarker offlineMapMarker) {
		this._offlineMapMarker = offlineMapMarker;
	}
	
	public OfflineMapMarker getOfflineMapMarker() {
		return this._offlineMapMarker;
	}

	public void setImage(FileType image) {
		this._image = image;
	}
	
	public FileType getImage() {
		return this._image;
	}

	public void setImageSelected(FileType imageSelected) {
		this._imageSelected = imageSelected;
	}
	
	public FileType getImageSelected() {
		return this._imageSelected;
	}

	public void setState(State state) {
		this._state = state;
	}
	
	public State getState() {
		return this._state;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		// isNull covers both a missing key and JSON null. Any other value is passed through
		// optJSONObject to the nested constructor.
		this._offlineMapMarker = (jsObj.isNull("offline_map_marker") ? null : new OfflineMapMarker(jsObj.optJSONObject("offline_map_marker")));
		// Both images are read the same way, each through its own key, so one can be null while
		// the other is set.
		this._image = (jsObj.isNull("image") ? null : new FileType(jsObj.optJSONObject("image")));
		this._imageSelected = (jsObj.isNull("image_selected") ? null : new FileType(jsObj.optJSONObject("image_selected")));
		this._state = (jsObj.isNull("state") ? null : new State(jsObj.optJSONObject("state")));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			// Each nested object is written by its own getData, which is called only when the
			// field is not null.
			jsObj.put("offline_map_marker", (this._offlineMapMarker == null ? JSONObject.NULL : this._offlineMapMarker.getData()));
			jsObj.put("image", (this._image == null ? JSONObject.NULL : this._image.getData()));
			jsObj.put("image_selected", (this._imageSelected == null ? JSONObject.NULL : this._imageSelected.getData()));
			jsObj.put("state", (this._state == null ? JSONObject.NULL : this._state.getData()));
		}
		catch (JSONException e) {
			// Wraps any JSONException from put in a ServiceException.
			throw new ServiceException(e);
		}
		return jsObj;
	}

}
