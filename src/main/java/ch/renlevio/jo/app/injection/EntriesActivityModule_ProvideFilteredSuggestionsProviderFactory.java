/*
 * Supplies the FilteredSuggestionsProvider from three inputs: a SuggestionsRepository, a
 * DisplayedSuggestionRowsProvider and SearchPreferences. Their providers are kept from
 * construction, resolved together on every get(), and passed to
 * EntriesActivityModule.provideFilteredSuggestionsProvider. The static wrapper turns a null result
 * into a NullPointerException. No value is cached, so each get() calls the module method again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.entries.search.SuggestionsRepository;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideFilteredSuggestionsProviderFactory implements Factory<FilteredSuggestionsProvider> {
  private final Provider<SuggestionsRepository> suggestionsRepositoryProvider;

  /**
   * Holds a Provider of a DisplayedSuggestionRowsProvider; the field name ends in Provider only
   * once.
   */
  private final Provider<DisplayedSuggestionRowsProvider> displayedSuggestionRowsProvider;

  /**
   * SearchPreferences is also a parameter of the entries view model factory, so both factories
   * read it, each through its own provider.
   */
  private final Provider<SearchPreferences> searchPreferencesProvider;

  public EntriesActivityModule_ProvideFilteredSuggestionsProviderFactory(
      Provider<SuggestionsRepository> suggestionsRepositoryProvider,
      Provider<DisplayedSuggestionRowsProvider> displayedSuggestionRowsProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    this.displayedSuggestionRowsProvider = displayedSuggestionRowsProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  @Override
  public FilteredSuggestionsProvider get() {
    // Evaluated left to right: repository, then displayed rows, then search preferences. If one
    // provider throws, the later ones are skipped and no FilteredSuggestionsProvider is built.
    return provideFilteredSuggestionsProvider(suggestionsRepositoryProvider.get(), displayedSuggestionRowsProvider.get(), searchPreferencesProvider.get());
  }

  public static EntriesActivityModule_ProvideFilteredSuggestionsProviderFactory create(
      Provider<SuggestionsRepository> suggestionsRepositoryProvider,
      Provider<DisplayedSuggestionRowsProvider> displayedSuggestionRowsProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    return new EntriesActivityModule_ProvideFilteredSuggestionsProviderFactory(suggestionsRepositoryProvider, displayedSuggestionRowsProvider, searchPreferencesProvider);
  }

  public static FilteredSuggestionsProvider provideFilteredSuggestionsProvider(
      SuggestionsRepository suggestionsRepository,
      DisplayedSuggestionRowsProvider displayedSuggestionRowsProvider,
      SearchPreferences searchPreferences) {
    return Preconditions.checkNotNull(EntriesActivityModule.provideFilteredSuggestionsProvider(suggestionsRepository, displayedSuggestionRowsProvider, searchPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
