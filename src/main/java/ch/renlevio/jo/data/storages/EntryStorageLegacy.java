/*
 * Declares the storage contract for entries of a definition, backed by Couchbase Lite documents
 * and JSON payloads. Lookups filter by definition together with a sync state, number, offline uid
 * or synchronization flag. Several methods return only uids, numbers or counts instead of full
 * models. Saving, template export, transaction reset and rollback sit beside builders for count
 * and enumeration queries used by filtered list views, where a titles provider shapes the display
 * data.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.app.entries.EntryDisplayData;
import ch.renlevio.jo.data.dataquery.DataCountQuery;
import ch.renlevio.jo.data.dataquery.DataEnumerationQuery;
import ch.renlevio.jo.data.models.DefinitionModel;
import ch.renlevio.jo.data.models.EntryDataModel;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.FilterModel;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;

import com.couchbase.lite.Document;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public interface EntryStorageLegacy {

  EntryModel getByUid(String uid) throws Exception;

  /**
   * A match needs all three keys at once: the definition, the offline uid and the sync state.
   * Callers must handle the declared checked Exception.
   */
  EntryModel getByDefinitionUidAndOfflineUidAndSyncState(
      String definitionUid, String offlineUid, int syncState) throws Exception;

  /**
   * Same three-key lookup, with the entry number in place of the offline uid.
   */
  EntryModel getByDefinitionUidAndNrAndSyncState(String definitionUid, int nr, int syncState)
      throws Exception;

  List<EntryModel> getByDefinitionUid(String definitionUid);

  List<EntryModel> getByDefinitionAndIsSynchronized(String definitionUid, boolean isSynchronized);

  EntryModel create(DefinitionModel definition, boolean isLocal, JSONObject json);

  /**
   * This method and the two after it take a list of sync states, so one call covers several
   * states.
   */
  List<String> getUidsByDefinitionAndSyncStates(String definitionUid, List<Integer> syncStates);

  List<Integer> getNumbersByDefinitionAndSyncStates(String definitionUid, List<Integer> syncStates);

  int getCountByDefinitionAndSyncStates(String definitionUid, List<Integer> syncStates);

  Integer getCountByDefinition(String definitionUid);

  int getCountByDefinitionAndConflict(String definitionUid, boolean isFullyVerified);

  Set<String> getUidsByDefinitionUid(String definitionUid);

  Integer getCountByProject(String projectUid);

  /**
   * The boolean controls whether the owning definition is notified. The single-argument overload
   * leaves that choice to the implementation.
   */
  EntryModel saveModel(EntryModel entryModel, boolean shouldNotifyDefinition);

  EntryModel saveModel(EntryModel entryModel);

  EntryModel getEntryByDocumentId(String documentId);

  void remove(String documentId);

  void resetTransaction(EntryModel entryModel) throws Exception;

  void rollbackChanges(EntryModel entryModel);

  void updateIsActiveByUid(String uid, boolean newIsActiveValue);

  EntryModel updateHasAttachmentsFlagAndSave(EntryModel entry);

  Document saveAsTemplate(EntryModel entryModel);

  /**
   * Each uid maps to an untyped Integer array, so callers depend on the implementation's slot
   * order for state and number.
   */
  Map<String, Integer[]> getStateAndNumberByUidMap(String definitionUid);

  Map<String, Integer> getUidsWithSyncStateByDefinitionUid(String definitionUid);

  List<String> getStringValueFromTextPropertyByDefintionCreatedModifiedSyncStateAndProperty(String definitionUid, String propertyUid);

  /**
   * Reads one property's data from an entries JSON object supplied by the caller, rather than from
   * a loaded entry.
   */
  EntryDataModel getByEntryAndPropertyUid(String definitionUid, JSONObject entriesJson, String propertyUid);

  Set<String> getPossibleChoices(DefinitionModel definition, FilterModel filter, PropertyModel property);

  EntryDisplayData mapEntryUidToEntryDisplayData(
      DefinitionModel definition, String uid, EntryTitlesProvider titlesProvider);

  DataCountQuery getAllDataCountQuery();

  DataCountQuery getFilteredCountByDefinitionQuery(DefinitionModel definition,
      FilterModel filter);

  /**
   * Takes the same arguments as the next method; by name, it differs only in leaving out pinned
   * entries.
   */
  DataEnumerationQuery getEnumerationQueryByDefinitionWithoutPins(
      DefinitionModel definition, FilterModel filter, EntryTitlesProvider titlesProvider);

  DataEnumerationQuery getEnumerationFilteredByDefinition(
      DefinitionModel definition, FilterModel filter, EntryTitlesProvider titlesProvider);

  DataCountQuery getNonActiveCountEnumeration(
      DefinitionModel definition, EntryTitlesProvider titlesProvider);
}
