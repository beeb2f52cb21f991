/*
 * Supplies an EntryTabFragmentFactory from the no-argument
 * EntryActivityModule.provideEntryTabFragmentFactory and turns a null result into a
 * NullPointerException; since the factory holds no state, a single instance is shared.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryTabFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityModule_ProvideEntryTabFragmentFactoryFactory implements Factory<EntryTabFragmentFactory> {
  @Override
  public EntryTabFragmentFactory get() {
    return provideEntryTabFragmentFactory();
  }

  public static EntryActivityModule_ProvideEntryTabFragmentFactoryFactory create() {
    // Returns the single holder instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static EntryTabFragmentFactory provideEntryTabFragmentFactory() {
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryTabFragmentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Initialized by the JVM only when INSTANCE is first read, giving lazy, thread-safe creation
   * without locks.
   */
  private static final class InstanceHolder {
    private static final EntryActivityModule_ProvideEntryTabFragmentFactoryFactory INSTANCE = new EntryActivityModule_ProvideEntryTabFragmentFactoryFactory();
  }
}
