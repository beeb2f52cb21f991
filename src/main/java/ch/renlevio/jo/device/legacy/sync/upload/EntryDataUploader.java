/*
 * Sends one journal entry's data to the server as a SetJournalEntryRequest and then marks the
 * entry synchronized in local storage. uploadEntryDataIfNeeded reports progress and builds an
 * Entry from the stored model: ids, creation time in seconds, attachment references, pins that are
 * not deleted, and meta choices. It sends the Entry under the definition's transaction id and
 * saves the model as synchronized. An abort state or a failed response throws before that save, so
 * the entry stays unsynchronized. Only media already at status 2 are referenced, so media uploaded
 * after this call are not included.
 */
package ch.renlevio.jo.device.legacy.sync.upload;

import ch.renlevio.jo.apilegacy.pp.Attachments;
import ch.renlevio.jo.apilegacy.pp.Consumer;
import ch.renlevio.jo.apilegacy.pp.Entry;
import ch.renlevio.jo.apilegacy.pp.MetaChoice;
import ch.renlevio.jo.apilegacy.pp.Pin;
import ch.renlevio.jo.apilegacy.pp.SetJournalEntryRequest;
import ch.renlevio.jo.apilegacy.pp.SetJournalEntryResponse;
import ch.renlevio.jo.apilegacy.pp.State;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.models.masterplan.EntryPinModel;
import ch.renlevio.jo.data.models.masterplan.EntryPinSyncState;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryDataUploader {

    private final Consumer consumer;
    private final EntryStorageLegacy entryStorage;
    private final EntryPinStorage entryPinStorage;
    private final DataUploaderProgressHelper progressHelper;
    private final ErrorReporter errorReporter;

    public EntryDataUploader(
            Consumer consumer,
            EntryStorageLegacy entryStorageLegacy,
            EntryPinStorage entryPinStorage,
            DataUploaderProgressHelper progressHelper,
            ErrorReporter errorReporter) {
        this.consumer = consumer;
        this.entryStorage = entryStorageLegacy;
        this.entryPinStorage = entryPinStorage;
        this.progressHelper = progressHelper;
        this.errorReporter = errorReporter;
    }

    /**
     * Returns the model saved by entryStorage when an upload happened, otherwise the passed
     * instance unchanged; callers should continue with the returned object.
     */
    EntryModel uploadEntryDataIfNeeded(
            String definitionUid,
            DefinitionModel definitionModel,
            List<MediaModel> mediaModels,
            EntryModel entryModel) throws Exception {
        if (!entryModel.isSynchronized) {
            updateProgressOnEntryUpload(entryModel);
            Entry entry = prepareEntryDataForUpload(mediaModels, entryModel);
            uploadEntry(definitionUid, definitionModel, entryModel, entry);
            return markEntryAsUploaded(entryModel);
        } else {
            progressHelper.onEntrySkipped(entryModel.number);
        }
        return entryModel;
    }

    private void updateProgressOnEntryUpload(EntryModel entryModel) {
        // Sync state 1 marks an entry the server has never received, so it is reported without a
        // number and sent without a uid below.
        if (entryModel.syncState == 1) {
            progressHelper.onNewEntryUpload();
        } else {
            progressHelper.onOldEntryUpload(entryModel.number);
        }
    }

    private Entry prepareEntryDataForUpload(
            List<MediaModel> mediaModels,
            EntryModel entryModel) throws JSONException {

        List<Attachments> availableAttachments = getExistingAttachmentData(mediaModels);
        List<Pin> availablePins = getPinsForUpload(entryModel.uid);
        Entry entry = new Entry();

        // entries in sync state 1 have no server uid yet
        if (entryModel.syncState != 1) {
            entry.setUid(entryModel.uid);
        }

        entry.setOfflineUid(entryModel.offlineUid);
        entry.setDefinitionUid(entryModel.definitionUid);
        entry.setOfflineNumber(entryModel.number);
        // createdAt is in milliseconds and integer division drops the remainder, e.g. 5999 becomes
        // "5".
        entry.setTimestamp(String.valueOf((int) (entryModel.createdAt / 1000)));

        entry.setAttachments(availableAttachments);
        entry.setPins(availablePins);

        processMetaProperties(entryModel.data, entry);
        return entry;
    }

    private void uploadEntry(
            String definitionUid,
            DefinitionModel definitionModel,
            EntryModel entryModel,
            Entry entry) throws Exception {
        SetJournalEntryRequest request = consumer.setJournalEntry();
        request.setEntry(entry);
        request.setTransactionId(definitionModel.transactionId);
        // handleState runs first, so codes 1 and 100 throw with the server message even when
        // success is set; any other code with success false goes to entryUploadFailed.
        SetJournalEntryResponse response = request.send();
        handleState(response.getState());
        if (!response.getSuccess()) {
            entryUploadFailed(definitionUid, entryModel, response);
        }
    }

    private EntryModel markEntryAsUploaded(EntryModel entryModel) {
        entryModel.isSynchronized = true;

        return entryStorage.saveModel(entryModel);
    }

    private void entryUploadFailed(String definitionUid, EntryModel entryModel, SetJournalEntryResponse response) {
        // The message holds the entry number, state code and server message; the exception is
        // reported and then thrown, so markEntryAsUploaded never runs for this entry.
        IllegalStateException e = new IllegalStateException("synchronize entry " + entryModel.number + " failed [state:" + response.getState().getCode() + " message:" + response.getState().getMessage() + "]");
        errorReporter.reportError(e, getClass().getName(), "error in uploadData with definitionUid: " + definitionUid);
        throw e;
    }

    private void processMetaProperties(JSONObject metaProperties, Entry entry) throws JSONException {
        // Null or empty data leaves meta choices unset on the Entry rather than setting an empty
        // list.
        if (metaProperties != null && metaProperties.length() > 0) {
            List<MetaChoice> metaChoices = new ArrayList<>();
            Iterator<String> it = metaProperties.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Keys starting with "-" are not sent as meta choices.
                if(key.startsWith("-")) {
                    continue;
                }
                MetaChoice metaChoice = new MetaChoice();
                metaChoice.setPropertyUid(key);
                // Every remaining key must hold a JSON array; getJSONArray throws JSONException
                // otherwise, which aborts building the entry.
                JSONArray choiceArray = metaProperties.getJSONArray(key);
                // One element is sent as its plain string; more are joined with commas, and
                // JSONArray.join quotes strings, so ["a","b"] becomes "a","b" with the quotes,
                // while an empty array gives an empty string.
                if(choiceArray.length() == 1) {
                    String choiceArrayElement = choiceArray.getString(0);
                    metaChoice.setChoice(choiceArrayElement);
                } else {
                    metaChoice.setChoice(choiceArray.join(","));
                }

                metaChoices.add(metaChoice);
            }
            entry.setMetaChoices(metaChoices);
        }
    }

    private List<Pin> getPinsForUpload(String entryUid) {
        List<Pin> availablePins = new ArrayList<>();

        List<EntryPinModel> entryPins = entryPinStorage.getByEntryUid(entryUid);
        for (EntryPinModel model : entryPins) {
            // Pins in DELETED state are left out, so the server receives only the remaining pins;
            // an entry without pins sends an empty list.
            if (model.getSyncState() != EntryPinSyncState.DELETED) {
                Pin pin = new Pin();
                pin.setMasterplanId(getMasterplanId(model));
                pin.setX(model.getPositionX());
                pin.setY(model.getPositionY());
                availablePins.add(pin);
            }
        }

        return availablePins;
    }

    private Integer getMasterplanId(EntryPinModel pinModel) {
        // The masterplan uid is stored as text and parsed to an int; a null uid gives a null id,
        // and non-numeric text throws NumberFormatException.
        return pinModel.getMasterplanUid() != null
                ? Integer.valueOf(Integer.parseInt(pinModel.getMasterplanUid()))
                : null;
    }

    // state codes 1 and 100 abort the upload
    private void handleState(State state) throws Exception {
        int stateCode = state.getCode();
        if (stateCode == 1 || stateCode == 100) {
            throw new Exception(state.getMessage());
        }
    }

    private List<Attachments> getExistingAttachmentData(List<MediaModel> mediaModels) {
        List<Attachments> availableAttachments = new ArrayList<>();

        for (MediaModel model : mediaModels) {
            // status code of an uploaded media
            if (model.status.intValue() == 2) {
                Attachments attachment = new Attachments();
                attachment.setUid(model.uid);
                attachment.setOfflineUid(model.offlineUid);
                availableAttachments.add(attachment);
            }
        }

        return availableAttachments;
    }

}
