/*
 * Declares storage for a definition's properties. They can be returned as full models, lightweight
 * models, uid-keyed maps, a uid-to-type map or a list query. Several lookups take a flag that
 * includes deleted objects.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.dataquery.DataListQuery;
import ch.renlevio.jo.data.models.LwPropertyModel;
import ch.renlevio.jo.data.models.PropertyModel;

import com.couchbase.lite.Document;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface PropertyStorage {
  PropertyModel getByUid(String uid);

  PropertyModel getByUid(String uid, boolean getDeletedObjects);

  Document save(PropertyModel propertyModel);

  List<PropertyModel> getByDefinition(String definitionUid, boolean getDeletedObjects);

  Map<String, Integer> getUidTypeMapByDefinition(String definitionUid);

  Map<String, PropertyModel> getUidMapByDefinition(
      String definitionUid, boolean getDeletedObjects);

  List<LwPropertyModel> getLwByDefinition(String definitionUid);

  /**
   * Disables the definition's properties except those named in values.
   */
  void disableByDefinitionExcludes(String definitionUid, Collection<String> values);

  DataListQuery<PropertyModel> getByDefinitionDataQuery(String definitionUid);
}
