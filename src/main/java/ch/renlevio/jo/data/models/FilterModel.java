/*
 * Holds the filter settings for one definition as a map from property uid to a list of accepted
 * values. A new instance starts with all four entry-state values under system-filter-entries.
 * fromDocument replaces that map when the document stores one. The reset methods clear the map and
 * put back either all four entry states or only the conflict state. Callers then add or remove
 * values per property. getCustomFilterList reports the keys that are neither the entry-state key
 * nor the number key.
 */
package ch.renlevio.jo.data.models;

import ch.renlevio.jo.device.legacy.helpers.CloneHelper;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;

import com.couchbase.lite.Document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class FilterModel {

    /**
     * Reserved property keys in filterMap. Only PROPERTY_UID_ENTRIES and PROPERTY_UID_NUMBER are
     * excluded by getCustomFilterList, so a date filter is listed as custom.
     */
    public static final String PROPERTY_UID_ENTRIES = "system-filter-entries";
    public static final String PROPERTY_UID_NUMBER = "system-filter-number";
    public static final String PROPERTY_UID_DATE = "system-filter-date";

    /**
     * Values stored under PROPERTY_UID_ENTRIES.
     */
    public static final String ENTRIES_NEW = "new";
    public static final String ENTRIES_MODIFIED_CONFLICT = "modified-conflict";
    public static final String ENTRIES_MODIFIED_NO_CONFLICT = "modified-no-conflict";
    public static final String ENTRIES_UNMODIFIED = "unmodified";

    public String documentId;
    public String definitionUid;
    public FilterType type;
    /**
     * Key is a property uid and the value is the list of accepted values. Lists may hold
     * duplicates because addFilterValue does not check for them.
     */
    public Map<String, List<String>> filterMap = new HashMap<>();

    /**
     * Seeds the four entry-state values, so a filter built without a document accepts every entry
     * state.
     */
    public FilterModel() {
        addDefaultFilters();
    }

    public static FilterModel fromDocument(Document document) {
        FilterModel filterModel = new FilterModel();
        filterModel.documentId = document.getId();

        Map<String, Object> properties = document.getProperties();

        if (properties.containsKey("definitionUid")) {
            filterModel.definitionUid = properties.get("definitionUid").toString();
        }

        // Defaults to List when type is absent or null. An unknown name makes valueOf throw
        // IllegalArgumentException, which is not caught here.
        filterModel.type = FilterType.List;
        if (properties.containsKey("type")) {
            Object type = properties.get("type");
            if (type != null) {
                filterModel.type = FilterType.valueOf(type.toString());
            }
        }

        if (properties.containsKey("filterMap")) {
            // Without a stored filterMap, the constructor defaults stay in place.
            processFilterMap(filterModel, properties);
        }

        return filterModel;
    }

    private static void processFilterMap(FilterModel filterModel, Map<String, Object> properties) {
        // If the value is not a map, this cast throws ClassCastException before the try block.
        Map<String, List<String>> filter = (Map)properties.get("filterMap");
        try {
            // A null stored map becomes an empty map, which removes the defaults. If deepCopy
            // throws, the error is reported and the constructor defaults remain.
            filterModel.filterMap = filter != null ? (Map<String, List<String>>)CloneHelper.deepCopy(filter) : new HashMap<String, List<String>>();
        } catch (Exception e) {
            ErrorHandlingUtils.reportError(e, FilterModel.class.getSimpleName(), "ignored exception");
        }
    }

    private void addDefaultFilters() {
        addFilters(
                ENTRIES_NEW,
                ENTRIES_MODIFIED_CONFLICT,
                ENTRIES_MODIFIED_NO_CONFLICT,
                ENTRIES_UNMODIFIED
        );
    }

    private void addFilters(String... filterValues) {
        for (String filterValue : filterValues) {
            addEntriesFilterValue(filterValue);
        }
    }

    /**
     * Clears everything first, including custom properties. true leaves only modified-conflict;
     * false restores all four entry states.
     */
    public void resetFilters(boolean onlyConflicts) {
        filterMap.clear();
        if (onlyConflicts) {
            addFilters(ENTRIES_MODIFIED_CONFLICT);
        } else {
            addDefaultFilters();
        }
    }

    /**
     * Same result as resetFilters(true).
     */
    public void setToGetOnlyEntriesWithConflict() {
        filterMap.clear();
        addFilters(ENTRIES_MODIFIED_CONFLICT);
    }

    /**
     * Creates the list on first use and appends after that, without checking for duplicates. On a
     * new model, adding "new" again gives the entries list new, modified-conflict,
     * modified-no-conflict, unmodified, new.
     */
    public void addFilterValue(String property, String value) {
        if (!filterMap.containsKey(property)) {
            List<String> newValues = new ArrayList<>();
            newValues.add(value);
            filterMap.put(property, newValues);
        } else {
            filterMap.get(property).add(value);
        }
    }

    public void removeFilterValues(String property) {
        if (filterMap.containsKey(property)) {
            // Clears the list before removing it, so any caller still holding the list from
            // getFilterValues also sees it empty.
            filterMap.get(property).clear();
            filterMap.remove(property);
        }
    }

    /**
     * Returns the live list, not a copy, so changes to it change the filter. Returns null when the
     * property has no entry.
     */
    @Nullable
    public List<String> getFilterValues(String property) {
        return filterMap.get(property);
    }

    public void addEntriesFilterValue(String value) {
        addFilterValue(PROPERTY_UID_ENTRIES, value);
    }

    public List<String> getEntriesFilterValues() {
        return getFilterValues(PROPERTY_UID_ENTRIES);
    }

    public List<String> getNumberFilterValues() {
        return getFilterValues(PROPERTY_UID_NUMBER);
    }

    /**
     * Order follows the HashMap key order and is not fixed. The result is empty when only the
     * entries and number keys are set.
     */
    public List<String> getCustomFilterList() {
        List<String> filterList = new ArrayList<>();

        for (String filterProperty : filterMap.keySet()) {
            if (!filterProperty.equals(PROPERTY_UID_ENTRIES) && !filterProperty.equals(PROPERTY_UID_NUMBER)) {
                filterList.add(filterProperty);
            }
        }

        return filterList;
    }

}
