/*
 * Wraps a FirebaseAnalytics instance in a FirebaseAnalyticsLogger by passing it to
 * AppModule.provideFirebaseWrapper. It sits one step after the FirebaseAnalytics factory, since
 * its only input is that factory's product.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseWrapperFactory implements Factory<FirebaseAnalyticsLogger> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvideFirebaseWrapperFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsLogger get() {
    // Asking for the logger also triggers resolution of FirebaseAnalytics through its provider.
    return provideFirebaseWrapper(firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvideFirebaseWrapperFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppModule_ProvideFirebaseWrapperFactory(firebaseAnalyticsProvider);
  }

  public static FirebaseAnalyticsLogger provideFirebaseWrapper(
      FirebaseAnalytics firebaseAnalytics) {
    // The non-null check makes a missing logger fail at lookup rather than on first use.
    return Preconditions.checkNotNull(AppModule.provideFirebaseWrapper(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
