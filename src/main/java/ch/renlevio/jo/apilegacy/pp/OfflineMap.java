/*
 * Describes a downloadable offline map with these parts: its id and uid, display text, a checksum
 * and download URL for the whole map, and its pixel size. It also holds a tile grid, given by a
 * tile count per axis, a tiles URL and the pixel size of each tile image. setData reads each
 * snake_case key into a nullable field, using optInt for integers and optString for text. getData
 * writes all thirteen keys back, with JSON null for unset fields. Nothing here relates the values
 * to one another, for example width against tile count times tile image width.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OfflineMap extends Type {
	private Integer id;
	private String uid;
	private String name;
	private String description;
	/**
	 * Stored as whatever text the "checksum" key holds. This class neither computes nor verifies
	 * it.
	 */
	private String checksum;
	private String downloadUrl;
	/**
	 * Integer fields go through optInt, which truncates a fractional number and parses numeric
	 * strings. So 512.9 reads as 512 and "512" as 512, while a present non-numeric value reads as
	 * 0, not null.
	 */
	private Integer width;
	private Integer height;
	private Integer tileCountX;
	private Integer tileCountY;
	/**
	 * Kept as the raw string. No tile index or coordinate is combined with it here.
	 */
	private String tilesUrl;
	private Integer tilesImageWidth;
	/**
	 * tilesImageWidth and tilesImageHeight are read and written independently of width and height.
	 * Neither pair is derived from the other in this class.
	 */
	private Integer tilesImageHeight;

	public OfflineMap() {
		super();
		this.init();
	}

	/**
	 * Does not call init(). Fields get values only through the base Type constructor's handling of
	 * data.
	 */
	public OfflineMap(JSONObject data) throws ServiceException {
		super(data);
	}

	/**
	 * Resets every field to null, which getData writes as JSON null. A map built with the
	 * no-argument constructor therefore serialises to thirteen keys, all null.
	 */
	private void init() {
		this.id = null;
		this.uid = null;
		this.name = null;
		this.description = null;
		this.checksum = null;
		this.downloadUrl = null;
		this.width = null;
		this.height = null;
		this.tileCountX = null;
		this.tileCountY = null;
		this.tilesUrl = null;
		this.tilesImageWidth = null;
		this.tilesImageHeight = null;
	}

	// SETTER AND GETTER - BEGIN

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return this.id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getChecksum() {
		return this.checksum;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getWidth() {
		return this.width;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getHeight() {
		return this.height;
	}

	public void setTileCountX(Integer tileCountX) {
		this.tileCountX = tileCountX;
	}

	public Integer getTileCountX() {
		return this.tileCountX;
	}

	public void setTileCountY(Integer tileCountY) {
		this.tileCountY = tileCountY;
	}

	public Integer getTileCountY() {
		return this.tileCountY;
	}

	public void setTilesUrl(String tilesUrl) {
		this.tilesUrl = tilesUrl;
	}

	public String getTilesUrl() {
		return this.tilesUrl;
	}

	public void setTilesImageWidth(Integer tilesImageWidth) {
		this.tilesImageWidth = tilesImageWidth;
	}

	public Integer getTilesImageWidth() {
		return this.tilesImageWidth;
	}

	public void setTilesImageHeight(Integer tilesImageHeight) {
		this.tilesImageHeight = tilesImageHeight;
	}

	public Integer getTilesImageHeight() {
		return this.tilesImageHeight;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// id
		this.id = (data.isNull("id") ? null : (Integer) data.optInt("id"));

		// uid
		this.uid = (data.isNull("uid") ? null : data.optString("uid"));

		// name
		this.name = (data.isNull("name") ? null : data.optString("name"));

		// description
		this.description = (data.isNull("description") ? null : data.optString("description"));

		// checksum
		this.checksum = (data.isNull("checksum") ? null : data.optString("checksum"));

		// download_url
		this.downloadUrl = (data.isNull("download_url") ? null : data.optString("download_url"));

		// width
		this.width = (data.isNull("width") ? null : (Integer) data.optInt("width"));

		// height
		this.height = (data.isNull("height") ? null : (Integer) data.optInt("height"));

		// tile_count_x
		this.tileCountX = (data.isNull("tile_count_x") ? null : (Integer) data.optInt("tile_count_x"));

		// tile_count_y
		this.tileCountY = (data.isNull("tile_count_y") ? null : (Integer) data.optInt("tile_count_y"));

		// tiles_url
		this.tilesUrl = (data.isNull("tiles_url") ? null : data.optString("tiles_url"));

		// tiles_image_width
		this.tilesImageWidth = (data.isNull("tiles_image_width") ? null : (Integer) data.optInt("tiles_image_width"));

		// tiles_image_height
		this.tilesImageHeight = (data.isNull("tiles_image_height") ? null : (Integer) data.optInt("tiles_image_height"));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		JSONObject data = new JSONObject();
		// JSONObject keeps no insertion order, so the key order of the output need not follow the
		// order of these puts.
		try {
			// id
			data.put("id", (this.id == null ? JSONObject.NULL : this.id));

			// uid
			data.put("uid", (this.uid == null ? JSONObject.NULL : this.uid));

			// name
			data.put("name", (this.name == null ? JSONObject.NULL : this.name));

			// description
			data.put("description", (this.description == null ? JSONObject.NULL : this.description));

			// checksum
			data.put("checksum", (this.checksum == null ? JSONObject.NULL : this.checksum));

			// download_url
			data.put("download_url", (this.downloadUrl == null ? JSONObject.NULL : this.downloadUrl));

			// width
			data.put("width", (this.width == null ? JSONObject.NULL : this.width));

			// height
			data.put("height", (this.height == null ? JSONObject.NULL : this.height));

			// tile_count_x
			data.put("tile_count_x", (this.tileCountX == null ? JSONObject.NULL : this.tileCountX));

			// tile_count_y
			data.put("tile_count_y", (this.tileCountY == null ? JSONObject.NULL : this.tileCountY));

			// tiles_url
			data.put("tiles_url", (this.tilesUrl == null ? JSONObject.NULL : this.tilesUrl));

			// tiles_image_width
			data.put("tiles_image_width", (this.tilesImageWidth == null ? JSONObject.NULL : this.tilesImageWidth));

			// tiles_image_height
			data.put("tiles_image_height", (this.tilesImageHeight == null ? JSONObject.NULL : this.tilesImageHeight));

			return data;
		} catch (JSONException e) {
			// A JSONException from any put is rethrown wrapped in ServiceException, so callers
			// handle a single exception type.
			throw new ServiceException(e);
		}
	}
}
