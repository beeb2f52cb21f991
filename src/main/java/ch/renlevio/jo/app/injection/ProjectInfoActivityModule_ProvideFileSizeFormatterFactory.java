/*
 * Supplies a FileSizeFormatter from ProjectInfoActivityModule's no-argument method. One shared
 * factory instance serves all callers, and get forwards to the null-checked static helper.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projectinfo.FileSizeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectInfoActivityModule_ProvideFileSizeFormatterFactory
    implements Factory<FileSizeFormatter> {
  @Override
  public FileSizeFormatter get() {
    return provideFileSizeFormatter();
  }

  public static ProjectInfoActivityModule_ProvideFileSizeFormatterFactory create() {
    // Returns the single holder instance rather than allocating, because the factory keeps no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static FileSizeFormatter provideFileSizeFormatter() {
    return Preconditions.checkNotNull(
        ProjectInfoActivityModule.provideFileSizeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Class initialization makes INSTANCE exist exactly once and be visible to all threads.
   */
  private static final class InstanceHolder {
    private static final ProjectInfoActivityModule_ProvideFileSizeFormatterFactory INSTANCE =
        new ProjectInfoActivityModule_ProvideFileSizeFormatterFactory();
  }
}
