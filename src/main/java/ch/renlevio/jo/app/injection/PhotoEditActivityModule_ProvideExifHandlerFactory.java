/*
 * Supplies an ExifHandler from PhotoEditActivityModule's no-argument provider and refuses a null
 * result. The factory has no state, so create() shares a single instance, and get() forwards to
 * the static method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoEditActivityModule_ProvideExifHandlerFactory
    implements Factory<ExifHandler> {
  @Override
  public ExifHandler get() {
    return provideExifHandler();
  }

  public static PhotoEditActivityModule_ProvideExifHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExifHandler provideExifHandler() {
    // Throws a NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(
        PhotoEditActivityModule.provideExifHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final PhotoEditActivityModule_ProvideExifHandlerFactory INSTANCE =
        new PhotoEditActivityModule_ProvideExifHandlerFactory();
  }
}
