/*
 * Declares lookup of deleted-file records by uid or SHA-256 hash, both of which may throw a
 * checked Exception, plus save and delete.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.DeletedFileModel;

public interface DeletedFilesStorage {

  DeletedFileModel getByUid(String uid) throws Exception;

  DeletedFileModel getBySha256(String sha256) throws Exception;

  void save(DeletedFileModel deletedFileModel);

  void delete(DeletedFileModel deletedFileModel);
}
