/*
 * Supplies a MasterplanSearchHandler by resolving the filtered suggestions, the masterplan view
 * state, the search preferences and an event reporter. It hands them to
 * MasterplanActivityModule.provideMasterplanSearchHandler. The handler it yields is one of the
 * inputs of the masterplan view-model factory. The view state it takes has the same type that the
 * link-entry, recorder, minimap and view-model factories here also request.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.app.masterplan.search.MasterplanSearchHandler;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideMasterplanSearchHandlerFactory implements Factory<MasterplanSearchHandler> {
  /**
   * The four providers are kept as given and read only inside get(), so constructing this factory
   * triggers no lookups.
   */
  private final Provider<FilteredSuggestionsProvider> filteredSuggestionsProvider;
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<EventReporter> eventReporterProvider;

  public MasterplanActivityModule_ProvideMasterplanSearchHandlerFactory(
      Provider<FilteredSuggestionsProvider> filteredSuggestionsProvider,
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.filteredSuggestionsProvider = filteredSuggestionsProvider;
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  /**
   * Resolves the providers left to right in the module's parameter order. An exception from any of
   * them aborts the call before the module method runs, and nothing is cached between calls.
   */
  @Override
  public MasterplanSearchHandler get() {
    return provideMasterplanSearchHandler(
        filteredSuggestionsProvider.get(),
        masterplanViewStateProvider.get(),
        searchPreferencesProvider.get(),
        eventReporterProvider.get());
  }

  public static MasterplanActivityModule_ProvideMasterplanSearchHandlerFactory create(
      Provider<FilteredSuggestionsProvider> filteredSuggestionsProvider,
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new MasterplanActivityModule_ProvideMasterplanSearchHandlerFactory(
        filteredSuggestionsProvider, masterplanViewStateProvider, searchPreferencesProvider, eventReporterProvider);
  }

  /**
   * Rejects a null handler from the module with a NullPointerException carrying the message below.
   */
  public static MasterplanSearchHandler provideMasterplanSearchHandler(
      FilteredSuggestionsProvider filteredSuggestions,
      MasterplanViewState masterplanViewState,
      SearchPreferences searchPreferences,
      EventReporter eventReporter) {
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideMasterplanSearchHandler(
            filteredSuggestions, masterplanViewState, searchPreferences, eventReporter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
