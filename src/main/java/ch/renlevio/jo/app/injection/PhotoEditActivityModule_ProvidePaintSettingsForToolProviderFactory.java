/*
 * Supplies a PaintSettingsForToolProvider made from the JournalApplication. Each get() asks the
 * stored application Provider for its value, passes it to
 * PhotoEditActivityModule.providePaintSettingsForToolProvider, and refuses a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvidePaintSettingsForToolProviderFactory
    implements Factory<PaintSettingsForToolProvider> {
  /**
   * Kept as a Provider, so the application is looked up only when get() runs.
   */
  private final Provider<JournalApplication> applicationProvider;

  public PhotoEditActivityModule_ProvidePaintSettingsForToolProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaintSettingsForToolProvider get() {
    return providePaintSettingsForToolProvider(applicationProvider.get());
  }

  /**
   * Returns a new factory on each call, because each one wraps the provider it was given.
   */
  public static PhotoEditActivityModule_ProvidePaintSettingsForToolProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new PhotoEditActivityModule_ProvidePaintSettingsForToolProviderFactory(applicationProvider);
  }

  public static PaintSettingsForToolProvider providePaintSettingsForToolProvider(
      JournalApplication application) {
    // Throws a NullPointerException with the message below if the module method returns null.
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.providePaintSettingsForToolProvider(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
