/*
 * Contract for computing the migration transform parameters of a given entry map.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.data.models.EntryMapModel

interface MigrationTransformParametersProvider {
    fun getMigrationTransformParameters(entryMap: EntryMapModel): MigrationTransformParameters
}
