/*
 * Holds string keys for a set of tables and their fields, grouped by table, plus static getters
 * that return the field-key lists for most of those tables. Each getter builds a new fixed-size
 * list with Arrays.asList, in the order of its arguments. A caller can read or set elements of
 * such a list, but add or remove throws UnsupportedOperationException. Several groups reuse the
 * same strings, such as uid, name, id or isActive, so a key is only unambiguous together with its
 * table name. Some getters leave out keys of their own group, so a list does not always match the
 * declared constants.
 */
package ch.renlevio.jo.data;

import java.util.Arrays;
import java.util.List;

/**
 * The class is abstract and has only static members, so it is never instantiated directly; the
 * constants are read through the class name or a subclass.
 */
public abstract class Entity {

    /**
     * Belongs to no table group and is returned by none of the getters.
     */
    public static final String DOCTYPE = "docType";

    /**
     * Declared apart from the definition keys, yet getDefinitionFields includes it right after the
     * ord key.
     */
    public static final String FIELD_DEFINITION_TRANSACTION_ID = "transactionId";

    /**
     * Project keys. Here, as in the property, definition, map and map_marker groups, id and uid
     * are separate keys.
     */
    public static final String TABLE_PROJECT = "project";
    public static final String FIELD_PROJECT_ID = "id";
    public static final String FIELD_PROJECT_UID = "uid";
    public static final String FIELD_PROJECT_NAME = "name";
    public static final String FIELD_PROJECT_LOCATION = "location";
    public static final String FIELD_PROJECT_IS_CONTACT_DIRECTORY_ENABLED = "is_contact_directory_enabled";

    /**
     * Filter keys. getFilterFields returns only definitionUid and filterMap and leaves type out.
     */
    public static final String TABLE_FILTER = "filter";
    public static final String FIELD_FILTER_DEFINITION_UID = "definitionUid";
    public static final String FIELD_FILTER_FILTERMAP = "filterMap";
    public static final String FIELD_FILTER_TYPE = "type";

    public static final String TABLE_PROPERTY = "property";
    public static final String FIELD_PROPERTY_ID = "id";
    public static final String FIELD_PROPERTY_UID = "uid";
    public static final String FIELD_PROPERTY_DEFINITION_UID = "definitionUid";
    public static final String FIELD_PROPERTY_NAME = "name";
    /**
     * The key stored for a property's type is ptype, not type.
     */
    public static final String FIELD_PROPERTY_TYPE = "ptype";
    public static final String FIELD_PROPERTY_REQUIRED = "required";
    /**
     * Has the same string as TABLE_CHOICES; only the place a value is used tells the field and the
     * table apart.
     */
    public static final String FIELD_PROPERTY_CHOICES = "choices";
    public static final String FIELD_PROPERTY_CHOICES_ORDER = "choicesOrder";
    public static final String FIELD_PROPERTY_IS_AUTOCOMPLETE = "isAutocomplete";
    public static final String FIELD_PROPERTY_AUTOCOMPLETE_AFTER_CHARS = "autocompleteAfterChars";
    public static final String FIELD_PROPERTY_IS_ACTIVE = "isActive";
    public static final String FIELD_PROPERTY_ORD = "ord";
    public static final String FIELD_PROPERTY_IS_VISIBLE_FOR_CONTRACTOR = "isVisibleForContractor";

    /**
     * getChoicesFields returns all three choices keys, in this order.
     */
    public static final String TABLE_CHOICES = "choices";
    public static final String FIELD_CHOICES_UID = "uid";
    public static final String FIELD_CHOICES_NAME = "name";
    public static final String FIELD_CHOICES_PROPERTY_UID = "propertyUid";

