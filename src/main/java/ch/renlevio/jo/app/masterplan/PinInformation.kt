/*
 * Pairs a stored pin position with the uid of its masterplan.
 */
package ch.renlevio.jo.app.masterplan

data class PinInformation(
    val position: PersistentPinPosition,
    val masterplanUid: String
)
