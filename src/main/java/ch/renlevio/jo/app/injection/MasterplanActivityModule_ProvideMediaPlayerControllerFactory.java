/*
 * Supplies a MediaPlayerController by calling the no-argument
 * MasterplanActivityModule.provideMediaPlayerController and turning a null result into a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvideMediaPlayerControllerFactory implements Factory<MediaPlayerController> {
  @Override
  public MediaPlayerController get() {
    return provideMediaPlayerController();
  }

  public static MasterplanActivityModule_ProvideMediaPlayerControllerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaPlayerController provideMediaPlayerController() {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideMediaPlayerController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is loaded on the first create() call, so the single factory is built lazily.
   * The JVM initialises it only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final MasterplanActivityModule_ProvideMediaPlayerControllerFactory INSTANCE = new MasterplanActivityModule_ProvideMediaPlayerControllerFactory();
  }
}
