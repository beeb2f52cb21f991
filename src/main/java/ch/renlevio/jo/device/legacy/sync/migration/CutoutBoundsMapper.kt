/*
 * Declares mapping of an entry map's legacy pixel cropping rectangle to a region on the PDF page.
 */
package ch.renlevio.jo.device.legacy.sync.migration

import ch.renlevio.jo.app.masterplan.cutout.PdfRegion
import ch.renlevio.jo.data.models.EntryMapModel

interface CutoutBoundsMapper {

    fun mapLegacyBoundsToPdfBounds(
        entryMap: EntryMapModel,
        migrationTransformParameters: MigrationTransformParameters
    ): PdfRegion
}
