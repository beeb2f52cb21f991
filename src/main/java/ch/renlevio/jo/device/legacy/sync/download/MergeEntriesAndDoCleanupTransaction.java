package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.app.plan.PlanCutout;
import ch.renlevio.jo.data.EntryPropertyDataHelper;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.couch.CouchEntryStorageLegacy;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;
import ch.renlevio.jo.device.sync.masterplan.PinHandler;

import com.couchbase.lite.TransactionalTask;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Couchbase Lite transactional task that reconciles downloaded entries of one definition with the
 * local ones. It moves the related attachments, pins, maps and plan cutouts to the replacing entry
 * and deactivates the replaced one. It also adjusts the item counters, which the caller reads
 * after run.
 */
class MergeEntriesAndDoCleanupTransaction implements TransactionalTask {
    /**
     * Only ever decremented here, so its starting value must be set before run.
     */
    int newItemsCount;
    int changedItemsCount;
    /**
     * Set when processModifiedEntry catches an exception; run then returns false, which makes
     * Couchbase Lite abort the whole transaction.
     */
    private boolean mergeFailed;
    private final EntryStorageLegacy entryStorage;
    private final MediaStorage mediaStorage;
    private final EntryMapStorage entryMapStorage;
    private final PlanCutoutStorage planCutoutStorage;
    private final DefinitionModel definition;
    private final Set<String> entryUids;
    private final Set<String> uidListOrig;
    private final Map<String, Integer[]> stateNumberByUidMap;
    private final Map<String, PropertyModel> propertyByUidMap;
    private final PinHandler pinHandler;
    private final String currentEditEntryUid;
    private final Set<String> lockedEntryUids;
    private final List<Integer> addedNumbers;
    private final Set<EntryModel> skippedEntries;

    MergeEntriesAndDoCleanupTransaction(
            EntryStorageLegacy entryStorage,
            MediaStorage mediaStorage,
            EntryMapStorage entryMapStorage,
            PlanCutoutStorage planCutoutStorage,
            DefinitionModel definition,
            Set<String> entryUids,
            Set<String> uidListOrig,
            Map<String, Integer[]> stateNumberByUidMap,
            Map<String, PropertyModel> propertyByUidMap,
            PinHandler pinHandler,
            String currentEditEntryUid,
            Set<String> lockedEntryUids,
            List<Integer> addedNumbers,
            Set<EntryModel> skippedEntries) {
        this.entryStorage = entryStorage;
        this.mediaStorage = mediaStorage;
        this.entryMapStorage = entryMapStorage;
        this.planCutoutStorage = planCutoutStorage;
        this.definition = definition;
        this.entryUids = entryUids;
        this.uidListOrig = uidListOrig;
        this.stateNumberByUidMap = stateNumberByUidMap;
        this.propertyByUidMap = propertyByUidMap;
        this.pinHandler = pinHandler;
        this.currentEditEntryUid = currentEditEntryUid;
        this.lockedEntryUids = lockedEntryUids;
        this.addedNumbers = addedNumbers;
        this.skippedEntries = skippedEntries;
    }

    /**
     * This task will merge new entries with old entries in a deflist. Some items in the deflist are
     * new (have state new or modified). Others are not new and can be removed. This happens in a
     * transaction to avoid partial results.
     */
    @Override
    public boolean run() {
        // Reset so that a failure from an earlier run of the same task is not carried over.
        mergeFailed = false;
        for (String entryUid : entryUids) {
            Timber.d("MergeEntriesAndDoCleanupTransaction for %s", entryUid);
            // Uids that are also in uidListOrig are only logged and otherwise left untouched.
            if (!uidListOrig.contains(entryUid)) {
                // Locked entries are neither merged nor deactivated.
                if (isEntryLocked(entryUid)) {
                    Timber.d("entry %s is locked (current: %s, locked: %s)", entryUid, currentEditEntryUid, lockedEntryUids.toString());
                    continue;
                }
                // Every uid that reaches this line needs a map entry: index 0 holds the sync
                // state, index 1 the entry number.
                Integer[] stateAndNumber = stateNumberByUidMap.get(entryUid);
                Integer state = stateAndNumber[0];
                Integer number = stateAndNumber[1];
                // Skipped entries are matched by number, not uid, because a replacing entry
                // arrives under a new uid with the same number.
                if (isSkippedEntry(number)) {
                    continue;
                }
                // Only states 3 and 2 are acted on; an entry in any other state stays as it is.
                switch (state) {
                    case 3: {
                        processModifiedEntry(entryUid, number);
                        // Stop at the first failed merge so the transaction is not committed with
                        // only part of the entries merged.
                        if (mergeFailed) {
                            return false;
                        }
                        break;
                    }
                    case 2: {
                        processUnmodifiedEntry(entryUid, number);
                        break;
                    }
                }
            }
            Timber.d("MergeEntriesAndDoCleanupTransaction#done for %s", entryUid);
        }
        return true;
    }

