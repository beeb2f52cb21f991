/*
 * Contract for choosing an entry's report color from status metadata, with a caller-supplied
 * fallback hex.
 */
package ch.renlevio.jo.app.report

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.device.network.data.metadata.PropertyStatus

interface EntryStatusColorProvider {
    fun getEntryStatusColor(statusMetadata: PropertyStatus, entry: EntryModel, defaultColorHex: String): ReportColor
}
