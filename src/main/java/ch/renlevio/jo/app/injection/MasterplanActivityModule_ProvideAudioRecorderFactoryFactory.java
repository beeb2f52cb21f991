/*
 * Supplies an AudioRecorderFactory from a module method with no inputs, through one factory
 * instance shared by every create() caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvideAudioRecorderFactoryFactory implements Factory<AudioRecorderFactory> {
  @Override
  public AudioRecorderFactory get() {
    return provideAudioRecorderFactory();
  }

  public static MasterplanActivityModule_ProvideAudioRecorderFactoryFactory create() {
    // Returns the holder's single instance, which is created lazily when InstanceHolder is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static AudioRecorderFactory provideAudioRecorderFactory() {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideAudioRecorderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MasterplanActivityModule_ProvideAudioRecorderFactoryFactory INSTANCE = new MasterplanActivityModule_ProvideAudioRecorderFactoryFactory();
  }
}
