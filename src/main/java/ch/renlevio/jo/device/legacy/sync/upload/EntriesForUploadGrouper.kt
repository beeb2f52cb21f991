/*
 * Splits selected entry uids into groups that are each uploaded separately.
 */
package ch.renlevio.jo.device.legacy.sync.upload

interface EntriesForUploadGrouper {
    fun groupEntries(entryUids: List<String>): List<EntryUploadGroup>
}
