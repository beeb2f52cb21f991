/*
 * Supplies a FeatureToggle by resolving a FeatureToggleRepository from its Provider on each get
 * and passing it to AppModule.provideFeatureToggle, whose result must not be null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureToggleFactory implements Factory<FeatureToggle> {
  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public AppModule_ProvideFeatureToggleFactory(
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public FeatureToggle get() {
    // The repository is resolved on every call, so this factory keeps no toggle between calls.
    return provideFeatureToggle(featureToggleRepositoryProvider.get());
  }

  public static AppModule_ProvideFeatureToggleFactory create(
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new AppModule_ProvideFeatureToggleFactory(featureToggleRepositoryProvider);
  }

  public static FeatureToggle provideFeatureToggle(
      FeatureToggleRepository featureToggleRepository) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideFeatureToggle(featureToggleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