    public static final String TABLE_DEFINITION = "definition";
    public static final String FIELD_DEFINITION_ID = "id";
    public static final String FIELD_DEFINITION_UID = "uid";
    public static final String FIELD_DEFINITION_NAME = "name";
    public static final String FIELD_DEFINITION_PROJECT_UID = "projectUid";
    public static final String FIELD_DEFINITION_TITLE_PROPERTY_UID = "titlePropertyUid";
    /**
     * The constant's name reads as an enabled flag, but its key is displayMapTab.
     */
    public static final String FIELD_DEFINITION_IS_MAP_ENABLED = "displayMapTab";
    public static final String FIELD_DEFINITION_IS_OFFLINE_EDIT_ENABLED = "isOfflineEditEnabled";
    public static final String FIELD_DEFINITION_IS_DASHBOARD_ENABLED = "isDashboardEnabled";
    public static final String FIELD_DEFINITION_SYNC_PROFILE_UID = "syncProfileUid";
    public static final String FIELD_DEFINITION_SORT_PROPERTY_UID = "sortPropertyUid";
    public static final String FIELD_DEFINITION_SORT_DIRECTION = "sortDirection";
    public static final String FIELD_DEFINITION_TITLE_PATTERN = "titlePattern";
    public static final String FIELD_DEFINITION_SUBTITLE_PATTERN = "subtitlePattern";
    public static final String FIELD_DEFINITION_ORD = "ord";
    public static final String FIELD_DEFINITION_CONTRACTOR_FILTER = "contractorFilter";
    public static final String FIELD_DEFINITION_REPORT_TYPE = "reportType";
    public static final String FIELD_DEFINITION_REPORT_SECONDARY_PROPERTY = "reportSecondaryProperty";
    /**
     * lastUpdate is the only definition key that getDefinitionFields does not return.
     */
    public static final String FIELD_DEFINITION_LAST_UPDATE = "lastUpdate";

    /**
     * Entry keys. getEntryFields does not return offlineUid, projectUid or lastUpdate from this
     * group.
     */
    public static final String TABLE_ENTRY = "entry";
    public static final String FIELD_ENTRY_OFFLINE_UID = "offlineUid";
    public static final String FIELD_ENTRY_UID = "uid";
    public static final String FIELD_ENTRY_DEFINITION_UID = "definitionUid";
    public static final String FIELD_ENTRY_PROJECT_UID = "projectUid";
    public static final String FIELD_ENTRY_NAME = "name";
    public static final String FIELD_ENTRY_DATA = "data";
    public static final String FIELD_ENTRY_BACKUP_DATA = "backupData";
    public static final String FIELD_ENTRY_EMPTY_BACKUP_DATA = "emptyBackupData";
    public static final String FIELD_ENTRY_CREATED_AT = "createdAt";
    public static final String FIELD_ENTRY_NUMBER = "number";
    public static final String FIELD_ENTRY_TITLE = "title";
    public static final String FIELD_ENTRY_SYNC_STATE = "syncState";
    public static final String FIELD_ENTRY_HAS_PIN_CONFLICT = "hasPinConflict";
    public static final String FIELD_ENTRY_IS_SAVED = "isSaved";
    /**
     * The key for this flag is isUneditable. The media and entry-map groups use that same string
     * for their synchronized flags.
     */
    public static final String FIELD_ENTRY_IS_SYNCHRONIZED = "isUneditable";
    public static final String FIELD_ENTRY_IS_CONFLICT = "isConflict";
    public static final String FIELD_ENTRY_HAS_ATTACHMENTS = "hasAttachments";
    public static final String FIELD_ENTRY_HAS_MASTERPLAN_PIN = "hasMasterplanPin";
    public static final String FIELD_ENTRY_REVISION = "revision";
    /**
     * Unlike its camelCase neighbours, this key is snake_case, so the value cannot be derived from
     * the constant name.
     */
    public static final String FIELD_ENTRY_CREATED_BY = "created_by";
    public static final String FIELD_ENTRY_SUBJECT = "subject";
    public static final String FIELD_ENTRY_SUBTITLE = "subtitle";
    public static final String FIELD_ENTRY_TITLES_LANGUAGE = "titlesLanguages";
    public static final String FIELD_ENTRY_IS_ACTIVE = "isActive";
    public static final String FIELD_ENTRY_DOWNLOAD_DATE = "downloadDate";
    public static final String FIELD_ENTRY_UPLOAD_DATE = "uploadDate";
    public static final String FIELD_ENTRY_PATTERN_HASH = "patternHash";
    public static final String FIELD_ENTRY_CONTRACTOR_UID = "contractorUid";
    public static final String FIELD_ENTRY_CREATOR_UID = "creatorUid";
    public static final String FIELD_ENTRY_LAST_UPDATE = "lastUpdate";

