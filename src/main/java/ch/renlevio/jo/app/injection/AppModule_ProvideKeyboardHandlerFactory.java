/*
 * Produces a KeyboardHandler for the JournalApplication via AppModule.provideKeyboardHandler,
 * failing with a NullPointerException if none is returned.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.field.KeyboardHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideKeyboardHandlerFactory implements Factory<KeyboardHandler> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public AppModule_ProvideKeyboardHandlerFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public KeyboardHandler get() {
    // The application is taken from its provider at the time of each call.
    return provideKeyboardHandler(journalApplicationProvider.get());
  }

  public static AppModule_ProvideKeyboardHandlerFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new AppModule_ProvideKeyboardHandlerFactory(journalApplicationProvider);
  }

  public static KeyboardHandler provideKeyboardHandler(JournalApplication journalApplication) {
    // The static variant lets a caller with the application in hand build the handler without a
    // provider.
    return Preconditions.checkNotNull(AppModule.provideKeyboardHandler(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
