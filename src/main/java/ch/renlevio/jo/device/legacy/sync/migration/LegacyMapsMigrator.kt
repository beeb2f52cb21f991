package ch.renlevio.jo.device.legacy.sync.migration

/**
 * Migrates the unsynchronized legacy maps of entries with the given definition.
 */
interface LegacyMapsMigrator {
    fun migrateLegacyMaps(definitionUid: String)
}
