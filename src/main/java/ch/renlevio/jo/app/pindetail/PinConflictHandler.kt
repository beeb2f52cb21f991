/*
 * Resolves a sync conflict on an entry's pin. showConflict decides which conflict view to offer: a
 * masterplan mismatch or a position mismatch. acceptLocal and rejectLocal then settle the
 * conflict: each saves the pin, keeps one side's cutouts and clears the entry's conflict flag.
 * Finally, the definition's filter may be reset. hasConflict is the null-tolerant check for
 * whether any of this applies.
 */
package ch.renlevio.jo.app.pindetail

import ch.renlevio.jo.app.masterplan.PersistentPinPosition
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.masterplan.EntryPinModel
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState
import ch.renlevio.jo.data.models.masterplan.ProjectMasterplanModel
import ch.renlevio.jo.data.storages.EntryPinStorage
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MasterplanStorage
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.legacy.helpers.FilterHelper
import ch.renlevio.jo.device.reporting.EventReporter
import ch.renlevio.jo.device.reporting.events.PinConflictWithDifferentMasterplansEvent
import kotlinx.coroutines.runBlocking

class PinConflictHandler(
  private val masterplanStorage: MasterplanStorage,
  private val entryPinStorage: EntryPinStorage,
  private val cutoutStorage: CutoutStorage,
  private val entryStorage: EntryStorageLegacy,
  private val entrySyncStateManager: EntrySyncStateManager,
  private val filterHelper: FilterHelper,
  private val eventReporter: EventReporter
)
{
  /**
   * A plan mismatch takes precedence over a position mismatch. Example: masterplanUid "A" and
   * originalMasterplanUid "B" report an event and return both plan titles; a null original uid
   * falls through to returning the local and remote positions.
   */
  fun showConflict(pinDetailContext: PinDetailContext): ShowConflictResult {
    if (pinDetailContext.requirePin().areMasterplansDifferent)
    {
      reportMasterplanConflict()
      val currentMasterplan = pinDetailContext.masterplan
      val originalMasterplan = pinDetailContext.requirePin().requireOriginalMasterplan
      return ShowConflictResult.ShowDifferentPlanConflictDialog(currentMasterplan.getTitle(), originalMasterplan.getTitle())
    }
    else
    {
      val localPosition = pinDetailContext.localPinPosition
      val remotePosition = pinDetailContext.remotePinPosition
      return ShowConflictResult.ShowPositionConflict(localPosition, remotePosition)
    }
  }

  /**
   * The pin is saved before cutouts or the entry are touched, so a failed save throws and leaves
   * cutouts and the entry flag unchanged.
   */
  fun acceptLocal(pinDetailContext: PinDetailContext): EntryPinModel {
    val updatedPin = pinDetailContext.requirePin().updateWithLocalPosition
    cutoutStorage.keepLocalCutoutsAndRemoveRemote(pinDetailContext.entryUid)
    removeConflictFromEntry(pinDetailContext.entry)
    return updatedPin
  }

  /**
   * Rolls the pin back to its original position and plan, then drops local cutouts in favour of
   * remote ones.
   */
  fun rejectLocal(pinDetailContext: PinDetailContext): EntryPinModel {
    val updatedPin = pinDetailContext.requirePin().updateWithRemotePosition
    cutoutStorage.keepRemoteCutoutsAndRemoveLocal(pinDetailContext.entryUid)
    removeConflictFromEntry(pinDetailContext.entry)
    return updatedPin
  }

  /**
   * A missing pin yields false instead of throwing.
   */
  fun hasConflict(pinDetailContext: PinDetailContext): Boolean {
    return pinDetailContext.pin?.syncState == EntryPinSyncState.CONFLICT
  }

  /**
   * Remote means the pin's original position as last synced; local is its current position.
   */
  private val PinDetailContext.remotePinPosition: PersistentPinPosition
    get() = this.requirePin().originalPosition

  private val PinDetailContext.localPinPosition: PersistentPinPosition
    get() = this.requirePin().position

  /**
   * A null original plan uid counts as the same plan, so only position conflicts are possible
   * then.
   */
  private val EntryPinModel.areMasterplansDifferent: Boolean
    get() = this.originalMasterplanUid != null && this.originalMasterplanUid != this.masterplanUid

  private fun reportMasterplanConflict() {
    eventReporter.reportEvent(PinConflictWithDifferentMasterplansEvent())
  }

  /**
   * Converts a null result from saveModel into an IllegalStateException that names the pin.
   */
  private fun EntryPinModel.requireSuccessfulPinSave(): EntryPinModel {
    val pinModel = this
    return entryPinStorage.saveModel(pinModel)
        ?: throw IllegalStateException("Failed to update pin $pinModel")
  }

  /**
   * This getter mutates and saves the receiver on every read; it keeps the current position and
   * only marks it MODIFIED so it is pushed as the new state.
   */
  private val EntryPinModel.updateWithLocalPosition: EntryPinModel
    get() {
      val pinModel = this
      pinModel.syncState = EntryPinSyncState.MODIFIED
      return pinModel.requireSuccessfulPinSave()
    }

  /**
   * Copies every original field back over the current ones before saving, marking the pin
   * UNMODIFIED.
   */
  private val EntryPinModel.updateWithRemotePosition: EntryPinModel
    get() {
      val pinModel = this
      pinModel.syncState = EntryPinSyncState.UNMODIFIED
      pinModel.positionX = pinModel.originalPositionX
      pinModel.positionY = pinModel.originalPositionY
      pinModel.masterplanUid = pinModel.originalMasterplanUid
      return pinModel.requireSuccessfulPinSave()
    }

  /**
   * Reached from showConflict only after areMasterplansDifferent has confirmed the uid is
   * non-null.
   */
  private val EntryPinModel.requireOriginalMasterplan: ProjectMasterplanModel
    get() {
      val originalMasterplanUid = this.originalMasterplanUid ?: throw IllegalStateException("Pin without original masterplan uid")
      return requireMasterplanByUid(originalMasterplanUid)
    }

  private fun requireMasterplanByUid(masterplanUid: String): ProjectMasterplanModel {
    return masterplanStorage.getByUid(masterplanUid)
        ?: throw IllegalStateException("Masterplan $masterplanUid not found.")
  }

  /**
   * The entry returned by saveModel, not the argument, feeds the sync state update and the filter
   * reset.
   */
  private fun removeConflictFromEntry(entry: EntryModel) {
    entry.hasPinConflict = false
    val savedEntry = entryStorage.saveModel(entry)
    entrySyncStateManager.updateEntrySyncState(savedEntry)
    // Blocks until the filter for the entry's definition has been reset if no conflicts remain
    runBlocking {
      filterHelper.resetFilterIfNoConflicts(savedEntry.definitionUid, true)
    }
  }
}
