/*
 * Counts of synced, total, new and changed entries reported during a sync.
 */
package ch.renlevio.jo.device.sync.entry

data class ProgressData(
    val syncedEntries: Int,
    val totalEntries: Int,
    val newEntries: Int,
    val changedEntries: Int,
)
