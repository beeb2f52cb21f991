/*
 * Describes one configurable field: its id, uid, display name, numeric type code, ordered Choice
 * entries, autocomplete settings, sort order and a contractor visibility flag, with conversion to
 * and from JSON. setData rebuilds the choice list from the "choices" array and hands each element
 * to the Choice JSON constructor. getData serializes each Choice through that Choice's own
 * getData. contractorVisible has only a getter, so it gets a value only by reading JSON.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class Property extends Type {
    /**
     * Codes for the type field. Nothing in this class checks type against them, so any integer
     * read from JSON or passed to setType is kept as it is.
     */
    public static final int TYPE_CHOICE = 1;
    public static final int TYPE_MULTI_CHOICE = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_DATE = 4;
    public static final int TYPE_LONG_TEXT = 5;

    private Integer id;
    private String uid;
    private String name;
    private Integer type;
    /**
     * Starts as an empty list in the no-argument constructor and is replaced by a new list in
     * setData. setChoices stores the given list itself, so later changes made by the caller show
     * through.
     */
    private List<Choice> choices;
    private Boolean isAutocomplete;
    private Integer autocompleteAfterChars;
    private Integer ord;
    private Boolean contractorVisible;

    public Property() {
        this.init();
    }

    public Property(JSONObject data) throws ServiceException {
        super(data);
    }

    /**
     * contractorVisible is not reset here; it stays at Java's default null until setData assigns
     * it.
     */
    private void init() {
        this.id = null;
        this.uid = null;
        this.name = null;
        this.type = null;
        this.choices = new ArrayList<Choice>();
        this.isAutocomplete = null;
        this.autocompleteAfterChars = null;
        this.ord = null;
    }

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

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public List<Choice> getChoices() {
        return this.choices;
    }

    public void setIsAutocomplete(Boolean isAutocomplete) {
        this.isAutocomplete = isAutocomplete;
    }

    public Boolean getIsAutocomplete() {
        return this.isAutocomplete;
    }

    public void setAutocompleteAfterChars(Integer autocompleteAfterChars) {
        this.autocompleteAfterChars = autocompleteAfterChars;
    }

    public Integer getAutocompleteAfterChars() {
        return this.autocompleteAfterChars;
    }

    public void setOrd(Integer ord) {
        this.ord = ord;
    }

    public Integer getOrd() {
        return this.ord;
    }

    public Boolean getContractorVisible() {
        return this.contractorVisible;
    }

    protected void setData(JSONObject data) throws ServiceException {
        this.id = (data.isNull("id")) ? null : data.optInt("id");
        this.uid = (data.isNull("uid")) ? null : data.optString("uid");
        this.name = (data.isNull("name")) ? null : data.optString("name");
        this.type = (data.isNull("type")) ? null : data.optInt("type");
        // A new list replaces the old one, so a second setData call does not append to earlier
        // choices. If "choices" is missing or not an array, optJSONArray returns null and the list
        // stays empty.
        this.choices = new ArrayList<Choice>();
        JSONArray poptarr = data.optJSONArray("choices");
        if (poptarr != null) {
            for (int i = 0; i < poptarr.length(); i++) {
                // A JSON null element is stored as a null entry, so the list keeps the same length
                // and indexes as the array: [{...}, null] yields a two-element list whose second
                // entry is null.
                this.choices.add((poptarr.isNull(i)) ? null : new Choice(poptarr.optJSONObject(i)));
            }
        }
        // optBoolean accepts a JSON boolean or the strings "true"/"false"; any other present value
        // reads as false, while a missing or JSON-null key reads as null.
        this.isAutocomplete = (data.isNull("is_autocomplete")) ? null : data.optBoolean("is_autocomplete");
        this.contractorVisible = (data.isNull("contractor_visible")) ? null : data.optBoolean("contractor_visible");
        this.autocompleteAfterChars = (data.isNull("autocomplete_after_chars")) ? null : data.optInt("autocomplete_after_chars");
        this.ord = (data.isNull("ord")) ? null : data.optInt("ord");
    }

    protected JSONObject getData() throws ServiceException {
        JSONObject data = new JSONObject();
        try {
            data.put("id", (this.id == null) ? JSONObject.NULL : this.id);
            data.put("uid", (this.uid == null) ? JSONObject.NULL : this.uid);
            data.put("name", (this.name == null) ? JSONObject.NULL : this.name);
            data.put("type", (this.type == null) ? JSONObject.NULL : this.type);

            // choices is always written as an array, empty when the list is empty, and never as
            // JSON null, unlike the scalar fields.
            JSONArray poptarr = new JSONArray();
            for (Choice popt : this.choices) {
                poptarr.put(popt.getData());
            }
            data.put("choices", poptarr);

            data.put("is_autocomplete", (this.isAutocomplete == null) ? JSONObject.NULL : this.isAutocomplete);
            data.put("autocomplete_after_chars", (this.autocompleteAfterChars == null) ? JSONObject.NULL : this.autocompleteAfterChars);
            data.put("ord", (this.ord == null) ? JSONObject.NULL : this.ord);
            // contractor_visible is written last here but read before autocomplete_after_chars in
            // setData; key order inside a JSONObject has no effect on the result.
            data.put("contractor_visible", (this.contractorVisible == null) ? JSONObject.NULL : this.contractorVisible);
        } catch (JSONException e) {
            throw new ServiceException(e);
        }

        return data;
    }
}
