/*
 * Turns a SortOptionsNameProvider into a SortOptionsProvider for injection. get() fetches the name
 * provider and hands it to EntriesActivityModule.provideSortOptionsProvider. create() wraps the
 * provider without calling it, so the name provider is not resolved until the first get().
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider;
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideSortOptionsProviderFactory implements Factory<SortOptionsProvider> {
  /**
   * Held as a Provider rather than as an instance, so resolving the dependency waits until get()
   * runs.
   */
  private final Provider<SortOptionsNameProvider> sortOptionsNameProvider;

  public EntriesActivityModule_ProvideSortOptionsProviderFactory(
      Provider<SortOptionsNameProvider> sortOptionsNameProvider) {
    this.sortOptionsNameProvider = sortOptionsNameProvider;
  }

  @Override
  public SortOptionsProvider get() {
    // Each call goes through the module again and may yield a new SortOptionsProvider.
    return provideSortOptionsProvider(sortOptionsNameProvider.get());
  }

  public static EntriesActivityModule_ProvideSortOptionsProviderFactory create(
      Provider<SortOptionsNameProvider> sortOptionsNameProvider) {
    return new EntriesActivityModule_ProvideSortOptionsProviderFactory(sortOptionsNameProvider);
  }

  public static SortOptionsProvider provideSortOptionsProvider(
      SortOptionsNameProvider sortOptionsNameProvider) {
    // Throws with the stated message when the module returns null.
    return Preconditions.checkNotNull(EntriesActivityModule.provideSortOptionsProvider(sortOptionsNameProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
