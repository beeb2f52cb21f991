/*
 * Declares Couchbase Lite-backed storage for definition models. It covers lookup by uid, full and
 * syncable lists, an existence check, a per-project list query, deletion, transaction reset, and
 * two saves that return either the model or the stored Document.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.models.DefinitionModel;

import com.couchbase.lite.Document;

import java.util.List;

public interface DefinitionStorage {
  DefinitionModel getByUid(String uid);

  List<DefinitionModel> getAll();

  List<DefinitionModel> getSyncable();

  boolean hasDefinition(String uid);

  DataListQuery<DefinitionModel> getAllDefinitionsPerProjectQuery(String projectUid);

  void delete(String uid);

  DefinitionModel resetTransaction(DefinitionModel definitionModel);

  DefinitionModel saveModel(DefinitionModel definitionModel);

  Document save(DefinitionModel definitionModel);
}