    /**
     * The entry-map field keys sit here, ahead of TABLE_ENTRY_MAP further down. That table
     * constant shares its own group only with the status key.
     */
    public static final String FIELD_ENTRY_MAP_UID = "uid";
    public static final String FIELD_ENTRY_MAP_OFFLINE_UID = "offlineUid";
    public static final String FIELD_ENTRY_MAP_ENTRY_UID = "entryUid";
    public static final String FIELD_ENTRY_MAP_DEFINITION_UID = "definitionUid";
    public static final String FIELD_ENTRY_MAP_MAP_UID = "mapUid";
    public static final String FIELD_ENTRY_MAP_NUMBER = "number";
    public static final String FIELD_ENTRY_MAP_LEFT = "left";
    public static final String FIELD_ENTRY_MAP_TOP = "top";
    public static final String FIELD_ENTRY_MAP_SCALE = "scale";
    public static final String FIELD_ENTRY_MAP_MODIFIED_AT = "modifiedAt";
    /**
     * getEntryMapFields includes this extract key but none of the four keys below it: extractX,
     * extractY, extractW and extractH.
     */
    public static final String FIELD_ENTRY_MAP_EXTRACT = "entryMapExtract";
    public static final String FIELD_ENTRY_MAP_EXTRACT_X = "extractX";
    public static final String FIELD_ENTRY_MAP_EXTRACT_Y = "extractY";
    public static final String FIELD_ENTRY_MAP_EXTRACT_WIDTH = "extractW";
    public static final String FIELD_ENTRY_MAP_EXTRACT_HEIGHT = "extractH";
    /**
     * tilePosX and tilePosY are entry-map keys and differ from the map_tile group's posX and posY.
     */
    public static final String FIELD_ENTRY_MAP_TILE_POS_X = "tilePosX";
    public static final String FIELD_ENTRY_MAP_TILE_POS_Y = "tilePosY";
    public static final String FIELD_ENTRY_MAP_IS_SAVED = "isSaved";
    public static final String FIELD_ENTRY_MAP_IS_SYNCHRONIZED = "isUneditable";

    /**
     * Media keys. getMediaFields leaves out uid, mtype, physicalId and the two uidOf…MediaModel
     * keys, so its list begins with entryUid.
     */
    public static final String TABLE_MEDIA = "media";
    public static final String FIELD_MEDIA_UID = "uid";
    public static final String FIELD_MEDIA_OFFLINE_UID = "offlineUid";
    public static final String FIELD_MEDIA_ENTRY_UID = "entryUid";
    public static final String FIELD_MEDIA_ENTRY_ENTRY_MAP_UID = "entryMapUid";
    /**
     * The key stored for a media type is mtype.
     */
    public static final String FIELD_MEDIA_TYPE = "mtype";
    public static final String FIELD_MEDIA_IS_SYNCHRONIZED = "isUneditable";
    public static final String FIELD_MEDIA_PHYSICAL_ID = "physicalId";
    public static final String FIELD_MEDIA_UID_OF_ORIGINAL_MEDIA_MODEL = "uidOfOriginalMediaModel";
    public static final String FIELD_MEDIA_UID_OF_EDITED_MEDIA_MODEL = "uidOfEditedMediaModel";
    public static final String FIELD_MEDIA_VERSION = "version";
    public static final String FIELD_MEDIA_STATUS = "status";
    public static final String FIELD_MEDIA_SHA256 = "sha256";
    public static final String FIELD_MEDIA_MIMETYPE = "mimetype";
    public static final String FIELD_MEDIA_INFO_CREATED_AT = "createdAt";
    public static final String FIELD_MEDIA_INFO_FILE_SIZE = "filesize";
    public static final String FIELD_MEDIA_INFO_DURATION = "duration";
    public static final String FIELD_MEDIA_INFO_NAME = "name";
    public static final String FIELD_MEDIA_IS_ACTIVE = "isActive";

    /**
     * No getter in this class returns the template keys.
     */
    public static final String TABLE_TEMPLATE = "template";
    public static final String FIELD_TEMPLATE_UID = "uid";
    public static final String FIELD_TEMPLATE_DEFINITION_UID = "definitionUid";
    public static final String FIELD_TEMPLATE_DATA = "data";

