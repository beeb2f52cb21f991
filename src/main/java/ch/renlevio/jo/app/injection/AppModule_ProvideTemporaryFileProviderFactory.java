/*
 * Creates a TemporaryFileProvider from the JournalApplication, which is read from its provider
 * inside get() and passed to AppModule.provideTemporaryFileProvider. Nothing is cached at this
 * level, so two get() calls invoke the module method twice.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTemporaryFileProviderFactory implements Factory<TemporaryFileProvider> {
  private final Provider<JournalApplication> applicationProvider;

  public AppModule_ProvideTemporaryFileProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TemporaryFileProvider get() {
    return provideTemporaryFileProvider(applicationProvider.get());
  }

  public static AppModule_ProvideTemporaryFileProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new AppModule_ProvideTemporaryFileProviderFactory(applicationProvider);
  }

  /**
   * A null TemporaryFileProvider returned by the module is rejected with a NullPointerException
   * carrying the given message.
   */
  public static TemporaryFileProvider provideTemporaryFileProvider(JournalApplication application) {
    return Preconditions.checkNotNull(AppModule.provideTemporaryFileProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
