/*
 * Supplies a DefinitionsViewState from ProjectInfoActivityModule's no-argument method. The
 * stateless factory is shared as one instance, and get forwards to the null-checked static helper.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.projectinfo.DefinitionsViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectInfoActivityModule_ProvideDefinitionsViewStateFactory
    implements Factory<DefinitionsViewState> {
  @Override
  public DefinitionsViewState get() {
    return provideDefinitionsViewState();
  }

  public static ProjectInfoActivityModule_ProvideDefinitionsViewStateFactory create() {
    // Always returns the same holder instance, since the factory has no fields to differ between
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static DefinitionsViewState provideDefinitionsViewState() {
    return Preconditions.checkNotNull(
        ProjectInfoActivityModule.provideDefinitionsViewState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM runs this initializer once, on first use, without extra locking.
   */
  private static final class InstanceHolder {
    private static final ProjectInfoActivityModule_ProvideDefinitionsViewStateFactory INSTANCE =
        new ProjectInfoActivityModule_ProvideDefinitionsViewStateFactory();
  }
}
