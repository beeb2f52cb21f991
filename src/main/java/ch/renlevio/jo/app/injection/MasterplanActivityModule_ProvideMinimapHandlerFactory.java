/*
 * Supplies a MinimapHandler by wrapping the MinimapBitmapLoader from its single provider in
 * MasterplanActivityModule.provideMinimapHandler. It forms the middle link between loader and
 * minimap delegate.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader;
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideMinimapHandlerFactory implements Factory<MinimapHandler> {
  private final Provider<MinimapBitmapLoader> minimapBitmapLoaderProvider;

  public MasterplanActivityModule_ProvideMinimapHandlerFactory(Provider<MinimapBitmapLoader> minimapBitmapLoaderProvider) {
    this.minimapBitmapLoaderProvider = minimapBitmapLoaderProvider;
  }

  /**
   * The loader is resolved on every call, so a loader failure surfaces here rather than when the
   * factory is created.
   */
  @Override
  public MinimapHandler get() {
    return provideMinimapHandler(minimapBitmapLoaderProvider.get());
  }

  public static MasterplanActivityModule_ProvideMinimapHandlerFactory create(Provider<MinimapBitmapLoader> minimapBitmapLoaderProvider) {
    return new MasterplanActivityModule_ProvideMinimapHandlerFactory(minimapBitmapLoaderProvider);
  }

  /**
   * A null handler from the module throws a NullPointerException with the message below.
   */
  public static MinimapHandler provideMinimapHandler(MinimapBitmapLoader minimapBitmapLoader) {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideMinimapHandler(minimapBitmapLoader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