    /**
     * Replaces a local entry in state 3 with the downloaded entry that has the same number in
     * state 2, then decides whether the local property values survive. Any exception marks the
     * merge as failed.
     */
    private void processModifiedEntry(String entryUid, Integer number) {
        try {
            // the modified entry has a new uid, but still the same number
            EntryModel oldEntry = entryStorage.getByUid(entryUid);
            EntryModel newEntry = findCorrespondingNewEntry(number);
            // Without a downloaded counterpart the local entry stays active and no counter
            // changes.
            if (newEntry == null) {
                return;
            }
            Timber.d("Merging entries with number %s/%s, old: %s (active? %s) new: %s (active? %s) ",
                    oldEntry.number, newEntry.number, oldEntry.uid, oldEntry.isActive, newEntry.uid, newEntry.isActive);

            // Only a strictly higher local revision rejects the incoming entry, and a local entry
            // without a revision always merges. Example: local 5 and incoming 4 is skipped and
            // reported, while 5 and 5 merge.
            if (oldEntry.revision != null && (oldEntry.revision > newEntry.revision)) {
                ErrorHandlingUtils.reportError(
                        new Exception("skipped entry " + newEntry.number + " because its too old (current revision " + oldEntry.revision + ", incoming revision " + newEntry.revision + ")"),
                        getClass().getSimpleName(),
                        "error during entry merge"
                );
                // new entry is too old, so we can skip it
                return;
            }


            // merge the attachments of the old and the new entry
            mergeAttachments(newEntry, oldEntry);
            // merge the pins of the old and the new entry
            pinHandler.mergePinsIfNeeded(newEntry, oldEntry);
            // merge the markers of the old and the new entry
            mergeMaps(newEntry, oldEntry);
            // merge the plan cutouts of the old and the new entry
            mergePlanCutouts(newEntry, oldEntry);

            // inactive old entry so it is deleted and replaced by the new entry
            entryStorage.updateIsActiveByUid(oldEntry.uid, false);

            // see if the properties have been changed on the new entry
            JSONObject newPropertyData = EntryPropertyDataHelper.getOnlyPropertyData(newEntry.data);
            // backupData of the old entry is the last saved incoming state, so equal property data
            // means only the local side changed. If the incoming data differs from it but equals
            // the local data, neither branch runs and the downloaded values are kept.
            if (MiscUtils.areJSonObjectsEqual(newPropertyData, EntryPropertyDataHelper.getOnlyPropertyData(oldEntry.backupData))) {
                // properties not modified remotely
                processLocallyModifiedEntryWithoutConflict(oldEntry, newEntry);
            } else if (!MiscUtils.areJSonObjectsEqual(EntryPropertyDataHelper.getOnlyPropertyData(oldEntry.data), newPropertyData)) {
                // properties modified remotely, and locally
                processEntryWithConflict(newEntry, oldEntry);
            }

        } catch (Exception e) {
            ErrorHandlingUtils.reportError(e, getClass().getSimpleName(), "error during " + MergeEntriesAndDoCleanupTransaction.class.getSimpleName());
            mergeFailed = true;
        }
    }