    /**
     * getMapFields returns every map key from definitionUid to tileCountY, in a different order
     * that starts with id.
     */
    public static final String TABLE_MAP = "map";
    public static final String FIELD_MAP_DEFINITION_UID = "definitionUid";
    public static final String FIELD_MAP_ID = "id";
    public static final String FIELD_MAP_UID = "uid";
    public static final String FIELD_MAP_NAME = "name";
    public static final String FIELD_MAP_DESCRIPTION = "description";
    public static final String FIELD_MAP_IS_ACTIVE = "isActive";
    public static final String FIELD_MAP_CHECKSUM = "checksum";
    public static final String FIELD_MAP_POSITION = "position";
    public static final String FIELD_MAP_WIDTH = "width";
    public static final String FIELD_MAP_HEIGHT = "height";
    public static final String FIELD_MAP_TILE_COUNT_X = "tileCountX";
    public static final String FIELD_MAP_TILE_COUNT_Y = "tileCountY";

    public static final String TABLE_ENTRY_MAP = "entry_map";
    /**
     * Not returned by getEntryMapFields, which uses the FIELD_ENTRY_MAP_ keys declared earlier.
     */
    public static final String FIELD_ENTRY_MAP_STATUS = "status";

    /**
     * Map-tile keys. getEntryMapTileFields returns all seven of them.
     */
    public static final String TABLE_MAP_TILE = "map_tile";
    public static final String FIELD_MAP_TILE_UID = "uid";
    public static final String FIELD_MAP_TILE_MAP_UID = "mapUid";
    public static final String FIELD_MAP_TILE_POS_X = "posX";
    public static final String FIELD_MAP_TILE_POS_Y = "posY";
    public static final String FIELD_MAP_TILE_OFFSET_X = "offsetX";
    public static final String FIELD_MAP_TILE_OFFSET_Y = "offsetY";
    public static final String FIELD_MAP_TILE_CHECKSUM = "checksum";

    public static final String TABLE_ENTRY_MAP_MARKER = "entry_map_marker";
    public static final String FIELD_ENTRY_MAP_MARKER_UID = "uid";
    public static final String FIELD_ENTRY_MAP_MARKER_ENTRY_MAP_UID = "entryMapUid";
    public static final String FIELD_ENTRY_MAP_MARKER_MAP_MARKER_UID = "mapMarkerUid";
    public static final String FIELD_ENTRY_MAP_MARKER_LEFT = "left";
    public static final String FIELD_ENTRY_MAP_MARKER_TOP = "top";

    /**
     * getMapMarkerFields returns all nine of these keys, with checksum moved to the end.
     */
    public static final String TABLE_MAP_MARKER = "map_marker";
    public static final String FIELD_MAP_MARKER_CHECKSUM = "checksum";
    public static final String FIELD_MAP_MARKER_ID = "id";
    public static final String FIELD_MAP_MARKER_UID = "uid";
    public static final String FIELD_MAP_MARKER_NAME = "name";
    public static final String FIELD_MAP_MARKER_IS_SINGLE = "isSingle";
    public static final String FIELD_MAP_MARKER_OFFSET_X = "offsetX";
    public static final String FIELD_MAP_MARKER_OFFSET_Y = "offsetY";
    public static final String FIELD_MAP_MARKER_LABEL_BORDER_COLOR = "labelBorderColor";
    public static final String FIELD_MAP_MARKER_LABEL_POSITION = "labelPosition";

    /**
     * Returns [definitionUid, filterMap], size 2. Each call returns a new list, so changing one
     * result does not affect the next call.
     */
    public static List<String> getFilterFields() {
        return Arrays.asList(FIELD_FILTER_DEFINITION_UID, FIELD_FILTER_FILTERMAP);
    }

    /**
     * Returns all five project keys in declaration order.
     */
    public static List<String> getProjectFields() {
        return Arrays.asList(FIELD_PROJECT_ID, FIELD_PROJECT_UID, FIELD_PROJECT_NAME, FIELD_PROJECT_LOCATION, FIELD_PROJECT_IS_CONTACT_DIRECTORY_ENABLED);
    }

