package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.data.models.masterplan.EntryPinModel

/**
 * Implementations also update the owning entry's pin flag and sync state, so callers only pass pin
 * data. Pin records carry a sync state (NEW, UNMODIFIED, MODIFIED, DELETED) that decides whether a
 * change edits, marks or drops the stored record.
 */
interface EntryPinEditor {
    /**
     * Saves a new pin for the given entry at the specified position.
     * Ensures no duplicate pins are saved by updating existing pins if necessary.
     * Throws an exception if the pin cannot be saved.
     *
     * @param masterplanUid The unique identifier of the masterplan the pin belongs to.
     * @param entryUid The unique identifier of the entry to which the pin will be added.
     * @param pinPosition The persistent position where the pin will be placed.
     * @return The saved or updated entry pin model.
     */
    fun addPinToEntry(masterplanUid: String, entryUid: String, pinPosition: PersistentPinPosition): EntryPinModel

    /**
     * Updates the position of the specified entry pin based on its current synchronization state.
     * If the pin is marked as [EntryPinSyncState.UNMODIFIED], its state is updated to [EntryPinSyncState.MODIFIED].
     * For [EntryPinSyncState.NEW] pins, the original position is also updated.
     *
     * @param entryPinModel The model representing the pin to update.
     * @param pinPosition The new persistent position to assign to the pin.
     * @return The updated [EntryPinModel] with the new position.
     */
    fun updatePinPosition(entryPinModel: EntryPinModel, pinPosition: PersistentPinPosition): EntryPinModel

    /**
     * Removes the pin associated with the specified entry pin model.
     * Updates the related entry to reflect the removal, synchronizes its state,
     * and deletes the pin from storage or marks it as deleted, depending on its synchronization state.
     * Additionally, removes any cutouts associated with the entry.
     *
     * @param entryPinModel The model representing the pin to be removed.
     * @throws IllegalStateException If the entry UID is missing from the provided model.
     */
    fun removePinFromEntry(entryPinModel: EntryPinModel)
}
