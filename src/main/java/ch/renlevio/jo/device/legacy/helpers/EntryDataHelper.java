/*
 * Builds display strings for an entry: a subject line, a title and an optional subtitle, each
 * expanded from a pattern whose `<meta_...>` tags are replaced by entry metadata or by an entry's
 * property values. Property values are read from the entry's JSON data as string arrays and joined
 * after any choice keys are mapped to their labels. Properties are found in the preloaded map when
 * one was given, otherwise in the property storage. Date formats are cached per locale in a static
 * map shared by all instances.
 */
package ch.renlevio.jo.device.legacy.helpers;

import ch.renlevio.jo.R;
import ch.renlevio.jo.data.models.EntryDataModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.storages.PropertyStorage;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryDataHelper implements SyncState {
    /**
     * Shared tag prefix; a tag that starts with it but matches no named meta tag is read as
     * `meta_` followed by a property uid, so `<meta_abc>` shows the value of property `abc`.
     */
    public static final String META_ = "meta_";
    public static final String META_UNKNOWN = META_ + "unknown";
    public static final String META_CREATED_BY = META_ + "created_by";
    public static final String META_CREATED_AT = META_ + "created_at";
    public static final String META_NUMBER = META_ + "number";
    public static final String META_REVISION = META_ + "revision";
    /**
     * With leading text, this yields something like `12 [3] | <long date>` when appended to the
     * number pattern in the subject.
     */
    public static final String PATTERN_META_CREATED_AT = " | <" + META_CREATED_AT + ">";
    public static final String PATTERN_META_NUMBER = "<" + META_NUMBER + ">";
    /**
     * Renders as the number followed by the revision in brackets, for example number 12 and
     * revision 3 give `12 [3]`.
     */
    public static final String PATTERN_META_NUMBER_META_REVISION = PATTERN_META_NUMBER + " [<" + META_REVISION + ">]";
    /**
     * Static cache keyed by `Locale.toString()`; it is filled lazily and never cleared, so each
     * locale builds its LONG date format only once.
     */
    private static final Map<String, DateFormat> DATE_FORMAT_MAP = new HashMap<>();

    private final StringResolver stringResolver;
    /**
     * When non-null, this map is the only source for property lookups, and a uid missing from it
     * resolves to nothing; storage is used only when the map itself is null.
     */
    private Map<String, PropertyModel> preloadedPropertiesByUidMap;
    private final PropertyStorage propertyStorage;

    private EntryDataHelper(PropertyStorage storage, Map<String, PropertyModel> preloadedPropertiesByUidMap, StringResolver stringResolver) {
        this.propertyStorage = storage;
        this.preloadedPropertiesByUidMap = preloadedPropertiesByUidMap;
        this.stringResolver = stringResolver;
        // Fills the shared cache for the default locale up front, so formatting dates in that
        // locale never has to create a format.
        String locale = Locale.getDefault().toString();
        if (!DATE_FORMAT_MAP.containsKey(locale)) {
            DATE_FORMAT_MAP.put(Locale.getDefault().toString(), DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()));
        }
    }

    public static EntryDataHelper getInstance(PropertyStorage storage, Map<String, PropertyModel> proDefUidToDefModel, StringResolver stringResolver) {
        return new EntryDataHelper(storage, proDefUidToDefModel, stringResolver);
    }

    /**
     * Returns the cached LONG date format for the locale, creating and storing it on first use.
     */
    private static DateFormat getDateFormat(Locale locale) {
        DateFormat df;
        String key = locale.toString();
        if (DATE_FORMAT_MAP.containsKey(key)) {
            df = DATE_FORMAT_MAP.get(key);
        } else {
            df = DateFormat.getDateInstance(DateFormat.LONG, locale);
            DATE_FORMAT_MAP.put(key, df);
        }
        return df;
    }

    /**
     * The list always holds the subject first and the title second, and a third element only when
     * a subtitle pattern is given. The title comes from a non-empty title pattern, else from the
     * default property's value, else it is an empty string.
     */
    public List<String> solveTitlesFromEntry(String defaultPropertyUid, String titlePattern, String subtitlePattern, EntryModel entry, Locale locale) {
        List<String> resultList = new ArrayList<>();

        resultList.add(solveSubject(entry, locale));

        if (!MiscUtils.nullOrEmpty(titlePattern)) {
            resultList.add(solveTitleFromPattern(titlePattern, entry, locale));
        } else if (defaultPropertyUid != null) {
            resultList.add(solveTitleFromUid(defaultPropertyUid, entry));
        } else {
            resultList.add("");
        }

        // An empty but non-null subtitle pattern still adds an element, which is an empty string.
        if (subtitlePattern != null) {
            resultList.add(solveTitleFromPattern(subtitlePattern, entry, locale));
        }
        return resultList;
    }

    private String solveSubject(EntryModel entry, Locale locale) {
        StringBuilder builder = new StringBuilder();
        // New entries show only the number tag, which resolves to the localized "new" text; saved
        // entries also show their revision. The creation date is appended only when it is set.
        String pattern = entry.isNew() ? PATTERN_META_NUMBER : PATTERN_META_NUMBER_META_REVISION;
        builder.append(solveTitleFromPattern(pattern, entry, locale));
        if (entry.createdAt != null) {
            builder.append(solveTitleFromPattern(PATTERN_META_CREATED_AT, entry, locale));
        }
        return builder.toString();
    }

    private String solveTitleFromUid(String uid, EntryModel entry) {
        // The second argument passed to storage is kept exactly as it is at the other lookup site.
        PropertyModel propertyModel = preloadedPropertiesByUidMap != null ? preloadedPropertiesByUidMap.get(uid) : propertyStorage.getByUid(uid, true);
        if (propertyModel == null) {
            return "";
        }

        // Finds the property's values in the entry data under the property's own uid, not the uid
        // that was requested.
        EntryDataModel dataModel = EntryDataHelper.getByEntryAndPropertyUid(entry.uid, entry.data, propertyModel.uid);

        return dataModel != null ? getValueAsString(propertyModel, dataModel) : "";
    }

    /**
     * Copies literal text and replaces each `<tag>` in turn. Recognized meta tags are expanded,
     * and unknown tags or tags that resolve to no value are dropped. For example `#<meta_number>`
     * with number 7 gives `#7`.
     */
    private String solveTitleFromPattern(String pattern, EntryModel entry, Locale locale) {
        StringBuilder builder = new StringBuilder();
        int cursor = 0;
        while (cursor < pattern.length()) {
            int start = pattern.indexOf("<", cursor);
            if (start <= -1) {
                break;
            }
            builder.append(pattern.substring(cursor, start));
            // Moves the cursor past `<`, so if no closing `>` follows, the `<` is dropped and the
            // rest is kept as text: `a<b` gives `ab`.
            start += 1;
            cursor = start;
            int end = pattern.indexOf(">", start);
            if (end <= -1) {
                break;
            }
            // Only tags longer than five characters are read, since anything shorter cannot hold
            // the `meta_` prefix plus a name; shorter tags such as `<ab>` vanish from the output.
            if (end - start > 5) {
                // Tag matching is case-insensitive, so the property uid taken from the tag below
                // is also lowercased.
                String tag = pattern.substring(start, end).toLowerCase();
                if (tag.equals(META_CREATED_AT)) {
                    if (entry.createdAt != null) {
                        final DateFormat format = getDateFormat(locale);
                        builder.append(format.format(entry.createdAt));
                    }
                } else if (tag.equals(META_CREATED_BY)) {
                    if (entry.createdBy != null) {
                        builder.append(entry.createdBy);
                    }
                } else if (tag.equals(META_NUMBER)) {
                    if (entry.isNew()) {
                        builder.append(stringResolver.resolveString(R.string.entry_state_new));
                    } else if (entry.number != null) {
                        builder.append(String.valueOf(entry.number));
                    }
                } else if (tag.equals(META_REVISION)) {
                    // A missing revision is written back to the entry as 0 before it is shown, so
                    // the entry object is changed by this call.
                    if (entry.revision == null) {
                        entry.revision = 0;
                    }
                    builder.append(entry.revision);
                } else if (tag.equals(META_UNKNOWN)) {
                    // unknown meta tags produce no output
                } else if (tag.startsWith(META_)) {
                    String propertyUid = tag.substring(META_.length(), tag.length());
                    PropertyModel propertyModel = preloadedPropertiesByUidMap != null ? preloadedPropertiesByUidMap.get(propertyUid) : propertyStorage.getByUid(propertyUid, true);
                    if (propertyModel != null) {
                        EntryDataModel entryDataModel = EntryDataHelper.getByEntryAndPropertyUid(entry.uid, entry.data, propertyModel.uid);
                        if (entryDataModel != null) {
                            builder.append(getValueAsString(propertyModel, entryDataModel));
                        }
                    }
                }
            }
            // Resumes after `>`; text after the last tag is appended once the loop ends.
            cursor = end + 1;
        }
        if (cursor < pattern.length()) {
            builder.append(pattern.substring(cursor));
        }
        return builder.toString();
    }

    /**
     * Returns null when the data is null or the key is missing or JSON null, since `isNull` covers
     * both cases. Otherwise each array element is read as a string. If reading fails, the error is
     * reported and the result holds whatever values were read before the failure.
     */
    public static EntryDataModel getByEntryAndPropertyUid(String entryUid, JSONObject data, String propertyUid) {
        EntryDataModel result = null;
        if (data != null && !data.isNull(propertyUid)) {
            try {
                JSONArray array = data.getJSONArray(propertyUid);
                result = new EntryDataModel();
                result.entryUid = entryUid;
                result.propertyUid = propertyUid;
                for (int i = 0; i < array.length(); i++) {
                    final String value = array.getString(i);
                    result.values.add(value);
                }
            } catch (JSONException e) {
                ErrorHandlingUtils.reportError(e, EntryDataHelper.class.getSimpleName(), null);
            }
        }
        return result;
    }

    /**
     * Works like the lookup above but reads from the entry's backup data and takes the entry uid
     * from the entry.
     */
    public static EntryDataModel getBackupByEntryAndPropertyUid(EntryModel entry, String propertyUid) {
        EntryDataModel result = null;
        JSONObject backup = entry.backupData;
        if (backup != null && !backup.isNull(propertyUid)) {
            try {
                JSONArray array = backup.getJSONArray(propertyUid);
                result = new EntryDataModel();
                result.entryUid = entry.uid;
                result.propertyUid = propertyUid;
                for (int i = 0; i < array.length(); i++) {
                    final String value = array.getString(i);
                    result.values.add(value);
                }
            } catch (JSONException e) {
                ErrorHandlingUtils.reportError(e, EntryDataHelper.class.getSimpleName(), null);
            }
        }
        return result;
    }

    /**
     * Converts each stored value according to the property type, sorts the results with
     * `NaturalOrderComparator` when there is more than one, and joins them with ", ". For example,
     * type 1 values `b` and `a` give `a, b` if the comparator orders them that way.
     */
    public static String getValueAsString(PropertyModel propertyModel, EntryDataModel dataModel) {
        List<String> values = new ArrayList<>();
        for (int n = 0; n < dataModel.values.size(); n++) {
            switch (propertyModel.type) {
                // choice types: stored values are keys into the property's choices
                case 2:
                case 3: {
                    try {
                        String key = dataModel.values.get(n);
                        // Stored keys with no matching choice are skipped instead of being shown
                        // raw.
                        String value = propertyModel.choices.get(key);
                        if (value != null) {
                            values.add(value);
                        }
                    } catch (NumberFormatException e) {
                        ErrorHandlingUtils.reportError(e, EntryDataHelper.class.getSimpleName(), null);
                    }
                    break;
                }
                // plain value types
                case 1:
                case 4:
                case 5: {
                    final String value = dataModel.values.get(n);
                    if (value != null) {
                        values.add(value);
                    }
                    break;
                }
                // Values of any other property type produce no output, so the result can be an
                // empty string.
                default: {
                    break;
                }
            }
        }

        if (values.size() > 1) {
            Collections.sort(values, new NaturalOrderComparator());
        }


        StringBuilder result = new StringBuilder();
        int counter = 0;
        for (String value : values) {
            if (counter > 0) {
                result.append(", ");
            }
            result.append(value);
            counter++;
        }

        return result.toString();
    }
}
