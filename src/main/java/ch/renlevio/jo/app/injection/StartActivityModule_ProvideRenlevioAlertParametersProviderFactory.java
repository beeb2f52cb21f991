/*
 * Supplies a RenlevioAlertParametersProvider that StartActivityModule builds from the
 * JournalApplication. get() resolves the application Provider and delegates to the static
 * provideRenlevioAlertParametersProvider, which rejects null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.start.RenlevioAlertParametersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideRenlevioAlertParametersProviderFactory implements Factory<RenlevioAlertParametersProvider> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public StartActivityModule_ProvideRenlevioAlertParametersProviderFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public RenlevioAlertParametersProvider get() {
    // The application is resolved afresh on each call, so this factory holds no instance of its
    // own.
    return provideRenlevioAlertParametersProvider(journalApplicationProvider.get());
  }

  public static StartActivityModule_ProvideRenlevioAlertParametersProviderFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new StartActivityModule_ProvideRenlevioAlertParametersProviderFactory(journalApplicationProvider);
  }

  /**
   * Can be used without a Provider when the caller already has the application. The StartViewModel
   * factory takes this result as one of its nine inputs.
   */
  public static RenlevioAlertParametersProvider provideRenlevioAlertParametersProvider(
      JournalApplication journalApplication) {
    return Preconditions.checkNotNull(StartActivityModule.provideRenlevioAlertParametersProvider(journalApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
