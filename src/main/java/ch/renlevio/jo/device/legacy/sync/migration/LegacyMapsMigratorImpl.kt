/*
 * For every entry of the given definition, walks its saved entry maps and hands each one not
 * marked synchronized to the entry map migrator.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy

class LegacyMapsMigratorImpl(
    private val entryStorage: EntryStorageLegacy,
    private val entryMapStorage: EntryMapStorage,
    private val entryMapMigrator: EntryMapMigrator
) : LegacyMapsMigrator {
    override fun migrateLegacyMaps(definitionUid: String) {
        val entries = entryStorage.getByDefinitionUid(definitionUid)
        for (entry in entries) {
            val entryMaps = entryMapStorage.getSavedByEntryUid(entry.uid)
            for (entryMap in entryMaps) {
                // Synchronized maps are skipped. With EntryMapMigratorImpl, a failure in one map
                // is reported inside the migrator, so the loop continues with the next map.
                if (!entryMap.isSynchronized) {
                    entryMapMigrator.migrateEntryMap(entryMap)
                }
            }
        }
    }
}
