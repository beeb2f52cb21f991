/*
 * Supplies a BitmapEditor by calling PhotoEditActivityModule.provideBitmapCropper and refusing a
 * null result. get() forwards to the static method, and create() shares one instance of this
 * stateless factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoEditActivityModule_ProvideBitmapCropperFactory
    implements Factory<BitmapEditor> {
  @Override
  public BitmapEditor get() {
    return provideBitmapCropper();
  }

  public static PhotoEditActivityModule_ProvideBitmapCropperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitmapEditor provideBitmapCropper() {
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.provideBitmapCropper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized only on first access, and the JVM runs that initialization
   * once, so every create() call returns this one instance.
   */
  private static final class InstanceHolder {
    private static final PhotoEditActivityModule_ProvideBitmapCropperFactory INSTANCE =
        new PhotoEditActivityModule_ProvideBitmapCropperFactory();
  }
}
