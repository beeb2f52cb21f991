/*
 * Declares access to map models by uid or definition, a map's file, saving, and disabling all maps
 * of a definition by its uid.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.MapModel;

import com.couchbase.lite.Document;

import java.io.File;
import java.util.List;

public interface MapStorage {
  MapModel getByUid(String uid);

  List<MapModel> getByDefinitionUid(String definitionUid);

  File getFile(String uid);

  void disableByDefinitionUid(String uid);

  Document save(MapModel MapModel);
}
