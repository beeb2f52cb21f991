/*
 * Holds an offline map reply: the OfflineMap itself, its list of OfflineMapTile entries and a
 * State. setData rebuilds the tile list on every call from the "tiles" array, in array order, and
 * builds the map and the State only for keys that are present and not null. getData reverses this,
 * writing nulls for missing objects and an array, possibly empty, for the tiles.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOfflineMapResponse extends Type {
	private OfflineMap _offlineMap;
	private List<OfflineMapTile> _tiles;
	private State _state;
	
	public GetOfflineMapResponse() {
		super();
		init();
	}
	
	/**
	 * Does not run init, so the tile list stays null until setData or setTiles assigns it.
	 */
	public GetOfflineMapResponse(JSONObject jsObj) throws ServiceException {
		super(jsObj);
	}

	private void init() {
		_offlineMap = null;
		_tiles = new ArrayList<OfflineMapTile>();
		_state = null;
	}
	
	public void setOfflineMap(OfflineMap offlineMap) {
		this._offlineMap = offlineMap;
	}
	
	public OfflineMap getOfflineMap() {
		return this._offlineMap;
	}

	public void setTiles(List<OfflineMapTile> tiles) {
		this._tiles = tiles;
	}
	
	public List<OfflineMapTile> getTiles() {
		return this._tiles;
	}

	public void setState(State state) {
		this._state = state;
	}
	
	public State getState() {
		return this._state;
	}

	protected void setData(JSONObject jsObj) throws ServiceException {
		this._offlineMap = (jsObj.isNull("offline_map") ? null : new OfflineMap(jsObj.optJSONObject("offline_map")));
		// The tile list is replaced, not appended to, on every call.
		this._tiles = new ArrayList<OfflineMapTile>();
		// A missing or non-array "tiles" value leaves the list empty. A null slot is kept as a
		// null entry, so a three-slot array always gives three entries.
		JSONArray tilesSer = jsObj.optJSONArray("tiles"); 
		if (tilesSer != null) {
			for (int i = 0; i < tilesSer.length(); i++)
				this._tiles.add(tilesSer.isNull(i) ? null : new OfflineMapTile(tilesSer.optJSONObject(i)));
		}
		this._state = (jsObj.isNull("state") ? null : new State(jsObj.optJSONObject("state")));
	}
	
	protected JSONObject getData() throws ServiceException {
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("offline_map", (this._offlineMap == null ? JSONObject.NULL : this._offlineMap.getData()));
			JSONArray tilesSer = new JSONArray();
			// Tiles are written in list order, each through its own getData.
			for (OfflineMapTile val : this._tiles)
				tilesSer.put(val.getData());
			jsObj.put("tiles", tilesSer);
			jsObj.put("state", (this._state == null ? JSONObject.NULL : this._state.getData()));
		}
		catch (JSONException e) {
			throw new ServiceException(e);
		}
		return jsObj;
	}

}
