/*
 * Declares storage for entry map models that tie together a definition, an entry and a map. It
 * covers lookups by entry or definition, counts, creation at integer dx and dy offsets, copying
 * with a zoom value, list-view queries, and transaction reset, rollback and removal by document
 * id.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.MapItemModel;

import com.couchbase.lite.Document;

import java.util.List;

public interface EntryMapStorage {
  EntryMapModel getByUid(String uid);

  List<EntryMapModel> getAllByEntryUid(String entryUid);

  List<EntryMapModel> getSavedByEntryUid(String entryUid);

  EntryMapModel getLatestByDefinitionUid(String definitionUid);

  int countNewByEntryUid(String entryUid);

  EntryMapModel create(String definitionUid, String entryUid, String mapUid, int dx, int dy);

  /**
   * Unlike the other lookups, this yields MapItemModel rows rather than EntryMapModel instances.
   */
  DataListQuery<MapItemModel> getDataQueryFromListViewByEntryUid(String uid);

  Integer getCountByDefinition(String definitionUid);

  EntryMapModel copy(String definitionUid, String entryUid, EntryMapModel model, int zoom);

  Document save(EntryMapModel entryMapModel);

  /**
   * This is the only method here that declares a checked Exception, so callers must handle it.
   */
  void resetTransaction(EntryMapModel entryMapModel) throws Exception;

  void rollbackChanges(String documentId);

  void remove(String documentId);
}
