/*
 * Builds a MediaIntentStringProvider from the JournalApplication via
 * AppModule.provideMediaIntentStringProvider and rejects a null result. Its product is one of the
 * two inputs to the MediaIntentProvider factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMediaIntentStringProviderFactory implements Factory<MediaIntentStringProvider> {
  private final Provider<JournalApplication> applicationProvider;

  public AppModule_ProvideMediaIntentStringProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MediaIntentStringProvider get() {
    // The application is fetched from its provider on every request.
    return provideMediaIntentStringProvider(applicationProvider.get());
  }

  public static AppModule_ProvideMediaIntentStringProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new AppModule_ProvideMediaIntentStringProviderFactory(applicationProvider);
  }

  public static MediaIntentStringProvider provideMediaIntentStringProvider(
      JournalApplication application) {
    // checkNotNull throws with this message when AppModule returns null.
    return Preconditions.checkNotNull(AppModule.provideMediaIntentStringProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
