/*
 * Builds a UrlVerifier from a StartIntentsProvider and an IntentVerifier. Sibling factories in
 * this package produce both of these types. get() resolves the two Providers and passes them to
 * StartActivityModule.provideUrlVerifier. The result is one of the inputs of the StartViewModel
 * factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.start.StartIntentsProvider;
import ch.renlevio.jo.device.start.IntentVerifier;
import ch.renlevio.jo.device.start.UrlVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideUrlVerifierFactory implements Factory<UrlVerifier> {
  /**
   * This field has no Provider suffix in its name, yet it is a Provider of StartIntentsProvider.
   */
  private final Provider<StartIntentsProvider> startIntentsProvider;

  private final Provider<IntentVerifier> intentVerifierProvider;

  public StartActivityModule_ProvideUrlVerifierFactory(
      Provider<StartIntentsProvider> startIntentsProvider,
      Provider<IntentVerifier> intentVerifierProvider) {
    this.startIntentsProvider = startIntentsProvider;
    this.intentVerifierProvider = intentVerifierProvider;
  }

  @Override
  public UrlVerifier get() {
    // The intents provider is resolved before the intent verifier, and each call asks both
    // Providers again.
    return provideUrlVerifier(startIntentsProvider.get(), intentVerifierProvider.get());
  }

  public static StartActivityModule_ProvideUrlVerifierFactory create(
      Provider<StartIntentsProvider> startIntentsProvider,
      Provider<IntentVerifier> intentVerifierProvider) {
    return new StartActivityModule_ProvideUrlVerifierFactory(startIntentsProvider, intentVerifierProvider);
  }

  public static UrlVerifier provideUrlVerifier(StartIntentsProvider startIntentsProvider,
      IntentVerifier intentVerifier) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(StartActivityModule.provideUrlVerifier(startIntentsProvider, intentVerifier),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
