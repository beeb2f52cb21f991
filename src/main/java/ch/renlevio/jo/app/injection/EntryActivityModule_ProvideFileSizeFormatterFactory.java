/*
 * Supplies FileSizeFormatter objects by calling the static
 * EntryActivityModule.provideFileSizeFormatter and throwing if it returns null. The factory has no
 * state, so every create() call returns the same instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projectinfo.FileSizeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideFileSizeFormatterFactory implements Factory<FileSizeFormatter> {
  @Override
  public FileSizeFormatter get() {
    // Each call reaches the module method again; nothing is cached here.
    return provideFileSizeFormatter();
  }

  public static EntryActivityModule_ProvideFileSizeFormatterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileSizeFormatter provideFileSizeFormatter() {
    return Preconditions.checkNotNull(EntryActivityModule.provideFileSizeFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built the first time create() touches this holder class, and only once per class
   * loader.
   */
  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideFileSizeFormatterFactory INSTANCE = new EntryActivityModule_ProvideFileSizeFormatterFactory();
  }
}
