/*
 * Holds the outcome of a credential login: a success flag, a message, a role code, first and last
 * name, and an optional nested State. It converts these to and from a JSONObject. setData reads
 * each snake_case key, turning absent or JSON-null keys into null fields, and builds State from
 * its nested object. getData writes every key back, using JSON null for unset fields and State's
 * own getData for the nested value.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoginByCredentialsResponse extends Type {
	/**
	 * Role codes the role field is compared against. setData stores any string it receives without
	 * checking it against these, so compare getRole() with equals and allow for other values or
	 * null.
	 */
	public static final String ROLE_ADMIN = "a";
	public static final String ROLE_MEMBER = "m";

	private String role;
	/**
	 * Read with optBoolean, so a non-boolean value such as the number 1 becomes false. Only a
	 * missing or JSON-null success stays null.
	 */
	private Boolean success;
	private String message;
	/**
	 * Set only when "state" is present and not JSON null. On write it is nested as the object that
	 * State.getData produces.
	 */
	private State state;
	private String firstName;
	private String lastName;

	public LoginByCredentialsResponse() {
		super();
		this.init();
	}

	public LoginByCredentialsResponse(JSONObject data) throws ServiceException {
		super(data);
	}

	private void init() {
		this.role = null;
		this.success = null;
		this.message = null;
		this.state = null;
		this.firstName = null;
		this.lastName = null;
	}

	// SETTER AND GETTER - BEGIN

	public void setRole(String role) {
		this.role = role;
	}

	public String getRole() {
		return this.role;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public Boolean getSuccess() {
		return this.success;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void setState(State state) {
		this.state = state;
	}

	public State getState() {
		return this.state;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return this.lastName;
	}

	// SETTER AND GETTER - END

	@Override
	protected void setData(JSONObject data) throws ServiceException {
		// role
		this.role = (data.isNull("role") ? null : data.optString("role"));

		// success
		this.success = (data.isNull("success") ? null : (Boolean) data.optBoolean("success"));

		// message
		this.message = (data.isNull("message") ? null : data.optString("message"));

		// state
		this.state = (data.isNull("state") ? null : new State(data.optJSONObject("state")));

		// first_name
		this.firstName = (data.isNull("first_name") ? null : data.optString("first_name"));

		// last_name
		this.lastName = (data.isNull("last_name") ? null : data.optString("last_name"));
	}

	@Override
	protected JSONObject getData() throws ServiceException {
		// Each call builds a new object from the current fields, so changing the returned
		// JSONObject does not alter this response.
		JSONObject data = new JSONObject();
		try {
			// role
			data.put("role", (this.role == null ? JSONObject.NULL : this.role));

			// success
			data.put("success", (this.success == null ? JSONObject.NULL : this.success));

			// message
			data.put("message", (this.message == null ? JSONObject.NULL : this.message));

			// state
			data.put("state", (this.state == null ? JSONObject.NULL : this.state.getData()));

			// first_name
			data.put("first_name", (this.firstName == null ? JSONObject.NULL : this.firstName));

			// last_name
			data.put("last_name", (this.lastName == null ? JSONObject.NULL : this.lastName));

			return data;
		} catch (JSONException e) {
			throw new ServiceException(e);
		}
	}
}
