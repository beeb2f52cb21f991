/*
 * Supplies an ExistingValuesForPropertyLocator from
 * AppModule.provideExistingValuesForPropertyLocator, which needs no inputs, and throws a
 * NullPointerException if that method returns null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExistingValuesForPropertyLocatorFactory implements Factory<ExistingValuesForPropertyLocator> {
  @Override
  public ExistingValuesForPropertyLocator get() {
    return provideExistingValuesForPropertyLocator();
  }

  public static AppModule_ProvideExistingValuesForPropertyLocatorFactory create() {
    // The stateless factory is shared: the holder class builds one instance on first use and every
    // create call returns it.
    return InstanceHolder.INSTANCE;
  }

  public static ExistingValuesForPropertyLocator provideExistingValuesForPropertyLocator() {
    return Preconditions.checkNotNull(AppModule.provideExistingValuesForPropertyLocator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideExistingValuesForPropertyLocatorFactory INSTANCE = new AppModule_ProvideExistingValuesForPropertyLocatorFactory();
  }
}
