/*
 * Picks an entry's report color by reading the first value of its status property and looking it
 * up in the status metadata's value-to-color list.
 */
package ch.renlevio.jo.app.report

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.device.legacy.helpers.EntryDataHelper
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus

class EntryStatusColorProviderImpl: EntryStatusColorProvider {

    override fun getEntryStatusColor(statusMetadata: PropertyStatus, entry: EntryModel, defaultColorHex: String): ReportColor {
        val statusPropertyUid = statusMetadata.uid
        val statusValueUid = EntryDataHelper.getByEntryAndPropertyUid(entry.uid, entry.data, statusPropertyUid)?.values?.firstOrNull()
        val statusColorHex = statusMetadata.colors
            .find { it.valueUid == statusValueUid }
            ?.color

        // When no color entry matches, defaultColorHex is used; if several entries match, the
        // first one wins.
        return ReportColor(statusColorHex ?: defaultColorHex)
    }
}
