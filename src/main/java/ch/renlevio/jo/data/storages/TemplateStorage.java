/*
 * Declares storage for templates, fetched as a single template per definition uid, with saving,
 * removal and turning an entry into a template.
 */
package ch.renlevio.jo.data.storages;

import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.models.TemplateModel;

import com.couchbase.lite.Document;

public interface TemplateStorage {
  TemplateModel getByDefinitionUid(String definitionUid);

  Document save(TemplateModel model);

  TemplateModel saveEntryAsTemplate(EntryModel entryModel);

  void remove(TemplateModel templateModel);
}
