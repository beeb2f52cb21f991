/*
 * Supplies MediaPlayerController objects by calling the static
 * EntryActivityModule.provideMediaPlayerController, which throws NullPointerException with the
 * given message if it returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideMediaPlayerControllerFactory implements Factory<MediaPlayerController> {
  @Override
  public MediaPlayerController get() {
    return provideMediaPlayerController();
  }

  public static EntryActivityModule_ProvideMediaPlayerControllerFactory create() {
    // With no fields that could differ, one lazily built instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static MediaPlayerController provideMediaPlayerController() {
    // get() delegates here, so the null check covers both ways of obtaining a controller.
    return Preconditions.checkNotNull(EntryActivityModule.provideMediaPlayerController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideMediaPlayerControllerFactory INSTANCE = new EntryActivityModule_ProvideMediaPlayerControllerFactory();
  }
}
