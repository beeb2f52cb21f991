/*
 * Declares migration of a single legacy entry map.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.data.models.EntryMapModel

interface EntryMapMigrator {
    fun migrateEntryMap(entryMap: EntryMapModel)
}