    /**
     * Returns all thirteen property keys in declaration order, so the list holds ptype rather than
     * type.
     */
    public static List<String> getPropertyFields() {
        return Arrays.asList(FIELD_PROPERTY_ID, FIELD_PROPERTY_UID, FIELD_PROPERTY_DEFINITION_UID, FIELD_PROPERTY_NAME, FIELD_PROPERTY_TYPE, FIELD_PROPERTY_REQUIRED, FIELD_PROPERTY_CHOICES, FIELD_PROPERTY_CHOICES_ORDER, FIELD_PROPERTY_IS_AUTOCOMPLETE, FIELD_PROPERTY_AUTOCOMPLETE_AFTER_CHARS, FIELD_PROPERTY_IS_ACTIVE, FIELD_PROPERTY_ORD, FIELD_PROPERTY_IS_VISIBLE_FOR_CONTRACTOR);
    }

    /**
     * Returns all three choices keys: uid, name, propertyUid.
     */
    public static List<String> getChoicesFields() {
        return Arrays.asList(FIELD_CHOICES_UID, FIELD_CHOICES_NAME, FIELD_CHOICES_PROPERTY_UID);
    }

    /**
     * Returns 18 keys: the definition group without lastUpdate, with transactionId after ord, so
     * the list ends contractorFilter, reportType, reportSecondaryProperty.
     */
    public static List<String> getDefinitionFields() {
        return Arrays.asList(FIELD_DEFINITION_ID, FIELD_DEFINITION_UID, FIELD_DEFINITION_NAME, FIELD_DEFINITION_PROJECT_UID, FIELD_DEFINITION_TITLE_PROPERTY_UID, FIELD_DEFINITION_IS_MAP_ENABLED, FIELD_DEFINITION_IS_OFFLINE_EDIT_ENABLED, FIELD_DEFINITION_IS_DASHBOARD_ENABLED, FIELD_DEFINITION_SYNC_PROFILE_UID, FIELD_DEFINITION_SORT_PROPERTY_UID, FIELD_DEFINITION_SORT_DIRECTION, FIELD_DEFINITION_TITLE_PATTERN, FIELD_DEFINITION_SUBTITLE_PATTERN, FIELD_DEFINITION_ORD, FIELD_DEFINITION_TRANSACTION_ID, FIELD_DEFINITION_CONTRACTOR_FILTER, FIELD_DEFINITION_REPORT_TYPE, FIELD_DEFINITION_REPORT_SECONDARY_PROPERTY);
    }

    /**
     * Starts with uid and uses isUneditable for the synchronized flag; offlineUid, projectUid and
     * lastUpdate are not in it.
     */
    public static List<String> getEntryFields() {
        return Arrays.asList(FIELD_ENTRY_UID, FIELD_ENTRY_DEFINITION_UID, FIELD_ENTRY_NAME, FIELD_ENTRY_DATA, FIELD_ENTRY_BACKUP_DATA, FIELD_ENTRY_EMPTY_BACKUP_DATA, FIELD_ENTRY_CREATED_AT, FIELD_ENTRY_NUMBER, FIELD_ENTRY_TITLE, FIELD_ENTRY_SYNC_STATE, FIELD_ENTRY_IS_SAVED, FIELD_ENTRY_IS_SYNCHRONIZED, FIELD_ENTRY_IS_CONFLICT, FIELD_ENTRY_HAS_ATTACHMENTS, FIELD_ENTRY_HAS_MASTERPLAN_PIN, FIELD_ENTRY_HAS_PIN_CONFLICT, FIELD_ENTRY_REVISION, FIELD_ENTRY_CREATED_BY, FIELD_ENTRY_SUBJECT, FIELD_ENTRY_TITLE, FIELD_ENTRY_SUBTITLE, FIELD_ENTRY_TITLES_LANGUAGE, FIELD_ENTRY_IS_ACTIVE, FIELD_ENTRY_DOWNLOAD_DATE, FIELD_ENTRY_UPLOAD_DATE, FIELD_ENTRY_PATTERN_HASH, FIELD_ENTRY_CONTRACTOR_UID, FIELD_ENTRY_CREATOR_UID);
    }

