/*
 * Declares access to map markers by uid: the model, an absolute file path, a size as a float
 * array, the normal and selected-state files, and saving to a Document.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.MapMarkerModel;

import com.couchbase.lite.Document;

import java.io.File;
import java.util.List;

public interface MapMarkerStorage {

  MapMarkerModel getByUid(String uid);
  List<MapMarkerModel> getAll();
  String getAbsoluteFilePath(String uid);
  float[] getSize(String uid);
  File getFile(String uid);
  File getSelectedFile(String uid);
  Document save(MapMarkerModel model);
}
