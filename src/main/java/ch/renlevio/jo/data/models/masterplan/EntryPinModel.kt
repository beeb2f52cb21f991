package ch.renlevio.jo.data.models.masterplan

import ch.renlevio.jo.app.masterplan.PersistentPinPosition

/**
 * Data class for a single pin drop object.
 *
 * @property uid a unique identifier for this entry pin
 * @property entryUid a unique identifier for the corresponding entry
 * @property masterplanUid a unique identifier for the masterplan on which the pin is located
 * @property positionX a number identifying the x location of the entry
 * @property positionY a number identifying the y location of the entry
 */
data class EntryPinModel(var documentId: String?,
                         var uid: String?,
                         var entryUid: String?,
                         var masterplanUid: String?,
                         var positionX: Int,
                         var positionY: Int,
                         var syncState: EntryPinSyncState = EntryPinSyncState.NEW,
                         var originalPositionX: Int = 0,
                         var originalPositionY: Int = 0,
                         var originalMasterplanUid: String? = null) {

    /**
     * Computed on every read from positionX and positionY, so it reflects later assignments.
     */
    val position: PersistentPinPosition
        get() = PersistentPinPosition(positionX, positionY)

    /**
     * Reads (0, 0) until originalPositionX and originalPositionY are set, since both default to 0.
     */
    val originalPosition: PersistentPinPosition
        get() = PersistentPinPosition(originalPositionX, originalPositionY)
}