    /**
     * Returns 13 keys, beginning with entryUid and entryMapUid; the media uid itself is not among
     * them.
     */
    public static List<String> getMediaFields() {
        return Arrays.asList(FIELD_MEDIA_ENTRY_UID, FIELD_MEDIA_ENTRY_ENTRY_MAP_UID, FIELD_MEDIA_MIMETYPE, FIELD_MEDIA_IS_SYNCHRONIZED, FIELD_MEDIA_VERSION, FIELD_MEDIA_STATUS, FIELD_MEDIA_SHA256, FIELD_MEDIA_OFFLINE_UID, FIELD_MEDIA_INFO_CREATED_AT, FIELD_MEDIA_INFO_FILE_SIZE, FIELD_MEDIA_INFO_DURATION, FIELD_MEDIA_INFO_NAME, FIELD_MEDIA_IS_ACTIVE);
    }

    /**
     * Returns all twelve map keys, ordered id, uid, name, description, then definitionUid.
     */
    public static List<String> getMapFields() {
        return Arrays.asList(FIELD_MAP_ID, FIELD_MAP_UID, FIELD_MAP_NAME, FIELD_MAP_DESCRIPTION, FIELD_MAP_DEFINITION_UID, FIELD_MAP_IS_ACTIVE, FIELD_MAP_CHECKSUM, FIELD_MAP_POSITION, FIELD_MAP_WIDTH, FIELD_MAP_HEIGHT, FIELD_MAP_TILE_COUNT_X, FIELD_MAP_TILE_COUNT_Y);
    }

    /**
     * Returns 13 entry-map keys, including entryMapExtract. offlineUid, definitionUid, status and
     * the four extract dimension keys are not included.
     */
    public static List<String> getEntryMapFields() {
        return Arrays.asList(FIELD_ENTRY_MAP_UID, FIELD_ENTRY_MAP_ENTRY_UID, FIELD_ENTRY_MAP_MAP_UID, FIELD_ENTRY_MAP_NUMBER, FIELD_ENTRY_MAP_LEFT, FIELD_ENTRY_MAP_TOP, FIELD_ENTRY_MAP_SCALE, FIELD_ENTRY_MAP_IS_SYNCHRONIZED, FIELD_ENTRY_MAP_EXTRACT, FIELD_ENTRY_MAP_MODIFIED_AT, FIELD_ENTRY_MAP_IS_SAVED, FIELD_ENTRY_MAP_TILE_POS_X, FIELD_ENTRY_MAP_TILE_POS_Y);
    }

    /**
     * Returns all seven map_tile keys, starting with uid and mapUid.
     */
    public static List<String> getEntryMapTileFields() {
        return Arrays.asList(FIELD_MAP_TILE_UID, FIELD_MAP_TILE_MAP_UID, FIELD_MAP_TILE_POS_X, FIELD_MAP_TILE_POS_Y, FIELD_MAP_TILE_OFFSET_X, FIELD_MAP_TILE_OFFSET_Y, FIELD_MAP_TILE_CHECKSUM);
    }

    /**
     * Returns all five entry_map_marker keys in declaration order.
     */
    public static List<String> getEntryMapMarkerFields() {
        return Arrays.asList(FIELD_ENTRY_MAP_MARKER_UID, FIELD_ENTRY_MAP_MARKER_ENTRY_MAP_UID, FIELD_ENTRY_MAP_MARKER_MAP_MARKER_UID, FIELD_ENTRY_MAP_MARKER_LEFT, FIELD_ENTRY_MAP_MARKER_TOP);
    }

    /**
     * Returns the nine map_marker keys, starting with id and ending with checksum.
     */
    public static List<String> getMapMarkerFields() {
        return Arrays.asList(FIELD_MAP_MARKER_ID, FIELD_MAP_MARKER_UID, FIELD_MAP_MARKER_NAME, FIELD_MAP_MARKER_IS_SINGLE, FIELD_MAP_MARKER_OFFSET_X, FIELD_MAP_MARKER_OFFSET_Y, FIELD_MAP_MARKER_LABEL_BORDER_COLOR, FIELD_MAP_MARKER_LABEL_POSITION, FIELD_MAP_MARKER_CHECKSUM);
    }

}
