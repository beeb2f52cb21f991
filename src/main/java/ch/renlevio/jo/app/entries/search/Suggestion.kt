/*
 * Ties an entry uid to a property value and an optional property uid.
 */
package ch.renlevio.jo.app.entries.search

data class Suggestion(
    val entryUid: String,
    val propertyUid: String?,
    val propertyValue: String
)
