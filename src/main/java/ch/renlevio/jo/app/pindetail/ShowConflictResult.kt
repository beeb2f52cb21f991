/*
 * Sealed result naming which conflict to present: two differing pin positions, or a dialog
 * comparing local and remote masterplan names.
 */
package ch.renlevio.jo.app.pindetail

import ch.renlevio.jo.app.masterplan.PersistentPinPosition

sealed class ShowConflictResult {
    data class ShowPositionConflict(val localPinPosition: PersistentPinPosition, val remotePinPosition: PersistentPinPosition) : ShowConflictResult()
    data class ShowDifferentPlanConflictDialog(val localMasterplanName: String, val remoteMasterplanName: String) : ShowConflictResult()
}
