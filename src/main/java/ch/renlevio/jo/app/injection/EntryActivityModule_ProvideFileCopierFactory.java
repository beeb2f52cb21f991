/*
 * Supplies FileCopier objects by calling the static EntryActivityModule.provideFileCopier and
 * refusing null. The factory has no fields, so create() always returns the same shared instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entry.attachments.FileCopier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideFileCopierFactory implements Factory<FileCopier> {
  @Override
  public FileCopier get() {
    return provideFileCopier();
  }

  public static EntryActivityModule_ProvideFileCopierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileCopier provideFileCopier() {
    // A null from the module method throws NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNull(EntryActivityModule.provideFileCopier(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideFileCopierFactory INSTANCE = new EntryActivityModule_ProvideFileCopierFactory();
  }
}
