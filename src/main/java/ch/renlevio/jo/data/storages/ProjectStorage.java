/*
 * Declares project storage with lookup by uid, a full list, its count, a list query, deletion by
 * uid, and saving to a Document.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.models.ProjectModel;

import com.couchbase.lite.Document;

import java.util.List;

public interface ProjectStorage {
  ProjectModel getByUid(String projectUid);

  List<ProjectModel> getAll();

  Integer getAllCount();

  DataListQuery<ProjectModel> getAllDataQuery();

  void delete(String projectUid);

  Document save(ProjectModel projectModel);
}
