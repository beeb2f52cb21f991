/*
 * Supplies a FeatureToggleRepository to the Dagger graph by pulling a JournalApplication and an
 * AppVersion from their providers on each get() and passing them to
 * AppModule.provideFeatureToggleRepository. The static entry point applies the non-null check, so
 * a null repository fails at lookup.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.feature.AppVersion;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureToggleRepositoryFactory implements Factory<FeatureToggleRepository> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<AppVersion> appVersionProvider;

  public AppModule_ProvideFeatureToggleRepositoryFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<AppVersion> appVersionProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public FeatureToggleRepository get() {
    // Both providers are asked for a value on every call, so whether the repository sees shared or
    // fresh inputs depends on how those providers are scoped.
    return provideFeatureToggleRepository(journalApplicationProvider.get(), appVersionProvider.get());
  }

  public static AppModule_ProvideFeatureToggleRepositoryFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<AppVersion> appVersionProvider) {
    return new AppModule_ProvideFeatureToggleRepositoryFactory(journalApplicationProvider, appVersionProvider);
  }

  public static FeatureToggleRepository provideFeatureToggleRepository(JournalApplication journalApplication,
      AppVersion appVersion) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if AppModule
    // returns null.
    return Preconditions.checkNotNull(AppModule.provideFeatureToggleRepository(journalApplication, appVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
