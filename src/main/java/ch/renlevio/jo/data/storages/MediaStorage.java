/*
 * Declares storage for media attached to entries. It covers lookups by uid, entry or SHA-256 hash,
 * counts and list queries, and file and thumbnail access. Its saves may copy from a source file
 * and throw IOException. Transaction reset, rollback by document id and removal round out the
 * lifecycle.
 */
package ch.renlevio.jo.data.storages;

import android.graphics.Bitmap;

import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.models.MediaModel;

import com.couchbase.lite.Document;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface MediaStorage {
  String getAbsoluteFilePath(MediaModel mediaModel);

  MediaModel getByUid(String uid);

  List<MediaModel> getByEntryUid(String entryUid);

  List<MediaModel> getBySha256(String sha256);

  int getCountByEntryUid(String entryUid);

  DataListQuery<MediaModel> getDataListQueryFromListViewByEntryUid(String entryUid);

  void resetTransaction(MediaModel mediaModel) throws IOException;

  void rollbackChanges(String documentId);

  /**
   * The boolean chooses between removing only the thumbnail and removing the file along with it.
   */
  void removeFileAndThumbnail(MediaModel mediaModel, boolean removeThumbnailOnly);

  boolean isPlanCutout(MediaModel mediaModel);

  Document save(MediaModel mediaModel) throws IOException;

  /**
   * Both this overload and saveModel take a source file to copy from; they differ in returning the
   * Document or the model.
   */
  Document save(MediaModel mediaModel, File copyFrom) throws IOException;

  MediaModel saveModel(MediaModel mediaModel, File copyFrom) throws IOException;

  void remove(MediaModel mediaModel);

  Bitmap getThumbnailBitmap(MediaModel mediaModel);

  File getFile(MediaModel mediaModel);

  boolean hasValidFile(MediaModel mediaModel);

  Integer getNewMediaCountByDefinition(String definitionModel);

  List<String> getHasByDefinition(String definitionUid);
}
