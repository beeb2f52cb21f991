/*
 * Declares lookup of choice models by uid or owning property uid, plus saving a choice to a
 * Document.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.ChoiceModel;

import com.couchbase.lite.Document;

import java.util.List;

public interface PropertyChoiceStorage {
  ChoiceModel getByUid(String uid);

  List<ChoiceModel> getByProperty(String propertyUid);

  Document save(ChoiceModel choiceModel);
}
