package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model class for a definition property in the local db
 */
public class PropertyModel {
    public String documentId = null;
    public Integer id = 0;
    public String uid = null;
    public String definitionUid = null;
    public Integer ord = 0;
    public String name = null;
    public boolean required = false;
    public Integer type = 1; // 1 = text, 2 = single choice, 3 = multi choice, 4 = date, 5 = long text
    public boolean isActive = false;
    public boolean isAutocomplete = false;
    // if autocompleteAfterChars equals to UNDEFINED_AUTOCOMPLETE_AFTER_CHARS
    // there is no char limit for a starting autocomplete
    public Integer autocompleteAfterChars = 0;
    public Map<String,String> choices = new HashMap<>();
    public List<String> choicesOrder = new ArrayList<>();
    public boolean isVisibleForContractor = false;


    /** property type codes */
    public static final int TYPE_TEXT         = 1;
    public static final int TYPE_CHOICE       = 2;
    public static final int TYPE_MULTICHOICE  = 3;
    public static final int TYPE_DATE         = 4;
    public static final int TYPE_LONG_TEXT    = 5;

    public static final int UNDEFINED_AUTOCOMPLETE_AFTER_CHARS = -1;

    // list of choice models, will be initialized lazy...don't access
    // this directly but use getChoiceModels() instead!
    private List<ChoiceModel> choiceModels = null;


    /**
     * Factory method
     * @param propertyDoc a couchbase Document containing a property in the database
     * @param choicesOnlyForChoiceTypes if true, the choices map is only assigned to choice and multichoice properties
     * @return PropertyModel constructed from the fields of the document
     */
    public static PropertyModel fromDocument(Document propertyDoc, boolean choicesOnlyForChoiceTypes){

        PropertyModel property = new PropertyModel();
        property.documentId = propertyDoc.getId();

        Map<String,Object> properties = propertyDoc.getProperties();

        // A key that is present must hold a non-null value, or toString throws
        // NullPointerException.
        if (properties.containsKey("uid")) {
            property.uid = properties.get("uid").toString();
        }
        if (properties.containsKey("name")) {
            property.name = properties.get("name").toString();
        }
        if (properties.containsKey("definitionUid")) {
            property.definitionUid = properties.get("definitionUid").toString();
        }
        if (properties.containsKey("ptype")) {
            property.type = Integer.parseInt(properties.get("ptype").toString());
        }
        if (properties.containsKey("required")) {
            property.required = Boolean.parseBoolean(properties.get("required").toString());
        }
        if (properties.containsKey("ord")) {
            property.ord = Integer.parseInt(properties.get("ord").toString());
        }
        if (properties.containsKey("isAutocomplete")) {
            property.isAutocomplete = Boolean.parseBoolean(properties.get("isAutocomplete").toString());
        }
        // A missing key and an explicit null both map to UNDEFINED_AUTOCOMPLETE_AFTER_CHARS (-1),
        // so the default 0 never survives fromDocument.
        if ( !properties.containsKey("autocompleteAfterChars")
                ||  properties.get("autocompleteAfterChars") == null) {
            property.autocompleteAfterChars = UNDEFINED_AUTOCOMPLETE_AFTER_CHARS;
        } else {
            // we store it as integer
            property.autocompleteAfterChars = Integer.parseInt(properties.get("autocompleteAfterChars").toString());
        }
        // Relies on ptype having been read above. With choicesOnlyForChoiceTypes set, other types
        // keep the empty default map.
        if (!choicesOnlyForChoiceTypes || property.type == TYPE_CHOICE || property.type == TYPE_MULTICHOICE) {
            if (properties.containsKey("choices")) {
                // This is an unchecked cast of the stored object itself. A map that is not a
                // HashMap throws ClassCastException.
                property.choices = (HashMap<String, String>) properties.get("choices");
            }
        }
        // Read for every type, so a non-choice property can carry an order while its choices map
        // is empty.
        if (properties.containsKey("choicesOrder")) {
            property.choicesOrder = (ArrayList<String>) properties.get("choicesOrder");
        }
        if (properties.containsKey("isActive")) {
            property.isActive = Boolean.parseBoolean(properties.get("isActive").toString());
        }

        if (properties.containsKey("isVisibleForContractor")) {
            property.isVisibleForContractor = Boolean.parseBoolean(properties.get("isVisibleForContractor").toString());
        }

        return property;
    }


    /**
     * returns a List of ChoiceModels corresponding to this property (can be choice or multichoice)
     * @return List of ChoiceModels, as long as this is a choice/multichoice property
     */
    public List<ChoiceModel> getChoiceModels() {

        // The list is built once and cached. After choices or choicesOrder change, call
        // resetChoiceModels, or the old list is returned. Callers get the cached list itself, so
        // their changes to it persist.
        if(choiceModels == null){

            choiceModels = new ArrayList<>(choices.size());

            // Order follows choicesOrder, not map order, and entries with an empty name are
            // dropped. Every uid in choicesOrder needs an entry in choices.
            for (String uid : choicesOrder) {
                ChoiceModel choiceModel = new ChoiceModel();
                choiceModel.uid = uid;
                choiceModel.name = choices.get(uid);
                if (!choiceModel.name.isEmpty()) {
                    choiceModels.add(choiceModel);
                }
            }


        }
        return choiceModels;
    }


    /**
     * discards the lazily built choice models so they are rebuilt on next access
     */
    public void resetChoiceModels(){
        this.choiceModels = null;
    }

}
