/*
 * Builds a FileContentUriProvider from the JournalApplication by delegating to
 * AppModule.provideFileContentUriProvider, and rejects a null result with a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFileContentUriProviderFactory implements Factory<FileContentUriProvider> {
  private final Provider<JournalApplication> applicationProvider;

  public AppModule_ProvideFileContentUriProviderFactory(Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileContentUriProvider get() {
    // The application is fetched anew on each get(), so this factory holds no instance of its own
    // between calls.
    return provideFileContentUriProvider(applicationProvider.get());
  }

  public static AppModule_ProvideFileContentUriProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new AppModule_ProvideFileContentUriProviderFactory(applicationProvider);
  }

  public static FileContentUriProvider provideFileContentUriProvider(JournalApplication application) {
    // The static form lets callers that already hold the application skip the provider.
    return Preconditions.checkNotNull(AppModule.provideFileContentUriProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
