/*
 * Turns a batch of downloaded items into stored entries inside one Couchbase Lite transactional
 * task. run loads the definition's lightweight properties and the pins per entry uid, then handles
 * each item in order. Each item becomes an EntryModel whose data JSON maps every property uid to a
 * JSONArray of values, with empty arrays for properties the item lacks. Entries being edited
 * locally or whose attachments are not ready are added to skippedEntries instead of saved.
 * Otherwise their media, pins and entry are saved. The caller-supplied skippedEntries and
 * addedNumbers collections and the counters on this object carry the results back.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.LwPropertyModel;
import ch.renlevio.jo.data.models.MediaModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.CouchEntryStorageLegacy;
import ch.renlevio.jo.device.legacy.helpers.ErrorHandlingUtils;
import ch.renlevio.jo.device.network.data.item.Item;
import ch.renlevio.jo.device.network.data.item.ItemValue;
import ch.renlevio.jo.device.network.data.item.Pin;
import ch.renlevio.jo.device.sync.masterplan.PinHandler;

import com.couchbase.lite.TransactionalTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class SaveEntriesTransaction implements TransactionalTask {

  /**
   * Shared by every convertDate call: day and month as two digits and a four-digit year, joined by
   * dots.
   */
  private static final SimpleDateFormat SIMPLE_DATE_FORMAT =
      new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);

  private final List<Item> items;
  private final Map<String, List<MediaModel>> entryUidToMediaModels;
  private final Map<String, File> fileByMediaUidMap;
  private final PropertyStorage propertyStorage;
  private final EntryStorageLegacy entryStorage;
  private final MediaStorage mediaStorage;
  private final DefinitionModel definition;
  private final Map<String, Boolean> hasAttachmentsMap;
  private final Map<String, PropertyModel> propertyByUidMap;
  private final Map<String, EntryUserInformation> entryInformation;
  private final PinHandler pinHandler;
  /**
   * Filled here with entries that were converted but not saved, for the caller to read.
   */
  private final Set<EntryModel> skippedEntries;
  private final List<Integer> addedNumbers;
  private final EntryModel currentEditEntry;
  /**
   * Assigned in run before any item is handled; hasPins and addEntryModelForItem read it by entry
   * uid.
   */
  private Map<String, List<Pin>> masterplanPins;
  /**
   * Milliseconds spent in successful runs, added to across calls; a failed run adds nothing.
   */
  long statTime;
  /**
   * Both counters rise by one for each entry actually saved, never for skipped ones.
   */
  int newItemsCount;
  int itemsDownloaded;

  SaveEntriesTransaction(
      EntryStorageLegacy entryStorage,
      MediaStorage mediaStorage,
      PropertyStorage propertyStorage,
      List<Item> items,
      DefinitionModel definition,
      Map<String, List<MediaModel>> entryUidToMediaModels,
      Map<String, Boolean> hasAttachmentsMap,
      Map<String, File> fileByMediaUidMap,
      Map<String, PropertyModel> propertyByUidMap,
      Map<String, EntryUserInformation> entryInformation,
      PinHandler pinHandler,
      Set<EntryModel> skippedEntries,
      List<Integer> addedNumbers,
      EntryModel currentEditEntry) {
    this.entryStorage = entryStorage;
    this.propertyStorage = propertyStorage;
    this.mediaStorage = mediaStorage;
    this.items = items;
    this.definition = definition;
    this.entryUidToMediaModels = entryUidToMediaModels;
    this.hasAttachmentsMap = hasAttachmentsMap;
    this.fileByMediaUidMap = fileByMediaUidMap;
    this.propertyByUidMap = propertyByUidMap;
    this.entryInformation = entryInformation;
    this.pinHandler = pinHandler;
    this.skippedEntries = skippedEntries;
    this.addedNumbers = addedNumbers;
    this.currentEditEntry = currentEditEntry;
  }

  @Override public boolean run() {
    long start = System.currentTimeMillis();

    List<LwPropertyModel> lwProperties = propertyStorage.getLwByDefinition(definition.uid);
    masterplanPins = pinHandler.getPinsPerEntryUid(items);

    // The first item that throws ends the loop, so later items are not processed, and run returns
    // false to report the failed task.
    try {
      for (Item item : items) {
        addEntryModelForItem(lwProperties, item);
      }
    } catch (Exception e) {
      ErrorHandlingUtils.reportError(e, "RestSyncAdapter", "remove new entry after Exception");
      return false;
    }

    statTime += System.currentTimeMillis() - start;
    return true;
  }

  /**
   * Conversion and empty-value filling happen before the skip checks, so skipped entries still
   * carry complete data. The edit check comes first, so an entry that is both being edited and
   * missing attachments is logged as being edited.
   */
  private void addEntryModelForItem(List<LwPropertyModel> lwProperties, Item item)
      throws JSONException, IOException {
    EntryModel entry = createEntryModelForItem(item);

    JSONObject entryDataJson = new JSONObject();

    boolean attachmentsNotLoaded = getDataFromValues(item, entry, entryDataJson);

    addEmptyValuesToData(lwProperties, entryDataJson);

    if (isEntryBeingEdited(entry)) {
      Timber.d(
          "original entry is currently in edit mode, skip downloading entry '%s' uid: %s",
          entry.name, entry.uid);
      skippedEntries.add(entry);
      return;
    }

    if (attachmentsNotLoaded) {
      Timber.d("attachments not ready, skip downloading entry '%s' uid: %s", entry.name, entry.uid);
      skippedEntries.add(entry);
      return;
    }

    saveMediaForAttachments(entry);

    entry.hasMasterplanPin = hasPins(entry);
    // The pin list may be null when the entry uid has no pins.
    pinHandler.savePinsForEntry(entry, masterplanPins.get(entry.uid));

    // data and backupData refer to the same JSONObject.
    entry.data = entryDataJson;
    entry.backupData = entryDataJson;
    entry.downloadDate = System.currentTimeMillis();
    // Must run before the save so creator and contractor uids are stored with the entry.
    updateContractorEntryInformation(entry);
    ((CouchEntryStorageLegacy) entryStorage).save(entry, false, definition, propertyByUidMap);

    Timber.i("Saving entry code:\n%s", entry);

    ++newItemsCount;
    addedNumbers.add(entry.number);
    itemsDownloaded++;
  }

  private void updateContractorEntryInformation(EntryModel entry) {
    EntryUserInformation entryUserInformation = entryInformation.get(entry.uid);
    if (entryUserInformation != null) {
      entry.creatorUid = entryUserInformation.getCreatorUid();
      entry.contractorUid = entryUserInformation.getContractorUid();
    }
  }

  /**
   * Returns true when attachments are not ready. Values of unknown types are ignored. Revision,
   * creator and offline uid are copied only when attachments are ready, because otherwise the
   * entry is skipped anyway.
   */
  private boolean getDataFromValues(Item item, EntryModel entry, JSONObject entryDataJson) {
    for (ItemValue value : item.getValues()) {
      switch (value.getType()) {
        case "TYPE_STRING":
          convertString(value, entryDataJson);
          break;

        case "TYPE_STRING_LONG":
          convertStringLong(value, entryDataJson);
          break;

        case "TYPE_DATE":
          convertDate(value, entryDataJson);
          break;

        case "TYPE_CHOICE":
          convertChoice(value, entryDataJson);
          break;

        default:
          break;
      }
    }

    boolean attachmentsNotLoaded =
        !EntryAttachmentsDownloader.areAttachmentsReady(item.getValueAttachments());
    if (attachmentsNotLoaded) {
      return true;
    }

    entry.revision = item.getVersion();
    entry.createdBy = item.getCreatedBy();
    entry.offlineUid = item.getOfflineUid();
    return false;
  }

  /**
   * The item name must be a decimal integer: a name "42" gives number 42. Any other name throws
   * NumberFormatException, which fails the whole run.
   */
  private EntryModel createEntryModelForItem(Item item) {
    EntryModel entry = entryStorage.create(definition, false, null);
    entry.uid = item.getUid();
    entry.name = item.getName();
    entry.number = Integer.parseInt(item.getName());
    entry.title = "";
    entry.isSaved = true;
    entry.isActive = true;
    entry.syncState = 2;
    entry.createdAt = item.getCreateDate();
    return entry;
  }

  private void convertString(ItemValue entryValue, JSONObject entryData) {
    JSONArray array = new JSONArray();
    array.put(entryValue.getValueString());
    String uid = entryValue.getPropertyUid();
    try {
      entryData.put(uid, array);
    } catch (JSONException e) {
      ErrorHandlingUtils.reportError(e, "RestSyncAdapter", null);
    }
  }

  private void convertStringLong(ItemValue entryValue, JSONObject entryData) {
    JSONArray array = new JSONArray();
    array.put(entryValue.getValueString());
    String uid = entryValue.getPropertyUid();
    try {
      entryData.put(uid, array);
    } catch (JSONException e) {
      ErrorHandlingUtils.reportError(e, "RestSyncAdapter", null);
    }
  }

  @SuppressWarnings("UnnecessaryLocalVariable") private void convertDate(ItemValue entryValue,
      JSONObject entryData) {
    // For example, the fifth day of the third month becomes "05.03." followed by the four-digit
    // year.
    String valueText = SIMPLE_DATE_FORMAT.format(entryValue.getValueDate());

    JSONArray array = new JSONArray();
    array.put(valueText);
    String uid = entryValue.getPropertyUid();
    try {
      entryData.put(uid, array);
    } catch (JSONException e) {
      ErrorHandlingUtils.reportError(e, "RestSyncAdapter", null);
    }
  }

  private void convertChoice(ItemValue entryValue, JSONObject entryData) {
    JSONArray array = new JSONArray();
    List<String> choices = entryValue.getValueChoices();
    // Sorts the item's own list in place, so ["b", "a"] is stored as ["a", "b"] and the item's
    // list is reordered as well.
    Collections.sort(choices);
    for (String uid : choices) {
      array.put(uid);
    }
    String uid = entryValue.getPropertyUid();
    try {
      entryData.put(uid, array);
    } catch (JSONException e) {
      ErrorHandlingUtils.reportError(e, "RestSyncAdapter", null);
    }
  }

  /**
   * Only keys not already set are filled, so converted values are never overwritten.
   */
  private void addEmptyValuesToData(List<LwPropertyModel> lwProperties, JSONObject data)
      throws JSONException {
    for (LwPropertyModel lwProp : lwProperties) {
      if (!data.has(lwProp.uid)) data.put(lwProp.uid, new JSONArray());
    }
  }

  private boolean isEntryBeingEdited(EntryModel item) {
    // Matches by entry number, not uid, against the entry open for editing. With no entry being
    // edited, nothing is skipped here.
    return currentEditEntry != null && item.number.equals(currentEditEntry.number);
  }

  private boolean hasAttachments(EntryModel entry) {
    // An entry uid absent from the map counts as having no attachments.
    return hasAttachmentsMap.containsKey(entry.uid) && hasAttachmentsMap.get(entry.uid);
  }

  private boolean hasPins(EntryModel entry) {
    // A uid missing from the map or mapped to an empty list means no pins.
    return masterplanPins.containsKey(entry.uid) && !masterplanPins.get(entry.uid).isEmpty();
  }

  /**
   * Media with no entry in fileByMediaUidMap are saved with a null file.
   */
  private void saveMediaForAttachments(EntryModel entry) throws IOException {
    entry.hasAttachments = hasAttachments(entry);
    if (entryUidToMediaModels.containsKey(entry.uid)) {
      for (MediaModel media : entryUidToMediaModels.get(entry.uid)) {
        File fileByMediaUid = fileByMediaUidMap.get(media.uid);
        mediaStorage.save(media, fileByMediaUid);
      }
    }
  }
}
