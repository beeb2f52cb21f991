package ch.renlevio.jo.apilegacy.client.api;

import ch.renlevio.jo.apilegacy.client.common.ApiInvoker;
import ch.renlevio.jo.apilegacy.client.common.LegacyApiException;
import ch.renlevio.jo.apilegacy.client.common.Pair;
import ch.renlevio.jo.apilegacy.client.model.Inline_response_200;
import ch.renlevio.jo.apilegacy.client.model.ItemAttachmentSize;
import ch.renlevio.jo.apilegacy.client.model.ItemsIndex;
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeRequestData;
import ch.renlevio.jo.apilegacy.client.model.PhoneHomeResult;
import ch.renlevio.jo.apilegacy.client.model.Profile;
import ch.renlevio.jo.apilegacy.client.model.ProfilesIndex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Client for the legacy project endpoints under the "/pp/a1" prefix. Each method checks its
 * required ids, fills the path template and returns the deserialized body or null.
 */
public class ProjectsApi {
	private String server;
	private String prefix = "/pp/a1";

	/**
	 * Every setter below forwards to this one invoker. Its host is set to server + prefix on each
	 * setServer or setPrefix call.
	 */
	private ApiInvoker apiInvoker = ApiInvoker.getInstance();

	/**
	 * Exposes the same invoker the setters configure, so host and credentials set here also apply
	 * to calls made directly through it.
	 */
	public ApiInvoker getInvoker() {
		return apiInvoker;
	}

