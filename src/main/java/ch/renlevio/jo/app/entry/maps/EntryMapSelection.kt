/*
 * Four nullable uids, compared field by field through data class equality.
 */
package ch.renlevio.jo.app.entry.maps

data class EntryMapSelection(
        val entryMapUid: String?,
        val mapUid: String?,
        val entryUid: String?,
        val definitionUid: String?
) {
}
