/*
 * Combines a MediaIntentStringProvider and a FileContentUriProvider into a MediaIntentProvider
 * through AppModule.provideMediaIntentProvider. Both inputs come from other application-level
 * factories here, so requesting this object pulls in the application through each of them.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMediaIntentProviderFactory implements Factory<MediaIntentProvider> {
  private final Provider<MediaIntentStringProvider> mediaIntentStringProvider;

  private final Provider<FileContentUriProvider> fileContentUriProvider;

  public AppModule_ProvideMediaIntentProviderFactory(
      Provider<MediaIntentStringProvider> mediaIntentStringProvider,
      Provider<FileContentUriProvider> fileContentUriProvider) {
    this.mediaIntentStringProvider = mediaIntentStringProvider;
    this.fileContentUriProvider = fileContentUriProvider;
  }

  @Override
  public MediaIntentProvider get() {
    // The string provider is resolved first, then the content-URI provider, matching the AppModule
    // parameter order.
    return provideMediaIntentProvider(mediaIntentStringProvider.get(), fileContentUriProvider.get());
  }

  public static AppModule_ProvideMediaIntentProviderFactory create(
      Provider<MediaIntentStringProvider> mediaIntentStringProvider,
      Provider<FileContentUriProvider> fileContentUriProvider) {
    return new AppModule_ProvideMediaIntentProviderFactory(mediaIntentStringProvider, fileContentUriProvider);
  }

  public static MediaIntentProvider provideMediaIntentProvider(
      MediaIntentStringProvider mediaIntentStringProvider,
      FileContentUriProvider fileContentUriProvider) {
    // A null MediaIntentProvider from AppModule raises a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(AppModule.provideMediaIntentProvider(mediaIntentStringProvider, fileContentUriProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
