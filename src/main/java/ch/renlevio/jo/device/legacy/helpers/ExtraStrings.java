/*
 * Shared string key constants. Each value is the constant's name in lowercase without the `EXTRA_`
 * prefix, and all values are distinct, so two keys never share a string value.
 */
package ch.renlevio.jo.device.legacy.helpers;

public interface ExtraStrings {
    String EXTRA_ENTRY_MAP_UID = "entry_map_uid";
    String EXTRA_ENTRY_MAP_MAP_UID = "entry_map_map_uid";
    String EXTRA_ENTRY_MAP_ENTRY_UID = "entry_map_entry_uid";
    String EXTRA_ENTRY_MAP_TILE_POS_X = "entry_map_tile_pos_x";
    String EXTRA_ENTRY_MAP_TILE_POS_Y = "entry_map_tile_pos_y";
    String EXTRA_ENTRY_MAP_COPY = "entry_map_copy";
    String EXTRA_ENTRY_UID = "entry_uid";
    String EXTRA_LONG_TEXT = "long_text";
    String EXTRA_PROJECT_UID = "project_uid";
    String EXTRA_DATA = "data";
    String EXTRA_FILTER_TYPE = "filter_type";
    String EXTRA_DEFINITION_UID = "definition_uid";
    String EXTRA_MEDIA_UID = "media_uid";
    String EXTRA_PROPERTY_UID = "property_uid";
    String EXTRA_PROPERTY_AUTOCOMPLETE_THRESHOLD = "property_autocomplete_threshold";

    /**
     * Object-key variants for project, definition and entry, kept separate from the uid keys
     * above.
     */
    String EXTRA_OBJKEY_PROJECT = "objkey_project";
    String EXTRA_OBJKEY_DEFINITION = "objkey_definition";
    String EXTRA_OBJKEY_ENTRY = "objkey_entry";
}
