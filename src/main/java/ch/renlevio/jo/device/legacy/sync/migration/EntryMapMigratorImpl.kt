/*
 * Migrates one legacy entry map. Its markers are loaded and converted into plan markers under a
 * new cutout uid, then saved together with the cutout. Only after that are the legacy markers and
 * the entry map removed. Any exception is reported rather than thrown.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.data.models.EntryMapModel
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage
import ch.renlevio.jo.data.storages.EntryMapStorage
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter
import java.util.UUID

class EntryMapMigratorImpl(
    private val entryMapStorage: EntryMapStorage,
    private val entryMapMarkerStorage: EntryMapMarkerStorage,
    private val migrationTransformParametersProvider: MigrationTransformParametersProvider,
    private val legacyMarkerToPlanMarkerMapper: LegacyMarkerToPlanMarkerMapper,
    private val planCutoutSaver: PlanCutoutSaver,
    private val errorReporter: ErrorReporter
) : EntryMapMigrator {
    override fun migrateEntryMap(entryMap: EntryMapModel) {
        try {
            // The same generated uid links every new marker to the cutout saved below.
            val planCutoutUid = UUID.randomUUID().toString()
            val legacyMarkers = entryMapMarkerStorage.getByEntryMapUid(entryMap.uid)
            val migrationTransformParameters =
                migrationTransformParametersProvider.getMigrationTransformParameters(entryMap)
            val markers = legacyMarkers.map {
                legacyMarkerToPlanMarkerMapper.mapLegacyMarkerToPlanMarker(
                    it, planCutoutUid, migrationTransformParameters
                )
            }
            planCutoutSaver.savePlanCutout(
                planCutoutUid, entryMap, migrationTransformParameters, markers
            )
            // Removal follows the save, so a failed save leaves the legacy data untouched. A
            // failure during removal can still leave some legacy records alongside the saved
            // cutout.
            legacyMarkers.forEach { entryMapMarkerStorage.remove(it) }
            entryMapStorage.remove(entryMap.uid)
        } catch (e: Exception) {
            errorReporter.reportError(
                e, javaClass.name, "Migration of legacy plan failed."
            )
        }
    }
}