    /**
     * Keeps the local property values on the replacing entry and stores the incoming values as its
     * backupData, so the next comparison treats them as the remote state. Unlike a conflict, this
     * leaves both counters unchanged.
     */
    private void processLocallyModifiedEntryWithoutConflict(EntryModel oldEntry, EntryModel newEntry) {
        // set local data to new entry (will be saved)
        newEntry.backupData = newEntry.data;
        // Plain reference assignments: the new entry now holds the same JSONObject instances, not
        // copies.
        newEntry.data = oldEntry.data;
        // mark the entry as modified
        newEntry.syncState = 3;
        ((CouchEntryStorageLegacy) entryStorage).save(newEntry, false, definition, propertyByUidMap);
    }

    /**
     * Returns the entry of this definition with the given number in state 2, or null when there is
     * none.
     */
    private EntryModel findCorrespondingNewEntry(Integer number) throws Exception {
        EntryModel newEntry;  // find associated new entry
        Timber.d("findCorrespondingNewEntry by number %s", number);
        // get the entry which belongs to this updated one
        newEntry = entryStorage.getByDefinitionUidAndNrAndSyncState(definition.uid, number, 2);
        return newEntry;
    }

    /**
     * Conflict case: the local values win in data, the incoming values are kept in backupData, and
     * isConflict is set. Example: incoming {a, b} and local {a} give data {a, b: []}.
     */
    private void processEntryWithConflict(EntryModel newEntry, EntryModel oldEntry) throws JSONException {
        // set the value of the new entry to the old value
        newEntry.backupData = newEntry.data;
        newEntry.data = oldEntry.data;

        // add keys which are in the incoming data but missing in the local data
        Iterator<String> backupKeys = newEntry.backupData.keys();
        // Adds every key that exists only in the incoming data, with an empty array, so each
        // incoming property is present in data.
        while (backupKeys.hasNext()) {
            String key = backupKeys.next();
            if (!newEntry.data.has(key)) {
                newEntry.data.put(key, new JSONArray());
            }
        }

        // mark the entry as modified
        newEntry.syncState = 3;
        // set the properties as in conflict
        newEntry.isConflict = true;
        ((CouchEntryStorageLegacy) entryStorage).save(newEntry, false, definition, propertyByUidMap);

        // A conflicting entry counts as changed rather than new.
        changedItemsCount++;
        newItemsCount--;
    }

    /**
     * Deactivates a local entry in state 2; if its number was already counted as new, that count
     * becomes a changed one.
     */
    private void processUnmodifiedEntry(String entryUid, Integer number) {
        // unchanged entry, mark it as unused
        Timber.d("Marking unmodified entry as inactive (will be removed later) %s, %d", entryUid, number);
        // Example: number 7 in addedNumbers turns newItemsCount 3 into 2 and changedItemsCount 0
        // into 1.
        if (addedNumbers.contains(number)) {
            // already counted as new, count it as changed instead
            changedItemsCount++;
            newItemsCount--;
        }
        entryStorage.updateIsActiveByUid(entryUid, false);
    }

    private boolean isEntryLocked(String entryUid) {
        // equals is called on entryUid, so a null currentEditEntryUid just yields false here.
        return entryUid.equals(currentEditEntryUid) || lockedEntryUids.contains(entryUid);
    }

