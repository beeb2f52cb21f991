/*
 * Declares storage for entry map markers, keyed by their own uid or grouped by entry map uid. It
 * offers counting, saving to a Document, and removal of one marker or of every marker on an entry
 * map.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.EntryMapMarkerModel;

import com.couchbase.lite.Document;

import java.util.List;

public interface EntryMapMarkerStorage {
  EntryMapMarkerModel getByUid(String uid);

  List<EntryMapMarkerModel> getAll();

  List<EntryMapMarkerModel> getByEntryMapUid(String entryMapUid);

  Integer getCountByEntryMapUid(String entryMapUid);

  Document save(EntryMapMarkerModel entryMapMarkerModel);

  void remove(EntryMapMarkerModel mapMarkerModel);

  void removeByEntryMapUid(String entryMapUid);
}
