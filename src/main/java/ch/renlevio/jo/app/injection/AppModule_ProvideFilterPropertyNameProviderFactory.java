/*
 * Hands the JournalApplication to AppModule.provideFilterPropertyNameProvider to obtain a
 * FilterPropertyNameProvider, and fails with a NullPointerException if none comes back.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFilterPropertyNameProviderFactory implements Factory<FilterPropertyNameProvider> {
  private final Provider<JournalApplication> applicationProvider;

  public AppModule_ProvideFilterPropertyNameProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FilterPropertyNameProvider get() {
    // Resolves the application lazily, at the time the dependency is requested rather than when
    // the factory is built.
    return provideFilterPropertyNameProvider(applicationProvider.get());
  }

  public static AppModule_ProvideFilterPropertyNameProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new AppModule_ProvideFilterPropertyNameProviderFactory(applicationProvider);
  }

  public static FilterPropertyNameProvider provideFilterPropertyNameProvider(
      JournalApplication application) {
    // The message text is what a caller sees when AppModule returns null.
    return Preconditions.checkNotNull(AppModule.provideFilterPropertyNameProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
