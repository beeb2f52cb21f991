/*
 * Supplies a DisplayInformationProvider from the application, which get resolves through its
 * Provider and hands to AppModule.provideDisplayInformationProvider.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.common.DisplayInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDisplayInformationProviderFactory implements Factory<DisplayInformationProvider> {
  private final Provider<JournalApplication> applicationProvider;

  public AppModule_ProvideDisplayInformationProviderFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DisplayInformationProvider get() {
    // Each call resolves the application again and asks the module method anew; this class holds
    // no instance of its own.
    return provideDisplayInformationProvider(applicationProvider.get());
  }

  public static AppModule_ProvideDisplayInformationProviderFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new AppModule_ProvideDisplayInformationProviderFactory(applicationProvider);
  }

  public static DisplayInformationProvider provideDisplayInformationProvider(
      JournalApplication application) {
    // A null return from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModule.provideDisplayInformationProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
