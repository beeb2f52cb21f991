/*
 * Holds an entry, a masterplan and an optional pin, with accessors that insist on the parts a
 * caller needs.
 */
package ch.renlevio.jo.app.pindetail

import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.ProjectMasterplanModel

data class PinDetailContext(
    val pin: EntryPinModel?,
    val entry: EntryModel,
    val masterplan: ProjectMasterplanModel
) {
    val entryUid: String get() = entry.uid
    /**
     * Both require accessors throw IllegalStateException through error() when their value is null,
     * so callers must only use them where that value must exist.
     */
    fun requirePin(): EntryPinModel = pin ?: error("EntryPin not available")
    fun requireMasterplanUid(): String = masterplan.uid ?: error("No masterplan uid.")
}
