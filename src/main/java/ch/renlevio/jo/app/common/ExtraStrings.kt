/*
 * Key strings kept in one place so the code that puts extras and the code that reads them use
 * identical names.
 */
package ch.renlevio.jo.app.common

object ExtraStrings {
    const val EXTRA_DATA = "data"
    const val EXTRA_PROJECT_UID = "project_uid"

    const val EXTRA_DEFINITION_UID = "definition_uid"
    const val EXTRA_PROPERTY_UID = "property_uid"
    const val EXTRA_AUTOCOMPLETE_ENABLED = "ch.renlevio.AUTOCOMPLETE_ENABLED"
    const val EXTRA_FILTER_TYPE = "filter_type"
}
