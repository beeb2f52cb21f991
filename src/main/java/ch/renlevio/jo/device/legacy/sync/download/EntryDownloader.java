/*
 * Downloads the entries of every relevant definition and merges them into local storage. For each
 * definition it asks the server which entry uids to keep. Outside contractor mode it also adds
 * uids of entries whose numbers are locally in sync state 3. It drops uids already stored locally,
 * downloads the rest in batches, and saves each batch with its attachments in one transaction. It
 * then runs a merge-and-cleanup transaction over batches of the locally stored uids. Progress
 * counters, added numbers and skipped entries live in fields shared across definitions; each
 * transaction is seeded from them and copied back after it runs.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.apilegacy.client.common.LegacyApiException;
import ch.renlevio.jo.apilegacy.client.model.Item;
import ch.renlevio.jo.apilegacy.client.model.Profile;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.models.ProjectModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.CouchDatabase;
import ch.renlevio.jo.device.legacy.helpers.MiscUtils;
import ch.renlevio.jo.device.network.api.RenlevioApi;
import ch.renlevio.jo.device.network.api.RenlevioJournalApi;
import ch.renlevio.jo.device.network.data.ContractorEntries;
import ch.renlevio.jo.device.network.data.ContractorEntry;
import ch.renlevio.jo.device.sync.masterplan.PinHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class EntryDownloader {
    /**
     * Batch size given to partitionList for both the download pass and the cleanup pass, so it
     * bounds the uids per server request and per database transaction.
     */
    private static final int BATCH_SIZE = 100;
    /**
     * Progress numerator for the current definition: reset in processDefinition to the count of
     * wanted entries already stored, then advanced by each SaveEntriesTransaction.
     */
    private int itemsDownloaded = 0;
    /**
     * Both totals accumulate over all definitions and batches, because every transaction is seeded
     * with the current value and its result is copied back.
     */
    private int newItemsCount = 0;
    private int changedItemsCount = 0;
    /**
     * Shared by reference with both transaction types, so whatever they record persists across
     * batches and definitions.
     */
    private List<Integer> addedNumbers = new ArrayList<>();
    /**
     * Uids collected through addLockedEntry; this class never clears them, and they go to every
     * cleanup transaction.
     */
    private final Set<String> lockedEntryUids = new HashSet<>();
    private String currentEditEntryUid = null;
    /**
     * Loaded at the start of each definition only when currentEditEntryUid is set, then handed to
     * every SaveEntriesTransaction.
     */
    private EntryModel currentEditEntry = null;
    /**
     * Filled by the transactions, logged and then cleared in finishDownload.
     */
    private Set<EntryModel> skippedEntries = new HashSet<>();
    private final PinHandler pinHandler;
    private final ProjectsApi projectsApi;
    private final RenlevioJournalApi renlevioJournalApi;
    private final RenlevioApi renlevioApi;
    private final CouchDatabase database;
    private final DefinitionStorage definitionStorage;
    private final EntryStorageLegacy entryStorage;
    private final PropertyStorage propertyStorage;
    private final ProjectStorage projectStorage;
    private final MediaStorage mediaStorage;
    private final EntryMapStorage entryMapStorage;
    private final PlanCutoutStorage planCutoutStorage;
    private final EntryAttachmentsDownloader entryAttachmentsDownloader;

    public EntryDownloader(
            PinHandler pinHandler,
            ProjectsApi projectsApi,
            RenlevioJournalApi renlevioJournalApi,
            RenlevioApi renlevioApi, CouchDatabase database,
            DefinitionStorage definitionStorage,
            EntryStorageLegacy entryStorage,
            PropertyStorage propertyStorage,
            ProjectStorage projectStorage,
            MediaStorage mediaStorage,
            EntryMapStorage entryMapStorage,
            PlanCutoutStorage planCutoutStorage,
            EntryAttachmentsDownloader entryAttachmentsDownloader) {
        this.pinHandler = pinHandler;
        this.projectsApi = projectsApi;
        this.renlevioJournalApi = renlevioJournalApi;
        this.renlevioApi = renlevioApi;
        this.database = database;
        this.definitionStorage = definitionStorage;
        this.entryStorage = entryStorage;
        this.propertyStorage = propertyStorage;
        this.projectStorage = projectStorage;
        this.mediaStorage = mediaStorage;
        this.entryMapStorage = entryMapStorage;
        this.planCutoutStorage = planCutoutStorage;
        this.entryAttachmentsDownloader = entryAttachmentsDownloader;
    }

    /**
     * Must be called before downloadEntries; the uid is read once per definition and also passed
     * to each cleanup transaction.
     */
    public void setCurrentEditEntryUid(String currentEditEntryUid) {
        this.currentEditEntryUid = currentEditEntryUid;
    }

    public void addLockedEntry(String entryUid) {
        lockedEntryUids.add(entryUid);
    }

    /**
     * Download all relevant entries and handle cases which require cleanup.
     *
     * @throws Exception if there was an error
     */
    public void downloadEntries(EntryDownloadProgressListener progressListener,
                                boolean isContractor) throws Exception {

        // Contractors process every stored definition; other users process only the syncable ones.
        List<DefinitionModel> definitions = getDefinitionsForProcessing(isContractor);

        for (DefinitionModel definition : definitions) {
            processDefinition(definition, isContractor, progressListener);
        }

        // Reached only if no definition threw; an exception propagates and skips the final report
        // and the clearing of skippedEntries.
        finishDownload(progressListener);
    }

    private List<DefinitionModel> getDefinitionsForProcessing(boolean isContractor) {
        return isContractor ? definitionStorage.getAll() : definitionStorage.getSyncable();
    }

    private void processDefinition(DefinitionModel definition, boolean isContractor,
                                   EntryDownloadProgressListener progressListener) throws Exception {
        // The project's name is dereferenced for logging, so a definition whose project is not
        // stored fails here.
        ProjectModel project = projectStorage.getByUid(definition.projectUid);
        Timber.i("download entries for definition %s %s (project %s)", definition.name, definition.uid,
                project.name);

        List<EntryUserInformation> entrySelection = getEntriesToDownload(definition, isContractor, project);
        List<String> entryUids = getEntryUids(entrySelection);
        // Used by SaveEntriesTransaction to attach contractor and creator uids to each saved
        // entry.
        Map<String, EntryUserInformation> entryToUserInformationMap = getEntryToUserInformationMap(entrySelection);

        Timber.d("entriesToDownload as given by backend: %s", entrySelection);

        // Only outside contractor mode are locally modified entries looked up by number and
        // fetched again from the server.
        if (!isContractor) {
            addRemotelyModifiedEntriesUsingEntryNumbers(definition, project, entryUids);
            Timber.d("entryUids including remotely modified: %s", entryUids);
        }
        // Copied after the additions above, so it holds every wanted uid, including those found by
        // number, without duplicates. It is the total for progress and the keep set for cleanup.
        Set<String> entryUidsWithoutRemotelyModifiedOnes = new HashSet<>(entryUids);
        Map<String, Integer> existingUidsAndSyncStates =
                entryStorage.getUidsWithSyncStateByDefinitionUid(definition.uid);

        // From here on entryUids holds only uids not yet stored for this definition, which is what
        // gets downloaded.
        removeAlreadyDownloadedEntryUids(entryUids, existingUidsAndSyncStates);
        Timber.d("entryUids without already downloaded ones: %s", entryUids);

        // Counts wanted entries already present, so progress does not start at zero. Example: 250
        // wanted and 180 still missing gives itemsDownloaded = 70, reported as 70 of 250.
        itemsDownloaded = entryUidsWithoutRemotelyModifiedOnes.size() - entryUids.size();

        if (currentEditEntryUid != null) {
            currentEditEntry = entryStorage.getByUid(currentEditEntryUid);
        }

        Map<String, PropertyModel> propertiesByUid = propertyStorage.getUidMapByDefinition(definition.uid, true);

        if (progressListener != null)
            progressListener.onUpdateEntryDownloadProgress(entryUidsWithoutRemotelyModifiedOnes.size(), itemsDownloaded);

        // Download runs before cleanup, but cleanup batches come from existingUidsAndSyncStates
        // captured earlier, so entries just downloaded are not among them.
        downloadAndStoreEntries(definition, progressListener, project, entryUids, entryToUserInformationMap, entryUidsWithoutRemotelyModifiedOnes, propertiesByUid);

        if (progressListener != null) progressListener.onEntryDownloadCleanup();

        detectConflictsAndCleanOldEntries(definition, entryUidsWithoutRemotelyModifiedOnes, existingUidsAndSyncStates, propertiesByUid);
    }

    /**
     * Keyed by entry uid; if the backend lists a uid twice, the later element overwrites the
     * earlier one.
     */
    private Map<String, EntryUserInformation> getEntryToUserInformationMap(List<EntryUserInformation> entries) {
        Map<String, EntryUserInformation> entryToUserInformationMap = new HashMap<>();
        for (EntryUserInformation entry : entries) {
            entryToUserInformationMap.put(entry.getEntryUid(), entry);
        }
        return entryToUserInformationMap;
    }

    private List<EntryUserInformation> getEntriesToDownload(DefinitionModel definition, boolean isContractor, ProjectModel project) {
        return isContractor ? getEntrySelectionForContractor(definition.uid) : getEntrySelectionFromSavedSearch(definition, project);
    }

    private List<String> getEntryUids(List<EntryUserInformation> entrySelection) {
        List<String> entryUids = new ArrayList<>();
        for (EntryUserInformation entry : entrySelection) {
            entryUids.add(entry.getEntryUid());
        }
        return entryUids;
    }

    /**
     * Each contractor entry carries its contractor and creator uids; a null entry list yields an
     * empty selection.
     */
    private List<EntryUserInformation> getEntrySelectionForContractor(String definitionUid) {
        ContractorEntries contractorEntries = renlevioJournalApi.getContractorEntries(definitionUid);
        Timber.d("getEntryUidsForContractor (definition %s) %s", definitionUid, contractorEntries);

        List<EntryUserInformation> entries = new ArrayList<>();
        if (contractorEntries.getEntries() != null) {
            for (ContractorEntry entry : contractorEntries.getEntries()) {
                entries.add(new EntryUserInformation(entry.getEntryUid(), entry.getContractorUid(), entry.getCreatorUid()));
            }
        }
        return entries;
    }

    /**
     * The definition's sync profile supplies only uids, so contractor and creator stay null for
     * these entries.
     */
    private List<EntryUserInformation> getEntrySelectionFromSavedSearch(DefinitionModel definition, ProjectModel project) throws LegacyApiException {
        Profile savedSearch = projectsApi.getProfileUsingGET(project.uid, definition.uid, definition.syncProfileUid);

        List<EntryUserInformation> entries = new ArrayList<>();
        if (savedSearch.getUidList() != null) {
            for (String entryUid : savedSearch.getUidList()) {
                entries.add(new EntryUserInformation(entryUid, null, null));
            }
        }
        return entries;
    }

    /**
     * Mutates the given list in place, appending each uid returned for the locally modified
     * numbers unless already present. The server is called only when at least one number exists.
     */
    private void addRemotelyModifiedEntriesUsingEntryNumbers(DefinitionModel definition, ProjectModel project, List<String> entries) throws LegacyApiException {
        List<String> entryNumbersToGet = getLocallyModifiedEntryNumbers(definition);
        if (entryNumbersToGet.size() > 0) {
            for (Item item : projectsApi.getItemsByNumbersUsingPOST(project.uid, definition.uid, entryNumbersToGet).getItems()) {
                if (!entries.contains(item.getUid()))
                    entries.add(item.getUid());
            }
        }
    }

    private List<String> getLocallyModifiedEntryNumbers(DefinitionModel definition) {
        // sync state 3 marks locally modified entries
        List<Integer> numbersToGet = entryStorage.getNumbersByDefinitionAndSyncStates(definition.uid, Collections.singletonList(3));
        // Numbers become decimal strings because the by-numbers request takes string identifiers.
        List<String> remoteIds = new ArrayList<>(numbersToGet.size());
        for (Integer number : numbersToGet) {
            remoteIds.add(String.valueOf(number));
        }
        return remoteIds;
    }

    /**
     * removeAll strips every occurrence of each stored uid, duplicates included, leaving only uids
     * missing locally.
     */
    private void removeAlreadyDownloadedEntryUids(List<String> entries, Map<String, Integer> existingUidsAndSyncState) {
        List<String> existingUids = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : existingUidsAndSyncState.entrySet()) {
            existingUids.add(entry.getKey());
        }

        Timber.d("existing entry uids: %s", existingUids);

        entries.removeAll(existingUids);
    }

    private void detectConflictsAndCleanOldEntries(DefinitionModel definition, Set<String> entryUidsWithoutRemotelyModifiedOnes, Map<String, Integer> existingUidsAndSyncState, Map<String, PropertyModel> propertiesByUid) {
        // Batches cover the uids stored before this download, whatever their sync state.
        List<List<String>> batches = MiscUtils.partitionList(new ArrayList<>(existingUidsAndSyncState.keySet()), BATCH_SIZE);
        // Fetched once per definition and shared by all batches, so it reflects the state before
        // any cleanup batch ran.
        Map existingNumbers = entryStorage.getStateAndNumberByUidMap(definition.uid);
        for (List<String> batch : batches) {
            MergeEntriesAndDoCleanupTransaction transaction = new MergeEntriesAndDoCleanupTransaction(
                    entryStorage,
                    mediaStorage,
                    entryMapStorage,
                    planCutoutStorage,
                    definition,
                    new HashSet<>(batch),
                    entryUidsWithoutRemotelyModifiedOnes,
                    existingNumbers,
                    propertiesByUid,
                    pinHandler,
                    currentEditEntryUid,
                    lockedEntryUids,
                    addedNumbers,
                    skippedEntries);

            // The counters are passed in and read back so the running totals carry across batches
            // and definitions.
            transaction.changedItemsCount = changedItemsCount;
            transaction.newItemsCount = newItemsCount;
            // Each batch commits in its own transaction; a failure in a later batch propagates
            // while earlier batches stay committed.
            database.getMainDatabase().runInTransaction(transaction);
            changedItemsCount = transaction.changedItemsCount;
            newItemsCount = transaction.newItemsCount;
        }
    }

    private void downloadAndStoreEntries(DefinitionModel definition, EntryDownloadProgressListener progressListener, ProjectModel project, List<String> entryUids,
                                         Map<String, EntryUserInformation> entryToUserInformationMap, Set<String> entryUidsWithoutRemotelyModifiedOnes,
                                         Map<String, PropertyModel> propertiesByUid) throws LegacyApiException, IOException {
        final List<List<String>> batches = MiscUtils.partitionList(entryUids, BATCH_SIZE);
        Timber.d("Going to download %d entries in %d partitions.", entryUids.size(), batches.size());

        // Sums statTime from each batch's save transaction for the timing log.
        long timer = 0;
        for (List<String> item : batches) {
            timer += downloadAndStorePartitionOfEntries(project, definition, item, entryToUserInformationMap,
                    entryUidsWithoutRemotelyModifiedOnes, propertiesByUid, progressListener);
        }

        // The partition count is checked to avoid division by zero when nothing needed
        // downloading.
        Timber.d("Time: %s #partitions (%s): %s per partition",
                timer, batches.size(), batches.size() > 0 ? timer / batches.size() : 0);
    }

    private long downloadAndStorePartitionOfEntries(ProjectModel project,
                                                    DefinitionModel definition,
                                                    List<String> entryUidBatch,
                                                    Map<String, EntryUserInformation> entryToUserInformationMap,
                                                    Set<String> entryUidsWithoutRemotelyModifiedOnes,
                                                    Map<String, PropertyModel> propertiesByUid,
                                                    EntryDownloadProgressListener progressListener) throws LegacyApiException, IOException {
        // Attachments are fetched after the items and before the save transaction, so file
        // downloads happen outside the database transaction.
        List<ch.renlevio.jo.device.network.data.item.Item> loadedItems = loadItemsFromServer(definition, project, entryUidBatch);
        Map<String, List<MediaModel>> mediaItems = new HashMap<>();
        HashMap<String, File> downloadedFiles = new HashMap<>();

        Map<String, Boolean> errorMediaItems = entryAttachmentsDownloader.processAttachments(progressListener, loadedItems, mediaItems, downloadedFiles,
                entryUidsWithoutRemotelyModifiedOnes.size(), itemsDownloaded);

        SaveEntriesTransaction saveEntriesTransaction = getSaveEntriesTransaction(definition, entryToUserInformationMap, propertiesByUid,
                loadedItems, mediaItems, downloadedFiles, errorMediaItems);

        // The whole batch of entries and media is stored in one transaction.
        database.getMainDatabase().runInTransaction(saveEntriesTransaction);

        // Read back so the next batch and the progress report continue from these counts;
        // changedItemsCount is not touched by saving.
        itemsDownloaded = saveEntriesTransaction.itemsDownloaded;
        newItemsCount = saveEntriesTransaction.newItemsCount;

        if (progressListener != null) progressListener.onUpdateEntryDownloadProgress(entryUidsWithoutRemotelyModifiedOnes.size(), itemsDownloaded);

        // Returned for the timing sum in downloadAndStoreEntries.
        return saveEntriesTransaction.statTime;
    }

    private SaveEntriesTransaction getSaveEntriesTransaction(DefinitionModel definition,
                                                             Map<String, EntryUserInformation> entryToUserInformationMap,
                                                             Map<String, PropertyModel> properties,
                                                             List<ch.renlevio.jo.device.network.data.item.Item> loadedItems,
                                                             Map<String, List<MediaModel>> mediaItems,
                                                             HashMap<String, File> downloadedFiles,
                                                             Map<String, Boolean> errorMediaItems) {
        SaveEntriesTransaction saveEntriesTransaction = new SaveEntriesTransaction(entryStorage, mediaStorage, propertyStorage, loadedItems, definition, mediaItems, errorMediaItems,
                downloadedFiles, properties, entryToUserInformationMap, pinHandler, skippedEntries, addedNumbers, currentEditEntry);

        // Seeded so the transaction continues counting from the totals reached by earlier batches.
        saveEntriesTransaction.itemsDownloaded = itemsDownloaded;
        saveEntriesTransaction.newItemsCount = newItemsCount;
        return saveEntriesTransaction;
    }

    private List<ch.renlevio.jo.device.network.data.item.Item> loadItemsFromServer(DefinitionModel definition,
                                                                                 ProjectModel project,
                                                                                 List<String> entryUidsToGet) {
        List<ch.renlevio.jo.device.network.data.item.Item> loadedItems = renlevioApi.getItems(
                project.uid,
                definition.uid,
                entryUidsToGet);
        return loadedItems;
    }

    /**
     * Reports totals accumulated over every definition and clears the skipped set.
     */
    private void finishDownload(EntryDownloadProgressListener progressListener) {
        Timber.i("finish download, new items: %d, changed items: %d, skipped: %s", newItemsCount, changedItemsCount, skippedEntries);
        skippedEntries.clear();
        if (progressListener != null) progressListener.onEntryDownloadFinished(newItemsCount, changedItemsCount);
    }
}
