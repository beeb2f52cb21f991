/*
 * Supplies an EntryDataHelperProvider from the argument-free
 * MasterplanActivityModule.provideEntryDataHelperProvider, and turns a null result into a
 * NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvideEntryDataHelperProviderFactory implements Factory<EntryDataHelperProvider> {
  @Override
  public EntryDataHelperProvider get() {
    return provideEntryDataHelperProvider();
  }

  public static MasterplanActivityModule_ProvideEntryDataHelperProviderFactory create() {
    // Returns the single lazily created instance, so repeated create() calls allocate nothing new.
    return InstanceHolder.INSTANCE;
  }

  public static EntryDataHelperProvider provideEntryDataHelperProvider() {
    return Preconditions.checkNotNull(MasterplanActivityModule.provideEntryDataHelperProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MasterplanActivityModule_ProvideEntryDataHelperProviderFactory INSTANCE = new MasterplanActivityModule_ProvideEntryDataHelperProviderFactory();
  }
}
