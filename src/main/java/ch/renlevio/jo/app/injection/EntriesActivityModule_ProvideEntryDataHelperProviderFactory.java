/*
 * Supplies an EntryDataHelperProvider from EntriesActivityModule.provideEntryDataHelperProvider,
 * which needs no inputs; a null result is turned into a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntriesActivityModule_ProvideEntryDataHelperProviderFactory implements Factory<EntryDataHelperProvider> {
  @Override
  public EntryDataHelperProvider get() {
    return provideEntryDataHelperProvider();
  }

  public static EntriesActivityModule_ProvideEntryDataHelperProviderFactory create() {
    // INSTANCE is created when InstanceHolder is first touched, so the shared factory exists only
    // after the first create() and is reused afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static EntryDataHelperProvider provideEntryDataHelperProvider() {
    return Preconditions.checkNotNull(EntriesActivityModule.provideEntryDataHelperProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntriesActivityModule_ProvideEntryDataHelperProviderFactory INSTANCE = new EntriesActivityModule_ProvideEntryDataHelperProviderFactory();
  }
}
