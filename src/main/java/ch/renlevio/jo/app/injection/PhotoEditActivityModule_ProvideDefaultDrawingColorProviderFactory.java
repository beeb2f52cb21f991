/*
 * Supplies a DefaultDrawingColorProvider built from the JournalApplication. get() first takes the
 * application from the injected provider, then passes it to
 * PhotoEditActivityModule.provideDefaultDrawingColorProvider and refuses a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvideDefaultDrawingColorProviderFactory
    implements Factory<DefaultDrawingColorProvider> {
  /**
   * The factory stores the provider rather than the application, so the application is asked for
   * afresh on every get().
   */
  private final Provider<JournalApplication> applicationProvider;

  public PhotoEditActivityModule_ProvideDefaultDrawingColorProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefaultDrawingColorProvider get() {
    return provideDefaultDrawingColorProvider(applicationProvider.get());
  }

  /**
   * Unlike the dependency-free factories, this returns a new factory on each call, because each
   * one wraps its own provider.
   */
  public static PhotoEditActivityModule_ProvideDefaultDrawingColorProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new PhotoEditActivityModule_ProvideDefaultDrawingColorProviderFactory(applicationProvider);
  }

  public static DefaultDrawingColorProvider provideDefaultDrawingColorProvider(
      JournalApplication application) {
    // A null from the module method becomes a NullPointerException with this message and never
    // reaches the caller.
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.provideDefaultDrawingColorProvider(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
