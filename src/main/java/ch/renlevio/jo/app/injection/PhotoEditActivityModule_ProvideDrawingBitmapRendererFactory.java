/*
 * Supplies a DrawingBitmapRenderer that depends on a PaintSettingsForToolProvider. When get()
 * runs, it takes the paint settings provider from its injected Provider, hands it to
 * PhotoEditActivityModule.provideDrawingBitmapRenderer, and refuses a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.operation.PaintSettingsForToolProvider;
import ch.renlevio.jo.app.photoedit.utilities.file.DrawingBitmapRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoEditActivityModule_ProvideDrawingBitmapRendererFactory
    implements Factory<DrawingBitmapRenderer> {
  /**
   * This is held as a Provider, so the dependency is looked up on each get() and not when the
   * factory is built.
   */
  private final Provider<PaintSettingsForToolProvider> paintSettingsForToolProvider;

  public PhotoEditActivityModule_ProvideDrawingBitmapRendererFactory(
      Provider<PaintSettingsForToolProvider> paintSettingsForToolProvider) {
    this.paintSettingsForToolProvider = paintSettingsForToolProvider;
  }

  @Override
  public DrawingBitmapRenderer get() {
    return provideDrawingBitmapRenderer(paintSettingsForToolProvider.get());
  }

  /**
   * Returns a new factory on each call, wrapping the provider it was given.
   */
  public static PhotoEditActivityModule_ProvideDrawingBitmapRendererFactory create(
      Provider<PaintSettingsForToolProvider> paintSettingsForToolProvider) {
    return new PhotoEditActivityModule_ProvideDrawingBitmapRendererFactory(
        paintSettingsForToolProvider);
  }

  public static DrawingBitmapRenderer provideDrawingBitmapRenderer(
      PaintSettingsForToolProvider paintSettingsForToolProvider) {
    // Throws a NullPointerException with the message below if the module method returns null.
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.provideDrawingBitmapRenderer(paintSettingsForToolProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
