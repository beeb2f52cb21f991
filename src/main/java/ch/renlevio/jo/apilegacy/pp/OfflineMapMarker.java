/*
 * Describes a marker: id and uid, a single/non-single flag, a name, x and y offsets, a label
 * border colour, a label position and a checksum. It converts these to and from a JSONObject.
 * setData reads each snake_case key, turning absent or JSON-null keys into null and choosing
 * optInt, optBoolean or optString by field type. getData writes all nine keys back, with JSON null
 * for unset fields.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OfflineMapMarker extends Type {
	/**
	 * Codes for labelPosition, running from 0 for centre to 4 for left. Neither setLabelPosition
	 * nor setData checks a value against them, so a 7 read from JSON is stored as 7.
	 */
	public static final int LABEL_POSITION_CENTER = 0;
	public static final int LABEL_POSITION_TOP = 1;
	public static final int LABEL_POSITION_RIGHT = 2;
	public static final int LABEL_POSITION_BOTTOM = 3;
	public static final int LABEL_POSITION_LEFT = 4;

	private Integer id;
	private String uid;
	/**
	 * Read with optBoolean, so "true" or "TRUE" as text gives true, and any other non-null,
	 * non-boolean value gives false.
	 */
	private Boolean isSingle;
	private String name;
	/**
	 * Negative offsets pass through, since optInt keeps the sign: -8 reads as -8, and a fractional
	 * -8.5 is truncated to -8. offsetY follows the same rules.
	 */
	private Integer offsetX;
	private Integer offsetY;
	/**
	 * Kept as the raw string. No colour format is parsed or checked here.
	 */
	private String labelBorderColor;
	/**
	 * A missing label_position reads as null, not as LABEL_POSITION_CENTER, even though optInt's
	 * fallback of 0 equals that code. Only a present non-numeric value yields 0.
	 */
	private Integer labelPosition;
	private String checksum;

	public OfflineMapMarker() {
		super();
		this.init();
	}

	public OfflineMapMarker(JSONObject data) throws ServiceException {
		super(data);
	}

	private void init() {
		this.id = null;
		this.uid = null;
		this.isSingle = null;
		this.name = null;
		this.offsetX = null;
		this.offsetY = null;
		this.labelBorderColor = null;
		this.labelPosition = null;
		this.checksum = null;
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

	public void setIsSingle(Boolean isSingle) {
		this.isSingle = isSingle;
	}

	public Boolean getIsSingle() {
		return this.isSingle;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setOffsetX(Integer offsetX) {
		this.offsetX = offsetX;
	}

	public Integer getOffsetX() {
		return this.offsetX;
	}

	public void setOffsetY(Integer offsetY) {
		this.offsetY = offsetY;
	}

	public Integer getOffsetY() {
		return this.offsetY;
	}

	public void setLabelBorderColor(String labelBorderColor) {
		this.labelBorderColor = labelBorderColor;
	}

	public String getLabelBorderColor() {
		return this.labelBorderColor;
	}

	public void setLabelPosition(Integer labelPosition) {
		this.labelPosition = labelPosition;
	}

	public Integer getLabelPosition() {
		return this.labelPosition;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getChecksum() {
		return this.checksum;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// id
		this.id = (data.isNull("id") ? null : (Integer) data.optInt("id"));

		// uid
		this.uid = (data.isNull("uid") ? null : data.optString("uid"));

		// is_single
		this.isSingle = (data.isNull("is_single") ? null : (Boolean) data.optBoolean("is_single"));

		// name
		this.name = (data.isNull("name") ? null : data.optString("name"));

		// offset_x
		this.offsetX = (data.isNull("offset_x") ? null : (Integer) data.optInt("offset_x"));

		// offset_y
		this.offsetY = (data.isNull("offset_y") ? null : (Integer) data.optInt("offset_y"));

		// label_border_color
		this.labelBorderColor = (data.isNull("label_border_color") ? null : data.optString("label_border_color"));

		// label_position
		this.labelPosition = (data.isNull("label_position") ? null : (Integer) data.optInt("label_position"));

		// checksum
		this.checksum = (data.isNull("checksum") ? null : data.optString("checksum"));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		// Builds a new object per call from the current fields, so later setter calls do not
		// change a JSONObject already returned.
		JSONObject data = new JSONObject();
		try {
			// id
			data.put("id", (this.id == null ? JSONObject.NULL : this.id));

			// uid
			data.put("uid", (this.uid == null ? JSONObject.NULL : this.uid));

			// is_single
			data.put("is_single", (this.isSingle == null ? JSONObject.NULL : this.isSingle));

			// name
			data.put("name", (this.name == null ? JSONObject.NULL : this.name));

			// offset_x
			data.put("offset_x", (this.offsetX == null ? JSONObject.NULL : this.offsetX));

			// offset_y
			data.put("offset_y", (this.offsetY == null ? JSONObject.NULL : this.offsetY));

			// label_border_color
			data.put("label_border_color", (this.labelBorderColor == null ? JSONObject.NULL : this.labelBorderColor));

			// label_position
			data.put("label_position", (this.labelPosition == null ? JSONObject.NULL : this.labelPosition));

			// checksum
			data.put("checksum", (this.checksum == null ? JSONObject.NULL : this.checksum));

			return data;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}
}
