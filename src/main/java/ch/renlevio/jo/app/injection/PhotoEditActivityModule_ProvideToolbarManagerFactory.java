/*
 * Supplies the ToolbarManager from a DefaultDrawingColorProvider. get() resolves the color
 * provider from its Provider, passes it to PhotoEditActivityModule.provideToolbarManager, and
 * refuses null. The DefaultDrawingColorProvider type is itself supplied by a factory shown in this
 * package, which builds it from the JournalApplication.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.common.DefaultDrawingColorProvider;
import ch.renlevio.jo.app.photoedit.utilities.toolbar.ToolbarManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvideToolbarManagerFactory
    implements Factory<ToolbarManager> {
  private final Provider<DefaultDrawingColorProvider> defaultDrawingColorProvider;

  public PhotoEditActivityModule_ProvideToolbarManagerFactory(
      Provider<DefaultDrawingColorProvider> defaultDrawingColorProvider) {
    this.defaultDrawingColorProvider = defaultDrawingColorProvider;
  }

  @Override
  public ToolbarManager get() {
    return provideToolbarManager(defaultDrawingColorProvider.get());
  }

  public static PhotoEditActivityModule_ProvideToolbarManagerFactory create(
      Provider<DefaultDrawingColorProvider> defaultDrawingColorProvider) {
    // Returns a new factory on each call, each one wrapping the provider it was given.
    return new PhotoEditActivityModule_ProvideToolbarManagerFactory(defaultDrawingColorProvider);
  }

  public static ToolbarManager provideToolbarManager(
      DefaultDrawingColorProvider defaultDrawingColorProvider) {
    // Throws a NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.provideToolbarManager(defaultDrawingColorProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
