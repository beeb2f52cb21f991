/*
 * Builds a Couchbase Lite view for one definition. map() accepts only active entry documents whose
 * definitionUid matches this definition, parses their data and backupData JSON strings, and runs
 * them through the sync-state, number, contractor-editability and per-property filters of the
 * current FilterModel. An entry that passes emits one row per property value, keyed ["choice",
 * propertyUid], and one row keyed ["entry", sortKeys, flag] whose value is the entry uid. The
 * constructor loads the sort settings, the property type map and the editability resolver from the
 * database once, while initFilter swaps in a new filter together with its parsed number set.
 * isSortingChanged compares a definition's settings with those held here.
 */
package ch.renlevio.jo.device.legacy.helpers;

import ch.renlevio.jo.app.common.replyrule.EntryEditabilityResolverImpl;
import ch.renlevio.jo.app.common.replyrule.PropertyEditConditionMatcher;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.FilterModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.models.ReplyRuleModel;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;

import com.couchbase.lite.Emitter;
import com.couchbase.lite.Mapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FilterMapper implements Mapper, SyncState {

    public static final String VERSION = "4";

    public static final String VIEW_PREFIX = "filter-";
    public static final String VIEW_KEY_ENTRY = "entry";
    public static final String VIEW_KEY_PROPERTY_VALUE = "choice";
    /**
     * Shared by the date filter and the date sort, so stored dates and filter bounds must both be
     * day.month.year separated by dots.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);

    /**
     * Built from this definition's property uids and reply rules; it is only consulted when
     * contractorFilter is not 0.
     */
    private EntryEditabilityResolverImpl entryEditabilityResolver;
    /**
     * Entry numbers parsed from the first number filter value; an empty set skips the set check in
     * numberFiltersDoNotMatch.
     */
    private Set<Integer> numberFilterSet;
    private String sortPropertyUid;
    private String sortDirection;
    private PropertyModel sortProperty;
    /**
     * Maps each property uid of this definition to its numeric type; it chooses the matcher for
     * each custom filter and limits which property values get emitted.
     */
    private Map<String, Integer> propertyTypeByPropertyUidMap;
    private final String definitionUid;
    /**
     * 0 turns the contractor check off, 1 keeps only entries that the resolver reports as editable
     * by the contractor, and 2 keeps only entries that are not.
     */
    private int contractorFilter = 0;
    private FilterModel filter;

    /**
     * Order matters: definitionUid is assigned first because both the property map lookup and the
     * reply rule lookup read it.
     */
    public FilterMapper(DefinitionModel definition, FilterModel filter) {
        this.definitionUid = definition.uid;
        initSortAndFilterBasedOnDefinition(definition);
        initFilter(filter);
    }

    /**
     * core document mapper/filter function
     * emits the view keys for every active entry of this definition that passes the filters
     *
     * @param document
     * @param emitter
     */
    @Override
    public void map(Map<String, Object> document, Emitter emitter) {
        // The && chain stops at the first failing check, so isActive is only read from entry
        // documents that belong to this definition.
        if (isDocumentAnEntry(document) && doesEntryBelongToDefinition(document) && isEntryActive(document)) {
            JSONObject entryBackupData = getEntryBackupData(document);
            JSONObject entryData = getEntryData(document);
            // If either JSON string fails to parse, the entry is skipped and emits no rows at all.
            if (entryBackupData != null && entryData != null) {
                if (entryDocumentMatchesFilters(document, entryData, entryBackupData)) {
                    // Property value rows are emitted before the entry row, and both come only
                    // from entries that passed every filter.
                    emitKeysForPropertyValues(emitter, entryData);
                    emitEntryKeyForSort(document, emitter, entryData);
                }
            }
        }
    }

    /**
     * true if the entry passes all filters
     *
     * @param document
     * @param entryData
     * @param entryBackupData
     * @return
     */
    private boolean entryDocumentMatchesFilters(Map<String, Object> document, JSONObject entryData, JSONObject entryBackupData) {
        // Each helper returns true on a mismatch, so an entry passes only when all four report
        // false; evaluation stops at the first mismatch.
        boolean success = !stateFiltersDoNotMatch(document)
                && !numberFiltersDoNotMatch(document)
                && !contractorEditabilityFilterDoNotMatch(entryBackupData)
                && !customFiltersDoNotMatch(entryData);
        return success;
    }

    private void emitEntryKeyForSort(Map<String, Object> document, Emitter emitter, JSONObject entryData) {
        // applySort fills this with the primary sort key or keys, followed by number and
        // createdAt.
        List<Object> sortKeys = new ArrayList<>(3);
        applySort(document, sortKeys, entryData);
        emitEntryKey(document, emitter, sortKeys);
    }

    /**
     * number filter values come as a comma delimited string
     * we parse it here into a set
     *
     * @param filter
     * @return
     */
    private Set<Integer> getNumberFilterSet(FilterModel filter) {
        Set<Integer> result = new HashSet<>();
        List<String> numbers = filter.getNumberFilterValues();
        if (numbers != null) {
            // Only the first list element is read because it holds the whole comma separated list;
            // for example "12, 15,x" gives {12, 15}, since parts that are not integers are
            // dropped.
            String numbersStr = numbers.get(0);
            String[] split = numbersStr.split(",");
            for (String s : split) {
                try {
                    result.add(Integer.valueOf(s.trim()));
                } catch (NumberFormatException e) {
                    // ignoring this exception
                }
            }
        }
        return result;
    }

    /**
     * property types by property uid for the given definition
     *
     * @return
     */
    private Map<String, Integer> getPropertyMap(String definitionUid) {
        return CouchDatabase.getInstance().getCouchPropertyStorage().getUidTypeMapByDefinition(definitionUid);
    }

    /**
     * convert the sort property uid to an property
     * there are some system uid that are not in the db since their representation as property is artifical
     *
     * @param sortPropertyUid
     * @return
     */
    private PropertyModel getSortProperty(String sortPropertyUid) {
        // The two system uids get a synthetic property whose type sends them to the date sort (4)
        // or to applySortByTextProperty (1); any other uid is looked up in storage.
        if (sortPropertyUid.equals("system-filter-date")) {
            PropertyModel dateProp = new PropertyModel();
            dateProp.uid = "system-filter-date";
            dateProp.type = 4;
            return dateProp;
        } else if (sortPropertyUid.equals("system-filter-number")) {
            PropertyModel numberProp = new PropertyModel();
            numberProp.uid = "system-filter-number";
            numberProp.type = 1;
            return numberProp;
        } else {
            return CouchDatabase.getInstance().getCouchPropertyStorage().getByUid(sortPropertyUid);
        }
    }

    /**
     * Public so the sort, contractor and property settings can be reloaded; it reads
     * definitionUid, so that field must already be set.
     */
    public void initSortAndFilterBasedOnDefinition(DefinitionModel definition) {
        this.sortPropertyUid = definition.sortPropertyUid;
        this.sortDirection = definition.sortDirection;
        this.sortProperty = getSortProperty(sortPropertyUid);
        this.contractorFilter = definition.contractorFilter;
        // Must be loaded before initEntryFilterForContractor runs, because that method takes this
        // map's key set.
        this.propertyTypeByPropertyUidMap = getPropertyMap(definitionUid);
        initEntryFilterForContractor();
    }

    private void initEntryFilterForContractor() {
        Set<String> propertyUidSet = this.propertyTypeByPropertyUidMap.keySet();
        List<ReplyRuleModel> replyRules = CouchDatabase.getInstance().getReplyRuleStorage().getByDefinitionUid(definitionUid);
        this.entryEditabilityResolver = new EntryEditabilityResolverImpl(propertyUidSet, replyRules, new PropertyEditConditionMatcher());
    }

    /**
     * Replaces the active filter and re-parses the number set, so the two always describe the same
     * filter.
     */
    public void initFilter(FilterModel filter) {
        this.filter = filter;
        this.numberFilterSet = getNumberFilterSet(filter);
    }

    /*
     * below are the filter functions in order of appearance
     */

    private boolean stateFiltersDoNotMatch(Map<String, Object> document) {
        // A null list rejects every entry, four or more selected states accept every entry without
        // checking, and fewer are matched against syncState; for example ["new"] keeps only
        // entries with syncState 1.
        List<String> entryFilterList = filter.getEntriesFilterValues();
        if (entryFilterList == null) {
            return true;
        }
        if (entryFilterList.size() < 4) {
            return !matchEntryStateFilters(document, entryFilterList);
        }
        return false;
    }

    private boolean numberFiltersDoNotMatch(Map<String, Object> document) {
        /*
         * number filter
         */
        if (numberFilterSet.size() > 0) {
            // The stored number is cast to Integer; with a filter of "12, 15", an entry numbered
            // 14 is rejected here.
            int number = (Integer) document.get("number");
            if (!numberFilterSet.contains(number)) {
                return true;
            }
        }
        // A second pass compares the raw comma separated tokens as strings against
        // number.toString(); whenever a number filter exists, this result decides the outcome, so
        // the entry must also match one token as text.
        List<String> numberFilter = filter.getNumberFilterValues();
        if (numberFilter != null) {
            boolean contains = false;
            String nbr = document.get("number").toString();
            String[] split = numberFilter.get(0).split(",");
            for (String s : split) {
                if (s.trim().equals(nbr)) {
                    contains = true;
                    break;
                }
            }
            return !contains;
        }
        return false;
    }

    private JSONObject getEntryData(Map<String, Object> document) {
        JSONObject entryData = null;
        try {
            // data is stored as a JSON string rather than as a nested map, so it is parsed again
            // on each map call.
            entryData = new JSONObject((String) document.get("data"));
        } catch (JSONException e) {
            return null;
        }
        return entryData;
    }

    private JSONObject getEntryBackupData(Map<String, Object> document) {
        JSONObject entryData = null;
        try {
            entryData = new JSONObject((String) document.get("backupData"));
        } catch (JSONException e) {
            return null;
        }
        return entryData;
    }

    private boolean contractorEditabilityFilterDoNotMatch(JSONObject entryBackupData) {
        /*
         * contractor filter
         */
        if (contractorFilter != 0) {
            // Editability is judged on backupData, not on the current data.
            boolean entryEditable = entryEditabilityResolver.isEntryEditableByContractor(entryBackupData);
            // Example: contractorFilter 1 rejects an entry that the resolver reports as not
            // editable, and 2 rejects one it reports as editable.
            if ((entryEditable && contractorFilter == 2) || (!entryEditable && contractorFilter == 1)) {
                return true;
            }
        }
        return false;
    }

    private boolean customFiltersDoNotMatch(JSONObject entryData) {
        /*
         * custom filters
         */
        for (String propertyUid : filter.getCustomFilterList()) {
            // The property type picks the matcher: 4 means a date range, 2 or 3 an any-of choice,
            // and anything else a substring text match. Every listed property must pass.
            int type = propertyTypeByPropertyUidMap.get(propertyUid);
            JSONArray propertyValue = getValuesForProperty(entryData, propertyUid);
            // An entry that lacks the filtered property, or holds a value that is not an array for
            // it, is rejected.
            if (propertyValue == null) {
                return true;
            }
            if (type == 4) {
                if (dateFilterDoesNotMatch(propertyValue, propertyUid)) {
                    return true;
                }
            } else if (type == 2 || type == 3) {
                if (!choiceFilterDoesMatch(propertyUid, propertyValue)) {
                    return true;
                }
            } else if (textPropertyDoesNotMatch(propertyUid, propertyValue)) {
                return true;
            }
        }
        return false;
    }

    private boolean textPropertyDoesNotMatch(String propertyUid, JSONArray propertyValue) {
        List<String> currentFilterValues = filter.getFilterValues(propertyUid);
        // Matching runs against the lower-cased JSON text of the whole array, brackets and quotes
        // included, so a filter value can match any substring of any element.
        String propertyString = propertyValue.toString().toLowerCase();
        for (String filterItem : currentFilterValues) {
            // Every filter value must be contained, so text filter values combine with AND; a null
            // filter value rejects the entry.
            if (filterItem == null || !propertyString.contains(filterItem.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private JSONArray getValuesForProperty(JSONObject entryData, String propertyUid) {
        if (!entryData.has(propertyUid)) {
            return null;
        }
        // Returns null when the key is absent or when its value is not an array.
        return entryData.optJSONArray(propertyUid);
    }

    /**
     * first filter value is the lower bound, second one the upper bound
     * format dd.MM.yyyy
     *
     * @param propertyValue
     * @param propertyUid
     * @return true if the value does not match the date filter
     */
    private boolean dateFilterDoesNotMatch(JSONArray propertyValue, String propertyUid) {
        List<String> currentFilterValues = filter.getFilterValues(propertyUid);
        // Only the first element is compared, and an empty array rejects the entry.
        String datesString = propertyValue.length() > 0 ? propertyValue.optString(0) : null;
        if (datesString == null) {
            return true;
        }
        try {
            long time = dateFormat.parse(datesString).getTime();
            String filterValue1 = currentFilterValues.get(0);
            String filterValue2 = currentFilterValues.size() > 1 ? currentFilterValues.get(1) : null;
            // A null first value means only an upper bound applies and a null second value only a
            // lower bound; two values form an inclusive range, and two nulls accept any date that
            // parses.
            if (filterValue1 == null) {
                if (filterValue2 != null) {
                    long filterDate2 = dateFormat.parse(filterValue2).getTime();
                    if (time > filterDate2) {
                        return true;
                    }
                }
            } else if (filterValue2 == null) {
                long filterDate1 = dateFormat.parse(filterValue1).getTime();
                if (time < filterDate1) {
                    return true;
                }
            } else {
                long filterDate1 = dateFormat.parse(filterValue1).getTime();
                long filterDate2 = dateFormat.parse(filterValue2).getTime();
                if (!(time >= filterDate1 && time <= filterDate2)) {
                    return true;
                }
            }
            return false;
        } catch (ParseException e) {
            Timber.w(e, "Unable to parse date");
            // An entry date or bound that cannot be parsed rejects the entry instead of letting it
            // through.
            return true;
        }
    }

    /**
     * choice filter
     *
     * @param propertyUid
     * @param propertyValue
     * @return
     */
    private boolean choiceFilterDoesMatch(String propertyUid, JSONArray propertyValue) {
        List<String> currentFilterValues = filter.getFilterValues(propertyUid);
        boolean choiceMatched = false;
        // Uses the same lower-cased JSON text as the text filter, but one contained filter value
        // is enough, so choices combine with OR.
        String dataString = propertyValue.toString().toLowerCase();
        for (String filterChoice : currentFilterValues) {
            if (filterChoice != null && dataString.contains(filterChoice.toLowerCase())) {
                choiceMatched = true;
                break;
            }
        }
        return choiceMatched;
    }

    private void applySort(Map<String, Object> document, List<Object> sortKeys, JSONObject entryData) {
        /*
         * pick the sort method by the type of the sort property
         */
        if (sortProperty.type == 1) {
            applySortByTextProperty(document, sortKeys, entryData);
        } else if (sortProperty.type == 2 || sortProperty.type == 3) {
            applySortByChoiceProperty(sortKeys, entryData);
        } else if (sortProperty.type == 4) {
            applySortByDate(document, sortKeys, entryData);
        } else if (sortProperty.type == 5) {
            applySortByTextProperty(document, sortKeys, entryData);
        }
        /*
         * entries without a sort value go last
         */
        sortEmptyEntriesAsLast(sortKeys);

        // Entries with equal primary keys fall back to their entry number, then to createdAt.
        sortKeys.add(document.get("number")); //secondary sort.
        sortKeys.add(document.get("createdAt")); //secondary sort.
    }

    private void applySortByTextProperty(Map<String, Object> document, List<Object> sortKeys, JSONObject entryData) {
        if (entryData.has(sortProperty.uid)) {
            // The whole stored value is added through optString, so an array value sorts by its
            // JSON text.
            sortKeys.add(entryData.optString(sortProperty.uid));
        } else if (sortProperty.uid.equals("system-filter-number")) {
            // For the system number sort, entries with syncState 1 get a leading 1 and all others
            // 0, so new entries group apart from the rest; the key then becomes [flag, number,
            // number, createdAt].
            boolean isNew = document.get("syncState").equals(1);
            if (isNew) {
                sortKeys.add(1);
            } else {
                sortKeys.add(0);
            }
            sortKeys.add(document.get("number"));
        }
    }


    private void applySortByDate(Map<String, Object> document, List<Object> sortKeys, JSONObject entryData) {
        if (entryData.has(sortProperty.uid)) {
            try {
                // A date that fails to parse is reported and adds no key, so the entry gets the
                // placeholder key.
                JSONArray array = entryData.getJSONArray(sortProperty.uid);
                if (array != null && array.length() > 0) {
                    String dateString = array.getString(0);
                    sortKeys.add(dateFormat.parse(dateString).getTime());
                }
            } catch (JSONException | ParseException e) {
                ErrorHandlingUtils.reportError(e, getClass().getSimpleName(), null);
            }
        } else if (sortProperty.uid.equals("system-filter-date")) {
            // The system date sort uses the document's createdAt value unchanged.
            sortKeys.add(document.get("createdAt"));
        }
    }

    /**
     * sorts by the position of the chosen values in the property's choice order
     *
     * @param sortKeys
     * @param entryData
     */
    private void applySortByChoiceProperty(List<Object> sortKeys, JSONObject entryData) {
        if (entryData.has(sortPropertyUid)) {
            JSONArray array = entryData.optJSONArray(sortPropertyUid);
            if (array != null) {
                // The TreeMap orders the found positions ascending and drops duplicates; for
                // example, stored ["b","a"] with choicesOrder [a, b, c] gives the key [0, 1], and
                // values missing from choicesOrder are ignored.
                Map<Integer, String> sortMap = new TreeMap<>();
                for (int i = 0; i < array.length(); i++) {
                    String s = array.optString(i);
                    if (s != null) {
                        int sortValue = sortProperty.choicesOrder.indexOf(s);
                        if (sortValue != -1) {
                            sortMap.put(sortValue, s);
                        }
                    }
                }
                sortKeys.add(new ArrayList<>(sortMap.keySet()));
            }
        }
    }

    /**
     * is called before the secondary sort keys are added,
     * so an empty first sort key is replaced by a value that sorts last
     *
     * @param sortKeys
     */
    private void sortEmptyEntriesAsLast(List<Object> sortKeys) {
        // Also replaces a first key that is null or an empty string; an empty list produced by the
        // choice sort is kept as it is.
        if (sortKeys.size() == 0) {
            sortKeys.add("\ue83a");
        } else if (sortKeys.get(0) == null || sortKeys.get(0).equals("")) {
            sortKeys.set(0, "\ue83a");
        }
    }

    /**
     * when we know that an entry passes the filter successfully
     * this goes through all possible properties values and emits this property value for the definition
     *
     * @param emitter
     * @param entryData
     */
    private void emitKeysForPropertyValues(Emitter emitter, JSONObject entryData) {
        // Only the uids of this definition's properties are emitted, and values that are not
        // arrays are skipped.
        for (String propertyUid : propertyTypeByPropertyUidMap.keySet()) {
            JSONArray array = entryData.optJSONArray(propertyUid);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String possibleValue = array.optString(i);
                    if (possibleValue != null) {
                        emitKeyForPossibleValue(emitter, propertyUid, possibleValue);
                    }
                }
            }
        }
    }

    /**
     * key is property uid, value is one piece of a choice
     *
     * @param emitter
     * @param entityUid
     * @param possibleValue
     */
    private void emitKeyForPossibleValue(Emitter emitter, String entityUid, String possibleValue) {
        List<Object> keys = new ArrayList<>(2);
        keys.add(VIEW_KEY_PROPERTY_VALUE);
        keys.add(entityUid);
        // Produces, for example, the key ["choice", propertyUid] with the value "red"; each array
        // element gets its own row, so repeated values give repeated rows.
        emitter.emit(keys, possibleValue);
    }

    /**
     * emit the sort keys
     *
     * @param document entry as map type
     * @param emitter  couch lib emitter
     * @param sortKeys list where sort key meta data is stored
     */
    private void emitEntryKey(Map<String, Object> document, Emitter emitter, List<Object> sortKeys) {
        List<Object> keys = new ArrayList<>(2);
        keys.add(VIEW_KEY_ENTRY);
        keys.add(sortKeys);
        // The third key element is the flag that EntryFlagHelper computes from the document, and
        // the row value is the entry uid.
        keys.add(EntryFlagHelper.calcFlag(document));
        emitter.emit(keys, document.get("uid"));
    }

    /**
     * checks whether the sync state of the entry matches one of the selected state filters
     *
     * @param document
     * @param stateFilterList
     * @return
     */
    private boolean matchEntryStateFilters(Map<String, Object> document, List<String> stateFilterList) {
        boolean matchStateFilter = false;
        // syncState codes checked here are 1 for new, 2 for unmodified and 3 for modified, with 3
        // split further by isConflicted.
        int state = (int) document.get("syncState");
        if (stateFilterList.contains("unmodified") && state == 2) {
            matchStateFilter = true;
        }

        // Later checks are skipped once a state has matched; since each code maps to one state,
        // the order only saves work.
        if (!matchStateFilter && stateFilterList.contains("modified-no-conflict") && state == 3 && !isConflicted(document)) {
            matchStateFilter = true;
        }

        if (!matchStateFilter && stateFilterList.contains("new") && state == 1) {
            matchStateFilter = true;
        }

        if (!matchStateFilter && stateFilterList.contains("modified-conflict") && state == 3 && isConflicted(document)) {
            matchStateFilter = true;
        }
        return matchStateFilter;
    }

    /**
     * @param document
     * @return
     */
    private boolean isEntryActive(Map<String, Object> document) {
        // Only a Boolean true passes this check.
        return document.get("isActive").equals(true);
    }

    /**
     * double check for filter - to make sure we dont match entries from other definitions
     *
     * @param document
     * @return
     */
    private boolean doesEntryBelongToDefinition(Map<String, Object> document) {
        // Keeps documents of other definitions out of this definition's view.
        return document.containsKey("definitionUid") && document.get("definitionUid").equals(definitionUid);
    }

    /**
     * double check for filter - to make sure we are treating an entry document
     *
     * @param document
     * @return
     */
    private boolean isDocumentAnEntry(Map<String, Object> document) {
        return document.containsKey("docType") && document.get("docType").equals("entry");
    }

    /**
     * true if the entry has a conflict or a pin conflict
     *
     * @param document
     * @return
     */
    private boolean isConflicted(Map<String, Object> document) {
        // Both fields are cast to boolean, so they must be present on every entry with syncState 3
        // that reaches this check.
        boolean isConflict = (boolean) document.get("isConflict");
        boolean hasPinConflict = (boolean) document.get("hasPinConflict");
        return isConflict || hasPinConflict;
    }

    /*
     * public access
     */
    public boolean isSortingChanged(DefinitionModel definitionModel) {
        /*
         * compares the current sort settings with the ones of the given definition
         */
        return !definitionModel.sortPropertyUid.equals(sortProperty.uid)
                || !definitionModel.sortDirection.equals(sortDirection)
                || definitionModel.contractorFilter != contractorFilter;
    }
}
