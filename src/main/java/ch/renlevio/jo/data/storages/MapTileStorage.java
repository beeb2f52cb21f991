/*
 * Declares storage for map tiles found by uid, by integer x and y position within a map, or by an
 * entry map. Tiles can be saved as a model alone or together with a file.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.EntryMapModel;
import ch.renlevio.jo.data.models.MapTileModel;

import com.couchbase.lite.Document;

import java.io.File;

public interface MapTileStorage {
  MapTileModel getByUid(String uid);

  File getFile(String uid);

  Document save(MapTileModel tileModel);

  MapTileModel getByPosition(String mapUid, int x, int y);

  MapTileModel getByEntryMap(EntryMapModel model);

  void save(MapTileModel model, File file);

  float[] getSize(MapTileModel model);
}
