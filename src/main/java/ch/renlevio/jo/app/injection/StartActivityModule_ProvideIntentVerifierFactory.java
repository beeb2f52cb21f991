/*
 * Supplies an IntentVerifier to the Dagger graph. get() takes the current JournalApplication from
 * its Provider and hands it to StartActivityModule.provideIntentVerifier, which rejects a null
 * result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.start.IntentVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideIntentVerifierFactory implements Factory<IntentVerifier> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public StartActivityModule_ProvideIntentVerifierFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public IntentVerifier get() {
    // The Provider is asked again on every get(). This factory keeps no IntentVerifier of its own,
    // so each call reaches the module method anew.
    return provideIntentVerifier(journalApplicationProvider.get());
  }

  public static StartActivityModule_ProvideIntentVerifierFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new StartActivityModule_ProvideIntentVerifierFactory(journalApplicationProvider);
  }

  public static IntentVerifier provideIntentVerifier(JournalApplication journalApplication) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so a broken binding fails at once.
    return Preconditions.checkNotNull(StartActivityModule.provideIntentVerifier(journalApplication),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
