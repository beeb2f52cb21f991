/*
 * Supplies a FileCopier from MasterplanActivityModule. It needs no dependencies, so one shared
 * factory instance serves every create() call.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entry.attachments.FileCopier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvideFileCopierFactory implements Factory<FileCopier> {
  @Override
  public FileCopier get() {
    return provideFileCopier();
  }

  public static MasterplanActivityModule_ProvideFileCopierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileCopier provideFileCopier() {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideFileCopier(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The nested holder's INSTANCE is built on first access under the JVM's class-initialisation
   * rules, so concurrent first calls to create() still share one factory.
   */
  private static final class InstanceHolder {
    private static final MasterplanActivityModule_ProvideFileCopierFactory INSTANCE = new MasterplanActivityModule_ProvideFileCopierFactory();
  }
}
