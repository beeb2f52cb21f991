/*
 * Creates, moves and removes an entry's masterplan pin, keeping the pin's sync state and the
 * entry's hasMasterplanPin flag in step with each change. A pin can be NEW, UNMODIFIED, MODIFIED
 * or DELETED. A NEW pin is deleted outright on removal and has its original position overwritten
 * when moved; other pins are marked DELETED or MODIFIED instead. Adding and removing always pass
 * the saved entry to entrySyncStateManager, while moving does so only for pins that are not NEW.
 * Removal also clears the entry's cutouts.
 */
package ch.renlevio.jo.app.masterplan

import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.device.common.EntrySyncStateManager

class EntryPinEditorImpl(
        private val entryPinStorage: EntryPinStorage,
        private val entryStorage: EntryStorageLegacy,
        private val entrySyncStateManager: EntrySyncStateManager,
        private val cutoutStorage: CutoutStorage) : EntryPinEditor {

  override fun addPinToEntry(masterplanUid: String, entryUid: String, pinPosition: PersistentPinPosition): EntryPinModel {
    // Deleted pins are included in the lookup, so an earlier DELETED pin is revived as MODIFIED at
    // the new position instead of being duplicated; only the first match is reused.
    val entryPinModels = entryPinStorage.getByEntryUidIncludingDeleted(entryUid)
    val entryPinModel = if (entryPinModels.isEmpty()) {
      saveNewPin(entryUid, masterplanUid, pinPosition)
    } else {
      modifyExistingPin(entryPinModels.first(), pinPosition)
    }
    // This String overload sets hasMasterplanPin to true and returns the saved entry.
    val modifiedEntryModel = updateEntryForPinRemoval(entryUid)
    entrySyncStateManager.updateEntrySyncState(modifiedEntryModel)
    return entryPinModel
  }

  override fun updatePinPosition(entryPinModel: EntryPinModel, pinPosition: PersistentPinPosition): EntryPinModel {
    val newEntryPinModel = getUpdatedPinModelForNewPosition(entryPinModel, pinPosition)
    entryPinStorage.saveModel(newEntryPinModel)
    updateEntrySyncStateWhenPinMoved(entryPinModel)
    return newEntryPinModel
  }

  override fun removePinFromEntry(entryPinModel: EntryPinModel) {
    // Throws before anything is changed when the pin has no entry uid.
    val entryUid = entryPinModel.entryUid ?: throw IllegalStateException("missing entry uid")
    // The entry flag is cleared and its sync state updated before the pin itself is deleted or
    // marked.
    updateEntryForPinRemoval(entryPinModel)
    removePin(entryPinModel)
    cutoutStorage.deleteCutouts(entryUid)
  }

  /**
   * Clears the entry's pin flag, saves the entry and passes the saved copy to the sync state
   * manager.
   */
  private fun updateEntryForPinRemoval(entryPinModel: EntryPinModel) {
    val entry = entryStorage.getByUid(entryPinModel.entryUid)
    entry.hasMasterplanPin = false
    val modifiedEntry = entryStorage.saveModel(entry)
    entrySyncStateManager.updateEntrySyncState(modifiedEntry)
  }

  private fun removePin(pin: EntryPinModel) {
    // A DELETED record kept here is what addPinToEntry later finds and revives.
    when (pin.syncState) {
      EntryPinSyncState.NEW -> entryPinStorage.delete(pin.uid)
      else -> {
        pin.syncState = EntryPinSyncState.DELETED
        entryPinStorage.saveModel(pin)
      }
    }
  }

  /**
   * Example: an UNMODIFIED pin moved to (10, 20) becomes MODIFIED at (10, 20); a NEW pin also gets
   * original position (10, 20); other states only change position.
   */
  private fun getUpdatedPinModelForNewPosition(entryPinModel: EntryPinModel, pinPosition: PersistentPinPosition): EntryPinModel {
    return when (entryPinModel.syncState) {
      EntryPinSyncState.UNMODIFIED -> entryPinModel.copy(
              positionX = pinPosition.x,
              positionY = pinPosition.y,
              syncState = EntryPinSyncState.MODIFIED
      )
      EntryPinSyncState.NEW -> entryPinModel.copy(
              positionX = pinPosition.x,
              positionY = pinPosition.y,
              originalPositionX = pinPosition.x,
              originalPositionY = pinPosition.y
      )
      else -> entryPinModel.copy(
              positionX = pinPosition.x,
              positionY = pinPosition.y
      )
    }
  }

  /**
   * Receives the model from before the move, so a NEW pin leaves the entry's sync state untouched.
   */
  private fun updateEntrySyncStateWhenPinMoved(entryPinModel: EntryPinModel) {
    if (entryPinModel.syncState != EntryPinSyncState.NEW) {
      val entry = entryStorage.getByUid(entryPinModel.entryUid)
      entrySyncStateManager.updateEntrySyncState(entry)
    }
  }

  /**
   * The original position starts equal to the placed position.
   */
  private fun saveNewPin(entryUid: String, masterplanUid: String, pinPosition: PersistentPinPosition): EntryPinModel {
    return requireEntryPinSavedSuccessfully(
            EntryPinModel(
                    null,
                    null,
                    entryUid = entryUid,
                    masterplanUid = masterplanUid,
                    positionX = pinPosition.x,
                    positionY = pinPosition.y,
                    syncState = EntryPinSyncState.NEW,
                    originalPositionX = pinPosition.x,
                    originalPositionY = pinPosition.y)
    )
  }

  private fun modifyExistingPin(pin: EntryPinModel, pinPosition: PersistentPinPosition): EntryPinModel {
    // Mutates the passed pin in place, so the caller's object carries the new state even if saving
    // then fails.
    pin.syncState = EntryPinSyncState.MODIFIED
    pin.positionX = pinPosition.x
    pin.positionY = pinPosition.y
    return requireEntryPinSavedSuccessfully(pin)
  }

  private fun requireEntryPinSavedSuccessfully(pin: EntryPinModel): EntryPinModel {
    // A null result from saveModel becomes an exception, so callers never receive a null pin.
    return entryPinStorage.saveModel(pin) ?: throw IllegalStateException("unable to save pin")
  }

  private fun updateEntryForPinRemoval(entryUid: String): EntryModel {
    val entry = entryStorage.getByUid(entryUid)
    entry.hasMasterplanPin = true
    return entryStorage.saveModel(entry)
  }
}
