/*
 * Declares lookup of a definition's filter of a given type, a get-or-create variant, and two
 * saves, one of which returns the model.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.FilterModel;
import ch.renlevio.jo.data.models.FilterType;

public interface FilterStorageLegacy {
  FilterModel getByDefinition(String definitionUid, FilterType type);

  FilterModel getOrCreateByDefinition(String definitionUid, FilterType type);

  void saveFilter(FilterModel filterModel);

  FilterModel saveModel(FilterModel filterModel);
}
