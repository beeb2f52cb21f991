/*
 * Builds a TitlesInformationStorage from four inputs: the JournalApplication, a PropertyStorage,
 * an EntryDataHelperProvider and a DocumentToModelMapper typed to EntryModel. get() resolves each
 * from its provider and passes them, in that order, to
 * EntriesActivityModule.provideTitlesInformationStorage. The static
 * provideTitlesInformationStorage names its third parameter entryDataHelper while its type is
 * EntryDataHelperProvider; only the type decides what is bound.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideTitlesInformationStorageFactory implements Factory<TitlesInformationStorage> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<PropertyStorage> propertyStorageProvider;

  private final Provider<EntryDataHelperProvider> entryDataHelperProvider;

  /**
   * The generic argument is part of the lookup key: the graph must hold a binding for
   * DocumentToModelMapper<EntryModel>, not a raw mapper or one typed to something else.
   */
  private final Provider<DocumentToModelMapper<EntryModel>> documentToEntryModelMapperProvider;

  public EntriesActivityModule_ProvideTitlesInformationStorageFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryDataHelperProvider> entryDataHelperProvider,
      Provider<DocumentToModelMapper<EntryModel>> documentToEntryModelMapperProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.propertyStorageProvider = propertyStorageProvider;
    this.entryDataHelperProvider = entryDataHelperProvider;
    this.documentToEntryModelMapperProvider = documentToEntryModelMapperProvider;
  }

  @Override
  public TitlesInformationStorage get() {
    // All four providers are read on every call, left to right, and the module method runs again
    // each time; this class keeps no instance.
    return provideTitlesInformationStorage(journalApplicationProvider.get(), propertyStorageProvider.get(), entryDataHelperProvider.get(), documentToEntryModelMapperProvider.get());
  }

  public static EntriesActivityModule_ProvideTitlesInformationStorageFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<EntryDataHelperProvider> entryDataHelperProvider,
      Provider<DocumentToModelMapper<EntryModel>> documentToEntryModelMapperProvider) {
    return new EntriesActivityModule_ProvideTitlesInformationStorageFactory(journalApplicationProvider, propertyStorageProvider, entryDataHelperProvider, documentToEntryModelMapperProvider);
  }

  public static TitlesInformationStorage provideTitlesInformationStorage(
      JournalApplication journalApplication, PropertyStorage propertyStorage,
      EntryDataHelperProvider entryDataHelper,
      DocumentToModelMapper<EntryModel> documentToEntryModelMapper) {
    // Throws with the given message when the module method yields null, so callers never receive a
    // null storage.
    return Preconditions.checkNotNull(EntriesActivityModule.provideTitlesInformationStorage(journalApplication, propertyStorage, entryDataHelper, documentToEntryModelMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
