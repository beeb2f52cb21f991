/*
 * Supplies the FilterOptionLabelProvider by passing the JournalApplication from its one provider
 * to ContractorEntryFilterActivityModule. get() resolves the application on each call and keeps
 * nothing.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.contractor.filter.FilterOptionLabelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractorEntryFilterActivityModule_ProvideFilterOptionsLabelProviderFactory implements Factory<FilterOptionLabelProvider> {
  /**
   * The application is resolved inside get() and not in the constructor, so building this factory
   * does not need the application yet.
   */
  private final Provider<JournalApplication> applicationProvider;

  public ContractorEntryFilterActivityModule_ProvideFilterOptionsLabelProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilterOptionLabelProvider get() {
    return provideFilterOptionsLabelProvider(applicationProvider.get());
  }

  public static ContractorEntryFilterActivityModule_ProvideFilterOptionsLabelProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new ContractorEntryFilterActivityModule_ProvideFilterOptionsLabelProviderFactory(applicationProvider);
  }

  public static FilterOptionLabelProvider provideFilterOptionsLabelProvider(
      JournalApplication application) {
    // Throws NullPointerException with this message if the module returns null, instead of passing
    // null on to whatever injects the label provider.
    return Preconditions.checkNotNull(ContractorEntryFilterActivityModule.provideFilterOptionsLabelProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
