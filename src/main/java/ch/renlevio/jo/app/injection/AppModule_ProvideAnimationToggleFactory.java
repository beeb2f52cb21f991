/*
 * Supplies an AnimationToggle by passing the JournalApplication to
 * AppModule.provideAnimationToggle. The application is fetched again on every get(), and a null
 * return from the module is turned into a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.AnimationToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnimationToggleFactory implements Factory<AnimationToggle> {
  private final Provider<JournalApplication> applicationProvider;

  public AppModule_ProvideAnimationToggleFactory(Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves the application and hands it straight to the static method; the toggle is not cached
   * here.
   */
  @Override
  public AnimationToggle get() {
    return provideAnimationToggle(applicationProvider.get());
  }

  public static AppModule_ProvideAnimationToggleFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new AppModule_ProvideAnimationToggleFactory(applicationProvider);
  }

  /**
   * Callers that already hold the application can use this method directly, with the same null
   * check.
   */
  public static AnimationToggle provideAnimationToggle(JournalApplication application) {
    return Preconditions.checkNotNull(AppModule.provideAnimationToggle(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
