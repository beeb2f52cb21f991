/*
 * Supplies a BitmapHelper from the input-free AppModule.provideBitmapHelper, with a null check on
 * the result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.BitmapHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBitmapHelperFactory implements Factory<BitmapHelper> {
  @Override
  public BitmapHelper get() {
    return provideBitmapHelper();
  }

  public static AppModule_ProvideBitmapHelperFactory create() {
    // Every create call returns the same lazily built instance, since the factory has no state
    // that could differ between callers.
    return InstanceHolder.INSTANCE;
  }

  public static BitmapHelper provideBitmapHelper() {
    return Preconditions.checkNotNull(AppModule.provideBitmapHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideBitmapHelperFactory INSTANCE = new AppModule_ProvideBitmapHelperFactory();
  }
}
