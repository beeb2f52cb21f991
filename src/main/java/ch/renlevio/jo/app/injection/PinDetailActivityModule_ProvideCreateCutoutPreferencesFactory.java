/*
 * Supplies CreateCutoutPreferences by resolving the JournalApplication and a CurrentUserProvider
 * from the two stored providers, then delegating to
 * PinDetailActivityModule.provideCreateCutoutPreferences. The providers stay unresolved from
 * construction onward, so each get() resolves both again and obtains a new result through the
 * module.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.device.legacy.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvideCreateCutoutPreferencesFactory implements Factory<CreateCutoutPreferences> {
  private final Provider<JournalApplication> journalApplicationProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  public PinDetailActivityModule_ProvideCreateCutoutPreferencesFactory(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public CreateCutoutPreferences get() {
    // Java evaluates arguments left to right, so the application is fetched before the
    // current-user provider. Both are then handed over together in one module call.
    return provideCreateCutoutPreferences(journalApplicationProvider.get(), currentUserProvider.get());
  }

  public static PinDetailActivityModule_ProvideCreateCutoutPreferencesFactory create(
      Provider<JournalApplication> journalApplicationProvider,
      Provider<CurrentUserProvider> currentUserProvider) {
    return new PinDetailActivityModule_ProvideCreateCutoutPreferencesFactory(journalApplicationProvider, currentUserProvider);
  }

  /** Proxies {@link PinDetailActivityModule#provideCreateCutoutPreferences(JournalApplication, CurrentUserProvider)}. */
  public static CreateCutoutPreferences provideCreateCutoutPreferences(JournalApplication journalApplication, CurrentUserProvider currentUserProvider) {
    // Callers that already hold both values can use this static method directly and skip the
    // providers. A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(PinDetailActivityModule.provideCreateCutoutPreferences(journalApplication, currentUserProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
