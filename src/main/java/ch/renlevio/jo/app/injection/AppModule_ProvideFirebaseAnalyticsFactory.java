/*
 * Obtains the FirebaseAnalytics instance for the JournalApplication through
 * AppModule.provideFirebaseAnalytics and rejects a null result. Its output feeds the factory that
 * builds FirebaseAnalyticsLogger.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<JournalApplication> journalApplicationProvider;

  public AppModule_ProvideFirebaseAnalyticsFactory(
      Provider<JournalApplication> journalApplicationProvider) {
    this.journalApplicationProvider = journalApplicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The application provider is consulted on each call; no instance is kept here.
    return provideFirebaseAnalytics(journalApplicationProvider.get());
  }

  public static AppModule_ProvideFirebaseAnalyticsFactory create(
      Provider<JournalApplication> journalApplicationProvider) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(journalApplicationProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(JournalApplication journalApplication) {
    // A null from AppModule raises a NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideFirebaseAnalytics(journalApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
