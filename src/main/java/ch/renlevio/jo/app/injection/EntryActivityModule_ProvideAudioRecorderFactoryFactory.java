/*
 * Supplies an AudioRecorderFactory that needs no dependencies, so this factory itself is a single
 * shared object.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideAudioRecorderFactoryFactory implements Factory<AudioRecorderFactory> {
  @Override
  public AudioRecorderFactory get() {
    // get() still calls the module method on every invocation, even though the factory is shared.
    return provideAudioRecorderFactory();
  }

  public static EntryActivityModule_ProvideAudioRecorderFactoryFactory create() {
    // The JVM initialises the holder class only on first access, so INSTANCE is created lazily and
    // only once; every create() returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static AudioRecorderFactory provideAudioRecorderFactory() {
    return Preconditions.checkNotNull(EntryActivityModule.provideAudioRecorderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideAudioRecorderFactoryFactory INSTANCE = new EntryActivityModule_ProvideAudioRecorderFactoryFactory();
  }
}