    private boolean isSkippedEntry(Integer number) {
        for (EntryModel skippedEntry : skippedEntries) {
            if (skippedEntry.number.equals(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the attachments of the old entry to the new entry. An old and a new attachment match
     * on physicalId or offlineUid. For a match, the new attachment takes over the old status and
     * the later infoCreatedAt survives, with a missing value counting as 0. Unmatched old
     * attachments are simply moved.
     */
    private void mergeAttachments(EntryModel newEntry, EntryModel oldEntry) throws IOException {
        Timber.d("Merging attachments for entry (number: %s) new uid %s, old uid %s", newEntry.number, newEntry.uid, oldEntry.uid);
        List<MediaModel> oldAttachments = mediaStorage.getByEntryUid(oldEntry.uid);
        List<MediaModel> newAttachments = mediaStorage.getByEntryUid(newEntry.uid);

        // iterate on old attachments of this entry
        for (MediaModel oldAttachment : oldAttachments) {
            boolean newExists = false;
            // iterate on new attachments of this entry
            for (MediaModel newAttachment : newAttachments) {
                // An id is compared only when the new attachment has one, so two null ids never
                // count as a match.
                if ((newAttachment.physicalId != null && newAttachment.physicalId.equals(oldAttachment.physicalId)) ||
                        (newAttachment.offlineUid != null && newAttachment.offlineUid.equals(oldAttachment.offlineUid))) {
                    // this attachment already exists, compare creation date
                    long newInfoCreatedAt = newAttachment.infoCreatedAt != null ? newAttachment.infoCreatedAt : 0;
                    long oldInfoCreatedAt = oldAttachment.infoCreatedAt != null ? oldAttachment.infoCreatedAt : 0;

                    // take over the status of the old attachment
                    if (!newAttachment.status.equals(oldAttachment.status)) {
                        newAttachment.status = oldAttachment.status;
                        mediaStorage.save(newAttachment, null);
                    }
                    // move old file to new entry if newer
                    if (oldInfoCreatedAt > newInfoCreatedAt) {
                        // this is the newer file, save!
                        oldAttachment.entryUid = newEntry.uid;
                        mediaStorage.save(oldAttachment, null);
                        // the newer file always survives, remove newAttachment (together with referenced files)
                        mediaStorage.remove(newAttachment);
                    }
                    newExists = true;
                    // Each old attachment is paired with at most the first matching new
                    // attachment.
                    break;
                }
            }

            // only move the old attachment to the new, if the new does not exist
            if (!newExists) {
                oldAttachment.entryUid = newEntry.uid;
                mediaStorage.save(oldAttachment, null);
            }
        }
    }

    private void mergeMaps(EntryModel newEntry, EntryModel oldEntry) {
        // This runs after mergeAttachments, so the list also includes media already moved from the
        // old entry.
        List<MediaModel> newMediaModels = mediaStorage.getByEntryUid(newEntry.uid);

        List<EntryMapModel> allEntryMapsByEntryUid = entryMapStorage.getAllByEntryUid(oldEntry.uid);
        // A map whose offlineUid equals a media offlineUid of the new entry is removed, because
        // that media already represents it; every other map is moved to the new entry.
        for (EntryMapModel entryMapModel : allEntryMapsByEntryUid) {

            boolean isHandled = false;

            // remove maps which already have an equivalent map image
            if (entryMapModel.offlineUid != null) {
                for (MediaModel mediaModel : newMediaModels) {
                    if (entryMapModel.offlineUid.equals(mediaModel.offlineUid)) {
                        entryMapStorage.remove(entryMapModel.uid);
                        isHandled = true;
                        break;
                    }
                }
            }

            // move EntryMaps if it doesn't exist in the new entry
            if (!isHandled) {
                entryMapModel.entryUid = newEntry.uid;
                entryMapStorage.save(entryMapModel);
            }
        }
    }

    private void mergePlanCutouts(EntryModel newEntry, EntryModel oldEntry) {
        List<PlanCutout> planCutoutsByEntryUid = planCutoutStorage.getPlanCutoutsByEntryUid(oldEntry.uid);

        for (PlanCutout planCutout : planCutoutsByEntryUid) {

            // The copy keeps every field and changes only the entry uid to the new entry.
            PlanCutout updatedPlanCutout = planCutout.copy(
                    planCutout.getDocumentId(),
                    planCutout.getUid(),
                    planCutout.isActive(),
                    planCutout.getCutoutTransformParameters(),
                    newEntry.uid,
                    planCutout.getPlanUid(),
                    planCutout.getMediaModelWithNewMarkers(),
                    planCutout.getMediaModelWithOldMarkers()
            );
            planCutoutStorage.savePlanCutout(updatedPlanCutout);
        }
    }
}
