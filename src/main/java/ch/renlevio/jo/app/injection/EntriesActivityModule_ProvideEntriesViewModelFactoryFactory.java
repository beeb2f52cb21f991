/*
 * Assembles the ViewModelFactory for EntriesViewModel out of sixteen dependencies, each held as a
 * Provider. The constructor and create() only store the providers, and nothing is resolved until
 * get(). get() pulls one value from every provider and hands them, in a fixed order, to the static
 * provideEntriesViewModelFactory. That method forwards them to
 * EntriesActivityModule.provideEntriesViewModelFactory and rejects a null result. Nothing is
 * cached, so each get() resolves all sixteen providers again and runs the module method again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.EntriesSynchronizationDelegate;
import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState;
import ch.renlevio.jo.app.entries.EntriesViewModel;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.couch.GlobalStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideEntriesViewModelFactoryFactory implements Factory<ViewModelFactory<EntriesViewModel>> {
  /**
   * Sixteen provider fields follow, one per parameter of provideEntriesViewModelFactory and in the
   * same order. Adding a dependency means a new field, a new constructor and create() parameter,
   * and a new argument in get(), create() and the static method, all at the same position.
   */
  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * A Provider of a FilteredSuggestionsProvider; the type name already ends in Provider, so the
   * field name does not repeat it, and the same holds for entryTitlesProvider below.
   */
  private final Provider<FilteredSuggestionsProvider> filteredSuggestionsProvider;

  private final Provider<GlobalStorage> globalStorageProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<EntryMapStorage> entryMapStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  /**
   * Holds FilterStorageLegacy even though its name omits Legacy; likewise entryStorageProvider
   * below holds EntryStorageLegacy.
   */
  private final Provider<FilterStorageLegacy> filterStorageProvider;

  private final Provider<FilterHelper> filterHelperProvider;

  private final Provider<EntryTitlesProvider> entryTitlesProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider;

  private final Provider<EntriesSynchronizationViewState> entriesSynchronizationViewStateProvider;

  private final Provider<EntriesSynchronizationDelegate> entriesSynchronizationDelegateProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<EventReporter> eventReporterProvider;

  /**
   * Stores the providers without calling them, so building this factory creates no dependency yet.
   * A null provider would only fail later, when get() dereferences it.
   */
  public EntriesActivityModule_ProvideEntriesViewModelFactoryFactory(
      Provider<FeatureToggle> featureToggleProvider,
      Provider<FilteredSuggestionsProvider> filteredSuggestionsProvider,
      Provider<GlobalStorage> globalStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<FilterHelper> filterHelperProvider,
      Provider<EntryTitlesProvider> entryTitlesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider,
      Provider<EntriesSynchronizationViewState> entriesSynchronizationViewStateProvider,
      Provider<EntriesSynchronizationDelegate> entriesSynchronizationDelegateProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<EventReporter> eventReporterProvider) {
    // Provider is generic and invariant, and all sixteen type arguments differ, so assigning a
    // parameter to the wrong field would not compile.
    this.featureToggleProvider = featureToggleProvider;
    this.filteredSuggestionsProvider = filteredSuggestionsProvider;
    this.globalStorageProvider = globalStorageProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.entryMapStorageProvider = entryMapStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.filterStorageProvider = filterStorageProvider;
    this.filterHelperProvider = filterHelperProvider;
    this.entryTitlesProvider = entryTitlesProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.filterMapperUpdateHandlerProvider = filterMapperUpdateHandlerProvider;
    this.entriesSynchronizationViewStateProvider = entriesSynchronizationViewStateProvider;
    this.entriesSynchronizationDelegateProvider = entriesSynchronizationDelegateProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ViewModelFactory<EntriesViewModel> get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order,
    // from featureToggleProvider to eventReporterProvider. If one throws, the later providers are
    // not called and the module method never runs.
    return provideEntriesViewModelFactory(featureToggleProvider.get(), filteredSuggestionsProvider.get(), globalStorageProvider.get(), mediaStorageProvider.get(), entryMapStorageProvider.get(), entryPinStorageProvider.get(), filterStorageProvider.get(), filterHelperProvider.get(), entryTitlesProvider.get(), searchPreferencesProvider.get(), entryStorageProvider.get(), filterMapperUpdateHandlerProvider.get(), entriesSynchronizationViewStateProvider.get(), entriesSynchronizationDelegateProvider.get(), userSessionInformationProvider.get(), eventReporterProvider.get());
  }

  /**
   * Only forwards to the constructor, so each call yields a new factory object, unlike the
   * no-argument factories in this package that share a single instance.
   */
  public static EntriesActivityModule_ProvideEntriesViewModelFactoryFactory create(
      Provider<FeatureToggle> featureToggleProvider,
      Provider<FilteredSuggestionsProvider> filteredSuggestionsProvider,
      Provider<GlobalStorage> globalStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<FilterStorageLegacy> filterStorageProvider,
      Provider<FilterHelper> filterHelperProvider,
      Provider<EntryTitlesProvider> entryTitlesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<FilterMapperUpdateHandler> filterMapperUpdateHandlerProvider,
      Provider<EntriesSynchronizationViewState> entriesSynchronizationViewStateProvider,
      Provider<EntriesSynchronizationDelegate> entriesSynchronizationDelegateProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new EntriesActivityModule_ProvideEntriesViewModelFactoryFactory(featureToggleProvider, filteredSuggestionsProvider, globalStorageProvider, mediaStorageProvider, entryMapStorageProvider, entryPinStorageProvider, filterStorageProvider, filterHelperProvider, entryTitlesProvider, searchPreferencesProvider, entryStorageProvider, filterMapperUpdateHandlerProvider, entriesSynchronizationViewStateProvider, entriesSynchronizationDelegateProvider, userSessionInformationProvider, eventReporterProvider);
  }

  /**
   * Can be called directly with ready-made values, bypassing the providers; get() also routes
   * through it, so the null check below applies on both paths.
   */
  public static ViewModelFactory<EntriesViewModel> provideEntriesViewModelFactory(
      FeatureToggle featureToggle,
      FilteredSuggestionsProvider filteredSuggestionsProvider,
      GlobalStorage globalStorage,
      MediaStorage mediaStorage,
      EntryMapStorage entryMapStorage,
      EntryPinStorage entryPinStorage,
      FilterStorageLegacy filterStorage,
      FilterHelper filterHelper,
      EntryTitlesProvider entryTitlesProvider,
      SearchPreferences searchPreferences,
      EntryStorageLegacy entryStorage,
      FilterMapperUpdateHandler filterMapperUpdateHandler,
      EntriesSynchronizationViewState entriesSynchronizationViewState,
      EntriesSynchronizationDelegate entriesSynchronizationDelegate,
      UserSessionInformation userSessionInformation,
      EventReporter eventReporter) {
    // Preconditions.checkNotNull returns the module's result unchanged when it is non-null and
    // otherwise throws a NullPointerException with this message, so a ViewModelFactory from here
    // is never null.
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntriesViewModelFactory(featureToggle, filteredSuggestionsProvider, globalStorage, mediaStorage, entryMapStorage, entryPinStorage, filterStorage, filterHelper, entryTitlesProvider, searchPreferences, entryStorage, filterMapperUpdateHandler, entriesSynchronizationViewState, entriesSynchronizationDelegate, userSessionInformation, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
