/*
 * Pair of local and remote masterplan values, either of which may be null, that PinDetailViewState
 * publishes through showPinOnDifferentMasterplansDialog.
 */
package ch.renlevio.jo.app.pindetail

data class PinOnDifferentMasterplansMessage(
    val localMasterplan: String?,
    val remoteMasterplan: String?
)