	/**
	 * Rebuilds the host from the current server, so setServer should be called first. While server
	 * is still null, string concatenation puts "null" in front of the prefix.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
		apiInvoker.setHost(server + prefix);
	}

	public void setServer(String server) {
		/* Appends a slash when the server string contains none */
		if (server.lastIndexOf("/") == -1) {
			server += "/";
		}
		this.server = server;
		apiInvoker.setHost(server + prefix);
	}

	/**
	 * The credentials go straight to the invoker and apply to every later call made through it.
	 */
	public void setUser(String selectedUser, String selectedKey) {
		apiInvoker.setUser(selectedUser, selectedKey);
	}

	public void setContractorUser(String ContractorToken, String selectedKey) {
		apiInvoker.setContractorUser(ContractorToken, selectedKey);
	}

	/**
	 * Copies until read returns -1, so a zero-length read just loops again. Both streams are then
	 * closed, and callers must not use either afterwards. The count is an int and wraps for more
	 * than 2,147,483,647 bytes.
	 */
	public static int copy(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[8024];
		int count = 0;
		int n = 0;
		while ((n = input.read(buffer)) >= 0) {
			output.write(buffer, 0, n);
			count += n;
		}
		input.close();
		output.close();
		return count;
	}

	/**
	 * @param attachmentUid  (required)
	 * @return InputStream
	 */
	public InputStream getAttachment(String attachmentUid) throws LegacyApiException {
		// verify the required parameter 'attachmentUid' is set
		if (attachmentUid == null) {
			// The 400 here is raised locally for a null argument, and no request is made.
			throw new LegacyApiException(400, "missing required param attachmentUid");
		}
		// create path and map variables
		String path = "/attachments/{attachmentUid}".replaceAll("\\{attachmentUid\\}", attachmentUid.toString());

		return apiInvoker.invokeInputStream(path);
	}

	/**
	 * @param homeRequestData (required)
	 * @return PhoneHomeResult
	 */
	public PhoneHomeResult homeUsingPOST(PhoneHomeRequestData homeRequestData) throws LegacyApiException {
		Object postBody = homeRequestData == null ? "" : homeRequestData;

		// verify the required parameter 'homeRequestData' is set
		if (homeRequestData == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'homeRequestData' when calling homeUsingPOST");
		}

		// create path and map variables
		String path = "/phone-home".replaceAll("\\{format\\}", "json");

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();
		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			String response = apiInvoker.invokeAPI(path, "POST", queryParams, postBody, headerParams, contentType);
			// A null response from the invoker is returned as null rather than raised as an error,
			// so callers must check for it. The other calls here follow the same rule.
			if (response != null) {
				return (PhoneHomeResult) ApiInvoker.deserialize(response, "", PhoneHomeResult.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}

	/**
	 * @param projectUid  (required)
	 * @param defUid      (required)
	 * @return Inline_response_200
	 */
	public Inline_response_200 getAttributesUsingGET(String projectUid, String defUid) throws LegacyApiException {
		// verify the required parameter 'projectUid' is set
		if (projectUid == null) {
			// Checks run in parameter order, so when several ids are null only the first one is
			// reported.
			throw new LegacyApiException(400,
					"Missing the required parameter 'projectUid' when calling getAttributesUsingGET");
		}

		// verify the required parameter 'defUid' is set
		if (defUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'defUid' when calling getAttributesUsingGET");
		}

		// create path and map variables
		String path = "/projects/{projectUid}/definitions/{defUid}/filters".replaceAll("\\{format\\}", "json")
				.replaceAll("\\{" + "projectUid" + "\\}", apiInvoker.escapeString(projectUid.toString()))
				.replaceAll("\\{" + "defUid" + "\\}", apiInvoker.escapeString(defUid.toString()));

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();
		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			String response = apiInvoker.invokeAPI(path, "GET", queryParams, "", headerParams, contentType);
			if (response != null) {
				return (Inline_response_200) ApiInvoker.deserialize(response, "", Inline_response_200.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}

	/**
	 * @param projectUid  (required)
	 * @param defUid      (required)
	 * @param numbers     (required)
	 * @return ItemsIndex
	 */
	public ItemsIndex getItemsByNumbersUsingPOST(String projectUid, String defUid, List<String> numbers) throws LegacyApiException {
		// A null numbers list is not rejected. It is sent as an empty-string body, whereas a null
		// projectUid or defUid throws.
		Object postBody = numbers == null ? "" : numbers;

		// verify the required parameter 'projectUid' is set
		if (projectUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'projectUid' when calling getItemsByNumbersUsingPOST");
		}

		// verify the
		// required
		// parameter
		// 'defUid' is
		// set
		if (defUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'defUid' when calling getItemsByNumbersUsingPOST");
		}

		// create path and map variables
		String path = "/projects/{projectUid}/definitions/{defUid}/items-by-numbers".replaceAll("\\{format\\}",
				"json").replaceAll("\\{" + "projectUid" + "\\}", apiInvoker.escapeString(projectUid.toString()))
				.replaceAll("\\{" + "defUid" + "\\}", apiInvoker.escapeString(defUid.toString()));

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();
		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			String response = apiInvoker.invokeAPI(path, "POST", queryParams, postBody, headerParams, contentType);
			if (response != null) {
				return (ItemsIndex) ApiInvoker.deserialize(response, "", ItemsIndex.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}

	/**
	 * @param projectUid  (required)
	 * @param defUid      (required)
	 * @param uids        (required)
	 * @return ItemsIndex
	 */
	public ItemsIndex getItemsByUidsUsingPOST(String projectUid, String defUid, List<String> uids) throws LegacyApiException {
		// As in getItemsByNumbersUsingPOST, a null uids list becomes an empty-string body instead
		// of an error.
		Object postBody = uids == null ? "" : uids;

		// verify the required parameter 'projectUid' is set
		if (projectUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'projectUid' when calling getItemsByUidsUsingPOST");
		}

		// verify the
		// required
		// parameter
		// 'defUid' is
		// set
		if (defUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'defUid' when calling getItemsByUidsUsingPOST");
		}

		// create path and map variables
		String path = "/projects/{projectUid}/definitions/{defUid}/items-by-uids".replaceAll("\\{format\\}",
				"json").replaceAll("\\{" + "projectUid" + "\\}", apiInvoker.escapeString(projectUid.toString()))
				.replaceAll("\\{" + "defUid" + "\\}", apiInvoker.escapeString(defUid.toString()));

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();

		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			String response = apiInvoker.invokeAPI(path, "POST", queryParams, postBody, headerParams, contentType);
			if (response != null) {
				return (ItemsIndex) ApiInvoker.deserialize(response, "", ItemsIndex.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}

	/**
	 * @param projectUid  (required)
	 * @param defUid      (required)
	 * @return ProfilesIndex
	 */
	public ProfilesIndex getProfilesUsingGET(String projectUid, String defUid) throws LegacyApiException {
		// verify the required parameter 'projectUid' is set
		if (projectUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'projectUid' when calling getProfilesUsingGET");
		}

		// verify the required parameter 'defUid' is set
		if (defUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'defUid' when calling getProfilesUsingGET");
		}

		// create path and map variables
		String path = "/projects/{projectUid}/definitions/{defUid}/profiles".replaceAll("\\{format\\}", "json")
				.replaceAll("\\{" + "projectUid" + "\\}", apiInvoker.escapeString(projectUid.toString()))
				.replaceAll("\\{" + "defUid" + "\\}", apiInvoker.escapeString(defUid.toString()));

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();
		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			String response = apiInvoker.invokeAPI(path, "GET", queryParams, "", headerParams, contentType);
			if (response != null) {
				return (ProfilesIndex) ApiInvoker.deserialize(response, "", ProfilesIndex.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}

	/**
	 * @param projectUid  (required)
	 * @param defUid      (required)
	 * @param profileUid  (required)
	 * @return Profile
	 */
	public Profile getProfileUsingGET(String projectUid, String defUid, String profileUid) throws LegacyApiException {
		// verify the required parameter 'projectUid' is set
		if (projectUid == null) {
			throw new LegacyApiException(400, "Missing the required parameter 'projectUid' when calling getProfileUsingGET");
		}

		// verify the required parameter 'defUid' is set
		if (defUid == null) {
			throw new LegacyApiException(400, "Missing the required parameter 'defUid' when calling getProfileUsingGET");
		}

		// verify the required parameter 'profileUid' is set
		if (profileUid == null) {
			throw new LegacyApiException(400, "Missing the required parameter 'profileUid' when calling getProfileUsingGET");
		}

		// create path and map variables
		String path = "/projects/{projectUid}/definitions/{defUid}/profiles/{profileUid}".replaceAll("\\{format\\}",
				"json").replaceAll("\\{" + "projectUid" + "\\}", apiInvoker.escapeString(projectUid.toString()))
				.replaceAll("\\{" + "defUid" + "\\}", apiInvoker.escapeString(defUid.toString())).replaceAll(
				"\\{" + "profileUid" + "\\}", apiInvoker.escapeString(profileUid.toString()));

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();
		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			String response = apiInvoker.invokeAPI(path, "GET", queryParams, "", headerParams, contentType);
			if (response != null) {
				return (Profile) ApiInvoker.deserialize(response, "", Profile.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}

	/**
	 * @param projectUid  (required)
	 * @param defUid      (required)
	 * @param profileUid  (required)
	 * @return List<ItemAttachmentSize>
	 */
	public List<ItemAttachmentSize> getAttachmentSizesUsingPOST(String projectUid, String defUid, String profileUid)
			throws LegacyApiException {
		// verify the required parameter 'projectUid' is set
		if (projectUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'projectUid' when calling getAttachmentSizesUsingPOST");
		}

		// verify the required parameter 'defUid' is set
		if (defUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'defUid' when calling getAttachmentSizesUsingPOST");
		}

		// verify the required parameter 'profileUid' is set
		if (profileUid == null) {
			throw new LegacyApiException(400,
					"Missing the required parameter 'profileUid' when calling getAttachmentSizesUsingPOST");
		}

		// create path and map variables
		String path = "/projects/{projectUid}/definitions/{defUid}/profiles/{profileUid}/sizes".replaceAll(
				"\\{format\\}", "json").replaceAll("\\{" + "projectUid" + "\\}",
				apiInvoker.escapeString(projectUid.toString())).replaceAll("\\{" + "defUid" + "\\}",
				apiInvoker.escapeString(defUid.toString())).replaceAll("\\{" + "profileUid" + "\\}",
				apiInvoker.escapeString(profileUid.toString()));

		// query params
		List<Pair> queryParams = new ArrayList<Pair>();
		// header params
		java.util.Map<String, String> headerParams = new java.util.HashMap<String, String>();

		String[] contentTypes = {
				"application/json"
		};
		String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

		try {
			// Sent as a POST with an empty-string body, so the three ids travel only in the path.
			String response = apiInvoker.invokeAPI(path, "POST", queryParams, "", headerParams, contentType);
			if (response != null) {
				// Unlike the single-object calls, this passes "array" as the container and casts
				// the result to List without a type check.
				return (List<ItemAttachmentSize>) ApiInvoker.deserialize(response, "array",
						ItemAttachmentSize.class);
			}
			else {
				return null;
			}
		}
		catch (LegacyApiException ex) {
			throw ex;
		}
	}
}
