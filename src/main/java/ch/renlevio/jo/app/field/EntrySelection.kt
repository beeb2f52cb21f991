/*
 * Identifies one entry and one of its properties by uid.
 */
package ch.renlevio.jo.app.field

data class EntrySelection(
    val entryUid: String,
    val propertyUid: String
)
